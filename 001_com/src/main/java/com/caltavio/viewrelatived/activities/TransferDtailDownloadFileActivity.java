/*
 * Shows the contents of a local folder named by the "filePath" intent extra, lets the user browse
 * into subfolders and back, and deletes the entries they select. Each listing is loaded on a new
 * background thread running a FileListDataSourceRunnable over the shared data source handle. The
 * handle's callback goes through handlerDataCallback, which posts a message to updataUIHandler so
 * the list, empty view and title are redrawn on the UI thread. currentDirectoryHierarchy tracks
 * browsing depth so that back either loads the parent folder or closes the screen. Selection state
 * lives in the handle's file node array manager, which the adapter, the select-all toggle and the
 * delete action all read.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.caltavio.application.R;
import com.caltavio.common.utils.MyLog;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerLocalDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.DeleteDownloadDocumentFile;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileNodeOpen;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileOpenOfLocalHandler;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.view.SelectFileListAdapter;
import com.caltavio.viewrelatived.dialog.DeleteFileSureDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferDtailDownloadFileActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * Message codes posted to updataUIHandler; its dispatch switch acts only on the failed and
	 * success codes.
	 */
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED = 240;
	public static final int HANDLER_MESSAGE_SHOW_UPLOAD_DIRECTORY_VIEW = 241;
	public static final int HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS = 255;
	
	private View backPreviousView;
	private TextView toolbarTittleTv;
	private ToggleButton selectAllBtn;
	private RelativeLayout deleteRl;
	private ListView showContentListView;
	private SelectFileListAdapter mSelectFileListAdapter;
	private View emptyView;
	private View loadingView;
	
	private Map<String , String> fileNodeMaps = new HashMap<String , String>();
	
	private static final String TAG = "TransferDtailDownloadFileActivity";
	private String curFolderPath;
	private String title;
	/**
	 * Browsing depth: 0 until startGetFileListData raises it to 1 for the starting folder, then
	 * raised on each subfolder open and lowered on each back.
	 */
	private int currentDirectoryHierarchy = 0;
	private FileNode currentFileNode;
	

	protected IDataSourceHandleCallBack iDataSourceHandleCallBack;
	private FileListDataSourceHandle filelistDataSourceHandle;
	
	/**
	 * Created while the activity is constructed, so messages run on the main thread;
	 * super.dispatchMessage runs first, then the switch routes the result code to
	 * handlerMessageUpdata.
	 */
	private Handler updataUIHandler = new Handler(){
		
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
	
			default:
				break;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		//Initialize Activity view
		setContentView(R.layout.activity_transfer_detail);
		// Must be present, because initUI takes a substring of it straight away.
		curFolderPath = getIntent().getStringExtra("filePath");
		//Initialize all view control
		initUI();
		initDataOject();
		startGetFileListData();
	}

	private void initUI() {
		backPreviousView = findViewById(R.id.directory_topbar_back_rl);
		backPreviousView.setOnClickListener(this);
		
		toolbarTittleTv = (TextView) findViewById(R.id.detail_select_local_file_topbar_title_tv);
		toolbarTittleTv.setSelected(true);
		
		//Use "lastIndexOf("/")+1" to exclude up directory path
		title = UtilTools.getInfoUTF8toStr(curFolderPath.substring(curFolderPath.lastIndexOf("/")+1, curFolderPath.length()));
		toolbarTittleTv.setText(title);
		
		selectAllBtn = (ToggleButton) findViewById(R.id.detail_transfer_edit_list_btn);
		selectAllBtn.setVisibility(View.GONE);
		// Select-all marks or clears every node in the shared manager, then refreshes the adapter
		// so the rows redraw their checked state.
		selectAllBtn.setOnCheckedChangeListener
		(
				new CompoundButton.OnCheckedChangeListener()
				{
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							filelistDataSourceHandle.getFileNodeArrayManage().clickAll();
						}else {
							filelistDataSourceHandle.getFileNodeArrayManage().unClickAll();
						}
						
						mSelectFileListAdapter.notifyDataSetChanged();
					}	
				}
		);
		showContentListView = (ListView) findViewById(R.id.detail_select_file_lsitview);
		
		emptyView = findViewById(R.id.empty_view);
		loadingView = findViewById(R.id.check_version_loading);
		
		deleteRl = (RelativeLayout) findViewById(R.id.transfer_detail_delete_rl);
		deleteRl.setOnClickListener(this);
	}

	private void initDataOject() {
		//Initialize iDataSourceHandleCallBack;
		initRecallDataInterfaces();
		filelistDataSourceHandle = new ExplorerLocalDataSourceHandle(iDataSourceHandleCallBack, false);
		
		// The adapter shares the manager's node array, so syncing the handle and calling
		// notifyDataSetChanged is enough to redraw the rows.
		mSelectFileListAdapter = new SelectFileListAdapter(this, filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray(), updataUIHandler,true, new SelectFileListAdapter.DisplayBottomBarImpl() {
			
			@Override
			public void show(boolean isShow) {
				if(isShow){
					showTools();
				}else{
					// Unselecting a row hides the toolbar only once no row is still selected;
					// other unselects leave it showing.
					if(filelistDataSourceHandle.getFileNodeArrayManage().getClickNumber() == 0 ){
						hideTools();
					}
				}
			}
		});
		showContentListView.setAdapter(mSelectFileListAdapter);
		showContentListView.setOnItemClickListener(this);

	}
	
	/**
	 * Show tool layout and enable the delete button only when some file is selected.
	 */
	private void showTools(){
		selectAllBtn.setVisibility(View.VISIBLE);
		deleteRl.setVisibility(View.VISIBLE);
		// The delete area is shown even with zero selections, but it is disabled until at least
		// one node is clicked.
		if(filelistDataSourceHandle.getFileNodeArrayManage().getClickNumber() == 0){
			deleteRl.setEnabled(false);
		}else{
			deleteRl.setEnabled(true);
		}
	}
	
	/**
	 * Hide tool layout and change delete button is disabled.
	 */
	private void hideTools(){
		selectAllBtn.setVisibility(View.GONE);
		deleteRl.setVisibility(View.GONE);
		deleteRl.setEnabled(false);
	}
	
	private void startGetFileListData(){
		// The first load takes the depth from 0 to 1; backToProviousDir treats depth 1 as the
		// starting folder.
		currentDirectoryHierarchy += 1; // Current directory level + 1
		requestFolderFileList(curFolderPath);
	}
	
	/**
	 * @param isShow whether show or hide loading view.
	 */
	private void showLoadingView(boolean isShow){
		loadingView.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}
	
	protected void initRecallDataInterfaces(){
		iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {
			
			@Override
			public void finishAcceptDataHandle(int result) {
				handlerDataCallback(result);
			}
		};
	}
	
	/**
	 * Call back a message to UI thread to update UI;
	 * @param result
	 */
	protected void handlerDataCallback(int result){
		// Result 0 maps to success and 1 to failure; any other value leaves what at -1, which the
		// dispatch switch ignores, so that load never reaches handlerMessageUpdata.
		if( updataUIHandler != null){  
			int what = -1;
			Message msg = updataUIHandler.obtainMessage();
			switch (result) {
			case 0:
				what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS;
				break;
			case 1:
				what = HANDLER_MESSAGE_UPDATA_DATA_VIEW_FAILED;
				break;
			default:
				break;
			}
			msg.what = what;
			updataUIHandler.sendMessage(msg);
		}
	}
	
	/**
	 * UI thread receive message from work thread, and update view.
	 * @param isSuccessflag
	 */
	protected void handlerMessageUpdata(int isSuccessflag){
		// The loading view is hidden on both outcomes, so a failed load still stops the spinner.
		showLoadingView(false); // hide loading view.
		
		if(isSuccessflag == HANDLER_MESSAGE_UPDATA_DATA_VIEW_SUCCESS && filelistDataSourceHandle != null){
			
			// The handle's list must be copied into the node array before reading its size or
			// refreshing the adapter.
			filelistDataSourceHandle.syncFileListToFileNodeArray();
			
			int size = filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size();
			
			if(size == 0){
				showContentListView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
				showContentListView.setVisibility(View.VISIBLE);
			}
			
			mSelectFileListAdapter.notifyDataSetChanged();
		}else{
			// On failure both the list and the empty view are hidden, leaving a blank area rather
			// than the empty message.
			showContentListView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
		}
		
		// The title follows the folder the handle last loaded, not the title field. The path is
		// decoded and its last "/" segment kept: "/a/b/c" gives "c", and because split drops
		// trailing empty strings, "/a/b/" gives "b".
		if(filelistDataSourceHandle.getCurFolderPath() != null){
			String [] str = UtilTools.getUTF8CodeInfoFromURL(filelistDataSourceHandle.getCurFolderPath()).split("/"); 
			String pathname = str[str.length -1];
			MyLog.log(TAG, "pathname" + pathname);
		 	toolbarTittleTv.setText(pathname);
		}
	}
	
	/**
	 * Request subordinate sub folder and files of specified folder path
	 * @param openPath 需要打开的目录
	 */
	private void requestFolderFileList(final String openPath){
		// Passes mode 3 with the folder path; a new thread is started for every request.
		Thread thread = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 3, openPath));
		thread.start();
	}
	
	/**
	 * Request all available store path
	 */
	private void requestRootPathFileList(final String fileDevPath){
		// Same as requestFolderFileList but passes mode 2.
		Thread thread = new Thread(new FileListDataSourceRunnable(filelistDataSourceHandle, 2, fileDevPath));
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.transfer_detail_delete_rl:
			deleteFile();
			break;
		case R.id.directory_topbar_back_rl:
			backToProviousDir();
			break;
		default:
			break;
		}
	}
	
	private void deleteFile(){
		// doDelete runs only from the dialog's confirm callback, so cancelling the dialog deletes
		// nothing.
		Dialog dialogLocal = LockScreenDialog.createSureDeleteFileDialog(TransferDtailDownloadFileActivity.this, new DeleteFileSureDialog.SureDeleteFileCallBack(){

			@Override
			public void deleteFile() {
				doDelete();
			}
		}, R.string.sure_del_file_local, R.string.del_file_title_local
		 );
		dialogLocal.show();
	}
	private void doDelete(){
		DeleteDownloadDocumentFile delete=new DeleteDownloadDocumentFile();
		// Each selected node's path is decoded before it is handed to the deleter.
		List<FileNode> allClickedFileNode = filelistDataSourceHandle.getFileNodeArrayManage().getAllClickedFileNode();
		for (FileNode fileNode : allClickedFileNode) {
			String filepath = fileNode.getFilePath();
			String newpath = UtilTools.getUTF8CodeInfoFromURL(filepath);
			delete.deleteFile(newpath);
		}
		mSelectFileListAdapter.notifyDataSetChanged();
		hideTools();
		// The screen closes after deleting instead of reloading the listing.
		finish();
	}
	@Override
	public void onItemClick(AdapterView<?> parent,  View view, int position,
			long id) {
		currentFileNode = (FileNode) (parent.getItemAtPosition(position));
		openFileNode(currentFileNode);
	}
	protected void openFileNode(FileNode fileNode){
		// Type markers 1 and 24 are both handled as folders; any other marker is opened as a file.
		if(fileNode.getFileTypeMarked() == 1
				|| fileNode.getFileTypeMarked() == 24){// 点击文件条目为文件夹
			// The depth is raised before the request so that a later back knows there is a parent
			// to return to.
			currentDirectoryHierarchy ++;
			openChildFolderCommandHandle(fileNode);
		}else{// 点击文件条目为文件
			// Opens the file in place; the list view and manager are passed along with the node.
			FileOpenOfLocalHandler fileOpenOfLocalHandler = new FileOpenOfLocalHandler(fileNode, showContentListView, filelistDataSourceHandle.getFileNodeArrayManage());
			FileNodeOpen fileNodeOpen = new FileNodeOpen(showContentListView, fileNode, filelistDataSourceHandle.getFileNodeArrayManage());
			fileOpenOfLocalHandler.openFile(true); // 打开文件
		}
	}
	
	/**
	 * 打开子文件夹
	 */
	protected void openChildFolderCommandHandle(FileNode fileNode){
		if(filelistDataSourceHandle != null){
			String curPath = filelistDataSourceHandle.getCurFolderPath();
			// The child path is built from the handle's reported current folder, not from
			// curFolderPath.
			String openPath = curPath + "/" + fileNode.getFileName();
			showLoadingView(true);
			requestFolderFileList(openPath); // 请求数据
			// This decoded name is stored in title, but the toolbar text is set from the handle's
			// path once the load finishes.
			title = UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName());
		}
	}
	/**
	 * Request the data and back to previous directory.
	 */
	private void backToProviousDir(){
			
			// finish() does not end this method: the rest still runs, but at depth 1 no request is
			// made and the counter drops to 0.
			if(currentDirectoryHierarchy == 1){
				finish();
			}
			String previousDir = "";
			String currentFolderPath = filelistDataSourceHandle.getCurFolderPath();
			filelistDataSourceHandle.getCurPathStatus();
			if(!currentFolderPath.equals("")){
				// An empty current path leaves previousDir as "", and the parent path is logged.
				previousDir = UtilTools.getPrefixSpecialFromName(currentFolderPath);
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "previousDir : " + previousDir);
			}
			
			// The parent is loaded only when the user is below the starting folder.
			if(currentDirectoryHierarchy > 1){
				requestFolderFileList(previousDir);
			}
			currentDirectoryHierarchy --;
		}
}
