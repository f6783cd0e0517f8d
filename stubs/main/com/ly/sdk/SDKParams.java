/* Stand-in for the LYSDK host's SDK params: the channel's settings, by name. */
package com.ly.sdk;

import java.util.Map;

public class SDKParams {
	private final Map<String, String> values;

	public SDKParams(Map<String, String> values) {
		this.values = values;
	}

	public boolean getBoolean(String key) {
		return Boolean.parseBoolean(values.get(key));
	}

	public int getInt(String key) {
		return values.containsKey(key) ? Integer.parseInt(values.get(key)) : 0;
	}
}
