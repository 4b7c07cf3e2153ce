/*
 * Wraps android.util.Log under one fixed tag; the static showLogs switch silences all three levels
 * at once.
 */
package com.brateria.android.toolkit.base;

import android.util.Log;

/**
 * Simple log system 
 */
public class SWLog {
	
	private static final String TAG = "BrateriaAndroidLog";
	public static boolean showLogs = true;
	
	public static void LogI(String msg) {
		if(showLogs) {
			Log.i(TAG, msg);
		}
	}
	
	public static void LogE(String msg) {
		if(showLogs) {
			Log.e(TAG, msg);
		}
	}
	
	public static void LogD(String msg) {
		if(showLogs) {
			Log.d(TAG, msg);
		}
	}
}
