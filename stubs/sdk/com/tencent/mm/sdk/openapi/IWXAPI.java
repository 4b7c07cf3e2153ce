/*
 * Stand-in for the old WeChat open SDK (sharing / sign-in): only the members this app calls.
 * WeChat is never reached: nothing is sent and no reply ever comes back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
