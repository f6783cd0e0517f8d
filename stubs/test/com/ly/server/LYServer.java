/*
 * Stand-in for the LY server (a game's server): on a free loopback port it answers the pay
 * simulation callback, and points the ly.server.url setting at itself.
 */
package com.ly.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class LYServer {
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/pay/simulate/payCallback", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : raw == null ? new String[0] : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			boolean ok = !query.getOrDefault("orderId", "").isEmpty() && !query.getOrDefault("appID", "").isEmpty()
					&& query.getOrDefault("amount", "").matches("0*[1-9][0-9]*");
			byte[] body = (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		InetSocketAddress address = server.getAddress();
		System.setProperty("ly.server.url", "http://" + address.getHostString() + ":" + address.getPort());
		return server;
	}
}
