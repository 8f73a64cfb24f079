/*
 * Shows copy tasks from a shared transfer parser on three tabs and lets the user drive them:
 * in-progress and failed tasks, finished uploads (task type 1), and finished downloads (task type
 * 3). onCreate fills three ArrayLists from the parser's arrays, then binds each list to its own
 * TransferAdapter and ListView. While the activity is started, a receiver turns three broadcast
 * actions into messages on mHandler. The message code decides whether to show a toast, close the
 * lock dialog, rebuild only the in-progress list, or rebuild all three. Clicks pause, resume or
 * re-queue tasks, or open finished files. An edit mode with select-all and per-tab delete dialogs
 * works on whichever tab the currentPage index (0, 1 or 2) names.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerDeviceDataSourceHandle;
import com.caltavio.handlerelatived.datasource.explore.ExplorerLocalDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.DeleteDownloadDocumentFile;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileOpenOfDeviceHandler;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileOpenOfLocalHandler;
import com.caltavio.handlerelatived.logmanager.LogManagerSH;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.handlemode.TransferFileParserHandle;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.view.TransferAdapter;
import com.caltavio.viewrelatived.dialog.DeleteFileSureDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps three parallel sets of list, adapter and view, one per tab. The currentPage index selects
 * which set the select, unselect and delete actions touch: 0 is in-progress, 1 is uploaded, 2 is
 * downloaded.
 */
public class TransfersActivity extends FragmentActivity implements
		View.OnClickListener {

	private static final String TAG = "TransfersActivity";
	public static final int TYPE_TRANSFERING = 1;
	public static final int TYPE_UPLOAD = 2;
	public static final int TYPE_DOWNLOAD = 3;

	/**
	 * Created and registered in onStart and unregistered in onStop, so broadcasts reach mHandler
	 * only while the activity is started.
	 */
	private TransferReceiver transferReceiver;
	// 正在传输列表
	private ArrayList<CopyTaskInfoBean> transferingFileBeans = new ArrayList<CopyTaskInfoBean>();
	/**
	 * Shows transferingFileBeans, which holds the parser's copying tasks followed by its error
	 * tasks.
	 */
	private ListView lving;
	private TransferAdapter adaptering;

	// 已上传列表
	private ArrayList<CopyTaskInfoBean> uploadFileBeans = new ArrayList<CopyTaskInfoBean>();
	private ListView lvup;
	private TransferAdapter adapterup;

	// 已下载列表
	private ArrayList<CopyTaskInfoBean> downloadFileBeans = new ArrayList<CopyTaskInfoBean>();
	private ListView lvdown;
	private TransferAdapter adapterdown;

	private LinearLayout backLl;
	private Button editBtn;
	private TextView cancelBtn;
	private ToggleButton allSelectTbtn;
	private Button deleteBtn;

	private RadioButton ingRbt;
	private RadioButton upRbt;
	private RadioButton downRbt;
	private RadioGroup pagerTitleRg;
	private RelativeLayout toolTopLl;
	private LinearLayout toolBottomLl;

	/**
	 * The selected tab's label is drawn in whiteColor and the other two in greenColor; both are
	 * read only when the tab changes.
	 */
	private int greenColor;
	private int whiteColor;
	// 复制文件操作分析实例
	private TransferFileParserHandle fileParserHandle;

	// 文件列表数据源对象（本地文件列表）
	private FileListDataSourceHandle filelistDataSourceHandle;
	/**
	 * Its callback pushes the device file list into its node manager, which the uploaded-list
	 * click handler passes to FileOpenOfDeviceHandler.
	 */
	private ExplorerDeviceDataSourceHandle explorerDeviceDataSourceHandle;

	/**
	 * The in-progress task most recently clicked, kept after changeTaskStateCommand has been sent
	 * for it.
	 */
	private CopyTaskInfoBean copyTaskInfoBean;
	/**
	 * Set by initRecallDataInterfaces before the local data source is built; it takes the callback
	 * and does nothing with it.
	 */
	protected IDataSourceHandleCallBack iDataSourceHandleCallBack;

	private FileOpenOfDeviceHandler fileOpenOfDeviceHandler;
	private FileOpenOfLocalHandler fileOpenOfLocalHandler;

	private DeleteDownloadDocumentFile deleteDownloadDocumentFile;

	/** 应用锁定屏幕对话框 */
	private Dialog lockScreenDialog;
	/**
	 * One confirmation dialog per tab, picked by showMyDialog from currentPage: dialogTransfering
	 * for 0, dialogDevice for 1, dialogLocal for 2.
	 */
	private Dialog dialogDevice;
	private Dialog dialogLocal;
	private Dialog dialogTransfering;

	// 记录当前页面的类型,默认当前是正在传输的页面
	private int currentPage;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_transfers);
		// 初始化对应的回调方法接口
		initRecallDataInterfaces();

		// Must come after initRecallDataInterfaces, otherwise the local data source would receive
		// a null callback.
		filelistDataSourceHandle = new ExplorerLocalDataSourceHandle(
				iDataSourceHandleCallBack, false);

		// 设备数据源文件列表数据解析处理
		explorerDeviceDataSourceHandle = new ExplorerDeviceDataSourceHandle(
				new IDataSourceHandleCallBack() {

					@Override
					public void finishAcceptDataHandle(int arg0) {
						// 发送设备端文件列表到文件列表中节点管理器中
						explorerDeviceDataSourceHandle
								.syncFileListToFileNodeArray();
					}
				}, false);

		// The lists are filled before initUI, so the adapters built there wrap lists that already
		// hold data. setListviewListener needs the views that initUI looks up, so it must come
		// after it.
		initlistviewDataSource();
		initUI();
		setListviewListener();
		this.whiteColor = getResources().getColor(R.color.white);
		this.greenColor = getResources().getColor(R.color.default_green);
	}

	@Override
	protected void onStart() {
		// Paired with the unregister in onStop. Each start builds a new receiver instance.
		registerBoadcastReceiverHandle(this);
		super.onStart();
	}

	@Override
	protected void onResume() {
		// Sends code 202 through the same action the receiver listens to. The receiver forwards it
		// as message 202, which closes the lock dialog and rebuilds the in-progress list. The
		// lists are then redrawn at once with their current contents.
		sendChangeTaskCount();
		notifyAllDataSetChanged();
		super.onResume();
	}

	private void sendChangeTaskCount() {
		// The broadcast goes through the application context, so it does not depend on this
		// activity's lifecycle. Only param2 is set, so the receiver reads param1 as 0.
		Intent intent = new Intent();
		intent.setAction("CopyTaskHandleStatusNotification");
		intent.putExtra("BroadcastDefaultParam2Key", 202);
		MyApplication.getInstance().sendBroadcast(intent);
	}

	@Override
	protected void onStop() {
		unRegisterBoadcastReceiverHandle(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Resets the tab index to the in-progress page.
		this.currentPage = 0;
		super.onDestroy();

	}

	// 初始化对应的数据回调接口
	protected void initRecallDataInterfaces() {

		// Empty callback handed to the local data source; local list results need no reaction
		// here.
		this.iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {

			@Override
			public void finishAcceptDataHandle(int arg0) {
			}
		};
	}

	/**
	 * Created as a field during construction, so it is bound to the main thread's looper. Every
	 * broadcast ends up here, which keeps list and dialog updates on the UI thread. The message
	 * code picks the action, and unknown codes, including 0 from missing extras, do nothing.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 40:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 40");
				showShortToast("拷贝文件没有权限");
				break;
			case 41:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 41");
				showShortToast("获取文件权限失败");
				break;
			case 50:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 50");
				// The lock dialog is shown when an in-progress item is clicked. Codes like this
				// one end that wait by dismissing it.
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				break;
			case 51:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 51");
				showShortToast("获取文件存在失败");
				break;
			case 60:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 60");
				break;
			case 61:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 61");
				showShortToast("获取容量失败");
				break;
			// 传输文件管理回调
			case 101:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 101");
				// Rebuilds all three lists from the parser, since a finished task can move from
				// the in-progress tab to one of the finished tabs.
				notifyListViewDataSource();
				break;
			case 102:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 102");
				Log.i(TAG, "完成暂停命令");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				// Only the in-progress list is rebuilt, because a pause changes state inside that
				// list alone.
				notifytransfeingListViewDataSource();
				break;
			case 103:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 103");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				break;
			case 104:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 104");
				notifyListViewDataSource();
				break;
			case 201:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 201");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				break;
			case 202:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 202");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				notifytransfeingListViewDataSource();
				break;
			case 203:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 203");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				notifyListViewDataSource();
				break;
			case 204:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 204");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				notifytransfeingListViewDataSource();
				break;

			// 没有操作权限信息
			case 401:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 401");
				showShortToast("源文件没有操作权限");
				break;

			// 拷贝文件与操作文件没有操作权限
			case 402:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 402");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				showShortToast("拷贝文件没有权限");
				break;

			// 拷贝任务出现的异常信息
			case 403:
				// Only logged; no toast or list refresh follows for this code.
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 40");
				break;
			case 1000:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 1000");
				notifyListViewDataSource();
				break;
			case 1001:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 1001");
				notifytransfeingListViewDataSource();
				break;
			case 1002:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 1002");
				notifyListViewDataSource();
				break;
			case 1003:
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： 1003");
				if (lockScreenDialog != null) {
					lockScreenDialog.dismiss();
				}
				notifytransfeingListViewDataSource();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Dispatches on the task status, using the meanings given by the case comments. 1 (waiting) is
	 * paused, 2 (paused) is started, 3 (downloading) pauses the one active download, and 4 is
	 * re-queued through addErrorTaskToCopyingTask. Any other status sends no command.
	 */
	private void changeTaskStateCommand(
			CopyTaskInfoBean mCopyTaskInfoBean) {
		switch (mCopyTaskInfoBean.getStatus()) {
		case 1:
			fileParserHandle.pauseWaitingCopyTaskCommand(mCopyTaskInfoBean);
			// 暂停当前等待中的状态
			break;
		case 2:
			fileParserHandle.startPauseCopyTaskCommand(mCopyTaskInfoBean);
			// 启动当前暂停中的状态
			break;
		case 3:
			// 暂停当前下载中的任务
			fileParserHandle.pauseDowningCopyTaskCommand();
			break;
		case 4:

			addErrorTaskToCopyingTask(mCopyTaskInfoBean);
			break;
		default:
			break;
		}

	}

	/**
	 * 
	 * 函数功能：改变当前错误任务转换到等待中任务进行中
	 */

	private void addErrorTaskToCopyingTask(CopyTaskInfoBean copyTask) {
		// Locks on the activity so two re-queues cannot interleave. A non-folder gets operate type
		// 2 and a folder gets 1; both get replace type 0. The task is reset to status 1 and added
		// to the copying queue. Only after that is it removed from the error list, and processing
		// starts last, once the queue holds it.
		LogSH.writeMsg(this, LogManagerSH.LOG_SWITCH,
				"__addErrorTaskToCopyingTask__");
		synchronized (this) {

			if (!copyTask.isFolder()) {
				LogSH.writeMsg(
						this,
						LogManagerSH.LOG_SWITCH,
						"The copy task is folder  __addErrorTaskToCopyingTask__");
				// 设定复制方式
				copyTask.setOperateType(2);
				// 设定重命名操作方式
				copyTask.setReplaceType(0);
			} else {
				LogSH.writeMsg(
						this,
						LogManagerSH.LOG_SWITCH,
						"The copy task is file  __addErrorTaskToCopyingTask__");
				copyTask.setOperateType(1);

				copyTask.setReplaceType(0);
			}
			// 重置当前任务状态为等待中
			copyTask.setStatus(1);
			// addCopyTaskFileArray takes a list, so the single task is wrapped in a one-element
			// list.
			ArrayList<CopyTaskInfoBean> copyTaskArray = new ArrayList<CopyTaskInfoBean>();
			copyTaskArray.add(copyTask);

			TransferFileHandleInStance.getInstance()
					.getTransferFileParserHandle()
					.addCopyTaskFileArray(copyTaskArray);
			// 从错误任务列表中删除该任务
			TransferFileHandleInStance.getInstance()
					.getTransferFileParserHandle()
					.deleteErrorTransferTask(copyTask);
			TransferFileHandleInStance.getInstance()
					.getTransferFileParserHandle()
					.beginCopyTaskFileHandleProcess();
			copyTaskArray.clear();
		}

	}

	/**
	 * 
	 * 函数功能：转换CopyTaskInfoBean对象为FileNode对象
	 * 
	 * @param copyTaskInfo
	 * @return
	 */

	private FileNode converCopyTaskInfoToFileNode(CopyTaskInfoBean copyTaskInfo)

	{
		// Builds a FileNode for the task's saved location. Task types 3, 4, 7 and 8 count as
		// local, with origin type 4; every other type gets origin 8. Example: task type 3, folder
		// "dir", name "a.txt" gives path "dir/a.txt", local true, origin 4, and a file type taken
		// from "a.txt".
		int fileOriginType = 4;
		String filePath = copyTaskInfo.getSaveFolder()
				+ "/" + copyTaskInfo.getSaveName();
		boolean isLocal = false;
		if (copyTaskInfo.getTaskType() == 3
				|| copyTaskInfo.getTaskType() == 4
				|| copyTaskInfo.getTaskType() == 7
				|| copyTaskInfo.getTaskType() == 8) {
			isLocal = true;
		}
		if (!isLocal) {
			fileOriginType = 8;
		}
		FileNode fileNode = new FileNode();
		// Fields the task cannot supply (ID, creation time, limit) are set to empty strings.
		fileNode.setFileID("");
		fileNode.setFilePath(filePath);
		fileNode.setFileName(copyTaskInfo.getSaveName());
		// The device path is derived from the joined path and the local flag, so both must be
		// computed first.
		fileNode.setFileDevPath(fileNode.converToDevicePath(filePath, isLocal));
		if (copyTaskInfo.isFolder()) {
			fileNode.setFileType("DIR");
		} else {
			fileNode.setFileType(UtilTools.getFileTypeFromName(copyTaskInfo
					.getSaveName()));
		}
		fileNode.setFileSize(copyTaskInfo.getFileSize());
		fileNode.setFileCreateTime("");
		fileNode.setLimit("");
		// Depends on setFileType above having run; the marker is derived from the file type just
		// stored.
		fileNode.setFileTypeMarked(fileNode.getFileTypeMarkedFormType(fileNode
				.getFileType()));
		fileNode.setFileIsLocal(isLocal);
		fileNode.setfileOriginType(fileOriginType);

		return fileNode;
	}

	/**
	 * 
	 * 函数功能：设置列表的监听事件
	 * 
	 */

	private void setListviewListener() {

		// Click, tab and select-all listeners are all attached here, after initUI has looked up
		// every view.
		setListener();

		lving.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes transferingFileBeans, the same list adaptering displays.
				// The row and the bean therefore match as long as changes to the list are followed
				// by a notify.
				copyTaskInfoBean = transferingFileBeans.get(position);

				FileNode currOpenFileNode = converCopyTaskInfoToFileNode(transferingFileBeans
						.get(position));

				// 如果当前是文件夹就不做操作否则进行操作
				if (!currOpenFileNode.isFileFolder()) {
					// Shown before the command is sent; mHandler dismisses it when one of its
					// completion codes arrives.
					lockScreenDialog.show();
					changeTaskStateCommand(copyTaskInfoBean);
				}

			}
		});

		lvup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Uploaded rows open through the device opener with the device data source's node
				// manager; tapping a folder does nothing.
				FileNode currOpenFileNode = converCopyTaskInfoToFileNode(uploadFileBeans
						.get(position));
				FileNodeArrayManage manage = explorerDeviceDataSourceHandle
						.getFileNodeArrayManage();
				fileOpenOfDeviceHandler = new FileOpenOfDeviceHandler(
						currOpenFileNode, lvup, manage);

				if (!currOpenFileNode.isFileFolder()) {
					fileOpenOfDeviceHandler.openFile(true);
				}
			}
		});
		lvdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// On downloaded rows, a folder opens TransferDtailDownloadFileActivity and a file
				// opens through the local opener with the local data source's node manager.
				FileNode currOpenFileNode = converCopyTaskInfoToFileNode(downloadFileBeans
						.get(position));
				FileNodeArrayManage arrayManage = filelistDataSourceHandle
						.getFileNodeArrayManage();
				fileOpenOfLocalHandler = new FileOpenOfLocalHandler(
						currOpenFileNode, lvup, arrayManage);
				if (currOpenFileNode.isFileFolder()) {
					openChildFolderCommandHandle(currOpenFileNode);
				} else {
					fileOpenOfLocalHandler.openFile(true);
				}

			}
		});

		lving.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Returning false leaves the long press on an in-progress row unconsumed.
				return false;
			}
		});

		lvup.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Returning true consumes the long press on an uploaded row with no other action.
				return true;
			}
		});

		lvdown.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A long press on a downloaded row does the same as a tap, then drops the opener
				// reference.
				FileNode currOpenFileNode = converCopyTaskInfoToFileNode(downloadFileBeans
						.get(position));
				FileNodeArrayManage arrayManage = filelistDataSourceHandle
						.getFileNodeArrayManage();

				fileOpenOfLocalHandler = new FileOpenOfLocalHandler(
						currOpenFileNode, lvup, arrayManage);
				if (currOpenFileNode.isFileFolder()) {
					openChildFolderCommandHandle(currOpenFileNode);
				} else {
					fileOpenOfLocalHandler.openFile(true);
				}
				fileOpenOfLocalHandler = null;
				return true;
			}
		});
	}

	/**
	 * 
	 * 函数功能：发送打开文件夹命令
	 * 
	 * @param fileNode
	 */

	private void openChildFolderCommandHandle(final FileNode fileNode) {
		// Passes the folder path in the "filePath" extra for the detail screen to list.
		Intent intent = new Intent(this, TransferDtailDownloadFileActivity.class);
		String openPath = fileNode.getFilePath();
		intent.putExtra("filePath", openPath);
		startActivity(intent);
	}

	/**
	 * Each adapter wraps the exact ArrayList instance that the refresh methods clear and refill.
	 * Notifying the adapter is enough because the list objects are never replaced; a new list
	 * would leave the adapter showing the old one.
	 */
	private void intilistview() {
		lving = (ListView) findViewById(R.id.transfering_lv);
		lvup = (ListView) findViewById(R.id.transfer_upload_lv);
		lvdown = (ListView) findViewById(R.id.transfer_download_lv);
		adaptering = new TransferAdapter(this, transferingFileBeans);
		adapterup = new TransferAdapter(this, uploadFileBeans);
		adapterdown = new TransferAdapter(this, downloadFileBeans);
		lving.setAdapter(adaptering);
		lvup.setAdapter(adapterup);
		lvdown.setAdapter(adapterdown);
	}

	private void setListener() {
		backLl.setOnClickListener(this);
		editBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		toolBottomLl.setOnClickListener(this);
		// On a tab change, delete is disabled, currentPage is set, and the labels and list
		// visibility are switched. Selection on the other two tabs is cleared. Unchecking
		// select-all fires its listener only if it was checked, and that clears the new tab too.
		// Example: select-all on in tab 0, switch to tab 1: tabs 0 and 2 are cleared, then the
		// toggle's listener clears tab 1.
		pagerTitleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				deleteBtn.setEnabled(false);
				// 每当页面切换时标记当前页
				currentPage = 0;
				switch (checkedId) {
				case R.id.ing_transfer_rb:
					currentPage = 0;
					ingRbt.setTextColor(whiteColor);
					upRbt.setTextColor(greenColor);
					downRbt.setTextColor(greenColor);
					lving.setVisibility(View.VISIBLE);
					lvup.setVisibility(View.GONE);
					lvdown.setVisibility(View.GONE);
					unSelectAll(1);
					unSelectAll(2);
					allSelectTbtn.setChecked(false);
					break;
				case R.id.up_transfer_rb:
					currentPage = 1;
					ingRbt.setTextColor(greenColor);
					upRbt.setTextColor(whiteColor);
					downRbt.setTextColor(greenColor);
					lving.setVisibility(View.GONE);
					lvup.setVisibility(View.VISIBLE);
					lvdown.setVisibility(View.GONE);
					unSelectAll(0);
					unSelectAll(2);
					allSelectTbtn.setChecked(false);
					break;
				case R.id.down_transfer_rb:
					ingRbt.setTextColor(greenColor);
					upRbt.setTextColor(greenColor);
					downRbt.setTextColor(whiteColor);
					lving.setVisibility(View.GONE);
					lvup.setVisibility(View.GONE);
					lvdown.setVisibility(View.VISIBLE);
					currentPage = 2;
					unSelectAll(0);
					unSelectAll(1);
					allSelectTbtn.setChecked(false);
					break;
				default:
					break;
				}
			}
		});

		// Applies the toggle to the tab named by currentPage only, then redraws all lists.
		allSelectTbtn
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							selectAll(currentPage);
						} else {
							unSelectAll(currentPage);
						}
						notifyAllDataSetChanged();
					}
				});
	}

	/**
	 * Notifies all three adapters whichever list changed; hidden lists redraw cheaply and stay
	 * current.
	 */
	private void notifyAllDataSetChanged() {
		adaptering.notifyDataSetChanged();
		adapterup.notifyDataSetChanged();
		adapterdown.notifyDataSetChanged();
	}

	/**
	 * The parameter shadows the field and uses the same 0/1/2 mapping. Each loop locks on the list
	 * it changes. Other values change nothing but still trigger the redraw.
	 */
	public void unSelectAll(int currentPage) {
		switch (currentPage) {
		case 0:
			synchronized (transferingFileBeans) {
				for (int i = 0; i < transferingFileBeans.size(); i++) {
					transferingFileBeans.get(i).setSelect(false);
				}
			}
			break;
		case 1:
			synchronized (uploadFileBeans) {
				for (int i = 0; i < uploadFileBeans.size(); i++) {
					uploadFileBeans.get(i).setSelect(false);
				}
			}
			break;
		case 2:
			synchronized (downloadFileBeans) {
				for (int i = 0; i < downloadFileBeans.size(); i++) {
					downloadFileBeans.get(i).setSelect(false);
				}
			}
			break;
		default:
			break;
		}
		notifyAllDataSetChanged();
	}

	public void selectAll(int currentPage) {
		switch (currentPage) {
		case 0:
			synchronized (transferingFileBeans) {
				for (int i = 0; i < transferingFileBeans.size(); i++) {
					transferingFileBeans.get(i).setSelect(true);
				}
			}
			break;
		case 1:
			synchronized (uploadFileBeans) {
				for (int i = 0; i < uploadFileBeans.size(); i++) {
					uploadFileBeans.get(i).setSelect(true);
				}
			}
			break;
		case 2:
			synchronized (downloadFileBeans) {
				for (int i = 0; i < downloadFileBeans.size(); i++) {
					downloadFileBeans.get(i).setSelect(true);
				}
			}
			break;
		default:
			break;
		}
		notifyAllDataSetChanged();
	}

	/**
	 * initDialog runs here so lockScreenDialog exists before any row listener can show it.
	 */
	private void initUI() {
		backLl = (LinearLayout) findViewById(R.id.back_transfer_ll);
		editBtn = (Button) findViewById(R.id.edit_transfer);
		cancelBtn = (TextView) findViewById(R.id.cancel_transfer);
		allSelectTbtn = (ToggleButton) findViewById(R.id.all_select_transfer);
		deleteBtn = (Button) findViewById(R.id.delete_transfer);
		ingRbt = (RadioButton) findViewById(R.id.ing_transfer_rb);
		upRbt = (RadioButton) findViewById(R.id.up_transfer_rb);
		downRbt = (RadioButton) findViewById(R.id.down_transfer_rb);
		pagerTitleRg = (RadioGroup) findViewById(R.id.transfer_rg);
		toolTopLl = (RelativeLayout) findViewById(R.id.transfer_tool_top);
		toolBottomLl = (LinearLayout) findViewById(R.id.transfer_tool_bottom);
		initDialog();
		intilistview();
	}

	/**
	 * Rebuilds only the in-progress list from the parser's copying and error arrays, and notifies
	 * only its adapter.
	 */
	public void notifytransfeingListViewDataSource() {
		getTransferingCurrentTasksFromDatabase(
				fileParserHandle.getM_CoppingTaskArray(),
				fileParserHandle.getM_ErrorTaskArray());
		adaptering.notifyDataSetChanged();
	}

	/**
	 * Rebuilds all three lists. The uploaded and downloaded lists both filter the same finished
	 * array, by task type 1 and task type 3.
	 */
	private void notifyListViewDataSource() {
		getTransferingCurrentTasksFromDatabase(
				fileParserHandle.getM_CoppingTaskArray(),
				fileParserHandle.getM_ErrorTaskArray());
		getUploadedCurrentTasksFromDatabase(fileParserHandle
				.getM_FinishTaskArray());
		getDownloadedCurrentTasksFromDatabase(fileParserHandle
				.getM_FinishTaskArray());
		notifyAllDataSetChanged();
	}

	private void initlistviewDataSource() {
		// 传输文件解析对象实例
		fileParserHandle = TransferFileHandleInStance.getInstance()
				.getTransferFileParserHandle();

		getInitTransferingCurrentTasksFromDatabase(
				fileParserHandle.getM_CoppingTaskArray(),
				fileParserHandle.getM_ErrorTaskArray());
		getInitUploadedCurrentTasksFromDatabase(fileParserHandle
				.getM_FinishTaskArray());
		getInitDownloadedCurrentTasksFromDatabase(fileParserHandle
				.getM_FinishTaskArray());
	}

	/**
	 * 获取当前初始化正在传输的任务列表
	 * 
	 */
	public void getInitTransferingCurrentTasksFromDatabase(
			List<CopyTaskInfoBean> taskArray, List<CopyTaskInfoBean> errorArray) {
		// Appends without clearing: copying tasks first, then error tasks, skipping nulls and
		// locking each source array while iterating it. Example: 2 copying and 1 error task give 3
		// rows, with the error row last. At creation the list starts empty; the refresh variant
		// clears it first.
		if (taskArray != null) {
			Log.i("download", "下载任务数量" + taskArray.size());
			synchronized (taskArray) {
				for (CopyTaskInfoBean task : taskArray) {
					if (task != null) {
						transferingFileBeans.add(task);
					}
				}
			}
		}
		if (errorArray != null) {
			synchronized (errorArray) {
				for (CopyTaskInfoBean task : errorArray) {
					if (task != null) {
						transferingFileBeans.add(task);
					}
				}
			}
		}

	}

	/**
	 * 获取当前初始化已上传的任务列表
	 * 
	 */
	public void getInitUploadedCurrentTasksFromDatabase(
			List<CopyTaskInfoBean> taskArray) {
		// Keeps only finished tasks of type 1; these later map to non-local nodes with origin type
		// 8.
		if (taskArray != null) {
			synchronized (taskArray) {
				for (CopyTaskInfoBean task : taskArray) {
					if (task != null
							&& task.getTaskType() == 1) {
						uploadFileBeans.add(task);
					}
				}
			}
		}
	}

	/**
	 * 获取当前初始化已下载的任务列表
	 * 
	 */
	public void getInitDownloadedCurrentTasksFromDatabase(
			List<CopyTaskInfoBean> taskArray) {
		// Keeps only finished tasks of type 3; converCopyTaskInfoToFileNode treats these as local,
		// with origin type 4.
		if (taskArray != null) {
			synchronized (taskArray) {
				for (CopyTaskInfoBean task : taskArray) {
					if (task != null
							&& task.getTaskType() == 3) {
						downloadFileBeans.add(task);
					}
				}
			}
		}
	}

	/**
	 * 获取当前正在传输的任务列表
	 * 
	 */
	public void getTransferingCurrentTasksFromDatabase(
			List<CopyTaskInfoBean> taskArray, List<CopyTaskInfoBean> errorArray) {
		// Clears under the list's lock before refilling. With both arrays null the list ends up
		// empty.
		synchronized (transferingFileBeans) {
			transferingFileBeans.clear();
		}
		getInitTransferingCurrentTasksFromDatabase(taskArray, errorArray);
	}

	/**
	 * 获取当前已上传的任务列表
	 * 
	 */
	public void getUploadedCurrentTasksFromDatabase(
			List<CopyTaskInfoBean> taskArray) {
		// When the finished array is null, the old rows are kept rather than cleared, unlike the
		// in-progress refresh.
		if (taskArray != null) {
			synchronized (uploadFileBeans) {
				uploadFileBeans.clear();
			}
			getInitUploadedCurrentTasksFromDatabase(taskArray);
		}
	}

	/**
	 * 获取当前已下载的任务列表
	 * 
	 */
	public void getDownloadedCurrentTasksFromDatabase(
			List<CopyTaskInfoBean> taskArray) {
		if (taskArray != null) {
			synchronized (downloadFileBeans) {
				downloadFileBeans.clear();
			}
			getInitDownloadedCurrentTasksFromDatabase(taskArray);
		}
	}

	@Override
	public void onClick(View v) {
		// Edit clears the tab's selection, shows both tool bars and puts all adapters in edit
		// mode. Cancel reverses that. Delete, from the button or the bottom bar, opens the current
		// tab's dialog only if a row is selected, and disables the delete button afterwards.
		switch (v.getId()) {
		case R.id.back_transfer_ll:
			finish();
			break;
		case R.id.edit_transfer:
			unSelectAll(currentPage);

			showToolsBar(true);

			adaptering.setEdit(true);
			adapterup.setEdit(true);
			adapterdown.setEdit(true);

			notifyAllDataSetChanged();

			break;
		case R.id.cancel_transfer:
			showToolsBar(false);

			adaptering.setEdit(false);
			adapterup.setEdit(false);
			adapterdown.setEdit(false);
			unSelectAll(currentPage);
			notifyAllDataSetChanged();
			break;
		case R.id.delete_transfer:
		case R.id.transfer_tool_bottom:
			switch (currentPage) {
			case 0:
				if (hasSelectItem(transferingFileBeans)) {
					showMyDialog(currentPage);
				}
				break;
			case 1:
				if (hasSelectItem(uploadFileBeans)) {
					showMyDialog(currentPage);
				}
				break;
			case 2:
				if (hasSelectItem(downloadFileBeans)) {
					showMyDialog(currentPage);
				}
				break;
			default:
				break;
			}
			deleteBtn.setEnabled(false);
			break;
		default:
			break;
		}
	}

	/**
	 * True when at least one task is selected. An empty list gives false, so no dialog opens.
	 */
	private boolean hasSelectItem(ArrayList<CopyTaskInfoBean> transferingFileBeans2) {
		int selectCount = 0;
		for (CopyTaskInfoBean task : transferingFileBeans2) {
			if (task.isSelect()) {
				selectCount++;
			}
		}
		return selectCount == 0 ? false : true;
	}

	/**
	 * Builds the lock dialog and one delete dialog per tab. The in-progress dialog deletes queued
	 * and active tasks. The download dialog first removes the saved files, then drops the tasks.
	 * The upload dialog only drops the tasks.
	 */
	private void initDialog() {
		// 初始化应用锁定屏幕对话框

		lockScreenDialog = LockScreenDialog.createLockScreenDialog(this);
		// 初始化删除下载 document 文件对象
		deleteDownloadDocumentFile = new DeleteDownloadDocumentFile();
		dialogTransfering = LockScreenDialog.createSureDeleteFileDialog(this,
				new DeleteFileSureDialog.SureDeleteFileCallBack() {

					@Override
					public void deleteFile() {
						deleteCopyingTaskCommand(transferingFileBeans);
					}
				}, R.string.sure_del_file_transfer, R.string.del_file_title_transfer);
		dialogLocal = LockScreenDialog.createSureDeleteFileDialog(this,
				new DeleteFileSureDialog.SureDeleteFileCallBack() {

					@Override
					public void deleteFile() {
						excuteDeleteDownloadDocumentFile(downloadFileBeans);
						deleteTaskCommand(downloadFileBeans);
					}

					private void excuteDeleteDownloadDocumentFile(
							ArrayList<CopyTaskInfoBean> downloadFileBeans) {
						// For each selected task, folder and name are decoded with
						// getUTF8CodeInfoFromURL and then joined with "/". Example: folder "dir"
						// and name "a.txt" give "dir/a.txt", which is passed to deleteFile.
						if (downloadFileBeans != null) {
							synchronized (downloadFileBeans) {
								for (int i = 0; i < downloadFileBeans.size(); i++) {
									if (downloadFileBeans.get(i).isSelect()) {
										String savefolder = UtilTools
												.getUTF8CodeInfoFromURL(downloadFileBeans
														.get(i)
														.getSaveFolder());
										Log.i(TAG, "-----" + savefolder);
										String filename = UtilTools
												.getUTF8CodeInfoFromURL(downloadFileBeans
														.get(i).getSaveName());
										String currentpath = savefolder + "/" + filename;
										Log.i(TAG, "-----" + currentpath);
										deleteDownloadDocumentFile
												.deleteFile(currentpath);
									}
								}
							}
						}
					}
				}, R.string.sure_del_file_local, R.string.del_file_title_local);
		dialogDevice = LockScreenDialog.createSureDeleteFileDialog(this,
				new DeleteFileSureDialog.SureDeleteFileCallBack() {

					@Override
					public void deleteFile() {
						deleteTaskCommand(uploadFileBeans);
					}
				}, R.string.sure_del_file_recode, R.string.del_file_title_recode);

	}

	/**
	 * Maps the tab index to its dialog; any other index shows nothing.
	 */
	private void showMyDialog(int currentPage2) {
		switch (currentPage2) {
		case 0:
			dialogTransfering.show();
			break;
		case 1:
			dialogDevice.show();
			break;
		case 2:
			dialogLocal.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Both tool bars are shown or hidden together, and edit mode depends on them being visible.
	 */
	private void showToolsBar(boolean b) {
		if (b) {
			toolTopLl.setVisibility(View.VISIBLE);
			toolBottomLl.setVisibility(View.VISIBLE);
		} else {
			toolTopLl.setVisibility(View.GONE);
			toolBottomLl.setVisibility(View.GONE);
		}
	}

	/**
	 * Uses the application context, so a toast raised by mHandler is not tied to this window.
	 */
	private void showShortToast(String message) {
		Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 
	 * 函数功能：刷新任务的速度
	 * 
	 */

	protected void handleMessageStatusRefreshTaskSpeed(int msg) {

		// The status argument is ignored; every call does a full rebuild of the three lists.
		notifyListViewDataSource();
	}

	/**
	 * 
	 * 函数功能：当完成一个任务时的操作方式
	 * 
	 */

	protected void handleMessageStatusFinishTaskSuccess(int msg) {

		// 刷新当前的列表
		notifyListViewDataSource();
	}

	/**
	 * 
	 * 函数功能：注册包内的广播接受事件
	 * 
	 * @param context
	 */

	public void registerBoadcastReceiverHandle(Context context) {
		// Three actions are filtered; each one ends up as a message on mHandler through its own
		// notify method.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CopyTaskHandleStatusNotification");
		intentFilter.addAction("CopyTaskCommandFinishNotification");
		intentFilter.addAction("CopyTaskCheckTaskNotification");
		transferReceiver = new TransferReceiver();
		context.registerReceiver(transferReceiver, intentFilter);
	}

	/**
	 * 
	 * 函数功能：卸载包内的广播注册事件
	 * 
	 * @param context
	 */

	public void unRegisterBoadcastReceiverHandle(Context context) {
		// The null check lets a stop that had no matching start pass without unregistering. The
		// field is not cleared, and the next onStart replaces it.
		if (transferReceiver != null) {
			context.unregisterReceiver(transferReceiver);
		}

	}

	/**
	 * Routes by action: the status and check-task actions use param2 as the message code, and the
	 * command-finish action uses param3.
	 */
	public class TransferReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("CopyTaskHandleStatusNotification")) {
				transferHandlerStautsNotify(intent);
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER,
						"回调 ： TRANSFER_HANDLE_STATUS_NOTIFY");

			} else if (intent.getAction().equals(
					"CopyTaskCommandFinishNotification")) {

				LogSH.writeMsg(this, LogSH.MODE_TRANSFER,
						"回调 ： TRANSFER_COMMAND_FINISH_NOTIFY");

				transferCommandFinishNotify(intent);

			} else if (intent.getAction().equals(
					"CopyTaskCheckTaskNotification")) {
				transferCheckTaskNotify(intent);
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER,
						"回调 ： TRANSFER_CHECK_TASK_NOTIFY");
			}
		}

	}

	// 检查任务通知
	private void transferCheckTaskNotify(Intent intent) {
		int param1 = intent.getIntExtra("BroadcastDefaultParam1Key", 0);
		int param2 = intent.getIntExtra("BroadcastDefaultParam2Key", 0);
		// Message code comes from param2; param1 and param2 are also carried as the message
		// arguments.
		int msgWhat = param2;
		App.sendCommandHandlerMessage(mHandler, msgWhat, param1, param2,
				App.DEFAULT_Obj);

	}

	// 传输文件命令动作完成通知
	private void transferCommandFinishNotify(Intent intent) {
		// 获取消息产生的方式
		int param1 = intent.getIntExtra("BroadcastDefaultParam1Key", 0);
		int param2 = intent.getIntExtra("BroadcastDefaultParam2Key", 0);
		// Message code comes from param3, so the code can differ from the two arguments. A missing
		// param3 gives 0, which mHandler ignores.
		int msgWhat = intent.getIntExtra("BroadcastDefaultParam3Key", 0);
		App.sendCommandHandlerMessage(mHandler, msgWhat, param1, param2,
				App.DEFAULT_Obj);

	}

	/**
	 * 
	 * 函数功能：传输状态通知
	 * 
	 * @param intent
	 */

	private void transferHandlerStautsNotify(Intent intent) {
		int param1 = intent.getIntExtra("BroadcastDefaultParam1Key", 0);
		int param2 = intent.getIntExtra("BroadcastDefaultParam2Key", 0);
		// The same mapping as the check-task path: the code is param2, so the 202 sent from
		// onResume becomes message 202.
		int msgWhat = param2;

		App.sendCommandHandlerMessage(mHandler, msgWhat, param1, param2,
				App.DEFAULT_Obj);

	}

	/**
	 * 
	 * 函数功能：删除选中的已完成任务和错误任务
	 * 
	 */

	private void deleteTaskCommand(ArrayList<CopyTaskInfoBean> mCopyTaskInfoBeans) {
		// Among selected rows, status 5 (completed) goes to deleteCompleteTransferTask and status
		// 4 (error) goes to deleteErrorTransferTask; any other status is skipped. This method does
		// not remove rows itself; the list changes only when a refresh rebuilds it.
		synchronized (mCopyTaskInfoBeans) {
			for (int i = 0; i < mCopyTaskInfoBeans.size(); i++) {
				CopyTaskInfoBean mCopyTaskInfoBean = mCopyTaskInfoBeans.get(i);
				Log.i("TransfersActivity", "列表长度" + mCopyTaskInfoBeans.size());
				if (mCopyTaskInfoBean.isSelect()) {
					if (mCopyTaskInfoBean.getStatus() == 5) {
						// 如果当前任务已完成则删除完成任务
						fileParserHandle
								.deleteCompleteTransferTask(mCopyTaskInfoBean);
					} else if (mCopyTaskInfoBean.getStatus() == 4) {
						// 如果是错误状态则删除错误任务
						fileParserHandle
								.deleteErrorTransferTask(mCopyTaskInfoBean);
					}
				}
			}
		}
	}

	/**
	 * 
	 * 函数功能：删除暂停正在下载和等待中的任务
	 * 
	 */

	private void deleteCopyingTaskCommand(
			ArrayList<CopyTaskInfoBean> transferingBeans) {
		// For selected rows, status 3 pauses and then deletes the one active download. Statuses 1
		// and 2 are removed from the pausing/waiting queue and from the error list. Status 4 is
		// removed from the error list only. The pause is sent before the delete, so the active
		// transfer is stopped first.
		synchronized (transferingBeans) {
			for (int i = 0; i < transferingBeans.size(); i++) {
				CopyTaskInfoBean mCopyTaskInfoBean = transferingBeans.get(i);
				if (mCopyTaskInfoBean.isSelect()) {
					int status = mCopyTaskInfoBean.getStatus();
					if (status == 3) {
						// 如果当前任务是正在下载的任务时首先发送暂停指令到传输文件处
						fileParserHandle.pauseDowningCopyTaskCommand();
						// 然后删除当前的正在下载的任务
						fileParserHandle.deleteDowningCopyTaskCommand();

					} else if (status == 1) {

						fileParserHandle
								.deletePausingOrWaitingTask(mCopyTaskInfoBean);
						// 同时从错误任务列表中删除
						fileParserHandle
								.deleteErrorTransferTask(mCopyTaskInfoBean);
					} else if (status == 2) {

						fileParserHandle
								.deletePausingOrWaitingTask(mCopyTaskInfoBean);

						// 同时从错误任务列表中删除
						fileParserHandle
								.deleteErrorTransferTask(mCopyTaskInfoBean);
					} else if (status == 4) {
						// 如果是错误状态则删除错误任务

						fileParserHandle
								.deleteErrorTransferTask(mCopyTaskInfoBean);
					}
				}
			}
		}
	}

	/**
	 * Double-back exit state: the number of back presses, and the time of the last one in
	 * milliseconds.
	 */
	private int backCount = 0;
	private long berforeTime = 0;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Acts only on a back key's release. It returns true for every key event without calling
		// super, so this method alone decides how keys are handled.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_UP)) {
			// While the file-option view is visible, back only hides its action bar and leaves the
			// exit counter untouched.
			if (MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
				MainFrameHandleInstance.getInstance().getShowOptViewImp()
						.hideActionBar();
			} else {
				long currentTime = System.currentTimeMillis();
				// Presses more than 3000 ms apart restart the count. Example: the first press
				// resets to 1 and shows the toast. A second press 2000 ms later reaches 2 and
				// kills the process. A press 4000 ms later restarts at 1 instead.
				if (currentTime - berforeTime > 3000) {
					backCount = 0;
				}
				++backCount;
				if (backCount < 2) {
					MyApplication.getInstance().showToast(
							R.string.RepressExitProgram);

				} else {
					MainFrameHandleInstance.getInstance().killProcess();
				}
				berforeTime = currentTime;
			}
		}
		return true;
	}

	@Override
	protected void onPause() {
		// Leaving the screen ends edit mode and clears the tab's selection, so the lists come back
		// in normal mode; onResume then refreshes them.
		showToolsBar(false);

		adaptering.setEdit(false);
		adapterup.setEdit(false);
		adapterdown.setEdit(false);
		unSelectAll(currentPage);
		notifyAllDataSetChanged();
		super.onPause();
	}

}
