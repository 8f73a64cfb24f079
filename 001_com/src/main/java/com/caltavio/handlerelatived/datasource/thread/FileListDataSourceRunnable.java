/*
 * Wraps one file-list request as a Runnable. A constructor records a work-type code and, where
 * needed, a folder path and a name; run() later calls the matching query, paging, search, delete
 * or rename method on the data source handle. The handle is held only weakly, so run() does
 * nothing once it is gone. Begin-search, get-search and end-search are separate jobs, each queued
 * as its own runnable.
 */
package com.caltavio.handlerelatived.datasource.thread;

import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.lang.ref.WeakReference;

public class FileListDataSourceRunnable implements Runnable
{
	/**
	 * Work-type codes for mWorkType. run() checks them one after another, and a code with no
	 * matching branch makes run() do nothing.
	 */
	public static final int THREAD_WORK_TYPE_QUEST_ROOT_LIST = 1;
	public static final int THREAD_WORK_TYPE_QUEST_ROOT_PATH = 2;
	public static final int THREAD_WORK_TYPE_QUEST_FOLDER_PATH = 3;
	public static final int THREAD_WORK_TYPE_QUEST_NEXT_PAGE = 4;
	public static final int THREAD_WORK_TYPE_UPDATE_TRANSFER_TASK = 5;
	public static final int THREAD_WORK_TYPE_BEGIN_SEARCH_FILE = 6;
	public static final int THREAD_WORK_TYPE_GET_SEARCH_FILE = 7;
	public static final int THREAD_WORK_TYPE_END_SEARCH_FILE = 8;	
	public static final int THREAD_WORK_TYPE_DELETE_FILE = 9;
	public static final int THREAD_WORK_TYPE_RENAME_FILE = 10;
	
	/**
	 * Weak so a queued job does not keep the handle alive; run() does nothing once the handle has
	 * been collected.
	 */
	protected WeakReference<FileListDataSourceHandle> mFileListDataSourceHandle;
	/**
	 * Folder passed to the root, folder and begin-search calls; it stays null when the
	 * two-argument constructor is used.
	 */
	protected String mFolderPath;
	/**
	 * Second argument to the begin-search call and the only argument to the rename call.
	 */
	protected String name;
	protected int mWorkType;
	private int sortType;

	/*
	 * 功能：构造函数
	 */
	public FileListDataSourceRunnable(FileListDataSourceHandle aFileListDataSourceHandle, int aWrokType)
	{
		mFileListDataSourceHandle = new WeakReference<FileListDataSourceHandle>(aFileListDataSourceHandle);
		mWorkType = aWrokType;
	}
	
	/*
	 * 功能：构造函数
	 */
	public FileListDataSourceRunnable(FileListDataSourceHandle aFileListDataSourceHandlee, int aWrokType, String folderPath)
	{
		mFileListDataSourceHandle = new WeakReference<FileListDataSourceHandle>(aFileListDataSourceHandlee);
		mWorkType = aWrokType;
		mFolderPath = folderPath;
		// With no separate name given, the folder path doubles as the name, so a rename job built
		// here passes the path as the new name.
		this.name = folderPath;
	}
	
	/*
	 * 功能：构造函数
	 */
	public FileListDataSourceRunnable(FileListDataSourceHandle aFileListDataSourceHandlee, int aWrokType, String folderPath,
			String name)
	{
		mFileListDataSourceHandle = new WeakReference<FileListDataSourceHandle>(aFileListDataSourceHandlee);
		mWorkType = aWrokType;
		mFolderPath = folderPath;
		this.name = name;
	}
	
	/*
	 * 功能：运行线程任务
	 */
	public void run()
	{
		// Taking one strong reference keeps the handle reachable for the whole dispatch below.
		FileListDataSourceHandle handle = mFileListDataSourceHandle.get();
		if (handle == null)
		{
			return;
		}
		if (mWorkType == THREAD_WORK_TYPE_QUEST_ROOT_LIST)
		{
			handle.queryRootFolderList();
		}
		else if (mWorkType == THREAD_WORK_TYPE_QUEST_ROOT_PATH)
		{
			handle.queryFileListForRootFolder(mFolderPath);
		}
		else if (mWorkType == THREAD_WORK_TYPE_QUEST_FOLDER_PATH)
		{
			handle.queryFileListForFolderPath(mFolderPath);
		}
		else if (mWorkType == THREAD_WORK_TYPE_QUEST_NEXT_PAGE)
		{
			handle.queryFileListForNextPage();
		}
		else if(mWorkType == THREAD_WORK_TYPE_BEGIN_SEARCH_FILE){
			handle.beginSearchFileListForPath(mFolderPath, name);
		}
		else if (mWorkType == THREAD_WORK_TYPE_GET_SEARCH_FILE)
		{
			try {
				// The get-search job waits 1.5 seconds before fetching; if interrupted, it logs
				// the exception and fetches anyway.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				LogSH.writeMsg(e);
			}
			handle.getSearchFileListForPath();
		}
		else if(mWorkType == THREAD_WORK_TYPE_END_SEARCH_FILE)
		{
			handle.endSearchFileListForPath();
		}		
		else if(mWorkType ==THREAD_WORK_TYPE_DELETE_FILE)
		{
			handle.deleteData();
		}
		else if(mWorkType == THREAD_WORK_TYPE_RENAME_FILE)
		{
			handle.renameData(name);
		}
	}
}
