/*
 * Handles a broadcast by sending the user back to sign in, but only while the application's
 * isNeedReLogin flag is set: if a gesture password is stored it opens VerifyPswLogin, otherwise
 * LoginActivity, both with type "back".
 */
package com.renrovik.p2p.etongdai.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.pass.GesturePasswordUtils;
import com.example.pass.VerifyPswLogin;
import com.renrovik.p2p.etongdai.activity.login.LoginActivity;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;

public class AppBackReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 需要重新登录时，有手势密码则验证手势密码，否则进入登录页
		if (YiTongDaiApplication.sApplication.isNeedReLogin){
			// The flag is cleared first, so one setting of it leads to one re-login screen rather
			// than one per later broadcast.
			YiTongDaiApplication.sApplication.isNeedReLogin = false;
			if (GesturePasswordUtils.getPassword(context) != null)
			{
				Intent il = new Intent(context,VerifyPswLogin.class);
				il.putExtra("type", "back");
				// A receiver's Context is not an Activity, so starting an activity from it needs
				// FLAG_ACTIVITY_NEW_TASK.
				il.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				context.startActivity(il);
			}
			else {
				Intent il = new Intent(context, LoginActivity.class);
				il.putExtra("type", "back");
				il.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(il);
			}
		}

	}

}
