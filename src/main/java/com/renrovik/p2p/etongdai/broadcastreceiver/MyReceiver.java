/*
 * Logs each incoming JPush broadcast with a readable dump of its extras, then branches on the
 * intent action. Most branches only log. One branch parses the extras JSON and calls
 * HomeActivity.launch when its "type" field is "redpacket", and another reads a boolean flag from
 * the intent. formatExtras walks the bundle keys and picks a getter by key, expanding the JSON
 * stored under f.w into one line per field.
 */
package com.renrovik.p2p.etongdai.broadcastreceiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.b.f;

import com.renrovik.p2p.etongdai.activity.home.HomeActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
	private static String formatExtras(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.equals(f.x)) {
                builder.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(f.k)) {
                builder.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(f.w)) {
                // An empty f.w value is logged and skipped, adding no line for that key.
                if (bundle.getString(f.w).isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    continue;
                }
                try {
                    // A parse failure drops only this key's lines, and the loop goes on with the
                    // remaining keys. For extras {"type":"redpacket"} one line is added: "key:<f.w
                    // key>, value: [type - redpacket]".
                    JSONObject extrasJSON = new JSONObject(bundle.getString(f.w));
                    Iterator<String> iterator2 = extrasJSON.keys();
                    while (iterator2.hasNext()) {
                        String myKey = iterator2.next().toString();
                        builder.append("\nkey:" + key + ", value: [" + myKey + " - " + extrasJSON.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e("JPush", "Get message extra JSON error!");
                }
            } else {
                builder.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return builder.toString();
    }

	@Override
	public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + formatExtras(bundle));
		
        // The constant is the receiver of equals, so a null action matches no branch and reaches
        // the final else.
        if(f.b_3.equals(intent.getAction())){
        	
            Log.d("JPush", "[MyReceiver] 接收Registration Id : " + bundle.getString(f.l_2));
           
        } 
        else if(f.e.equals(intent.getAction())){
        	
            Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(f.t));
            
        } 
        else if (f.f.equals(intent.getAction())) {
        	
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(f.x);
            Log.d("JPush", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } 
        else if(f.g.equals(intent.getAction())){
        	
            Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
            String exttras = bundle.getString(f.w);
            Log.e("exttras::", exttras);
            
            try {
				JSONObject obj = new JSONObject(exttras);
				// getString throws JSONException when "type" is absent; the catch below prints it,
				// so nothing is launched. Any type other than "redpacket" is only logged.
				String type = obj.getString("type");
				
				if ("redpacket".equals(type)) {
					HomeActivity.launch(context);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
        } 
        else if (f.E.equals(intent.getAction())) {
            Log.d("JPush", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(f.w));
         
        }
        else if(f.a.equals(intent.getAction())){
        	
            // A missing extra reads as false.
            boolean connected = intent.getBooleanExtra(f.k, false);
            Log.w("JPush", "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
        } 
        else {
        	
            Log.d("JPush", "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
	}

}
