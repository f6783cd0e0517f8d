/*
 * Exit callback: success maps to onExit(36) and fail to onExit(37), the same codes the Xiaomi exit
 * path uses; abnormal reports nothing.
 */
package com.soldetix.supersdk;

import com.soldetix.supersdk.test.Callback;
import com.ly.sdk.LYSDK;

class CSSuperSDKManager$13 extends Callback {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$13(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void success() {
		LYSDK.getInstance().onExit(36);
	}

	@Override
	public void fail() {
		LYSDK.getInstance().onExit(37);
	}

	@Override
	public void abnormal() {
	}
}
