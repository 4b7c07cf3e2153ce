/*
 * Stand-in for the TalkingData analytics SDK: only the members this app calls. It records and
 * sends nothing; every call returns at once.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class TCAgent {

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onEvent(Context context, String eventId, String label, Map<String, Object> kv) {
	}
}
