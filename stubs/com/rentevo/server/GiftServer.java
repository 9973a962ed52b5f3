// Stand-in for the game's log server (gift command only): answers on loopback with the gifts a run gives it.
package com.rentevo.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class GiftServer extends Thread
{
	final ServerSocket server;
	final int[][] items;

	/** items: {index, amount} pairs handed to every device that asks. */
	public GiftServer(int[][] items) throws IOException
	{
		this.items = items;
		server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		setDaemon(true);
		start();
	}

	public int getPort()
	{
		return server.getLocalPort();
	}

	@Override
	public void run()
	{
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				DataInputStream in = new DataInputStream(socket.getInputStream());
				String command = in.readUTF();
				in.readUTF();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				DataOutputStream packet = new DataOutputStream(body);
				packet.writeByte(command.equals("gift") ? 1 : 0);
				packet.writeByte(items.length);
				for (int[] item : items) {
					packet.writeInt(item[0]);
					packet.writeInt(item[1]);
				}
				packet.writeInt(0);
				packet.writeInt(0);
				packet.writeInt(0);
				DataOutputStream out = new DataOutputStream(socket.getOutputStream());
				out.writeInt(body.size());
				body.writeTo(out);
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
