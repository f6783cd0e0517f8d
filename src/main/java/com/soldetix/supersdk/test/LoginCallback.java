/* Answer of the test login dialog: the typed account and password, or fail when cancelled. */
package com.soldetix.supersdk.test;

public abstract class LoginCallback {
	public abstract void success(String account, String pwd);

	public abstract void fail();
}
