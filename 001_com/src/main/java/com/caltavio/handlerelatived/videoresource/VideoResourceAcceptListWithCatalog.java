/*
 * Requests one page of resources within a catalog. The catalog is set through
 * setRequestMovieCatalog and converted by CharacterTool before it is placed in the query.
 */
package com.caltavio.handlerelatived.videoresource;

import com.caltavio.common.utils.CharacterTool;

public class VideoResourceAcceptListWithCatalog extends AbstractResourceRequest
{
	private static final String REQUEST_RESOURCE_PREFIX = "http://www.media-host.example/media/resource/list?catalog=";
	private static final String REQUEST_RESOURCE_MIDDLE = "&start=";
	private static final String REQUEST_RESOURCE_EXTENSION = "&count=";

	private String movieCatalog;
	
	public VideoResourceAcceptListWithCatalog(
			VideoResourceRequestCallback requestVideoResourceCallback)
	{
		super(requestVideoResourceCallback);
	}
	
	public void setRequestMovieCatalog(String movieCatalog)
	{
		this.movieCatalog = movieCatalog;
	}

	@Override
	protected void insideTheadAcceptResource()
	{
		String requestResourceUrl = getRequestResourceUrl();
		requestAndParseResourceData(requestResourceUrl);
	}

	private String getRequestResourceUrl()
	{
		// With start index 10 and count 10, the query ends with the converted catalog followed by
		// &start=10&count=10.
		String requestResourceUrl = REQUEST_RESOURCE_PREFIX + CharacterTool.utf8CodeConvertedUrlCode(movieCatalog) + REQUEST_RESOURCE_MIDDLE + getRequestStartIndex() + REQUEST_RESOURCE_EXTENSION + getRequestCount();
		// Moved forward before the request is sent; requestAndParseResourceData steps it back by
		// 10 if the request fails.
		setRequestStartIndex(getRequestStartIndex() + getRequestCount());
		return requestResourceUrl;
	}

}
