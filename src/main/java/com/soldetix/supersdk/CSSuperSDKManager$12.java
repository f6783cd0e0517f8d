/*
 * Logout callback: only success calls LYSDK onLogout; fail and abnormal are empty, so LYSDK hears
 * nothing in those cases.
 */
package com.soldetix.supersdk;

import com.soldetix.supersdk.test.Callback;
import com.ly.sdk.LYSDK;

class CSSuperSDKManager$12 extends Callback {
	final CSSuperSDKManager manager;

	CSSuperSDKManager$12(CSSuperSDKManager manager) {
		this.manager = manager;
	}

	@Override
	public void success() {
		LYSDK.getInstance().onLogout();
	}

	@Override
	public void fail() {
	}

	@Override
	public void abnormal() {
	}
}
