/*
 * Test login callback: when account and password both equal fixed values ignoring case, a fixed
 * userid and token JSON goes to onLoginResult; a mismatch, a JSON error or fail all report login
 * failure code 5.
 */
package com.soldetix.supersdk;

import com.soldetix.supersdk.test.LoginCallback;
import com.ly.sdk.LYSDK;

import org.json.JSONObject;

class CSSuperSDKManager$7 extends LoginCallback {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$7(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void fail() {
		LYSDK.getInstance().onResult(5, "login failed");
	}

	@Override
	public void success(String account, String pwd) {
		if ((account.equalsIgnoreCase("account123456")) && (pwd.equalsIgnoreCase("pwd123456"))) {
			try {
				JSONObject json = new JSONObject();
				json.put("userid", "userid123456");
				json.put("token", "token123456");
				LYSDK.getInstance().onLoginResult(json.toString());
			} catch (Exception e) {
				LYSDK.getInstance().onResult(5, "login failed");
			}
		} else {
			LYSDK.getInstance().onResult(5, "login failed");
		}
	}
}
