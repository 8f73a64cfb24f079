/*
 * Runs a request's insideTheadAcceptResource on the thread it is given. It holds the request
 * weakly, so a request that is no longer referenced is skipped and no callback fires.
 */
package com.caltavio.handlerelatived.videoresource;

import java.lang.ref.WeakReference;

public class ResourceRequestRunnable implements Runnable
{
	private WeakReference<AbstractResourceRequest> aWeakReference;
	
	public ResourceRequestRunnable(AbstractResourceRequest aRequest)
	{
		aWeakReference = new WeakReference<AbstractResourceRequest>(aRequest);
	}
	
	@Override
	public void run()
	{
		AbstractResourceRequest request = aWeakReference.get();
		if (request != null)
		{
			request.insideTheadAcceptResource();
		}
	}

}
