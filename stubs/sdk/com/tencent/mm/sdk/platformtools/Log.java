/*
 * Stand-in for the log helper of the old WeChat SDK: only the member this app calls. It writes
 * to android.util.Log.
 */
package com.tencent.mm.sdk.platformtools;

public class Log {

	public static void e(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}
}
