/*
 * Click handler for the cancel-exit dialog: it dismisses the dialog and shows a short toast,
 * calling nothing on the wrapper but getActivity().
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 取消退出框回调
 */
 class CancelExitDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	CancelExitDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Toast.makeText(this.platform.getActivity(), "取消退出,请看回调通知", Toast.LENGTH_SHORT).show();
	}
}
