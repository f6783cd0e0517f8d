/*
 * Confirm listener for a test account picker: it reads the index left in the shared static
 * CSSuperSDKManager.yourChoice, shows a short toast naming that item and logs in with the userid
 * at the same index plus a fixed token.
 */
package com.soldetix.supersdk;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ly.sdk.LYSDK;

import org.json.JSONObject;

class CSSuperSDKManager$5 implements DialogInterface.OnClickListener {
	final CSSuperSDKManager manager;
	final Activity activity;
	final String[] items;
	final String[] userids;

	CSSuperSDKManager$5(CSSuperSDKManager manager, Activity activity, String[] items, String[] userids) {
		this.manager = manager;
		this.activity = activity;
		this.items = items;
		this.userids = userids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A value of -1 means nothing was picked, so the click does nothing; items and userids
		// must line up and be longer than the chosen index.
		if (CSSuperSDKManager.yourChoice != -1) {
			Toast.makeText(this.activity, "你选择了" + this.items[CSSuperSDKManager.yourChoice], 0).show();
			try {
				JSONObject json = new JSONObject();
				json.put("userid", this.userids[CSSuperSDKManager.yourChoice]);
				json.put("token", "token123456");
				LYSDK.getInstance().onLoginResult(json.toString());
			} catch (Exception e) {
				LYSDK.getInstance().onResult(5, "login failed");
			}
		}
	}
}
