/*
 * Hosts the app's four main tabs and a shared selection action bar, and keeps a badge on the
 * transfer tab in step with the copy task count. onCreate builds the tab host, finds the tab
 * buttons and action-bar views, and hands a ShowActionBarImp and two TextViews to
 * MainFrameHandleInstance. Through those, a tab's activity can open the bar; the bar's buttons
 * then send integer codes back to the ActionBarEventImp that opened it. The selected tab label is
 * saved to SmartPreferences and read back on resume. Copy-task broadcasts arrive through
 * TransferReceiver and reach updateIcon through mHandler.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.MyLog;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.pushservice.Utils;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.viewrelatived.baseframeview.NaviShowView;
import com.caltavio.viewrelatived.dialog.DeleteFileSureDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.widget.BadgeView;

public class MainFrameActivity extends TabActivity
{
    /**
     * Each label is both the tab tag and the indicator text set in initMainFrameUI, and it is the
     * value carried in the CaltavioSwitchLabelKey extra.
     */
    public static final String DISCOVERY_LABEL = "discovery";
    public static final String DOWNLOAD_LABLE = "download";
    public static final String FILE_DIRECTORY_LABLE = "file_directory";
    public static final String MORE_LABLE = "more";
    private TabHost mTabHost;

    /**
     * Badges on three of the tab buttons; setNoNewNotice hides all three at start-up.
     */
    private BadgeView badgeDirect, badgeDownload, badgeMore;

    // 默认标签
    private String defaultLabel = FILE_DIRECTORY_LABLE;

    /**
     * Tab buttons whose selected state marks the current tab; onUserLeaveHint reads that state
     * back to find which label to save.
     */
    private RelativeLayout directoryButton, discoveryButton, downloadButton, moreButton;

    /**
     * Counter on the transfer tab that updateIcon fills from the copy task list.
     */
    private TextView transferNum;

    // 当前选中的标签序号
    public static int select;
    // 当前的actionbar label

    private NaviShowView.EnumActionBarLabel emunActionBarLabel;

    /**
     * Gives other classes the static top action bar view, which initUpAndDownActionBarUI assigns
     * in onCreate; before that it returns null.
     */
    public static RelativeLayout getActionBarTopView()
    {
        return actionBarTopView;
    }

    // actionbar 底部view-文件目录
    private LinearLayout actionBarDirectoryBottomView;
    // actionbar 底部view-文件下载
    private LinearLayout actionBarDownloadBottomView;

    // actionbar 顶部view-全部选中
    private static RelativeLayout actionBarTopView;

    // actionbar 取消
    private TextView cancelTv;
    // actionbar 选择了多少项
    private TextView selectedNumberTv;
    // actionbar 全部选择
    private TextView selectAllTv;
    // actionbar 底部重命名Rl
    private RelativeLayout renameRl;
    // 下载
    private RelativeLayout downloadRl;
    // 删除
    private RelativeLayout deleteRl;
    // 删除
    private static TextView deleteTv;

    // actionbar 底部下载button
    private static TextView downloadTv;

    // actionbar 底部重命名button
    private static TextView renameTv;
    // 删除
    private TextView deleteTvIcon;
    // 下载
    private TextView downloadTvIcon;
    // 重命名
    private TextView renameTvIcon;

    // 操作事件监听
    private NaviShowView.ActionBarEventImp actionBarEventImp;

    // 显示MainFrame 界面操作
    private static final int MAINFRAME_TOP_VIEW = 1;

    private static final int MAINFRAME_BOTTOM_VIEW = 2;

    // actionBar 动画间隔时间
    private static final int FADEOUT_FADEIN_TIME = 50;

    /**
     * Shared by the four tab buttons and every action-bar button. The tab buttons switch tabs. The
     * action-bar buttons forward integer codes to actionBarEventImp, the listener last passed in
     * by showOptViewImp.showActionBar.
     */
    private View.OnClickListener switchListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch(v.getId())
            {
                // Each tab case first switches the tab host and then marks the button and saves
                // the label, so the saved label always matches the tab just shown.
                case R.id.directory_button:
                    showTab(FILE_DIRECTORY_LABLE);
                    setNoticeSelected(FILE_DIRECTORY_LABLE);
                    break;
                case R.id.download_button:
                    showTab(DOWNLOAD_LABLE);
                    setNoticeSelected(DOWNLOAD_LABLE);
                    break;
                case R.id.discovery_button:
                    showTab(DISCOVERY_LABEL);
                    setNoticeSelected(DISCOVERY_LABEL);
                    break;
                case R.id.more_button:
                    showTab(MORE_LABLE);
                    setNoticeSelected(MORE_LABLE);
                    break;
                // Cancel sends code 0 to the listener, then runs the directory hide path, which
                // slides both bars away.
                case R.id.mainframe_cancel:
                    actionBarEventImp.operateFileEvent(0);
                    showDirectoryActionBar(false);
                    break;
                // The choice between codes 2 and 3 rests on the text shown in selectAllTv;
                // MainFrameHandleInstance also holds this view, so it can switch that text between
                // the two states.
                case R.id.mainframe_all_select:
                    // 全部选择
                    if(selectAllTv.getText().equals(MyApplication.getInstance().getString(R.string.all_select)))
                    {
                        actionBarEventImp.operateFileEvent(2);
                    } else
                    {
                        // 全部取消
                        actionBarEventImp.operateFileEvent(3);

                    }

                    break;
                // The confirm dialog opens only when the count text differs from the zero-item
                // string; code 1 is sent only after the user confirms in the dialog.
                case R.id.bottom_delete_rl:
                    if(!selectedNumberTv.getText().equals(MyApplication.getInstance().getString(R.string.selected_zero_item)))
                    {
                        LockScreenDialog.createSureDeleteFileDialog(MainFrameActivity.this, new DeleteFileSureDialog.SureDeleteFileCallBack()
                        {
                            @Override
                            public void deleteFile()
                            {
                                actionBarEventImp.operateFileEvent(1);
                            }
                        }, R.string.sure_del_file, R.string.del_file_title).show();

                    } else
                    {
                        MyApplication.getInstance().showToast(R.string.please_select_del_file_hint);
                    }
                    break;
                // Sends code 5 and then slides away the top bar and the directory bottom bar.
                case R.id.bottom_download_rl:
                    actionBarEventImp.operateFileEvent(5);
                    hideDirectoryActionBarAnimation();

                    break;
                case R.id.bottom_rename_rl:
                    // 执行重命名功能
                    actionBarEventImp.operateFileEvent(4);

                    break;
                // A click on the download bottom bar itself, or on its delete view, sends code 1
                // with no confirmation and no count check.
                case R.id.mainfram_download_bottom_rl:
                case R.id.mainframe_dload_delete:
                    // 删除
                    actionBarEventImp.operateFileEvent(1);
                    break;
                case R.id.mainfram_directory_bottom_rl:
                default:
                    break;
            }
        }
    };

    /**
     * Lets any part of the app switch tabs by broadcast (see sendBroadcastSwitchLabel). It is
     * registered in onResume and unregistered in onDestroy.
     */
    private BroadcastReceiver switchLabelReceiver = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // The label is passed on as is: setNoticeSelected saves it and marks its button, and
            // showTab switches to the tab with that tag.
            String label = intent.getStringExtra("CaltavioSwitchLabelKey");

            setNoticeSelected(label);

            showTab(label);

        }

    };

    /**
     * Watches the selected-count text. Every change to that text resets which action-bar buttons
     * are enabled.
     */
    private TextWatcher selectNumberWatcher = new TextWatcher()
    {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {

        }

        // Runs after each change; for example, when showActionBar resets the text to the zero-item
        // string, all rename, download and delete controls become disabled.
        @Override
        public void afterTextChanged(Editable s)
        {
            setButtonEnable(s.toString());
        }
    };

    // 显示actionbar
    private NaviShowView.ShowActionBarImp showOptViewImp = new NaviShowView.ShowActionBarImp()
    {
        // Stores the caller's listener and label even when the bar is already shown. Later button
        // codes and the bottom-bar animation listener use these stored values.
        @Override
        public void showActionBar(NaviShowView.ActionBarEventImp optFileLogic, NaviShowView.EnumActionBarLabel eActionBarLabel)
        {
            actionBarEventImp = optFileLogic;

            emunActionBarLabel = eActionBarLabel;

            // The top bar's visibility stands for "action bar open"; when it is already visible
            // nothing is redrawn and the count text is kept.
            if(actionBarTopView.getVisibility() != actionBarTopView.VISIBLE)
            {
                // Setting the count back to zero goes through selectNumberWatcher, so the bottom
                // buttons start disabled.
                selectedNumberTv.setText(R.string.selected_zero_item);

                // 只有当前标签与actionbar label 一致时才显示
                if(emunActionBarLabel == NaviShowView.EnumActionBarLabel.DIRECTORY)
                {
                    // 当前为文件目录标签则显示
                    if(mTabHost.getCurrentTabTag().equals(FILE_DIRECTORY_LABLE))
                    {
                        showDirectoryActionBar(true);
                    }
                } else if(emunActionBarLabel == NaviShowView.EnumActionBarLabel.DOWNLOAD && mTabHost.getCurrentTabTag().equals(DOWNLOAD_LABLE))
                {
                    // 当前为文件下载标签则显示其actionbar
                    showDownloadActonBar(true);
                }
            }
        }

        // Always takes the directory path, whatever label opened the bar. The bottom-bar listener
        // still picks which bottom view to toggle from emunActionBarLabel.
        @Override
        public void hideActionBar()
        {
            showDirectoryActionBar(false);
        }
    };

    /**
     * Visibility changes only when an animation ends: each run on the top bar flips it between
     * VISIBLE and INVISIBLE. The show and hide methods use this state as their guard, so it must
     * stay in step with what is on screen.
     */
    private Animation.AnimationListener mTopToolBarAnimationListener = new Animation.AnimationListener()
    {

        @Override
        public void onAnimationStart(Animation animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            if(actionBarTopView.getVisibility() == View.VISIBLE)
            {
                actionBarTopView.setVisibility(View.INVISIBLE);
            } else
            {
                actionBarTopView.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Flips the bottom bar chosen by the stored emunActionBarLabel rather than the view that ran
     * the animation. A DIRECTORY label therefore toggles the directory bottom bar even after a
     * download animation.
     */
    private Animation.AnimationListener mBottomAnimationListener = new Animation.AnimationListener()
    {

        @Override
        public void onAnimationStart(Animation animation)
        {

        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            if(emunActionBarLabel == NaviShowView.EnumActionBarLabel.DIRECTORY)
            {
                if(actionBarDirectoryBottomView.getVisibility() == View.VISIBLE)
                {
                    actionBarDirectoryBottomView.setVisibility(View.INVISIBLE);
                } else
                {
                    actionBarDirectoryBottomView.setVisibility(View.VISIBLE);
                }
            } else if(emunActionBarLabel == NaviShowView.EnumActionBarLabel.DOWNLOAD)
            {
                if(actionBarDownloadBottomView.getVisibility() == View.VISIBLE)
                {
                    actionBarDownloadBottomView.setVisibility(View.INVISIBLE);
                } else
                {
                    actionBarDownloadBottomView.setVisibility(View.VISIBLE);
                }

            }

        }
    };

    // 与transferHandle线程交互的信息
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {

        // 回调
        @Override
        public void handleMessage(Message msg)
        {

            // Each of the six listed codes only refreshes the transfer counter; any other code,
            // including 0 from a missing extra, is ignored.
            switch(msg.what)
            {
                case 101:
                    updateIcon();
                    break;
                case 102:
                    updateIcon();
                    break;
                case 201:
                    updateIcon();
                    break;
                case 202:
                    updateIcon();
                    break;
                case 203:
                    updateIcon();
                    break;
                case 204:
                    updateIcon();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The context is handed over before the layout exists, so MainFrameHandleInstance can
        // reach this activity for the rest of onCreate.
        super.onCreate(savedInstanceState);
        MainFrameHandleInstance.getInstance().setmCurrentContext(this);
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_tabs);

        // Must come before the label is selected and shown, because it sets defaultLabel from the
        // launching intent.
        getIntentReceiver();

        buildComponents();

        // Runs after buildComponents, since the badges must be found first; it hides all three
        // badges.
        setNoNewNotice();

        setNoticeSelected(defaultLabel);

        showTab(defaultLabel);

        autoRegisterDevice();

        // Push setup failures are logged and do not stop the activity from starting.
        try
        {
            initNofification();
        } catch(Exception e)
        {
            LogSH.writeMsg(e);
        }

    }

    /**
     * A missing or empty extra falls back to the directory tab. Any other string is kept without
     * checking it against the four labels.
     */
    private void getIntentReceiver()
    {
        defaultLabel = getIntent().getStringExtra("CaltavioSwitchLabelKey");
        if(defaultLabel == null)
        {
            defaultLabel = FILE_DIRECTORY_LABLE;
        } else if(defaultLabel != null)
        {
            if(defaultLabel.equals(""))
            {
                defaultLabel = FILE_DIRECTORY_LABLE;
            }
        }

    }

    private void buildComponents()
    {
        initMainFrameUI();
        initUpAndDownActionBarUI();
    }

    /**
     * Each tab runs its own activity through an intent. The tab tag is the same string as its
     * indicator, and tabs are added in directory, download, discovery, more order.
     */
    private void initMainFrameUI()
    {
        mTabHost = getTabHost();
        mTabHost.addTab(mTabHost.newTabSpec(FILE_DIRECTORY_LABLE).setIndicator(FILE_DIRECTORY_LABLE).setContent(new Intent(this, DirectorActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec(DOWNLOAD_LABLE).setIndicator(DOWNLOAD_LABLE).setContent(new Intent(this, TransfersActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec(DISCOVERY_LABEL).setIndicator(DISCOVERY_LABEL).setContent(new Intent(this, DiscoveryActivity.class)));
        mTabHost.addTab(mTabHost.newTabSpec(MORE_LABLE).setIndicator(MORE_LABLE).setContent(new Intent(this, MoreActivity.class)));

        directoryButton = (RelativeLayout)findViewById(R.id.directory_button);
        addDirectoryButtonTouch();
        downloadButton = (RelativeLayout)findViewById(R.id.download_button);
        discoveryButton = (RelativeLayout)findViewById(R.id.discovery_button);
        moreButton = (RelativeLayout)findViewById(R.id.more_button);

        directoryButton.setOnClickListener(switchListener);
        downloadButton.setOnClickListener(switchListener);
        discoveryButton.setOnClickListener(switchListener);
        moreButton.setOnClickListener(switchListener);

        badgeDirect = (BadgeView)findViewById(R.id.directory_notice);
        badgeDownload = (BadgeView)findViewById(R.id.download_notice);
        badgeMore = (BadgeView)findViewById(R.id.more_notice);
        transferNum = (TextView)findViewById(R.id.download_size_icon);

    }

    // 增加长按监听
    private void addDirectoryButtonTouch()
    {
        // Returning true consumes the long press, so no click follows it and the tab is not
        // switched.
        directoryButton.setOnLongClickListener(new View.OnLongClickListener()
        {

            @Override
            public boolean onLongClick(View v)
            {
                MyLog.log("", "");
                return true;
            }
        });

    }

    private void initUpAndDownActionBarUI()
    {
        // Stored in a static field so getActionBarTopView can reach it; the delete, download and
        // rename text views below are static too.
        actionBarTopView = (RelativeLayout)findViewById(R.id.mainfram_top_rl);

        actionBarDirectoryBottomView = (LinearLayout)findViewById(R.id.mainfram_directory_bottom_rl);

        actionBarDownloadBottomView = (LinearLayout)findViewById(R.id.mainfram_download_bottom_rl);

        cancelTv = (TextView)findViewById(R.id.mainframe_cancel);
        selectedNumberTv = (TextView)findViewById(R.id.mainframe_selected_number_tv);
        // The zero-item text is set before the watcher is attached below, so this first value does
        // not run setButtonEnable. The buttons keep their layout state until the text next
        // changes.
        selectedNumberTv.setText(R.string.selected_zero_item);
        selectAllTv = (TextView)findViewById(R.id.mainframe_all_select);
        renameRl = (RelativeLayout)findViewById(R.id.bottom_rename_rl);
        downloadRl = (RelativeLayout)findViewById(R.id.bottom_download_rl);
        deleteRl = (RelativeLayout)findViewById(R.id.bottom_delete_rl);
        deleteTv = (TextView)findViewById(R.id.mainframe_delete);
        downloadTv = (TextView)findViewById(R.id.mainframe_download);
        renameTv = (TextView)findViewById(R.id.mainframe_rename);
        deleteTvIcon = (TextView)findViewById(R.id.mainframe_delete_icon);
        downloadTvIcon = (TextView)findViewById(R.id.mainframe_download_icon);
        renameTvIcon = (TextView)findViewById(R.id.mainframe_rename_icon);

        cancelTv.setOnClickListener(switchListener);
        selectAllTv.setOnClickListener(switchListener);
        renameRl.setOnClickListener(switchListener);
        downloadRl.setOnClickListener(switchListener);
        deleteRl.setOnClickListener(switchListener);
        // Both bottom bars take the shared listener: a click on the directory bar does nothing,
        // while a click on the download bar sends the delete code.
        actionBarDirectoryBottomView.setOnClickListener(switchListener);
        actionBarDownloadBottomView.setOnClickListener(switchListener);

        // Passes in the callbacks and views that let tab activities open the action bar and update
        // its count and select-all text.
        MainFrameHandleInstance.getInstance().setShowOptViewImp(showOptViewImp);
        MainFrameHandleInstance.getInstance().setNavTitle(selectedNumberTv);
        MainFrameHandleInstance.getInstance().setSelectOperateTv(selectAllTv);
        selectedNumberTv.addTextChangedListener(selectNumberWatcher);
    }

    private void setNoNewNotice()
    {
        setDirectNotice(false);
        setDownloadNotice(false);
        setMoreNotice(false);
    }

    /**
     * Saves the label first, then clears all four buttons and selects only the matching one. An
     * unknown label saves the string but leaves no button selected.
     */
    private void setNoticeSelected(String label)
    {
        SmartPreferences.saveMainFrameLabel(label);

        directoryButton.setSelected(false);
        downloadButton.setSelected(false);
        discoveryButton.setSelected(false);
        moreButton.setSelected(false);

        if(label.equals(FILE_DIRECTORY_LABLE))
        {
            directoryButton.setSelected(true);
            select = 1;
        } else if(label.equals(DOWNLOAD_LABLE))
        {
            downloadButton.setSelected(true);
            select = 2;
        } else if(label.equals(DISCOVERY_LABEL))
        {
            discoveryButton.setSelected(true);
            select = 3;
        } else if(label.equals(MORE_LABLE))
        {
            moreButton.setSelected(true);
            select = 4;
        }
    }

    @Override
    protected void onResume()
    {
        // Refreshes the transfer counter from the task list on each resume, because copy
        // broadcasts are only received between onStart and onStop.
        updateIcon();
        super.onResume();
        // Shown again (e.g. after the video player), the main screen takes the status messages again.
        MainFrameHandleInstance.getInstance().setmCurrentContext(this);
        // An empty saved label (see onUserLeaveHint) means the directory tab. Only the button
        // selection and select are updated here; the tab host is not switched.
        String label = SmartPreferences.getMainFrameLabel();
        if(label.equals(""))
        {
            label = FILE_DIRECTORY_LABLE;
        }
        setNoticeSelected(label);
        // Registers the same receiver object again on every resume, while unregistering happens
        // once, in onDestroy.
        registerSwitchLabelBroadcast();

    }

    @Override
    protected void onDestroy()
    {
        unregisterWitchLabelBroadcast();

        super.onDestroy();
    }

    @Override
    protected void onUserLeaveHint()
    {
        // When no button is selected, the empty string is saved, which onResume reads back as the
        // directory tab.
        String label = "";

        if(directoryButton.isSelected())
        {
            label = FILE_DIRECTORY_LABLE;
        } else if(downloadButton.isSelected())
        {
            label = DOWNLOAD_LABLE;
        } else if(discoveryButton.isSelected())
        {
            label = DISCOVERY_LABEL;
        } else if(moreButton.isSelected())
        {
            label = MORE_LABLE;
        }

        SmartPreferences.saveMainFrameLabel(label);

        super.onUserLeaveHint();
    }

    // 自动登录设备
    private void autoRegisterDevice()
    {
        // Starts the auto register only when the stored device status is anything other than 1.
        if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() != 1)
        {
            // 自动登录设备
            MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();

        }
    }

    private void initNofification()
    {

        // Starts the push service with the api_key value that Utils.getMetaValue reads for this
        // activity.
        PushManager.startWork(getApplicationContext(), 0, Utils.getMetaValue(this, "api_key"));
        PushManager.enableLbs(getApplicationContext());
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();

        // Layout and view ids are looked up by name at run time through getIdentifier, so the
        // resources must keep these exact names.
        CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(getApplicationContext(),
                resource.getIdentifier("notification_custom_builder", "layout", pkgName),
                resource.getIdentifier("notification_icon", "id", pkgName),
                resource.getIdentifier("notification_title", "id", pkgName),
                resource.getIdentifier("notification_text", "id", pkgName));

        // Auto cancel removes the notification once the user taps it; the defaults add sound and
        // vibration.
        cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);

        cBuilder.setNotificationDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);

        cBuilder.setLayoutDrawable(R.drawable.notification_icon);

        // Registers the builder under id 1 with the push manager.
        PushManager.setNotificationBuilder(this, 1, cBuilder);
    }

    /**
     * Switches to the tab with this tag at once; no animation is run.
     */
    private void showTab(String tag)
    {
        mTabHost.setCurrentTabByTag(tag);
    }

    /**
     * Finds the badge again on each call. True sets the size and text but does not change
     * visibility; false hides the badge while keeping its space in the layout.
     */
    private void setDirectNotice(boolean status)
    {
        badgeDirect = (BadgeView)findViewById(R.id.directory_notice);
        if(status)
        {
            badgeDirect.setTextSize(14);
            badgeDirect.setText(getResources().getString(R.string.Directory_New_Prompt));
        } else
        {
            badgeDirect.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Same pattern as setDirectNotice, for the download badge, using the empty-prompt string.
     */
    private void setDownloadNotice(boolean status)
    {
        badgeDownload = (BadgeView)findViewById(R.id.download_notice);
        if(status)
        {
            badgeDownload.setTextSize(14);
            badgeDownload.setText(getResources().getString(R.string.Directory_New_Empty_Prompt));
        } else
        {
            badgeDownload.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same pattern as setDirectNotice, for the more badge.
     */
    private void setMoreNotice(boolean status)
    {

        badgeMore = (BadgeView)findViewById(R.id.more_notice);
        if(status)
        {
            badgeMore.setTextSize(14);
            badgeMore.setText(getResources().getString(R.string.Directory_New_Empty_Prompt));
        } else
        {
            badgeMore.setVisibility(View.INVISIBLE);
        }
    }

    private void registerSwitchLabelBroadcast()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CaltavioSwitchLabel");
        registerReceiver(switchLabelReceiver, intentFilter);
    }

    /**
     * Removes the switch-label receiver registered in onResume.
     */
    private void unregisterWitchLabelBroadcast()
    {
        unregisterReceiver(switchLabelReceiver);
    }

    // 使用广播切换到指定标签界面
    public static void sendBroadcastSwitchLabel(String label)
    {
        Intent deviceStatusIntent = new Intent();
        deviceStatusIntent.putExtra("CaltavioSwitchLabelKey", label);
        deviceStatusIntent.setAction("CaltavioSwitchLabel");
        MyApplication.getInstance().sendBroadcast(deviceStatusIntent);
    }

    // 设置按钮是否可点击
    private void setButtonEnable(String selectText)
    {
        // For example, the zero-item text disables every rename, download and delete control. The
        // one-item text enables all of them. Any other count disables only rename, because rename
        // acts on a single item.
        if(selectText.equals(MyApplication.getInstance().getString(R.string.selected_zero_item)))
        {
            renameRl.setEnabled(false);
            downloadRl.setEnabled(false);
            deleteRl.setEnabled(false);
            deleteTvIcon.setEnabled(false);
            renameTvIcon.setEnabled(false);
            downloadTvIcon.setEnabled(false);
            deleteTv.setEnabled(false);
            renameTv.setEnabled(false);
            downloadTv.setEnabled(false);
        } else
        {
            if(selectText.equals(MyApplication.getInstance().getString(R.string.selected_one_item)))
            {
                deleteTv.setEnabled(true);
                renameTv.setEnabled(true);
                downloadTv.setEnabled(true);
                deleteTvIcon.setEnabled(true);
                renameTvIcon.setEnabled(true);
                downloadTvIcon.setEnabled(true);
                renameRl.setEnabled(true);
                downloadRl.setEnabled(true);
                deleteRl.setEnabled(true);
            } else
            {
                renameRl.setEnabled(false);
                downloadRl.setEnabled(true);
                deleteRl.setEnabled(true);
                deleteTvIcon.setEnabled(true);
                renameTvIcon.setEnabled(false);
                downloadTvIcon.setEnabled(true);
                renameTv.setEnabled(false);
                deleteTv.setEnabled(true);
                downloadTv.setEnabled(true);
            }

        }
    }

    // 文件目录actionbar 决定顶部actionbar 是否显示
    private void showDirectoryActionBar(boolean isVisiable)
    {
        // Showing hides the download bottom bar first, so the two bottom bars are not shown
        // together. Hiding runs only when a listener has been set; it sends code 0 before the
        // slide-out.
        if(isVisiable)
        {
            actionBarDownloadBottomView.setVisibility(View.INVISIBLE);
            showDirectoryActionBarAnimation();

        } else
        {
            if(actionBarEventImp != null)
            {
                actionBarEventImp.operateFileEvent(0);
                hideDirectoryActionBarAnimation();
            }
        }
    }

    // 文件下载 查看状态actionbar 决定顶部actionbar是否显示
    private void showDownloadActonBar(boolean isVisiable)
    {
        // 显示
        if(isVisiable)
        {
            // Both branches act on the download bottom bar. The hide branch needs
            // actionBarEventImp to be set, as it has no null check.
            actionBarDownloadBottomView.setVisibility(View.INVISIBLE);
            showDownloadActionBarAnimation();
        } else
        {
            actionBarEventImp.operateFileEvent(0);
            hideDownloadActionBarAnimation();
        }
    }

    // 动画
    // 粗略的动画
    private void hideDirectoryActionBarAnimation()
    {
        // Skips the slide when the top bar is already invisible, so a hide on a closed bar does
        // nothing.
        if(actionBarTopView.getVisibility() != View.INVISIBLE)
        {
            // A negative offset moves the top bar up by its height, for example 0 to -48 for a 48
            // pixel bar; the bottom bar moves down by its own height.
            fadeOutAnimation(actionBarTopView, -actionBarTopView.getMeasuredHeight(), MAINFRAME_TOP_VIEW);
            fadeOutAnimation(actionBarDirectoryBottomView, actionBarDirectoryBottomView.getMeasuredHeight(), MAINFRAME_BOTTOM_VIEW);
        }
    }

    // 粗略的动画
    private void hideDownloadActionBarAnimation()
    {
        if(actionBarTopView.getVisibility() != View.INVISIBLE)
        {
            fadeOutAnimation(actionBarTopView, -actionBarTopView.getMeasuredHeight(), MAINFRAME_TOP_VIEW);
            fadeOutAnimation(actionBarDownloadBottomView, actionBarDownloadBottomView.getMeasuredHeight(), MAINFRAME_BOTTOM_VIEW);
        }
    }

    // 粗略的动画
    private void showDirectoryActionBarAnimation()
    {
        // Runs only while the top bar is not visible; both slides start at the same time and last
        // 50 ms.
        if(actionBarTopView.getVisibility() != View.VISIBLE)
        {
            fadeInAnimation(actionBarTopView, -actionBarTopView.getMeasuredHeight(), MAINFRAME_TOP_VIEW);
            fadeInAnimation(actionBarDirectoryBottomView, actionBarDirectoryBottomView.getMeasuredHeight(), MAINFRAME_BOTTOM_VIEW);
        }
    }

    // 粗略的动画
    private void showDownloadActionBarAnimation()
    {
        if(actionBarTopView.getVisibility() != View.VISIBLE)
        {
            fadeInAnimation(actionBarTopView, -actionBarTopView.getMeasuredHeight(), MAINFRAME_TOP_VIEW);
            fadeInAnimation(actionBarDownloadBottomView, actionBarDownloadBottomView.getMeasuredHeight(), MAINFRAME_BOTTOM_VIEW);
        }
    }

    // 渐渐隐出
    private void fadeOutAnimation(View view, float fymax, int AnimationType)
    {
        // Measures the view with no limits before it animates. The offset was read by the caller
        // before this call, so it comes from the measure pass before this one.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        TranslateAnimation controlTranslateAnimation = new TranslateAnimation(0, 0, 0, fymax);
        controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
        // The type decides which listener flips visibility at the end of the slide; any other type
        // value runs the animation without a listener.
        if(AnimationType == MAINFRAME_BOTTOM_VIEW)
        {
            controlTranslateAnimation.setAnimationListener(mBottomAnimationListener);
        } else if(AnimationType == MAINFRAME_TOP_VIEW)
        {
            controlTranslateAnimation.setAnimationListener(mTopToolBarAnimationListener);
        }
        view.startAnimation(controlTranslateAnimation);
    }

    // 渐渐显示
    private void fadeInAnimation(View view, float fymin, int AnimationType)
    {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Slides from the offset back to the view's own place, the reverse of fadeOutAnimation.
        TranslateAnimation controlTranslateAnimation = new TranslateAnimation(0, 0, fymin, 0);
        controlTranslateAnimation.setDuration(FADEOUT_FADEIN_TIME);
        if(AnimationType == MAINFRAME_BOTTOM_VIEW)
        {
            controlTranslateAnimation.setAnimationListener(mBottomAnimationListener);
        } else if(AnimationType == MAINFRAME_TOP_VIEW)
        {
            controlTranslateAnimation.setAnimationListener(mTopToolBarAnimationListener);
        }
        view.startAnimation(controlTranslateAnimation);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The copy-task receiver is live only from onStart to onStop, while the activity is
        // visible.
        registerBoadcastReceiverHandle(MainFrameActivity.this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        unRegisterBoadcastReceiverHandle(MainFrameActivity.this);
    }

    // 广播注册句柄
    public void registerBoadcastReceiverHandle(Context context)
    {
        // Only the three copy actions are listened for.
        IntentFilter intentFilter = new IntentFilter();

        // 文件拷贝句柄状态改变
        intentFilter.addAction("CopyTaskHandleStatusNotification");

        // 文件拷贝指令执行结束
        intentFilter.addAction("CopyTaskCommandFinishNotification");

        // 检查任务列表
        intentFilter.addAction("CopyTaskCheckTaskNotification");

        // A new receiver is built on each start, replacing the previous reference.
        transferReceiver = new TransferReceiver();

        context.registerReceiver(transferReceiver, intentFilter);
    }

    // 广播取消注册句柄
    public void unRegisterBoadcastReceiverHandle(Context context)
    {
        // The old reference is kept after unregistering; the next onStart replaces it.
        if(transferReceiver != null)
        {
            context.unregisterReceiver(transferReceiver);
        }
    }

    // 广播-文件拷贝句柄变量改变
    private void transferHandlerStautsNotify(Intent intent)
    {
        // Missing extras read as 0. The second parameter serves as both the message code and the
        // second argument, so mHandler matches on it.
        int nParam1 = intent.getIntExtra("BroadcastDefaultParam1Key", 0);
        int nParam2 = intent.getIntExtra("BroadcastDefaultParam2Key", 0);
        int msgWhat = nParam2;
        App.sendCommandHandlerMessage(mHandler, msgWhat, nParam1, nParam2, App.DEFAULT_Obj);
    }

    // 广播--通知一次指令执行结束
    private void transferCommandFinishNotify(Intent intent)
    {
        int nParam1 = intent.getIntExtra("BroadcastDefaultParam1Key", 0);
        int nParam2 = intent.getIntExtra("BroadcastDefaultParam2Key", 0);
        // Unlike the status case, the message code here comes from the third parameter.
        int msgWhat = intent.getIntExtra("BroadcastDefaultParam3Key", 0);
        App.sendCommandHandlerMessage(mHandler, msgWhat, nParam1, nParam2, App.DEFAULT_Obj);
    }

    private TransferReceiver transferReceiver;

    private void updateIcon()
    {
        // Counts the entries in the copy task list. For example 0 hides the badge, 37 shows "37",
        // 99 shows "99", and 100 or more shows "99+".
        int downloadIngNum = TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getM_CoppingTaskArray().size();
        if(downloadIngNum == 0)
        {
            transferNum.setVisibility(View.GONE);
        } else if(downloadIngNum >= 100)
        {
            transferNum.setText("99+");
            transferNum.setVisibility(View.VISIBLE);
        } else
        {
            transferNum.setText(String.valueOf(downloadIngNum));
            transferNum.setVisibility(View.VISIBLE);
        }
    }

    // 广播类定义---处理拷贝句柄
    public class TransferReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            // 文件拷贝句柄状态改变
            if(intent.getAction().equals("CopyTaskHandleStatusNotification"))
            {
                transferHandlerStautsNotify(intent);
                LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： TRANSFER_HANDLE_STATUS_NOTIFY");
                return;
            }

            // 文件拷贝指令执行结束
            if(intent.getAction().equals("CopyTaskCommandFinishNotification"))
            {
                LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： TRANSFER_COMMAND_FINISH_NOTIFY");

                transferCommandFinishNotify(intent);
                return;
            }

            // 检查任务列表
            if(intent.getAction().equals("CopyTaskCheckTaskNotification"))
            {
                LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "回调 ： TRANSFER_CHECK_TASK_NOTIFY");
                return;
            }
        }
    }
}
