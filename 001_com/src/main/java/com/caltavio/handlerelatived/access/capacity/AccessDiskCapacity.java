/*
 * Collects disk and partition information from the device in a two-stage exchange and sums the
 * capacity of used partitions. A start call resets the retry counter and starts a worker thread.
 * That thread clears earlier results and asks for the disk list. Each success callback stores that
 * list, or appends one partition list and moves to the next disk, and sendAcceptPartDisk requests
 * disks until the index passes the last one; then totals are cached and the callback gets the
 * lists. Errors are retried through a Handler after 500 ms.
 */
package com.caltavio.handlerelatived.access.capacity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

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
 * 使用：静态方法getInstance() 获取的方法实例，叫AccessDiskCapacity.getInstance()
 * 调用startThreadAccessDiskCapa()获取磁盘基本信息
 * 调用caculateDiskCapacity(whichDisk, isEntireDiskCapacity) 计算磁盘容量
 *
 */
public class AccessDiskCapacity {

    /**
     * Partition lists in response order; cleared at the start of each pass, appended once per
     * partition response, and shared by reference through the getter and the success callback.
     */
    private List<DiskPartInfoList> mDiskPartInfoLists = new ArrayList<DiskPartInfoList>();

    private DiskInfoList mDiskInfoList = new DiskInfoList();

    /**
     * Index into mDiskInfoList of the disk whose partition info is awaited next; reaching the list
     * size ends the pass.
     */
    private int mCurrGetDiskId = 0;
    /**
     * Reset only by startThreadAccessDiskCapa and clear, not by the Handler's retries.
     */
    private int requestDiskCapaCount = 0;

    /**
     * Built eagerly when the class initialises, so its no-argument Handler binds to the looper of
     * whichever thread first loads this class.
     */
    private static final AccessDiskCapacity accessDiskCapacity = new AccessDiskCapacity();

    /**
     * 默认的第一个磁盘路径
     */
    private static final String FIRST_DISK_PATH = "/data/UsbDisk1/Volume1/";

    private String firstDiskPath = "";

    private AccessDiskCallback accessDiskCallback;

    public void setAccessCallback(AccessDiskCallback accessDiskCallback) {
        this.accessDiskCallback = accessDiskCallback;
    }

    private DiskCapacityUsed diskCapacityUsed = new DiskCapacityUsed();

    private WiFiCmdRecallHandle wifiCmdRecallHandle = new WiFiCmdRecallHandle() {

        public void successRecall(int commandSendID) {
            LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "磁盘的盘符信息获取成功了");

            // For the disk list response, a null list is retried after 500 ms and returns before
            // sendAcceptPartDisk, so the partition loop never starts on null.
            if (commandSendID == 606) {
                // 取得磁盘数量
                mDiskInfoList = mDeviceHandle.getDiskInfoList();
                if (mDiskInfoList == null)
                {
                    myHandler.sendEmptyMessageDelayed(0,500);
                    return;
                }
            } else if (commandSendID != 625) {
                Log.i("commond",""+mCurrGetDiskId+"加"+1);
                // 取得分区信息
                mCurrGetDiskId++;

                // The index is advanced before sendAcceptPartDisk so that call requests the
                // following disk.
                mDiskPartInfoLists.add(mDeviceHandle.getDiskPartInfoList());
            }
            // 继续请求下一个磁盘的分区信息
            sendAcceptPartDisk();
        }

        public void errorRecall(int commandSendID) {
            // Each retried error adds two to the counter, so errors 1 to 50 check as 1, 3, ... 99
            // and are retried; the 51st checks as 101 and reports failure, except for id 625.
            requestDiskCapaCount++;
            if (requestDiskCapaCount < 101)
            {
                requestDiskCapaCount++;
                myHandler.sendEmptyMessageDelayed(0,500);
            }
            else if(commandSendID == 625)
            {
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

    /**
     * Each retry message starts a fresh worker thread, which resets the partition lists but keeps
     * the error counter.
     */
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new Thread(new AccessDiskCapacityRunnable(AccessDiskCapacity.this)).start();
        }
    };
    /**
     * Must stay below wifiCmdRecallHandle: field initialisers run in textual order, and placed
     * earlier it would receive null.
     */
    private WifiDeviceHandle mDeviceHandle = new WifiDeviceHandle(wifiCmdRecallHandle);

    public static final AccessDiskCapacity getInstance() {
        return accessDiskCapacity;
    }

    /**
     * 在子线程中执行，开始请求磁盘信息
     */
    private void startAccessDiskCapa() {
        // 清空上次的分区数据
        mDiskPartInfoLists.clear();
        // 第一个磁盘
        mCurrGetDiskId = 0;
        // Zeroes the cached totals, so the getters read 0 while a pass is running.
        clearValue();

        mDeviceHandle.sendGetDiskInfo();
    }

    /**
     * Only the retry counter is reset here; the worker thread clears the rest before sending the
     * first request.
     */
    public void startThreadAccessDiskCapa() {

        requestDiskCapaCount = 0;
        AccessDiskCapacityRunnable aRunnable = new AccessDiskCapacityRunnable(this);
        new Thread(aRunnable).start();

    }



    private void sendAcceptPartDiskInfo(String strDiskName) {
        mDeviceHandle.sendAcceptPartInfo(strDiskName);
    }

    // 依次请求每个磁盘的分区信息，全部取完后计算总容量
    private void sendAcceptPartDisk() {

        DiskInfo diskInfo;
        // True once every disk has been handled; with an empty disk list it holds at once (-1 < 0)
        // and zero totals are reported.
        if (mDiskInfoList.getmListDiskInfo().size() - 1 < mCurrGetDiskId) {
            // 当前操作结束
            diskCapacityUsed = caculateDiskCapacity(0,true);

            if(accessDiskCallback != null)
                accessDiskCallback.accessSuccess(mDiskPartInfoLists);

        } else {
            Log.i("commond","个数"+1);
            diskInfo = mDiskInfoList.getmListDiskInfo().get(mCurrGetDiskId);
            sendAcceptPartDiskInfo(diskInfo.getDiskName());
        }
    }

    /**
     * 根据设置不同的值，计算不同磁盘的容量或者整个设备下磁盘总容量
     * whichDisk 代表第几个磁盘，如果计算整个设备，传0
     * isEntireDiskCapacity 是否计算整个设备，计算整个设备传true
     */
    public DiskCapacityUsed caculateDiskCapacity(int whichDisk,boolean isEntireDiskCapacity) {

        // Sums used partitions whose list name equals the disk name: with sda holding 100/40 and
        // sdb 200/50 (total/unfree), a whole-device call gives 300/90 and whichDisk 1 gives
        // 200/50.
        DiskCapacityUsed capUsed = new DiskCapacityUsed();

        int singleDiskTotalCapacity = 0,singleDiskUsedCapacity = 0;
        LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "计算整个设备下的磁盘总容量");

        if (mDiskInfoList != null) {

            // 获取磁盘的数量，循环取得每个磁盘的总容量
            for (int k = 0; k < mDiskInfoList.getmListDiskInfo().size(); k++) {

                // 明确计算单个磁盘，且确定要计算的磁盘在磁盘数量的范围内
                if (!isEntireDiskCapacity) {
                    // An out-of-range whichDisk breaks before any summing, giving 0/0; a valid one
                    // jumps k to that disk, and the break below stops after it.
                    if(whichDisk >= 0 && whichDisk < mDiskInfoList.getmListDiskInfo().size())
                        k = whichDisk;
                    else
                        // 直接跳出循环
                        break;
                }

                DiskInfo diskInfo = mDiskInfoList.getmListDiskInfo().get(k);

                // 复制一份分区数据
                List<DiskPartInfoList> tempDiskPartInfoLists = new ArrayList<DiskPartInfoList>();
                
                // Shallow copy made for each disk; the partition list objects are the same
                // instances.
                for (DiskPartInfoList diskPartInfoList : mDiskPartInfoLists)
                {
                    tempDiskPartInfoLists.add(diskPartInfoList);
                }

                for (int i = 0; i < tempDiskPartInfoLists.size(); i++) {

                    String diskPartDeviceName = tempDiskPartInfoLists.get(i).getDevName();

                    String collectionDiskDeviceName = diskInfo.getDiskName();

                    //比较硬盘名称与硬盘分区的名称相同，更新将所有分区信息体的容量汇总。
                    if (diskPartDeviceName.equals(collectionDiskDeviceName)) {
                        DiskPartInfoList diskPartInfoList = tempDiskPartInfoLists.get(i);

                        for (int j = 0; j < diskPartInfoList.getListDiskPartInfo().size(); j++) {
                            DiskPartInfo singleDiskPartInfo = diskPartInfoList.getListDiskPartInfo().get(j);

                            //判断分区是否有效
                            if (singleDiskPartInfo.isUsed() == true) {
                                // Only partitions with isUsed true count; total comes from
                                // getTotal and used from getUnFree.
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

    public final int getTotalDiskCapacity() {
        return diskCapacityUsed.getTotal();
    }

    public final int getUsedDiskCapacity() {
        return diskCapacityUsed.getUsed();
    }

    /**
     * Changes only the cached used value; the next completed pass replaces it.
     */
    public void setUsedDiskCapacity(int usedDisk) {
        diskCapacityUsed.setUsed(usedDisk);
    }

    //清空磁盘容量
    private void clearValue() {
        diskCapacityUsed.setTotal(0);
        diskCapacityUsed.setUsed(0);
    }

    public List<DiskPartInfoList> getmDiskPartInfoLists() {
        return mDiskPartInfoLists;
    }

    public void setmDiskPartInfoLists(List<DiskPartInfoList> mDiskPartInfoLists) {
        // Replaces the list that later callbacks append to and that the next pass clears.
        this.mDiskPartInfoLists = mDiskPartInfoLists;
    }

    public String getFirstDiskPath() {
        // Empty means not yet set, so the fixed default is stored and returned; nothing in this
        // class assigns another value.
        if (firstDiskPath.equals(""))
            firstDiskPath = FIRST_DISK_PATH;
        return firstDiskPath;
    }

    public void clear()
    {
        if (mDiskPartInfoLists != null)
            mDiskPartInfoLists.clear();
        if (mDiskInfoList != null)
            mDiskInfoList.clearList();
        mCurrGetDiskId = 0;
        clearValue();
        requestDiskCapaCount = 0;
        // The callback is dropped too, so setAccessCallback must be called again before the next
        // start or results go unreported.
        accessDiskCallback = null;
    }


    class AccessDiskCapacityRunnable implements Runnable
    {
        private WeakReference<AccessDiskCapacity> weakReference;

        public AccessDiskCapacityRunnable(AccessDiskCapacity aCapacity)
        {
            weakReference = new WeakReference<AccessDiskCapacity>(aCapacity);
        }

        @Override
        public void run()
        {
            // Runs the reset and disk-list request on this worker thread instead of the caller's.
            weakReference.get().startAccessDiskCapa();
        }
    }
}
