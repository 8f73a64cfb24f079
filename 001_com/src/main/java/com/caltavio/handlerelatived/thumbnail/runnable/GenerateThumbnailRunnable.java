/*
 * Runs one generation pass of a GenerateThumbnailBase on a worker thread, choosing the file-node
 * or the local-file entry point from a work-type code fixed at construction.
 */
package com.caltavio.handlerelatived.thumbnail.runnable;

import com.caltavio.handlerelatived.thumbnail.base.GenerateThumbnailBase;

import java.lang.ref.WeakReference;

public class GenerateThumbnailRunnable implements Runnable {

	/**
	 * The generator is held only weakly, so a queued task does not keep it alive; if it has been
	 * collected, run does nothing.
	 */
	protected WeakReference<GenerateThumbnailBase> mGenerateHandle = null;
	
	protected int mWorkType = THREAD_WORK_TYPE_THUMBNAIL_PROCESS_FOR_FILENODE;
	
	public static final int THREAD_WORK_TYPE_THUMBNAIL_PROCESS_FOR_FILENODE = 1;
	/**
	 * This value is 2; run ignores any work type other than 1 or 2.
	 */
	public static final int THREAD_WORK_TYPE_THUMBNAIL_PROCESS_FOR_LOCALFILE = THREAD_WORK_TYPE_THUMBNAIL_PROCESS_FOR_FILENODE + 1;
	
	public GenerateThumbnailRunnable(GenerateThumbnailBase generateHandle, int workType)
	{
		mGenerateHandle = new WeakReference<GenerateThumbnailBase>(generateHandle);
		mWorkType = workType;
	}
	
	@Override
	public void run() {
		if(mGenerateHandle != null && mGenerateHandle.get() != null)
		{
			if(mWorkType == THREAD_WORK_TYPE_THUMBNAIL_PROCESS_FOR_FILENODE)
			{
				mGenerateHandle.get().startGenerateThumbnailForFileNode();
			}
			else if(mWorkType == THREAD_WORK_TYPE_THUMBNAIL_PROCESS_FOR_LOCALFILE)
			{
				mGenerateHandle.get().startGenerateThumbnailForLocalFile();
			}
			
		}
	}
}
