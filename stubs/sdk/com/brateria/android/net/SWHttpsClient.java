/*
 * Stand-in for the toolkit's HTTPS client: only the constructor SWHTTPCallServer calls; it is a
 * plain DefaultHttpClient and does no certificate handling of its own.
 */
package com.brateria.android.net;

import android.content.Context;

import org.apache.http.impl.client.DefaultHttpClient;

public class SWHttpsClient extends DefaultHttpClient {

	public SWHttpsClient(Context context, String certName, int port) {
		super();
	}
}
