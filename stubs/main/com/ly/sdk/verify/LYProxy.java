/* Stand-in for the LYSDK host's server address: the setting ly.server.url names the LY server. */
package com.ly.sdk.verify;

public class LYProxy {
	public static String getLYServerUrl() {
		return System.getProperty("ly.server.url");
	}
}
