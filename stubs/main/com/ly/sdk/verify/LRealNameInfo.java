/* Stand-in for the LYSDK host's real-name result: whether the player is registered, and the age. */
package com.ly.sdk.verify;

public class LRealNameInfo {
	private final boolean realName;
	private final int age;

	public LRealNameInfo(boolean realName, int age) {
		this.realName = realName;
		this.age = age;
	}

	@Override
	public String toString() {
		return realName + " " + age;
	}
}
