/*
 * Serializable record of fifteen int arrays, each with 50 entries, plus the insert_num counter.
 * Its fixed serialVersionUID keeps saved copies loadable only while field names and types stay
 * compatible.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;

class t_garden_plants_save implements Serializable
{
	private static final long serialVersionUID = 2589289790850979864L;
	public int[] jong = new int[50];
	public int[] x = new int[50];//화분에 들어 있는 꽃의 좌표
	public int[] y = new int[50];
	public int[] size  = new int[50];
	public int[] size_backup  = new int[50];
	public int[] year  = new int[50];
	public int[] month  = new int[50];
	public int[] day  = new int[50];
	public int[] ai = new int[50];
	public int[] year_last  = new int[50];
	public int[] month_last  = new int[50];
	public int[] day_last  = new int[50];
	public int[] hour_last  = new int[50];
	
	public int[] insert_pnum  = new int[50];
	
	public int[] level  = new int[50];//박스끌 때 시작레벨
	
	public int insert_num;//총 몇개가 들어 갔는지 체크 합니다.
	
}
