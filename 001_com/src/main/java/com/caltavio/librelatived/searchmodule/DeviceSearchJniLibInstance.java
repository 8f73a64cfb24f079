/*
 * Wraps the native device-search library as one shared instance that finds devices on the network
 * and keeps their details in one shared list. initSearchObject must run first, because every other
 * method uses the search object and list it creates, and setIsLog only takes effect if called
 * before it. initSearchDevice starts a thread that keeps filling the list from RecallDeviceInfo,
 * and sendSearchMessageCycle starts a thread that sends a search message every five seconds.
 * getDevicelist logs each found name and returns that same list.
 */
package com.caltavio.librelatived.searchmodule;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jni.SearchDevice;
import com.wd.jnibean.DeviceInfoList;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 搜索设备的jni库功能，采用单例模式
 */
public class DeviceSearchJniLibInstance {
    /**
     * 搜索报文的发送周期，5000毫秒
     */
    private static final int SEARCHE_DEVICE_PER_FIVE_SECONDS = 5000;

    private static DeviceSearchJniLibInstance searchDeviceJniLib = null;

    private static Lock mLock = new ReentrantLock();

    /**
     * Read only inside initSearchObject, so a later setIsLog call does not change logging of a
     * library already set up.
     */
    private String logPath = "";

    private boolean isLog = false;

    public static DeviceSearchJniLibInstance getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each creating an instance.
        if (searchDeviceJniLib == null) {
            mLock.lock();
            if (searchDeviceJniLib == null) {
                searchDeviceJniLib = new DeviceSearchJniLibInstance();
            }
            mLock.unlock();
        }
        return searchDeviceJniLib;
    }

    private SearchDevice searchDevice;

    private DeviceInfoList devicelist;

    /**
     * 初始化jni库的类对象，调用InitSearchDeviceDll方法后，便可以进行搜索设备的过程了
     */
    public void initSearchObject() {
        searchDevice = new SearchDevice();
        // The native library takes its log settings at this moment, from the values last given to
        // setIsLog.
        searchDevice.InitSearchDeviceDll(isLog, logPath);
        devicelist = new DeviceInfoList();
    }

    /**
     * 启动线程，循环接收搜索到的设备信息
     */
    public void initSearchDevice() {
        Thread th = new Thread(new Runnable() {

            @Override
            public void run() {
                while (true) {
                    // Each call fills the one devicelist object, which other threads read through
                    // getDevicelist and empty through clearDeviceList at the same time.
                    searchDevice.RecallDeviceInfo(devicelist);
                }

            }
        });
        th.start();
    }

    /**
     * 发送搜索设备的报文
     */
    public void sendSearchDeviceCommand() {
        searchDevice.SendSearchMessage();
    }

    public void clearDeviceList() {
        devicelist.clearList();
    }

    /**
     * 启动线程，周期性发送搜索设备的报文
     */
    public void sendSearchMessageCycle() {
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        searchDevice.SendSearchMessage();
                        Thread.sleep(SEARCHE_DEVICE_PER_FIVE_SECONDS);
                    }
                    catch (InterruptedException e) {
                        // An interrupt is only logged, and the loop then sends the next message
                        // straight away instead of ending the thread.
                        LogSH.writeMsg(e);
                    }
                }
            }
        });
        th.start();
    }

    public void destroySearchDevice() {
        searchDevice.ExitSearchDeviceDll();
    }

    public SearchDevice getSearchDevice()
    {
        return searchDevice;
    }

    public DeviceInfoList getDevicelist()
    {
        // devicelist is still null if initSearchObject has not run, and then null is returned with
        // nothing logged.
        if (devicelist != null)
            for(int i = 0; i < devicelist.getmListDeviceInfo().size(); i++)
                LogSH.writeMsg(this,
                               LogSH.MODE_SEARCH_LIB,
                               "Searched device's name : " + devicelist.getmListDeviceInfo().get(i).getmName());
        return devicelist;
    }

    public void setIsLog(boolean isLog, String logPath) {
        this.isLog = isLog;
        this.logPath = logPath;
    }
}
