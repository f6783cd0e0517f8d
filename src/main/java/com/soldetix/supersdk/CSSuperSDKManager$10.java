/*
 * Dialog button listener that reports a failed login to LYSDK with code 5 for any button, since
 * the which argument is ignored.
 */
package com.soldetix.supersdk;

import android.content.DialogInterface;

import com.ly.sdk.LYSDK;

class CSSuperSDKManager$10 implements DialogInterface.OnClickListener {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$10(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LYSDK.getInstance().onResult(5, "login failed");
	}
}
