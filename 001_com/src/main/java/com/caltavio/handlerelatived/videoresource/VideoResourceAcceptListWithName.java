/*
 * Requests one page of resources whose movie name matches the value set through
 * setRequestMovieName. The name is converted by CharacterTool before it is placed in the query.
 */
package com.caltavio.handlerelatived.videoresource;

import com.caltavio.common.utils.CharacterTool;

public class VideoResourceAcceptListWithName extends AbstractResourceRequest
{
	private static final String REQUEST_RESOURCE_PREFIX = "http://www.media-host.example/media/resource/list?movie_name=";
	private static final String REQUEST_RESOURCE_MIDDLE = "&start=";
	private static final String REQUEST_RESOURCE_EXTENSION = "&count=";
	
	private String movieName;
	
	public VideoResourceAcceptListWithName(
			VideoResourceRequestCallback requestVideoResourceCallback)
	{
		super(requestVideoResourceCallback);
	}
	
	public void setRequestMovieName(String movieName)
	{
		this.movieName = movieName;
	}

	@Override
	protected void insideTheadAcceptResource()
	{
		String requestResourceUrl = getRequestResourceUrl();
		requestAndParseResourceData(requestResourceUrl);
	}

	private String getRequestResourceUrl()
	{
		// With start index 0 and count 10, the query ends with the converted name followed by
		// &start=0&count=10.
		String requestResourceUrl = REQUEST_RESOURCE_PREFIX + CharacterTool.utf8CodeConvertedUrlCode(movieName) + REQUEST_RESOURCE_MIDDLE + getRequestStartIndex() + REQUEST_RESOURCE_EXTENSION + getRequestCount();
		// Moved forward before the request is sent, so the next call asks for start=10; a failure
		// steps it back by 10.
		setRequestStartIndex(getRequestStartIndex() + getRequestCount());
		return requestResourceUrl;
	}
}
