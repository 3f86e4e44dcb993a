/*
 * Confirm handler for the account-switched dialog. It closes the dialog, reports the logout,
 * starts a new login through the wrapper, and then shows a long toast that asks the game to return
 * to its login screen.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 切换帐号成功回调
 */
 class SwitchAccountSuccessDialogListener implements
		DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	SwitchAccountSuccessDialogListener(
			SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The logout is reported before doLogin restarts the login flow.
		this.platform.notifyLogout();
		this.platform.doLogin();
		Toast.makeText(this.platform.getActivity(),
				"切换账号成功,此时sdk会调起登录，游戏请返回登录页面,请看回调通知",Toast.LENGTH_LONG)
				.show();
	}
}
