/*
 * Uploads daily behavior statistics as JSON POST requests, one at a time. sendBehavior builds one
 * JSON string per date from behaviorManager.getBerforYesterdayDate, combining header info with
 * that date's statistics, and posts the first. The shared callback moves to the next string after
 * either success or failure, so requests go out in order. On success, the response's "time" field
 * is passed to behaviorManager.deleteDataObject. sendIndex and sendJsonList are shared between
 * sendBehavior and the callback, and calling sendBehavior again resets both.
 */
package com.caltavio.handlerelatived.behavior;

import com.google.gson.Gson;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpSendBehavior
{
	private BehaviorManager behaviorManager;
	private ArrayList<String> sendJsonList;
	private FinalHttp finalHttp;
	/**
	 * Position in sendJsonList of the request currently in flight; reset to 0 when a run starts or
	 * ends.
	 */
	private int sendIndex = 0;
	private AjaxCallBack httpCallBack = new AjaxCallBack()
	{
		@Override
		public void onLoading(long count, long current)
		{
			super.onLoading(count, current);
		}

		@Override
		public void onSuccess(Object t)
		{
			super.onSuccess(t);
			String result = String.valueOf(t);
			try
			{
				// If the response is not JSON with a "time" field, result stays the raw response
				// text and is still passed on.
				result = new JSONObject(result).getString("time");
			} catch (JSONException e)
			{
				LogSH.writeMsg(e);
			}
			behaviorManager.deleteDataObject(result);
			sendNextBehavior();
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg)
		{
			super.onFailure(t, errorNo, strMsg);
			// A failed post skips deleteDataObject for that entry and continues with the next one.
			sendNextBehavior();
		}
	};

	public HttpSendBehavior(BehaviorManager behaviorManager)
	{
		this.behaviorManager = behaviorManager;
	}

	/**
	 * 开始发送行为信息
	 */
	public void sendBehavior()
	{
		// A new client is made per run, with a JSON content type header.
		finalHttp = new FinalHttp();
		finalHttp.addHeader("Content-Type", "application/json");
		HttpEntity entity = null;
		sendIndex = 0;

		// 获取需要发送的数据
		sendJsonList = getBehaviorData();
		// An empty date list sends nothing, and the callback chain never starts.
		if (sendJsonList != null && sendJsonList.size() >= 1)
		{
			String jsonData = sendJsonList.get(sendIndex);
			try
			{
				entity = new StringEntity(jsonData, "UTF-8");
			} catch (UnsupportedEncodingException e)
			{
				LogSH.writeMsg(e);
			}
			LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "发送行为信息:" + jsonData);
			finalHttp.post("https://stats.diskservice.example/media/info", entity,"application/json", httpCallBack);
		}
	}

	/**
	 * 发送下一个数据，如果没有数据了就重置index归0
	 */
	private void sendNextBehavior()
	{
		sendIndex++;
		// With three entries, after index 2 completes sendIndex becomes 3, which equals the size,
		// so the index resets and sending stops.
		if (sendJsonList == null || sendIndex >= sendJsonList.size())
		{
			sendIndex = 0;
		} else
		{
			HttpEntity entity = null;
			String jsonData = sendJsonList.get(sendIndex);
			try
			{
				entity = new StringEntity(jsonData, "UTF-8");
			} catch (UnsupportedEncodingException e)
			{
				LogSH.writeMsg(e);
			}
			LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "发送行为信息:" + jsonData);
			finalHttp.post("https://stats.diskservice.example/media/info", entity, "application/json", httpCallBack);
		}
	}

	/**
	 * 获取用户信息和行为信息列表
	 */
	private ArrayList<String> getBehaviorData()
	{
		ActionHeadBean actionHeadBean = behaviorManager.getHeadInfo();

		ArrayList<String> listDate = behaviorManager.getBerforYesterdayDate();

		ArrayList<String> sendJsonList = new ArrayList<String>();
		Gson gson = new Gson();
		// One JSON payload per date, each with the same header object and its own statistics.
		for (int i = 0; i < listDate.size(); i++)
		{
			String dataString = listDate.get(i);
			ActionStatisticsBean statisticsBean = behaviorManager.getStatisticsBean(dataString);
			ActionSendBean sendBean = new ActionSendBean();
			// Null account and device id are replaced with empty strings before serialization.
			if(actionHeadBean.getBaiduAccount() == null){
				actionHeadBean.setBaiduAccount("");
			}
			
			if(actionHeadBean.getDeviceId() == null){
				actionHeadBean.setDeviceId("");
			}
			
			sendBean.setUserInfo(actionHeadBean);
			sendBean.setStatisticsInfo(statisticsBean);
			// The test flag is "0" for version types 0 and 1, "1" for type 2, and left unset for
			// any other type.
			if(UtilTools.getClientVersionType() == 0 || 
				UtilTools.getClientVersionType() == 1){
				sendBean.setTest("0");
			} else if(UtilTools.getClientVersionType() == 2){
				sendBean.setTest("1");
			}
			String contentString = gson.toJson(sendBean);
			sendJsonList.add(contentString);
		}
		return sendJsonList;
	}
}
