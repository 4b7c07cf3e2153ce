/*
 * Activities that extend this class send a broadcast with the action android.intent.action.ONSTART
 * each time they start, before the framework's own onStart runs.
 */
package com.renrovik.p2p.etongdai.application;

import android.app.Activity;
import android.content.Intent;

public class BaseActivity extends Activity {
	
	@Override
	protected void onStart() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.ONSTART");
		sendBroadcast(intent);
		super.onStart();
	}

}
