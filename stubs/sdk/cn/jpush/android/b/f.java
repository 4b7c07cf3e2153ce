/*
 * Stand-in for the constants class of the push SDK that broadcastreceiver/MyReceiver reads: only
 * the fields it uses. The names are those the app refers to; each role is taken from the
 * receiver's log texts, and every value is this stand-in's own. No push service runs, so nothing
 * sends these broadcasts.
 */
package cn.jpush.android.b;

public class f {

	/** Action: the connection to the push service changed (extra k). */
	public static final String a = "push.intent.CONNECTION_CHANGE";

	/** Action: a registration id was received (extra l_2). */
	public static final String b_3 = "push.intent.REGISTRATION";

	/** Action: a custom message was received (extra t). */
	public static final String e = "push.intent.MESSAGE_RECEIVED";

	/** Action: a notification was received (extra x). */
	public static final String f = "push.intent.NOTIFICATION_RECEIVED";

	/** Action: the user opened a notification (extra w). */
	public static final String g = "push.intent.NOTIFICATION_OPENED";

	/** Action: rich-push callback (extra w). */
	public static final String E = "push.intent.RICHPUSH_CALLBACK";

	/** Extra (boolean): connected or not. */
	public static final String k = "push.extra.CONNECTION_CHANGE";

	/** Extra (String): the registration id. */
	public static final String l_2 = "push.extra.REGISTRATION_ID";

	/** Extra (String): the custom message. */
	public static final String t = "push.extra.MESSAGE";

	/** Extra (String): the extras JSON. */
	public static final String w = "push.extra.EXTRA";

	/** Extra (int): the notification id. */
	public static final String x = "push.extra.NOTIFICATION_ID";
}
