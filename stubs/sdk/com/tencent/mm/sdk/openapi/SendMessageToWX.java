/*
 * Stand-in for the old WeChat open SDK (sharing / sign-in): only the members this app calls.
 * A plain holder of the request; the scene values are this stand-in's own.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

	public static class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public int scene;
		public WXMediaMessage message;
	}
}
