// Stand-in for the game's receipt check server: on loopback, accepts a purchase that carries a token and answers its product id.
package com.rentevo.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ReceiptServer
{
	final HttpServer server;

	public ReceiptServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/receipt", exchange -> {
			Map<String, String> form = new HashMap<>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv.length == 2) form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
			}
			String token = form.get("purchaseToken");
			byte[] reply = (token != null && !token.isEmpty() && form.get("productId") != null
					? form.get("productId") : "REFUSED").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
	}

	public String getUrl()
	{
		return "http://localhost:" + server.getAddress().getPort() + "/receipt";
	}

	public void close()
	{
		server.stop(0);
	}
}
