/*
 * Receives the outcome of each request; DATA_TIMEOUR covers both network and parse failures.
 */
package com.caltavio.handlerelatived.videoresource;

public interface VideoResourceRequestCallback
{
	public enum RequestStatus 
	{ 
		SUCCESS, DATA_TIMEOUR
	}
	
	public void requestCallback(AbstractResourceRequest aRequest, RequestStatus requestStatus);
}
