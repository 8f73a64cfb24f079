/*
 * Shows a directory's disk list and keeps it filled with disk-partition information.
 * requestMultipleDiskCapacity either reuses the capacity data cached at login or starts a
 * background fetch through AccessDiskCapacity. The fetch callback copies the result into
 * mDiskPartInfoLists and then posts a success or failure message to uiHandler. The handler syncs
 * the disks into the shared file-node array, refreshes the capacity adapter and switches to the
 * disk view. On failure or an empty result it reposts requestDiskCapacityRunnable after 500 ms, so
 * requests repeat until disks arrive, and a broadcast receiver registered in the constructor
 * triggers new requests when the used capacity changes.
 */
package com.caltavio.viewrelatived.directoryview;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.access.capacity.AccessDiskCallback;
import com.caltavio.handlerelatived.access.capacity.AccessDiskCapacity;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.baseframeview.BaseFileListShowContentView;
import com.caltavio.viewrelatived.directoryview.adapter.DirectoryShowListAdapter;
import com.caltavio.viewrelatived.directoryview.adapter.DiskCapacityAdapter;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;

import java.util.ArrayList;
import java.util.List;

public class DirectoryShowContentView extends BaseFileListShowContentView
{
    // 消息
    public static final int MSG_REFRESH_ITEM = 2;

    /**
     * Created in initHandler, which initListViewAdapter calls before building the adapters that
     * receive it; the callback and the retry runnable also post to it.
     */
    private Handler uiHandler;

    // 磁盘信息
    private List<DiskPartInfoList> mDiskPartInfoLists = null;

    /**
     * Stores the fetched lists first and only then posts the message, so the handler always reads
     * the new data.
     */
    AccessDiskCallback accessDiskCallback = new AccessDiskCallback()
    {
        @Override
        public void accessSuccess(List<DiskPartInfoList> mDiskPartInfoLists)
        {
            addDiskPartInfoToList(mDiskPartInfoLists);
            uiHandler.sendEmptyMessage(MSG_GET_DISK_SUCCESS);
        }

        @Override
        public void accessFailed()
        {
            uiHandler.sendEmptyMessage(MSG_GET_DISK_FAIL);
        }
    };

    /**
     * Codes for fetch results, posted by accessDiskCallback and by the login-cache branch of
     * requestMultipleDiskCapacity.
     */
    private final int MSG_GET_DISK_SUCCESS = 0;
    private final int MSG_GET_DISK_FAIL = 1;

    public DirectoryShowContentView(RelativeLayout parentView, FileListDataSourceHandle fileListDataSourceHandle,
            boolean mHasLoading, boolean isRootDir)
    {
        super(parentView, fileListDataSourceHandle, mHasLoading, isRootDir);
        // Paired with unregisterReceiver, which releases the receiver through the same parent-view
        // context.
        registBroadcastReceiver(mParentView.getContext());
    }

    /**
     * 初始化适配器
     */
    @Override
    protected void initListViewAdapter()
    {
        super.initListViewAdapter();
        // The handler has to exist before the adapters below, because each adapter is given a
        // reference to it.
        initHandler();
        mFileListAdapter = new DirectoryShowListAdapter(mParentView.getContext(), fileSourceHandler.getFileNodeArrayManage().getFileNodeArray(),
                uiHandler);
        getCustomListView().setAdapter(mFileListAdapter);
        // Both adapters share the data source's file-node array, so syncing disk info into that
        // array shows up in both lists after notifyDataSetChanged.
        mDiskCapacityAdapter = new DiskCapacityAdapter(mParentView.getContext(), fileSourceHandler.getFileNodeArrayManage().getFileNodeArray(),
                uiHandler);
        disNameListView.setAdapter(mDiskCapacityAdapter);
    }

    @Override
    protected void requestMultipleDiskCapacity()
    {
        LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "发送命令请求磁盘容量的信息。");
        // A value of 0 means that source holds no recorded capacity; the branches below decide by
        // comparing the two values.
        int usedDiskCapacity = AccessDiskCapacity.getInstance().getUsedDiskCapacity();
        int loginUsedDiskCapacity = AccessLoginDiskCapacity.getInstance().getUsedDiskCapacity();

        // 登录时已获取到的磁盘容量可用时直接使用，否则启动线程请求磁盘容量

        if (usedDiskCapacity == 0 && loginUsedDiskCapacity == 0)
        {
            AccessDiskCapacity.getInstance().setAccessCallback(accessDiskCallback);
            AccessDiskCapacity.getInstance().startThreadAccessDiskCapa();
        }
        else if ((usedDiskCapacity != 0 && loginUsedDiskCapacity != 0 && usedDiskCapacity != loginUsedDiskCapacity)
                || (usedDiskCapacity == 0 && loginUsedDiskCapacity != 0))
        {
            // Reached when the login value is nonzero and either differs from the current one or
            // the current one is 0, e.g. used 5 with login 3, or used 0 with login 3. The login
            // lists are shown at once and copied into AccessDiskCapacity, so the next call sees
            // equal values and goes to the fetch branch.
            addDiskPartInfoToList(AccessLoginDiskCapacity.getInstance().getmDiskPartInfoLists());
            uiHandler.sendEmptyMessage(MSG_GET_DISK_SUCCESS);
            AccessDiskCapacity.getInstance().setmDiskPartInfoLists(
                    AccessLoginDiskCapacity.getInstance().getmDiskPartInfoLists());
            AccessDiskCapacity.getInstance().setUsedDiskCapacity(loginUsedDiskCapacity);
        }
        else
        {
            // Covers used nonzero with login 0, and equal nonzero values such as 3 and 3; a fresh
            // fetch is started.
            AccessDiskCapacity.getInstance().setAccessCallback(accessDiskCallback);
            AccessDiskCapacity.getInstance().startThreadAccessDiskCapa();
        }
        // Runs on every path, before any fetched result arrives, so the list is redrawn with what
        // the shared array holds now.
        mDiskCapacityAdapter.notifyDataSetChanged();
        showOneSave();
    }

    /**
     * 将磁盘信息添加到磁盘信息列表
     */
    private void addDiskPartInfoToList(List<DiskPartInfoList> dLists)
    {
        // Allocated lazily; clearing and then copying reuses the same list, so dLists replaces
        // earlier entries instead of adding to them. dLists must be non-null, or the loop throws
        // NullPointerException.
        if (mDiskPartInfoLists == null)
        {
            mDiskPartInfoLists = new ArrayList<DiskPartInfoList>();
        }
        mDiskPartInfoLists.clear();
        for (DiskPartInfoList dList : dLists)
        {
            mDiskPartInfoLists.add(dList);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler()
    {
        uiHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                super.handleMessage(msg);
                // Any pending retry is dropped before each disk-capacity message is handled, so at
                // most one delayed request is queued at a time.
                if (msg.what != MSG_REFRESH_ITEM)
                {
                    removeCallbacks(requestDiskCapacityRunnable);
                }
                switch (msg.what)
                {
                    case MSG_GET_DISK_SUCCESS:
                        // An empty result counts as not ready, so the request is retried 500 ms
                        // later instead of showing an empty disk list.
                        if (mDiskPartInfoLists.size() == 0)
                        { // 磁盘个数为0，延时后重新请求
                            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "1、磁盘信息获取成功但文件个数为0, 继续获取磁盘个数.");
                            postDelayed(requestDiskCapacityRunnable, 500L);
                        }
                        else
                        { // 获取到磁盘信息，显示磁盘列表信息
                            // Writes the disks into the shared file-node array; the size check
                            // below reads that array, so the sync must come first.
                            fileSourceHandler.syncDiskInfoToFileNodeArray(mDiskPartInfoLists);
                            mDiskCapacityAdapter.notifyDataSetChanged();
                            LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "磁盘信息获取成功,磁盘的显示个数 :" + mDiskPartInfoLists.size());
                            if (fileSourceHandler.getFileNodeArrayManage().getFileNodeArray().size() == 0)
                            {
                                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "2、磁盘信息获取成功但文件个数为0,继续获取磁盘个数.");
                                // Toasts appear only when getClientVersionType() returns 2;
                                // otherwise the state is only logged.
                                if (UtilTools.getClientVersionType() == 2)
                                {
                                    MyApplication.getInstance().showToast("磁盘信息获取成功但文件个数为0,继续获取磁盘个数");
                                }
                                postDelayed(requestDiskCapacityRunnable, 500L);

                            }
                            else
                            {
                                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "磁盘信息获取成功,显示磁盘列表的信息.");
                                getCustomListView().onLoadMoreComplete();
                                // 数据全部接受完毕以后，删除加载更多的View
                                if (fileSourceHandler.isDataComplete())
                                {
                                    // Once the data source reports that all data has arrived, the
                                    // load-more flag is flipped and the footer view is removed.
                                    getCustomListView().setCanLoadMore(!getCustomListView().isCanLoadMore());
                                    getCustomListView().removeFooterView(
                                            getCustomListView().getmEndRootView());
                                }
                                showSpecificContentsView(SpecificView.ShowDiskCapacityView);
                                if (UtilTools.getClientVersionType() == 2)
                                {
                                    MyApplication.getInstance().showToast("获取磁盘信息成功");
                                }
                            }
                        }
                        break;
                    case MSG_GET_DISK_FAIL:
                        if (UtilTools.getClientVersionType() == 2)
                        {
                            MyApplication.getInstance().showToast("磁盘容量获取失败，过500毫秒继续获取");
                        }
                        // Failure retries through the same runnable, so fetches repeat every 500
                        // ms until one succeeds; the earlier removeCallbacks keeps these retries
                        // from stacking.
                        postDelayed(requestDiskCapacityRunnable, 500L);
                        break;
                    case MSG_REFRESH_ITEM:
                        showSelectFileNumber();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Posted with a delay by the handler; each run calls requestMultipleDiskCapacity again, which
     * rechecks the login cache before fetching.
     */
    private Runnable requestDiskCapacityRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            requestMultipleDiskCapacity();
        }
    };

    /**
     * 注册广播监听器
     */
    private void registBroadcastReceiver(Context context)
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DiskPlugAction");
        intentFilter.addAction("MoreChanggeDiskCapacity");
        // Registered on the parent view's context; unregisterBroadcastReceiver must use that same
        // context to undo it.
        context.registerReceiver(diskCapacityInfoReceiver, intentFilter);
    }

    private void unregisterBroadcastReceiver(Context context)
    {
        context.unregisterReceiver(diskCapacityInfoReceiver);
    }

    @Override
    public void unregisterReceiver()
    {
        unregisterBroadcastReceiver(mParentView.getContext());
    }

    private BroadcastReceiver diskCapacityInfoReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            // Only the MoreChanggeDiskCapacity action passes this test, so a DiskPlugAction
            // broadcast leads to no request here.
            if (!action.equals("DiskPlugAction") && action.equals("MoreChanggeDiskCapacity"))
            {
                int used = intent.getIntExtra("uesed_key", 0);
                // A request is made only when the broadcast's used value differs from the stored
                // one, e.g. 4 against 3. The value is 0 when the extra is missing.
                if (used != AccessDiskCapacity.getInstance().getUsedDiskCapacity())
                {
                    requestMultipleDiskCapacity();
                }
            }
        }
    };
}
