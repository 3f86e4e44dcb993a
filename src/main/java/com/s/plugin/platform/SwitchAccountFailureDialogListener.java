/*
 * Click handler for the account-switch failure dialog: it dismisses the dialog and shows a short
 * toast, calling nothing on the wrapper but getActivity().
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 切换帐号失败回调
 */
 class SwitchAccountFailureDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	SwitchAccountFailureDialogListener(
			SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Toast.makeText(this.platform.getActivity(), "切换账号失败,不作处理，请看回调通知", Toast.LENGTH_SHORT)
				.show();
	}
}
