/*
 * Click handler for the pay success dialog: it dismisses the dialog and reports success through
 * notifyPaySuccess, which runs the wrapper's onPaySuccess. It then shows a short toast and logs
 * the product type.
 */
package com.s.plugin.platform;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

/**
 * 支付成功回调
 */
 class PaySuccessDialogListener implements DialogInterface.OnClickListener {

	final SPlatformWrapper platform;

	PaySuccessDialogListener(SPlatformWrapper platform) {
		this.platform = platform;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		platform.notifyPaySuccess();

		Toast.makeText(this.platform.getActivity(), "支付成功,请看回调通知",
				Toast.LENGTH_SHORT).show();
		
		// Logged at error level; a null productType prints as "null" through string concatenation.
		Log.e("123", "productType我们"
				+this.platform.getPayProductType());

	}
}
