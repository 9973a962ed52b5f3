/*
 * Runs the gift request off the UI thread as an AsyncTask. doInBackground opens a socket to the
 * host and port given at construction, sends the request and reads one length-prefixed reply.
 * onPostExecute then passes the bytes to the title scene on the UI thread. GVInputPacket wraps the
 * reply for byte and int reads by position.
 */
package com.telveTra;

import android.os.AsyncTask;

import com.prinedex.config.Plants_FileIO;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.smileplants.global.SmilePlants;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Asks the game's log server for this device's gifts. The request is the command and the device
 * id (writeUTF each); the reply is a 4-byte length and that many bytes, which the title scene
 * reads from POS_ACK on: an ack byte, the item count, the items and three closing ints. Without
 * a server nothing is handed on.
 */
public class NetworkModule extends AsyncTask<String, Void, NetworkModule.GVInputPacket>
{
	public static String REQUEST_COMMAND_GIFT = "gift";
	public static final int POS_ACK = 0;

	SmilePlants m_sp;
	String m_host;
	int m_port;

	public NetworkModule(SmilePlants sp, String host, int port)
	{
		m_sp = sp;
		m_host = host;
		m_port = port;
	}

	@Override
	protected GVInputPacket doInBackground(String... command)
	{
		try (Socket socket = new Socket()) {
			// The connect and each read wait at most 3000 ms; a timeout or any other failure
			// returns null.
			socket.connect(new InetSocketAddress(m_host, m_port), 3000);
			socket.setSoTimeout(3000);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			// writeUTF sends a 2-byte length followed by modified UTF-8, so the server must read
			// the strings with the matching format.
			out.writeUTF(command[0]);
			out.writeUTF(GvUtils.getDeviceID(m_sp));
			out.flush();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			// readInt is big-endian. A negative length throws and yields null, and readFully fails
			// if the server closes the connection early.
			byte[] buf = new byte[in.readInt()];
			in.readFully(buf);
			return new GVInputPacket(buf);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(GVInputPacket packet)
	{
		// A null packet means the request failed, so the title scene is not called.
		if (packet != null) m_sp.m_title_scene.rentevoGift(packet, POS_ACK);
	}

	public static class GVInputPacket
	{
		byte[] m_buf;

		public GVInputPacket(byte[] buf)
		{
			m_buf = buf;
		}

		public int readByte(int pos)
		{
			// Masked so that bytes above 127 read as 128 to 255 instead of negative values.
			return m_buf[pos] & 0xff;
		}

		/** Big-endian, as Plants_FileIO stores ints. */
		public int readInt(int pos)
		{
			return Plants_FileIO.BufLoad(m_buf, pos);
		}
	}
}
