/*
 * Holds the browsing state of a file list around a FileNodeArrayManage: root path, current path, a
 * status code, search folder and keyword, sort type and a completion flag. The public query and
 * search methods take mNodeArrayReadLock and update that state. They then pass the current path to
 * the manager and call a protected accept hook before releasing the lock. The hooks and the
 * delete, rename and sync methods have empty bodies here. beginSearchFileListForPath has to run
 * before getSearchFileListForPath or endSearchFileListForPath, because only it stores the search
 * folder and keyword those two reuse.
 */
package com.caltavio.handlerelatived.datasource;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.iface.ICommandCallback;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.sort.ShowSortStyle;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.explorer.datasource.webdavcmd.FileListWebDavCommandHandle;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileListDataSourceHandle {
	/**
	 * Values for curPathStatus; within this class the query methods assign 1 to 5, and 6 to 10
	 * arrive only through setCurPathStatus.
	 */
	public final static int CURRENT_FOLDER_STATUS_ROOT_LIST = 1;
	public final static int CURRENT_FOLDER_STATUS_ROOT_PATH = 2;
	public final static int CURRENT_FOLDER_STATUS_NEXT_PAGE = 3;
	public final static int CURRENT_FOLDER_STATUS_CHILD_PATH = 4;
	public final static int CURRENT_FOLDER_STATUS_SEARCH_PATH = 5;
	public final static int CURRENT_FOLDER_STATUS_SELECT= 6;
	
	public final static int CURRENT_FOLDER_STATUS_BAIDU_CLOUD_PATH=7;
	
	public final static int CURRENT_FOLDER_STATUS_DROPBOX_CLOUD_PATH=8;
	
	public final static int CURRENT_FOLDER_STATUS_BAIDU_CLOUD_ROOT_PATH=9;
	
	public final static int CURRENT_FOLDER_STATUS_DROPBOX_CLOUD_ROOT_PATH=10;
	
	protected String currentDiskName;                
	//是否需要分页数据
	protected boolean isNeedPage = false;
	
	//是否返回成功数据
	public final static int RESULT_SUCCESS = 0;
	public final static int RESULT_FAIL = 1;
	
	//是否已请求到所有数据
	private boolean isComplete = false;
	
	public String beforePath = ""; // 当前的访问路径的上一级；
	
	protected String rootFolderPath;
	protected IDataSourceHandleCallBack idatafinishCallBack;
	protected ICommandCallback iCommandCallback;
	protected FileNodeArrayManage mFileNodeArrayManage;
	protected String curFolderPath;
	/**
	 * A ReentrantLock, so an accept hook that calls another query method on the same thread does
	 * not block itself. clearPropertyInfo sets it to null, after which queryFileListForFolderPath
	 * and getSearchFileListForPath return without doing anything.
	 */
	protected Lock mNodeArrayReadLock;
	/**
	 * The constructor copies this default into the static ShowSortStyle.SHOW_SORT_TYPE;
	 * setSortType later changes only this field.
	 */
	protected int sortType=204;
	
	private boolean mIsSearchFile = false;
	
	protected int curPathStatus=CURRENT_FOLDER_STATUS_ROOT_LIST;
	
	protected boolean mNeedUpdateTransferTask=true;
	
	/**
	 * Assigned only by beginSearchFileListForPath when it gets a non-empty folder, so a later
	 * begin with null or "" keeps the earlier search folder.
	 */
	protected String curSearchFolderPath;
	protected String curSearchKeyWord;
	protected List<FileNode> deleteFailArray;
	
	/**
	 * Starts null and changes only through setWebDavCommandHandle.
	 */
	protected FileListWebDavCommandHandle webDavCommandHandle=null;

	/**
	 * Page sizes that getPageCount picks from the registration status.
	 */
	public static final int LOCAL_NETWORK_PAGE_SHOW_COUNT  = 200;
	public static final int REMOTE_NETWORK_PAGE_SHOW_COUNT = 60;
	
	/**
	 * ShowSortStyle fields are static, so building any instance resets the shared display sort to
	 * this class's defaults.
	 */
	public FileListDataSourceHandle(IDataSourceHandleCallBack idataFinishCallBack, boolean isNeedPage) {
		super();
		this.idatafinishCallBack=idataFinishCallBack;
		this.isNeedPage=isNeedPage;
		
		mNodeArrayReadLock=new ReentrantLock();
		mFileNodeArrayManage=new FileNodeArrayManage();
		//但进来时，初始化显示排序方式 为默认
		ShowSortStyle.SHOW_SORT_TYPE=this.sortType;
		ShowSortStyle.SHOW_Style=101;
		 // Starts as a callback that ignores its state, rather than null.
		 iCommandCallback=new ICommandCallback() {
			
			@Override
			public void callback(int exeState) {
			}
		};
	}
	
	/**
	 * Releases the manager's data and drops the lock and the manager; afterwards
	 * getFileNodeArrayManage returns null and the guarded query methods do nothing.
	 */
	public void clearPropertyInfo(){
		if(this.mFileNodeArrayManage!=null){
			   mFileNodeArrayManage.clearPropertyInfo();
	    	}
		
		mNodeArrayReadLock=null;
		mFileNodeArrayManage=null;
		rootFolderPath=null;
		curFolderPath=null;
		
	}
	
	
	/**
	 * Both paths become empty strings before the hook runs, so getCurFolderPath reads "" while the
	 * root list is shown.
	 */
	public void queryRootFolderList() {
		mNodeArrayReadLock.lock();
		this.rootFolderPath="";
		this.curFolderPath="";
		this.curPathStatus=CURRENT_FOLDER_STATUS_ROOT_LIST;
		this.mFileNodeArrayManage.setCurFolderPath(this.curFolderPath);
		acceptRootFolderList();
		if (mNodeArrayReadLock != null) {
			mNodeArrayReadLock.unlock();
		}
		
	}

	public void queryFileListForRootFolder(String rootFolderPath) {
		if (mNodeArrayReadLock != null) {
			mNodeArrayReadLock.lock();
		}
		this.rootFolderPath=rootFolderPath;
		// Root and current path start equal; later child navigation changes only curFolderPath.
		this.curFolderPath=rootFolderPath;
		this.curPathStatus=CURRENT_FOLDER_STATUS_ROOT_PATH;
		this.mFileNodeArrayManage.setCurFolderPath(this.curFolderPath);
		acceptFileListForFolderPath(rootFolderPath);
		if (mNodeArrayReadLock != null) {
			mNodeArrayReadLock.unlock();
		}
	}

	public void queryFileListForFolderPath(String folderPath) {
		if (mNodeArrayReadLock != null) {
			mNodeArrayReadLock.lock();
			// A null folder keeps the previous current path for the manager, but the hook still
			// receives the null argument.
			if(folderPath!=null){
				this.curFolderPath = folderPath;
			}
			this.curPathStatus=CURRENT_FOLDER_STATUS_CHILD_PATH;
			this.mFileNodeArrayManage.setCurFolderPath(this.curFolderPath);
			acceptFileListForFolderPath(folderPath);
			mNodeArrayReadLock.unlock();
		}
	}
	
	/**
	 * Reloads the current folder with status 3 and leaves the manager's folder path as the last
	 * navigation set it.
	 */
	public void queryFileListForNextPage() {
		mNodeArrayReadLock.lock();
		this.curPathStatus=CURRENT_FOLDER_STATUS_NEXT_PAGE;
		acceptFileListForFolderPath(this.curFolderPath);
		mNodeArrayReadLock.unlock();
	}
	
	
	public void beginSearchFileListForPath(String folderPath,String keyword){
		mNodeArrayReadLock.lock();
		// For example, after a search under "/a" and then navigating to "/b", calling this with ""
		// passes "/b" to the begin hook, while getSearch and endSearch still use "/a".
		if(folderPath!=null&&!folderPath.equals("")){
			this.curSearchFolderPath = folderPath;
			this.curFolderPath=this.curSearchFolderPath;
		}
		this.curPathStatus=CURRENT_FOLDER_STATUS_SEARCH_PATH;
    	// The keyword is stored converted by UtilTools.urlEncodeIncludingSlash, so later search calls reuse
    	// that converted form.
    	this.curSearchKeyWord=UtilTools.urlEncodeIncludingSlash(keyword);
    	acceptBeginSearchFile(this.curFolderPath,this.curSearchKeyWord);
    	mNodeArrayReadLock.unlock();
	}

	
	
	
	/**
	 * Reuses the folder and keyword stored by beginSearchFileListForPath and marks this handle as
	 * searching; before any begin call both values are null.
	 */
	public void getSearchFileListForPath(){
		if(mNodeArrayReadLock!=null){
		  mNodeArrayReadLock.lock();
		  this.mIsSearchFile=true;
		   this.curPathStatus=CURRENT_FOLDER_STATUS_SEARCH_PATH;
		   acceptSearchFile(this.curSearchFolderPath,this.curSearchKeyWord);
			   
			   mNodeArrayReadLock.unlock();
		}
			
		
   }


	
	/**
	 * Passes the stored search folder and keyword to the end hook; the status stays 5.
	 */
	public void endSearchFileListForPath(){
				mNodeArrayReadLock.lock();
				this.curPathStatus=CURRENT_FOLDER_STATUS_SEARCH_PATH;
				acceptEndSearchFile(this.curSearchFolderPath,this.curSearchKeyWord);
				mNodeArrayReadLock.unlock();
			
				
	}
	
	public void deleteData(){
	}

	public void renameData(String newName) {	
	}
	
	
	/**
	 * This method and the delete and rename methods above have empty bodies here.
	 */
	public void syncFileListToFileNodeArray(){
		
	}
	
	public void syncDiskInfoToFileNodeArray(List<DiskPartInfoList> diskInfoLists){
		
	}
	
	/**
	 * Called by the query and search methods between taking and releasing mNodeArrayReadLock; each
	 * body is empty here.
	 */
	protected void acceptBeginSearchFile(String folderPath,String keyword){}
	protected void acceptSearchFile(String folderPath,String keyword){}
	protected void acceptRootFolderList(){}
	protected void acceptFileListForFolderPath(String filePath){}
	protected void acceptEndSearchFile(String folderPath,String keyword){}
	
	/**
	 * @return the mFileNodeArrayManage
	 */
	public FileNodeArrayManage getFileNodeArrayManage() {
		return mFileNodeArrayManage;
	}

	/**
	 * @param mFileNodeArrayManage the mFileNodeArrayManage to set
	 */
	public void setFileNodeArrayManage(FileNodeArrayManage mFileNodeArrayManage) {
		this.mFileNodeArrayManage = mFileNodeArrayManage;
	}

	/**
	 * @return the rootFolderPath
	 */
	public String getRootFolderPath() {
		return rootFolderPath;
	}

	/**
	 * @param rootFolderPath the rootFolderPath to set
	 */
	public void setRootFolderPath(String rootFolderPath) {
		this.rootFolderPath = rootFolderPath;
	}

	/**
	 * @return the curFolderPath
	 */
	public String getCurFolderPath() {
		return curFolderPath;
	}

	/**
	 * @param curFolderPath the curFolderPath to set
	 */
	public void setCurFolderPath(String curFolderPath) {
		this.curFolderPath = curFolderPath;
	}
	
	public int getCurPathStatus(){
		return this.curPathStatus;
	}
	
	public void setCurPathStatus(int status) {
		this.curPathStatus=status;
	}

     public void setmNeedUpdateTransferTask(boolean need){
		this.mNeedUpdateTransferTask=need;
	}
	
	public String getCurSearchFile(){
		return this.curSearchFolderPath;
	}
	public String getCurSearchKeyWord() {
		return this.curSearchKeyWord;
	}
	
	public boolean isDataComplete() {
		return isComplete;
	}
	public void setComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}


	public String getCurrentDiskName() {
		return currentDiskName;
	}

	public void setCurrentDiskName(String currentDiskName) {
		this.currentDiskName = currentDiskName;
	}
	
	/**
	 * Reads the registration status from the singleton: 1 gives 200, 2 gives 60, and any other
	 * value gives 0.
	 */
	protected int getPageCount(){
		 
		 int pageCount = 0;
		 if(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 1) {
			 pageCount = LOCAL_NETWORK_PAGE_SHOW_COUNT;
		 } else if(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 2) {
			 pageCount = REMOTE_NETWORK_PAGE_SHOW_COUNT;
		 }
		 
		 return pageCount;
	}

	/**
	 * @return the deleteFailArray
	 */
	public List<FileNode> getDeleteFailArray() {
		return deleteFailArray;
	}

	/**
	 * @return the webDavCommandHandle
	 */
	public FileListWebDavCommandHandle getWebDavCommandHandle() {
		return webDavCommandHandle;
	}

	/**
	 * @param webDavCommandHandle the webDavCommandHandle to set
	 */
	public void setWebDavCommandHandle(FileListWebDavCommandHandle webDavCommandHandle) {
		this.webDavCommandHandle = webDavCommandHandle;
	}
	
}
