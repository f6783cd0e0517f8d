/*
 * Stand-in for the Xiaomi game-center platform (a sign-in and billing service): sign-in answers an
 * account once the user agreed, billing logs the order and answers unpaid, exit asks to confirm.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {
	private static final MiCommplatform instance = new MiCommplatform();
	/** The billing answer; only code among the tests changes it. */
	static int payCode = -18003;
	private boolean userAgreed = false;
	private long lastUid = 0;

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void onUserAgreed(Context context) {
		userAgreed = true;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (!userAgreed) {
			listener.finishLoginProcess(-102, null);
			return;
		}
		lastUid++;
		listener.finishLoginProcess(0, new MiAccountInfo(String.valueOf(lastUid), UUID.randomUUID().toString()));
	}

	public void miUniPay(Activity activity, MiBuyInfo info, OnPayProcessListener listener) {
		Log.i("MiCommplatform", "order " + info.getCpOrderId() + " product " + info.getProductCode()
				+ " count " + info.getCount() + " amount " + info.getAmount());
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", (d, w) -> listener.onExit(10001))
				.setNegativeButton("Cancel", (d, w) -> listener.onExit(10000)).show();
	}
}
