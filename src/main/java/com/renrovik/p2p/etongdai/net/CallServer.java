/*
 * Server endpoint for the base HTTP client. The POST address is the server_url string resource
 * followed by the method name fixed at construction. No headers or parameters are added here, and
 * the HTTPS address is the same as the HTTP one.
 */
package com.renrovik.p2p.etongdai.net;

import android.content.Context;

import com.brateria.android.net.SWHTTPCallServer;
import com.renrovik.p2p.etongdai.R;

import java.util.HashMap;

import org.apache.http.client.methods.HttpPost;

/**
 * 以POST方式请求服务器上的一个接口：地址 = R.string.server_url + method。
 */
public class CallServer extends SWHTTPCallServer {
	private String method;

	public CallServer(Context context, String method) {
		super(context);
		this.method = method;
	}

	@Override
	protected void requestHeadersInitialization(HttpPost hPost) {
	}

	@Override
	protected void requestParamInitialization(HashMap<String, String> parms) {
	}

	@Override
	protected String getHttpURL() {
		return context.getString(R.string.server_url) + method;
	}

	@Override
	protected String getHttpsURL() {
		return getHttpURL();
	}
}
