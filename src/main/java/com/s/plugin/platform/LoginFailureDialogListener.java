package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 登录失败回调
 */
 class LoginFailureDialogListener  implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	LoginFailureDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed first, then the login failure is reported through the wrapper.
		dialog.dismiss();
		platform.notifyLoginFailure();
		Toast.makeText(this.platform.getActivity(), "登录失败,请看回调通知", Toast.LENGTH_SHORT)
				.show();
	}
}
