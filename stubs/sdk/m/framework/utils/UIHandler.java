/*
 * Stand-in for the UI-thread helper of ShareSDK's tool library: only the member this app calls.
 * sendMessage hands the message to the callback on the main looper.
 */
package m.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

	public static boolean sendMessage(Message msg, Handler.Callback callback) {
		return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
	}
}
