/*
 * Keeps the Baidu offline download state behind a single shared instance: two header group items,
 * the list of tasks still downloading and the list of finished files. Device replies arrive as
 * Messages on deviceHandler, which the constructor hands to OptBaiduCommandLogic. Each reply
 * updates the lists and then calls downloadListener or downloadRefresh so the screen can redraw. A
 * progress sync reply either updates the matching downloading entry in place or triggers a fresh
 * request for the downloading list, which a new thread sends after a one-second sleep. Both
 * listeners must be set before the replies that call them arrive.
 */
package com.caltavio.viewrelatived.source.baidu;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.more.baidu.BaiduDownloadListener;
import com.caltavio.viewrelatived.more.baidu.BaiduOffDloadConfigBean;
import com.caltavio.viewrelatived.more.baidu.BaiduOffDownloadParseFile;
import com.caltavio.viewrelatived.more.baidu.OptBaiduCommandLogic;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAllactInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDoneListInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownListInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownloadStatus;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduFinishDownloadFile;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduSyncProgInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 百度离线下载，单例模式
 */

public class BaiduHttpManager {

	public static final int COMMAND_CURRENT_DOWNLOADING_FILE = 0;//百度正在下载
	public static final int COMMAND_CURRENT_DOWNLOAD_FILE = 1;//百度下载完
	public static final int COMMAND_CURRENT_DELETE_TASK = 2;//百度正在下载时删除
	public static final int COMMAND_CURRENT_DELETE_FINISH_TASK = 3;//百度完成下载删除

	private static BaiduHttpManager baiduHttpManager;
	/**
	 * Holds exactly the two items created by addGroupItem, in the order of groups, so in
	 * addSingleGroupItem index 0 is the downloading header and index 1 the finished header.
	 */
	private List<DownloadGroupItem>	dGroupItems = new ArrayList<DownloadGroupItem>();//存储所有分组的信息
	private List<BaiduDownloadStatus> downloadingList = new ArrayList<BaiduDownloadStatus>();//正在下载的任务列表
	private List<BaiduFinishDownloadFile> downloadedList = new ArrayList<BaiduFinishDownloadFile>();//已经下载的完成列表
	private static Lock mLock = new ReentrantLock();
	/**
	 * Static and written only from sync replies; it is the device's count of waiting tasks and
	 * decides whether addDownloadingList appends the over-fifty notice.
	 */
	private static int waitCount = 0;

	private HandlerThread downloadThread;   //下载线程
	private Handler downloadHandler;        //下载回调
	private BaiduDownloadListener downloadListener;          //listern 回调
	private OptBaiduCommandLogic opCommandLogic;
	private BaiduSyncProgInfo baiduSyncProgInfo;

	private DloadCallbackListener downloadRefresh; // 添加刷新接口

	private String[] groups = {"正在下载","下载完成"};
	/**
	 * Counts consecutive sync replies that carry an empty file path while tasks are still waiting;
	 * it is reset whenever a reply names a file or a refetch is started.
	 */
	private int requestCount = 0;

	public static final int REQUEST_MAX_COUNT = 4;

	/**
	 * deviceHandler is an instance field initializer, which Java runs before this body, so it
	 * already exists when passed to OptBaiduCommandLogic; the HandlerThread is started first
	 * because getLooper returns null for a thread that is not alive.
	 */
	public BaiduHttpManager() {
		this.downloadThread = new HandlerThread("download");
		downloadThread.start();
		this.downloadHandler = new Handler(downloadThread.getLooper());
		opCommandLogic = new OptBaiduCommandLogic(deviceHandler);
		addGroupItem();
	}

	public static BaiduHttpManager getInstance() {
		// The second null check under the lock stops two first callers that both saw null from
		// each constructing an instance; deviceHandler binds to the thread of whichever call
		// constructs it.
		if (baiduHttpManager == null) {
			mLock.lock();
			if (baiduHttpManager == null) {
				baiduHttpManager = new BaiduHttpManager();
			}
			mLock.unlock();
		}
		return baiduHttpManager;
	}

	/**
	 * 设置结果回调
	 * @param listener
	 */
	public void setListener(BaiduDownloadListener listener) {
		this.downloadListener = listener;
	}

	//加载定制头分组所需数据
	private void addGroupItem(){

		for(int i=0;i<groups.length;i++){
			String group = groups[i];
			DownloadGroupItem  downloadGroupItem = new DownloadGroupItem();
			downloadGroupItem.setGroupname(group);
			downloadGroupItem.setEditStr(MyApplication.getInstance().getString(R.string.many_select));
			downloadGroupItem.setDownloadCount("0");
			dGroupItems.add(downloadGroupItem);
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "正在下载的应该显示的个数，downloadCount ：初始化阶段，什么都什么都没有" );
		}
	}
	//添加主分组的单列信息
	private void addSingleGroupItem(int index,int downloadCount){
		if(index == 0){
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "正在下载的应该显示的个数，downloadCount ：" + downloadCount);
			// A request for the full downloading list is sent only when the device reports more
			// tasks than are held: a count of 5 with 3 entries held sends it, while a count of 3
			// with 3 held does not.
			if(downloadCount == 0 ||  downloadCount <= downloadingList.size()){
				// 无需请求
			} else {
				opCommandLogic.sendCommandGetBaiduDownloadList();
			}
		} else if(index == 1){
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "已经下载完成的应该显示的个数，downloadCount ：" + downloadCount );
		}
		// Negative counts are stored as "0"; the count is stored as text because DownloadGroupItem
		// keeps it as a String.
		if(downloadCount < 0){
			downloadCount = 0;
		}
		dGroupItems.get(index).setDownloadCount((downloadCount)+"");
	}


	/**
	 * 正在下载列表页
	 * @param dloadingInfo
	 */
	private void addDownloadingList(BaiduDownListInfo dloadingInfo) {
		if(dloadingInfo != null) {
			// The list object is cleared and refilled rather than replaced, so a caller holding
			// the reference from getDownloadingList sees the new entries; paths are decoded before
			// they are stored.
			this.downloadingList.clear();
			for (BaiduDownloadStatus bStatus: dloadingInfo.getDownloadList()) {
				String str = bStatus.getPath();
				bStatus.setPath(UtilTools.getUTF8CodeInfoFromURL(str));
				downloadingList.add(bStatus);
			}
			// With more than 50 waiting tasks, a final placeholder entry is appended; its status
			// "LAST" marks it as the notice text rather than a task.
			if(waitCount > 50){
				BaiduDownloadStatus bStatus = new BaiduDownloadStatus();
				bStatus.setPath(MyApplication.getInstance().getIdString(R.string.only_show_fifty_files));
				bStatus.setStatus("LAST");
				downloadingList.add(bStatus);
			}
		}
	}


	/**
	 * 下载完成
	 * @param finihsListInfo
	 */
	private void addFinishList(BaiduDoneListInfo finihsListInfo){
		if(finihsListInfo != null) {
			this.downloadedList.clear();
			for (BaiduFinishDownloadFile finish : finihsListInfo.getDownloadList()) {
				String str = finish.getFilename();
				finish.setFilename(UtilTools.getUTF8CodeInfoFromURL(str));
				downloadedList.add(finish);
			}
			// The header count is set before the placeholder below is added, so it counts only
			// real finished files.
			addSingleGroupItem(1,downloadedList.size());

			// At 100 or more finished files a placeholder is appended, marked by the size "LAST",
			// with the notice text as its file name.
			if(downloadedList.size() >= 100){
				BaiduFinishDownloadFile bFile = new BaiduFinishDownloadFile();
				bFile.setFilename(MyApplication.getInstance().getIdString(R.string.only_show_hundred_files));
				bFile.setSize("LAST");
				downloadedList.add(bFile);
			}
		}
	}

	private void pauseAllDloadingList() {
		for (int i = 0; i < downloadingList.size(); i++) {
			downloadingList.get(i).setStatus("PAUSE");
		}
	}

	/**
	 * 同步当前正在下载列表
	 * @param bSyncListInfo
	 */
	private boolean syncSingleProgList(BaiduSyncProgInfo bSyncListInfo) {
		// Returns true only when the reply names the same file as the stored sync info and that
		// file is in downloadingList, after marking it "ING" and setting its finished size; every
		// other path returns false, so no refresh is sent.
		if(bSyncListInfo == null) {
			return false;
		} else {
			String syncPath = UtilTools.getUTF8CodeInfoFromURL(bSyncListInfo.getDownloadProgInfo().getFilePath());
			waitCount = bSyncListInfo.getWaitDownTaskCount();
			long finishSize = bSyncListInfo.getDownloadProgInfo().getFinshSize();
			addSingleGroupItem(0,waitCount);

			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "同步正在下载的文件 syncPath ：" + syncPath);
			// An empty path with tasks still waiting counts toward REQUEST_MAX_COUNT: the fourth
			// such reply in a row starts a refetch and resets the count to 0.
			if(syncPath.equals("") && waitCount != 0) {
				//1.重复请求正在下载列表
				requestCount ++;
				if(requestCount >= REQUEST_MAX_COUNT) {
					startRequestDowningList();
					requestCount =0;
				}

			} else {//2.有同步文件
				requestCount = 0;
				// The stored sync info is compared by decoded path and replaced only when the file
				// changes, so later replies for the same file take the in-place update path.
				if(baiduSyncProgInfo != null && UtilTools.getUTF8CodeInfoFromURL(baiduSyncProgInfo.getDownloadProgInfo().getFilePath()).equals(syncPath)) {

					//3.同步文件不变时，只修更新率
					for (int i = 0; i < downloadingList.size(); i++) {
						BaiduDownloadStatus bStatus = downloadingList.get(i);
						if(bStatus.getPath().equals(syncPath)) {
							if(!bStatus.getStatus().equals("ING")){
								bStatus.setStatus("ING");
							}
							//修改更新率
							downloadingList.get(i).setDLNow(String.valueOf(finishSize));
							return true;
						}
					}

				} else {// 4.有同步文件变化，需要重新获取正在下载的
					// A new or changed file means the held list may be stale, so the whole
					// downloading list is fetched again; this reply itself does not trigger a
					// refresh.
					baiduSyncProgInfo = bSyncListInfo;
					startRequestDowningList();
				}
			}
		}
		return false;
	}
	//下载并解析下载配置文件
	public void downloadUpdateConfigFile() {
		BaiduOffDownloadParseFile baiduOffDownloadParseFile=new BaiduOffDownloadParseFile(new BaiduOffDownloadParseFile.DloadParseConfigCallback() {

			@Override
			public void parseData(final BaiduOffDloadConfigBean bConfigBean) {
				// The parsed config is only logged, on the download thread.
				downloadHandler.post(new Runnable() {
					@Override
					public void run() {
						LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "BaiduHttpManager初始化下载线程, bConfigBean = " + String.valueOf(bConfigBean));
					}
				});
			}
		});
		baiduOffDownloadParseFile.startDownloadDli4File();

	}

	public OptBaiduCommandLogic getDeviceSendCommedLogic() {
		return opCommandLogic;
	}

	public void setDeviceSendCommedLogic(OptBaiduCommandLogic deviceSendCommedLogic) {
		this.opCommandLogic = deviceSendCommedLogic;
	}
	public BaiduSyncProgInfo getbDoneListInfo() {
		return baiduSyncProgInfo;
	}

	/**
	 * These getters return the live lists that the handler cases clear and refill.
	 */
	public List<BaiduDownloadStatus> getDownloadingList() {
		return downloadingList;
	}

	public List<BaiduFinishDownloadFile> getDownloadedList() {
		return downloadedList;
	}

	public void setDownloadingList(List<BaiduDownloadStatus> downloadingList) {
		this.downloadingList = downloadingList;
	}

	public void setDownloadedList(List<BaiduFinishDownloadFile> downloadedList) {
		this.downloadedList = downloadedList;
	}

	/**
	 * Runs on a thread of its own from startRequestDowningList, so the one-second wait before the
	 * command does not block deviceHandler's thread; an interrupt is logged and the command is
	 * still sent.
	 */
	private void requestDownloadingList(){
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			LogSH.writeMsg(e);
		}
		opCommandLogic.sendCommandGetBaiduDownloadList();
	}

	private void startRequestDowningList() {
		SendCommandGetDownloadList sendCom = new SendCommandGetDownloadList(this);
		new Thread(sendCom).start();
	}

	
	@SuppressLint("HandlerLeak")
	private Handler deviceHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 40: // 失败
				downloadListener.OnResult(4, null);
				break;
			case 2608: // 请求设备任务状态成功
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "请求设备任务状态成功，开始请求下载进度");
				opCommandLogic.sendGetBaiduCloudStorageInfo(2610);
				break;
			case 2610:// 获取正在下载进度
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "请求设备任务进度成功，刷新界面");
				downloadListener.OnResult(3, null);
				break;
			case 2612: {// 文件下载同步列表s
				BaiduSyncProgInfo bInfo = (BaiduSyncProgInfo)msg.obj;
				boolean isSync = syncSingleProgList(bInfo);
				// Only a true result from syncSingleProgList, which means an in-place progress
				// update, refreshes the downloading page.
				if(isSync){// 防止重复回调页面
					downloadRefresh.onRefresh(COMMAND_CURRENT_DOWNLOADING_FILE);
				}
				break;
			}
			case 2614: {// 停止/启动任务	
				BaiduAllactInfo baiduAllactInfo = (BaiduAllactInfo) msg.obj;
				if (baiduAllactInfo != null) {
					// A start reloads the downloading list from the device, while a pause marks
					// every held entry "PAUSE" locally and refreshes without asking the device.
					if (baiduAllactInfo.getAct().equals("start")) {
						startRequestDowningList();
					} else if (baiduAllactInfo.getAct().equals("pause")) {
						pauseAllDloadingList();
						downloadRefresh.onRefresh(COMMAND_CURRENT_DOWNLOAD_FILE);
					}
				}
				break;
			}
			case 2615: // 重新请求正在下载列表
				startRequestDowningList();// 刷新
				break;
			case 2613: {// 正在下载列表
				BaiduDownListInfo bInfo = (BaiduDownListInfo) msg.obj;
				addDownloadingList(bInfo);
				downloadRefresh.onRefresh(COMMAND_CURRENT_DOWNLOAD_FILE);
				break;
			}
			case 2616: {// 已完成列表
				addFinishList((BaiduDoneListInfo) msg.obj);
				downloadRefresh.onRefresh(COMMAND_CURRENT_DOWNLOAD_FILE);
				break;
			}
			case 2617: {// 删除正在下载的任务
				// The page is refreshed before the result is checked; any state other than "0"
				// shows a failure toast, and the downloading list is fetched again either way.
				downloadRefresh.onRefresh(COMMAND_CURRENT_DELETE_TASK);
				String state = (String) msg.obj;
				if(!state.equals("0")) {
					MyApplication.getInstance().showToast("删除失败");
				}
				 startRequestDowningList();
				break;
			}
			case 2619:{// 删除已经完成的下载项

				// Same order as the downloading case, but the finished list is requested again
				// directly on this thread, without the delay.
				downloadRefresh.onRefresh(COMMAND_CURRENT_DELETE_FINISH_TASK);
				String state = (String) msg.obj;
				if(!state.equals("0")) {
					MyApplication.getInstance().showToast("删除失败");
				}

				opCommandLogic.sendCommandGetFinishFileList();
				break;
			}
			}
		}
	};

	class SendCommandGetDownloadList implements Runnable {

		/**
		 * Held weakly; run does nothing if the manager has been collected.
		 */
		protected WeakReference<BaiduHttpManager> mGenerateHandle;

		public SendCommandGetDownloadList(BaiduHttpManager generateHandle) {
			mGenerateHandle = new WeakReference<BaiduHttpManager>(generateHandle);
		}

		@Override
		public void run() {
			if (mGenerateHandle != null && mGenerateHandle.get() != null) {
				mGenerateHandle.get().requestDownloadingList();
			}
		}

	}
	public List<DownloadGroupItem> getdGroupItems() {
		return dGroupItems;
	}
	public void setdGroupItems(List<DownloadGroupItem> dGroupItems) {
		this.dGroupItems = dGroupItems;
	}

	public void setRefresh(DloadCallbackListener refresh){
		this.downloadRefresh=refresh;
	}

	public interface DloadCallbackListener{
		void onRefresh(int type);
	}
}
