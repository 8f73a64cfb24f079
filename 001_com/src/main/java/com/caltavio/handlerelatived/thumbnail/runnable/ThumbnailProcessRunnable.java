/*
 * Calls beginThumbImageHandle on a ThumbnailProcessInstanceBase from a worker thread, reaching it
 * only through a weak reference so the task does not keep it alive.
 */
package com.caltavio.handlerelatived.thumbnail.runnable;

import com.caltavio.handlerelatived.thumbnail.ThumbnailProcessInstanceBase;

import java.lang.ref.WeakReference;

public class ThumbnailProcessRunnable implements Runnable {

	protected WeakReference<ThumbnailProcessInstanceBase> mParserHandle = null;
	
	public ThumbnailProcessRunnable(ThumbnailProcessInstanceBase parserHandle)
	{
		mParserHandle = new WeakReference<ThumbnailProcessInstanceBase>(parserHandle);
	}
	
	@Override
	public void run() {
		mParserHandle.get().beginThumbImageHandle();
	}
}
