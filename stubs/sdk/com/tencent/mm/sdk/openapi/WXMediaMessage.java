/*
 * Stand-in for the old WeChat open SDK (sharing / sign-in): only the members this app calls.
 * WeChat is never reached: nothing is sent and no reply ever comes back.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

	public String title;
	public String description;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	public interface IMediaObject {
	}
}
