/*
 * Mutable year, month and day holder with month counted from 1. The no-argument constructor reads
 * today from the default Calendar and adds 1 to its zero-based month.
 */
package com.renrovik.p2p.etongdai.util.calendar;

import java.util.Calendar;

/**
 * 日历中的一天，month 从1开始
 */
public class CalendarDate {

	public int year;
	public int month;
	public int day;

	/**
	 * 今天
	 */
	public CalendarDate() {
		Calendar cal = Calendar.getInstance();
		this.year = cal.get(Calendar.YEAR);
		this.month = cal.get(Calendar.MONTH) + 1;
		this.day = cal.get(Calendar.DAY_OF_MONTH);
	}

	public CalendarDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	/**
	 * 同年同月的另一天
	 */
	public static CalendarDate withDay(CalendarDate date, int day) {
		return new CalendarDate(date.year, date.month, day);
	}
}
