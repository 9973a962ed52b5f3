/*
 * Reads and writes app-private files, either as raw byte buffers or as Java-serialized objects,
 * through one shared instance whose context is captured on the first sharedFileIO call. Static
 * helpers convert ints and longs to and from big-endian byte arrays, and BufSave and BufLoad pack
 * 4-byte ints at given offsets of a save buffer. sharedFileIO must run before any instance method,
 * since all of them open files through the static context.
 */
package com.prinedex.config;

import android.content.Context;
import android.os.Environment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Plants_FileIO
{
    private static Plants_FileIO _sharedFileIO = null;
    static Context m_game;

    public static Plants_FileIO sharedFileIO(Context game)
    {
        // Locks on Plants_Sound.class, the same monitor the sound singleton uses; a context passed
        // on later calls is ignored.
        synchronized (Plants_Sound.class) 
        {
            if (_sharedFileIO == null) 
            {
            	_sharedFileIO = new Plants_FileIO();
            	m_game = game;
            }
        }            
        return _sharedFileIO;
	}
	
	// ================================ 일반 save, Load =================================
	public void Write(String filename, byte[] buf)
	{
		try (DataOutputStream dos = new DataOutputStream( m_game.openFileOutput(filename, Context.MODE_PRIVATE) ))
		{
			dos.write(buf);
			dos.flush();
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// ================================ 객체 save, Load =================================
	public void WriteObject(String filename, Object obj)
	{
		try 
		{
			Environment.getExternalStorageDirectory().getAbsolutePath();
			try (FileOutputStream fos = m_game.openFileOutput(filename, 0);
					ObjectOutputStream oos = new ObjectOutputStream(fos)) {
				oos.writeObject(obj);
				oos.flush();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}			
	}
	
	public byte[] Read(String filename, int fileSize)
	{	
		byte[] buf = new byte[fileSize];

		try (DataInputStream dis = new DataInputStream( m_game.openFileInput(filename) ))
		{
			// A single read call: if the file yields fewer bytes than fileSize, the tail stays
			// zero, while a missing file returns null instead.
			dis.read(buf);
		} 
		catch (Exception e) 
		{
			buf = null;
		}
		return buf;
	}
	
	public Object ReadObject(String filename)	
	{
		Object obj = null;
		try (FileInputStream fis = m_game.openFileInput (filename);
				ObjectInputStream ois = new ObjectInputStream (fis))
		{
			obj = ois.readObject ();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}			
		return obj;
	}
	
	// ================================ 함수 =================================
	public static byte[] intToByte(int value)
	{
	    // Most significant byte first: 0x01020304 becomes {1, 2, 3, 4}.
	    byte[] b4 = {(byte)((value >> 24) & 0xff),(byte)((value >> 16) & 0xff), (byte)((value >> 8) & 0xff), (byte)(value)};
	    return b4;
	}
	
	public static int byteToInt(byte [] value)
	{
	     // Masking with 0xff stops sign extension, so a byte of -1 adds 255 rather than setting
	     // every high bit.
	     return (value[0] & 0xff) << 24 | (value[1] & 0xff) << 16 | (value[2] & 0xff) << 8 | (value[3] & 0xff);
	}		
    
	public static byte[] longToByte(long value)
	{
	    byte[] b4 = {(byte)((value >> 56) & 0xff), (byte)((value >> 48) & 0xff),(byte)((value >> 40) & 0xff),
	    		(byte)((value >> 32) & 0xff),(byte)((value >> 24) & 0xff),(byte)((value >> 16) & 0xff),
	    			(byte)((value >> 8) & 0xff), (byte)(value & 0xff) };
	    return b4;
	}
	
	public static long byteToLong(byte [] value)
	{
	    // Each byte is widened to long before shifting, since an int shift by 56 would wrap to a
	    // shift by 24.
	    return (long)(value[0] & 0xff) << 56 | (long)(value[1] & 0xff) << 48 | (long)(value[2] & 0xff) << 40
	    		| (long)(value[3] & 0xff) << 32 | (long)(value[4] & 0xff) << 24 | (long)(value[5] & 0xff) << 16 |
	    			(long)(value[6] & 0xff) << 8 | (long)(value[7] & 0xff);
	}
	
	/**
	 * Needs offset + 3 inside buf; BufLoad at the same offset returns value.
	 */
	public static void BufSave(int value, byte [] buf, int offset)
	{
		// save
		byte [] tempBuf = intToByte(value);
		buf[offset] 	= tempBuf[0];
		buf[offset + 1] = tempBuf[1];
		buf[offset + 2] = tempBuf[2];
		buf[offset + 3] = tempBuf[3];
	}
	
	public static int BufLoad(byte [] buf, int offset)
	{
		// Load
		byte [] tempBuf = {buf[offset], buf[offset + 1], buf[offset + 2], buf[offset + 3]};
		return byteToInt(tempBuf);
	}
}
