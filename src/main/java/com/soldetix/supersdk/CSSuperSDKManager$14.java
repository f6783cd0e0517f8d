/*
 * Real-name callback: success reports LRealNameInfo(true, 18) and fail reports
 * LRealNameInfo(false, 0); abnormal is empty, so no result is sent to onRealNameResult in that
 * case.
 */
package com.soldetix.supersdk;

import com.soldetix.supersdk.test.Callback;
import com.ly.sdk.LYSDK;
import com.ly.sdk.verify.LRealNameInfo;

class CSSuperSDKManager$14 extends Callback {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$14(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void success() {
		LYSDK.getInstance().onRealNameResult(new LRealNameInfo(true, 18));
	}

	@Override
	public void fail() {
		LYSDK.getInstance().onRealNameResult(new LRealNameInfo(false, 0));
	}

	@Override
	public void abnormal() {
	}
}
