/*
 * View that browses a device folder and lets the user pick a subtitle file for a video. The
 * constructor builds the layout, starts a login when offline, and asks an
 * ExplorerDeviceDataSourceHandle, on a new thread, for the folder holding the video. The handle
 * reports through iDataSourceHandleCallBack, handlerDataCallback turns its result code into a
 * message for mHandler, and handlerMessageUpdata refills fileNodes, the list the adapter shares,
 * keeping only "srt" entries. A picked file goes to the FileSelectedCallBackBundle as a Bundle,
 * and the back button sends it null.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerDeviceDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectSubtitleListView extends RelativeLayout implements
		AdapterView.OnItemClickListener ,View.OnClickListener{

	private Context mContext;
	private View contentView;
	private ImageView back_img;
	private TextView subtitle;
	private ListView listView;

	private LinearLayout progressbar;

	private Button error_btn;
	private View emptyView;
	private View errorView;
	private ImageView error_image;

	/**
	 * Shared with the adapter by reference; it is cleared and refilled in place, never replaced,
	 * so the adapter always sees the current entries.
	 */
	private List<FileNode> fileNodes=new ArrayList<FileNode>();
	protected IDataSourceHandleCallBack iDataSourceHandleCallBack;
	private FileListDataSourceHandle filelistDataSourceHandle;
	private VideoSubtitleSelectFileAdpater mDiskSelectFolderAdpater;

	private FileNode currentFileNode;// 当前点击的文件
	private boolean isDismissView = false;
	/**
	 * Path of the pushed video; its parent folder is what gets requested, both at start and on
	 * retry.
	 */
	private String currentVideoFilePath;
	
	private FileSelectedCallBackBundle mFileSelectedCallBack;

	public VideoSelectSubtitleListView(Context context) {
		super(context);
		this.mContext = context;

	}

	public VideoSelectSubtitleListView(Context context,
			String pushCurrentFilePath,FileSelectedCallBackBundle fileSelectedCallBack) {
		super(context);
		this.mContext = context;
		mFileSelectedCallBack=fileSelectedCallBack;
		contentView = ((LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.videoplayer_subtitle_filelist_dialog, null);
		back_img = (ImageView) contentView.findViewById(R.id.back_img);
		subtitle = (TextView) contentView.findViewById(R.id.subtitle_title);
		listView = (ListView) contentView.findViewById(R.id.subtitle_filelsit);

		progressbar = (LinearLayout) contentView
				.findViewById(R.id.check_version_loading);
		progressbar.setVisibility(View.VISIBLE);

		error_btn = (Button) contentView.findViewById(R.id.error_btn);
		emptyView = contentView.findViewById(R.id.empty_view);
		errorView = contentView.findViewById(R.id.videoplayer_error_view);
		error_image = (ImageView) contentView.findViewById(R.id.error_image);
		error_image.setVisibility(View.VISIBLE);
		this.addView(contentView);

		// The callback has to exist before the handle is built, because the handle receives it in
		// its constructor.
		initRecallDataInterfaces();
		filelistDataSourceHandle = new ExplorerDeviceDataSourceHandle(
				iDataSourceHandleCallBack, true);

		mDiskSelectFolderAdpater = new VideoSubtitleSelectFileAdpater(mContext,
				fileNodes, mHandler);
		this.currentVideoFilePath=pushCurrentFilePath;
		subtitle.setText(UtilTools.getSpecialFromName(currentVideoFilePath));
		subtitle.setSelected(true);
		listView.setAdapter(mDiskSelectFolderAdpater);
		listView.setOnItemClickListener(this);
		// A cache colour hint of 0 is transparent, so the list draws its own background while
		// scrolling.
		listView.setCacheColorHint(0);

		back_img.setOnClickListener(this);
		error_btn.setOnClickListener(this);
		// list the folder that contains the video file
		String openPath = UtilTools
				.getURLCodeInfoFromUTF8(UtilTools
						.getPrefixSpecialFromName(currentVideoFilePath));

		isBeginToLogin();
		requestFolderFileList(openPath);
	}

	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS = 0xff;
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED = 0xf0;
	/**
	 * Created while the view is being constructed, so it runs on that thread's looper; results
	 * from worker threads reach the views only through it.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED:
				handlerMessageUpdata(HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED);
				break;
			case HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS:
				handlerMessageUpdata(HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS);
				break;
			}
		}

	};

	/**
	 * Hides the loader and then shows exactly one of the list, the empty view or the error view.
	 * On success the handle's nodes are synced and copied into fileNodes, keeping only entries
	 * whose extension equals "srt"; for example a folder holding a.srt and b.mp4 lists only a.srt.
	 * A failure, or a missing handle, shows the error view.
	 */
	protected void handlerMessageUpdata(int isSuccessflag) {
		progressbar.setVisibility(View.GONE);
		if (isSuccessflag == HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS
				&& filelistDataSourceHandle != null) {
			filelistDataSourceHandle.syncFileListToFileNodeArray();
			int count = filelistDataSourceHandle.getFileNodeArrayManage()
					.getFileNodeArray().size();
			// Cleared before refilling so that repeated loads do not pile up duplicate entries.
			fileNodes.clear();
			// keep only subtitle files
			for (FileNode fileNode : filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray()) {
				if(UtilTools.getExtensionFromName(fileNode.getFileName()).equals("srt")){
					fileNodes.add(fileNode);
				}
			}
			int actualCount = fileNodes.size();
			if (actualCount == 0) {// 文件夹为空
				listView.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				errorView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
			}

			mDiskSelectFolderAdpater.notifyDataSetChanged();

		} else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With true, shows the loader and hides the list, error and empty views.
	 */
	private void showProgressLoadingView(boolean isVisible) {
		progressbar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		listView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		errorView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
		emptyView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
	}

	/**
	 * Each request runs on its own new thread; the mode number 1, 2 or 3 and the optional path go
	 * straight to FileListDataSourceRunnable, and the handle answers through the callback.
	 */
	private void requestRootFileList() {
		new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle,
				1)).start();

	}

	private void requestRootPathFileList(String fileDevPath) {

		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 2, fileDevPath));
		thread.start();
	}

	private void requestFolderFileList(String openPath) {
		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 3, openPath));
		thread.start();

	}

	/**
	 * Opens a folder node. When the current path status is 1 it requests by the node's device
	 * path; otherwise it requests the current path plus "/" plus the name, so "/x" and "sub" give
	 * "/x/sub". The root path is written back unchanged and sort type 204 is set before the
	 * request.
	 */
	protected void openChildFolderCommandHandle(FileNode fileNode) {
		if (null != filelistDataSourceHandle) {
			String rootPath = filelistDataSourceHandle.getRootFolderPath();
			String curPath = filelistDataSourceHandle.getCurFolderPath();
			int curPathStatus = filelistDataSourceHandle.getCurPathStatus();
			String openPath = curPath + "/" + fileNode.getFileName();
			filelistDataSourceHandle.setRootFolderPath(rootPath);
			filelistDataSourceHandle
					.setSortType(204);
			showProgressLoadingView(true);
			if (curPathStatus == 1) {
				requestRootPathFileList(fileNode.getFileDevPath());
			} else {
				requestFolderFileList(openPath);
			}

		}

	}

	protected void initRecallDataInterfaces() {
		iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {

			public void finishAcceptDataHandle(int requestDataResult) {

				handlerDataCallback(requestDataResult);

			}
		};

	}

	/**
	 * May be called off the UI thread, so it only posts a message: result 0 becomes SUCCESS, 1
	 * becomes FAILED, and any other code sends what -1, which mHandler ignores, leaving the loader
	 * visible.
	 */
	protected void handlerDataCallback(int type) {
		if (mHandler != null) {
			int sendMessageType = -1;
			Message msg = mHandler.obtainMessage();
			// arg2 keeps the raw result code; mHandler reads only what.
			msg.arg2 = type;
			switch (type) {
			case 0:
				sendMessageType = HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS;
				break;
			case 1:
				sendMessageType = HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED;
				break;

			}
			msg.what = sendMessageType;
			mHandler.sendMessage(msg);

		}

	}

	protected void openFileNode(FileNode fileNode) {

		// type marks 1 and 24 are folders
		if (fileNode.getFileTypeMarked() == 1
				|| fileNode.getFileTypeMarked() == 24) {
			openChildFolderCommandHandle(fileNode);
		} else {
			openChildFile(fileNode);
		}

	}

	/**
	 * Accepts the node only when its path ends in ".srt", and the Bundle carries the file name
	 * under "name" and the path under "uri". Anything else shows a toast and calls nothing.
	 */
	protected void openChildFile(FileNode fileNode) {
		String url = fileNode.getFilePath();
		if(url!=null&&url.endsWith(".srt")){
			Bundle bundle=new Bundle();
			bundle.putString("name", fileNode.getFileName());
			bundle.putString("uri", url);
			mFileSelectedCallBack.onFileSelected(bundle);
		}else{
			 MyApplication.getInstance().showToast(R.string.VideoPlayer_Effect_SubTitle);
		}
		
	}
	
	/**
	 * Sets isDismissView and tests it at once, so the callback receives a null Bundle and the flag
	 * is reset to false.
	 */
	private void backToProviousDir() {
		isDismissView = true;
		if (isDismissView) {
			mFileSelectedCallBack.onFileSelected(null);
			isDismissView =false;
		} else {
			String previousDir = "";
			String currentFolderPath = filelistDataSourceHandle
					.getCurFolderPath();
			int currentPathStatus = filelistDataSourceHandle.getCurPathStatus();
			if (!currentFolderPath.equals("")) {
				previousDir = UtilTools
						.getPrefixSpecialFromName(currentFolderPath);
				LogSH.writeMsg(this, LogSH.MODE_VIDEO, "previousDir : "
						+ previousDir);

			}

			if (currentPathStatus == 1
					|| !previousDir.contains("/data/UsbDisk1/Volume")) {
				requestRootFileList();
				isDismissView = true;
			} else {
				if (currentPathStatus == 2) {
					requestRootFileList();
					isDismissView = false;
				} else if (currentPathStatus == 3) {
					requestRootPathFileList(previousDir);
					isDismissView = false;
				} else {
					requestFolderFileList(previousDir);
					isDismissView = false;
				}
			}
			this.currentVideoFilePath = previousDir;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition reads through the adapter, so position indexes fileNodes.
		currentFileNode = (FileNode) parent.getItemAtPosition(position);
		openFileNode(currentFileNode);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.error_btn:
			// Retry logs in again if needed and reloads the folder of currentVideoFilePath.
			showProgressLoadingView(true);
			isBeginToLogin();
			requestFolderFileList(UtilTools.getURLCodeInfoFromUTF8(UtilTools
					.getPrefixSpecialFromName(currentVideoFilePath)));
			break;
			
		case R.id.back_img:
			backToProviousDir();
			break;
		}

	}

	/**
	 * A status of 1 from RegistDeviceUserInfoInStance counts as online; any other value starts
	 * automatic device registration.
	 */
	private void isBeginToLogin() {
		boolean userStatus = isOnline();
		if (!userStatus) {
			MainFrameHandleInstance.getInstance()
					.beginAutoRegisterDeviceHandle();
		}
	}

	private boolean isOnline() {
		return RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1;
	}

}
