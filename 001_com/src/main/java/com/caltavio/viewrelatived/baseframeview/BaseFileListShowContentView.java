/*
 * Builds the file-browser content area inside a given RelativeLayout and switches it between a
 * loading spinner, a file list, a disk list, an empty view and error views. The constructor must
 * run its four init steps in order: inflate, find views, create adapters, attach listeners. Loads
 * run on new threads through FileListDataSourceRunnable with a numeric request code. Their outcome
 * comes back through updateAllDataInfo or updateAllDataToGetDataFailed, which pick the panel and
 * repost retries on requestRootDirListHandler until REQUEST_ROOT_DIR_COUNTER is reached. Item
 * clicks become messages on mCmdHandler, while Wi-Fi status and password callbacks post to
 * myHandler to toggle the tip bars.
 */
package com.caltavio.viewrelatived.baseframeview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.getfwversion.CheckCaltavioInternet;
import com.caltavio.handlerelatived.getfwversion.CheckCaltavioInternet.InternetCallBack;
import com.caltavio.handlerelatived.getfwversion.CheckCaltavioInternet.InternetStatus;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.thumbnail.ThumbnailProcessInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.activities.GoInternetSettingActivity;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import com.caltavio.viewrelatived.activities.MoreWiFiSettingsActivity;
import com.caltavio.viewrelatived.activities.OneSaveActivity;
import com.caltavio.viewrelatived.activities.CaltavioGuideActivity;
import com.caltavio.viewrelatived.baseframeview.adapter.BaseFileListAdapter;
import com.caltavio.viewrelatived.dialog.GuideDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.more.handler.DeviceWiFiManageHandle;
import com.caltavio.viewrelatived.more.handler.WiFiApInfoHandle;
import com.caltavio.viewrelatived.widget.CustomListView;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.util.List;
import java.util.Locale;

/**
 * Not a View itself: it owns contentView, adds it to the caller's parent layout, and exposes the
 * lists and adapters to subclasses through protected fields and getters.
 */
public class BaseFileListShowContentView {
    // Loading图标动画是否已显示
    private boolean mHasLoading = false;
    
    // 是否正在显示跟目录
    private boolean isRootDirectory = true;
    
    protected RelativeLayout mParentView;
    private View contentView;
    private CustomListView customListView;
    /**
     * Disk list, used when the root level holds more than one entry; it shares click handling with
     * customListView.
     */
    protected ListView disNameListView;
    /**
     * Container for the disk list and its diskname_* tip bars; it is shown and hidden together
     * with disNameListView.
     */
    private LinearLayout disNameLl;
    private LinearLayout diskInternet;
    private LinearLayout diskEncryption;
    private LinearLayout diskOneSave;
    /**
     * Container for the file list and its filename_* tip bars; showFileListView toggles it
     * together with customListView.
     */
    private LinearLayout fileNameLl;
    private LinearLayout fileInternet;
    private LinearLayout fileEncryption;

    /**
     * When true, myHandler leaves the internet tips hidden on INTERNET_NOTABLE; it only affects
     * showing, never hiding.
     */
    private boolean offInternet;
    /**
     * When true, myHandler leaves the encryption tips hidden on NO_PWD.
     */
    private boolean offEncryption;
    private View loadingView;
    /**
     * Delay in milliseconds before showErrorHandler falls back to showGuidActivity after a
     * touch-started retry that finds no device or no Wi-Fi.
     */
    private int NO_WIFI_DELAYTIME = 1000;
    /**
     * First visible row, rewritten on every scroll and restored by setCurrentViewScrollPosition
     * after the list data changes.
     */
    protected int mCurShowposition = 0;
    /**
     * Callback for the file-operation bar; showSelectFileNumber calls it without a null check, so
     * it must be set through setdOperateViewImp before any item can be selected.
     */
    private DisplayFileOperateView dOperateViewImp;

    /**
     * Optional edit-button callback; updateAllDataInfo checks it for null before calling
     * show(true).
     */
    private ShowTopToolEditBtn shoToolEditBtn;

    /**
     * Both adapters are built over the list object returned by getFileNodeArray, so one change to
     * that list appears in whichever list is notified.
     */
    protected BaseFileListAdapter mFileListAdapter;
    protected BaseFileListAdapter mDiskCapacityAdapter;

    /**
     * The what code posted to mCmdHandler for an opened item: arg1 carries OPEN_ITEM_CLICK or
     * OPEN_ITEM_LONG_CLICK and obj carries the FileNode.
     */
    public static final int HANDLER_MESSAGE_FILESHOW_OPEN_FILENODE = 11;
    public static final int HANDLER_MESSAGE_FILE_LIST_OPEN_FILE = 31;
    public static final int HANDLER_MESSAGE_FILE_LIST_SELECT_FILE = 32;

    /**
     * Null until setmCmdHandler is called; openItemHandle uses it directly, so it must be set
     * before the user can click a row.
     */
    protected Handler mCmdHandler;
    protected FileListDataSourceHandle fileSourceHandler;
    /**
     * Retry limit shared by both failure paths. The counter starts at 1 and each failure below 30
     * increments it and reposts, so 29 retries are scheduled, about 29 seconds at INVEAAL_TIME.
     * The 30th failure resets the counter and shows the error view.
     */
    private static final int REQUEST_ROOT_DIR_COUNTER = 30;

    public static final int OPEN_ITEM_CLICK = 1; // 单击文件

    public static final int OPEN_ITEM_LONG_CLICK = 2; // 长按文件

    /**
     * Set by a touch on the error view. If an error panel is shown while it is still true, that
     * panel calls showGuidActivity. Every showSpecificContentsView call clears it afterwards.
     */
    private boolean needReTry = false; // 是否需要重新尝试

    /**
     * The init order matters: views need contentView, adapters need the list views, and listeners
     * need both. The two flags are stored first because initObjectValues and errorTouchListener
     * read them.
     */
    public BaseFileListShowContentView(RelativeLayout parentView, FileListDataSourceHandle fileListDataSourceHandle, boolean mHasLoading, boolean isRootDir) {
        this.mParentView = parentView;
        this.fileSourceHandler = fileListDataSourceHandle;
        this.mHasLoading = mHasLoading;
        this.isRootDirectory = isRootDir;
        
        initInflaterLayout(parentView);
        
        initUIControl();
        
        initObjectValues();
        
        bandingListener();

    }
   
    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so contentView is the
     * inflated root itself rather than the parent.
     */
    private void initInflaterLayout(RelativeLayout parentView) {
        contentView = ((LayoutInflater) this.mParentView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_tab_whole_content, parentView,false);
        this.mParentView.addView(contentView);
    }

    @SuppressWarnings("deprecation")
    private void initUIControl() {
        customListView = (CustomListView) contentView.findViewById(R.id.whole_files_listview_dir);
        loadingView = contentView.findViewById(R.id.check_version_loading);
        disNameListView = (ListView) contentView.findViewById(R.id.diskname_listview);
        disNameLl = (LinearLayout) contentView.findViewById(R.id.diskname_Ll);
        diskInternet = (LinearLayout) contentView.findViewById(R.id.diskname_internet);
        diskEncryption = (LinearLayout) contentView.findViewById(R.id.diskname_encryption);
        diskOneSave = (LinearLayout) contentView.findViewById(R.id.diskname_onesave);
        fileNameLl = (LinearLayout) contentView.findViewById(R.id.filename_Ll);
        fileInternet = (LinearLayout) contentView.findViewById(R.id.filename_internet);
        fileEncryption = (LinearLayout) contentView.findViewById(R.id.filename_encryption);
        // All five tip bars share tipsOnclick, which dispatches on the clicked view's id.
        fileInternet.setOnClickListener(tipsOnclick);
        fileEncryption.setOnClickListener(tipsOnclick);
        diskInternet.setOnClickListener(tipsOnclick);
        diskEncryption.setOnClickListener(tipsOnclick);
        diskOneSave.setOnClickListener(tipsOnclick);
        // Both queries are sent during construction, so each instance starts its own status and
        // password requests; their answers arrive later through callbacks that post to myHandler.
        startListenerWifiStatue();
        startListenerWifiPwd();
    }

    /**
     * Internet tips open GoInternetSettingActivity, encryption tips open MoreWiFiSettingsActivity,
     * and the one-save tip runs the firmware check in obtainFwVersionInfo. The directory_* ids are
     * listed but no view in this class is given this listener under them.
     */
    private OnClickListener tipsOnclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.directory_internet_to_setting:
                case R.id.filename_internet:
                case R.id.diskname_internet:
                    Intent gotoInterIntent = new Intent(mParentView.getContext(), GoInternetSettingActivity.class);
                    mParentView.getContext().startActivity(gotoInterIntent);
                    break;
                case R.id.directory_encryption_to_setting:
                case R.id.filename_encryption:
                case R.id.diskname_encryption:
                    Intent gotoEncryIntent = new Intent(mParentView.getContext(), MoreWiFiSettingsActivity.class);
                    mParentView.getContext().startActivity(gotoEncryIntent);
                    break;
                case R.id.diskname_onesave:
                	obtainFwVersionInfo();
                    break;
            }

        }
    };

    /**
     * Created in startListenerWifiPwd; mCmdRecallHandle reads its Wi-Fi info once the get command
     * succeeds.
     */
    private WiFiApInfoHandle mApInfoHandle;

    private void startListenerWifiPwd() {
        // mCmdRecallHandle is a field initializer, so it already exists when this call runs from
        // the constructor.
        mApInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().instanceWiFiApInfoHandle(this.mCmdRecallHandle);
        mApInfoHandle.sendGetWifiApCmd();
    }

    /**
     * errorRecall and progressRecall are empty, so a failed password query leaves the encryption
     * tips as they were.
     */
    private WiFiCmdRecallHandle mCmdRecallHandle = new WiFiCmdRecallHandle() {
        @Override
        public void successRecall(int commandSendID) {
            // Calling equals on the literal means a null password does not throw. A null password
            // counts as non-empty and posts Y_PWD, which hides the tips.
            String emptyPassword = "";
            String wifiPassword = mApInfoHandle.getmWifiInfo().getPasswd();
            if (emptyPassword.equals(wifiPassword)) {
                myHandler.sendEmptyMessage(NO_PWD);
            }else{
                App.sendCommandHandlerMessage(myHandler, Y_PWD, 0, 0, 0);
            }
        }

        @Override
        public void errorRecall(int commandSendID) {
        }

        @Override
        public void progressRecall(int progressValue, int commandSendID) {
        }

    };

    /**
     * These share myHandler with INTERNET_NOTABLE (0) and INTERNET_ABLE (1), so all four what
     * values must stay distinct.
     */
    private static final int NO_PWD = 10;
    private static final int Y_PWD = 11;

    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (editDialog == null || !editDialog.isShowing()) {
                switch (msg.what) {
                    case INTERNET_NOTABLE:
                        if (!offInternet) {
                            diskInternet.setVisibility(View.VISIBLE);
                            fileInternet.setVisibility(View.VISIBLE);
                        }
                        break;
                    case INTERNET_ABLE:
                        diskInternet.setVisibility(View.GONE);
                        fileInternet.setVisibility(View.GONE);
                        break;
                    case NO_PWD:
                        if (!offEncryption) {
                            diskEncryption.setVisibility(View.VISIBLE);
                            fileEncryption.setVisibility(View.VISIBLE);
                        }
                        break;
                    case Y_PWD:
                        diskEncryption.setVisibility(View.GONE);
                        fileEncryption.setVisibility(View.GONE);
                        break;
                }
            }
        }
    };

    private static final int INTERNET_NOTABLE = 0;

    private static final int INTERNET_ABLE = 1;

    /**
     * Callbacks post to myHandler instead of touching views, so the visibility changes run on
     * myHandler's thread.
     */
    private void startListenerWifiStatue() {
        CheckCaltavioInternet.getInstance().startGetInternetStatus();
        CheckCaltavioInternet.getInstance().setNetStatusCallBack(new InternetCallBack() {

            @Override
            public void setinternetIcon(InternetStatus internetStatus) {
                // Only NETWORK_AVAILABLE counts as online; every other InternetStatus shows the
                // internet tips.
                if (internetStatus == InternetStatus.NETWORK_AVAILABLE) {
                    App.sendCommandHandlerMessage(myHandler, INTERNET_ABLE, 0, 0, 0);
                } else {
                    App.sendCommandHandlerMessage(myHandler, INTERNET_NOTABLE, 0, 0, 0);
                }
            }
        });
    }

    /**
     * mHasLoading is consumed here and cleared, so only construction decides the first panel. With
     * Wi-Fi, device status 2 or 3 and the SSID equal to the no-connected-device label, the guide
     * path runs; with Wi-Fi otherwise, the loading view shows. Without Wi-Fi, loading shows only
     * if the SSID differs from that label.
     */
    private void initObjectValues() {
        LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "--------------initObjectValues");
        initListViewAdapter();
        if (this.mHasLoading) {
            this.mHasLoading = false;

            if (UtilTools.isWifiConnected(mParentView.getContext())) {
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "--------------进入有网络连接的状态显示正在加载");
                int deviceStatus = MainFrameHandleInstance.getInstance()
                        .getCurrentDevictStatus();
                // Status 2 or 3 only changes the outcome when the current SSID equals the
                // no-connected-device label; every other case falls through to the loading view.
                if (deviceStatus == 2 || deviceStatus == 3) {
                    if (MainFrameHandleInstance.getInstance()
                            .getCurrentDeviceSSID()
                            .equals(MyApplication
                                    .getInstance()
                                    .getResources()
                                    .getString(
                                            R.string.More_Label_No_Connected_Device))) {
                        showGuidActivity();
                    } else {
                        showSpecificContentsView(SpecificView.LoadingView);// 进入程序显示加载动画。
                    }
                } else {
                    showSpecificContentsView(SpecificView.LoadingView);// 进入程序显示加载动画。

                }
            } else {
                // Without Wi-Fi and with the no-device label as SSID, no panel is chosen here, so
                // the inflated layout's default visibility remains.
                if (!MainFrameHandleInstance.getInstance()
                        .getCurrentDeviceSSID()
                        .equals(MyApplication
                                .getInstance()
                                .getResources()
                                .getString(
                                        R.string.More_Label_No_Connected_Device))) {
                    showSpecificContentsView(SpecificView.LoadingView);// 进入程序显示加载动画。
                }

            }

        } else {
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "--------------显示文件列表的状态");
            showSpecificContentsView(SpecificView.ShowListView);// 显示文件列表的状态
        }

       
    }

    /**
     * Must run before any panel switch: showDiskCapacityListView re-sets mDiskCapacityAdapter and
     * notifyDataChanged notifies mFileListAdapter. Both adapters get updateUIHandler.
     */
    protected void initListViewAdapter() {
        mFileListAdapter = new BaseFileListAdapter(mParentView.getContext(),
                this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray(), updateUIHandler);
        this.customListView.setAdapter(mFileListAdapter);
        
        mDiskCapacityAdapter = new BaseFileListAdapter(mParentView.getContext(), 
                this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray(), updateUIHandler);
        this.disNameListView.setAdapter(mDiskCapacityAdapter);
    }

    /**
     * Only customListView gets paging, pull refresh and scroll handling. The disk list shares the
     * click handlers, so rows from both lists reach openItemHandle with the same
     * position-minus-one mapping.
     */
    private void bandingListener() {
        this.customListView.setFastScrollEnabled(true);
        this.customListView.setItemsCanFocus(true);
        this.customListView.setOnLoadListener(onLoadMoreListener);
        this.customListView.setOnRefreshListener(onRefreshListener);
        this.customListView.setOnItemClickListener(onItemClickListener);
        this.customListView.setOnItemLongClickListener(onItemLongClickListener);
        // With both flags false, PauseOnScrollListener does not pause image loading during touch
        // scroll or fling, and it still forwards every event to onScrollListener.
        this.customListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, false,
                onScrollListener));
        
        
        this.disNameListView.setItemsCanFocus(true);
        this.disNameListView.setOnItemClickListener(onItemClickListener);
        this.disNameListView.setOnItemLongClickListener(onItemLongClickListener);
        
    }

    private OnScrollListener onScrollListener = new OnScrollListener() {
        /**
         * scrollState: <br>1.AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:手指拨动 <br>2.
         * AbsListView.OnScrollListener.SCROLL_STATE_FLING : 惯性滑动 <br>3.
         * AbsListView.OnScrollListener.SCROLL_STATE_IDLE : 空闲的状态
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // customListView sees these scroll events only through these explicit forwards,
            // because this wrapper is the listener installed on it.
            customListView.onScrollStateChanged(view, scrollState);
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
                viewScrollStateChangedHandler();
            }

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Saved on every scroll so notifyDataChanged can return to the same row after a
            // reload.
            mCurShowposition = firstVisibleItem;
            customListView.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    };

    /**
     * 判断只有在登录的情况下进行请求缩略图数据
     */
    protected void viewScrollStateChangedHandler() {
        // Only registration status 1 restarts thumbnail processing from the first visible row;
        // status 2 and any other status leave the thumbnail queue as it is.
        if (RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 1) {
            int visiblePosition = customListView.getFirstVisiblePosition();
            ThumbnailProcessInstance.getInstance().remodifyStartProcessingIndex(visiblePosition);
        } else if(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 2){

        }
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // List positions run one ahead of the data, so position p maps to node p - 1. The
            // check rejects positions whose p - 1 reaches the size: with 5 nodes, positions up to
            // 5 pass and 6 does not.
            if (fileSourceHandler.getFileNodeArrayManage().getFileNodeArray() != null
                    && fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size() > 0) {
                if ((position - 1) < fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size()) {
                    // 文件单击回调
                    UtilTools.hideSoftKeyboard(mParentView.getContext(), mParentView.getWindowToken());
                    openItemHandle(false, parent, position);
                }
            }
        }
    };

    AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            if (fileSourceHandler.getFileNodeArrayManage().getFileNodeArray() != null
                    && fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size() > 0) {
                if ((position - 1) < fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size()) {
                    // 文件长按回调
                    openItemHandle(true, parent, position);
                }
            }
            // Returns true even when the press is ignored, so a long press never also fires the
            // click listener.
            return true;
        }
    };

    /**
     * While the source has more pages, GetDataTask requests the next one. Once the source is
     * complete, the load-more flag is flipped rather than cleared, so a false flag becomes true
     * again.
     */
    private CustomListView.OnLoadMoreListener onLoadMoreListener = new CustomListView.OnLoadMoreListener() {

        @Override
        public void onLoadMore() {
            // 查询更多数据
            if (!fileSourceHandler.isDataComplete()) {
                new GetDataTask().execute();
            } else {
                // Same toggle pattern as in notifyDataChanged: true becomes false and false
                // becomes true.
                customListView.setCanLoadMore(customListView.isCanLoadMore() ? false : true);
            }
        }
    };

    /**
     * The two steps leave the load-more flag true in every case: true becomes false and then true
     * again, and false becomes true. Then the current folder is requested again on a new thread.
     */
    private CustomListView.OnRefreshListener onRefreshListener = new CustomListView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            customListView.setCanLoadMore(customListView.isCanLoadMore() ? false : true);
            if (!customListView.isCanLoadMore()) {
                customListView.setCanLoadMore(true);
            }

            requestCurrentFolderData();
        }
    };

    /**
     * doInBackground does no work and returns null; the task only delays queryFileListAsPage to
     * onPostExecute, which runs on the UI thread.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
            return null;

        }

        // 加载更多，即分页请求更多数据
        @Override
        protected void onPostExecute(String[] result) {
            // 调用FileListDataSourceHandle中请求下一页数据方法
            queryFileListAsPage();
            super.onPostExecute(result);
        }
    }

    /**
     * Protected so subclasses can change how the next page is requested.
     */
    protected void queryFileListAsPage() {
        fileSourceHandler.queryFileListForNextPage();

    }

    /**
     * A long click always posts the FileNode. A short click posts it too, unless the operation bar
     * is visible; then it toggles the node's clicked flag at position - 1 and redraws that row,
     * which also refreshes the selection count.
     */
    protected void openItemHandle(boolean isLongClick, AdapterView<?> parent, int position) {
        if (isLongClick) {
            FileNode mFileNode = (FileNode) parent.getItemAtPosition(position);
            // isLongClick is true in this branch, so arg1 is always OPEN_ITEM_LONG_CLICK; arg2 is
            // -1 and obj is the node from the adapter.
            Message message = mCmdHandler.obtainMessage(HANDLER_MESSAGE_FILESHOW_OPEN_FILENODE, !isLongClick ? OPEN_ITEM_CLICK : OPEN_ITEM_LONG_CLICK, -1, mFileNode);
            mCmdHandler.sendMessage(message);
        }else{
            if (MainFrameHandleInstance.getInstance().isOptFileViewVisible()) {
                // Toggles the flag: a selected node becomes unselected and an unselected one
                // becomes selected, indexed as position - 1 in the data list.
                boolean mIsClicked = this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().get(position - 1).isClicked() ? false : true;
                this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().get(position - 1).setClicked(mIsClicked);
                updateSpecItemImageInfo(position, true);
            } else {
                FileNode mFileNode = (FileNode) parent.getItemAtPosition(position);
                Message message = mCmdHandler.obtainMessage(HANDLER_MESSAGE_FILESHOW_OPEN_FILENODE, !isLongClick ? OPEN_ITEM_CLICK : OPEN_ITEM_LONG_CLICK, -1, mFileNode);
                mCmdHandler.sendMessage(message);
            }
        }
    }

    // 目录请求的重试计数
    private int requestRootDirCount = 1;
    /**
     * The count above starts at 1, is shared by both failure paths, and is reset to 1 on success
     * in notifyDataChanged and after the limit. This Handler has no looper argument, so retries
     * run on the thread that built this object.
     */
    private Handler requestRootDirListHandler = new Handler();
    private Runnable requestRootDirListRunnable = new Runnable() {
        @Override
        public void run() {
            queryRootFileList();
        }
    };
    private Runnable requestCurrentFolderListRunnable = new Runnable() {
        @Override
        public void run() {
            requestCurrentFolderData();
        }
    };
    /**
     * Delay in milliseconds for both retry runnables.
     */
    private static final int INVEAAL_TIME = 1000;

    /**
     * Error 1 retries: path status 1 reposts the root query and any other status reposts the
     * current-folder query, each after INVEAAL_TIME. At the limit it resets the counter and shows
     * the internet error view, setting isErrorLoadingRootDir only for status 1 so the no-disk line
     * appears. Any other error code first runs updateAllDataInfo and still ends on the internet
     * error view.
     */
    public void updateAllDataToGetDataFailed(int error) {
    	// Cleared first so an earlier root failure does not keep the no-disk line visible on later
    	// error views.
    	isErrorLoadingRootDir = false;
        if (error == 1) {
            LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO,"第" + requestRootDirCount + "次获取目录失败");
            if (requestRootDirCount < REQUEST_ROOT_DIR_COUNTER) {
                requestRootDirCount++;
                if (this.fileSourceHandler.getCurPathStatus() == 1) {
                    requestRootDirListHandler.postDelayed(requestRootDirListRunnable, INVEAAL_TIME);
                } else {
                    requestRootDirListHandler.postDelayed(requestCurrentFolderListRunnable, INVEAAL_TIME);
                }
            } else {
                requestRootDirCount = 1;
                if (this.fileSourceHandler.getCurPathStatus() == 1) {
                    isErrorLoadingRootDir = true;
                    showSpecificContentsView(SpecificView.InternetErroView);
                } else {
                    showSpecificContentsView(SpecificView.InternetErroView);
                }
            }
        } else {
            updateAllDataInfo();
            showSpecificContentsView(SpecificView.InternetErroView);
		}
    }
    
    
    
    private boolean isErrorLoadingRootDir = false;

    /**
     * Chooses the panel from the node count and the path status. Below root (status not 1), zero
     * nodes show the empty view. At root, one entry is opened directly as the only disk, several
     * entries show the disk list and request capacities, and zero entries retry like a failure.
     * Any other case shows the file list; for example, status 1 with 3 nodes leads to the disk
     * list.
     */
    public void updateAllDataInfo() {
    	isErrorLoadingRootDir = false;
        // With no data source, nothing happens, not even a panel change.
        if (fileSourceHandler != null) {
            List<FileNode> tempFileNodes = this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray();
            int nFileSize = tempFileNodes.size();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "得到的文件个数 : " + nFileSize);
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "updateAllDataInfo()方法  ,请求目录的状态 : " + fileSourceHandler.getCurPathStatus());
            // Matches an empty folder anywhere except the root level.
            if ((nFileSize == 0) && (fileSourceHandler.getCurPathStatus() != 1)) {
                showSpecificContentsView(SpecificView.EmptyView);
            } else if ((fileSourceHandler.getCurPathStatus() == 1) && (nFileSize == 1)) {
                if (UtilTools.getClientVersionType() == 2) {
                    MyApplication.getInstance().showToast("获取磁盘个数为1,开始获取文件");
                }
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "获取磁盘个数为1.开始获取文件");
                // This loop only logs each decoded device path.
                for (int i = 0; i < tempFileNodes.size(); i++) {
                	
                    LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, UtilTools.getUTF8CodeInfoFromURL(tempFileNodes.get(i).getFileDevPath()));
                }
                // The single entry's device path is requested with code 2 on a new thread, and the
                // edit button is shown only if its callback is set.
                requestRootFolderListData(tempFileNodes.get(0).getFileDevPath());// 调用查询文件列表的线程
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "只有一个盘符，开始请求文件列表的信息");
                if (shoToolEditBtn != null) {
                    shoToolEditBtn.show(true);
                }
            } else if ((fileSourceHandler.getCurPathStatus() == 1)
                    && (nFileSize > 1)) {
                // The panel switches before the capacity request, so the disk rows appear while
                // capacities load.
                notifyDiskDataChanged();
                if(UtilTools.getClientVersionType() == 2)
                {
                	MyApplication.getInstance().showToast("获取磁盘个数大于1,开始获取磁盘容量");
                }
                requestMultipleDiskCapacity();
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "当前设备有" + nFileSize + "个盘符，现在开始请求盘符容量信息");
            } else if ((fileSourceHandler.getCurPathStatus() == 1)
                    && (nFileSize == 0)) {
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "获取根目录集合数据失败");
                if (this.requestRootDirCount < REQUEST_ROOT_DIR_COUNTER) {
                    requestRootDirCount++;
                    // Removing any pending root retry first keeps this path from queueing the
                    // runnable twice.
                    requestRootDirListHandler.removeCallbacks(requestRootDirListRunnable);
                    requestRootDirListHandler.postDelayed(requestRootDirListRunnable, INVEAAL_TIME);
                } else {
                    requestRootDirCount = 1;
                    isErrorLoadingRootDir = true;
                    showSpecificContentsView(SpecificView.InternetErroView);
                }
            } else {
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "成功的显示文件列表信息");
                // Reached only when the path status is not 1 and at least one node exists.
                notifyDataChanged();// 成功的显示
            }
        }
    }

    /**
     * Has no body in this class; because it is protected, a subclass can override it to fetch
     * capacities for several disks.
     */
    protected void requestMultipleDiskCapacity() {

    }

    /**
     * Shows the disk panel first, which also re-sets the adapter on disNameListView, and then
     * notifies it.
     */
    private void notifyDiskDataChanged() {
        showSpecificContentsView(SpecificView.ShowDiskCapacityView);
        mDiskCapacityAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the retry counter, switches to the list panel and restores the saved row. It then
     * ends the refresh and load-more indicators, writes the footer count, redraws, and checks the
     * current folder path.
     */
    private void notifyDataChanged() {
        requestRootDirCount = 1;
        showSpecificContentsView(SpecificView.ShowListView);
        setCurrentViewScrollPosition();
        customListView.onRefreshComplete();
        customListView.onLoadMoreComplete();
        if (fileSourceHandler.isDataComplete()) {
            // When all pages are loaded, the load-more flag is flipped rather than set, so its
            // result depends on its prior value.
            this.customListView.setCanLoadMore(this.customListView.isCanLoadMore() ? false : true);
        }
        setNumberFile(this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size());
        mFileListAdapter.notifyDataSetChanged();

        queryBaiduFilesStatus();

    }

    /**
     * Footer text is the count placed between two string resources, for example prefix + 12 +
     * suffix; the text is always gray.
     */
    private void setNumberFile(int size) {
        customListView.getmEndLoadTipsTextView().setTextColor(Color.GRAY);
        customListView.getmEndLoadTipsTextView().setText(
                MyApplication.getInstance().getString(R.string.Directory_Total_Files) + size
                        + MyApplication.getInstance().getString(R.string.Directory_Whiche_Files));
    }
    
    /**
     * Decodes the URL-encoded current folder path and records the open through BehaviorManager if
     * the path contains the text of R.string.baidu_dir. Because this is a substring match,
     * subfolders inside that folder also count.
     */
    private void queryBaiduFilesStatus() {
        String currentPath = UtilTools.getUTF8CodeInfoFromURL(fileSourceHandler.getCurFolderPath());
        if (currentPath.contains(MyApplication.getInstance().getResources().getString(R.string.baidu_dir))) {
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "开始请求百度云目录下的文件状态...");
            BehaviorManager.getInstance().saveOpenBaiduyunFolderInfo(1);
        }
    }

    @SuppressLint("HandlerLeak")
    protected Handler updateUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    public void setCurrentViewScrollPosition() {
        customListView.setSelection(mCurShowposition);
    }

    /**
     * Each call starts a new thread with code 2 and the given path, so repeated calls run
     * concurrently.
     */
    protected void requestRootFolderListData(String filedevPath) {
        // 启动线程查询数据
        Thread thread = new Thread(new FileListDataSourceRunnable(this.fileSourceHandler,
                2, filedevPath));// 请求指定路径下的磁盘信息
        thread.start();

    }

    /**
     * Code 1 queries the root level on a new thread; both the root retry runnable and the error
     * touch use it.
     */
    protected void queryRootFileList() {
        Thread thread = new Thread(new FileListDataSourceRunnable(this.fileSourceHandler,
                1));// 在根目录下进行查询
        thread.start();
    }

    /**
     * itemIndex is a list position, so the adapter gets itemIndex - 1, with mode 3 for
     * operation-bar selection and 2 otherwise. The row is redrawn only when it is on screen. The
     * selection count is refreshed whether or not the row is visible, unless a null list or
     * adapter returns early.
     */
    public void updateSpecItemImageInfo(int itemIndex, boolean isOptFile) {
        if (customListView == null) {
            return;
        }
        if (mFileListAdapter == null) {
            return;
        }

        View v = getShowViewFromPosition(customListView, itemIndex);

        LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI,"itemIndex : " +  itemIndex + ", view : " + v);
        
        if (v != null) {
            if (!isOptFile) {
                mFileListAdapter.updateListViewItem(itemIndex - 1, v, 2);
            } else {
                mFileListAdapter.updateListViewItem(itemIndex - 1, v, 3);
            }
        }
        showSelectFileNumber();
    }

    /**
     * getChildAt indexes on-screen children only, so the offset from the first visible position is
     * used: first visible 10 and item 13 give child 3. A negative offset yields null, and
     * getChildAt returns null past the last visible child.
     */
    private View getShowViewFromPosition(CustomListView listView, int itemIndex) {
        View view = null;
        int visiblePosition = listView.getFirstVisiblePosition();
        int offset = itemIndex - visiblePosition;
        if ((offset) >= 0) {
            view = listView.getChildAt(offset);
        }
        return view;
    }

    /**
     * Turns paging and pull refresh off; this method never turns them back on. With a nonzero
     * selection count it shows the operation bar and reports the selected count and total, such as
     * 2 of 15. With zero selected it hides the bar.
     */
    protected void showSelectFileNumber() {
        this.customListView.setCanLoadMore(false);
        this.customListView.setCanRefresh(false);
        if (this.fileSourceHandler.getFileNodeArrayManage().getClickNumber() != 0) {
            getdOperateViewImp().show();
            MainFrameHandleInstance.getInstance().setSelectNumberTv(this.fileSourceHandler.getFileNodeArrayManage().getClickNumber(),this.fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size());
        } else {
            getdOperateViewImp().hide();
        }
    }

    /**
     * Single entry point for panel changes. needReTry is cleared after the chosen routine runs, so
     * error views read its value before this reset.
     */
    public void showSpecificContentsView(SpecificView specificView) {
        if (specificView == SpecificView.LoadingView) {
            showLoadingView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show loadingView");
        } else if (specificView == SpecificView.ShowListView) {
            showFileListView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show ListView!");
        } else if (specificView == SpecificView.ShowDiskCapacityView) {
            showDiskCapacityListView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show DiskCapacity ListView!");
        } else if (specificView == SpecificView.EmptyView) {
            showEmptyView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show EmptyView");
        } else if (specificView == SpecificView.LoadingErrorView) {
            showLoadingErrorView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show LoadingErrorView");
        }else if (specificView == SpecificView.InternetErroView) {
            showInternetErrorView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show InternetErroView");
        }else if (specificView == SpecificView.RestartErrorView) {
            showRestartDeviceErrorView();
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "show RestartErrorView");
        }
        needReTry = false;
    }

    /**
     * One value per panel; showSpecificContentsView maps each value to its private show routine.
     */
    public static enum SpecificView {
        LoadingView, 
        ShowListView, 
        ShowDiskCapacityView, 
        EmptyView, 
        LoadingErrorView,
        InternetErroView,
        RestartErrorView
    }

    /**
     * Hiding the loading error view hides error_view, which the internet and restart error views
     * also use, so they disappear too.
     */
    private void showLoadingView() {
        showLoadingView(true);
        showFileListView(false);
        showDiskCapacityListView(false);
        showEmptyView(false);
        showLoadingErrorView(false);
    }
    /**
     * Each guide dialog is created at most once per instance, guarded by null checks in
     * guiduHandler; while editDialog is showing, myHandler drops its messages.
     */
    private GuideDialog editDialog = null;
    private GuideDialog uploadDialog = null;
    private void showFileListView() {
        showFileListView(true);
        showDiskCapacityListView(false);
        showEmptyView(false);
        showLoadingView(false);
        showLoadingErrorView(false);
        
        // The edit guide appears only when MainFrameActivity.select is 1, the preference says it
        // has not been shown, and no dialog exists yet. The file tips are hidden first, which also
        // keeps them out of the screenshot. The preference is cleared at once, so the guide is
        // posted only once.
        if(MainFrameActivity.select == 1&&SmartPreferences.isGuiduDirectoryEditFirst()&&editDialog==null){
        	fileInternet.setVisibility(View.GONE);
            fileEncryption.setVisibility(View.GONE);
        	guiduHandler.sendEmptyMessageDelayed(0, 50);
        	SmartPreferences.saveGuiduDirectoryEditFirst(false);
        }
    }

    private void showDiskCapacityListView() {
        showDiskCapacityListView(true);
        showFileListView(false);
        showEmptyView(false);
        showLoadingView(false);
        showLoadingErrorView(false);

        // The adapter is set again every time this panel is shown.
        disNameListView.setAdapter(mDiskCapacityAdapter);
        if(MainFrameActivity.select == 1&&SmartPreferences.isGuiduDirectoryUploadFirst()&&uploadDialog==null){
        	guiduHandler.sendEmptyMessageDelayed(1, 50);
        	SmartPreferences.saveGuiduDirectoryUploadFirst(false);
        }
    }

    private void showEmptyView() {
        showEmptyView(true);
        showLoadingView(false);
        showFileListView(false);
        showDiskCapacityListView(false);
        showLoadingErrorView(false);
    }

    private void showLoadingErrorView() {
        showLoadingErrorView(true);
        showLoadingView(false);
        showFileListView(false);
        showEmptyView(false);
        showDiskCapacityListView(false);
    }
    private void showInternetErrorView() {
        showInternetErrorView(true);
        showLoadingView(false);
        showFileListView(false);
        showEmptyView(false);
        showDiskCapacityListView(false);
    }
    private void showRestartDeviceErrorView() {
        showRestartDeviceErrorView(true);
        showLoadingView(false);
        showFileListView(false);
        showEmptyView(false);
        showDiskCapacityListView(false);
    }
    private void showLoadingView(boolean show) {
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.GONE);
        }
    }
    
    /**
     * The parent's context is cast to Activity, so any other context throws ClassCastException.
     * The decor view is laid out to the full display size and its drawing cache is copied into a
     * new bitmap for the guide dialog.
     */
    private Bitmap shot() {  
        Activity activity = (Activity) mParentView.getContext();  
        View view = activity.getWindow().getDecorView();  
        Display display = activity.getWindowManager().getDefaultDisplay();  
        view.layout(0, 0, display.getWidth(), display.getHeight());  
        view.setDrawingCacheEnabled(true);  
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        return bmp;
    }  

    /**
     * Null checks allow calls before initUIControl has found the views.
     */
    private void showFileListView(boolean show) {
        if (customListView != null) {
            customListView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        
        if (fileNameLl != null) {
        	fileNameLl.setVisibility(show ? View.VISIBLE : View.GONE);
		}
    }

    private void showDiskCapacityListView(boolean show) {
    	if (disNameLl != null) {
    		disNameLl.setVisibility(show ? View.VISIBLE : View.GONE);
		}
    	
        if (disNameListView != null) {
            disNameListView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Set when the guide activity is launched; while it is non-null, showGuidActivity does not
     * launch the activity again.
     */
    private Intent myintent;

    @SuppressLint("ClickableViewAccessibility")
    private OnTouchListener errorTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            needReTry = true;
            // Uses the private routine rather than showSpecificContentsView, so needReTry stays
            // true until the retry's outcome shows a panel.
            showLoadingView();
            if (UtilTools.isWifiConnected(mParentView.getContext())) {
                if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
                    LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "Click errorTouchButton to get data source ");
                    if (isRootDirectory) {
                        LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "手动请求根目录列表的数据");
                        queryRootFileList();
                    } else {
                        LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "手动请求当前的目录数据");
                        requestCurrentFolderData();
                    }
                } else {
                    LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "开始实行自动登录的过程。 ");
                    if (MainFrameHandleInstance.getInstance().getDeviceRegHandle().getSearchDeviceCount() > 0) {
                        MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
                    } else {
                        LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "no online, wifi open");
                        showErrorHandler.sendEmptyMessageDelayed(0, NO_WIFI_DELAYTIME);
                    }
                }
            } else {
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "no online, wifi closed");
                showErrorHandler.sendEmptyMessageDelayed(0, NO_WIFI_DELAYTIME);
            }
            return false;
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler showErrorHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showGuidActivity();
        }
    };

    @SuppressLint("HandlerLeak")
	private Handler guiduHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					if (editDialog == null) {
						editDialog=LockScreenDialog.getInstance().createGuideDialog(mParentView.getContext(),shot(),11);
						if (!editDialog.isShowing()) {
							editDialog.show();
						}
					}
					break;
				default:
					if (uploadDialog == null) {
						uploadDialog=LockScreenDialog.getInstance().createGuideDialog(mParentView.getContext(),shot(),10);
						if (!uploadDialog.isShowing() ) {
							uploadDialog.show();
						}
					}
					break;
	
				}
		}
	};
    /**
     * Chooses between the hard-disk and mobile hint texts in the error views.
     */
    private boolean isHardDisk() {
        return MainFrameHandleInstance.getInstance().isCaltavioHDD();
    }

    /**
     * With device status 1 or a registration in progress, this stays and shows the internet error
     * view. Otherwise it launches the guide activity once, brings an existing instance forward
     * with REORDER_TO_FRONT, and asks the main frame to destroy its activity.
     */
    private void showGuidActivity() {
        // Cleared first so the internet error view shown below does not call back into this
        // method.
        needReTry = false;
        if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1 || MainFrameHandleInstance.getInstance().getDeviceRegHandle().getIsRegisteringDevice()) {
            showInternetErrorView();
        } else {
            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "go to GuideActivity");
            if (myintent == null) {
                myintent = new Intent(contentView.getContext(), CaltavioGuideActivity.class);
                myintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                contentView.getContext().startActivity(myintent);
                MainFrameHandleInstance.getInstance().destoryMainFrameActivity();
            }
        }
    }

    /**
     * Looks the view up by id on each call instead of caching it.
     */
    private void showEmptyView(boolean show) {
        View emptyView = contentView.findViewById(R.id.empty_view);
        if (emptyView != null) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Texts are filled and the touch listener is attached only when showing. This routine and the
     * restart routine hide the two disk hint lines, while the internet error routine shows them.
     */
    private void showLoadingErrorView(boolean show) {
        View errorView = contentView.findViewById(R.id.error_view);
        if (show) {
            TextView textView = (TextView) contentView.findViewById(R.id.error_text);
            TextView checkNoDisk = (TextView) contentView.findViewById(R.id.check_no_disk_id);
            TextView loadingWiFiSSID = (TextView) contentView.findViewById(R.id.current_wifi_ssid_id);
            if (isErrorLoadingRootDir) {
            	checkNoDisk.setVisibility(View.VISIBLE);
			}else {
				checkNoDisk.setVisibility(View.GONE);
			}
            TextView checkNoDiskT1 = (TextView) contentView.findViewById(R.id.check_no_disk_id_text1);
            TextView checkNoDiskT2 = (TextView) contentView.findViewById(R.id.check_no_disk_id_text2);
            if(isHardDisk()){
            	checkNoDiskT1.setText(R.string.Directory_No_Check_Disk_hardtext1);
            	checkNoDiskT2.setText(R.string.Directory_No_Check_Disk_hardtext2);
            }else{
            	checkNoDiskT1.setText(R.string.Directory_No_Check_Disk_mobiletext1);
            	checkNoDiskT2.setText(R.string.Directory_No_Check_Disk_mobiletext2);
            }
            checkNoDiskT1.setVisibility(View.GONE);
            checkNoDiskT2.setVisibility(View.GONE);
            checkNoDisk.setText(R.string.Directory_No_Check_Disk);
            textView.setText(R.string.Directory_Loading_Failed);
            loadingWiFiSSID.setText("当前连接WiFi: " + UtilTools.getCurrentWiFiSSID());
            errorView.setOnTouchListener(errorTouchListener);

            // A touch-started retry that ended on an error panel again leads to showGuidActivity.
            if (needReTry) {
                showGuidActivity();
            }
        }

        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }
    
    private void showInternetErrorView(boolean show) {
        View errorView = contentView.findViewById(R.id.error_view);
        if (show) {
            TextView textView = (TextView) contentView.findViewById(R.id.error_text);
            TextView checkNoDisk = (TextView) contentView.findViewById(R.id.check_no_disk_id);
            TextView loadingWiFiSSID = (TextView) contentView.findViewById(R.id.current_wifi_ssid_id);
            if (isErrorLoadingRootDir) {
            	checkNoDisk.setVisibility(View.VISIBLE);
			}else {
				checkNoDisk.setVisibility(View.GONE);
			}
            TextView checkNoDiskT1 = (TextView) contentView.findViewById(R.id.check_no_disk_id_text1);
            TextView checkNoDiskT2 = (TextView) contentView.findViewById(R.id.check_no_disk_id_text2);
            if(isHardDisk()){
            	checkNoDiskT1.setText(R.string.Directory_No_Check_Disk_hardtext1);
            	checkNoDiskT2.setText(R.string.Directory_No_Check_Disk_hardtext2);
            }else{
            	checkNoDiskT1.setText(R.string.Directory_No_Check_Disk_mobiletext1);
            	checkNoDiskT2.setText(R.string.Directory_No_Check_Disk_mobiletext2);
            }
            checkNoDiskT1.setVisibility(View.VISIBLE);
            checkNoDiskT2.setVisibility(View.VISIBLE);
            checkNoDisk.setText(R.string.Directory_No_Check_Disk);
            textView.setText(R.string.Directory_Loading_Failed);
            loadingWiFiSSID.setText("当前连接WiFi: " + UtilTools.getCurrentWiFiSSID());
            errorView.setOnTouchListener(errorTouchListener);

            if (needReTry) {
                showGuidActivity();
            }
        }

        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }
    
    private void showRestartDeviceErrorView(boolean show) {
        View errorView = contentView.findViewById(R.id.error_view);
        if (show) {
            TextView checkNoDiskT1 = (TextView) contentView.findViewById(R.id.check_no_disk_id_text1);
            TextView checkNoDiskT2 = (TextView) contentView.findViewById(R.id.check_no_disk_id_text2);
            TextView checkNoDisk = (TextView) contentView.findViewById(R.id.check_no_disk_id);
            TextView textView = (TextView) contentView.findViewById(R.id.error_text);
            TextView loadingWiFiSSID = (TextView) contentView.findViewById(R.id.current_wifi_ssid_id);
            if (isErrorLoadingRootDir) {
            	checkNoDisk.setVisibility(View.VISIBLE);
			}else {
				checkNoDisk.setVisibility(View.GONE);
			}
            if(isHardDisk()){
            	checkNoDiskT1.setText(R.string.Directory_No_Check_Disk_hardtext1);
            	checkNoDiskT2.setText(R.string.Directory_No_Check_Disk_hardtext2);
            }else{
            	checkNoDiskT1.setText(R.string.Directory_No_Check_Disk_mobiletext1);
            	checkNoDiskT2.setText(R.string.Directory_No_Check_Disk_mobiletext2);
            }
            checkNoDiskT1.setVisibility(View.GONE);
            checkNoDiskT2.setVisibility(View.GONE);
            checkNoDisk.setText(R.string.Directory_No_Check_Disk);
            textView.setText(R.string.Directory_Loading_Failed);
            loadingWiFiSSID.setText("当前连接WiFi: " + UtilTools.getCurrentWiFiSSID());
            errorView.setOnTouchListener(errorTouchListener);

            if (needReTry) {
                showGuidActivity();
            }
        }

        if (errorView != null) {
            errorView.setVisibility(show ? View.VISIBLE : View.GONE);
        }

    }
    
    /**
     * Code 3 with the current folder path read at call time, on a new thread; pull refresh, the
     * error touch and failed-folder retries all use it.
     */
    protected void requestCurrentFolderData() {
    	LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "当前文件状态 ：" + this.fileSourceHandler.getCurPathStatus());
    	LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "当前需要请求的文件路径 ：" + this.fileSourceHandler.getCurFolderPath());
    	
    	
    	Thread thread = new Thread(new FileListDataSourceRunnable(this.fileSourceHandler,3,this.fileSourceHandler.getCurFolderPath()));   	
    	thread.start();
    	
    }

    /**
     * Starts a new thread with code 9 and no path.
     */
    protected void deleteFileData() {
        // 启动线程删除文件
        Thread thread = new Thread(new FileListDataSourceRunnable(this.fileSourceHandler, 9));
        thread.start();

    }

    /**
     * Starts a new thread with code 10, passing the given string as the third argument.
     */
    protected void renameFileData(String rename) {
        FileListDataSourceRunnable f = new FileListDataSourceRunnable(this.fileSourceHandler, 10, rename);
        Thread thread = new Thread(f);
        thread.start();
    }

    /**
     * Implemented by the caller and set through setShowTopToolEditBtn.
     */
    public interface ShowTopToolEditBtn {
        public void show(boolean show);
    }

    /**
     * Implemented by the caller and set through setdOperateViewImp; it must be set before any
     * selection.
     */
    public interface DisplayFileOperateView {
        public void hide();

        public void show();
    }

    public void unregisterReceiver() {

    }

    public void setViewLayoutParams(RelativeLayout.LayoutParams showViewLayoutParams) {
        contentView.setLayoutParams(showViewLayoutParams);
    }

    public Handler getmCmdHandler() {
        return mCmdHandler;
    }

    /**
     * Must be called before any row click, since openItemHandle sends messages to this handler
     * without a null check.
     */
    public void setmCmdHandler(Handler mCmdHandler) {
        this.mCmdHandler = mCmdHandler;
    }

    public CustomListView getCustomListView() {
        return customListView;
    }

    public BaseFileListAdapter getmDiskCapacityAdapter() {
        return mDiskCapacityAdapter;
    }

    public ListView getDisNameListView() {
        return disNameListView;
    }

    public DisplayFileOperateView getdOperateViewImp() {
        return dOperateViewImp;
    }

    public void setdOperateViewImp(DisplayFileOperateView dOperateViewImp) {
        this.dOperateViewImp = dOperateViewImp;
    }

    public ShowTopToolEditBtn getShowTopToolEditBtn() {
        return shoToolEditBtn;
    }

    public void setShowTopToolEditBtn(ShowTopToolEditBtn showEditButtonImp) {
        this.shoToolEditBtn = showEditButtonImp;
    }

    /**
     * Shows the one-save tip when the disk list has at least two entries and one whose second
     * nickname lowercases to sdcard, so a list of usb and SDCARD qualifies and sdcard alone does
     * not. It never hides the tip.
     */
    public void showOneSave(){
    	DiskInfoList diskInfos =  AccessLoginDiskCapacity.getInstance().getmDiskInfoList();
    	List<DiskInfo> mListDiskInfo = diskInfos.getmListDiskInfo();
        for(DiskInfo diskInfo:mListDiskInfo){
        	if(diskInfo.getNickySecond().toLowerCase(Locale.getDefault())
        			.equals("sdcard")&&(mListDiskInfo.size()>2||mListDiskInfo.size()==2)){
        		diskOneSave.setVisibility(View.VISIBLE);
        	}
        }
        mParentView.invalidate();
    }
    
    /**
     * Shows an upgrade toast when the firmware is below the threshold; otherwise it opens
     * OneSaveActivity.
     */
    private void obtainFwVersionInfo() {
		AutoUpdate mAutoUpdate = MyApplication.getInstance().getmAutoUpdate();
		String localFirmwareVersion = mAutoUpdate.getLocalFirmwareVersion();
		// The version parts are compared in order against 2.00.230, and the last part against 230.
		// "1.0.231" and "2.01.100" allow one-save; for "1.0.229" the user is asked to upgrade
		// first. A non-numeric part throws NumberFormatException.
		String[] spritVersion = localFirmwareVersion.split("\\.");
		// cmp holds the first nonzero part difference, or 0 when all compared parts match. Only
		// parts present in both arrays are compared, so 2.0 gives cmp 0 and is allowed.
		int[] min = {2, 0, 230};
		int cmp = 0;
		for (int i = 0; i < min.length && i < spritVersion.length && cmp == 0; i++) {
			cmp = Integer.parseInt(spritVersion[i]) - min[i];
		}
		Log.i("webview", "弹出对话框");
		// The last part is read on its own, so for 1.250 cmp is -1 but lastNum 250 is not below
		// 230 and OneSaveActivity opens.
		int lastNum = Integer.parseInt(spritVersion[spritVersion.length - 1]);
		if(cmp < 0 && lastNum < 230){
			MyApplication.getInstance().showToast("请先升级固件");
		}else{
			Intent setintent = new Intent(mParentView.getContext(),OneSaveActivity.class);
			mParentView.getContext().startActivity(setintent);
		}
	}
}
