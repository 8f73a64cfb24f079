/*
 * Downloads a resource list with an HTTP POST and turns its JSON array body into
 * VideoResourceFileNode objects. requestVideoResource returns the body text, or "-1" for a non-200
 * status. startPareHttpDataContent parses that text, and callers chain the two.
 */
package com.caltavio.handlerelatived.videoresource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseResourceJSONData
{
	/**
	 * Both timeouts are in milliseconds; a connect or read that runs past them makes execute throw
	 * an IOException.
	 */
	private static final int CONNECTION_TIMEOUT = 10000;
	private static final int SOCKET_TIMEOUT = 10000;
	
	public static List<VideoResourceFileNode> startPareHttpDataContent(String parseContent) throws JSONException
	{
		List<VideoResourceFileNode> dVideoShareResoureBeans = new ArrayList<VideoResourceFileNode>();
		// Throws JSONException unless the text is a JSON array, for example for "-1" or an empty
		// string.
		JSONArray jsonArray = new JSONArray(parseContent);
		for (int i = 0; i < jsonArray.length(); i++)
		{
			VideoResourceFileNode vResoureBean = new VideoResourceFileNode();
			JSONObject jsonObject2 = jsonArray.getJSONObject(i);
            // getString throws JSONException when any of these ten keys is missing, so one
            // incomplete element fails the whole batch.
            vResoureBean.setFile_owner(jsonObject2.getString("file_owner"));
			vResoureBean.setDescription(jsonObject2.getString("description"));
			vResoureBean.setDownload_password(jsonObject2.getString("download_password"));
			vResoureBean.setCatalog(jsonObject2.getString("catalog"));
			vResoureBean.setDownload_link(jsonObject2.getString("download_link"));
			vResoureBean.setAdd_time(jsonObject2.getString("add_time"));
			vResoureBean.setSize(jsonObject2.getString("size"));
			vResoureBean.setImg_url(jsonObject2.getString("img_url"));
			vResoureBean.setId(jsonObject2.getString("id"));
			vResoureBean.setName(jsonObject2.getString("name"));
			
			dVideoShareResoureBeans.add(vResoureBean);
		}

		return dVideoShareResoureBeans;
	}

	/**
	 * 请求不同url换取资源
	 */
	public static String requestVideoResource(String path, String encode)
			throws ClientProtocolException, ParseException, IOException
	{
		// Stays empty when a 200 reply carries no entity.
		String result = "";

		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams httpParams = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(httpParams, SOCKET_TIMEOUT);
		httpClient.setParams(httpParams);
		
		HttpPost httpPost = new HttpPost(path);
		HttpResponse httpResponse = httpClient.execute(httpPost);

		if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
		{
			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null)
			{
				result = EntityUtils.toString(httpEntity, encode);
			}
		}
		else
		{
			// Any other status, such as 404 or 500, is reported as this text rather than as an
			// exception.
			result = "-1";
		}

		// Releases this client's connections; each call builds and discards its own client.
		httpClient.getConnectionManager().shutdown();

		return result;
	}
}
