/* Stand-in for the LYSDK host's HTTP helper: a plain GET with the params in the query string. */
package com.ly.sdk.utils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class LYHttpUtils {
	public static String httpGet(String url, Map<String, String> params) throws Exception {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> p : params.entrySet()) {
			query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8"))
					.append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}
}
