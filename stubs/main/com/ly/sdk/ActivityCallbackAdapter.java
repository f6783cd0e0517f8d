/* Stand-in for the LYSDK host's activity callback: the host calls it on the game's lifecycle. */
package com.ly.sdk;

public class ActivityCallbackAdapter {
	public void onDestroy() {
	}
}
