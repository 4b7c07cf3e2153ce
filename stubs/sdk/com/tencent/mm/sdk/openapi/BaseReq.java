/*
 * Stand-in for the old WeChat open SDK (sharing / sign-in): only the members this app calls.
 * WeChat is never reached: nothing is sent and no reply ever comes back.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

	public String transaction;
}
