/*
 * Real-name callback with the same mapping: success sends LRealNameInfo(true, 18), fail sends
 * LRealNameInfo(false, 0), and abnormal reports no result at all.
 */
package com.soldetix.supersdk;

import com.soldetix.supersdk.test.Callback;
import com.ly.sdk.LYSDK;
import com.ly.sdk.verify.LRealNameInfo;

class CSSuperSDKManager$15 extends Callback {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$15(CSSuperSDKManager manager) {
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
