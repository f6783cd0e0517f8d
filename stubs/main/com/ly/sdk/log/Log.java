/* Stand-in for the LYSDK host's logger: it writes to Android's log. */
package com.ly.sdk.log;

public class Log {
	public static void e(String tag, String msg) {
		android.util.Log.e(tag, String.valueOf(msg));
	}
}
