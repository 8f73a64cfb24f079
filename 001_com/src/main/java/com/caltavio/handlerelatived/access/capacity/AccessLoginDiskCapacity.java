/*
 * Loads disk and partition information for the login capacity display, throttling starts and
 * broadcasting each result. A start proceeds only on the first call, more than 30 seconds after
 * the last request, or after setRemoveDisk(true). A worker thread then clears earlier results and
 * requests the disk list. Each success callback stores the disk list or appends a partition list,
 * and sendAcceptPartDisk walks the disks by index. When all are done it sums capacity over
 * de-duplicated disk and partition names, calls the registered callback and broadcasts the total
 * and used values.
 */
package com.caltavio.handlerelatived.access.capacity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.diskinfo.WifiDeviceHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 这是一个磁盘信息管理类，通过调用getInstance返回一个类实例，调用里面的方法获得磁盘信息
 * 注意：在获取磁盘信息之前，请设置setAccessCallback(AccessDiskCallback accessDiskCallback)，
 *       否则会收不到反馈
 * 使用：静态方法getInstance() 获取的方法实例，叫AccessLoginDiskCapacity.getInstance()
 * 调用startThreadAccessDiskCapa()获取磁盘基本信息
 * 调用caculateDiskCapacity(whichDisk, isEntireDiskCapacity) 计算磁盘容量
 *
 */
public class AccessLoginDiskCapacity {

    /**
     * Partition lists in response order; may hold several entries for the same device name, which
     * caculateDiskCapacity collapses to one.
     */
    private List<DiskPartInfoList> mDiskPartInfoLists = new ArrayList<DiskPartInfoList>();

    private DiskInfoList mDiskInfoList = new DiskInfoList();

    /**
     * Index of the disk whose partition info is requested next; reaching the disk count ends the
     * pass.
     */
    private int mCurrGetDiskId = 0;
    private int requestDiskCapaCount = 0;

    private static final AccessLoginDiskCapacity instance = new AccessLoginDiskCapacity();

    /**
     * 默认的第一个磁盘路径
     */
    private static final String FIRST_DISK_PATH = "/data/UsbDisk1/Volume1/";

    private String firstDiskPath = "";

    private AccessDiskCallback accessDiskCallback;

    /**
     * When true, the next startThreadAccessDiskCapa runs despite the 30 second window; that start
     * sets it back to false.
     */
    private boolean isRemoveDisk = false;

    public void setAccessCallback(AccessDiskCallback accessDiskCallback) {
        this.accessDiskCallback = accessDiskCallback;
    }

    private DiskCapacityUsed diskCapacityUsed = new DiskCapacityUsed();
    
    /**
     * Action and extra keys of the broadcast sent after each completed pass; both extras carry int
     * values.
     */
    public static final String CHANGE_CAPACITY_ACTION = "MoreChanggeDiskCapacity";

    public static final String CAPACITY_TOTAL_KEY = "total_key";

    public static final String CAPACITY_USED_KEY = "uesed_key";

    private WiFiCmdRecallHandle wifiCmdRecallHandle = new WiFiCmdRecallHandle() {

        public void successRecall(int commandSendID) {
            LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "磁盘的盘符信息获取成功了");

            if (commandSendID == 606) {
                // 取得磁盘数量
                mDiskInfoList = mDeviceHandle.getDiskInfoList();
                // A null disk list is retried after 500 ms instead of starting the partition loop.
                if (mDiskInfoList == null)
                {
                    myHandler.sendEmptyMessageDelayed(0,500);
                    return;
                }
            } else {
                // 取得分区信息
                mCurrGetDiskId++;
                // Every id other than 606 is taken as a partition response, so each such success
                // moves the index on and appends one list.
                mDiskPartInfoLists.add(mDeviceHandle.getDiskPartInfoList());
            }

            // 继续请求下一个磁盘的分区信息
            sendAcceptPartDisk();
        }

        public void errorRecall(int commandSendID) {
            // The counter grows by two per retried error, so 50 errors are retried at 500 ms
            // intervals and the 51st reports failure whatever the command id.
            requestDiskCapaCount++;
            if (requestDiskCapaCount < 101)
            {
                requestDiskCapaCount++;
                myHandler.sendEmptyMessageDelayed(0,500);
            }
            else
            {
                if(accessDiskCallback != null)
                    accessDiskCallback.accessFailed();
            }
        }

        public void progressRecall(int progressValue, int commandSendID) {
        }

    };

    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 重试不受30秒限制，也不清零重试计数
            lastRequestTime = System.currentTimeMillis();
            new Thread(new AccessDiskCapacityRunnable(AccessLoginDiskCapacity.this)).start();
        }
    };
    /**
     * Placed after wifiCmdRecallHandle because initialisers run in textual order; moved earlier it
     * would receive null.
     */
    private WifiDeviceHandle mDeviceHandle = new WifiDeviceHandle(wifiCmdRecallHandle);
    /**
     * Time in milliseconds of the last start or retry; 0 means no request yet, and clear restores
     * it.
     */
    private long lastRequestTime = 0;
    public boolean isRemoveDisk() {
        return isRemoveDisk;
    }

    public static final AccessLoginDiskCapacity getInstance() {
        return instance;
    }

    /**
     * 在子线程中执行，开始请求磁盘信息
     */
    private void startAccessDiskCapa() {
        // 清空上次的分区数据
        mDiskPartInfoLists.clear();
        // 第一个磁盘
        mCurrGetDiskId = 0;
        clearValue();

        mDeviceHandle.sendGetDiskInfo();
    }

    /**
     * Example: after a request at t, a call at t+20 s is ignored unless isRemoveDisk is set, while
     * a call at t+31 s runs; retries also update lastRequestTime, so the window counts from the
     * latest retry.
     */
    public void startThreadAccessDiskCapa() {
        
        // 首次请求、距上次请求超过30秒或磁盘被移除时才重新请求
        if (lastRequestTime == 0 || System.currentTimeMillis() - lastRequestTime > 30 * 1000 || isRemoveDisk)
        {
            isRemoveDisk = false;
            lastRequestTime = System.currentTimeMillis();
            // Only a start that passes the window resets the retry budget.
            requestDiskCapaCount = 0;
            AccessDiskCapacityRunnable aRunnable = new AccessDiskCapacityRunnable(this);
            new Thread(aRunnable).start();
        }

    }



    private void sendAcceptPartDiskInfo(String strDiskName) {
        mDeviceHandle.sendAcceptPartInfo(strDiskName);
    }

    // 依次请求每个磁盘的分区信息，全部取完后计算总容量
    private void sendAcceptPartDisk() {

        DiskInfo diskInfo;
        // An index past the last disk completes the pass; an empty disk list completes at once
        // with zero totals.
        if (mDiskInfoList.getmListDiskInfo().size() - 1 < mCurrGetDiskId) {
            // 当前操作结束
            diskCapacityUsed = caculateDiskCapacity(0,true);

            // The callback runs before the broadcast, and neither happens on the failure path.
            if(accessDiskCallback != null)
                accessDiskCallback.accessSuccess(mDiskPartInfoLists);
            //发送广播，刷新登陆总容量
            sendBroadcastRefreshMore();
            
        } else {
            diskInfo = mDiskInfoList.getmListDiskInfo().get(mCurrGetDiskId);
            sendAcceptPartDiskInfo(diskInfo.getDiskName());
        }
    }

    //清空磁盘容量
    private void clearValue() {
        diskCapacityUsed.setTotal(0);
        diskCapacityUsed.setUsed(0);
    }

    /**
     * 根据设置不同的值，计算不同磁盘的容量或者整个设备下磁盘总容量
     * whichDisk 代表第几个磁盘，如果计算整个设备，传0
     * isEntireDiskCapacity 是否计算整个设备，计算整个设备传true
     */
    public DiskCapacityUsed caculateDiskCapacity(int whichDisk,boolean isEntireDiskCapacity) {

        DiskCapacityUsed capUsed = new DiskCapacityUsed();

        int singleDiskTotalCapacity = 0,singleDiskUsedCapacity = 0;

        if (mDiskInfoList != null) {
            
            // Works on copies so de-duplication never removes entries from the shared lists; the
            // element objects themselves are shared.
            DiskInfoList tempDiskInfoList = new DiskInfoList();
            for (DiskInfo diskInfo : mDiskInfoList.getmListDiskInfo())
            {
                tempDiskInfoList.getmListDiskInfo().add(diskInfo);
            }
            //去掉重复的磁盘
            for(int i = 0; i < tempDiskInfoList.getmListDiskInfo().size() - 1;i++)
            {
                // Scanning j down from the end keeps the indices of unchecked entries valid after
                // remove, and the first occurrence of each name stays: [sda, sdb, sda, sdb]
                // becomes [sda, sdb, sdb] at i = 0 and [sda, sdb] at i = 1.
                for(int j = tempDiskInfoList.getmListDiskInfo().size() - 1; j > i; j--)
                {
                    if(tempDiskInfoList.getmListDiskInfo().get(j).getDiskName().equals(tempDiskInfoList.getmListDiskInfo().get(i).getDiskName()))
                    {
                        tempDiskInfoList.getmListDiskInfo().remove(j);
                    }
                }
            }
            
            List<DiskPartInfoList> tempDiskPartInfoLists = new ArrayList<DiskPartInfoList>();
            
            for (DiskPartInfoList diskPartInfoList : mDiskPartInfoLists)
            {
                tempDiskPartInfoLists.add(diskPartInfoList);
            }
            //去掉重复的分区信息
            for(int i = 0; i < tempDiskPartInfoLists.size() - 1;i++)
            {
                // Partition lists are de-duplicated the same way by device name, so two lists for
                // sda, each with a used partition of 100, add 100, not 200.
                for(int j = tempDiskPartInfoLists.size() - 1; j > i; j--)
                {
                    if(tempDiskPartInfoLists.get(j).getDevName().equals(tempDiskPartInfoLists.get(i).getDevName()))
                    {
                        tempDiskPartInfoLists.remove(j);
                    }
                }
            }
            for (int k = 0; k < tempDiskInfoList.getmListDiskInfo().size(); k++) {

                // 明确计算单个磁盘，且确定要计算的磁盘在磁盘数量的范围内
                if (!isEntireDiskCapacity) {
                    LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "计算第" + whichDisk + "个磁盘下的容量");

                    // whichDisk indexes the de-duplicated list, which can differ from positions in
                    // getmDiskInfoList when names repeat; out of range it yields 0/0.
                    if(whichDisk >= 0 && whichDisk < tempDiskInfoList.getmListDiskInfo().size())
                        k = whichDisk;
                    else
                        // 直接跳出循环
                        break;
                } else {
                    LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "计算整个设备下的磁盘总容量");
                }

                DiskInfo diskInfo = tempDiskInfoList.getmListDiskInfo().get(k);

                for (int i = 0; i < tempDiskPartInfoLists.size(); i++) {

                    String diskPartDeviceName = tempDiskPartInfoLists.get(i).getDevName();

                    LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "磁盘的名称 : " + diskPartDeviceName);

                    String collectionDiskDeviceName = diskInfo.getDiskName();

                    //比较硬盘名称与硬盘分区的名称相同，更新将所有分区信息体的容量汇总。
                    if (diskPartDeviceName.equals(collectionDiskDeviceName)) {
                        DiskPartInfoList diskPartInfoList = tempDiskPartInfoLists.get(i);

                        for (int j = 0; j < diskPartInfoList.getListDiskPartInfo().size(); j++) {
                            DiskPartInfo singleDiskPartInfo = diskPartInfoList.getListDiskPartInfo().get(j);

                            //判断分区是否有效
                            if (singleDiskPartInfo.isUsed() == true) {
                                // Only partitions flagged used count, total from getTotal and used
                                // from getUnFree.
                                singleDiskTotalCapacity += singleDiskPartInfo.getTotal();
                                singleDiskUsedCapacity += singleDiskPartInfo.getUnFree();

                                LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "正在计算磁盘的容量...总共 : " + singleDiskTotalCapacity + ", 已用 ： " + singleDiskUsedCapacity);
                            }
                        }
                    }
                }

                // 如果只是计算本设备下的磁盘容量，不再进行下面的for循环了
                if (!isEntireDiskCapacity) {
                    break;
                }
            }
        }

        capUsed.setUsed(singleDiskUsedCapacity);
        capUsed.setTotal(singleDiskTotalCapacity);
        return capUsed;
    }

    /**
     * 发送广播，刷新登陆容量
     */
    private void sendBroadcastRefreshMore()
    {
        Intent intent = new Intent();
        // Reads the object just assigned in sendAcceptPartDisk, so the extras equal this pass's
        // totals.
        intent.putExtra(CAPACITY_TOTAL_KEY, diskCapacityUsed.getTotal());
        intent.putExtra(CAPACITY_USED_KEY, diskCapacityUsed.getUsed());
        intent.setAction(CHANGE_CAPACITY_ACTION);
        MyApplication.getInstance().sendBroadcast(intent);
    }
    
    public final int getUsedDiskCapacity() {
        return diskCapacityUsed.getUsed();
    }

    public String getFirstDiskPath() {
        // Empty means not yet set, so the fixed default path is stored and returned.
        if (firstDiskPath.equals(""))
            firstDiskPath = FIRST_DISK_PATH;
        return firstDiskPath;
    }

    public List<DiskPartInfoList> getmDiskPartInfoLists() {
        return mDiskPartInfoLists;
    }

    public void clear()
    {   
        // Zeroing the timestamp lets the next start run at once; the callback is dropped as well
        // and must be set again.
        this.lastRequestTime = 0L;
        if (mDiskPartInfoLists != null)
            mDiskPartInfoLists.clear();
        if (mDiskInfoList != null)
            mDiskInfoList.clearList();
        mCurrGetDiskId = 0;
        clearValue();
        requestDiskCapaCount = 0;
        accessDiskCallback = null;
    }


    class AccessDiskCapacityRunnable implements Runnable
    {
        private WeakReference<AccessLoginDiskCapacity> weakReference;

        public AccessDiskCapacityRunnable(AccessLoginDiskCapacity aCapacity)
        {
            weakReference = new WeakReference<AccessLoginDiskCapacity>(aCapacity);
        }

        @Override
        public void run()
        {
            // Runs the reset and disk-list request on the new worker thread.
            weakReference.get().startAccessDiskCapa();
        }
    }
    
    
    public DiskInfoList getmDiskInfoList()
    {
        return mDiskInfoList;
    }
    
    public int getDiskNumber()
    {
        // Counts raw entries with duplicates included, unlike the de-duplicated lists used for
        // summing.
        return mDiskInfoList == null ? 0 : mDiskInfoList.getmListDiskInfo().size();
    }

    public void setRemoveDisk(boolean isRemoveDisk)
    {
        // Setting true makes the next start skip the 30 second check.
        this.isRemoveDisk = isRemoveDisk;
    } 
    
}
