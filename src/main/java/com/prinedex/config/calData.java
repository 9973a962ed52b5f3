/*
 * Plain holder for one date and time split into calendar fields.
 */
package com.prinedex.config;

class calData
{
	int year;
	int month;
	int day;
	int amPm;
	String sAmPm;
	int hour;
	int min;
	int sec;
}
