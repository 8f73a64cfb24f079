/*
 * Shows the copy tasks passed in the fragment arguments through TransferAdapter and opens a tapped
 * item in the video player, through FileNodeOpen, or rejects it with a toast. Data-source results
 * arrive on a callback, are mapped to message codes by handlerDataCallback and posted to a Handler
 * that routes them to refresh or delete handling. onCreateView builds the callback and handler
 * before the FileListDataSourceHandle that uses them, loads the stored media node list and creates
 * the adapter, so it must run before the other methods. notifyDataSetChanged refills the same list
 * object the adapter holds.
 */
package com.caltavio.transfer.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.MediaDataOpt;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileNodeOpen;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.thumbnail.ThumbnailProcessInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.viewrelatived.activities.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class TransferDownloadFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = "TransferDownloadFragment";
	/**
	 * Bundle key for the index, within the stored media list, of the item the player should start
	 * with.
	 */
	public static String CURRENT_INDEX = "currentindex";
	/**
	 * Routed to the two-argument handlerMessageUpdata together with the raw result code in arg2.
	 */
	private static final int UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE = 0x08;

	/**
	 * 首次或强制更新UI
	 */
	public final static int MSG_UPDATA_RENAME_FAILED = 0xfa;
	/**
	 * Codes produced by handlerDataCallback from data-source result codes and dispatched in
	 * handlerMessageCommandHandler.
	 */
	public final static int MSG_UPDATA_RENAME_SUCCESS = 0xfb;
	public final static int MSG_UPDATA_DELETE_FAILED = 0xfc;
	public final static int MSG_UPDATA_DELETE_SUCCESS = 0xfd;
	public final static int MSG_UPDATA_DATA_UI_FAILED = 0xfe;
	public final static int MSG_UPDATA_DATA_UI_SUCCESS = 0xff;
	private IDataSourceHandleCallBack iDataSourceHandleCallBack;
	private Handler mHandler;
	private ListView lv;
	private TransferAdapter adapter;
	private TextView all_select, cancel_transfer, edit_transfer;

	/**
	 * The same list object handed to the adapter; assigned only when the arguments carry
	 * "CopyTaskInfoBeans", and notifyDataSetChanged and onItemClick assume it was.
	 */
	private ArrayList<CopyTaskInfoBean> datas;
	private CopyTaskInfoBean copyTaskInfoBean;
	private Button delete_transfer;
	private View view;
	private FileListDataSourceHandle filelistDataSourceHandle;
	/**
	 * Media nodes read from the "mediavideo" table in onCreateView; each playable item click
	 * appends to it and rewrites the table from it.
	 */
	private List<FileNode> fileNodes;
	private MediaDataOpt mediaDataOpt;
	private Bundle playerExtras;
	private Bundle bundle;
	private Dialog lockScreenDialog;
	private FileNode fileNode;

	public TransferDownloadFragment() {

	}

	/**
	 * Refills in place because the adapter keeps a reference to datas; passing datas itself would
	 * empty it, since clear runs before addAll.
	 */
	public void notifyDataSetChanged(ArrayList<CopyTaskInfoBean> transferingFileBeans) {
		datas.clear();
		datas.addAll(transferingFileBeans);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_transfer_download, null);
		bundle = getArguments();
		playerExtras = new Bundle();
		// Callback and handler must exist before the data-source handle below receives the
		// callback.
		initRecallDataInterfaces();
		initHandleCommand();

		filelistDataSourceHandle = new FileListDataSourceHandle(
				iDataSourceHandleCallBack, true);
		mediaDataOpt = new MediaDataOpt("mediavideo");
		fileNodes = mediaDataOpt.queryMediaFileNode();
		lv = (ListView) view
				.findViewById(R.id.transfer_download_fragment_list);
		// getArguments must have been set, since bundle is dereferenced without a null check.
		if (bundle.getSerializable("CopyTaskInfoBeans") != null) {
			datas = (ArrayList<CopyTaskInfoBean>) bundle
					.getSerializable("CopyTaskInfoBeans");
			Log.i(TAG, "datas" + datas.size());
			adapter = new TransferAdapter(getActivity(), datas);
			lv.setAdapter(adapter);
		}
		lv.setOnItemClickListener(this);
		return view;
	}

	/**
	 * Creates the callback that receives data source results.
	 */
	private void initRecallDataInterfaces() {
		// Results are only forwarded, so all UI work happens on the handler's thread rather than
		// wherever the data source calls back.
		iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {

			@Override
			public void finishAcceptDataHandle(int result) {
				LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI,
						"\u8bf7\u6c42\u6570\u636e\u56de\u8c03\u6210\u529f\u4e4b\u540e\u7684\u4fe1\u606f\u5904\u7406\u51fd\u6570\u54e6 ");
				handlerDataCallback(result);

			}
		};
	}

	/**
	 * Creates the handler that dispatches UI messages.
	 */
	protected void initHandleCommand() {
		// Created in onCreateView, so the handler binds to that thread's looper; overriding
		// dispatchMessage sends every message to handlerMessageCommandHandler, bypassing
		// handleMessage and message callbacks.
		mHandler = new Handler() {

			@Override
			public void dispatchMessage(Message msg) {
				handlerMessageCommandHandler(msg);
			}
		};
	}

	protected void handlerMessageCommandHandler(Message msg) {
		switch (msg.what) {
		case UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE:
			handlerMessageUpdata(UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE,
					msg.arg2);
			break;
		case MSG_UPDATA_DELETE_FAILED: {
			deleteFileUpdateUI(MSG_UPDATA_DELETE_FAILED);
		}
			break;
		case MSG_UPDATA_DELETE_SUCCESS: {
			deleteFileUpdateUI(MSG_UPDATA_DELETE_SUCCESS);
		}
			break;
		case MSG_UPDATA_DATA_UI_FAILED:
			handlerMessageUpdata(MSG_UPDATA_DATA_UI_FAILED);
			break;
		case MSG_UPDATA_DATA_UI_SUCCESS:
			handlerMessageUpdata(MSG_UPDATA_DATA_UI_SUCCESS);
			break;

		default:
			break;
		}
	}

	/**
	 * Only success refreshes: the data source syncs its file list into its node array, the adapter
	 * is notified and thumbnail generation starts; failure changes nothing.
	 */
	protected void handlerMessageUpdata(int isSuccessflag) {
		if (isSuccessflag == MSG_UPDATA_DATA_UI_SUCCESS) {
			if (filelistDataSourceHandle != null) {
				filelistDataSourceHandle.syncFileListToFileNodeArray();
				adapter.notifyDataSetChanged();
				startHandlerThumbImage();
			}
		}
	}

	/**
	 * Thumbnails are processed from index 0 of the data source's node array, and only when the
	 * registration status is 1.
	 */
	protected void startHandlerThumbImage() {
		if (RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 1) {
			ThumbnailProcessInstance.getInstance()
					.startProcessThumbnailForFileNodes(
							filelistDataSourceHandle.getFileNodeArrayManage()
									.getFileNodeArray(), 0, this);
		} else if (RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 2) {
		}
	}

	/**
	 * Updates the UI after a delete operation finished.
	 */
	private void deleteFileUpdateUI(int what) {
		// A successful delete refreshes only while the lock dialog is showing; the dialog is
		// dismissed after either outcome.
		if (what == MSG_UPDATA_DELETE_SUCCESS) {
			if (lockScreenDialog != null && lockScreenDialog.isShowing()) {
				adapter.notifyDataSetChanged();
				startHandlerThumbImage();
			}
		} else if (what == MSG_UPDATA_DELETE_FAILED) {
			// The toast names the last entry in the delete-fail list; with an empty or null list
			// the name is empty and the fixed message still shows.
			String deleteName = "";
			List<FileNode> delList = filelistDataSourceHandle
					.getDeleteFailArray();
			if (delList != null && delList.size() > 0) {
				deleteName = UtilTools
						.getUTF8CodeInfoFromURL(delList.get(
								delList.size() - 1).getFileName());
			}
			MyApplication.getInstance().showToast(
					deleteName + "\u6587\u4ef6\u5220\u9664\u5931\u8d25");
		}
		if (lockScreenDialog != null) {
			lockScreenDialog.dismiss();
		}
	}

	protected void handlerMessageUpdata(int isSuccessflag, int locationIndex) {
		if (isSuccessflag == UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE) {

		} else {
			handlerMessageUpdata(isSuccessflag);
		}
	}

	/**
	 * Maps a data source result code to a UI message and sends it.
	 */
	private void handlerDataCallback(int result) {
		// Results 0, 1, 9, 10, 11 and 12 map to message codes; e.g. 9 becomes 0xfd and reaches
		// deleteFileUpdateUI. Any other result leaves what at -1, which matches no case and is
		// dropped.
		int msg = -1;
		// Without a handler the result is discarded.
		if (mHandler != null) {
			Message msgUI = mHandler.obtainMessage();
			msgUI.arg2 = result;
			switch (result) {
			case 0:
				msg = MSG_UPDATA_DATA_UI_SUCCESS;
				break;
			case 1:
				msg = MSG_UPDATA_DATA_UI_FAILED;
				break;
			case 9:
				msg = MSG_UPDATA_DELETE_SUCCESS;
				break;
			case 10:
				msg = MSG_UPDATA_DELETE_FAILED;
				break;
			case 11:
				msg = MSG_UPDATA_RENAME_SUCCESS;
				break;
			case 12:
				msg = MSG_UPDATA_RENAME_FAILED;
				break;
			default:
				break;
			}
			msgUI.what = msg;
			mHandler.sendMessage(msgUI);
		}
	}

	public void setNotifyDataSetChanged() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	public static final int ID_TOOL_BAR_LAYOUT = 0x01;
	public static final int ID_SHOW_VIEW_LAYOUT = 0x02;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Type marks 4, 2 and 6 go to the player, marks 5, 7 and 3 get a fixed toast, and any
		// other mark goes to openChildFileCommandHandle with open type 1.
		copyTaskInfoBean = datas.get(position);
		fileNode=converCopyTaskInfoToFileNode(copyTaskInfoBean);
		if(fileNode.getFileTypeMarked()==4||fileNode.getFileTypeMarked()==2||fileNode.getFileTypeMarked()==6){
			// The node is appended and the whole table rewritten, so its index is size - 1; with
			// three stored nodes the player starts at index 3. Tapping the same item again appends
			// it again.
			fileNodes.add(converCopyTaskInfoToFileNode(copyTaskInfoBean));
			mediaDataOpt.deleteAllRecord();
			mediaDataOpt.insertMultiRecord(fileNodes);
			playerExtras.putInt(CURRENT_INDEX,fileNodes.size()-1);
			Intent intent=new Intent(getActivity(),VideoPlayerActivity.class);
			intent.putExtras(playerExtras);
			startActivity(intent);
		}else if(fileNode.getFileTypeMarked()!=5&&fileNode.getFileTypeMarked()!=7&&fileNode.getFileTypeMarked()!=3){
			openChildFileCommandHandle(1, converCopyTaskInfoToFileNode(copyTaskInfoBean));
		}else{
			Toast.makeText(getActivity(), "不支持该文件格式", Toast.LENGTH_SHORT).show();
		}
		
	}
	/**
	 * 将CopyTaskInfoBean转成FileNode
	 */
	private FileNode converCopyTaskInfoToFileNode(CopyTaskInfoBean copyTaskInfo) {
		
		// Builds nodes the same way as TransferAdapter: task types 3, 4, 7 and 8 are local with
		// origin 4, others remote with origin 8.
		int fileOriginType = 4;
		String filePath = copyTaskInfo.getSaveFolder()
				+ "/" + copyTaskInfo.getSaveName();
		// 判断是否在本地
		boolean isLocal=false;
		if (copyTaskInfo.getTaskType() == 3|| copyTaskInfo.getTaskType() ==4
				|| copyTaskInfo.getTaskType() == 7|| copyTaskInfo.getTaskType() ==8){
			isLocal=true;
		}
		if(!isLocal){
			fileOriginType=8;
		}
		FileNode fileNode = new FileNode();
		fileNode.setFileID("");
		fileNode.setFilePath(filePath);
		fileNode.setFileName(copyTaskInfo.getSaveName());
		fileNode.setFileDevPath(fileNode.converToDevicePath(filePath,isLocal));
		if (copyTaskInfo.isFolder()) {
			fileNode.setFileType("DIR");
		} else {
			fileNode.setFileType(UtilTools.getFileTypeFromName( copyTaskInfo.getSaveName()));
		}
		fileNode.setFileSize(copyTaskInfo.getFileSize());
		fileNode.setFileCreateTime("");
		fileNode.setLimit("");
		fileNode.setFileTypeMarked(fileNode.getFileTypeMarkedFormType(fileNode.getFileType()));
		fileNode.setFileIsLocal(isLocal);
		fileNode.setfileOriginType(fileOriginType);
		return fileNode;
	}
	private void openChildFileCommandHandle(int openType,
			FileNode fileNode) {
		// A status of 0 only shows a toast; any other value opens the node through FileNodeOpen
		// with the fragment's root view and the data source's node array.
		if (fileNode.getBaiduUploadStatus() == 0) {
			Toast.makeText(this.getActivity(),
					R.string.opendownloadfile,
					Toast.LENGTH_SHORT).show();
		} else {
			FileNodeArrayManage fileArrayManage = filelistDataSourceHandle
					.getFileNodeArrayManage();
			FileNodeOpen fileNodeOpen = new FileNodeOpen(view, fileNode,
					fileArrayManage);
			fileNodeOpen.openFile(openType);
		}
	}
}
