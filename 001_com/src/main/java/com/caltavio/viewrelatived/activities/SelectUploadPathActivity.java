/*
 * Lets the user browse folders on a device and return one of them as the upload destination,
 * passing both path and display name back to the caller with result code 101. Each listing runs on
 * a new thread as a FileListDataSourceRunnable over the shared filelistDataSourceHandle. Results
 * come back through iDataSourceHandleCallBack, which posts a message to updataUIHandler, and the
 * handler then refreshes the list, title and buttons. currentDirectoryHierarchy tracks depth: it
 * rises when a folder or disk is opened and falls on back, and back at level 1 closes the
 * activity. Folder creation goes through wifiDiskWebDavJNIDaoImpl, with this activity receiving
 * the result through its recallHandle methods.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.MyLog;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerDeviceDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.sendcommandrelated.devicecommand.WifiDiskWebDavJNIDaoImpl;
import com.caltavio.transfer.view.SelectFileListAdapter;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.dialog.SelectCreateFolderDialog;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.util.HashMap;
import java.util.Map;

public class SelectUploadPathActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, IRecallHandle {

	private static final String TAG = "SelectUploadPathActivity";
	// 界面定义使用的,遮掩层
	private Dialog lockScreenDialog;
	private View backPreviousView;
	private View emptyView;
	private View loadingView;
	private View errorView;
	private ListView showContentListView;
	private Button uploadMakeFolderBtn;
	private Button uploadBtn;
	private TextView toolbarTittleTv;
	private TextView toolbarCancelTv;
	
	/**
	 * Sends the folder-creation command; its outcome arrives in recallHandleSuccess,
	 * recallHandleError or recallHandleException of this activity, passed as the IRecallHandle.
	 */
	private WifiDiskWebDavJNIDaoImpl wifiDiskWebDavJNIDaoImpl;
	// FileListDataSourceHandle，主要功能是获取并且发送文件列表，并且管理保存数据
	private FileListDataSourceHandle filelistDataSourceHandle;
	// 每当操作数据结果返回时，会在该接口，被回调，而回调函数中的执行结果由FileNodeArrayManage决定
	protected IDataSourceHandleCallBack iDataSourceHandleCallBack;
	
	// 数据列表适配器
	private SelectFileListAdapter mSelectFileListAdapter;
	// 当前单击的子项
	private FileNode currentFileNode;
	
	/**
	 * showRelativedView makes exactly one of the four matching views visible and hides the other
	 * three.
	 */
	private enum ViewStatus {
		ListView, Loading, EmptyView,Error
	}
	
	/************ 数据更新信号值，HANDLER_MESSAGE_UPDATA_DATA是调用完数据后，返回的数据值，此时控制界面显示错误页面 *****/
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED = 240;
	/**
	 * handlerDataCallback writes these two codes into msg.what, and updataUIHandler maps each back
	 * to handlerMsgUpdataUI.
	 */
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS = 255;
	/**
	 * Private codes posted by the create-folder callbacks; both success and failure first dismiss
	 * the lock-screen dialog, then show a toast.
	 */
	private static final int HANDLER_MSG_DIMISSDIALOG = 241;
	private static final int HANDLER_MSG_CREATE_FOLDER_SUCCESS = 242;
	private static final int HANDLER_MSG_CREATE_FOLDER_FAILED = 243;
	
	/**
	 * Maps a node's path to its file name, filled only from listings whose path status is 1. It
	 * supplies the toolbar title and the returned upload_path_name for paths that are raw device
	 * paths.
	 */
	private Map<String, String> fileNodeMaps = new HashMap<String, String>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_upload_path);
		initUI();
		initDataOject();
		// The order matters: initDataOject sets the adapter on the ListView that initUI finds, and
		// startGetFileListData needs the data handle that initDataOject builds.
		startGetFileListData();
	}
	
	public void finish(){
		super.finish();
	}
	
	/**
	 * 初始化界面内的控件；（初始化界面元素在前）
	 */
	private void initUI() {
		backPreviousView = findViewById(R.id.directory_topbar_back_rl);
		backPreviousView.setOnClickListener(this);
		toolbarTittleTv = (TextView)findViewById(R.id.select_upload_toptoolbar_title_tv);
		toolbarTittleTv.setSelected(true);
		toolbarTittleTv.setText(R.string.App_Name);
		toolbarCancelTv = (TextView)findViewById(R.id.select_cancel_btn);
		toolbarCancelTv.setOnClickListener(this);

		showContentListView = (ListView) findViewById(R.id.select_upload_path_lsitview);
		emptyView = findViewById(R.id.empty_view);
		loadingView = findViewById(R.id.check_version_loading);
		errorView = findViewById(R.id.error_view);
		uploadMakeFolderBtn = (Button)findViewById(R.id.upload_make_folder_btn);
		uploadBtn = (Button)findViewById(R.id.upload_path_button);
		showRelativedView(ViewStatus.Loading);
	}
	
	/**
	 * 初始化Activity上使用的数据源文件;（初始化对象在后）
	 */
	private void initDataOject() {
		// Must run first, because the callback object is passed into the data handle's constructor
		// on the next line.
		initRecallDataInterfaces();
		// 初始化数据源对象
		filelistDataSourceHandle = new ExplorerDeviceDataSourceHandle(iDataSourceHandleCallBack, false);
		// 初始化数据适配器
		mSelectFileListAdapter = new SelectFileListAdapter(this, filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray(),
				updataUIHandler, false,null);
		// The adapter wraps the handle's own FileNodeArray list, so syncFileListToFileNodeArray
		// followed by notifyDataSetChanged is enough to refresh it.
		showContentListView.setAdapter(mSelectFileListAdapter);
		showContentListView.setOnItemClickListener(this);
		wifiDiskWebDavJNIDaoImpl = new WifiDiskWebDavJNIDaoImpl();
	}
	
	private void startGetFileListData() {
		// 默认路径从第1级目录开始（缺省值）
		currentDirectoryHierarchy += 1;
		requestRootDirectoryList();
	}

	// 当前目录的层级，开始是0级目录，再按过程功能自动增加，为1时返回会关闭本Activity
	private int currentDirectoryHierarchy = 0;

	// 控件数据返回，进行数据处理时，被回调的函数
	protected void initRecallDataInterfaces() {
		iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {
			@Override
			public void finishAcceptDataHandle(int isCatchData) {
				// Forwards the result code to handlerDataCallback, which posts it to
				// updataUIHandler so the view changes run on the handler's thread.
				handlerDataCallback(isCatchData);
			}
		};
	}
	
	/**
	 * 数据处理结束时由网络返回的数据执行的内容，此时可以调用界面刷新显示数据
	 */
	protected void handlerDataCallback(int isCatchData) {
		if (updataUIHandler != null) {
			// Code 0 becomes 255 (success) and 1 becomes 240 (failure). Any other code leaves what
			// at -1, which updataUIHandler ignores, so the loading view stays on screen.
			int msgBool = -1;
			Message msg = updataUIHandler.obtainMessage();
			msg.arg2 = isCatchData;
			switch (isCatchData) {
			case 0:
				msgBool = HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS;// 请求数据成功！
				break;
			case 1:
				msgBool = HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED;// 请求数据失败
				break;
			}
			msg.what = msgBool;
			updataUIHandler.sendMessage(msg);
		}
	}
	
	/***
	 * updataHanlder执行处理的内容，根据请求结果刷新界面显示<br/>
	 * @param isSuccessflag 标识网络运行成功
	 */
	protected void handlerMsgUpdataUI(int isSuccessflag) {
		// Failure, or a missing data handle, shows the error view instead of a list.
		if (isSuccessflag == HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS && filelistDataSourceHandle != null) {
			// 将数据同步到FileNodeArray
			filelistDataSourceHandle.syncFileListToFileNodeArray();
			int fileListSize = filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size();
			if (fileListSize == 0) {
				showRelativedView(ViewStatus.EmptyView);
			} else {
				showRelativedView(ViewStatus.ListView);
			}
			mSelectFileListAdapter.notifyDataSetChanged();
		} else {
			showRelativedView(ViewStatus.Error);
		}
		// 显示当前目录的名字
		if (filelistDataSourceHandle.getCurrentDiskName() != null) {
			// The title is first the URL-decoded disk name. If the current folder path was cached
			// from the top-level listing, that cached name replaces it.
			toolbarTittleTv.setText(UtilTools.getUTF8CodeInfoFromURL(filelistDataSourceHandle.getCurrentDiskName()));
			String rootPathName = fileNodeMaps.get(filelistDataSourceHandle.getCurFolderPath());
			if(rootPathName != null && !rootPathName.equals("")){
				toolbarTittleTv.setText(rootPathName);
			}
		}
		// At path status 1 both buttons are disabled, so no folder can be created and no path
		// chosen at that level. Each listed node's path and name are cached for later titles.
		if(filelistDataSourceHandle.getCurPathStatus() == 1){
			uploadMakeFolderBtn.setEnabled(false);//设为Disenable属性
			uploadBtn.setEnabled(false);
			for(FileNode fileNode : filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray()){
				fileNodeMaps.put(fileNode.getFilePath(), fileNode.getFileName());
			}
		}else{
			uploadMakeFolderBtn.setEnabled(true);
			uploadBtn.setEnabled(true);
		}
	}

	/**
	 * 显示相关的控件，其中包括ListView,加载View,以及空列表显示
	 * 
	 * @param vStatus
	 */
	private void showRelativedView(ViewStatus vStatus) {
		if (vStatus == ViewStatus.Loading) {
			loadingView.setVisibility(View.VISIBLE);
			showContentListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		} else if (vStatus == ViewStatus.ListView) {
			loadingView.setVisibility(View.GONE);
			showContentListView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
		} else if(vStatus == ViewStatus.EmptyView){
			loadingView.setVisibility(View.GONE);
			showContentListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		}else if(vStatus == ViewStatus.Error){
			loadingView.setVisibility(View.GONE);
			showContentListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 请求返回根目录下的文件
	 */
	private void requestRootDirectoryList() {
		// Mode 1 is used for the top-level list, mode 2 with a device path and mode 3 with a
		// folder path. Each request starts its own thread and no thread is joined.
		Thread th = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 1));
		th.start();
	}
	
	private void requestFolderFileList(String openPath) {
		Thread th = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 3, openPath));
		th.start();
	}
	
	private void requestRootPathFileList(String fileDevPath) {
		Thread th = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 2, fileDevPath));
		th.start();
	}
	
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.select_cancel_btn:
			finish();
			break;
		case R.id.directory_topbar_back_rl:
			backToProviousDir();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Builds the new path as the current folder path plus "/" plus the trimmed, URL-encoded name.
	 * For example, current "/a" and input " new " give "/a/" followed by the encoding of "new".
	 * The lock screen shows until a callback for task type 2115 arrives.
	 */
	public void createFolder(View view){
        new SelectCreateFolderDialog(this, new SelectCreateFolderDialog.CreateFolderCallBack() {
            @Override
            public void createFolder(String pathName) { // 在当前目录下发送新建文件夹指令，结果回调处理
                showDialog(false);
                wifiDiskWebDavJNIDaoImpl.sendMkcolFolderCommand(filelistDataSourceHandle.getCurFolderPath() + "/" + UtilTools.getURLCodeInfoFromUTF8(pathName.trim()), SelectUploadPathActivity.this);
            }
        }).show();
	}
	
	public void okButton(View view){
		// The current folder path is returned as-is. At path status 1 the button that leads here
		// is disabled.
		String uploadPath = filelistDataSourceHandle.getCurFolderPath();
		closeActivity(uploadPath);
	}
	
	// 点击每个子项是产生的效果
	@Override
	// 缺陷：当点击正在请求数据时，连续的点击，会重复发送
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked node is kept in currentFileNode before it is opened.
		currentFileNode = (FileNode) parent.getItemAtPosition(position);
		openFileNode(currentFileNode);
	}

	/**
	 * 根据FileNode的文件类型决定文件执行的操作，如果是文件夹，则执行进入文件夹操作
	 * @param fileNode 执行打开操作的的文件对象
	 */
	protected void openFileNode(FileNode fileNode) {
		// Only a folder (1) or a disk (24) is entered, so only they raise the level.
		if (fileNode.getFileTypeMarked() == 1
				|| fileNode.getFileTypeMarked() == 24) {
			// The level rises before the request is sent. A failed listing does not undo it, so
			// back still steps up one level.
			currentDirectoryHierarchy += 1;
			this.openChildFolderCommandHandle(fileNode);
		}
	}
	
	/**
	 * 打开内部的子文件夹时，需要将相应的数据保存，
	 * 然后执行发送打开文件夹文件列表指令，
	 * 如果返回成功，则显示数据列表，
	 * 返回为空，则显示暂无内容
	 * 
	 * @param fileNode 要打开的文件夹
	 */
	protected void openChildFolderCommandHandle(FileNode fileNode) {
		if (filelistDataSourceHandle != null) {
			// 根路径名
			String rootPath = filelistDataSourceHandle.getRootFolderPath();
			// 当前路径，上一次在执行请求时，已经修改成新路径
			String curPath = filelistDataSourceHandle.getCurFolderPath();
			// 当前路径状态
			int curPathStatus = filelistDataSourceHandle.getCurPathStatus();
			// 新路径，此时需要修改为打开的文件夹路径
			String openPath = curPath + "/" + fileNode.getFileName();
			filelistDataSourceHandle.setRootFolderPath(rootPath); // 相当于什么也没做
			filelistDataSourceHandle.setSortType(204);
			showRelativedView(ViewStatus.Loading);
			String diskName = "";
			// At path status 1 the entry is opened by its device path through mode 2, and its name
			// is used unchanged. Otherwise curPath "/x" and name "b" give "/x/b" through mode 3,
			// and the title name is URL-decoded.
			if (curPathStatus == 1) { // 1
				this.requestRootPathFileList(fileNode.getFileDevPath());
				diskName = fileNode.getFileName();
			} else {
				requestFolderFileList(openPath);
				diskName = UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName());
			}
			// Set before the listing returns; handlerMsgUpdataUI reads it when the result arrives
			// to set the title.
			filelistDataSourceHandle.setCurrentDiskName(diskName);
		}
	}
	
	// 处理，如果不是输入法在工作，则捕捉按键相应的键盘按键，<br/>
	// 此方法已重写基类KeyEvent.KEYCODE_BACK事件
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed and navigates up; every other key falls through to the
		// default Activity handling.
		boolean hasHandle = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: { // 返回键，返回上一级目录
			backToProviousDir();
			hasHandle = true;
		}
			break;
		}
		if (hasHandle == false) {
			// 调用系统默认的动作
			hasHandle = super.onKeyDown(keyCode, event);
		}
		return hasHandle;
	}
	
	/***
	 * 1、判断是否在最上层目录，如果currentDirectoryHierarchy == 1 则结束当前Activity;<br/>
	 * 2、获取当前路径名的前缀名，自动获取父路径并请求其文件列表，<br/>
	 * 此过程目录层级值自动减一
	 */
	private void backToProviousDir() {
		// Level 1 is the starting level set by startGetFileListData, so back there closes the
		// activity.
		if (currentDirectoryHierarchy == 1) { // 执行退回
			SelectUploadPathActivity.this.finish();
		} else { 
			String previousDir = "";
			String currentFolderPath = filelistDataSourceHandle.getCurFolderPath();
			int currentPathStatus = filelistDataSourceHandle.getCurPathStatus();
			// An empty current path leaves previousDir as "", and that value is then used for the
			// request below.
			if (!currentFolderPath.equals("")) {
				// 从当前路径截取父级文件夹目录
				previousDir = UtilTools.getPrefixSpecialFromName(currentFolderPath);
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "previousDir : " + previousDir);
			}
			String diskName = "";
			// Each branch lowers the level by one. Status 3 reloads the parent through mode 2,
			// level 2 reloads the top-level list with the app name as title, and any other case
			// reloads the parent folder through mode 3.
			if (currentPathStatus == 3) { // 3
				currentDirectoryHierarchy -= 1;
				diskName = UtilTools.getSpecialFromName(previousDir);
				requestRootPathFileList(previousDir);
			} else if (currentDirectoryHierarchy == 2) {
				currentDirectoryHierarchy -= 1;
				requestRootDirectoryList();
				diskName = getResources().getString(R.string.App_Name);
			}else{
				currentDirectoryHierarchy -= 1;
				diskName = UtilTools.getSpecialFromName(previousDir);
				requestFolderFileList(previousDir);
			}
			filelistDataSourceHandle.setCurrentDiskName(diskName);
		}
	}
	
	public void closeActivity(String uploadPath) {
		Intent intent = new Intent();
		// An exact match in fileNodeMaps gives the name directly. Otherwise the first 22
		// characters (the 21-character prefix plus one) are looked up, and the decoded rest is
		// appended. For example, "/data/UsbDisk1/Volume1/docs" gives the cached name of
		// "/data/UsbDisk1/Volume1" followed by "/docs". A path shorter than 22 characters leaves
		// the name null.
		String uploadPathName = fileNodeMaps.get(uploadPath);
		if(uploadPathName == null){
			String DIR_CHARACTER = "/data/UsbDisk1/Volume";
			if(uploadPath.length() >= DIR_CHARACTER.length() + 1){
				uploadPathName = fileNodeMaps.get(uploadPath.substring(0,DIR_CHARACTER.length() + 1));
				uploadPathName = uploadPathName + UtilTools.getUTF8CodeInfoFromURL(uploadPath.substring(DIR_CHARACTER.length() + 1));
			}
		}
		MyLog.log(TAG, "----上传路径");
        intent.putExtra("upload_path_name", uploadPathName);
        intent.putExtra("upload_path", uploadPath);
        // The caller receives result code 101 with both extras set.
        setResult(101, intent);
        finish();
	}

	/**
	 * 显示加载动画
	 */
	private void showDialog(boolean isShowTextView) {
	  // true creates the loading-style lock screen and false the plain one. Each call replaces the
	  // field with a new dialog.
	  if(isShowTextView){
	    lockScreenDialog = LockScreenDialog.createLoadingLockScreenDialog(this);
	  }else {
	    lockScreenDialog = LockScreenDialog.createLockScreenDialog(this);
    }
	  lockScreenDialog.show();
	}
	/**
	 * 关闭加载动画
	 */
	private void dismissDialog(){
	  // Only the dialog most recently stored by showDialog is dismissed.
	  if(lockScreenDialog != null ){
	    lockScreenDialog.dismiss();
	  }
	}
	
	@SuppressLint("HandlerLeak")
    private Handler updataUIHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The default dispatch runs first, then the switch on what. Unlisted codes such as -1
            // fall through and do nothing.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS:// 请求数据成功！
                    handlerMsgUpdataUI(HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS);
                    break;
                case HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED:// 请求数据失败
                    handlerMsgUpdataUI(HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED);
                    break;
                case HANDLER_MSG_CREATE_FOLDER_SUCCESS:
                	dismissDialog();
                	MyApplication.getInstance().showToast("创建文件夹成功");
                	break;
                case HANDLER_MSG_CREATE_FOLDER_FAILED:
                	dismissDialog();
                	MyApplication.getInstance().showToast("创建文件夹失败");
                	break;
            }
        }
    };

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		// Only task type 2115, the folder-creation command, is acted on. After success the current
		// folder is re-listed through mode 3 so the new folder appears.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2115) {
			updataUIHandler.sendEmptyMessage(HANDLER_MSG_CREATE_FOLDER_SUCCESS);
			requestFolderFileList(filelistDataSourceHandle.getCurFolderPath());
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
	  if (tasksend.getTaskSendInfo().getTaskTypeID() == 2115) {
	    updataUIHandler.sendEmptyMessage(HANDLER_MSG_CREATE_FOLDER_FAILED);
	  }
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {		
	  // Exceptions are reported to the user in the same way as errors.
	  recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
	}
}
