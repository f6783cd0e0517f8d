/*
 * Dialog listener that reports login failure code 5 on any click, ignoring which button was
 * pressed.
 */
package com.soldetix.supersdk;

import android.content.DialogInterface;

import com.ly.sdk.LYSDK;

class CSSuperSDKManager$6 implements DialogInterface.OnClickListener {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$6(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LYSDK.getInstance().onResult(5, "login failed");
	}
}
