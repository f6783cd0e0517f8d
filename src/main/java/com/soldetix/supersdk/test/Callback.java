/* Answer of the test result dialog: the button the tester pressed. */
package com.soldetix.supersdk.test;

public abstract class Callback {
	public abstract void success();

	public abstract void fail();

	public abstract void abnormal();
}
