/*
 * Click handler for the float-window account-switch failure dialog: it dismisses the dialog and
 * only shows a short toast, so the failure is never reported to the wrapper.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 悬浮窗切换账号失败回调
 */
 class FloatWindowSwitchFailureDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	FloatWindowSwitchFailureDialogListener(
			SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Toast.makeText(this.platform.getActivity(), "悬浮窗切换账号失败,不作处理，请看回调通知",
				Toast.LENGTH_SHORT).show();
	}
}
