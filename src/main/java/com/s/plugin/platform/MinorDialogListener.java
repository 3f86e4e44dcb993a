/*
 * Click handler for the minor-user dialog: it dismisses the dialog and shows a short toast,
 * calling nothing on the wrapper but getActivity().
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 用户未成年回调
 */
 class MinorDialogListener implements DialogInterface.OnClickListener {
	final SPlatformWrapper platform;

	MinorDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Toast.makeText(this.platform.getActivity(), "未成年,请看回调通知", Toast.LENGTH_SHORT).show();
	}
}
