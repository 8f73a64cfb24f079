/*
 * Reports how a download ended: success carries a URL string, and failure carries nothing.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

public interface IDownloadFileProgress {
	public void downloadFileSuccess(String url);
	public void downloadFileFailed();
}
