/*
 * Test login callback for account switching: success passes only when account and password both
 * match fixed values ignoring case, then sends a fixed userid and token JSON through
 * onSwitchAccount; a mismatch, a JSON error or fail all report login failure code 5.
 */
package com.soldetix.supersdk;

import com.soldetix.supersdk.test.LoginCallback;
import com.ly.sdk.LYSDK;

import org.json.JSONObject;

class CSSuperSDKManager$11 extends LoginCallback {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$11(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void fail() {
		LYSDK.getInstance().onResult(5, "login failed");
	}

	@Override
	public void success(String account, String pwd) {
		if ((account.equalsIgnoreCase("account654321")) && (pwd.equalsIgnoreCase("pwd654321"))) {
			try {
				JSONObject json = new JSONObject();
				json.put("userid", "userid654321");
				json.put("token", "token654321");
				LYSDK.getInstance().onSwitchAccount(json.toString());
			} catch (Exception e) {
				LYSDK.getInstance().onResult(5, "login failed");
			}
		} else {
			LYSDK.getInstance().onResult(5, "login failed");
		}
	}
}
