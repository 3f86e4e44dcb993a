/*
 * Click handler for the channel exit dialog: it dismisses the dialog and calls notifyChannelExit,
 * which forwards to the wrapper's protected onShowGameExit. It then shows a short toast.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 渠道退出框回调
 */
 class ChannelExitDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	ChannelExitDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.platform .notifyChannelExit();
		Toast.makeText(this.platform.getActivity(), "渠道退出框,请看回调通知", Toast.LENGTH_SHORT).show();
	}
}
