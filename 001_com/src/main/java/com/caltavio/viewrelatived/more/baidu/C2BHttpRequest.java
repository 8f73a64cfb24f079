/*
 * Sends form-encoded POST requests and passes each response body to an HttpListener as a string.
 * request runs on a new thread, while requestSync runs on the caller's thread. Both look up the
 * bound account once and cache it, add its access token to the caller's map, and post to the cloud
 * download service. When no account is bound, they report an empty string. requestImageUrl posts
 * the given map unchanged to a media list endpoint. The shared helper builds and shuts down its
 * own client on each call and returns null on any exception.
 */
package com.caltavio.viewrelatived.more.baidu;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class C2BHttpRequest {
	public static int RES_OK = 1;
	public static int RES_ERROR = 2;
	public static int RES_OUT = 3;

	String httpUrl;

	private String hostIp = "";

	/**
	 * Cached after the first lookup that finds an account; while it is still null, each request
	 * asks the application again.
	 */
	private BindBaiduInfo bindBaiduInfo = null;

	private HttpListener listener;

	private HttpResponse httpResponse;

	private HttpClient httpClient = new DefaultHttpClient();

	private HttpPost httpPost;

	private HttpParams httpParams = httpClient.getParams();

	public C2BHttpRequest(HttpListener listener) {
		super();
		this.listener = listener;
	}

	/*----------------------------百度离线下载相关----------------------------------------*/
	/**
	 * 异步 发送http请求
	 */
	public void request(final Map<String, String> params) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();

				if (bindBaiduInfo == null) {
					bindBaiduInfo = MyApplication.getInstance()
							.getBindBaiduInfo();
				}

				if (bindBaiduInfo == null) {
					// An empty string means no account is bound, while a failed post yields null,
					// so listeners see both cases.
					listener.OnResponse("");
				} else {
					// Writes into the caller's map, so a map reused later already carries the
					// token.
					params.put("access_token", bindBaiduInfo.getAccessToken());
					String result = sendPostRequest(
							"https://pcs.baidu.com/rest/2.0/pcs/services/cloud_dl",
							params, null, null);
					if (result == null || result.equals("")) {
					}
					listener.OnResponse(result);
				}
			}
		};
		thread.start();
	}

	/**
	 * 同步发送http请求
	 */
	public void requestSync(final Map<String, String> params) {
		if (bindBaiduInfo == null) {
			bindBaiduInfo = MyApplication.getInstance().getBindBaiduInfo();
		}
		if (bindBaiduInfo == null) {
			listener.OnResponse("");
			return;
		}
		params.put("access_token", bindBaiduInfo.getAccessToken());
		String result = sendPostRequest(
				"https://pcs.baidu.com/rest/2.0/pcs/services/cloud_dl", params,
				null, null);
		if (result == null || result.equals("")) {
		}
		listener.OnResponse(result);
	}

	/*----------------------------云服务器图片请求相关----------------------------------------*/
	public void requestImageUrl(final Map<String, String> params) {
		// No access token is added here, unlike the cloud download requests.
		String result = sendPostRequest("http://www.media-cloud.example/media/list",
				params, null, null);
		if (result == null || result.equals("")) {
		}
		listener.OnResponse(result);
	}

	/**
	 * 向服务器发送post请求
	 */
	private String sendPostRequest(String reqURL, Map<String, String> params,
			String encodeCharset, String decodeCharset) {
		String responseContent = null;
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(reqURL);
		List<NameValuePair> formParams = new ArrayList<NameValuePair>();
		// Each map entry becomes one form field, in the map's own iteration order.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			formParams.add(new BasicNameValuePair(entry.getKey(), entry
					.getValue()));
		}
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(formParams,
					encodeCharset == null ? "UTF-8" : encodeCharset));
			HttpResponse response = httpClient.execute(httpPost);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				responseContent = EntityUtils.toString(entity,
						decodeCharset == null ? "UTF-8" : decodeCharset);
				entity.consumeContent();
			}
		} catch (Exception e) {
			LogSH.writeMsg(e);
		} finally {
			// Runs after both success and failure, so the client created for this call releases
			// its connections.
			httpClient.getConnectionManager().shutdown();
		}
		return responseContent;
	}

}
