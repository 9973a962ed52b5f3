// Stand-in for the game's log server (gift command only): answers on loopback with the gifts a run gives it, once per device.
package com.rentevo.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashSet;
import java.util.Set;

public class GiftServer extends Thread
{
	final ServerSocket server;
	final int[][] items;
	/** Device ids already answered: a repeat gets no items. */
	final Set<String> answered = new HashSet<String>();

	/** items: {index, amount} pairs handed once to each device that asks. */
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
				int[][] given = answered.add(in.readUTF()) ? items : new int[0][];
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				DataOutputStream packet = new DataOutputStream(body);
				packet.writeByte(command.equals("gift") ? 1 : 0);
				packet.writeByte(given.length);
				for (int[] item : given) {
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
