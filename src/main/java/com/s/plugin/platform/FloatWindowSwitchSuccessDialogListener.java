package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

import com.sy.plugin.platform.HTPFloatWindow;

/**
 * 悬浮窗切换账号成功回调
 */
 class FloatWindowSwitchSuccessDialogListener implements
		DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	FloatWindowSwitchSuccessDialogListener(
			SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// The float window is hidden before the logout is reported and doLogin restarts the login.
		HTPFloatWindow.getInstance().hideFloatWindow();
		this.platform.notifyLogout();
		this.platform.doLogin();
		Toast.makeText(this.platform.getActivity(),
				"悬浮窗切换账号成功,此时sdk会调起登录，游戏请返回登录页面,请看回调通知",Toast.LENGTH_LONG)
				.show();
	}
}
