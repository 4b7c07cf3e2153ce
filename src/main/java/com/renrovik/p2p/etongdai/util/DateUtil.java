/*
 * Turns a date string into epoch milliseconds with a new SimpleDateFormat for each call. For
 * example, text matching the pattern yyyy-MM-dd parses to the start of that day in the default
 * time zone. Text that fails to parse is printed and yields 0, the same value as the epoch itself.
 */
package com.renrovik.p2p.etongdai.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

	/**
	 * date转换毫秒，解析失败时返回0
	 */
	@SuppressLint("SimpleDateFormat")
	public static long dateForMillisecond(String date, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);

		long millisecond = 0;
		try {
			Date d = sdf.parse(date);
			millisecond = d.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millisecond;
	}

}
