/*
 * Stand-in for the old WeChat open SDK (sharing / sign-in): only the members this app calls.
 * The error codes are this stand-in's own values; nothing in it ever creates a reply.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	public int errCode;

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = 1;
		int ERR_AUTH_DENIED = 2;
	}
}
