/*
 * Sends messages to Android's log under the single tag YiTongDai at error, info, verbose or debug
 * level. The private flag, which starts as true, turns every method off at once when it is false.
 */
package com.renrovik.p2p.etongdai.util;

import android.util.Log;

public class Logger {

	private final static String TAG = "YiTongDai";

	private static boolean flag = true;

	public static void LogE(String msg) {
		if (flag)
			Log.e(TAG, msg);
	}

	public static void LogI(String msg) {

		if (flag)
			Log.i(TAG, msg);
	}

	public static void LogV(String msg) {

		if (flag)
			Log.v(TAG, msg);
	}

	public static void LogD(String msg) {

		if (flag)
			Log.d(TAG, msg);
	}
}
