/*
 * Hosts the directory tab: builds a file-list show view, a toolbar and a content view, stacks them
 * in a NavigateView over the inflated root layout, and keeps that listing in step with device and
 * disk broadcasts. Online events clear the disk capacity caches and reload either the root listing
 * on a worker thread or the top page's data. Offline and no-WiFi events show an error view, and
 * disk plug events return to the root and reload it. isLoadingRoot stops the root loading twice
 * until one of those events resets it, while the device SSID is read from the phone or asked of
 * the device, retrying through refreshUIHandler.
 */
package com.caltavio.viewrelatived.fragmentview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.access.capacity.AccessDiskCapacity;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.baseframeview.BaseFileListShowContentView;
import com.caltavio.viewrelatived.baseframeview.BaseFileListShowView;
import com.caltavio.viewrelatived.baseframeview.BaseFileListToolBarView;
import com.caltavio.viewrelatived.baseframeview.navigateview.FileListNavBarView;
import com.caltavio.viewrelatived.baseframeview.navigateview.NavigateBarView;
import com.caltavio.viewrelatived.baseframeview.navigateview.NavigateView;
import com.caltavio.viewrelatived.directoryview.DirectoryShowContentView;
import com.caltavio.viewrelatived.directoryview.DirectoryShowView;
import com.caltavio.viewrelatived.directoryview.DirectoryToolBarView;
import com.caltavio.viewrelatived.more.baidu.ProcessBaiduAuth;
import com.caltavio.viewrelatived.more.handler.DeviceWiFiManageHandle;
import com.caltavio.viewrelatived.more.handler.WiFiApInfoHandle;

public class DirectoryTabFragmentView extends Fragment {
	private Activity mActivity;
	private RelativeLayout mRootView;
	protected BaseFileListShowContentView fileListShowContentView;
	protected BaseFileListToolBarView fileListToolBarView;
	protected BaseFileListShowView fileListShowView;
	protected NavigateView mDeviceNaviView;
	/**
	 * Once true it stays true; it is read when the content view is built in onCreateView.
	 */
	private boolean mHasLoading = false;
	/**
	 * Set while paused; requestCurrentViewData skips its reload while this is true.
	 */
	private boolean thisFragmentIsPause = false;
	/**
	 * True once a root load has started; blocks further root loads until a status 2 or 3 broadcast
	 * or a disk plug broadcast resets it.
	 */
	private boolean isLoadingRoot = false;
	/**
	 * Created afresh each time the SSID has to be asked of the device; the success callback reads
	 * the Wi-Fi info from it.
	 */
	private WiFiApInfoHandle mApInfoHandle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		// mActivity must be set before registering, since the receiver is registered on the
		// activity here and unregistered from it in onDestroy.
		mActivity = getActivity();
		registBroadcastReceiver();
		// Runs before onCreateView, so the content view is built with mHasLoading already true.
		setHasLoading(true);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mRootView = (RelativeLayout) inflater.inflate(R.layout.main_tab_whole, container, false);
		
		// Builds the show views first; addContentToView hands fileListShowView to the NavigateView
		// and would pass null if run earlier.
		initShowViewContentInfo();
		addContentToView();	
		thisFragmentIsPause = false;
		return mRootView;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		thisFragmentIsPause = false;
		// Status 1 is the value deviceStatusProcess logs as online.
		if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1){
			// Only when the stack holds just the root page and no root load has started: the
			// online path then runs as if the WiFi changed, so it pops to the root and requests
			// the disk list.
			if(mDeviceNaviView.getmShowViews().size() == 1 && !isLoadingRoot){
				deviceOnLineProcess(true);
				initBaiduStatus();
			}
			fileListShowContentView.showOneSave();
		}
	}

	private void initBaiduStatus() {
		ProcessBaiduAuth baiduAuth = ProcessBaiduAuth.getInstance();
		baiduAuth.setBaiduListener(mActivity, null);
		baiduAuth.checkBind();
	}

	@Override
	public void onPause() {
		thisFragmentIsPause = true;
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		// Also unregisters the content view's own receiver.
		unRegistBroadcastReceiver();
		// Drops a queued SSID retry so it cannot run after the fragment is destroyed.
		refreshUIHandler.removeCallbacks(requestDeviceSsidRunnable);
		super.onDestroy();
	}
	
	protected void initShowViewContentInfo(){
		//创建内容显示View
		fileListShowView = new DirectoryShowView(mActivity, false);
		fileListShowView.setShowOptViewImp(MainFrameHandleInstance.getInstance().getShowOptViewImp());
		
		//创建工具栏View
		fileListToolBarView = new DirectoryToolBarView(mActivity);
		
		//组装成目前的可显示内容
		fileListShowContentView = new DirectoryShowContentView(fileListShowView, fileListShowView.getFilelistDataSourceHandle(), mHasLoading, true);
		fileListShowView.setShowViewLayout(fileListToolBarView, fileListShowContentView);
		
	}
	
	/**
	 * Wraps the root layout, a nav bar and fileListShowView in a NavigateView, then pops to its
	 * base page so that page is shown; relies on initShowViewContentInfo having set
	 * fileListShowView.
	 */
	protected void addContentToView(){
		//创建标题绑定
		NavigateBarView deviceNaviBarView = new FileListNavBarView(mActivity);
		
		//创建navigate视图
		mDeviceNaviView = new NavigateView(mRootView, deviceNaviBarView, fileListShowView);
		
		//必须加入到内容页面中显示
		mDeviceNaviView.popAllNavigateView();
	}

	/**
	 * Latches mHasLoading to true on the first visible call; a false argument never clears it.
	 */
	public void setHasLoading(boolean isVisibleToUser) {
		if(isVisibleToUser && !mHasLoading){
			mHasLoading = true;
		}
	}

	public NavigateView getmDeviceNaviView() {
		return mDeviceNaviView;
	}
	
	
	//监听广播并进行相应的操作

	private void registBroadcastReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CaltavioDeviceStatusChangeNotify");
		intentFilter.addAction("DiskPlugAction");
		mActivity.registerReceiver(deviceReceiver, intentFilter);
	}
	
	private void unRegistBroadcastReceiver() {
		mActivity.unregisterReceiver(deviceReceiver);
		fileListShowContentView.unregisterReceiver();
	}
	
	// 创建一个receiver去接收数据
	private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatches the two actions registered in registBroadcastReceiver; any other action
			// is ignored.
			String action = intent.getAction();
			if (action.equals("CaltavioDeviceStatusChangeNotify")) {
				
				deviceStatusProcess(intent);

			}else if(action.equals("DiskPlugAction")){
				
				diskPlugProcess(intent);
				
			}
		}
	};
	
	
	private void deviceStatusProcess(Intent intent){
		// A missing status extra yields 0, which matches none of the branches below, so only the
		// log line runs.
		int status = intent.getIntExtra("CaltavioDeviceStatus", 0);
		boolean isChangedDeviceWifi = intent.getBooleanExtra("CaltavioDeviceIsChanged", false);
		boolean isDeviceRestart = intent.getBooleanExtra("CaltavioDeviceRestart", false);
		
		LogSH.writeMsg(this, LogSH.MODE_LOGIN,"onReceive : device status : " + status + (status == 1 ? " 在线" : " 不在线") + "。 wifi是否改变 : " + isChangedDeviceWifi);
		
		if(status == 1){
			deviceOnLineProcess(isChangedDeviceWifi);
		}else if(status == 2){
			// Status 2, logged as offline: forget the SSID and, unless a device connection is
			// still loading, show the internet error view, or the restart view when
			// CaltavioDeviceRestart is set.
			LogSH.writeMsg(this, LogSH.MODE_LOGIN,"device status offline, Auto display internet error view ");
			MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(null);
			if(!MainFrameHandleInstance.getInstance().isConnetingDeviceLoading()){
				showFileListContentRelativedView(BaseFileListShowContentView.SpecificView.InternetErroView, isDeviceRestart);
			}
			// Clearing this lets the next online broadcast reload the root listing.
			isLoadingRoot = false;
		}else if(status == 3){
			// Status 3 takes the same path as status 2 but never shows the restart view.
			MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(null);
			if(!MainFrameHandleInstance.getInstance().isConnetingDeviceLoading()){
				LogSH.writeMsg(this, LogSH.MODE_LOGIN,"no wifi notify , Auto display internet error view ");
				showFileListContentRelativedView(BaseFileListShowContentView.SpecificView.InternetErroView, false);
			}
			isLoadingRoot = false;
		}
	}
	
	private void diskPlugProcess(Intent intent){
		String diskStatus = intent.getStringExtra("DiskPlugKey");
		// Pops to the root for any disk status, so the reload below targets the root page.
		mDeviceNaviView.popAllNavigateView();
		// Only a DiskPlugKey of "0" also calls showOneSave; any other value, or none, just shows
		// the loading view.
		if(diskStatus != null && diskStatus.equals("0")){
			mDeviceNaviView.popAllNavigateView();
			fileListShowView.showRelativedView(BaseFileListShowContentView.SpecificView.LoadingView);
			fileListShowContentView.showOneSave();
		}else{
			fileListShowView.showRelativedView(BaseFileListShowContentView.SpecificView.LoadingView);
		}
		// Reset so requestDiskList always reloads after a plug event, even if a root load had
		// already run.
		isLoadingRoot = false;
		requestDiskList();
	}
	
	private void deviceOnLineProcess(boolean isDeviceWifiChanged){
		// Clearing the connecting flag lets later offline broadcasts show their error view.
		MainFrameHandleInstance.getInstance().setConnetingDeviceLoading(false);
		// The SSID lookup starts on every online event, whatever happens to the listing.
		sendCommandTakeDeviceSSID();
		if(isDeviceWifiChanged){
			mDeviceNaviView.popAllNavigateView();
			requestDiskList();
		}else{
			// With no WiFi change, a stack holding only the root page reloads the disk list, a
			// deeper page reloads its own data, and an empty stack does nothing.
			int viewSize = mDeviceNaviView.getmShowViews().size();
			if(viewSize == 1){
				requestDiskList();
			}else if(viewSize > 1){
				LogSH.writeMsg(this,LogSH.MODE_LOGIN,"onReceive : 请求当前页面的数据");
				requestCurrentViewData();
			}
		}
	}
	
	/**
	 * Shows specificView on the page in view. Example: an offline broadcast with three pages
	 * stacked passes InternetErroView with restart false, takes the viewSize > 1 branch and
	 * changes nothing, because only LoadingView is applied to a deeper page.
	 */
	private void showFileListContentRelativedView(BaseFileListShowContentView.SpecificView specificView, boolean isDeviceRestart){
		int viewSize = mDeviceNaviView.getmShowViews().size();
		if(!isDeviceRestart){
			if(viewSize == 1){
				LogSH.writeMsg(this,LogSH.MODE_LOGIN,"onReceive :堆栈中只有一个View");
				fileListShowView.showRelativedView(specificView);
				mDeviceNaviView.popAllNavigateView();
			}else if(viewSize > 1){
				LogSH.writeMsg(this,LogSH.MODE_LOGIN,"onReceive : 堆栈中有多个View,但是只能显示加载页面哦,如果要是能加载数据错误就好了");
				//显示加载页面
				BaseFileListShowView baseFileListShowView = (BaseFileListShowView) mDeviceNaviView.getmShowView();
				if(specificView == BaseFileListShowContentView.SpecificView.LoadingView)
					baseFileListShowView.showRelativedView(specificView);
			}
			
		}else{
			// The restart flag overrides the stack: the restart view goes on the root show view
			// whatever page is on top.
			fileListShowView.showRelativedView(BaseFileListShowContentView.SpecificView.RestartErrorView);
		}
	}
	
	private void requestDiskList(){
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "是否已经加载过了根目录 : " + isLoadingRoot);
		// The flag is set and both capacity singletons are cleared before the worker starts, so
		// repeated online broadcasts start one root load, not several.
		if(!isLoadingRoot){
			AccessLoginDiskCapacity.getInstance().clear();
			AccessDiskCapacity.getInstance().clear();
			
			isLoadingRoot = true;
			
			if(fileListShowView != null){
				LogSH.writeMsg(this,LogSH.MODE_LOGIN,"onReceive : requestDiskList-------请求根目录下的数据哦");
				showFileListContentRelativedView(BaseFileListShowContentView.SpecificView.LoadingView, false);
				// Fetches off the main thread, using fileListShowView's data source handle.
				new Thread(new FileListDataSourceRunnable(fileListShowView.getFilelistDataSourceHandle(), 1)).start();
				refreshUIHandler.sendEmptyMessage(MSG_REQUEST_ROOT_DIR);
			}
		}
	}
	
	private void requestCurrentViewData(){
		// Skipped while paused; onResume later reloads only when the stack holds just the root
		// page, so a deeper page is not refreshed then.
		if(!thisFragmentIsPause){
			LogSH.writeMsg(this,LogSH.MODE_LOGIN,"onReceive : requestCurrentViewData-------");
			showFileListContentRelativedView(BaseFileListShowContentView.SpecificView.LoadingView, false);
			// The top page of the stack, not the root, reloads its own data source.
			BaseFileListShowView baseFileListShowView = (BaseFileListShowView) mDeviceNaviView.getmShowView();
			baseFileListShowView.requestCurrentViewDataSource();
			refreshUIHandler.sendEmptyMessage(MSG_REQUEST_CURRENT_DIR);
		}
	}
	
	private static final int MSG_SHOW_UI_TITLE_SSID = 0;
	private static final int MSG_DISKPALY_INTERNET_ERROR = 1;
	private static final int MSG_REQUEST_ROOT_DIR = 2;
	private static final int MSG_REQUEST_CURRENT_DIR = 3;
	private WiFiCmdRecallHandle mCmdRecallHandle = new WiFiCmdRecallHandle() {
		
		@Override
		public void successRecall(int commandSendID) {
			// Only command 2203 is handled; the SSID and Wi-Fi info come from mApInfoHandle, which
			// sendCommandTakeDeviceSSID set before sending the command.
			if(commandSendID == 2203){
				MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(mApInfoHandle.getmWifiInfo().getSSID());
				MainFrameHandleInstance.getInstance().setWifiInfo(mApInfoHandle.getmWifiInfo());
				refreshUIHandler.sendEmptyMessage(MSG_SHOW_UI_TITLE_SSID);
			}
		}
		
		@Override
		public void errorRecall(int commandSendID) {
			LogSH.writeMsg(this, LogSH.MODE_LOGIN, "获取设备的ssid号失败,现在过500毫秒重新获取。");
			// Retries every 500 ms with no limit until onDestroy. sendCommandTakeDeviceSSID first
			// removes any pending retry, so at most one stays queued.
			refreshUIHandler.postDelayed(requestDeviceSsidRunnable, 500);
		}
		
		@Override
		public void progressRecall(int progressValue, int commandSendID) {

		}
	};
	
	@SuppressLint("HandlerLeak")
	private Handler refreshUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SHOW_UI_TITLE_SSID:
				LogSH.writeMsg(this,LogSH.MODE_LOGIN,"更新界面上的标题ssid:" + MainFrameHandleInstance.getInstance().getCurrentDeviceSSID());
				// Pops to the root only when the root page is showing, so a user on a deeper page
				// is not sent back.
				if(mDeviceNaviView.getmShowViews().size() == 1)
					mDeviceNaviView.popAllNavigateView();
				break;
			case MSG_DISKPALY_INTERNET_ERROR:
				LogSH.writeMsg(this,LogSH.MODE_LOGIN,"没有获取到设备的ssid");
				MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(MyApplication.getInstance().getResources().getString(R.string.More_Label_No_Connected_Device));
				break;
			case MSG_REQUEST_ROOT_DIR:
				if(UtilTools.getClientVersionType() == 2){
				}
				break;
			case MSG_REQUEST_CURRENT_DIR:
				if(UtilTools.getClientVersionType() == 2){
				}
				break;
			default:
				break;
			}
		};
	};

	//获取当前已经连接的ssid，并将其显示在界面的标题上面
	private void sendCommandTakeDeviceSSID(){
		refreshUIHandler.removeCallbacks(requestDeviceSsidRunnable);
		
		String ssid = UtilTools.getCurrentDeviceWiFiSSID();
		LogSH.writeMsg(this,LogSH.MODE_LOGIN,"当前连接的网络的ssid : " + ssid);
		// When UtilTools returns an empty SSID the device is asked instead, with the answer
		// arriving through mCmdRecallHandle; otherwise the SSID is stored and the title refresh is
		// posted at once.
		if(ssid.equals("")){
			mApInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().instanceWiFiApInfoHandle(mCmdRecallHandle);
			mApInfoHandle.sendGetWifiApCmd();
		}else{
			LogSH.writeMsg(this,LogSH.MODE_LOGIN, "当前连接的网络的ssid是属于我公司的设备SSID : " + ssid);
			MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(ssid);
			refreshUIHandler.sendEmptyMessage(MSG_SHOW_UI_TITLE_SSID);
		}
	}
	
	/**
	 * Retry entry posted by errorRecall; it reruns the whole lookup, including rereading the
	 * phone's SSID.
	 */
	private Runnable requestDeviceSsidRunnable = new Runnable() {
		
		@Override
		public void run() {
			sendCommandTakeDeviceSSID();
		}
	};
}
