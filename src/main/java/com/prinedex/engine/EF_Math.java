package com.prinedex.engine;

import org.cocos2d.types.CGPoint;

public class EF_Math {
	
	private long seed;
	
	// 자신을 참조하기 위한 변수
	private static EF_Math mathInstance;
	
	// 생성자 private으로 언제든지 한개만 생설 할 수 있도록 보장
	private EF_Math()
	{
	}
	
	// 유일하게 생성된 인스턴스를 리턴하는 함수.
	public static EF_Math EF_GetInstance()
	{
		if (null == mathInstance) {
			mathInstance = new EF_Math();
			mathInstance.EF_SetRandom();
		}
		
		return mathInstance;
	}
	
	// 유일하게 생성된 인스턴스를 제거
	public static void EF_ClearInstance()
	{
		mathInstance = null;
	}
	
	void EF_SetRandom()
	{
		// Reseeds from the clock; two calls in the same millisecond give the same sequence.
		seed = System.currentTimeMillis();
	}
	
	// low ~ (high -1) 범위의 값만 리턴 (low >= high 이면 high)
	public int EF_GetRandom(int low, int high)
	{		
		// Linear congruential step. The 15-bit result (0 to 32767), taken modulo the span, gives
		// low to high-1, e.g. low=3 and high=7 yield 3 to 6.
		if (low < high)
			return (int) ( ( (((seed = seed * 214013L
				+ 2531011) >>> 24) & 0x7fff) % (high - low) + low)	);	
		else
			return high;
	}
	
	
	public float EF_Arctan(CGPoint diffVec)
	{
		return CGPoint.ccpToAngle(diffVec);
	}
	
	public float EF_Distance(CGPoint startVec,CGPoint endVec)// 거리 구하기
	{
		return CGPoint.ccpDistance(startVec, endVec);
	}
	
	// 두 벡터 사이의 각도(도 단위)
	public double EF_Angle(CGPoint startVec, CGPoint endVec)
	{
		// Radians to degrees: 57.2957... is 180/π.
		return CGPoint.ccpAngle(startVec, endVec) * 57.29579143313326;
	}
}
