/*
 * Shows local files so the user can tick some and queue them for upload to a folder picked in a
 * second screen. A worker thread running FileListDataSourceRunnable fills an
 * ExplorerLocalDataSourceHandle, whose callback posts to updataUIHandler. On the UI thread that
 * handler syncs the node array the adapter shares and swaps the loading, list and empty views.
 * currentDirectoryHierarchy tracks browse depth and decides what back does. On upload an AsyncTask
 * puts the ticked nodes into the shared batch transfer object, then finishHandler closes the
 * activity.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerLocalDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileNodeOpen;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileOpenOfLocalHandler;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.BatchTransferTaskObject;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.view.SelectFileListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择文件上传界面
 */
public class SelectUploadFileActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Request code passed to startActivityForResult for SelectUploadPathActivity; onActivityResult
	 * accepts a result only when this code comes back with RESULT_CODE.
	 */
	public static final int REQUEST_CODE = 1;
	public static final int RESULT_CODE = 101;
	/**
	 * Intent extra keys under which the path picker returns the folder path and its display name.
	 */
	public static final String UPLOAD_PATH = "upload_path";
	public static final String UPLOAD_PATH_NAME = "upload_path_name";

	/**
	 * Length of both bottom bar slide animations; Animation.setDuration takes milliseconds.
	 */
	public static final int FADEOUT_FADEIN_TIME = 200;

	/**
	 * Message codes for updataUIHandler; handlerDataCallback maps data source result 0 to the
	 * success code and 1 to the failed code.
	 */
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED = 240;
	public static final int HANDLER_MESSAGE_SHOW_UPLOAD_DIRECTORY_VIEW = 241;
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS = 255;

	/**
	 * Maps a folder path to a display name; a non-empty entry for the current folder overrides the
	 * disk name in the title.
	 */
	private Map<String, String> fileNodeMaps = new HashMap<String, String>();

	/**
	 * Handler() binds to the Looper of the thread that builds the activity, the main thread, so
	 * list results posted from worker threads are handled where views may be touched. Codes other
	 * than the two update codes, including -1, are ignored.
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
			default:
				break;
			}
		}
	};

	private View backPreviousView;
	private TextView toolbarTittleTv;
	private TextView selectAllButton;
	private Button uploadBtn;

	private ListView showContentListView;
	private View emptyView;
	private View loadingView;
	private View uploadDirectoryRL;
	private TextView uploadDirectoryTv;
	/**
	 * Destination folder for the upload; starts empty and is set from saved preferences in initUI
	 * or from the picker result.
	 */
	private String uploadPath = "";

	private SelectFileListAdapter mSelectFileListAdapter;

	/**
	 * Holds the current folder, its path status and the FileNode array that the adapter displays,
	 * so list updates only need syncing plus notifyDataSetChanged.
	 */
	private FileListDataSourceHandle filelistDataSourceHandle;

	/**
	 * Browse depth: 0 before loading, 1 at the root list, plus one per folder opened;
	 * backToProviousDir reads and lowers it.
	 */
	private int currentDirectoryHierarchy = 0;
	// 回调接口
	protected IDataSourceHandleCallBack iDataSourceHandleCallBack;

	/**
	 * Last node tapped in the list.
	 */
	private FileNode currentFileNode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_upload_file);

		// Views must exist before initDataOject, which binds the adapter to showContentListView;
		// the first list request comes last so its callback finds everything ready.
		initUI();
		initDataOject();
		startGetFileListData();
	}

	private void initUI() {
		backPreviousView = findViewById(R.id.directory_topbar_back_rl);
		backPreviousView.setOnClickListener(this);

		toolbarTittleTv = (TextView) findViewById(R.id.select_local_file_topbar_title_tv);
		toolbarTittleTv.setSelected(true);
		toolbarTittleTv.setText(R.string.local_file_manager);

		selectAllButton = (TextView) findViewById(R.id.transfer_edit_list_btn);
		selectAllButton.setOnClickListener(this);

		uploadBtn = (Button) findViewById(R.id.upload_button);
		showContentListView = (ListView) findViewById(R.id.select_file_lsitview);
		emptyView = findViewById(R.id.empty_view);
		loadingView = findViewById(R.id.check_version_loading);

		uploadDirectoryRL = findViewById(R.id.uploading_directory_rl);
		uploadDirectoryTv = (TextView) findViewById(R.id.upload_directory_tv);
		// The label shows the saved name only when a saved path exists; otherwise it keeps its
		// layout text, which onResume and uploadFile compare with the select_upload_path prompt.
		if (!readUploadPath().equals("")) {
			uploadDirectoryTv.setText(readUploadPathName());
			uploadPath = readUploadPath();
		}

		uploadDirectoryTv.setSelected(true);
		uploadDirectoryTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				uploadDirectory();
			}
		});

		// Loading view stays up until the first data callback reaches handlerMessageUpdata.
		showLoadingView(true);
		enableUploadSelectAllFileBtn(true);
	}

	@Override
	protected void onResume() {

		// 如果没有选择上传路径，上传按钮不可用。反之可用
		String uploadTips = getResources().getString(R.string.select_upload_path).trim();
		// Both sides are trimmed, so the prompt text marks the state where no upload folder is
		// chosen yet.
		if (uploadDirectoryTv.getText().toString().trim().equals(uploadTips)) {
			uploadBtn.setEnabled(false);
		} else {
			uploadBtn.setEnabled(true);
		}
		super.onResume();
	}

	private void initDataOject() {
		// The callback must exist before the data source is built, because the constructor
		// receives it; built first, the source would get null.
		initRecallDataInterfaces();
		// 创建本地文件数据源
		filelistDataSourceHandle = new ExplorerLocalDataSourceHandle(
				iDataSourceHandleCallBack, false);

		// 初始化适配器
		mSelectFileListAdapter = new SelectFileListAdapter(this,
				filelistDataSourceHandle.getFileNodeArrayManage()
						.getFileNodeArray(), updataUIHandler, true, new SelectFileListAdapter.DisplayBottomBarImpl() {

					@Override
					public void show(boolean isShow) {
						// Ticking shows the bottom bar at once; unticking hides it only when the
						// manager's clicked node is null or no longer clicked.
						if (isShow) {
							showUploadDirectoryView();
						} else {
							FileNode fileNode = filelistDataSourceHandle
									.getFileNodeArrayManage()
									.getClickFileNode();
							if (fileNode == null || !fileNode.isClicked()) {
								hideUploadDirectoryView();
							}
						}
					}
				});

		showContentListView.setAdapter(mSelectFileListAdapter);
		showContentListView.setOnItemClickListener(this);
	}

	/**
	 * 获取列表数据
	 *
	 */
	private void startGetFileListData() {
		// 启动获取列表线程
		// 文件浏览层次标记
		currentDirectoryHierarchy++;
		// 请求设备根节点列表
		requestRootDirectoryList();
	}

	private void showLoadingView(boolean isShow) {
		loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	/**
	 * 全选/取消全选处理办法
	 */
	@SuppressWarnings("ResourceType")
	public void uploadSelectAllFileMethod() {
		TextView selectAllButton = (TextView) findViewById(R.id.transfer_edit_list_btn);
		String text = "";
		// The button's text is the only record of select-all state: the all_select label ticks
		// every node and shows the bar, and the cancel label unticks them and hides it.
		if (selectAllButton
				.getText()
				.equals(getResources().getString(R.string.all_select))) {
			text = getResources().getString(R.string.upload_cancel_all_select);
			filelistDataSourceHandle.getFileNodeArrayManage().clickAll();
			showUploadDirectoryView();
		} else if (selectAllButton.getText().equals(
				getResources().getString(R.string.upload_cancel_all_select))) {
			text = getResources().getString(R.string.all_select);
			filelistDataSourceHandle.getFileNodeArrayManage().unClickAll();
			hideUploadDirectoryView();
		}
		selectAllButton.setText(text);
		mSelectFileListAdapter.notifyDataSetChanged();
	}

	private void enableUploadSelectAllFileBtn(boolean enabled) {
		TextView selectAllButton = (TextView) findViewById(R.id.transfer_edit_list_btn);
		selectAllButton.setEnabled(enabled);
	}

	/**
	 * 初始化接口回调方法
	 */
	protected void initRecallDataInterfaces() {
		// Result 0 means success and 1 means failure in handlerDataCallback; the work is passed
		// there.
		iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {

			@Override
			public void finishAcceptDataHandle(int result) {
				handlerDataCallback(result);
			}
		};
	}

	/**
	 * 回调返回状态处理办法
	 *
	 * @param result
	 */
	protected void handlerDataCallback(int result) {
		// 判断Handler是否为空
		if (updataUIHandler == null) {
			return;
		}

		// Stays -1 for any result other than 0 or 1, so the handler ignores such a message; arg2
		// still carries the raw result.
		int what = -1;
		Message msg = updataUIHandler.obtainMessage();
		// 把获取数据的结果回传给消息
		msg.arg2 = result;

		switch (result) {
		case 0: {
			what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS;
			break;
		}
		case 1: {
			what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED;
			break;
		}
		default: {
			break;
		}
		}// Switch语句结束
		msg.what = what;
		updataUIHandler.sendMessage(msg);
	}

	/**
	 * 处理获取数据结果的方法
	 *
	 * @param isSuccessflag
	 */
	protected void handlerMessageUpdata(int isSuccessflag) {
		// 取消loading条
		showLoadingView(false);
		if (isSuccessflag == HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS
				&& filelistDataSourceHandle != null) {
			// Copies the loaded list into the node array that the adapter holds, so the view only
			// needs a refresh; a listSize of 0 swaps in the empty view.
			filelistDataSourceHandle.syncFileListToFileNodeArray();
			int listSize = filelistDataSourceHandle.getFileNodeArrayManage()
					.getFileNodeArray().size();
			// 如果得到的列表不为空，则显示listview；反之显示空白背景
			if (listSize == 0) {
				showContentListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
				showContentListView.setVisibility(View.VISIBLE);
			}
			// 刷新
			mSelectFileListAdapter.notifyDataSetChanged();
		} else {
			// On failure neither list nor empty view shows, leaving a blank area.
			showContentListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}

		// 设置当前目录名
		if (filelistDataSourceHandle.getCurrentDiskName() != null) {
			// 设置标题
			toolbarTittleTv.setText(UtilTools
					.getUTF8CodeInfoFromURL(filelistDataSourceHandle
							.getCurrentDiskName()));

			// A non-empty name stored for the current folder path replaces the decoded disk name
			// in the title.
			String rootPathName = fileNodeMaps.get(filelistDataSourceHandle
					.getCurFolderPath());
			if(rootPathName!=null&&!rootPathName.equals("")){
				toolbarTittleTv.setText(rootPathName);
			}
		}

		// Path status 1 resets the title to the local file manager label, overriding both names
		// set above.
		if(filelistDataSourceHandle.getCurPathStatus() == 1){
			toolbarTittleTv.setText(R.string.local_file_manager);
		}
	}
	/**
	 * 开启线程
	 */
	private void requestRootDirectoryList() {
		// Mode 1 with no path; each request runs on a new thread and reports back through
		// iDataSourceHandleCallBack.
		new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle,
				1)).start();
	}

	/**
	 * Mode 3 with a full folder path, used below the first level and when going back to a parent
	 * folder.
	 */
	private void requestFolderFileList(String openPath) {
		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 3,openPath));
		thread.start();
	}

	/**
	 * Mode 2 with the node's device path, used when opening an entry while the path status is 1.
	 */
	private void requestRootPathFileList(String fileDevPath) {
		Thread thread = new Thread(new FileListDataSourceRunnable(
				filelistDataSourceHandle, 2,fileDevPath));
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transfer_edit_list_btn:
			this.uploadSelectAllFileMethod();
			break;
		case R.id.directory_topbar_back_rl:
			this.backToProviousDir();
			break;
		default:
			break;
		}
	}

	public void uploadDirectory() {
		Intent intent = new Intent(this, SelectUploadPathActivity.class);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result from the path picker with RESULT_CODE is accepted; the chosen path is
		// shown, taken for the upload and stored for the next visit.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
			// The path is stored both in the field used as the upload destination and in
			// preferences, so the next visit starts with it.
			uploadPath = data.getStringExtra(UPLOAD_PATH);
			String upload_path_name = data.getStringExtra(UPLOAD_PATH_NAME);
			uploadDirectoryTv.setText(upload_path_name);
			writeUploadPath(uploadPath, upload_path_name);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * commit writes synchronously; both values share the "uploadPath" preferences file that
	 * readUploadPath and readUploadPathName read.
	 */
	public void writeUploadPath(String path,String name){
		SharedPreferences sharedata = getSharedPreferences("uploadPath", 0);
		SharedPreferences.Editor editor = sharedata.edit();
		editor.putString("path", path);
		editor.putString("pathName", name);
		editor.commit();
	}

	public void uploadFile(View view){
		String uploadTips = getResources().getString(R.string.select_upload_path);
		String uploadInfo = getResources().getString(R.string.select_upload_path_tips);
		// The label is the check for a chosen folder; with the prompt still showing, a toast
		// appears and nothing is queued.
		if (uploadTips.equals(uploadDirectoryTv.getText().toString().trim())) {
			Toast.makeText(SelectUploadFileActivity.this,
					uploadInfo, Toast.LENGTH_SHORT)
					.show();
		}else {
			this.hideUploadDirectoryView();
			// The current folder path becomes the origin path of the batch; the copy runs in an
			// AsyncTask.
			this.copyFileNodeList(filelistDataSourceHandle.getCurFolderPath());
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		currentFileNode = (FileNode) parent.getItemAtPosition(position);
		this.openFileNode(currentFileNode);
	}

	/**
	 * 打开文件节点的处理办法
	 *
	 * @param fileNode
	 */
	protected void openFileNode(FileNode fileNode) {
		// Only a folder raises the level, so opening a plain file leaves the next back press at
		// this folder.
		// 判断是文件还是文件夹
		if (fileNode.getFileTypeMarked() == 1
				|| fileNode.getFileTypeMarked() == 24) {
			currentDirectoryHierarchy++;
			// 打开子文件夹
			this.openChildFolderCommandHandle(fileNode);
		} else {
			// 打开文件
			FileOpenOfLocalHandler fileOpenOfLocalHandler = new FileOpenOfLocalHandler(
					fileNode, showContentListView,
					filelistDataSourceHandle.getFileNodeArrayManage());

			FileNodeOpen fileNodeOpen = new FileNodeOpen(showContentListView,
					fileNode, filelistDataSourceHandle.getFileNodeArrayManage());
			fileOpenOfLocalHandler.openFile(true);
		}
	}

	protected void openChildFolderCommandHandle(FileNode fileNode) {
		// 判断文件列表对象是否为空
		if (filelistDataSourceHandle == null) {
		} else {
			String rootPath = filelistDataSourceHandle.getRootFolderPath();
			String curPath = filelistDataSourceHandle.getCurFolderPath();
			int curPathStatus = filelistDataSourceHandle.getCurPathStatus();
			// Child path built from the current folder, e.g. "/sdcard" and "Music" give
			// "/sdcard/Music"; used only when path status is not 1.
			String openPath = curPath + "/" + fileNode.getFileName();
			// 给设置新的请求路径
			filelistDataSourceHandle.setRootFolderPath(rootPath);
			// 设置排序类型
			filelistDataSourceHandle
					.setSortType(204);
			// 设置加载条为显示状态
			showLoadingView(true);
			String diskName ;
			// 启动线程
			if (curPathStatus == 1) {
				this.requestRootPathFileList(fileNode.getFileDevPath());
				diskName = fileNode.getFileName();
			}else{
				this.requestFolderFileList(openPath);
				diskName = UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName());
			}
			// 设置标题
			filelistDataSourceHandle.setCurrentDiskName(diskName);
		}
	}

	/**
	 * 返回到上一级处理办法
	 */
	private void backToProviousDir() {
		if (currentDirectoryHierarchy == 1) {
			finish();
		}
		String previousDir = "";
		String continueRootPath = filelistDataSourceHandle.getCurFolderPath();
		int curPathStatus = filelistDataSourceHandle.getCurPathStatus();
		String diskName;
		// The parent path comes from UtilTools.getPrefixSpecialFromName on the current folder
		// path; an empty current path leaves it empty.
		if (!continueRootPath.equals("")) {
			previousDir = UtilTools
					.getPrefixSpecialFromName(continueRootPath);
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "previousDir : " + previousDir);
		}

		// Trace: root is 1, a disk opened 2, a folder in it 3. Back at 3 loads the parent folder
		// and drops to 2; back at 2 reloads the root list titled App_Name and drops to 1.
		if (currentDirectoryHierarchy > 2) {
			diskName = UtilTools.getSpecialFromName(previousDir);
			requestFolderFileList(previousDir);
		} else {
			requestRootDirectoryList();
			diskName = getResources().getString(R.string.App_Name);
		}
		// 设置标题
		filelistDataSourceHandle.setCurrentDiskName(diskName);
		currentDirectoryHierarchy--;
	}

	private void hideUploadDirectoryView() {
		// The visibility check keeps a second call from replaying the slide; the select-all button
		// hides with the bar.
		if (uploadDirectoryRL.getVisibility() != View.GONE) {
			fadeOutAnimation(uploadDirectoryRL, uploadDirectoryRL
					.getMeasuredHeight());
			uploadDirectoryRL.setVisibility(View.GONE);
			selectAllButton.setVisibility(View.GONE);
		}
	}


	/**
	 * 传输文件处理办法
	 *
	 * @param originSource
	 * @param isDelete
	 * @param originPath
	 */
	protected void addFileNodeListToBatchObject(int originSource,
			boolean isDelete, String originPath) {
		// Only ticked nodes are queued. The shared batch object must be fully set before
		// addCopyTaskFileArrayFromBatch reads it, and the copy starts after the tasks are added.
		List<FileNode> fileNodeArray = filelistDataSourceHandle
				.getFileNodeArrayManage().getAllClickedFileNode();
		BatchTransferTaskObject batchObject = TransferFileHandleInStance
				.getInstance().getTransferFileParserHandle().getBatchObject();
		batchObject.setClipBoardArray(fileNodeArray);
		// Copy without deleting the source; destination source 2 and the originSource argument are
		// passed on to the transfer handler as given.
		batchObject.setDelOrigin(isDelete);
		batchObject.setCopyFile(true);
		batchObject.setOriginSource(originSource);
		batchObject.setOriginPath(originPath);
		// The files go to the folder that the label shows: the one picked in this session, or the
		// one read when the screen opened.
		batchObject.setDestiPath(uploadPath);
		batchObject.setDestiSource(2);
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle()
				.addCopyTaskFileArrayFromBatch();
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle()
				.beginCopyTaskFileHandleProcess();
	};


	/**
	 * 传输文件处理办法
	 *
	 * @param originPath
	 */
	protected void copyFileNodeList(String originPath) {
		Myasytask myasytask = new Myasytask();
		myasytask.execute(originPath);
	};

	/**
	 * The batch is built off the UI thread; finishing is then sent through finishHandler.
	 */
	private class Myasytask extends AsyncTask<String, Void, Void>{

		@Override
		protected Void doInBackground(String... params) {
			addFileNodeListToBatchObject(1,false,params[0]);
			// Passes finishHandler and 100 to App.sendCommandHandlerEmptyMessage; finishHandler
			// closes the activity on any message it receives, whatever its code.
			App.sendCommandHandlerEmptyMessage(finishHandler, 100);
			return null;
		}

		@Override
		protected void onPostExecute(Void aVoid) {
			super.onPostExecute(aVoid);

		}
	}

	private Handler finishHandler = new Handler() {

		public void handleMessage(Message msg) {
			finish();
		};
	};

	public void showTransferManageActivity() {
		finish();
	}

	private void showUploadDirectoryView() {
		// Runs the slide and shows the bar and select-all button only when the bar is not already
		// visible.
		if (uploadDirectoryRL.getVisibility() != View.VISIBLE) {
			fadeInAnimation(uploadDirectoryRL, 0);
			uploadDirectoryRL.setVisibility(View.VISIBLE);
			selectAllButton.setVisibility(View.VISIBLE);
		}
	}

	public String readUploadPath(){
		String path = "";
		// A non-empty open path in SmartPreferences wins over the path last saved by
		// writeUploadPath; with neither present, the result is "".
		if(!SmartPreferences.getOpenPathInfo().equals(""))
			return SmartPreferences.getOpenPathInfo();
		SharedPreferences sharedata = getSharedPreferences("uploadPath", 0);
		path = sharedata.getString("path", "");
		return path;
	}

	public String readUploadPathName(){
		String path = "";
		// The branch tests the open path, not the open name, so the name source always matches the
		// source readUploadPath picks.
		if(!SmartPreferences.getOpenPathInfo().equals(""))
			return SmartPreferences.getOpenPathName();
		SharedPreferences sharedata = getSharedPreferences("uploadPath", 0);
		path = sharedata.getString("pathName", "");
		return path;
	}

	private void fadeOutAnimation(View view, float fromY) {
		// Measured with unspecified specs so getMeasuredHeight has a value; the bar slides down
		// from its place by fromY, then is set GONE right after the start.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		Animation controlTranslateAnimation = new TranslateAnimation(0, 0, 0,
				fromY);
		// 动画持续状态保存
		controlTranslateAnimation.setFillAfter(true);
		controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
		controlTranslateAnimation
				.setAnimationListener(mControlAnimationListener);
		view.startAnimation(controlTranslateAnimation);
	}

	private void fadeInAnimation(View view, float fromY) {
		// Slides from fromY down to the view's own place; the caller sets it VISIBLE right after
		// the start.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		Animation controlTranslateAnimation = new TranslateAnimation(0, 0,
				fromY, 0);
		// 动画持续状态保存
		controlTranslateAnimation.setFillAfter(true);
		controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
		controlTranslateAnimation
				.setAnimationListener(mControlAnimationListener);
		view.startAnimation(controlTranslateAnimation);
	}

	/**
	 * Shared by both slides; every callback is empty.
	 */
	private Animation.AnimationListener mControlAnimationListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyConsume = false;
		// Back moves up one folder through backToProviousDir, the same path as the toolbar back
		// view, instead of closing the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.backToProviousDir();
			// 消耗事件，否则会被其他控件获取从而关闭此Activity
			isKeyConsume = true;
		} else {
			isKeyConsume = super.onKeyDown(keyCode, event);
		}
		return isKeyConsume;
	}

}
