/*
 * A folder picker that browses local storage and lets the user choose a download destination or
 * create a folder in it. Each navigation request runs on a new thread through
 * FileListDataSourceRunnable against one shared FileListDataSourceHandle. When a load finishes,
 * the handle's callback posts a message to updataUIHandler, which syncs the handle's file list
 * into the node array the adapter holds and switches between the loading, empty and list views.
 * currentDirectoryHierarchy tracks depth, so the back button knows whether to close the dialog,
 * return to the root list or go up one folder. The chosen path and close requests go out through
 * the LocalFileSelectedCallBack.
 */
package com.caltavio.transfer.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerLocalDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.dialog.SelectCreateFolderDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadToLocalSelectFileListView extends RelativeLayout implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	protected IDataSourceHandleCallBack iDataSourceHandleCallBack;
	private static final int HANDLER_MSG_DIMISSDIALOG = 241;
	private static final int HANDLER_MSG_CREATE_FOLDER_SUCCESS = 242;
	private static final int HANDLER_MSG_CREATE_FOLDER_FAILED = 243;
	/**
	 * handlerDataCallback turns the data source's result 0 into the success code and result 1 into
	 * the failure code; dispatchMessage acts only on these two codes.
	 */
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS = 255; // 消息处理成功
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED = 240; // 消息处理失败


	private ListView showContentListView; // 显示文件列表的listview
	/**
	 * Maps a folder path to a display name. When an entry is present and non-empty, it replaces
	 * the disk name in the title after a load.
	 */
	private Map<String, String> fileNodeMaps = new HashMap<String, String>(); // 根目录名称

	private  FileListDataSourceHandle filelistDataSourceHandle; // 真正异步传输数据控制类

	private FileNode currentFileNode; // 当前操作的文件节点

	/**
	 * 1 at the root device list, +1 for each folder opened, −1 for each back step taken below the
	 * root.
	 */
	private int currentDirectoryHierarchy = 0; // 当前目录层级

	private SelectFileListAdapter mSelectFileListAdapter;
	private Dialog lockScreenDialog;
	private View backPreviousView; // 顶部标题栏后退按钮
	private TextView toolbarTittleTv, toolbarCancelTv; // 显示文件/文件夹名称控件，取消按钮控件

	private Button uploadMakeFolderBtn, uploadBtn; // 底部功能按钮
	private Context mContext;

	private DownloadSelectLocalFileDialog.LocalFileSelectedCallBack mFileSelectedCallBack;


	private View emptyView,loadingView; // 空视图，正在加载视图

	/**
	 * Builds no UI and loads nothing; only the callback constructor calls initUI, initDataOject
	 * and startGetFileListData.
	 */
	public DownloadToLocalSelectFileListView(Context context) {
		super(context);
		this.mContext = context;
	}

	public DownloadToLocalSelectFileListView(Context context,DownloadSelectLocalFileDialog.LocalFileSelectedCallBack callback) {
		super(context);
		this.mContext = context;
		this.mFileSelectedCallBack = callback;
		// Order matters: initUI must create the list and status views before initDataOject
		// attaches the adapter, and both must exist before the first load result is handled.
		initUI();
		initDataOject();
		startGetFileListData();
	}

	private void initUI() {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mRelativeLayout = inflater.inflate(
				R.layout.downloadfile_select_local_file_dialog, null);
		backPreviousView = mRelativeLayout
				.findViewById(R.id.directory_topbar_back_rl);
		backPreviousView.setOnClickListener(this);
		toolbarTittleTv = (TextView) mRelativeLayout
				.findViewById(R.id.select_download_toptoolbar_title_tv);
		toolbarTittleTv.setSelected(true);
		toolbarTittleTv.setText(R.string.file_downto);
		toolbarCancelTv = (TextView) mRelativeLayout
				.findViewById(R.id.select_cancel_btn);
		toolbarCancelTv.setOnClickListener(this);
		showContentListView = (ListView) mRelativeLayout
				.findViewById(R.id.download_select_file_lv);
		
		emptyView = mRelativeLayout.findViewById(R.id.empty_view);
		loadingView = mRelativeLayout.findViewById(R.id.check_version_loading);

		uploadMakeFolderBtn = (Button) mRelativeLayout
					.findViewById(R.id.download_make_folder_btn);
		uploadBtn = (Button) mRelativeLayout
				.findViewById(R.id.download_path_button);
		uploadMakeFolderBtn.setOnClickListener(this);
		uploadBtn.setOnClickListener(this);
		// Starts in the loading state; the first load result switches to the list view or the
		// empty view.
		showRelativedView(ViewStatus.Loading);
		addView(mRelativeLayout);
	}

	private void initDataOject() {
		initRecallDataInterfaces();
		filelistDataSourceHandle = new ExplorerLocalDataSourceHandle(
						iDataSourceHandleCallBack, false);
		// The adapter gets the node array owned by the handle. Later loads refresh it through
		// syncFileListToFileNodeArray followed by notifyDataSetChanged, with no new adapter.
		mSelectFileListAdapter = new SelectFileListAdapter(mContext,
				filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray(),
				updataUIHandler, false, null);

		showContentListView.setAdapter(mSelectFileListAdapter);
		// listview点击事件
		showContentListView.setOnItemClickListener(this);

	}

	private void startGetFileListData(){
		// Depth goes from 0 to 1 for the root device list, the level at which the back button
		// closes the dialog.
		currentDirectoryHierarchy++;
		requestRootDirectoryList();
	}
	
	protected void initRecallDataInterfaces() {
		// The result is forwarded as a Message and not acted on here, so view updates run on
		// updataUIHandler's thread.
		iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {

			@Override
			public void finishAcceptDataHandle(int result) {
				handlerDataCallback(result);
			}
		};

	}

	/**
	 * 异步请求处理数据回调入口
	 * 
	 * @param result
	 *            异步执行结果，
	 * 
	 */
	protected void handlerDataCallback(int result) {
		if (updataUIHandler != null) {
			// Any result other than 0 or 1 leaves what at −1, which dispatchMessage matches to no
			// case, so the views stay as they were. The raw result is also carried in arg2.
			int what = -1;
			Message msg = updataUIHandler.obtainMessage();
			msg.arg2 = result;
			switch (result) {
			case 0: // 数据同步完成
				what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS;
				break;
			case 1: // 数据同步失败
				what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED;
				break;
			}
			msg.what = what;
			updataUIHandler.sendMessage(msg);
		}
	}

	protected void handlerMessageUpdata(int isSuccessflag) {
		// Only the success code, with a handle present, syncs and redraws the list; e.g. 0 nodes
		// after the sync shows the empty view. Any other code takes the ErrorView branch.
		if(isSuccessflag==HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS&&filelistDataSourceHandle!=null){
			filelistDataSourceHandle.syncFileListToFileNodeArray();
			int size = filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size();
			if (size==0) {
				showRelativedView(ViewStatus.EmptyView);
			}else {
				showRelativedView(ViewStatus.ListView);
			}
			mSelectFileListAdapter.notifyDataSetChanged();
		}else{
			showRelativedView(ViewStatus.ErrorView);
		}
		
		// Title order: the disk name decoded with getUTF8CodeInfoFromURL, then a non-empty
		// fileNodeMaps entry for the current path, then the fixed file_downto title when the path
		// status is 1.
		if (filelistDataSourceHandle.getCurrentDiskName() != null) {
			toolbarTittleTv.setText(UtilTools.getUTF8CodeInfoFromURL(filelistDataSourceHandle.getCurrentDiskName()));
			String rootPathName = fileNodeMaps.get(filelistDataSourceHandle
					.getCurFolderPath());
			if (rootPathName != null && !rootPathName.equals("")) {
				toolbarTittleTv.setText(rootPathName);
			}
		}

		// At path status 1 both the create-folder and choose-path buttons are disabled; any other
		// status enables them again.
		if (filelistDataSourceHandle.getCurPathStatus() == 1) { // 设备列表
			uploadMakeFolderBtn.setEnabled(false);
			uploadBtn.setEnabled(false);
			toolbarTittleTv.setText(R.string.file_downto);
		} else {
			uploadMakeFolderBtn.setEnabled(true);
			uploadBtn.setEnabled(true);
		}
	}

	
	/**
	 * Each of the three handled states makes exactly one of the loading view, list and empty view
	 * visible.
	 */
	private void showRelativedView(ViewStatus vStatus){
		if (vStatus==ViewStatus.Loading) {
			this.loadingView.setVisibility(View.VISIBLE);
			this.showContentListView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.GONE);
		} else if (vStatus==ViewStatus.ListView) {
			this.loadingView.setVisibility(View.GONE);
			this.showContentListView.setVisibility(View.VISIBLE);
			this.emptyView.setVisibility(View.GONE);
		} else if (vStatus==ViewStatus.EmptyView) {
			this.loadingView.setVisibility(View.GONE);
			this.showContentListView.setVisibility(View.GONE);
			this.emptyView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The work is done in dispatchMessage after super, whose default handleMessage does nothing
	 * here; unknown what values fall through the switch.
	 */
	private Handler updataUIHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS:
				handlerMessageUpdata(HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS);
				break;
			case HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED:
				handlerMessageUpdata(HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED);
				break;
			}
		}
	};


	/**
	 * Mode 1, with no path, loads the root list. requestRootPathFileList passes mode 2 with a
	 * device path, and requestFolderFileList passes mode 3 with a folder path; each request starts
	 * its own thread.
	 */
	private void requestRootDirectoryList() {
		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 1));
		thread.start();
		thread = null;
	}

	private void requestFolderFileList(String openPath) {
		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 3,
				openPath));
		thread.start();
		thread = null;
	}

	private void requestRootPathFileList(String fileDevPath) {
		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 2,
				fileDevPath));
		thread.start();
		thread = null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_cancel_btn:
			mFileSelectedCallBack.dismissDialog();
			break;
		case R.id.directory_topbar_back_rl:
			backToProviousDir();
			break;
		case R.id.download_make_folder_btn:
			createFolder();
			break;
		case R.id.download_path_button:
			okButton();
			break;
		default:
			break;
		}

	}

	/**
	 * On confirm, shows a lock-screen dialog and creates the folder under the current path. The
	 * current folder is reloaded only when the name did not exist yet, and the lock dialog is
	 * dismissed in both branches.
	 */
	public void createFolder() {
		SelectCreateFolderDialog folderDialog = new SelectCreateFolderDialog(mContext, new SelectCreateFolderDialog.CreateFolderCallBack() {
			@Override
			public void createFolder(String pathName) {
				showDialog(false);
				// The handle's current path goes through getInfoUTF8toStr before use as a file
				// system path, then "/" and the typed name are appended, e.g. current folder plus
				// "Movies" gives ".../Movies".
				File file = new File(UtilTools.getInfoUTF8toStr(filelistDataSourceHandle.getCurFolderPath())+"/"+pathName);
				if (!file.exists()) {
					file.mkdir();
					MyApplication.getInstance().showToast("文件创建成功");
					requestFolderFileList(filelistDataSourceHandle.getCurFolderPath());
				} else {
					MyApplication.getInstance().showToast("此文件已经存在，创建文件夹失败");
				}
				dismissDialog();
			}
		});
		folderDialog.show();

	}


	/**
	 * Reports the handle's current folder path exactly as stored, with no conversion; closing the
	 * dialog is left to the callback.
	 */
	public void okButton() {
		String downloadPath = filelistDataSourceHandle.getCurFolderPath();
		mFileSelectedCallBack.selectDownloadPath(downloadPath);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's item is cast to FileNode and kept in currentFileNode.
		currentFileNode = (FileNode) parent.getItemAtPosition(position);
		openFileNode(currentFileNode);
	}

	protected void openFileNode(FileNode fileNode) {
		// Type 1 is a folder and 24 a USB device; both open as folders, and only they raise the
		// depth.
		switch (fileNode.getFileTypeMarked()) {
		case 1: // 文件夹
		case 24: // USB设备
			currentDirectoryHierarchy++;
			openChildFolderCommandHandle(fileNode);
			break;
		default:
			break;
		}
	}

	/**
	 * Builds the child path as current path + "/" + name, e.g. "/sdcard" and "Music" give
	 * "/sdcard/Music". Sort type 204 is set and the loading view is shown before the request
	 * starts. At status 1 the node's device path is loaded and its raw name becomes the title; at
	 * other statuses the built path is loaded and the name is decoded.
	 */
	protected void openChildFolderCommandHandle(FileNode fileNode) { // 打开文件夹
		if (filelistDataSourceHandle != null) {
			String rootPath = filelistDataSourceHandle.getRootFolderPath();
			String curPath = filelistDataSourceHandle.getCurFolderPath();
			int curPathStatus = filelistDataSourceHandle.getCurPathStatus();
			String openPath = curPath + "/" + fileNode.getFileName();
			filelistDataSourceHandle.setRootFolderPath(rootPath);
			filelistDataSourceHandle.setSortType(204);
			showRelativedView(ViewStatus.Loading);
			String diskName = "";
			if (curPathStatus == 1) { // 设备列表
				requestRootPathFileList(fileNode.getFileDevPath());
				diskName = fileNode.getFileName();
			} else {
				requestFolderFileList(openPath);
				diskName = UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName());
			}
			// The disk name is stored on the handle right after the thread starts; the title reads
			// it only when the result message is handled.
			filelistDataSourceHandle.setCurrentDiskName(diskName);
		}
	}

	/**
	 * At depth 1, back closes the dialog. Otherwise getPrefixSpecialFromName gives the parent
	 * path. At status 3 the parent is loaded as a device path; at depth 2 the root list is
	 * reloaded with the app name as title; deeper levels reload the parent folder. Example: at
	 * depth 3 inside a folder, back loads the parent and depth becomes 2, and the next back loads
	 * the root list and depth becomes 1.
	 */
	private void backToProviousDir() {
		if (currentDirectoryHierarchy == 1) {
			mFileSelectedCallBack.dismissDialog();
		} else {
			String previousDir = "";
			String currentFolderPath = filelistDataSourceHandle.getCurFolderPath();
			int currentPathStatus = filelistDataSourceHandle.getCurPathStatus();
			// An empty current path leaves previousDir as "", and that value is what gets loaded
			// and used for the title.
			if (!currentFolderPath.equals("")) {
				previousDir = UtilTools
						.getPrefixSpecialFromName(currentFolderPath);
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "previousDir : "
						+ previousDir);
			}
			String diskName;
			if (currentPathStatus == 3) {
				diskName = UtilTools.getSpecialFromName(previousDir);
				requestRootPathFileList(previousDir);
			} else {
				if (currentDirectoryHierarchy == 2) {
					requestRootDirectoryList(); // 返回前一个文件夹，刷新文件列表
					diskName = getResources().getString(R.string.App_Name);
				} else {
					diskName = UtilTools.getSpecialFromName(previousDir);
					requestFolderFileList(previousDir); // 返回前一个文件夹，刷新文件列表
				}
			}
			filelistDataSourceHandle.setCurrentDiskName(diskName);
			// Depth drops only on this branch and never at depth 1, so after construction it stays
			// at 1 or more.
			currentDirectoryHierarchy--;
		}
	}

	/**
	 * true picks the loading variant of the lock dialog, and createFolder passes false. Each call
	 * replaces lockScreenDialog, so dismissDialog closes only the most recent one.
	 */
	private void showDialog(boolean isShowTextView) {
		if (isShowTextView) {
			lockScreenDialog = LockScreenDialog
					.createLoadingLockScreenDialog(mContext);
		} else {
			lockScreenDialog = LockScreenDialog.createLockScreenDialog(mContext);
		}
		lockScreenDialog.show();
	}

	private void dismissDialog() {
		if (lockScreenDialog != null) {
			lockScreenDialog.dismiss();
		}
	}
	
	private static enum ViewStatus{ //显示视图状态
		ListView,Loading,EmptyView,ErrorView
	}

}
