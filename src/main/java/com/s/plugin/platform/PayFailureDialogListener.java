package com.s.plugin.platform;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 * 支付失败回调
 */
 class PayFailureDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	PayFailureDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed, SErrorPlatform.getPayFailure is reported, and then a short
		// toast is shown.
		dialog.dismiss();
		this.platform.notifyPayFailure();
		Toast.makeText(this.platform.getActivity(), "支付失败,请看回调通知", Toast.LENGTH_SHORT)
				.show();
	}
}
