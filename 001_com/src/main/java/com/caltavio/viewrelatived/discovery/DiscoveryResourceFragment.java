/*
 * Hosts two panes in one view: a pull-to-refresh list of video resources and a cloud-download
 * panel with an expandable list of "downloading" and "downloaded" groups. Resource pages come from
 * VideoResourceHandler, whose callback posts codes to resourceRequestHandler so the list is
 * updated on the fragment's thread. The download panel reads lists held by the shared
 * BaiduHttpManager. While the fragment is resumed, myHandler polls that manager every three
 * seconds, and the manager reports back through onRefresh(commandType). A multi-select mode opened
 * by showOperateView pauses the polling and marks rows selected; cancelBaidu leaves that mode and
 * schedules polling again.
 */
package com.caltavio.viewrelatived.discovery;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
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
import com.caltavio.handlerelatived.videoresource.AbstractResourceRequest;
import com.caltavio.handlerelatived.videoresource.VideoResourceFileNode;
import com.caltavio.handlerelatived.videoresource.VideoResourceHandler;
import com.caltavio.handlerelatived.videoresource.VideoResourceRequestCallback;
import com.caltavio.viewrelatived.activities.DiscoveryAddLinkActivity;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import com.caltavio.viewrelatived.activities.MoreBaiduAuthActivity;
import com.caltavio.viewrelatived.activities.VideoReourceWebViewActivity;
import com.caltavio.viewrelatived.baseframeview.NaviShowView;
import com.caltavio.viewrelatived.dialog.DelFinishTaskDialog;
import com.caltavio.viewrelatived.dialog.DeleteFileSureDialog;
import com.caltavio.viewrelatived.dialog.GuideDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.download.adapter.DownloadAdapter;
import com.caltavio.viewrelatived.more.baidu.BaiduDownloadListener;
import com.caltavio.viewrelatived.more.baidu.BindBaiduInfo;
import com.caltavio.viewrelatived.more.baidu.ProcessBaiduAuth;
import com.caltavio.viewrelatived.source.baidu.BaiduHttpManager;
import com.caltavio.viewrelatived.source.baidu.DownloadGroupItem;
import com.caltavio.viewrelatived.widget.CustomListView;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownloadStatus;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduFinishDownloadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryResourceFragment extends Fragment implements
		View.OnClickListener, BaiduHttpManager.DloadCallbackListener {

	/**
	 * Message codes for resourceRequestHandler, which also handles 0 and 1
	 * (CALLBACK_START_REQUEST_RESOURCE and its clear-index variant), so these values must stay
	 * distinct from those two.
	 */
	private static final int REQUEST_CALLBACK_UPDATE_LIST = 2;
	/**
	 * Posted when the resource request reports DATA_TIMEOUR; the handler then clears the cached
	 * rows and shows the reload pane.
	 */
	private static final int REQUEST_CALLBACK_INTERNET_ERROR = 3;

	// 更新相应的UI界面的View
	private CustomListView customListView;
	/** 在刷新的过程中显示遍历文件夹的加载界面 */
	private LinearLayout loadingView;
	/**
	 * Built over the same list object that getVideoResourceFileNodes() returns, so syncing or
	 * clearing that list and then calling notifyDataSetChanged is what changes the visible rows.
	 */
	private DiscoveryAdapter discoveryAdapter;

	// 资源判断的变量
	private VideoResourceHandler vResourceHandler;
	/**
	 * Hint pane of the download page; showCheckInternetView fills and shows it, and
	 * showContentListView or showLoadinViewDownload hide it again.
	 */
	private RelativeLayout hintRelativeLayout;
	
	/**
	 * Shown in place of the list when a request fails or returns no rows; any touch on it starts a
	 * fresh load.
	 */
	private View reloadView;//重新加载的View
	
	// 按钮信息
	private Button addBtn;
	/**
	 * Wraps the add button; the radio group hides it on the download tab and shows it again on the
	 * resource tab.
	 */
	private FrameLayout addBtnFrame;
	/**
	 * onResume shows or hides this from the SmartPreferences.isBaiduCloudFirst() flag.
	 */
	private TextView icon;
	// 获取数据的常量
	private static final int REQUEST_DOWNLOADFILE_STIMER = 0;
	/**
	 * These share their numeric values with myHandler's codes, which causes no clash because each
	 * Handler only dispatches the messages sent to it.
	 */
	private static final int CALLBACK_START_REQUEST_RESOURCE = 0;
	private static final int CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX = 1;

	// 绑定百度云账号的常量
	private static final int BIND_BAIDUYUN_ACCOUNT = 1;
	/**
	 * Opened by tutorial_tv, which is only made visible when the hint text is the bind-account
	 * message.
	 */
	private static final String BIND_DETAIL_TUTORIAL_URL = "http://forum.example/forum.php?mod=viewthread&tid=22&extra=page%3D1";

	// 百度云下载的类常量
	private static final int DOWNLOADING = 0;
	/**
	 * Each value serves two purposes: it is the group position in expandListview and the key in
	 * hashMap. The adapter's group order must therefore put downloading at 0 and downloaded at 1.
	 */
	private static final int DOWNLOADED = 1;
	// 百度云页面的变量
	private ExpandableListView expandListview;
	/**
	 * Receives the manager's downloading list, downloaded list and group items directly, so it
	 * needs notifyDataSetChanged after those lists change.
	 */
	private DownloadAdapter downloadSourceAdapter;

	/**
	 * Obtained from BaiduHttpManager.getInstance() in initObjectDownload; the fragment also
	 * registers itself there as the refresh listener.
	 */
	private BaiduHttpManager baiduHttpManager;

	// dialogView
	private Dialog lockScreenDialog;// 显示锁屏界面的dialog;

	/**
	 * Its getBaiduStatus() value and its getSync() string ("0" or "1") decide whether polling asks
	 * for progress, asks for a bind check, or only shows a hint.
	 */
	private ProcessBaiduAuth processBaiduAuth;

	// 百度云的UI部分变量
	private LinearLayout loadingViewbaiducloud;
	private View loadingViewDownload;

	/**
	 * Every findViewById goes through this view, so the init methods only work after onCreateView
	 * has inflated it.
	 */
	private View mRootView;
	private Button loginBtn;

	// 请求资源数据的回调
	@SuppressLint("HandlerLeak")
	private Handler resourceRequestHandler = new Handler() {
		// A no-argument Handler is bound to the looper of the thread that creates the fragment, so
		// the request callback below may post from any thread while the UI work runs here.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CALLBACK_START_REQUEST_RESOURCE:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云开始请求视频资源");

				// False keeps the rows already loaded and asks for more; the clear-index case
				// passes true to start over.
				requestResourceData(false);// 请求数据

				break;
			case CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云开始请求视频资源2");// 清空缓存区并想当请求数据
				requestResourceData(true);
				break;
			// Sent when a request succeeds; updateListView merges the received data into the
			// shared list.
			case REQUEST_CALLBACK_UPDATE_LIST:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云更新列表");
				updateListView();

				break;
			case REQUEST_CALLBACK_INTERNET_ERROR:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云网络错误");

				// The error pane replaces the list, and the shared list is emptied so a later
				// refresh does not show stale rows.
				showRelativedView(ShowView.RELOAD);
				// 将缓存的列表清空
				vResourceHandler.getRequestAcceptList().getVideoResourceFileNodes()
						.clear();
				// Needed because the adapter holds the list that was just cleared.
				discoveryAdapter.notifyDataSetChanged();

				break;
			}
		}
	};

	// 获取百度云绑定的信息
	private BindBaiduInfo tmpBindBaiduInfo = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRootView = inflater
				.inflate(R.layout.discovery_tab, container, false);
		// Order matters. initUI must find the views before initObject sets the adapter and
		// bandingListener attaches listeners. initDownloadUI then creates the manager before
		// building the download adapter.
		initUI();
		initObject();
		bandingListener();
		// 百度云代码的处理
		initDownloadUI();
		// The first resource request posted in initObject is handled only after this returns, once
		// the looper runs again.
		return mRootView;
	}

	/**
	 * 初始化发现界面的UI和监听
	 */
	private void initUI() {
		customListView = (CustomListView) mRootView
				.findViewById(R.id.discovery_listview);
		loadingView = (LinearLayout) mRootView
				.findViewById(R.id.downloadcheck_version_loading);
		reloadView = mRootView.findViewById(R.id.video_resource_reload_rl);
		// The reload view consumes its touches through reloadTouchListener.
		reloadView.setOnTouchListener(reloadTouchListener);

		icon = (TextView) mRootView.findViewById(R.id.discovery_add_firsticon);
		addBtnFrame = (FrameLayout) mRootView
				.findViewById(R.id.discovery_add_frame);
		addBtn = (Button) mRootView.findViewById(R.id.discovery_add_btn);
		addBtn.setOnClickListener(this);

		// These fields are declared in the cloud-download section below, but the views are looked
		// up here together with the rest.
		resRl = (RelativeLayout) mRootView.findViewById(R.id.baiducloud_res_rl);
		downloadRl = (RelativeLayout) mRootView
				.findViewById(R.id.baiducloud_download_rl);
		loginBtn = (Button) mRootView.findViewById(R.id.baiducloud_login_btn);
		titleRg = (RadioGroup) mRootView.findViewById(R.id.baiducloud_rg);
	}

	/**
	 * 初始化发现界面的对象
	 */
	private void initObject() {
		// The callback only posts codes: SUCCESS becomes an update, DATA_TIMEOUR becomes an error.
		// Any other status posts nothing and leaves the list as it was.
		vResourceHandler = new VideoResourceHandler(
				new VideoResourceRequestCallback() {

					@Override
					public void requestCallback(
							AbstractResourceRequest aRequestOject,
							RequestStatus requestStatus) {
						if (requestStatus == RequestStatus.SUCCESS) {
							resourceRequestHandler.sendEmptyMessage(REQUEST_CALLBACK_UPDATE_LIST);
						} else if (requestStatus == RequestStatus.DATA_TIMEOUR) {// 网络错误
							resourceRequestHandler
									.sendEmptyMessage(REQUEST_CALLBACK_INTERNET_ERROR);
						}
					}
				});
		// The adapter keeps a reference to the handler's node list, which is why updates elsewhere
		// only need notifyDataSetChanged.
		discoveryAdapter = new DiscoveryAdapter(getActivity(),
				vResourceHandler.getRequestAcceptList().getVideoResourceFileNodes());
		customListView.setAdapter(discoveryAdapter);
		// Starts the first page load without clearing, right after the adapter is attached.
		resourceRequestHandler.sendEmptyMessage(CALLBACK_START_REQUEST_RESOURCE);
	}

	private void bandingListener() {
		// Wires pull-to-refresh, load-more and item taps to the listener fields below.
		customListView.setFastScrollEnabled(true);
		customListView.setItemsCanFocus(true);
		customListView.setOnLoadListener(onLoadMoreListener);
		customListView.setOnRefreshListener(onRefreshListener);
		customListView.setOnItemClickListener(onItemClickListener);
		// 点击登录的监听
		loginBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the bind screen only when the registered device reports status 1;
				// otherwise only a toast is shown.
				if (isDeviceOnline()) {
					Intent intent = new Intent(getActivity(),
							MoreBaiduAuthActivity.class);
					startActivity(intent);
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备在线，进入百度云绑定");
				} else {
					MyApplication.getInstance().showToast(
							R.string.More_No_Connected_Device);
					LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设备不在线，进入百度云绑定");
				}
			}
		});
		// Switches between the resource pane (currentPage 0) and the download pane (currentPage
		// 1). changeStatusButton and onResume only show the start/pause-all button when
		// currentPage is 1.
		titleRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.baiducloud_res_rb:
					resRl.setVisibility(View.VISIBLE);
					downloadRl.setVisibility(View.GONE);
					// On the resource tab the start/pause-all button is always hidden; on the
					// download tab its visibility is left to changeStatusButton.
					allStartPauseBtn.setVisibility(View.GONE);
					addBtnFrame.setVisibility(View.VISIBLE);
					currentPage = 0;
					break;
				case R.id.baiducloud_download_rb:
					resRl.setVisibility(View.GONE);
					downloadRl.setVisibility(View.VISIBLE);
					addBtnFrame.setVisibility(View.GONE);
					currentPage = 1;
					break;
				default:
					break;
				}
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void updateListView() {
		// syncData runs first so that the size read below already includes the rows just received.
		vResourceHandler.getRequestAcceptList().syncData();
		// Both refresh and load-more indicators are closed, because either gesture can lead here.
		customListView.onRefreshComplete();
		customListView.onLoadMoreComplete();
		// Once the handler reports the request complete, load-more is disabled; the final call
		// sets it false whatever the toggle before it produced.
		if (vResourceHandler.getRequestAcceptList().isReuqestComplete()) {// 没有数据了.禁止滑动
			customListView.setCanLoadMore(!customListView.isCanLoadMore());
			customListView.setCanLoadMore(false);
		} else {// 除去刷新，加载更多之外的数据操作
			customListView.setCanLoadMore(true);
		}
		// For example, 12 nodes give a footer reading total plus 12 plus the files string and show
		// the list; 0 nodes show the reload pane instead.
		int size = vResourceHandler.getRequestAcceptList()
				.getVideoResourceFileNodes().size();
		setNumberFile(size);
		discoveryAdapter.notifyDataSetChanged();

		if(size == 0){
			showRelativedView(ShowView.RELOAD);
		}else{
			showRelativedView(ShowView.LISTVIEW);
		}
	}

	private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {
		@Override
		public void onLoadMore() {
			// Requests the next page only while the handler says more remain; otherwise it only
			// flips the load-more flag.
			if (!vResourceHandler.getRequestAcceptList().isReuqestComplete()) {
				// The task does no background work, and its onPostExecute runs
				// requestResourceData(false) on the UI thread.
				new GetVideoResourceDataTask().execute();
			} else {
				customListView.setCanLoadMore(!customListView.isCanLoadMore());
			}
		}
	};
	private CustomListView.OnRefreshListener onRefreshListener = new CustomListView.OnRefreshListener() {

		@Override
		public void onRefresh() {
			// Traced: starting true, the toggle gives false and the else branch sets true;
			// starting false, the toggle gives true and the if branch sets false. The flag ends
			// where it began.
			customListView.setCanLoadMore(!customListView.isCanLoadMore());
			if (customListView.isCanLoadMore()) {
				customListView.setCanLoadMore(!customListView.isCanLoadMore());
			} else {
				customListView.setCanLoadMore(true);
			}

			// A refresh asks for data with the cache cleared, so the list restarts from the first
			// page.
			resourceRequestHandler.sendEmptyMessage(CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX);
		}
	};
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// getView() is non-null here because the click can only come from this fragment's live
			// view.
			UtilTools.hideSoftKeyboard(getActivity(), getView()
					.getWindowToken());
			// The activity is started from the context held by MainFrameHandleInstance rather than
			// from getActivity().
			Intent intent = new Intent(MainFrameHandleInstance.getInstance()
					.getCurrentContext(), VideoReourceWebViewActivity.class);
			// Subtracts one, so list position 1 maps to node 0; one row is assumed to sit before
			// the data rows.
			VideoResourceFileNode vFileNode = vResourceHandler
					.getRequestAcceptList().getVideoResourceFileNodes()
					.get(position - 1);
			// Passes the link, its password and the resource name as extras under these three
			// keys.
			intent.putExtra("dload_link", vFileNode.getDownload_link());
			intent.putExtra("dload_link_password",
					vFileNode.getDownload_password());
			intent.putExtra("resource_name", vFileNode.getName());
			MainFrameHandleInstance.getInstance().getCurrentContext()
					.startActivity(intent);

		}
	};

	private void setNumberFile(int size) {
		// The footer tip below the list shows the row count, built from two string resources with
		// the size between them.
		customListView.getmEndLoadTipsTextView().setTextColor(Color.GRAY);
		if (size != 0) {
			customListView.getmEndLoadTipsTextView().setText(
					MyApplication.getInstance().getString(
							R.string.Directory_Total_Files)
							+ size
							+ MyApplication.getInstance().getString(
									R.string.Directory_Whiche_Files));
		} else {
			// Zero rows produce no count text and switch to the reload pane.
			showRelativedView(ShowView.RELOAD);
		}
	}

	private void requestResourceData(boolean isClearData) {
		// Completion is reported through the VideoResourceRequestCallback set in initObject, not
		// through a return value.
		vResourceHandler.getRequestAcceptList().startThreadRequestResource(isClearData);
	}

	/**
	 * 自定义一个异步用来加载更多数据
	 */
	private class GetVideoResourceDataTask extends AsyncTask<Void, Void, String[]> {
		@Override
		protected String[] doInBackground(Void... params) {
			// Nothing is computed off the UI thread; the task only moves the request call to
			// onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			requestResourceData(false);
			super.onPostExecute(result);
		}
	}

	private enum ShowView {
		/**
		 * The three resource-area panes, of which showRelativedView keeps exactly one visible.
		 */
		LISTVIEW, LOADING,RELOAD
	}

	/**
	 * 显示listview和loading界面
	 * 
	 * @param showView
	 */
	private void showRelativedView(ShowView showView) {
		// Each view is set VISIBLE only when it matches the requested pane and GONE otherwise.
		customListView.setVisibility(showView == ShowView.LISTVIEW ? View.VISIBLE : View.GONE);
		loadingView.setVisibility(showView == ShowView.LOADING ? View.VISIBLE: View.GONE);
		reloadView.setVisibility(showView == ShowView.RELOAD?View.VISIBLE:View.GONE);
	}
	
	private View.OnTouchListener reloadTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Runs on every touch event delivered to the view, not only on release.
			showRelativedView(ShowView.LOADING);
			// The 500 ms delay lets the loading pane draw before the cleared-data request starts.
			resourceRequestHandler.sendEmptyMessageDelayed(CALLBACK_START_REQUEST_RESOURCE_CLEAR_INDEX, 500);
			// Returning true consumes the event, so the touch does not reach the views underneath.
			return true;
		}
	};

	// 百度云区域的UI
	private TextView allStartPauseBtn;
	/**
	 * The radio group switching between the resource and download tabs.
	 */
	private RadioGroup titleRg;
	private RelativeLayout resRl;

	private RelativeLayout downloadRl;

	/**
	 * The top and bottom tool bars shown while in multi-select mode; topTop is the normal header
	 * they replace.
	 */
	private RelativeLayout topToolsRl;
	private RelativeLayout bottomToolsRl;
	private TextView cancelTool;
	private TextView seleceAllTool;
	private ToggleButton seleceAllToolTb;
	private TextView deleteTool;
	private RelativeLayout topTop;
	
	/**
	 * Text view inside hintRelativeLayout that receives the hint string.
	 */
	private TextView checkInternetView;

	private TextView tutorial_tv;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.discovery_add_btn:
			startAddActivity();
			break;
		case R.id.baiducloud_all_pause:
			// Showing the lock dialog also stops polling and schedules the dialog's dismissal
			// after 15 s.
			showLockSreenDialog();
			// The next action is chosen by comparing the button's displayed text with the two
			// string resources. The text is switched before the command is sent, and
			// changeStatusButton later resets it from the actual statuses.
			if (allStartPauseBtn.getText().equals(
					MyApplication.getInstance().getString(
							R.string.dload_start_alltask))) {
				allStartPauseBtn.setText(R.string.dload_pause_alltask);
				baiduHttpManager.getDeviceSendCommedLogic()
						.sendCommandPauseOrStartAllFile("start");
			} else if (allStartPauseBtn.getText().equals(
					MyApplication.getInstance().getString(
							R.string.dload_pause_alltask))) {
				allStartPauseBtn.setText(R.string.dload_start_alltask);
				baiduHttpManager.getDeviceSendCommedLogic()
						.sendCommandPauseOrStartAllFile("pause");
			}
			break;

		default:
			break;
		}
	}

	private void startAddActivity() {
		// Opens the add-link screen from the add button.
		Intent intent = new Intent(getActivity(),
				DiscoveryAddLinkActivity.class);
		startActivity(intent);
	}

	// 百度云区域的处理
	private void initDownloadUI() {
		// Must run first: initUIDownload reads the manager's lists to build its adapter.
		initObjectDownload();
		initUIDownload();

		// Shows the loading pane until processDeviceIntenet or a later refresh picks the hint or
		// the content.
		showLoadinViewDownload();
		// 判断设备是否在线
		processDeviceIntenet();
	}

	private void initUIDownload() {
		// Created once and reused by showLockSreenDialog and dismissLockSreenDialog.
		lockScreenDialog = LockScreenDialog
				.createLockScreenDialog(getActivity());
		loadingViewbaiducloud = (LinearLayout) mRootView
				.findViewById(R.id.baiducloudcheck_version_loading);
		expandListview = (ExpandableListView) mRootView
				.findViewById(R.id.baiducloud_expandablelistview);
		hintRelativeLayout = (RelativeLayout) mRootView
				.findViewById(R.id.baiducloud_hint_rl);
		checkInternetView = (TextView) mRootView
				.findViewById(R.id.baiducloud_check_internet_tv);
		tutorial_tv = (TextView) mRootView
				.findViewById(R.id.baiducloud_view_tutorial_tv);
		tutorial_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the tutorial address through the app's URL helper.
				UtilTools.startDefineUrl(getActivity(), BIND_DETAIL_TUTORIAL_URL);
			}
		});
		tutorial_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		allStartPauseBtn = (TextView) mRootView
				.findViewById(R.id.baiducloud_all_pause);
		// Hidden until changeStatusButton or onResume decides, which only happens on the download
		// tab.
		allStartPauseBtn.setVisibility(View.GONE);
		allStartPauseBtn.setOnClickListener(this);
		downloadSourceAdapter = new DownloadAdapter(getActivity(),
				baiduHttpManager.getDownloadedList(),
				baiduHttpManager.getDownloadingList(),
				baiduHttpManager.getdGroupItems(),singleCommand);
		expandListview.setAdapter(downloadSourceAdapter);
		// A null indicator removes the default expand arrow from the group rows.
		expandListview.setGroupIndicator(null);

		// Both keys are set before any group listener is attached. Every hashMap.get(...) result
		// is unboxed to boolean, so a missing key would throw a NullPointerException.
		hashMap.put(DOWNLOADING, true);
		hashMap.put(DOWNLOADED, false);
		// True attaches the expand and collapse listeners as well as the group-click listener.
		setGroupListener(true);
		expandListview.setOnChildClickListener(onChildClickListener);
		showLoadinViewDownload();

		// 处理tools的
		initToolsUI();
	}

	private void initToolsUI() {
		// Looks up the multi-select tool bars and attaches their listeners.
		topToolsRl = (RelativeLayout) mRootView
				.findViewById(R.id.baiducloud_top_tool_rl);
		bottomToolsRl = (RelativeLayout) mRootView
				.findViewById(R.id.baiducloud_bottom_tool_rl);
		cancelTool = (TextView) mRootView
				.findViewById(R.id.baiducloud_top_cancel);
		deleteTool = (TextView) mRootView
				.findViewById(R.id.baiducloud_bottom_delete);
		// The normal top header, set INVISIBLE by showOperateView and VISIBLE again by
		// cancelBaidu.
		topTop = (RelativeLayout) mRootView.findViewById(R.id.discovery_top);
		seleceAllToolTb = (ToggleButton) mRootView
				.findViewById(R.id.baiducloud_top_selectall);
		// Selects or clears every row of whichever group is currently expanded, then updates the
		// selected-count display.
		seleceAllToolTb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						int number = 0;
						if (!isChecked) {
							// Downloading is checked before downloaded, so if neither key is true
							// nothing is changed and the count still shows 0.
							if (hashMap.get(DOWNLOADING)) {
								operateDloadingList(BaiduDownloadStatus.EselectType.NO_SELECT_TYPE);
							} else if (hashMap.get(DOWNLOADED)) {
								operateDloadedList(BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE);
							}
							// Passes 0 selected with 1 as the second argument, not the list size.
							MainFrameHandleInstance.getInstance().setSelectNumberTv(
									number, 1);
							downloadSourceAdapter.notifyDataSetChanged();
						} else {

							if (hashMap.get(DOWNLOADING)) {
								number = baiduHttpManager.getDownloadingList()
										.size();
								operateDloadingList(BaiduDownloadStatus.EselectType.SELECTED_TYPE);
							} else if (hashMap.get(DOWNLOADED)) {
								number = baiduHttpManager.getDownloadedList()
										.size();
								operateDloadedList(BaiduFinishDownloadFile.EelectType.SELECTED_TYPE);
							}
							// Traced: a list of 51 rows is shown as 50 selected of 50, and 101
							// rows as 100 of 100; every other size is shown unchanged.
							if (number == 51 || number == 101) {
								number--;
							}
							MainFrameHandleInstance.getInstance().setSelectNumberTv(
									number, number);
							downloadSourceAdapter.notifyDataSetChanged();
						}
					}
				});
		// Tapping the bottom bar's background deletes in the same way as its delete button.
		bottomToolsRl.setOnClickListener(ToolsOnclickListener);
		cancelTool.setOnClickListener(ToolsOnclickListener);
		deleteTool.setOnClickListener(ToolsOnclickListener);
	}

	private View.OnClickListener ToolsOnclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Routes the tool bar taps: delete works on the selected rows of the expanded group,
			// and cancel leaves multi-select mode.
			switch (v.getId()) {
			case R.id.baiducloud_bottom_tool_rl:
				deleteBaidu();
				break;
			case R.id.baiducloud_top_cancel:
				cancelBaidu();
				break;
			case R.id.baiducloud_bottom_delete:
				deleteBaidu();
				break;

			default:
				break;
			}
		}

		private void deleteBaidu() {
			// Only the expanded group is acted on, with downloading checked first.
			if (hashMap.get(DOWNLOADING)) {
				singleCommand.deleteDloadingTask();
			} else if (hashMap.get(DOWNLOADED)) {
				singleCommand.deleteFinishTask();
			}

		}
	};

	/**
	 * 定时请求下载进度、提示绑定账号和关闭锁屏框的Handler
	 */
	@SuppressLint("HandlerLeak")
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This message drives the polling loop: each run posts the next one three seconds
			// later, until onPause sets fragmentIsPause.
			case REQUEST_DOWNLOADFILE_STIMER:
				// When the fragment is paused, the message is dropped without being posted again,
				// which ends the loop until onResume sends a new one.
				if (!fragmentIsPause) {
					// Progress is only asked for with status 2 and sync "1"; statuses 0 and 1 ask
					// the singleton to check the binding instead.
					if (processBaiduAuth.getBaiduStatus() == 2
							&& processBaiduAuth.getSync()
									.equals(OPEN_SYNC_STATUS)) {

						requestCurrentDownloadFile();

					} else if (processBaiduAuth.getBaiduStatus() == 1
							|| processBaiduAuth.getBaiduStatus() == 0) {
						ProcessBaiduAuth baiduAuth = ProcessBaiduAuth
								.getInstance();
						// The activity is registered with a null listener before checkBind runs.
						baiduAuth.setBaiduListener(getActivity(), null);
						baiduAuth.checkBind();
					}

					// Any other status still reschedules, so the loop keeps running while the
					// fragment is resumed.
					myHandler.sendEmptyMessageDelayed(
							REQUEST_DOWNLOADFILE_STIMER,
							PERIOD_TIME_GET_INTERNET_INFO);

				}

				break;
			// Posted with a 200 ms delay by baiduDownloadListener after result code 4 has stopped
			// polling.
			case BIND_BAIDUYUN_ACCOUNT:

				showCheckInternetView(R.string.dload_connect_bind_baidu_account);
				break;
			// Posted 15 s after each showLockSreenDialog, so the lock dialog closes even if no
			// reply arrives.
			case DISSMISS_LOCK_DIALOG:
				
				dismissLockSreenDialog();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * The path last reported by the progress reply; an empty string means none has been recorded
	 * yet. onRefresh compares against it to notice that a different file is syncing.
	 */
	private String baiduSyncPath = "";
	// 请求刷新进度条的间隔时间
	private static final int PERIOD_TIME_GET_INTERNET_INFO = 3 * 1000;
	// 删除请求后的腾锁屏的界面的时间
	private static final int PERIOD_TIME_DISMISS_LOCK_DIALOG = 15000;
	/**
	 * 请求当前下载文件的计数
	 */
	private int requestCount = 0;

	/**
	 * 是不是在后台
	 */
	private boolean fragmentIsPause = false;
	/**
	 * 是否刚打开了下载完成的文件
	 */
	private boolean isOpenFile = false;

	/**
	 * 百度同步状态的常量
	 */
	private static final String CLOSE_SYNC_STATUS = "0";
	/**
	 * The sync value compared against getSync(); any value other than "0" or "1" matches neither
	 * check, so the callers do nothing for it.
	 */
	private static final String OPEN_SYNC_STATUS = "1";
	/**
	 * 标志当前在第几页
	 */
	private int currentPage = 0;
	/**
	 * 展开状态的标志位
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
	/**
	 * 管理单个下载任务的接口
	 */
	private DownloadAdapter.OptSingleCommand singleCommand = new DownloadAdapter.OptSingleCommand() {

		@Override
		public void startDownloadFile(String fileName) {
			// Polling stays off after this until something schedules it again, such as onRefresh's
			// final branch or cancelBaidu.
			myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
			showLockSreenDialog();
			// The file name is URL-encoded before it goes into the command.
			baiduHttpManager.getDeviceSendCommedLogic()
					.sendCommandPauseOrStartSingleFile("start",
							UtilTools.getURLCodeInfoFromUTF8(fileName));
		}

		@Override
		public void pauseDownloadFile(String fileName) {
			myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
			showLockSreenDialog();
			baiduHttpManager.getDeviceSendCommedLogic()
					.sendCommandPauseOrStartSingleFile("pause",
							UtilTools.getURLCodeInfoFromUTF8(fileName));
		}

		@SuppressWarnings("unchecked")
		@Override
		public void deleteDloadingTask() {

			// Final so the confirm callback below can send the same list later.
			final List<String> deleteTasks = new ArrayList<String>();
			for (BaiduDownloadStatus bDownloadStatus : baiduHttpManager
					.getDownloadingList()) {

				// Only rows in SELECTED_TYPE are collected, each sent as its URL-encoded path.
				if (bDownloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.SELECTED_TYPE) {
					deleteTasks.add(UtilTools
							.getURLCodeInfoFromUTF8(bDownloadStatus.getPath()));
				}
			}
			// With nothing selected, the lock dialog is closed and a toast asks for a selection;
			// no confirmation dialog appears.
			if (deleteTasks.size() == 0) {
				
				dismissLockSreenDialog();
				MyApplication.getInstance().showToast(
						R.string.please_select_del_task_hint);
			} else {
				LockScreenDialog.createSureDeleteFileDialog(getActivity(),
						new DeleteFileSureDialog.SureDeleteFileCallBack() {

							@Override
							public void deleteFile() {
								// The confirmed branch locks the screen, sends one delete command
								// for all collected paths, hides the action bar, and then leaves
								// multi-select mode through cancelBaidu.
								showLockSreenDialog();
								baiduHttpManager
										.getDeviceSendCommedLogic()
										.sendCommandDeleteDownloadTask(
												deleteTasks);
								MainFrameHandleInstance.getInstance().getShowOptViewImp()
										.hideActionBar();
								cancelBaidu();
							}
						}, R.string.sure_del_select_task,
						R.string.del_task_title).show();
			}
		}

		@Override
		public void showOptView(DownloadAdapter.Egroup egroup) {
			// Entering the mode sets flagIsNoEnable so group header taps are swallowed; -1 means
			// no row is preselected.
			flagIsNoEnable = true;
			showOperateView(egroup, -1);
		}

		@Override
		public void showSelectNumber(DownloadAdapter.Egroup egroup) {
			// Counts the selected rows of the given group and shows that count against the group's
			// full size, for example 3 of 10.
			int number = 0;
			if (egroup == DownloadAdapter.Egroup.Dloading) {
				for (BaiduDownloadStatus bDownloadStatus : baiduHttpManager
						.getDownloadingList()) {
					if (bDownloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.SELECTED_TYPE) {
						number++;
					}
				}
				MainFrameHandleInstance.getInstance().setSelectNumberTv(
						number,
						baiduHttpManager.getDownloadingList().size());
			} else if (egroup == DownloadAdapter.Egroup.Finish) {
				for (BaiduFinishDownloadFile bDownloadStatus : baiduHttpManager
						.getDownloadedList()) {
					if (bDownloadStatus.getElectType() == BaiduFinishDownloadFile.EelectType.SELECTED_TYPE) {
						number++;
					}
				}

				MainFrameHandleInstance.getInstance().setSelectNumberTv(
						number,
						baiduHttpManager.getDownloadedList().size());
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public void deleteFinishTask() {
			// Collects the URL-encoded file names of the selected downloaded rows.
			final List<String> deleteTasks = new ArrayList<String>();
			for (BaiduFinishDownloadFile bDownloadStatus : baiduHttpManager
					.getDownloadedList()) {

				if (bDownloadStatus.getElectType() == BaiduFinishDownloadFile.EelectType.SELECTED_TYPE) {
					deleteTasks.add(UtilTools.getURLCodeInfoFromUTF8(bDownloadStatus.getFilename()));
				}
			}

			// Unlike the downloading case, this branch does not dismiss the lock dialog.
			if (deleteTasks.size() == 0) {
				MyApplication.getInstance().showToast(
						R.string.please_select_del_task_hint);
			} else {
				LockScreenDialog.createDloadDelTaskDialog(getActivity(),
						new DelFinishTaskDialog.SureDelOrigalFileCallBack() {

							@Override
							public void cancel(Dialog dialog) {
								dialog.dismiss();
							}

							@Override
							public void deleteFile(boolean isDelOrigalFile) {
								// The user's choice on whether to delete the original files is
								// passed straight into the command.
								showLockSreenDialog();
								baiduHttpManager
										.getDeviceSendCommedLogic()
										.sendCommandDeleteFinishTask(
												deleteTasks,
												isDelOrigalFile);
								MainFrameHandleInstance.getInstance().getShowOptViewImp()
										.hideActionBar();
								// Restores the rows to NONE and schedules polling again after the
								// delete is sent.
								cancelBaidu();

							}

						}, R.string.del_local_file).show();
			}
		}
	};

	/**
	 * 是不是展开了
	 */
	private boolean isExpandGroupTwo = false;

	/**
	 * Any message shows the guide dialog over a screenshot of the current window; onResume posts
	 * it once.
	 */
	private Handler guiduhHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			GuideDialog guideDialog = LockScreenDialog.getInstance()
					.createGuideDialog(getActivity(), shot(), 30);
			guideDialog.show();
		}
	};

	/**
	 * 设置分组上的多选文字
	 */
	private void setGroupItem(int item, boolean isShow) {
		// Shows the "多选" label on a group header when true and clears it when false; the index
		// must be 0 or 1 to match getdGroupItems().
		baiduHttpManager.getdGroupItems().get(item).setEditStr(isShow ? "多选" : "");
	}

	/**
	 * 控制描述文件状态的回调接口
	 */
	private BaiduDownloadListener baiduDownloadListener = new BaiduDownloadListener() {

		@Override
		public void OnResult(int code, Object obj) {
			// Only result code 4 is handled: polling stops and the bind-account hint appears after
			// 200 ms. Every other code is ignored.
			switch (code) {
			case 4:
				LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "接收返回错误的的数据出错了哦");
				myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
				myHandler.sendEmptyMessageDelayed(BIND_BAIDUYUN_ACCOUNT, 200);
				break;
			default:
				break;
			}
		}

	};

	private void setExpandGroup() {
		// Expands whichever groups hashMap marks as open; after initUIDownload that is the
		// downloading group only.
		if (hashMap.get(DOWNLOADING)) {
			expandListview.expandGroup(DOWNLOADING);
		}
		if (hashMap.get(DOWNLOADED)) {
			expandListview.expandGroup(DOWNLOADED);
		}
	}

	private void processDeviceOnLine() {
		// Sync "0" shows the start-sync hint; sync "1" expands the recorded group and starts
		// polling at once.
		if (processBaiduAuth.getSync().equals(CLOSE_SYNC_STATUS)) {
			showCheckInternetView(R.string.dload_start_baidu_sync);
		} else if (processBaiduAuth.getSync().equals(OPEN_SYNC_STATUS)) {
			setExpandGroup();
			myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
		}

	}

	private boolean isDeviceOnline() {
		// Device status 1 is what the online checks test for.
		return RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1;
	}

	/**
	 * 为true时分组点击被拦截，处于多选操作状态
	 */
	private boolean flagIsNoEnable = false;
	private ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {
		public boolean onGroupClick(ExpandableListView parent, View v,
				int groupPosition, long id) {
			// Returning true consumes the tap, so groups neither expand nor collapse while in
			// multi-select mode.
			if (flagIsNoEnable) {
				return true;
			} else {
				return false;
			}
		}
	};
	private ExpandableListView.OnGroupExpandListener onGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
		public void onGroupExpand(int groupPosition) {

			// Expand and collapse events are ignored while the operate view is visible, so hashMap
			// keeps the group that was open when selection began.
			if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
				setGroupItem(groupPosition, true);
				if (groupPosition == DOWNLOADING) {
					isExpandGroupTwo = false;
					hashMap.put(DOWNLOADING, true);
					hashMap.put(DOWNLOADED, false);
					// Only one group stays open: expanding either one collapses the other. The
					// collapse listener then sets that group's key to false, which matches the
					// value set just above.
					expandListview.collapseGroup(DOWNLOADED);
					// Opening downloading asks for both lists; opening downloaded asks only for
					// the finished list.
					requestDownloadFileList();
					requestFinishFileList();

				} else if (groupPosition == DOWNLOADED) {
					hashMap.put(DOWNLOADING, false);
					hashMap.put(DOWNLOADED, true);
					// Lets the next list reply in onRefresh jump the view to the downloaded group.
					isExpandGroupTwo = true;
					expandListview.collapseGroup(DOWNLOADING);
					requestFinishFileList();
				}
			}

		}
	};
	private ExpandableListView.OnGroupCollapseListener onGroupCollapseListener = new ExpandableListView.OnGroupCollapseListener() {
		@Override
		public void onGroupCollapse(int groupPosition) {
			// Clears the group label and marks the group closed, unless multi-select mode is
			// showing.
			if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
				setGroupItem(groupPosition, false);
				if (groupPosition == DOWNLOADING) {
					hashMap.put(DOWNLOADING, false);
				} else if (groupPosition == DOWNLOADED) {
					hashMap.put(DOWNLOADED, false);
				}
			}

		}
	};
	private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) {
			// Downloading rows react only in multi-select mode. Downloaded rows open the file
			// normally and toggle their selection in multi-select mode.
			if (groupPosition == DOWNLOADING) {
				if (MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
					operateSingleDloading(childPosition);
				}
			} else if (groupPosition == DOWNLOADED) {
				if (!MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
					openFileHandler(groupPosition, childPosition, v, 1);
				} else {
					operateSingleDloaded(childPosition);
				}
			}

			// Always consumed, so child taps never fall through to the list's default handling.
			return true;
		}
	};
	private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			boolean flag = false;
			// Group and child positions are read from view tags stored under these two ids; a
			// child position of -1 leaves the long press unconsumed.
			int groupPosition = (Integer) view.getTag(R.id.btn_back);
			int childPosition = (Integer) view.getTag(R.id.back_img);
			if (childPosition == -1) {
				flag = false;
			} else {

				if (groupPosition == DOWNLOADING) {
					// A long press opens multi-select mode with the pressed row already selected.
					showOperateView(DownloadAdapter.Egroup.Dloading,
							childPosition);

				} else if (groupPosition == DOWNLOADED) {
					showOperateView(DownloadAdapter.Egroup.Finish,
							childPosition);
				}
				flag = true;
			}
			return flag;
		}
	};

	/**
	 * 打开单个下载的文件
	 * 
	 * @param groupPosition
	 * @param childPosition
	 * @param v
	 * @param isLongClick
	 */
	private void openFileHandler(int groupPosition, int childPosition, View v,
			int isLongClick) {

		BaiduFinishDownloadFile finishFile = (BaiduFinishDownloadFile) downloadSourceAdapter
				.getChild(groupPosition, childPosition);
		FileNode fileNode = new FileNode();
		fileNode.setFileDevPath(UtilTools.getURLCodeInfoFromUTF8(finishFile.getFilename()));
		String ip = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		String port = "80";
		String filePath = "http://" + ip + ":" + port + UtilTools.getURLCodeInfoFromUTF8(finishFile.getFilename());
		fileNode.setFilePath(filePath);
		fileNode.setFileName(UtilTools.getSpecialFromName(finishFile
				.getFilename()));
		fileNode.setFileSize(finishFile.getSize());
		// Marked as not local, so the opener works from the HTTP path set above.
		fileNode.setFileIsLocal(false);
		fileNode.setFileType(UtilTools.getExtensionFromName(fileNode
				.getFileName()));

		// The type mark is derived from the raw file name's extension, and the display type from
		// the name returned by getSpecialFromName.
		int fileType = FileAdapterType.getFileTypeMarked(UtilTools
				.getExtensionFromName(finishFile.getFilename()));
		fileNode.setFileTypeMarked(fileType);
		// The array holds only this node, so the opener sees just this one file.
		FileNodeArrayManage fileArrayManage = new FileNodeArrayManage();
		fileArrayManage.addFolderToArray(fileNode);

		FileNodeOpen fileNodeOpen = new FileNodeOpen(v, fileNode,
				fileArrayManage);// ---一---只打开自己的文件
		// The last argument of openFileHandler is passed straight through; the child-click path
		// passes 1.
		fileNodeOpen.openFile(isLongClick);// ---一---只打开自己的文件
		// Makes the next onResume skip re-expanding the downloading group.
		isOpenFile = true;
	}

	private void requestDownloadFileList() {
		// With sync closed, the hint is shown instead of sending the list request.
		if (processBaiduAuth.getSync().equals(CLOSE_SYNC_STATUS)) {
			showCheckInternetView(R.string.dload_start_baidu_sync);
		} else {
			baiduHttpManager.getDeviceSendCommedLogic()
					.sendCommandGetBaiduDownloadList();
		}
	}

	protected void showOperateView(DownloadAdapter.Egroup egroup, int position) {
		// Shows the tool bars and stops polling; the action bar callback then handles cancel (0),
		// delete (1), select all (2) and clear all (3).
		topToolsRl.setVisibility(View.VISIBLE);
		bottomToolsRl.setVisibility(View.VISIBLE);
		topTop.setVisibility(View.INVISIBLE);

		myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
		MainFrameHandleInstance.getInstance().getShowOptViewImp()
				.showActionBar(new NaviShowView.ActionBarEventImp() {

					@Override
					public void operateFileEvent(int optFileType) {
						// Cancel restores every row of the open group to NONE, lifts the
						// group-click block and reschedules polling. Unlike cancelBaidu, it leaves
						// the tool bars as they are.
						if (optFileType == 0) {
							if (hashMap.get(DOWNLOADING)) {
								operateDloadingList(BaiduDownloadStatus.EselectType.NONE);
								setGroupItem(DOWNLOADING, true);
							} else if (hashMap.get(DOWNLOADED)) {
								operateDloadedList(BaiduFinishDownloadFile.EelectType.NONE);
								setGroupItem(DOWNLOADED, true);
							}
							flagIsNoEnable = false;
							myHandler.sendEmptyMessageDelayed(
									REQUEST_DOWNLOADFILE_STIMER,
									PERIOD_TIME_GET_INTERNET_INFO);
							downloadSourceAdapter.notifyDataSetChanged();
						} else if (optFileType == 1) {// 删除文件
							if (hashMap.get(DOWNLOADING)) {
								singleCommand.deleteDloadingTask();
							} else if (hashMap.get(DOWNLOADED)) {
								singleCommand.deleteFinishTask();
							}

						} else if (optFileType == 3) {// 点击了取消全选
							int number = 0;
							if (hashMap.get(DOWNLOADING)) {
								operateDloadingList(BaiduDownloadStatus.EselectType.NO_SELECT_TYPE);
							} else if (hashMap.get(DOWNLOADED)) {
								operateDloadedList(BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE);
							}
							MainFrameHandleInstance.getInstance().setSelectNumberTv(
									number, 1);
							downloadSourceAdapter.notifyDataSetChanged();
						} else if (optFileType == 2) {// 点击了全选
							int number = 0;
							if (hashMap.get(DOWNLOADING)) {
								number = baiduHttpManager.getDownloadingList()
										.size();
								operateDloadingList(BaiduDownloadStatus.EselectType.SELECTED_TYPE);
							} else if (hashMap.get(DOWNLOADED)) {
								number = baiduHttpManager.getDownloadedList()
										.size();
								operateDloadedList(BaiduFinishDownloadFile.EelectType.SELECTED_TYPE);
							}
							// As in the select-all toggle, sizes 51 and 101 are shown one lower.
							if (number == 51 || number == 101) {
								number--;
							}
							MainFrameHandleInstance.getInstance().setSelectNumberTv(
									number, number);
							downloadSourceAdapter.notifyDataSetChanged();
						}
					}
				}, NaviShowView.EnumActionBarLabel.DOWNLOAD);
		// 显示下载中或是下载完成界面没有选中状态
		if (egroup == DownloadAdapter.Egroup.Dloading) {// 点击下载中没有选中状态
			// Clears the whole group first, then marks only the pressed row; position -1, from
			// showOptView, leaves everything cleared.
			operateDloadingList(BaiduDownloadStatus.EselectType.NO_SELECT_TYPE);
			// 其余处理当前状态
			if (position != -1) {
				baiduHttpManager.getDownloadingList().get(position)
						.setSelectType(BaiduDownloadStatus.EselectType.SELECTED_TYPE);
			}

		} else if (egroup == DownloadAdapter.Egroup.Finish) {// 点击了下载完成的没有选中状态
			operateDloadedList(BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE);
			// 设置点下的那一项是选中状态
			if (position != -1) {
				baiduHttpManager.getDownloadedList().get(position)
						.setElectType(BaiduFinishDownloadFile.EelectType.SELECTED_TYPE);
			}
		}
		downloadSourceAdapter.notifyDataSetChanged();
		// Refreshes the selected-count display for the group just prepared.
		singleCommand.showSelectNumber(egroup);
	}

	/**
	 * 设置这个下载中列表的选择状态
	 * 
	 * @param eSelectType
	 */
	private void operateDloadingList(BaiduDownloadStatus.EselectType eSelectType) {
		// Rows whose path equals the only_show_fifty_files string keep their current select type;
		// every other row gets the new one.
		String more50 = MyApplication.getInstance().getString(
				R.string.only_show_fifty_files);
		for (int i = 0; i < baiduHttpManager.getDownloadingList().size(); i++) {
			BaiduDownloadStatus baiduDownloadStatus = baiduHttpManager
					.getDownloadingList().get(i);
			String path = baiduDownloadStatus.getPath();

			if (!path.equals(more50)) {
				baiduHttpManager.getDownloadingList().get(i)
						.setSelectType(eSelectType);
			}
		}
		// Clears the header label, so callers that need it back call setGroupItem(..., true)
		// afterwards.
		setGroupItem(DOWNLOADING, false);
	}

	private void operateDloadedList(BaiduFinishDownloadFile.EelectType eelectType) {
		// Every downloaded row is set, with no rows skipped.
		for (int i = 0; i < baiduHttpManager.getDownloadedList().size(); i++) {
			baiduHttpManager.getDownloadedList().get(i).setElectType(eelectType);
		}
		setGroupItem(DOWNLOADED, false);
	}

	/**
	 * 操作这个item的状态
	 * 
	 * @param position
	 */
	private void operateSingleDloading(int position) {
		BaiduDownloadStatus bStatus = baiduHttpManager.getDownloadingList()
				.get(position);
		// NONE and NO_SELECT_TYPE both become SELECTED_TYPE, and SELECTED_TYPE becomes
		// NO_SELECT_TYPE, so a first tap after entering the mode always selects.
		if (bStatus.getSelectType() == BaiduDownloadStatus.EselectType.NONE) {
			bStatus.setSelectType(BaiduDownloadStatus.EselectType.SELECTED_TYPE);
		} else if (bStatus.getSelectType() == BaiduDownloadStatus.EselectType.NO_SELECT_TYPE) {
			bStatus.setSelectType(BaiduDownloadStatus.EselectType.SELECTED_TYPE);
		} else if (bStatus.getSelectType() == BaiduDownloadStatus.EselectType.SELECTED_TYPE) {
			bStatus.setSelectType(BaiduDownloadStatus.EselectType.NO_SELECT_TYPE);
		}
		singleCommand.showSelectNumber(DownloadAdapter.Egroup.Dloading);
		downloadSourceAdapter.notifyDataSetChanged();
	}

	private void operateSingleDloaded(int position) {
		BaiduFinishDownloadFile bStatus = baiduHttpManager.getDownloadedList()
				.get(position);
		if (bStatus.getElectType() == BaiduFinishDownloadFile.EelectType.NONE) {
			bStatus.setElectType(BaiduFinishDownloadFile.EelectType.SELECTED_TYPE);
		} else if (bStatus.getElectType() == BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE) {
			bStatus.setElectType(BaiduFinishDownloadFile.EelectType.SELECTED_TYPE);
		} else if (bStatus.getElectType() == BaiduFinishDownloadFile.EelectType.SELECTED_TYPE) {
			bStatus.setElectType(BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE);
		}
		singleCommand.showSelectNumber(DownloadAdapter.Egroup.Finish);
		downloadSourceAdapter.notifyDataSetChanged();
	}

	private void cancelBaidu() {
		// Only the open group is restored, with downloading checked first.
		if (hashMap.get(DOWNLOADING)) {
			operateDloadingList(BaiduDownloadStatus.EselectType.NONE);
			setGroupItem(DOWNLOADING, true);
		} else if (hashMap.get(DOWNLOADED)) {
			operateDloadedList(BaiduFinishDownloadFile.EelectType.NONE);
			setGroupItem(DOWNLOADED, true);
		}
		flagIsNoEnable = false;
		// Polling resumes three seconds later rather than at once.
		myHandler
				.sendEmptyMessageDelayed(REQUEST_DOWNLOADFILE_STIMER,
						PERIOD_TIME_GET_INTERNET_INFO);
		downloadSourceAdapter.notifyDataSetChanged();
		// The tool bars are hidden and the normal header comes back last, after the data is
		// refreshed.
		topToolsRl.setVisibility(View.GONE);
		bottomToolsRl.setVisibility(View.GONE);
		topTop.setVisibility(View.VISIBLE);
	}

	private void setGroupListener(boolean isSetListener) {
		// The group-click listener is set in both cases; only the expand and collapse listeners
		// depend on the flag.
		expandListview.setOnGroupClickListener(onGroupClickListener);
		expandListview
				.setOnGroupExpandListener(isSetListener ? onGroupExpandListener
						: null);
		expandListview
				.setOnGroupCollapseListener(isSetListener ? onGroupCollapseListener
						: null);
	}

	@Override
	public void onRefresh(int commandType) {

		// All manager refreshes are ignored while the operate view is visible, so selection state
		// is not redrawn underneath the user.
		if (!MainFrameHandleInstance.getInstance()
				.isOptFileViewVisible()) {

			if (commandType == 0) {
				// Type 0 is the progress reply. The null checks guard against the manager having
				// no done-list info yet.
				if (baiduHttpManager != null && baiduHttpManager.getbDoneListInfo() != null) {
					String currentSyncPath = baiduHttpManager.getbDoneListInfo().getDownloadProgInfo().getFilePath();
					// While the stored path is empty, each reply stores the new path and counts.
					// If the reported path keeps coming back empty, replies 1 to 3 only count, and
					// reply 4 re-requests the downloading list and resets the count to 0.
					if (baiduSyncPath.equals("")) {// 表示第一次赋值
						baiduSyncPath = currentSyncPath;
						requestCount++;
						if (requestCount >= 4) {
							requestDownloadFileList();
							requestCount = 0;
						}
					} else {
						// The same file still syncing only redraws the views. A different file
						// triggers a fresh list request for the open group, after which the new
						// path is stored.
						if (baiduSyncPath.equals(currentSyncPath)) {
							downloadSourceAdapter.notifyDataSetChanged();
							changeStatusButton();
							showContentListView();
						} else {// 当前的文件就改变了
							if (hashMap.get(DOWNLOADING)) {
								requestDownloadFileList();
							} if (hashMap.get(DOWNLOADED)) {
								requestFinishFileList();
							}
							baiduSyncPath = currentSyncPath;
						}
					}
				}
			} else if (commandType == 2) {
				// Types 2 and 3 post a poll at once, without removing one that may already be
				// pending.
				myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
			} else if (commandType == 3) {
				myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
			} else {
				// Any other type is a list reply: redraw, jump to the downloaded group if it was
				// just opened, show the content, update the button, close the lock dialog, and
				// leave exactly one poll pending three seconds ahead.
				downloadSourceAdapter.notifyDataSetChanged();
				// 用来控制展开group2
				if (isExpandGroupTwo) {
					isExpandGroupTwo = false;
					expandListview.setSelectedGroup(DOWNLOADED);
					expandListview.setSelection(DOWNLOADED);
				}
				showContentListView();
				changeStatusButton();
				dismissLockSreenDialog();
				myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
				myHandler
						.sendEmptyMessageDelayed(REQUEST_DOWNLOADFILE_STIMER,
								PERIOD_TIME_GET_INTERNET_INFO);
			}
		}
	}

	private void showCheckInternetView(int id) {
		// The tutorial link is shown only together with the bind-account hint; every other hint
		// clears and hides it.
		if (id == R.string.dload_connect_bind_baidu_account) {
			tutorial_tv.setText(R.string.dload_view_detailed_tutorial);
			tutorial_tv.setVisibility(View.VISIBLE);
		}else{
			tutorial_tv.setText("");
			tutorial_tv.setVisibility(View.GONE);
		}
		checkInternetView.setText(id);
		// The hint hides the list, the start/pause button and the loading pane, leaving only the
		// message.
		hintRelativeLayout.setVisibility(View.VISIBLE);
		allStartPauseBtn.setVisibility(View.GONE);
		expandListview.setVisibility(View.GONE);
		loadingViewbaiducloud.setVisibility(View.GONE);
	}

	private void showContentListView() {
		// Does nothing if the list is already visible or the device is not online, so an offline
		// device keeps its hint or loading pane.
		if (expandListview.getVisibility() != View.VISIBLE
				&& RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
			expandListview.setVisibility(View.VISIBLE);
			loadingViewbaiducloud.setVisibility(View.GONE);
			hintRelativeLayout.setVisibility(View.GONE);
		}
	}

	private void showLoadinViewDownload() {
		// Skipped when loading is already showing, so repeated calls neither log again nor reset
		// the other views.
		if (loadingViewbaiducloud.getVisibility() != View.VISIBLE) {
			LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "正在显示百度云下载的加载页面");
			loadingViewbaiducloud.setVisibility(View.VISIBLE);
			expandListview.setVisibility(View.GONE);
			allStartPauseBtn.setVisibility(View.GONE);
			hintRelativeLayout.setVisibility(View.GONE);
		}
	}

	private void changeStatusButton() {

		// Shows "pause all" when any downloading row is ING or WAIT, and "start all" otherwise.
		if (isDownloading()) {
			allStartPauseBtn.setText(R.string.dload_pause_alltask);
		} else {
			allStartPauseBtn.setText(R.string.dload_start_alltask);
		}
		// Visibility is only changed on the download tab, and the button is hidden when the
		// downloading list is empty.
		if (currentPage == 1) {
			if (baiduHttpManager.getDownloadingList().size() == 0) {
				allStartPauseBtn.setVisibility(View.GONE);
			} else {
				allStartPauseBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	/***
	 * 判断是否在下载
	 * 
	 * @return
	 */
	private boolean isDownloading() {
		boolean result = false;
		for (BaiduDownloadStatus baidu : baiduHttpManager.getDownloadingList()) {
			// Stops at the first row in one of the two active states.
			if (baidu.getStatus().equals("ING") || baidu.getStatus().equals("WAIT")) {
				result = true;
				break;
			}
		}
		return result;
	}

	private void requestFinishFileList() {
		// The reply comes back through onRefresh with a list-reply type.
		baiduHttpManager.getDeviceSendCommedLogic().sendCommandGetFinishFileList();
	}

	private void requestCurrentDownloadFile() {
		// The progress reply comes back through onRefresh with commandType 0.
		baiduHttpManager.getDeviceSendCommedLogic().sendCommandGetSyncProg();
	}

	/**
	 * 处理设备的网络的进度
	 */
	private void processDeviceIntenet() {
		// With Wi-Fi, the device's online state picks the path. Without Wi-Fi, the no-Wi-Fi hint
		// appears only when bind info exists; otherwise the loading pane stays up.
		if (UtilTools.isHaveWifiNet()) {
			if (isDeviceOnline()) {

				processDeviceOnLine();
			} else {
				processDeviceOffLine();
			}
		} else {
			// The bind info is fetched once and cached; the offline path below shares the same
			// field.
			if (tmpBindBaiduInfo == null) {
				tmpBindBaiduInfo = MyApplication.getInstance()
						.getBindBaiduInfo();
			}
			if (tmpBindBaiduInfo != null) {
				showCheckInternetView(R.string.dload_no_wifi);
			}
		}
	}

	private void processDeviceOffLine() {

		if (tmpBindBaiduInfo == null) {
			tmpBindBaiduInfo = MyApplication.getInstance()
					.getBindBaiduInfo();
		}
		// Offline but bound tries to show the list, which showContentListView refuses while the
		// device is not online. Unbound shows the bind hint.
		if (tmpBindBaiduInfo != null) {
			showContentListView();
		} else {
			showCheckInternetView(R.string.dload_connect_bind_baidu_account);
		}
	}

	/**
	 * 初始化百度云下载的数据
	 */
	private void initObjectDownload() {
		baiduHttpManager = BaiduHttpManager.getInstance();

		// The listener and refresh target are registered before downloadUpdateConfigFile, so
		// replies it triggers can reach this fragment.
		baiduHttpManager.setListener(baiduDownloadListener);
		baiduHttpManager.setRefresh(this);
		processBaiduAuth = ProcessBaiduAuth.getInstance();
		baiduHttpManager.downloadUpdateConfigFile();

	}

	private Bitmap shot() {
		View view = getActivity().getWindow().getDecorView();
		Display display = getActivity().getWindowManager()
				.getDefaultDisplay();
		// Forces the decor view to the display size and enables its drawing cache, then copies
		// that cache into a new bitmap for the guide dialog.
		view.layout(0, 0, display.getWidth(), display.getHeight());
		view.setDrawingCacheEnabled(true);
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
		return bmp;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The guide appears only when MainFrameActivity.select is 3 and the first-time flag is
		// set; clearing the flag right after keeps it from showing again.
		if (MainFrameActivity.select == 3
				&& SmartPreferences.isGuiduBaiduCloudFirst()) {
			// The 50 ms delay gives the window time to draw before the screenshot is taken.
			guiduhHandler.sendEmptyMessageDelayed(0, 50);
			SmartPreferences.saveGuiduBaiduCloudFirst(false);
		}
		icon.setVisibility(SmartPreferences.isBaiduCloudFirst() ? View.VISIBLE
				: View.GONE);
		fragmentIsPause = false;
		if (ProcessBaiduAuth.getInstance().getBaiduStatus() == 2) {
			// Removing first and then sending makes sure only one polling loop runs after resume.
			myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
			myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
			// Sync closed collapses the list and shows the start-sync hint. Sync open re-expands
			// downloading, unless a downloaded file was just opened, in which case only the flag
			// is reset.
			if (processBaiduAuth.getSync().equals(CLOSE_SYNC_STATUS)) {
				isOpenFile = false;
				expandListview.collapseGroup(DOWNLOADING);
				allStartPauseBtn.setVisibility(View.GONE);
				showCheckInternetView(R.string.dload_start_baidu_sync);
			} else if (processBaiduAuth.getSync().equals(OPEN_SYNC_STATUS)) {
				if (!isOpenFile) {
					expandListview.expandGroup(DOWNLOADING);
				} else {
					isOpenFile = false;
				}
				if (currentPage == 1) {
					allStartPauseBtn.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Without status 2 the bind hint is shown, but polling still starts, so statuses 0 and
			// 1 get their bind check from myHandler.
			showCheckInternetView(R.string.dload_connect_bind_baidu_account);
			allStartPauseBtn.setVisibility(View.GONE);
			myHandler.sendEmptyMessage(REQUEST_DOWNLOADFILE_STIMER);
		}
		// Runs last, so the no-Wi-Fi hint replaces whatever hint the branches above chose.
		if (!UtilTools.isHaveWifiNet()) {
			showCheckInternetView(R.string.dload_no_wifi);
		}
	}

	private void showLockSreenDialog() {
		// Polling stops while the screen is locked, and the dialog is set to close itself after 15
		// s.
		myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
		myHandler.sendEmptyMessageDelayed(DISSMISS_LOCK_DIALOG, PERIOD_TIME_DISMISS_LOCK_DIALOG);
		lockScreenDialog.show();
	}
	
	private void dismissLockSreenDialog(){
		lockScreenDialog.dismiss();
	}

	@Override
	public void onPause() {
		// The flag makes any poll message that still arrives a no-op until onResume clears it.
		fragmentIsPause = true;
		myHandler.removeMessages(REQUEST_DOWNLOADFILE_STIMER);
		super.onPause();
	}

	/**
	 * This shares the value 2 with REQUEST_CALLBACK_UPDATE_LIST, but that constant is sent to
	 * resourceRequestHandler, so the two never meet in the same handler.
	 */
	private static final int DISSMISS_LOCK_DIALOG = 2;

}
