/*
 * Polls a Baidu cloud download status on an Android Handler and writes each reply into the shared
 * FileListDataSourceHandle's node manager. startQueryBaiduStatus posts message 0. That case sends
 * a status request when ProcessBaiduAuth reports status 2, and otherwise retries after 10000 ms. A
 * reply with what 2610 cancels any pending poll, stores the progress and calls baiduRefresh. It
 * may also re-read the current folder on a new thread, and it schedules the next poll.
 * stopQueryBaiduStatus clears isRunning, so replies that arrive later are dropped.
 */
package com.caltavio.handlerelatived.datasource.baidu;

import android.os.Handler;
import android.os.Message;

import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.more.baidu.OptBaiduCommandLogic;
import com.caltavio.viewrelatived.more.baidu.ProcessBaiduAuth;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDLProgInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduPathInfo;

public class BaiduListDataSourceHandle {
	
	private static BaiduListDataSourceHandle baiduListDataSourceHandle;
	
	private boolean isRunning = false;
	
	private FileListDataSourceHandle fileSourceHandler;
	private IBaiduResultListener iBaiduResultListener;
	
	private String baiduPath="";
	private boolean hasPath=false;
	
	private static final int QUERY_BAIDU_STATUS_DEFAULT_PERIOD_TIME = 10000;
	
	public static final int MSG_QUERY_BAIDUSTATUS      = 0;
	
	private String berDownloadFile="";
	
	
	public BaiduListDataSourceHandle(FileListDataSourceHandle fileSourceHandler,IBaiduResultListener iBaiduResultListener){
		this.fileSourceHandler = fileSourceHandler;
		this.iBaiduResultListener = iBaiduResultListener;
		
		
	}
	/**
	 * Later calls return the first instance and ignore their arguments, so the first caller's data
	 * source and listener stay bound.
	 */
	public static BaiduListDataSourceHandle getInstance(FileListDataSourceHandle fileSourceHandler,IBaiduResultListener iBaiduResultListener){
		if(baiduListDataSourceHandle == null) {
			baiduListDataSourceHandle =  new BaiduListDataSourceHandle(fileSourceHandler,iBaiduResultListener);
		}
		
		return baiduListDataSourceHandle;
	}
	
	
	public void startQueryBaiduStatus(){
		LogSH.writeMsg(this, LogSH.MODE_FILE_DATA,"开始查询百度云的状态,isRunning : "+isRunning);
		if(!isRunning){
			isRunning = true;
			handler.sendEmptyMessage(MSG_QUERY_BAIDUSTATUS);
		}
		
	}
	
	public void stopQueryBaiduStatus(){
		LogSH.writeMsg(this, LogSH.MODE_FILE_DATA,"停止查询百度云的状态,isRunning : "+isRunning);
		isRunning = false;
		handler.removeMessages(MSG_QUERY_BAIDUSTATUS);
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this object, and
	 * all polling runs on that thread.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			
			
			case 2607:
				hasPath=true;
				// Sets hasPath, which stops queryBaiduFilePath from sending further 2607 requests.
				BaiduPathInfo baiduPathinfo = (BaiduPathInfo) msg.obj;
				baiduPath=baiduPathinfo.getPath();
				break;
				
			case 2610:
				
				
				if (isRunning) {
					// Removing the pending poll first means only the delayed poll scheduled below
					// remains queued.
					handler.removeMessages(MSG_QUERY_BAIDUSTATUS);
					BaiduDLProgInfo baiduDLProgInfo = (BaiduDLProgInfo) msg.obj;
					
					doBaiduStatus(baiduDLProgInfo);
					
					// Refreshes only when the path changes from a non-empty previous one: "" to
					// "a" does not refresh, "a" to "b" does.
					if(!berDownloadFile.equals(baiduDLProgInfo.getPath())&&!berDownloadFile.equals("")){
						requestCurrentFile();
					}
					
					handler.sendEmptyMessageDelayed(MSG_QUERY_BAIDUSTATUS,
							QUERY_BAIDU_STATUS_DEFAULT_PERIOD_TIME);
					
					berDownloadFile=baiduDLProgInfo.getPath();
					
					LogSH.writeMsg(this, LogSH.MODE_FILE_DATA,"当前百度云正在下载的文件 :"+berDownloadFile+"");
				}
				break;
				
			//查询百度状态	
			case MSG_QUERY_BAIDUSTATUS:
				if (isRunning) {
					LogSH.writeMsg(this, LogSH.MODE_FILE_DATA,"发送命令获取百度云状态信息");
					if(ProcessBaiduAuth.getInstance().getBaiduStatus()==2){
							deviceSendCommedLogic.sendGetBaiduCloudStorageInfo(2610);
					}else{
						handler.sendEmptyMessageDelayed(MSG_QUERY_BAIDUSTATUS,
								QUERY_BAIDU_STATUS_DEFAULT_PERIOD_TIME);
					}
					
				}
				break;

			default:
				break;
			}

		}

	};
	
	/**
	 * Field initializers run in textual order, so this must stay below handler; placed above it,
	 * the command logic would receive null.
	 */
	private OptBaiduCommandLogic deviceSendCommedLogic = new OptBaiduCommandLogic(handler);
	
	private void queryBaiduFilePath(){
		if(!hasPath){
			deviceSendCommedLogic.sendGetBaiduCloudStorageInfo(2607);
		}
	}
	
	private void doBaiduStatus(BaiduDLProgInfo baiduDLProgInfo){
		this.fileSourceHandler.getFileNodeArrayManage().setBaiduStatus(baiduDLProgInfo);
		iBaiduResultListener.baiduRefresh();
	}
	
	private void requestCurrentFile(){
		if(this.fileSourceHandler.getCurFolderPath()!=null
				&&!this.fileSourceHandler.getCurFolderPath().equals("")){
			LogSH.writeMsg(this, LogSH.MODE_FILE_DATA,"请求当前目录下的百度云文件 ");
			//文件重新刷新
			Thread thread = new Thread(new FileListDataSourceRunnable(this.fileSourceHandler, 3, this.fileSourceHandler.getCurFolderPath()));
			thread.start();
		}
	}
	
	
	
}
