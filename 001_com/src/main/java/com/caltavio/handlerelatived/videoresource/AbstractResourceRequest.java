/*
 * Fetches pages of video resource entries on a background thread and collects them in a list.
 * startThreadRequestResource starts a thread that runs a subclass's insideTheadAcceptResource.
 * That method builds a URL and calls requestAndParseResourceData, which downloads and parses the
 * page into a temporary batch and reports success or failure to the shared callback. syncData then
 * moves the batch into the main list and updates the completion flag. The start index, the
 * completion flag and both lists are plain fields shared between the worker thread and callers.
 */
package com.caltavio.handlerelatived.videoresource;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.videoresource.VideoResourceRequestCallback.RequestStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class AbstractResourceRequest
{
	private static final int DEFAULT_COUNT = 10;
	protected static final String EN_CODE = "UTF-8";
	
	private int requestCount = DEFAULT_COUNT;
	private int requestStartIndex = 0;
	
	/**
	 * Set when a batch arrives with fewer than DEFAULT_COUNT entries, and reset by a clearing
	 * restart.
	 */
	private boolean isReuqestComplete = false;
	
	private boolean isClearData = false;
	
	private List<VideoResourceFileNode> videoResourceFileNodes = new ArrayList<VideoResourceFileNode>();
	private List<VideoResourceFileNode> tempVideoResourceFileNodes = new ArrayList<VideoResourceFileNode>();
	
	private VideoResourceRequestCallback resourceCallback;
	public VideoResourceRequestCallback getResourceCallback()
	{
		return resourceCallback;
	}
	
	public AbstractResourceRequest(VideoResourceRequestCallback requestVideoResourceCallback)
	{
		resourceCallback = requestVideoResourceCallback;
	}
	
    // 开启线程发送请求获取资源
	public void startThreadRequestResource(boolean isClearData)
	{
		// Remembered so the next syncData replaces the list instead of appending to it.
		this.isClearData = isClearData;
		if(isClearData)
		{
			requestStartIndex = 0;
			setReuqestComplete(false);
		}
		
		ResourceRequestRunnable runnable = new ResourceRequestRunnable(this);
		Thread thread = new Thread(runnable);
		thread.start();
	}
	
	protected abstract void insideTheadAcceptResource();
	
	// 请求及解析资源信息
	protected void requestAndParseResourceData(String requestResourceUrl)
	{
		RequestStatus requestStatus = RequestStatus.SUCCESS;
		
		try
		{
			// A non-200 reply yields "-1" and a missing body yields an empty string; neither is a
			// JSON array, so both end in the JSONException branch below.
			String parseContent = ParseResourceJSONData.requestVideoResource(requestResourceUrl, EN_CODE);
			tempVideoResourceFileNodes = ParseResourceJSONData.startPareHttpDataContent(parseContent);	
			
			requestStatus = RequestStatus.SUCCESS;
		}
		catch (IOException e)
		{
			LogSH.writeMsg(e);
			// Set before returning so the finally block sees the failure and rolls the index back.
			requestStatus = RequestStatus.DATA_TIMEOUR;			
			return;
		}
		catch (JSONException e)
		{
			LogSH.writeMsg(e);
			requestStatus = RequestStatus.DATA_TIMEOUR;
			return;
		}
		finally
		{
			if(requestStatus == RequestStatus.DATA_TIMEOUR)
			{
				// Steps the index back by 10 so a retry asks for the same page. For example, a
				// list subclass that built start=20 moved the index to 30, and this returns it to
				// 20.
				requestStartIndex -= DEFAULT_COUNT;
				setReuqestComplete(false);
			}
			
			// Called on the worker thread for both outcomes; the temporary batch holds new entries
			// only after a success.
			getResourceCallback().requestCallback(this, requestStatus);
		}
	}
	
	// 同步数据到当前管理类的资源列表里
	public void syncData()
	{
		if(tempVideoResourceFileNodes != null)
		{
			if(isClearData)
			{
				videoResourceFileNodes.clear();
			}
			
			for (VideoResourceFileNode vFileNode : tempVideoResourceFileNodes)
			{
				videoResourceFileNodes.add(vFileNode);
			}
			
			// A short batch, such as 7 entries against 10, means no further page exists.
			if(tempVideoResourceFileNodes.size() < DEFAULT_COUNT)
			{
				setReuqestComplete(true);
			}
			else
			{
				setReuqestComplete(false);
			}
			
			tempVideoResourceFileNodes.clear();
		}
	}
	
	public int getRequestCount()
	{
		return requestCount;
	}

	public void setRequestCount(int requestCount)
	{
		this.requestCount = requestCount;
	}

	public int getRequestStartIndex()
	{
		return requestStartIndex;
	}

	public void setRequestStartIndex(int requestStartIndex)
	{
		this.requestStartIndex = requestStartIndex;
	}

	public List<VideoResourceFileNode> getVideoResourceFileNodes()
	{
		return videoResourceFileNodes;
	}

	public boolean isReuqestComplete()
	{
		return isReuqestComplete;
	}

	public void setReuqestComplete(boolean isReuqestComplete)
	{
		this.isReuqestComplete = isReuqestComplete;
	}

}
