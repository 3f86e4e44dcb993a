/*
 * Click handler for the game exit dialog: it dismisses the dialog and calls notifyGameExit so the
 * wrapper runs its protected onExitGame. It then shows a short toast.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 游戏退出框回调
 */
 class ExitDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	ExitDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.platform .notifyGameExit();
		Toast.makeText(this.platform.getActivity(), "游戏退出框,请看回调通知", Toast.LENGTH_SHORT).show();
	}
}
