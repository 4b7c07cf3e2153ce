/*
 * Posts a map of string parameters to a server as a UTF-8 URL-encoded form, over HTTP or HTTPS,
 * and returns the response body as a string. Subclasses supply the two target URLs, may add to or
 * change the parameter map, and set request headers. The public callServer methods pick a URL and
 * pass it to a private post routine. That routine builds the form, creates a fresh client with the
 * shared timeout, executes the request and aborts it afterwards. A 404 status or an IOException
 * yields null, and any other status returns the body; HTTPS clients come from SWHttpsClient, built
 * with the context, getCertificateName() and httpsPort.
 */
package com.brateria.android.net;

import android.content.Context;

import com.brateria.android.toolkit.base.SWLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * @description 以HTTP或HTTPS Post的方式请求服务器
 */
public abstract class SWHTTPCallServer {

	/**
	 * Port handed to SWHttpsClient for every HTTPS client; subclasses may change it before calling
	 * callServerHttpsPost.
	 */
	protected int httpsPort = 443;
	/**
	 * Milliseconds, used for both the connect timeout and the socket read timeout, so a request
	 * may wait up to 30 s to connect and then up to 30 s between reads.
	 */
	private int mConnectionTimeout = 30000;
	protected Context context;

	public SWHTTPCallServer(Context context) {
		this.context = context;
	}

	/**
	 * Overriding this changes both timeouts on every client built here, HTTP and HTTPS alike.
	 */
	protected int connectionTimeout() {
		return this.mConnectionTimeout;
	}
	
	/**
	 * 获取证书的名字
	 * @return
	 */
	protected String getCertificateName() {
		// Default certificate name passed to SWHttpsClient when a subclass does not override this.
		return "";
	}

	/************************* HTTP and HTTPS *****************************/
	private HttpClient getHttpClient() {
		// A new client is built on each call, so no connection or cookie state carries over
		// between requests.
		HttpClient httpclient = new DefaultHttpClient(new BasicHttpParams());
		httpclient.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, connectionTimeout());
		httpclient.getParams().setIntParameter(
				HttpConnectionParams.SO_TIMEOUT, connectionTimeout());
		return httpclient;
	}
	
	/**
	 * 获取HttpsClient
	 * @param context			应用程序上下文
	 * 
	 * @return HttpClient
	 */
	private DefaultHttpClient getHttpsClient(Context context) {

		// Both timeouts are set after construction, overriding whatever the client was given by
		// its constructor for these two parameters.
		DefaultHttpClient httpclient = new SWHttpsClient(context,getCertificateName(),httpsPort);
		
		httpclient.getParams().setIntParameter(
				HttpConnectionParams.CONNECTION_TIMEOUT, connectionTimeout());
		httpclient.getParams().setIntParameter(
				HttpConnectionParams.SO_TIMEOUT, connectionTimeout());
		
		return httpclient;
	}

	/************************* HTTP and HTTPS *****************************/

	
	/************************* Implements ***********************************/
	protected abstract void requestHeadersInitialization(HttpPost hPost);
	/**
	 * Called with the caller's own map before the form is built, so entries added or overwritten
	 * here are sent, and the caller sees those changes afterwards.
	 */
	protected abstract void requestParamInitialization(HashMap<String, String> parms);
	protected abstract String getHttpURL();
	protected abstract String getHttpsURL();
	
	/************************* Implements ***********************************/
	
	/**
	 * HTTP Post
	 * @param httpURL 访问服务器的url
	 * @param reqParmas
	 * @param context
	 * @return
	 */
	private String goHttpPost(String httpURL,
			HashMap<String, String> reqParmas,Context context) {

		SWLog.LogI("http is : " + httpURL);
		String result = null;
		
		HttpPost hPost = new HttpPost(httpURL);
		// The hook must run before the key set is read below, or its entries would be missing from
		// the form.
		requestParamInitialization(reqParmas);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			Set<String> paramsKeySet = reqParmas.keySet();
			// HashMap iteration order, so the order of fields in the encoded body is unspecified.
			Iterator<String> ite = paramsKeySet.iterator();
			while (ite.hasNext()) {
				String key = ite.next();
				SWLog.LogI("param is : " + key + " = " + reqParmas.get(key));
				nameValuePairs.add(new BasicNameValuePair(key, reqParmas
						.get(key)));
			}
			// For example, key "q" with value "a b&c" is sent as q=a+b%26c; an unsupported charset
			// would throw an IOException and end in the catch below.
			hPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));

			// The cast holds because getHttpClient always builds a DefaultHttpClient.
			DefaultHttpClient httpClient = (DefaultHttpClient) getHttpClient();
			SWLog.LogI("post:" + hPost.getRequestLine().toString());
			
			// Subclass headers are added just before execution, after the entity is attached.
			requestHeadersInitialization(hPost);
			HttpResponse httpResponse = httpClient.execute(hPost);

			SWLog.LogI("response_code:"
					+ httpResponse.getStatusLine().getStatusCode());
			
			// Only 404 is treated as failure: a 500 response, for example, still returns its body,
			// so a non-null result does not mean the request succeeded.
			if (httpResponse.getStatusLine().getStatusCode() != 404) {
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			} else {
				SWLog.LogI(""+httpResponse.getStatusLine().getStatusCode());
			}
		} catch (IOException e) {
			e.printStackTrace();
			SWLog.LogE("CallServer | " + e.getMessage());
			// A 404 also ends with null, since result is never assigned on that branch.
			return null;
		} finally {
			// Runs on every path, releasing the connection; on success the body has already been
			// read into result.
			hPost.abort();
		}

		SWLog.LogI("请求服务器返回数据 : " + result);
		return result;
	}
	
	/**
	 * https Post 访问服务器
	 * @param httpsURL
	 * @param reqParmas
	 * @param context
	 * @return
	 */
	private String goHttpsPost(String httpsURL,
			HashMap<String, String> reqParmas,Context context) {

		SWLog.LogI("https url is : " + httpsURL);
		String result = null;
		HttpPost hPost = new HttpPost(httpsURL);
		requestParamInitialization(reqParmas);

		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			Set<String> paramsKeySet = reqParmas.keySet();
			Iterator<String> ite = paramsKeySet.iterator();
			while (ite.hasNext()) {
				String key = ite.next();
				SWLog.LogI("param is : " + key + " = " + reqParmas.get(key));
				nameValuePairs.add(new BasicNameValuePair(key, reqParmas
						.get(key)));
			}
			hPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
			// Same sequence as goHttpPost, except that headers are set before the client is
			// created and the request line and status code are not logged.
			requestHeadersInitialization(hPost);
			DefaultHttpClient httpClient = getHttpsClient(context);
			HttpResponse httpResponse = httpClient.execute(hPost);
			
			if (httpResponse.getStatusLine().getStatusCode() != 404) {
				result = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
			} else {
				SWLog.LogI(""+httpResponse.getStatusLine().getStatusCode());
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Unlike the HTTP path, the failure goes to the stack trace only, not to SWLog.
			return null;
		} finally {
			hPost.abort();
		}

		SWLog.LogI("https请求服务器返回数据 : " + result);
		return result;
	}
	
    /**************************************************************************
     * 
     *  Free method(供用户调用的方法)
     * 
     **************************************************************************/
	
	/**
	 * 使用制定的值设置请求参数，然后使用HTTP Post方式调用服务器，并返回调用结果
	 * @param reqParmas 			HashMap<String, String>类型的参数列表，为需要向服务器端提交的参数
	 * @param context				应用程序上下文
	 * 
	 * @return String 				返回String类型的字符串，为服务器端根据请求处理后生成的byte串转换为String类型的字符串
	 */
	public String callServerHttpPost(HashMap<String, String> reqParmas,Context context) {
		// Null for a 404 response or an I/O failure, otherwise the body decoded as UTF-8.
		String response = goHttpPost(getHttpURL(), reqParmas,context);
		return response;
	}
	
	/**
	 * 使用制定的值设置请求参数，然后使用HTTPS Post方式调用服务器，并返回调用结果
	 * @param reqParmas 			HashMap<String, String>类型的参数列表，为需要向服务器端提交的参数
	 * @param context				应用程序上下文
	 * 
	 * @return String 				返回String类型的字符串，为服务器端根据请求处理后生成的byte串转换为String类型的字符串
	 */
	public String callServerHttpsPost(HashMap<String, String> reqParmas,Context context) {
		// Same null rules as callServerHttpPost, sent to getHttpsURL() through SWHttpsClient.
		String response = goHttpsPost(getHttpsURL(), reqParmas,context);
		return response;
	}

}
