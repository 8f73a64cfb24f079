/*
 * Checks on a background thread whether a fixed web address is reachable and passes the boolean to
 * a callback. startCheckInternet stores the callback in the shared singleton, replacing any
 * earlier one, then starts a thread whose runnable calls checkInternetIsAvaible. The callback
 * therefore runs on that worker thread.
 */
package com.caltavio.handlerelatived.videoresource;

import com.caltavio.common.utils.UtilTools;

import java.lang.ref.WeakReference;

public class CheckInternetInstance
{
	private static final CheckInternetInstance instance = new CheckInternetInstance();
	private InternetCallback internetCallback;
	
	private CheckInternetInstance()
	{
				
	}
	
	public static CheckInternetInstance getInstance()
	{
		return instance;
	}
	
	public void startCheckInternet(InternetCallback internetCallback)
	{
		this.internetCallback = internetCallback;
		
		CheckInternetIsAvaibleRunnable cAvaibleRunnable = new CheckInternetIsAvaibleRunnable(this);
		Thread thread = new Thread(cAvaibleRunnable);
		thread.start();
	}
	
	public interface InternetCallback
	{
		public void callback(boolean isAvailable);
	}

	private void checkInternetIsAvaible()
	{
		boolean internetIsAvaible = UtilTools.checkURLIsAvaible("http://www.baidu.com");
		if(null != internetCallback)
		{
			internetCallback.callback(internetIsAvaible);
		}
	}
	
	private class CheckInternetIsAvaibleRunnable implements Runnable
	{
		private WeakReference<CheckInternetInstance> weakReference;
		public CheckInternetIsAvaibleRunnable(CheckInternetInstance mainView)
		{
			weakReference = new WeakReference<CheckInternetInstance>(mainView);
		}

		@Override
		public void run()
		{
			// The static instance field keeps the singleton reachable, so get() does not return
			// null here.
			weakReference.get().checkInternetIsAvaible();
		}

	}
}
