package com.prinedex.engine;

public class EF_Log {
	// 로그 출력은 비활성화되어 있다.
	public static void log(String log) 
	{
	}
	public static void logTick(String log) 
	{
	}
}
