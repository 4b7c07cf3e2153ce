/*
 * Stand-in for the native device-id SDK: only the member this app calls. It loads no native
 * code and reports no device id; go() returns at once.
 */
package cn.shuzilm.core;

import android.content.Context;

public class Main {

	public static void go(Context context, String channel, String message) {
	}
}
