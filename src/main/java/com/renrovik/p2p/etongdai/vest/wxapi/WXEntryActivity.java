/*
 * Receives WeChat SDK callbacks for the app's share requests. Each launch creates the API object
 * and hands the incoming intent to the SDK, which reports the share result through onResp, where
 * it is shown as a toast.
 */
package com.renrovik.p2p.etongdai.vest.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

// 微信分享回调
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
		api.handleIntent(getIntent(), this);
		// Finishing straight after handing over the intent keeps this activity, which sets no
		// layout, from staying on screen.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the intent just passed to
		// the SDK.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Success, user cancel and auth denied each get their own toast, and any other error code
		// falls through to the default.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			setTitle("分享成功");
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "取消", Toast.LENGTH_SHORT).show();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "微信拒绝", Toast.LENGTH_SHORT).show();
			break;
		default:
			//这里显示返回
			Toast.makeText(this, "返回", Toast.LENGTH_SHORT).show();
			break;
		}

	}

}
