/*
 * Measures how far a date lies from now.
 */
package com.tellalin.bmap.utils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

class TimeUtils
{
	public static int getTimeDiff(Date date)
	{
		// Absolute difference in whole seconds, truncated: 90,500 ms in either direction gives 90.
		return Math.round(TimeUnit.MILLISECONDS.toSeconds(Math.abs(date.getTime() - System.currentTimeMillis())));
	}
}
