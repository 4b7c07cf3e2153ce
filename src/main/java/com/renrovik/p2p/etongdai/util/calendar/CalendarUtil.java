/*
 * Month helpers that set a cleared Calendar to the first of the given month, subtracting 1 because
 * month here is 1-based. Calendar is lenient by default, so month 0 rolls to December of the
 * previous year and 13 to January of the next.
 */
package com.renrovik.p2p.etongdai.util.calendar;

import java.util.Calendar;

/**
 * 日历计算，month 从1开始；0 与 13 表示上一年12月与下一年1月
 */
public class CalendarUtil {

	/**
	 * 某月的天数
	 */
	public static int getMonthDays(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/**
	 * 某月1号是星期几，星期日为0
	 */
	public static int getFirstDayWeek(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6.
		return cal.get(Calendar.DAY_OF_WEEK) - 1;
	}

	/**
	 * 是否为当前年月
	 */
	public static boolean isCurrentMonth(CalendarDate date) {
		CalendarDate today = new CalendarDate();
		return date.year == today.year && date.month == today.month;
	}
}
