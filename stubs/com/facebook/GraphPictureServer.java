// Stand-in for the Facebook Graph API's picture address (GET /<id>/picture): answers on loopback with the picture file of the signed-in user or a friend.
package com.facebook;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphPictureServer extends Thread
{
	final ServerSocket server;

	/** Serves the PNG that the "picture" entry of the user file (smileplants.fbUser) names, for that user's id, or a friend's, for the friend's id. */
	public GraphPictureServer() throws IOException
	{
		server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		setDaemon(true);
		start();
	}

	/** The base address to put before "/<id>/picture". */
	public String getUrl()
	{
		return "http://localhost:" + server.getLocalPort();
	}

	@Override
	public void run()
	{
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine();
				byte[] body = null;
				try {
					JSONObject user = Session.readUser();
					JSONArray friends = user.optJSONArray("friends");
					for (int i = -1; body == null && i < (friends != null ? friends.length() : 0); i++) {
						JSONObject who = i < 0 ? user : friends.getJSONObject(i);
						// Query parameters such as type are ignored here, unlike the Graph API,
						// which sizes the picture by them.
						if (line != null && line.startsWith("GET /" + who.optString("id") + "/picture")) {
							body = Files.readAllBytes(new File(who.getString("picture")).toPath());
						}
					}
				} catch (Exception e) {
					// no user, or no picture: not found
				}
				OutputStream out = socket.getOutputStream();
				// A found picture is answered with 200 and its bytes, unlike the Graph API's
				// picture path, which by default redirects to the image.
				String head = body != null
						? "HTTP/1.0 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + body.length + "\r\n\r\n"
						: "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n";
				out.write(head.getBytes(StandardCharsets.US_ASCII));
				if (body != null) out.write(body);
				out.flush();
			} catch (IOException e) {
				// closed, or a client that went away
			}
		}
	}

	public void close() throws IOException
	{
		server.close();
	}
}
