/*
 * Stand-in for the LYSDK host that loads a channel plug-in: it holds the game's Activity and SDK
 * params, and hands each result on to the game as one log line under the tag "LYSDK".
 */
package com.ly.sdk;

import android.app.Activity;
import android.util.Log;

import com.ly.sdk.verify.LRealNameInfo;

public class LYSDK {
	private static final LYSDK instance = new LYSDK();
	private Activity context;
	private SDKParams params;
	private ActivityCallbackAdapter activityCallback;

	public static LYSDK getInstance() {
		return instance;
	}

	/** The host's own setup, before it calls the plug-in. */
	public void setup(Activity context, SDKParams params) {
		this.context = context;
		this.params = params;
		this.activityCallback = null;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return params;
	}

	public int getAppID() {
		return params.getInt("LYSDK_APPID");
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		activityCallback = callback;
	}

	public ActivityCallbackAdapter getActivityCallback() {
		return activityCallback;
	}

	public void onResult(int code, String msg) {
		Log.i("LYSDK", "onResult " + code + " " + msg);
	}

	public void onLoginResult(String result) {
		Log.i("LYSDK", "onLoginResult " + result);
	}

	public void onSwitchAccount(String result) {
		Log.i("LYSDK", "onSwitchAccount " + result);
	}

	public void onLogout() {
		Log.i("LYSDK", "onLogout");
	}

	public void onExit(int code) {
		Log.i("LYSDK", "onExit " + code);
	}

	public void onRealNameResult(LRealNameInfo info) {
		Log.i("LYSDK", "onRealNameResult " + info);
	}
}
