/*
 * Requests one page of the unfiltered resource list, sending the inherited start index and count
 * as query parameters.
 */
package com.caltavio.handlerelatived.videoresource;

public class VideoResourceAcceptList extends AbstractResourceRequest
{
	private static final String REQUEST_RESOURCE_PREFIX = "http://www.media-host.example/media/resource/list?start=";
	private static final String REQUEST_RESOURCE_EXTENSION = "&count=";

	public VideoResourceAcceptList(
			VideoResourceRequestCallback requestVideoResourceCallback)
	{
		super(requestVideoResourceCallback);
	}
	
	@Override	
	protected void insideTheadAcceptResource()
	{
		String requestResourceUrl = getRequestResourceUrl();
		requestAndParseResourceData(requestResourceUrl);
	}

	private String getRequestResourceUrl()
	{
		String requestResourceUrl = REQUEST_RESOURCE_PREFIX + getRequestStartIndex() + REQUEST_RESOURCE_EXTENSION + getRequestCount();
		// Advances the index right after building the URL: start=0&count=10 leaves it at 10 for
		// the next page. A failed request steps it back by 10.
		setRequestStartIndex(getRequestStartIndex() + getRequestCount());
		return requestResourceUrl;
	}
}
