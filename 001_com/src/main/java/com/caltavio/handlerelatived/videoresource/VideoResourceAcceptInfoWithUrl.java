/*
 * Requests the resource entries that match one download URL. The URL given to
 * setRequestDownloadUrl is converted by CharacterTool and appended to a fixed query prefix. Unlike
 * the list subclasses, this class never moves the start index.
 */
package com.caltavio.handlerelatived.videoresource;

import com.caltavio.common.utils.CharacterTool;

public class VideoResourceAcceptInfoWithUrl extends AbstractResourceRequest
{
	private static final String REQUEST_RESOURCE_PREFIX = "http://www.media-host.example/media/resource/list?download_url=";

	private String downloadUrl;
	
	public VideoResourceAcceptInfoWithUrl(
			VideoResourceRequestCallback requestVideoResourceCallback)
	{
		super(requestVideoResourceCallback);
	}
	
	public void setRequestDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	@Override
	protected void insideTheadAcceptResource()
	{
		String requestResourceUrl = getRequestResourceUrl();
		requestAndParseResourceData(requestResourceUrl);
	}
	
	private String getRequestResourceUrl()
	{
		String requestResourceUrl = REQUEST_RESOURCE_PREFIX + CharacterTool.utf8CodeConvertedUrlCode(downloadUrl);
		return requestResourceUrl;
	}

}
