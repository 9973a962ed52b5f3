/*
 * Contract for objects that save to and load from byte arrays.
 */
package com.prinedex.config;

public interface IData
{
	byte[] Save();
	void Load(byte[] buff);
	int Size();
}
