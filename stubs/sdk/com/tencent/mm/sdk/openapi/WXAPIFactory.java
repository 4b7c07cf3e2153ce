/*
 * Stand-in for the old WeChat open SDK (sharing / sign-in): only the members this app calls.
 * The API it hands out reaches no WeChat client: registerApp and sendReq return false (nothing
 * registered, nothing sent), and handleIntent finds no WeChat reply in any intent, so it calls
 * no handler and returns false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				return false;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				return false;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				return false;
			}
		};
	}
}
