/*
 * Groups the four request kinds: full list, by name, by catalog and by download URL. Each is
 * created once, and all of them report to the same callback. Because the callback receives the
 * request object, a receiver can tell the kinds apart by comparing it with what these getters
 * return. Each getter returns the same instance every time, so paging state persists between
 * calls.
 */
package com.caltavio.handlerelatived.videoresource;

public class VideoResourceHandler
{
	private VideoResourceAcceptList requestAcceptList = null;
	private VideoResourceAcceptListWithName requestAcceptListWithName = null;
	private VideoResourceAcceptListWithCatalog requestAcceptListWithCatalog = null;
	private VideoResourceAcceptInfoWithUrl requestAcceptInfoWithUrl = null;

	public VideoResourceHandler(VideoResourceRequestCallback resourceCallback)
	{
		requestAcceptList = new VideoResourceAcceptList(resourceCallback);
		requestAcceptListWithName = new VideoResourceAcceptListWithName(resourceCallback);
		requestAcceptListWithCatalog = new VideoResourceAcceptListWithCatalog(resourceCallback);
		requestAcceptInfoWithUrl = new VideoResourceAcceptInfoWithUrl(resourceCallback);
	}
	
	public VideoResourceAcceptList getRequestAcceptList()
	{
		return requestAcceptList;
	}
	
	public VideoResourceAcceptListWithName getRequestAcceptListWithName()
	{
		return requestAcceptListWithName;
	}
	
	public VideoResourceAcceptListWithCatalog getRequestAcceptListWithCatalog()
	{
		return requestAcceptListWithCatalog;
	}
	
	public VideoResourceAcceptInfoWithUrl getRequestAcceptInfoWithUrl()
	{
		return requestAcceptInfoWithUrl;
	}
}
