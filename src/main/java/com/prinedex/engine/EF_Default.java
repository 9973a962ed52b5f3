/*
 * Reads little-endian integers from raw byte arrays for the engine's file parsers, through one
 * lazily created shared instance.
 */
package com.prinedex.engine;

// 바이트 배열 변환 도우미 싱글톤
public class EF_Default {

	private static EF_Default defaultInstance = null;

	private EF_Default() {
	}

	public static EF_Default EF_GetInstance() {
		if ( defaultInstance == null ) {
			defaultInstance = new EF_Default();
		}
		return defaultInstance;
	}

	/**
	 * Reads a signed 16-bit value stored little-endian (low byte first) at data[inx], as the
	 * .bsprite format stores it. For example bytes 0x34 0x12 give 0x1234.
	 */
	public short EF_ByteToInt16(byte[] data, int inx) {
		// Each byte is masked with 0xff first so a negative byte does not sign-extend into the
		// high bits. The cast to short then restores the sign, so bytes 0xff 0xff give -1.
		return (short) ( ( data[inx] & 0xff ) | ( ( data[inx + 1] & 0xff ) << 8 ) );
	}

	/**
	 * Reads a 32-bit value stored little-endian at data[inx].
	 */
	public int EF_ByteToInt32(byte[] data, int inx) {
		// Byte 3 shifted by 24 lands in the sign bit, so values from 0x80000000 upward come back
		// negative. The caller must leave four bytes from inx.
		return ( data[inx] & 0xff ) | ( ( data[inx + 1] & 0xff ) << 8 )
				| ( ( data[inx + 2] & 0xff ) << 16 ) | ( ( data[inx + 3] & 0xff ) << 24 );
	}
}
