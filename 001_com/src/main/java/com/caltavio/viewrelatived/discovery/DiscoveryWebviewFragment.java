/*
 * Runs a two-tab screen: one tab holds a WebView that loads a fixed resource page and talks to it
 * through a JavaScript bridge, and the other lists a device's cloud download tasks in an
 * expandable list that has a multi-select edit mode. Page script calls webClick, whose number
 * becomes a message on myHandler. The same handler runs a 3-second polling tick that asks the
 * device for sync progress while the fragment is resumed and not in edit mode. Replies come back
 * through onRefresh and the download listener, which refresh the adapter and choose which panel is
 * visible. Shared fields steer almost every branch: hashMap records which group is open,
 * flagIsNoEnable marks edit mode and currentPage records the tab. onCreateView must build the
 * views before the download objects and listeners touch them.
 */
package com.caltavio.viewrelatived.discovery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileNodeOpen;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.activities.DiscoveryAddLinkActivity;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import com.caltavio.viewrelatived.activities.MoreBaiduAuthActivity;
import com.caltavio.viewrelatived.activities.MoreFwUpdateActivity;
import com.caltavio.viewrelatived.baseframeview.NaviShowView;
import com.caltavio.viewrelatived.dialog.DelFinishTaskDialog;
import com.caltavio.viewrelatived.dialog.DeleteFileSureDialog;
import com.caltavio.viewrelatived.dialog.GuideDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.download.adapter.DownloadAdapter;
import com.caltavio.viewrelatived.download.adapter.DownloadAdapter.Egroup;
import com.caltavio.viewrelatived.more.baidu.BaiduDownloadListener;
import com.caltavio.viewrelatived.more.baidu.BindBaiduInfo;
import com.caltavio.viewrelatived.more.baidu.ProcessBaiduAuth;
import com.caltavio.viewrelatived.source.baidu.BaiduHttpManager;
import com.caltavio.viewrelatived.source.baidu.BaiduHttpManager.DloadCallbackListener;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownloadStatus;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownloadStatus.EselectType;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduFinishDownloadFile;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduFinishDownloadFile.EelectType;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the HTTP manager's refresh callback, so initObjectDownload can hand this fragment to
 * setRefresh and receive onRefresh calls. The OnClickListener part serves the add button and the
 * start/pause-all button.
 */
public class DiscoveryWebviewFragment extends Fragment implements OnClickListener, DloadCallbackListener{
	// web 处理
	private ImageView backBtn;
	private RadioGroup titleRg;
	private RelativeLayout resRl;
    private RelativeLayout downloadRl;
	private View mRootView;
	private WebView resourcesWebview;
	private LinearLayout loadingView;
	private View reloadView;
	private TextView icon;
	private FrameLayout addBtnFrame;
	private Button loginBtn;
	private Button addBtn;
	/**
	 * Serial sent to the page after it loads. initData fills it from the registered device when
	 * online, or from the last saved value when offline. onPageFinished reads it again when
	 * authorised and connected.
	 */
	private String deviceSN;
	/**
	 * Cleared once the serial has been pushed to the page, so later page loads in this fragment
	 * instance do not send it again.
	 */
	private boolean isFirstLoadingWeb = true;
	/**
	 * Set only in onCreateView, so it keeps the connectivity measured when the view was created.
	 */
	private boolean isConnectInternet = true;
	private RelativeLayout hint_source;
	private TextView  checkInternet_source;
    private TextView tutorial_tv_source;
    /**
     * Opened by both tutorial links, the one on the resource tab and the one on the download tab.
     */
    private static final String BIND_DETAIL_TUTORIAL_URL = "http://bbs.vendor.example/forum.php?mod=viewthread&tid=22&extra=page%3D1";
	/**
	 * Raised on each code-4 result from the download listener and never reset here. Retries run
	 * while it is below 5, so at most four automatic reloads happen per instance.
	 */
	private int loadFailCount = 0;
	private final String VIDEOURL = "https://www.vendor.example/html/amc_bs/index.html";
	/**
	 * Set by onReceivedError so that the following onPageFinished skips its success work and
	 * leaves the reload view on screen.
	 */
	private boolean isHaveError = false;
	/**
	 * Filled only by initData. The comment there marks the value 2 as a successful login. onResume
	 * reads the status into a local variable of the same name, so that call does not update this
	 * field.
	 */
	private int baiduAuthStatus;
	
	/**
	 * Message codes for myHandler. webClick forwards any number the page sends, so these values
	 * and the literal cases 9 to 11 form the bridge protocol with the page script.
	 */
	private static final int CALLBACK_START_REQUEST_RESOURCE = 0;
	private static final int BAIDU_REQUEST_FAIL_CALLBACK = 1;
	private static final int REQUEST_CALLBACK_UPDATE_LIST = 2;
    private static final int REQUEST_CALLBACK_INTERNET_ERROR = 3;
    private static final int REQUEST_DOWNLOADFILE_STIMER = 4;
    private static final int BIND_BAIDUYUN_ACCOUNT = 5;
    private static final int DISSMISS_LOCK_DIALOG = 6;
    private static final int GUIDE_SHOW_DIALOG = 7;
    private static final int CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX = 8;
    /**
     * Milliseconds between polling ticks. It is also the delay before polling resumes after edit
     * mode ends.
     */
    private static final int PERIOD_TIME_GET_INTERNET_INFO = 3000;
    /**
     * A lock dialog still showing after this many milliseconds is dismissed through
     * DISSMISS_LOCK_DIALOG, even if no reply arrives.
     */
    private static final int PERIOD_TIME_DISMISS_LOCK_DIALOG = 15000;
	
	/**
	 * Chooses the overlay shown above the page. LOADING and RELOAD each show one overlay, and
	 * WEBVIEW hides both, leaving the WebView's own visibility to showEmpty.
	 */
	private enum ShowView{
		WEBVIEW,
		LOADING,
		RELOAD;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The order matters. initUI binds loadingView and addBtn, which initData and the download
		// code use. initDownloadUI sets up the manager before its lists feed the adapter.
		// initWebView must run before startLoadWebView.
		mRootView = inflater.inflate(R.layout.discovery_resources_webtab, container, false);
		initUI();
		initDownloadUI();
		initData();
		bandingListener();
		initWebView();
		// Checked only after all setup is done. With no connectivity the page is never requested
		// and the reload overlay is shown instead.
		isConnectInternet = UtilTools.isInternetAvaible(getActivity());
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "是否能够访问外网： "+isConnectInternet);
		
		if (isConnectInternet) {
			startLoadWebView();
		}else {
			showRelativedView(ShowView.RELOAD);
		}
		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private void initUI(){
		resourcesWebview = (WebView) mRootView.findViewById(R.id.discovery_resources_web);
        loadingView = (LinearLayout)mRootView.findViewById(R.id.downloadcheck_version_loading);
        reloadView = mRootView.findViewById(R.id.video_resource_reload_rl);
        // The reload overlay reacts to raw touches rather than clicks; see reloadTouchListener.
        reloadView.setOnTouchListener(reloadTouchListener);
        
        icon = (TextView)mRootView.findViewById(R.id.discovery_add_firsticon);
        addBtnFrame = (FrameLayout)mRootView.findViewById(R.id.discovery_add_frame);
        addBtn = (Button)mRootView.findViewById(R.id.discovery_add_btn);
        addBtn.setOnClickListener(this);
        resRl =  (RelativeLayout) mRootView.findViewById(R.id.baiducloud_res_rl);
        downloadRl = (RelativeLayout) mRootView.findViewById(R.id.baiducloud_download_rl);
        loginBtn = (Button)mRootView.findViewById(R.id.baiducloud_login_btn);
        backBtn = (ImageView)mRootView.findViewById(R.id.directory_web_topbar_back_img);
        titleRg = (RadioGroup) mRootView.findViewById(R.id.baiducloud_rg);
        hint_source = (RelativeLayout)mRootView.findViewById(R.id.baiducloudsource_hint_rl);
        checkInternet_source = (TextView)mRootView.findViewById(R.id.baiducloudsource_check_internet_tv);
        tutorial_tv_source = (TextView)mRootView.findViewById(R.id.baiducloudsource_view_tutorial_tv);
        tutorial_tv_source.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				UtilTools.startDefineUrl(getActivity(), BIND_DETAIL_TUTORIAL_URL);
			}
		});
        
	}
	
	@SuppressLint("ClickableViewAccessibility")
	private OnTouchListener reloadTouchListener = new OnTouchListener() {
		
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			showRelativedView(ShowView.LOADING);
			myHandler.sendEmptyMessageDelayed(CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX, 500);
			return true;
		}
	};

	/**
	 * Picks the serial for the web page and, when the device is online but not logged in, opens
	 * the account binding screen.
	 */
	private void initData() {
		// 0.处理跳转
		if (isDeviceOnline()) {
			// The branches below treat 2 as a successful login; any other value is handled as not
			// bound.
			baiduAuthStatus = ProcessBaiduAuth.getInstance().getBaiduStatus();
			if (baiduAuthStatus == 2) { // 登录成功
				deviceSN = RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceSN();
				// Saved so that a later start with the device offline can still send this serial
				// through getWebDiviceLatestSn.
				SmartPreferences.saveWebDiviceSn(deviceSN);
			}else { // 登录不成功，如果在线，去绑定。
				deviceSN = RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceSN();
				// Clears the saved serial. A later offline start then reads an empty value, and
				// onPageFinished sends nothing for an empty serial.
				SmartPreferences.saveWebDiviceSn("");
				
				if (isDeviceOnline()) {
					Intent intent = new Intent(getActivity(),
							MoreBaiduAuthActivity.class);
					startActivity(intent);
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备在线，进入百度云绑定");
				}else {
					MyApplication.getInstance().showToast(
							R.string.More_No_Connected_Device);
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备不在线，进入百度云绑定");
				}
			}
		}else { // 显示重载按钮提示
			// Offline case: uses the last serial saved by a successful login, or an empty one if
			// the last run cleared it.
			deviceSN = SmartPreferences.getWebDiviceLatestSn();
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备不在线，显示重载界面");
			showRelativedView(ShowView.RELOAD);
		}
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取到的 deviceSN为: " + deviceSN);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView(){
		// JavaScript must be on for the webClick bridge and for the javascript: URLs sent through
		// androidCallHtmlCode. LOAD_NO_CACHE makes every load fetch the page again.
		resourcesWebview.getSettings().setJavaScriptEnabled(true);
		resourcesWebview.getSettings().setDefaultTextEncodingName("UTF-8");
		resourcesWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		resourcesWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		resourcesWebview.setWebChromeClient(webChromeClient);
		resourcesWebview.setWebViewClient(webViewClient);
		// Exposes this fragment to page script under that name. On newer Android versions only
		// methods marked @JavascriptInterface, here webClick, can be called from the page.
		resourcesWebview.addJavascriptInterface(this,"android_smartdiskhdd");
	}
	
	
	private void startLoadWebView(){
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "Webview加载Url");
		resourcesWebview.loadUrl(VIDEOURL);
	}
	
	private WebViewClient webViewClient = new WebViewClient() {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from following any link navigation, so the loaded
			// page has to change its content itself.
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			showRelativedView(ShowView.LOADING);
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "开始加载Webview");
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// After a failed load this branch only clears isHaveError, so the reload overlay shown
			// by onReceivedError stays visible and the serial is not sent.
			super.onPageFinished(view, url);
			
			if(!isHaveError){
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "网页加载完毕; deviceSN = "+deviceSN+" Url = "+url);
				
				showRelativedView(ShowView.WEBVIEW);
				
				// Stays empty unless the account is logged in and the internet was reachable, in
				// which case both the serial and the IP are re-read from the registered device.
				String ipStr = "";
				if (baiduAuthStatus == 2 && isConnectInternet) {
					deviceSN = RegistDeviceUserInfoInStance.getInstance()
					.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN();//Dsn
					
					ipStr = RegistDeviceUserInfoInStance.getInstance()
							.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();//Ip
				}
				
				if (deviceSN !=null 
						&& !deviceSN.equals("")
							&& isFirstLoadingWeb
								&& isConnectInternet) {// 如果是百度登录，读取的是deviceSN
					androidCallHtmlCode("javascript:sendSn('"+deviceSN+","+ipStr+"')");//Dsn,Ip
					isFirstLoadingWeb = false;
				}
				
			}else {
				isHaveError  = false;
			}
		}
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, null);
			// Set before the RELOAD overlay is shown, so the onPageFinished that follows the error
			// sees the flag.
			isHaveError = true;
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "WebView加载失败: errorcode = "+errorCode+" desc = "+description+" FailUrl = "+failingUrl);
			showRelativedView(ShowView.RELOAD);
		}
	};
	
	private WebChromeClient webChromeClient = new WebChromeClient() {
	   @Override
	public void onProgressChanged(WebView view, int progress) {
		   
	}
	};
	/**
	 * Loading a javascript: URL runs the text as script in the page that is currently loaded. This
	 * path is used for sendSn and back().
	 */
	public void androidCallHtmlCode(String methoadString){
		resourcesWebview.loadUrl(methoadString);
	}
	
	
	/**
	 * Page script calls this on a WebView thread, not on the UI thread. Posting to myHandler moves
	 * the work to the handler's looper. A non-numeric type makes parseInt throw
	 * NumberFormatException, and numbers outside the handled cases fall to default.
	 */
	@JavascriptInterface
	public void webClick(String type){
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "网页点击处理 type为： "+type);
		Integer backData = Integer.parseInt(type);
		myHandler.sendEmptyMessage(backData);
	}
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler(){
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CALLBACK_START_REQUEST_RESOURCE:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云开始请求视频资源");
				break;
			case BAIDU_REQUEST_FAIL_CALLBACK:
				// Reloads the page while a serial exists, the internet was reachable and fewer
				// than five failures have been counted. Example: the fifth failure leaves
				// loadFailCount at 5, so no reload happens and the current view stays. Without a
				// serial or connectivity the reload overlay is shown.
				if (!deviceSN.isEmpty() && isConnectInternet) {
					if (loadFailCount < 5) {
						startLoadWebView();
					}
				}else {
					showRelativedView(ShowView.RELOAD);
				}
				break;
			case REQUEST_CALLBACK_UPDATE_LIST:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云更新列表");
				break;
			case REQUEST_CALLBACK_INTERNET_ERROR: 
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云网络错误");
				showRelativedView(ShowView.RELOAD);
				break;
			// Polling tick. It stops for good once fragmentIsPause is set, because the tick only
			// reschedules itself while the fragment is not paused.
			case REQUEST_DOWNLOADFILE_STIMER:
				if(!fragmentIsPause){
					// Logged in with sync switched to "1": asks the device for sync progress.
					// Status 0 or 1: checks the account binding again instead.
					if (processBaiduAuth.getBaiduStatus() == 2 && processBaiduAuth.getSync().equals("1")) {
						requestCurrentDownloadFile();
					}else if (processBaiduAuth.getBaiduStatus() == 1 || processBaiduAuth.getBaiduStatus() == 0) {
						ProcessBaiduAuth baiduAuth = ProcessBaiduAuth.getInstance();
						baiduAuth.setBaiduListener(getActivity(), null);
						baiduAuth.checkBind();
					}
					// Reschedules itself. Callers that start the loop again remove any pending
					// tick first to avoid running two chains at once.
					myHandler.sendEmptyMessageDelayed(REQUEST_DOWNLOADFILE_STIMER, PERIOD_TIME_GET_INTERNET_INFO);
				}
				break;
			case BIND_BAIDUYUN_ACCOUNT: // 绑定百度云账号
				showCheckInternetView(R.string.dload_connect_bind_baidu_account);
				break;
			case DISSMISS_LOCK_DIALOG: // 超过时间==>隐藏对话框
				dismissLockSreenDialog();
				break;
			case GUIDE_SHOW_DIALOG: // 显示引导页面
		        // The guide dialog receives a screenshot of the current window from shot().
		        GuideDialog d = LockScreenDialog.getInstance().createGuideDialog(getActivity(), shot(), 30);
	        	d.show();
				break;
			// Reached from the reload overlay. With a serial it reloads the page. With no serial
			// it shows the reload overlay when there was no internet, and otherwise hides the
			// WebView and shows the binding hint.
			case CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX: // 重载界面点击处理
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "重载界面点击处理");
				if (!deviceSN.isEmpty() ) {
					startLoadWebView();
				}else {
					if (!isConnectInternet) {
						showRelativedView(ShowView.RELOAD);
					}else {
						showEmpty(false);
					}
				}
				break;
			// Codes 9 to 11 come only from page script through webClick. Codes 10 and 11 swap the
			// back button and the login button.
			case 9: // 重新加载网页
				startLoadWebView();
				break;
			case 10: // 隐藏返回导航
				showOrHideBackBtnUI(false);
				
				break;
			case 11: // 显示返回导航
				showOrHideBackBtnUI(true);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Handles the add button and the start/pause-all button, both of which are bound to this
	 * fragment as their click listener.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.discovery_add_btn: // 添加
			startAddActivity();
			break;
		case R.id.baiducloud_all_pause: // 开始和暂停的转换
			showLockSreenDialog();
			// The button's current label decides the command. A start label sends "start" and
			// flips to the pause label, and the reverse sends "pause". The lock dialog blocks
			// input until a list reply or the 15-second timeout dismisses it.
			if (allStartPauseBtn.getText().equals(MyApplication.getInstance().getString(R.string.dload_start_alltask))) {
				allStartPauseBtn.setText(R.string.dload_pause_alltask);
				baiduHttpManager.getDeviceSendCommedLogic().sendCommandPauseOrStartAllFile("start");
			}else if(allStartPauseBtn.getText().equals(MyApplication.getInstance().getString(R.string.dload_pause_alltask))){
				allStartPauseBtn.setText(R.string.dload_start_alltask);
				baiduHttpManager.getDeviceSendCommedLogic().sendCommandPauseOrStartAllFile("pause");
			}
			break;
		default:
			break;
		}
	}
	
	private void startAddActivity() {
		Intent intent = new Intent(getActivity(), DiscoveryAddLinkActivity.class);
		startActivity(intent);
	}
	
	/**
	 * initObjectDownload must come first, because initUIDownload builds the adapter over the
	 * manager's lists. processDeviceIntenet then replaces the loading panel depending on wifi and
	 * device state.
	 */
	private void initDownloadUI() {
		initObjectDownload();
		initUIDownload();
		showLoadinViewDownload();
		processDeviceIntenet();
	}
	
	/**
	 * Blocking dialog shown while a device command is pending. Its dismissal is triggered by the
	 * list branch of onRefresh or by the timeout message.
	 */
	private Dialog lockScreenDialog;
	private LinearLayout loadingViewbaiducloud;
	private TextView allStartPauseBtn;
	private TextView checkInternetView;
	private ExpandableListView expandListview;
	private TextView tutorial_tv;
	private RelativeLayout hintRelativeLayout;
	
	private void initUIDownload() {
		lockScreenDialog = LockScreenDialog.createLockScreenDialog(getActivity());
		loadingViewbaiducloud = (LinearLayout) mRootView.findViewById(R.id.baiducloudcheck_version_loading);
		expandListview = (ExpandableListView) mRootView.findViewById(R.id.baiducloud_expandablelistview);
		hintRelativeLayout = (RelativeLayout) mRootView.findViewById(R.id.baiducloud_hint_rl);
		checkInternetView = (TextView) mRootView.findViewById(R.id.baiducloud_check_internet_tv);
		tutorial_tv = (TextView) mRootView.findViewById(R.id.baiducloud_view_tutorial_tv);
		//点击跳转到详细教程
		tutorial_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				UtilTools.startDefineUrl(getActivity(), BIND_DETAIL_TUTORIAL_URL);
			}
		}); 
		tutorial_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		allStartPauseBtn = (TextView) mRootView.findViewById(R.id.baiducloud_all_pause);
		
		allStartPauseBtn.setVisibility(View.GONE);
		allStartPauseBtn.setOnClickListener(this);
		// The adapter is built over the lists returned by the manager and calls back into
		// singleCommand for selection, pause, start and delete.
		downloadSourceAdapter = new DownloadAdapter(getActivity(),baiduHttpManager.getDownloadedList(),  baiduHttpManager.getDownloadingList(), baiduHttpManager.getdGroupItems(), singleCommand);
		expandListview.setAdapter(downloadSourceAdapter);
		expandListview.setGroupIndicator(null);
		// Starts with the downloading group marked open and the finished group closed, so the
		// later hashMap.get calls always find both keys.
		hashMap.put(0, true);
		hashMap.put(1, false);
		setGroupListener(true);

		expandListview.setOnChildClickListener(onChildClickListener);
        showLoadinViewDownload();
        
		initToolsUI();
	}

	@SuppressLint("UseSparseArrays")
	private Map<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
	private ProcessBaiduAuth processBaiduAuth;

	private RelativeLayout topToolsRl;

	private RelativeLayout bottomToolsRl;

	private TextView cancelTool;

	private TextView deleteTool;

	private ToggleButton seleceAllToolTb;

	private RelativeLayout topTop;
	/**
	 * Binds the edit-mode tool bars shown by showOperateView and hidden again by cancelBaidu.
	 */
	private void initToolsUI() {
		topToolsRl = (RelativeLayout) mRootView.findViewById(R.id.baiducloud_top_tool_rl);
		bottomToolsRl = (RelativeLayout) mRootView.findViewById(R.id.baiducloud_bottom_tool_rl);
		cancelTool = (TextView) mRootView.findViewById(R.id.baiducloud_top_cancel);
		deleteTool = (TextView) mRootView.findViewById(R.id.baiducloud_bottom_delete);
		topTop = (RelativeLayout) mRootView.findViewById(R.id.discovery_top);
		seleceAllToolTb = (ToggleButton) mRootView.findViewById(R.id.baiducloud_top_selectall);
		// Select-all toggle. It acts only on the group marked open in hashMap, and when neither
		// group is marked open it changes nothing but the counter.
		seleceAllToolTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if (!isChecked) { // 变成没有选中
					if (hashMap.get(0)) {
						operateDloadingList(EselectType.NO_SELECT_TYPE); // 正在下载
					}else if (hashMap.get(1)) {
						operateDloadedList(EelectType.NO_SELECT_TYPE); // 已经下载完成
					}
					MainFrameHandleInstance.getInstance().setSelectNumberTv(0, 1);
					if (!flagIsNoEnable) {
						downloadSourceAdapter.notifyDataSetChanged();
					}
				}else {
					int number = 0;
					if (hashMap.get(0)) {
						number = baiduHttpManager.getDownloadingList().size();
						operateDloadingList(EselectType.SELECTED_TYPE); // 正在下载
					}else if (hashMap.get(1)) {
						number = baiduHttpManager.getDownloadedList().size();
						operateDloadedList(EelectType.SELECTED_TYPE); // 已经下载完成
					}
					// Example: 51 downloading entries report 50 selected. operateDloadingList
					// never selects the entry whose path equals the only-show-fifty text.
					if(number == 51 || number == 101 ){
						number--;
					}
					MainFrameHandleInstance.getInstance().setSelectNumberTv(number, number);
					if (!flagIsNoEnable) {
						downloadSourceAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		
		bottomToolsRl.setOnClickListener(ToolsOnclickListener );
		cancelTool.setOnClickListener(ToolsOnclickListener );
		deleteTool.setOnClickListener(ToolsOnclickListener );
	}
	
	/**
	 * Both the bottom bar itself and its delete label start deletion, which confirms before
	 * anything is sent.
	 */
	private OnClickListener ToolsOnclickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case  R.id.baiducloud_top_cancel: // 取消
				cancelBaidu();
				break;
			case R.id.baiducloud_bottom_tool_rl: // 删除
				deleteBaidu();
				break;
			case R.id.baiducloud_bottom_delete: // 删除
				deleteBaidu();
				break;
			default:
				break;
			}
		}

		// Deletes from whichever group is marked open; the downloading group wins if both keys
		// were somehow true.
		private void deleteBaidu() {
			if (hashMap.get(0)) {
				singleCommand.deleteDloadingTask();
			}else if (hashMap.get(1)) {
				singleCommand.deleteFinishTask();
			}
		}
	};

	/**
	 * Leaves edit mode: clears every selection state to NONE, restores the group's edit label,
	 * clears flagIsNoEnable, resumes polling after 3 s and restores the normal top bar.
	 */
	private void cancelBaidu() {
		if (hashMap.get(0)) {
			operateDloadingList(EselectType.NONE);
			setGroupItem(0, true);
			
		}else if (hashMap.get(1)) {
			operateDloadedList(EelectType.NONE);
			setGroupItem(1, true);
		}
		flagIsNoEnable = false;
		myHandler.sendEmptyMessageDelayed(REQUEST_DOWNLOADFILE_STIMER, PERIOD_TIME_GET_INTERNET_INFO);
		if (!flagIsNoEnable) {
			downloadSourceAdapter.notifyDataSetChanged();
		}
		topToolsRl.setVisibility(View.GONE);
		bottomToolsRl.setVisibility(View.GONE);
		topTop.setVisibility(View.VISIBLE);
	}
	
	/**
	 * True while edit mode is active. It blocks group expand and collapse through onGroupClick and
	 * suppresses adapter refreshes in several paths.
	 */
	private boolean flagIsNoEnable = false;
	/**
	 * Returning true consumes the click, so groups cannot be opened or closed while flagIsNoEnable
	 * is set.
	 */
	private OnGroupClickListener onGroupClickListener = new OnGroupClickListener() {
		@Override
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			return flagIsNoEnable;
		}
	};
	/**
	 * group 展开的事件
	 */
	private OnGroupExpandListener onGroupExpandListener = new OnGroupExpandListener() {

		// Ignored while the file-operation view is visible. Otherwise it keeps one group open by
		// collapsing the other and marking hashMap. Opening the downloading group requests both
		// lists. Opening the finished group requests only its list and sets isExpandGroupTwo so
		// the next list refresh scrolls to it.
		public void onGroupExpand(int groupPosition) {
			if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
				setGroupItem(groupPosition, true);
				if (groupPosition == 0) {
					isExpandGroupTwo = false;
					hashMap.put(0, true);
					hashMap.put(1, false);
					expandListview.collapseGroup(1);
					requestDownloadFileList();
					requestFinishFileList();
				}else if (groupPosition == 1) {
					hashMap.put(0, false);
					hashMap.put(1, true);
					isExpandGroupTwo = true;
					expandListview.collapseGroup(0);
					requestFinishFileList();
				}
			}
		}
	};
	/**
	 * group 关闭的事件
	 */
	private OnGroupCollapseListener onGroupCollapseListener = new OnGroupCollapseListener() {
		
		@Override
		public void onGroupCollapse(int groupPosition) {
			if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
				setGroupItem(groupPosition, false);
				if (groupPosition == 0) {
					hashMap.put(0, false);
				}else if (groupPosition == 1) {
					hashMap.put(1, false);
				}
			}
			
		}
	};
	
	private OnChildClickListener onChildClickListener = new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
					if (groupPosition == 0) {
						if (MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
							operateSingleDloading(childPosition);
						}
					}else if (groupPosition == 1) {
						if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
							openFileHandler(groupPosition, childPosition, v, 1);
						}else {
							operateSingleDloaded(childPosition);
						}
					}
					return true;
			}
		};

	/**
	 * The group-click listener is always set; expand and collapse listeners are attached only when
	 * isSetListener is true, and removed with null otherwise.
	 */
	private void setGroupListener(boolean isSetListener) {
		expandListview.setOnGroupClickListener(onGroupClickListener );
		expandListview.setOnGroupExpandListener((isSetListener?onGroupExpandListener:null));
		expandListview.setOnGroupCollapseListener((isSetListener?onGroupCollapseListener:null));
	}
	
	/**
	 * Takes the manager and auth singletons and registers this fragment's listener and refresh
	 * callback. It then asks the manager to download its update config file.
	 */
	private void initObjectDownload() {
		baiduHttpManager = BaiduHttpManager.getInstance();
		baiduHttpManager.setListener(baiduDownloadListener);
		baiduHttpManager.setRefresh(this);
		processBaiduAuth = ProcessBaiduAuth.getInstance();
		baiduHttpManager.downloadUpdateConfigFile();
	}
	
	/**
	 * With sync switched to "0" no command is sent and the hint panel asks the user to turn sync
	 * on.
	 */
	private void requestDownloadFileList() {
		if (processBaiduAuth.getSync().equals("0")) {
			showCheckInternetView(R.string.dload_start_baidu_sync);
		}else {
			baiduHttpManager.getDeviceSendCommedLogic().sendCommandGetBaiduDownloadList();
		}
	}
	
	/**
	 * Replaces the list with a hint panel. The tutorial link appears only for the bind-account
	 * message, and every other message hides it and clears its text.
	 */
	private void showCheckInternetView(int resId ){
		if (resId == R.string.dload_connect_bind_baidu_account) {
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "显示引教程界面");
			tutorial_tv.setText(R.string.dload_view_detailed_tutorial);
			tutorial_tv.setVisibility(View.VISIBLE);
		}else {
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "不显示引教程界面");
			tutorial_tv.setText("");
			tutorial_tv.setVisibility(View.GONE);
		}
		checkInternetView.setText(resId);
		checkInternetView.setVisibility(View.VISIBLE);
		hintRelativeLayout.setVisibility(View.VISIBLE);
		allStartPauseBtn.setVisibility(View.GONE);
		expandListview.setVisibility(View.GONE);
		loadingViewbaiducloud.setVisibility(View.GONE);
	}
	
	/**
	 * Shows the list only when it is not already visible and the device status is 1, the same test
	 * isDeviceOnline uses.
	 */
	private void showContentListView(){
		if (expandListview.getVisibility() != View.VISIBLE) {
			if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
				expandListview.setVisibility(View.VISIBLE);
				loadingViewbaiducloud.setVisibility(View.GONE);
				hintRelativeLayout.setVisibility(View.GONE);
			}
		}
	}
	
	private BaiduHttpManager baiduHttpManager;
	private String baiduSyncPath = "";
	private int requestCount = 0;
	/**
	 * Does nothing if the loading panel is already visible; otherwise it hides the list, the
	 * start/pause-all button and the hint panel.
	 */
	private void showLoadinViewDownload() {
		if (loadingViewbaiducloud.getVisibility() != View.VISIBLE) {
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "正在显示百度云下载的加载页面");
			loadingViewbaiducloud.setVisibility(View.VISIBLE);
			expandListview.setVisibility(View.GONE);
			allStartPauseBtn.setVisibility(View.GONE);
			hintRelativeLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Online means the registered device status equals 1; every other status counts as offline.
	 */
	private boolean isDeviceOnline() {
		boolean bResult = false;
		if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
			bResult = true;
		}
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "isDeviceOnline = "+bResult);
		return bResult;
		
	}
	/**
	 * Called by the HTTP manager with the kind of reply. Everything is skipped while the
	 * file-operation view is visible, so the lists are not changed during a selection.
	 */
	public void onRefresh(int commandType){
		if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
			if (commandType == 0 ) {
				if (baiduHttpManager != null && baiduHttpManager.getbDoneListInfo() != null) {
					String currentSyncPath  = baiduHttpManager.getbDoneListInfo().getDownloadProgInfo().getFilePath();
					// Example: while the progress path stays empty, each call adds one to
					// requestCount, and every fourth call re-requests the downloading list and
					// resets the count. Once a non-empty path is stored, the branch below handles
					// later calls.
					if (baiduSyncPath.equals("")) {
						baiduSyncPath = currentSyncPath;
						requestCount ++;
						if(requestCount>=4){
							requestDownloadFileList();
							requestCount = 0;
						}
						
					}else {
						// Same path as last time: only the rows and the button change. A new path
						// means the active task changed, so each open group's list is fetched
						// again and the new path is remembered.
						if (baiduSyncPath.equals(currentSyncPath) ) {
							if (!flagIsNoEnable) {
								downloadSourceAdapter.notifyDataSetChanged();
							}
							changeStatusButton();
							showContentListView();
						}else {
							if (hashMap.get(0)) {
								requestDownloadFileList();
							}
							
							if (hashMap.get(1)) {
								requestFinishFileList();
							}
							baiduSyncPath = currentSyncPath;
						}
					}
				}
			}else if (commandType == 2 ) {
				// Types 2 and 3 trigger an immediate polling tick. Any earlier scheduled tick is
				// not removed here.
				myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
			}else if (commandType == 3 ) {
				myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
			}else {
				// Any other type is treated as a list reply: refresh the rows, scroll once to the
				// finished group if it was just opened, show the list, update the button, drop the
				// lock dialog and restart polling.
				if (!flagIsNoEnable) { // 底部编辑没有开启
					downloadSourceAdapter.notifyDataSetChanged();
				}
				
				if(isExpandGroupTwo){
					isExpandGroupTwo = false;
					int groupPosition = 1;
					expandListview.setSelectedGroup(groupPosition); 
					expandListview.setSelection(groupPosition);
				}
				showContentListView();
				changeStatusButton();
				dismissLockSreenDialog();
				// Removing before re-sending keeps a single tick chain running.
				myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
				myHandler.sendEmptyMessageDelayed(REQUEST_DOWNLOADFILE_STIMER, PERIOD_TIME_GET_INTERNET_INFO);
			}
			
		}
	}
	
	private DownloadAdapter downloadSourceAdapter;
	
	/**
	 * The label reads pause while any task is active. Visibility changes only on the download tab:
	 * the button is hidden for an empty list, and otherwise it is shown and replaces the add
	 * button.
	 */
	private void changeStatusButton() {
			if (isDownloading()) {
				allStartPauseBtn.setText(R.string.dload_pause_alltask);
			}else {
				allStartPauseBtn.setText(R.string.dload_start_alltask);
			}
			if (currentPage == 1) {
				if ( baiduHttpManager.getDownloadingList().size() == 0) {
					allStartPauseBtn.setVisibility(View.GONE);
				}else {
					allStartPauseBtn.setVisibility(View.VISIBLE);
					addBtn.setVisibility(View.GONE);
				}
			}
	}
	
	/**
	 * A task counts as active when its status is "ING" or "WAIT"; an empty list gives false.
	 */
	private  boolean isDownloading(){
		boolean downloading = false;
		for (BaiduDownloadStatus baidu: baiduHttpManager.getDownloadingList()) {
			if (baidu.getStatus().equals("ING") || baidu.getStatus().equals("WAIT") ) {
				downloading = true;
				break;
			}
		}
		return downloading;
	}
	
	private void requestFinishFileList() {
		baiduHttpManager.getDeviceSendCommedLogic().sendCommandGetFinishFileList();
	}
	
	private void requestCurrentDownloadFile(){
		baiduHttpManager.getDeviceSendCommedLogic().sendCommandGetSyncProg();
	}
	private BindBaiduInfo tmpBindBaiduInfo = null;
	/**
	 * With wifi the choice depends on whether the device is online. Without wifi the no-wifi hint
	 * appears only if bind info is cached in the application object; otherwise the current panel
	 * stays.
	 */
	private void processDeviceIntenet(){// 百度云未绑定，设备在离线；显示引导绑定界面
		if (UtilTools.isHaveWifiNet()) {
			 if(isDeviceOnline()){
					processDeviceOnLine();
				}else {
					processDeviceOffLine();
				}
		}else {
			if (tmpBindBaiduInfo == null) {
				tmpBindBaiduInfo = MyApplication.getInstance().getBindBaiduInfo();
			}
			if (tmpBindBaiduInfo != null) {
				showCheckInternetView(R.string.dload_no_wifi); 
			}
		}
	}
	
	/**
	 * Set in onPause and cleared in onResume. The polling tick checks it before doing any work or
	 * rescheduling.
	 */
	private boolean fragmentIsPause = false;
	/**
	 * Set by openFileHandler so that the next onResume skips expanding the downloading group once,
	 * keeping the finished group in place after returning from a file.
	 */
	private boolean isOpenFile = false;
	@Override
	public void onResume() {
		super.onResume();
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "onResume");
		
		// The guide is shown only when the main activity's select value is 3 and the first-run
		// flag is still set; clearing the flag keeps it from showing again.
		if(MainFrameActivity.select == 3
				&& SmartPreferences.isGuiduBaiduCloudFirst()){
			myHandler.sendEmptyMessageDelayed(GUIDE_SHOW_DIALOG, 50);
			SmartPreferences.saveGuiduBaiduCloudFirst(false);
		}
		
		icon.setVisibility(SmartPreferences.isBaiduCloudFirst()?View.VISIBLE:View.GONE);
		fragmentIsPause = false;
		
		int baiduAuthStatus = ProcessBaiduAuth.getInstance().getBaiduStatus();
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度认证状态   baiduAuthStatus(0:NO; 1:Ready; 2:Success) = "+baiduAuthStatus);
		if (baiduAuthStatus == 2) {
			// 显示网页
			showEmpty(true);
			
			// Drops any pending tick before sending a new one, so resuming does not start a second
			// polling chain.
			myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
			myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
			// 开关如果是关的，显示开启同步提示
			if (processBaiduAuth.getSync().equals("0")) {
				isOpenFile = false;
				expandListview.collapseGroup(0);
				 allStartPauseBtn.setVisibility(View.GONE);
				 showCheckInternetView(R.string.dload_start_baidu_sync);
			}else if(processBaiduAuth.getSync().equals("1")){// 开关如果是开的
				// After a file was opened the group is left as it was and the flag is used up;
				// otherwise the downloading group is opened, which also requests its lists through
				// the expand listener.
				if (!isOpenFile) {
					expandListview.expandGroup(0);
				}else {
					isOpenFile = false;
				}
				if (currentPage == 1) {
					allStartPauseBtn.setVisibility(View.VISIBLE);
					addBtn.setVisibility(View.GONE);
				}
			}
		}else {
			// 不显示网页，显示绑定百度云账号提示
			showEmpty(false);
			showCheckInternetView(R.string.dload_connect_bind_baidu_account);
			 allStartPauseBtn.setVisibility(View.GONE);
			 myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
		}
		
		if(!isConnectInternet){
			showRelativedView(ShowView.RELOAD);
		}
		
		
		if(!UtilTools.isHaveWifiNet()){
			showCheckInternetView(R.string.dload_no_wifi);
		}
	}
	
	@Override
	public void onPause() {
		// The flag makes the next polling tick stop without rescheduling.
		fragmentIsPause = true;
		myHandler.removeMessages(CALLBACK_START_REQUEST_RESOURCE);
		super.onPause();
	}
	
	/**
	 * Schedules the timed dismissal before showing the dialog, so it never stays up longer than 15
	 * s without a reply.
	 */
	private void showLockSreenDialog() {
		myHandler.removeMessages(CALLBACK_START_REQUEST_RESOURCE);
		myHandler.sendEmptyMessageDelayed(DISSMISS_LOCK_DIALOG, PERIOD_TIME_DISMISS_LOCK_DIALOG);
		lockScreenDialog.show();
	}
	
	private void dismissLockSreenDialog() {
		lockScreenDialog.dismiss();
	}
	
	/**
	 * Sync switch "0" shows the enable-sync hint. "1" reopens the groups marked in hashMap and
	 * starts polling. Any other value leaves the view unchanged.
	 */
	private void processDeviceOnLine() {
		String baiduSyncSatus = processBaiduAuth.getSync();
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度同步开关状态   baiduSyncSatus(0:close; 1:open) = "+baiduSyncSatus);
		if (baiduSyncSatus.equals("0")) {
			showCheckInternetView(R.string.dload_start_baidu_sync);
		}else if(baiduSyncSatus.equals("1")) {
			setExpandGroup();
			myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
		}
	}
	
	/**
	 * Offline device: the cached list is shown if bind info exists, and otherwise the bind-account
	 * hint.
	 */
	private void processDeviceOffLine() {
		// 视图显示百度云下载界面
		if (tmpBindBaiduInfo == null) {
			tmpBindBaiduInfo = MyApplication.getInstance().getBindBaiduInfo();
		}
		if (tmpBindBaiduInfo != null) {
			showContentListView();
		}else {
			showCheckInternetView(R.string.dload_connect_bind_baidu_account);
		}
	}
	
	/**
	 * true shows the web page and runs the firmware check; false hides the page behind the bind
	 * hint. Both branches hide the loading overlay.
	 */
	private void showEmpty(boolean isShowWeb){
		if (isShowWeb) {
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "Webview显示");
			// Runs each time the page is made visible, so the upgrade prompt can appear again on
			// later resumes.
			obtainFwVersionInfo();
			resourcesWebview.setVisibility(View.VISIBLE);
			hint_source.setVisibility(View.GONE);
			tutorial_tv_source.setText(R.string.dload_view_detailed_tutorial);
			tutorial_tv_source.setVisibility(View.VISIBLE);
			checkInternet_source.setText(R.string.dload_connect_bind_baidu_account);
			checkInternetView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
		}else {
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "Webview不显示");
		    resourcesWebview.setVisibility(View.GONE);
		    hint_source.setVisibility(View.VISIBLE);
		    tutorial_tv_source.setText(R.string.dload_view_detailed_tutorial);
			tutorial_tv_source.setVisibility(View.VISIBLE);
            checkInternet_source.setText(R.string.dload_connect_bind_baidu_account);
            loadingView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * LOADING and RELOAD each show their own overlay, and any other value hides both.
	 */
	private void showRelativedView(ShowView showView){
		loadingView.setVisibility(showView == ShowView.LOADING?View.VISIBLE:View.GONE);
		reloadView.setVisibility(showView == ShowView.RELOAD?View.VISIBLE:View.GONE);
	}
	
	/**
	 * 0 is the resource tab and 1 is the download tab. It is set by the tab RadioGroup and decides
	 * whether the start/pause-all button may appear.
	 */
	private int currentPage = 0;
	/**
	 * Only code 4 is handled; every other result code is ignored.
	 */
	private BaiduDownloadListener baiduDownloadListener = new BaiduDownloadListener() {
		public void OnResult(int code, Object result) {
			switch (code) {
			case 4: // 请求失败，稍后重新加载网页
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "接收返回错误的的数据, 出错了哦");
				myHandler.removeMessages(CALLBACK_START_REQUEST_RESOURCE);
				// The counter is raised after scheduling, but the message waits 200 ms, so the
				// retry branch sees the new count.
				myHandler.sendEmptyMessageDelayed(BAIDU_REQUEST_FAIL_CALLBACK, 200);
				loadFailCount ++;
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * Callbacks invoked by the download adapter's rows. The pause, start and delete paths show the
	 * lock dialog until the device replies.
	 */
	private DownloadAdapter.OptSingleCommand singleCommand = new DownloadAdapter.OptSingleCommand() {

		// index -1 enters edit mode without preselecting a row.
		public void showOptView(Egroup what) {
			flagIsNoEnable = true;
			showOperateView(what, -1);
		}

		// Counts selected rows in the given group and reports the count together with the group
		// size, for example 3 of 12.
		public void showSelectNumber(Egroup what) {
			int number = 0;
			if (what == Egroup.Dloading) {
				for (BaiduDownloadStatus bDownloadStatus : baiduHttpManager.getDownloadingList()) {
					if(bDownloadStatus.getSelectType() == EselectType.SELECTED_TYPE){
						number++;
					}
				}
				MainFrameHandleInstance.getInstance().setSelectNumberTv(number, baiduHttpManager.getDownloadingList().size());
			}else if (what == Egroup.Finish) {
				for (BaiduFinishDownloadFile bDownloadStatus : baiduHttpManager.getDownloadedList()) {
					if(bDownloadStatus.getElectType() == EelectType.SELECTED_TYPE){
						number++;
					}
				}
				MainFrameHandleInstance.getInstance().setSelectNumberTv(number, baiduHttpManager.getDownloadedList().size());
			}
		}

		// 暂停下载和开始下载.
		public void pauseDownloadFile(String path) {
			myHandler.removeMessages(CALLBACK_START_REQUEST_RESOURCE);
			showLockSreenDialog();
			// The path is converted by getURLCodeInfoFromUTF8 before it is sent to the device.
			baiduHttpManager.getDeviceSendCommedLogic().sendCommandPauseOrStartSingleFile("pause", UtilTools.getURLCodeInfoFromUTF8(path));
		}

		public void startDownloadFile(String path) {
			myHandler.removeMessages(CALLBACK_START_REQUEST_RESOURCE);
			showLockSreenDialog();
			baiduHttpManager.getDeviceSendCommedLogic().sendCommandPauseOrStartSingleFile("start", UtilTools.getURLCodeInfoFromUTF8(path));
		}
		
		// 删除任务，弹出对话框
		public void deleteDloadingTask() {
			final List<String> deleteTasks = new ArrayList<String>();  
			for (BaiduDownloadStatus bDownloadStatus : baiduHttpManager.getDownloadingList()) {
				if(bDownloadStatus.getSelectType() == EselectType.SELECTED_TYPE){
					deleteTasks.add(UtilTools.getURLCodeInfoFromUTF8(bDownloadStatus.getPath()));
				}
			}
			
			if (deleteTasks.size() == 0) {
				dismissLockSreenDialog();
				MyApplication.getInstance().showToast(R.string.please_select_del_task_hint);
			}else {
				LockScreenDialog.createSureDeleteFileDialog(getActivity(), new DeleteFileSureDialog.SureDeleteFileCallBack() {
					
					public void deleteFile() {
						showLockSreenDialog();
						baiduHttpManager.getDeviceSendCommedLogic().sendCommandDeleteDownloadTask(deleteTasks);
						MainFrameHandleInstance.getInstance().getShowOptViewImp().hideActionBar();
						cancelBaidu();
					}
				}, R.string.sure_del_select_task, R.string.del_task_title).show();
			}
		}

		// Same flow for finished files, keyed by file name. The boolean reported by the dialog is
		// passed on with the delete command.
		public void deleteFinishTask() {
			final List<String> deleteTasks = new ArrayList<String>();  
			for (BaiduFinishDownloadFile bDownloadStatus : baiduHttpManager.getDownloadedList()) {
				if(bDownloadStatus.getElectType() == EelectType.SELECTED_TYPE){
					deleteTasks.add(UtilTools.getURLCodeInfoFromUTF8(bDownloadStatus.getFilename()));
				}
			}
			if (deleteTasks.size() == 0) {
				MyApplication.getInstance().showToast(R.string.please_select_del_task_hint);
			}else {
				LockScreenDialog.createDloadDelTaskDialog(getActivity(), new DelFinishTaskDialog.SureDelOrigalFileCallBack() {
					public void deleteFile(boolean isSelect) {
						showLockSreenDialog();
						baiduHttpManager.getDeviceSendCommedLogic().sendCommandDeleteFinishTask(deleteTasks, isSelect);
						MainFrameHandleInstance.getInstance().getShowOptViewImp().hideActionBar();
						cancelBaidu();
						
					}
					public void cancel(Dialog dialog) {
						dialog.dismiss();
					}
				}, R.string.del_local_file).show();
			}
			
		}
	};
	
	/**
	 * Enters edit mode. Polling stops so replies cannot rebuild the list during a selection, the
	 * tool bars replace the top bar, and the action bar is wired to the codes 0 cancel, 1 delete,
	 * 2 select all and 3 clear.
	 */
	protected void showOperateView(Egroup what, int index) {
		topToolsRl.setVisibility(View.VISIBLE);
		bottomToolsRl.setVisibility(View.VISIBLE);
		topTop.setVisibility(View.INVISIBLE);
		allStartPauseBtn.setVisibility(View.GONE);
		myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
		MainFrameHandleInstance.getInstance().getShowOptViewImp().showActionBar(new NaviShowView.ActionBarEventImp() {
			
			@Override
			public void operateFileEvent(int what) { // 顶部操作栏的点击事件
				// Mirrors cancelBaidu but leaves the tool bars visible and always refreshes the
				// adapter.
				if (what == 0) { // 取消
					if (hashMap.get(0)) {
						operateDloadingList(EselectType.NONE);
						setGroupItem(0, true);
					}else if (hashMap.get(1)) {
						operateDloadedList(EelectType.NONE);
						setGroupItem(1, true);
					}
					
					flagIsNoEnable = false;
				
					myHandler.sendEmptyMessageDelayed(REQUEST_DOWNLOADFILE_STIMER, PERIOD_TIME_GET_INTERNET_INFO);
					
					downloadSourceAdapter.notifyDataSetChanged();
				}else if (what == 1) { // 删除
						if (hashMap.get(0)) {
							singleCommand.deleteDloadingTask();
						}else if (hashMap.get(1)) {
							singleCommand.deleteFinishTask();
						}
				}else if (what == 2) { // 全选
					int number = 0;
					if (hashMap.get(0)) {
						number = baiduHttpManager.getDownloadingList().size();
						operateDloadingList(EselectType.SELECTED_TYPE); // 正在下载
					}else if (hashMap.get(1)) {
						number = baiduHttpManager.getDownloadedList().size();
						operateDloadedList(EelectType.SELECTED_TYPE); // 已经下载完成
					}
					if(number == 51 || number == 101 ){
						number--;
					}
					MainFrameHandleInstance.getInstance().setSelectNumberTv(number, number);
					downloadSourceAdapter.notifyDataSetChanged();
				}else if (what == 3) { // 取消全选
					if (hashMap.get(0)) {
						operateDloadingList(EselectType.NO_SELECT_TYPE); // 正在下载
					}else if (hashMap.get(1)) {
						operateDloadedList(EelectType.NO_SELECT_TYPE); // 已经下载完成
					}
					MainFrameHandleInstance.getInstance().setSelectNumberTv(0, 1);
					downloadSourceAdapter.notifyDataSetChanged();
				}
			}
		},NaviShowView.EnumActionBarLabel.DOWNLOAD);
		
		// Resets every row of the chosen group to NO_SELECT_TYPE, then selects the row at index
		// when it is not -1.
		if (what == Egroup.Dloading) {
			operateDloadingList(EselectType.NO_SELECT_TYPE);
			if (index != -1) {
				baiduHttpManager.getDownloadingList().get(index).setSelectType(EselectType.SELECTED_TYPE);
			}
		}else if (what == Egroup.Finish) {
			operateDloadedList(EelectType.NO_SELECT_TYPE);
			if (index != -1) {
				baiduHttpManager.getDownloadedList().get(index).setElectType(EelectType.SELECTED_TYPE);
			}
		}
		
		downloadSourceAdapter.notifyDataSetChanged();
		singleCommand.showSelectNumber(what);
	}

	/**
	 * Applies the state to every row except the one whose path equals the only-show-fifty text,
	 * then clears the downloading group's edit label.
	 */
	private void operateDloadingList(EselectType eSelectType) {
		String more50 = MyApplication.getInstance().getString(R.string.only_show_fifty_files);
		for (int i = 0; i < baiduHttpManager.getDownloadingList().size(); i++) {
			BaiduDownloadStatus baiduDownloadStatus = baiduHttpManager.getDownloadingList().get(i);
			String path = baiduDownloadStatus.getPath();
			if(!path.equals(more50)){
				baiduHttpManager.getDownloadingList().get(i).setSelectType(eSelectType);
			}
		}
		setGroupItem(0, false);
	}
	
	/**
	 * Applies the state to every finished row with no exception, then clears that group's edit
	 * label.
	 */
	private void operateDloadedList(EelectType eelectType) {
		for (int i = 0; i < baiduHttpManager.getDownloadedList().size(); i++) {
			baiduHttpManager.getDownloadedList().get(i).setElectType(eelectType);
		}
		setGroupItem(1, false);
	}
	
	/**
	 * A row in NONE or NO_SELECT_TYPE becomes SELECTED_TYPE, and a selected row becomes
	 * NO_SELECT_TYPE; the counter is then updated.
	 */
	private void operateSingleDloading(int position){
		BaiduDownloadStatus bStatus = baiduHttpManager.getDownloadingList().get(position);
		if(bStatus.getSelectType() == EselectType.NONE){
			bStatus.setSelectType(EselectType.SELECTED_TYPE);
		}else if(bStatus.getSelectType() == EselectType.NO_SELECT_TYPE){
			bStatus.setSelectType(EselectType.SELECTED_TYPE);
		}else if(bStatus.getSelectType() == EselectType.SELECTED_TYPE){
			bStatus.setSelectType(EselectType.NO_SELECT_TYPE);
		}
		singleCommand.showSelectNumber(Egroup.Dloading);
		if (!flagIsNoEnable) {
			downloadSourceAdapter.notifyDataSetChanged();
		}
	}
	
	private void operateSingleDloaded(int position){
		BaiduFinishDownloadFile bStatus = baiduHttpManager.getDownloadedList().get(position);
		if(bStatus.getElectType() == EelectType.NONE){
			bStatus.setElectType(EelectType.SELECTED_TYPE);
		}else if(bStatus.getElectType() == EelectType.NO_SELECT_TYPE){
			bStatus.setElectType(EelectType.SELECTED_TYPE);
		}else if(bStatus.getElectType() == EelectType.SELECTED_TYPE){
			bStatus.setElectType(EelectType.NO_SELECT_TYPE);
		}
		singleCommand.showSelectNumber(Egroup.Finish);
		if (!flagIsNoEnable) {
			downloadSourceAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Shows a fixed edit label on group 0 or group 1 header when isShow is true, and an empty
	 * label otherwise.
	 */
	private void setGroupItem(int item, boolean isShow ) {
		baiduHttpManager.getdGroupItems().get(item).setEditStr(isShow?"多选":"");
	}
	
	/**
	 * Builds a one-entry file list for a finished file. The remote path is an HTTP URL on port 80
	 * of the device IP, with the converted file name as the path. The file type is taken from the
	 * name's extension, and opening it is handed to FileNodeOpen.
	 */
	private void openFileHandler(int groupPosition, int childPosition, View v, int isLongClick){
		BaiduFinishDownloadFile finishFile = (BaiduFinishDownloadFile) downloadSourceAdapter.getChild(groupPosition, childPosition);
		FileNode fileNode = new FileNode();
		fileNode.setFileDevPath(UtilTools.getURLCodeInfoFromUTF8(finishFile.getFilename()));
		String ip  = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		String filePath = "http://"+ip+":"+80+ UtilTools.getURLCodeInfoFromUTF8(finishFile.getFilename());
		fileNode.setFilePath(filePath );
		fileNode.setFileName(UtilTools.getSpecialFromName(finishFile.getFilename()));
		fileNode.setFileSize(finishFile.getSize());
		fileNode.setFileIsLocal(false);
		fileNode.setFileType(UtilTools.getExtensionFromName(fileNode.getFileName()));
		int fileType = FileAdapterType.getFileTypeMarked(UtilTools.getExtensionFromName(finishFile.getFilename() ));
		fileNode.setFileTypeMarked(fileType);
		FileNodeArrayManage fileArrayManage = new FileNodeArrayManage();
		fileArrayManage.addFolderToArray(fileNode);
		
		FileNodeOpen fileNodeOpen = new FileNodeOpen(v, fileNode, fileArrayManage);
		fileNodeOpen.openFile(isLongClick);
		// Tells the next onResume not to re-expand the downloading group.
		isOpenFile= true;
	}
	
	private boolean isExpandGroupTwo = false;
	
	/**
	 * Opens each group marked true in hashMap, which runs the expand listener and its list
	 * requests.
	 */
	private void setExpandGroup(){
		if (hashMap.get(0)) {
			expandListview.expandGroup(0);
		}
		if (hashMap.get(1)) {
			expandListview.expandGroup(1);
		}
	}
	
	/**
	 * Lays the window's decor view out at full display size and returns a bitmap made from its
	 * drawing cache; the guide dialog receives it.
	 */
	private Bitmap shot() { 
		 // 获取windows中最顶层的
        View view = getActivity().getWindow().getDecorView();  
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        view.layout(0, 0, display.getWidth(), display.getHeight());
        // 允许当前窗口保存缓存信息
        view.setDrawingCacheEnabled(true); 
        Bitmap bmp = view.getDrawingCache();  
        bmp = Bitmap.createBitmap(bmp);
		return bmp;
    }  
	
	/**
	 * Compares the dotted firmware version with 2.0.230 field by field and stops at the first
	 * difference. Example: 2.0.229 gives cmp -1 with last field 229, so the prompt appears. 2.1.5
	 * gives cmp +1 and no prompt. 1.9.300 gives cmp -1, but its last field is not below 230, so
	 * there is no prompt.
	 */
	private void obtainFwVersionInfo() {
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "判断是否需要升级硬件版本");
		AutoUpdate mAutoUpdate = MyApplication.getInstance().getmAutoUpdate();
		if (mAutoUpdate != null) {
			String Strings [] = mAutoUpdate.getLocalFirmwareVersion().split("\\.");
			int[] min = {2, 0, 230};
			int cmp = 0;
			for (int i = 0; i < min.length && i < Strings.length && cmp == 0; i++) {
				cmp = Integer.parseInt(Strings[i]) - min[i];
			}
			if( cmp < 0 && Integer.parseInt(Strings[Strings.length - 1]) < 230)  
			{
				showDiogue();
			}
		}
	}
	
	/**
	 * Update prompt: OK opens the firmware update screen, and cancel hides the page behind the
	 * bind hint and the download hint text.
	 */
	private void showDiogue() {
		LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "弹出固件升级提示框");
		final Dialog dialgoue = new Dialog(getActivity());
		dialgoue.setContentView(R.layout.activity_discovery_update_dialogue);
		dialgoue.setTitle("请更新最新固件");
		dialgoue.setCanceledOnTouchOutside(false);
		Button okButton = (Button)dialgoue.findViewById(R.id.update_ok);
		Button cancelButton = (Button)dialgoue.findViewById(R.id.update_cancel);
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), MoreFwUpdateActivity.class);
				getActivity().startActivity(intent);
				dialgoue.dismiss();
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showEmpty(false);
				checkInternetView.setVisibility(View.GONE);
				dialgoue.dismiss();
			}
		});
		dialgoue.show();
	}
	
	/**
	 * The back button and the login button are always in opposite states. The add frame becomes
	 * INVISIBLE rather than GONE, so it keeps its space while the back button shows.
	 */
	private void showOrHideBackBtnUI(boolean isShow){
		backBtn.setVisibility(isShow?View.VISIBLE:View.GONE);
		loginBtn.setVisibility(!isShow?View.VISIBLE:View.GONE);
		addBtnFrame.setVisibility(isShow?View.INVISIBLE:View.VISIBLE);
	}
	
	/**
	 * Wires the login button, the tab switch and the back button. It runs after initData and
	 * before the page is loaded.
	 */
	private void bandingListener(){
		loginBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (isDeviceOnline()) {
					Intent intent = new Intent(getActivity(),
							MoreBaiduAuthActivity.class);
					startActivity(intent);
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备在线，进入百度云绑定");
				}else {
					MyApplication.getInstance().showToast(R.string.More_No_Connected_Device);
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备不在线，进入百度云绑定");
				}
			}
		});
		
		// Switching tabs sets currentPage, which changeStatusButton and onResume consult before
		// showing the start/pause-all button.
		titleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.baiducloud_res_rb:
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "点击_资源_按钮切换到资源界面");
					resRl.setVisibility(View.VISIBLE);
					downloadRl.setVisibility(View.GONE);
					allStartPauseBtn.setVisibility(View.GONE);
					addBtnFrame.setVisibility(View.VISIBLE);
					// On the resource tab the add button is shown only while the login button is,
					// which means the back button is hidden.
					if (loginBtn.getVisibility() == View.VISIBLE) {
						addBtn.setVisibility(View.VISIBLE);
					}else {
						addBtn.setVisibility(View.GONE);
					}
					currentPage = 0;
					break;
				case R.id.baiducloud_download_rb:
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "点击_下载_按钮切换到下载界面");
					resRl.setVisibility(View.GONE);
					downloadRl.setVisibility(View.VISIBLE);
					addBtnFrame.setVisibility(View.GONE);
					if (!flagIsNoEnable) { // 底部编辑没有开启
						downloadSourceAdapter.notifyDataSetChanged();
					}
					currentPage = 1;
					break;
				default:
					break;
				}
			}
		});
		
		// Hides the back button, then asks the page script to go back through back().
		backBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showOrHideBackBtnUI(false);
				androidCallHtmlCode("javascript:back()");
			}
		});
	}
}
