/*
 * Sends Wi-Fi and disk commands to the registered device and keeps the last replies for later
 * reads. Each send method builds a request addressed with the device IP (some also with the port)
 * taken from RegistDeviceUserInfoInStance. It hands the request to DeviceCommunicateJniLibInstance
 * with a numeric task id and with this object as the reply handler. recallHandleSuccess dispatches
 * on the task type of the finished request: query replies are stored in fields read through the
 * getters, while applying an AP, forgetting a network or changing the WAN mode chains a restart
 * command. After that dispatch, and on every error or exception, the WiFiRelativeCallback is told
 * the command id.
 */
package com.caltavio.viewrelatived.more.view.wifi;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDiskInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetSDiskInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetApList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiMode;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiWan;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetCurAp;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetPwdClear;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiWan;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * 对wifi模式管理的操作
 * 
 */
public class OperateWiFiMode implements IRecallHandle {

    /**
     * Request codes passed as the third argument of sendTaskSendcommand; the reply handling in
     * this class dispatches on the numeric task id instead and never reads them.
     */
    private final int GET_WIFI_MODE = 1;
    private final int GET_AP_LIST = 2;
    private final int GET_WIFI_WAN = 3;
    private final int FORGET_THIS_NETWORK = 4;
    // 设置wifi模式
    private final int SET_WIFINET_WIFI_WAN = 5;
    // 重启wifi设备需要
    private final int WIFI_DEV_RESTART = 6;
    /**
     * Filled only by the reply to task 627; null before that.
     */
    private SDiskInfo mDiskInfo;
    /**
     * Set from the 2201 reply; null until one arrives.
     */
    private WifiMode mWifiMode;

    /**
     * The constructor gives this an empty list so getmWifiApList has an object to return before
     * the first 2213 reply replaces it.
     */
    private WifiApList mWifiApList;
    /**
     * Written by both the 2221 query reply and the 2222 set reply; sendSetWiFiwanCmd reads its WAN
     * IP, so one of those replies must have arrived before that call.
     */
    private WifiWanInfo mWifiWanInfo = null;

    // 回调函数相关的内容
    private WiFiRelativeCallback wiFiRelativeCallback;

    /**
     * 初始化
     */
    public OperateWiFiMode(WiFiRelativeCallback wiFiRelativeCallback) {
        // May be null; every reply path checks it before calling it.
        this.wiFiRelativeCallback = wiFiRelativeCallback;
        mWifiApList = new WifiApList();
    }

    /**
     * 
     * 描述：获取磁盘信息
     * 
     */
    public void sendGetDiskManufacturerName() {
        // Like sendActivityForgetAp and sendSetWiFiwanCmd, this request carries the device port as
        // well as the IP.
        String sendIp = RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        int sendPort = RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        GetSDiskInfo getSDiskInfo = new GetSDiskInfo(sendIp, sendPort);
        // The 627 reply stores the SDiskInfo that getmDiskInfo returns.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                627, GET_WIFI_MODE,
                getSDiskInfo);
    }

    /**
     * 
     * 描述：获取wifi的模式
     * 
     */
    public void sendGetWifiMode() {
        GetWifiMode gwm = new GetWifiMode(RegistDeviceUserInfoInStance
                .getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
                .getDeviceIP());
        // The reply to 2201 becomes mWifiMode.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2201, GET_WIFI_MODE, gwm);
    }

    /**
     * 获取到wifi的列表
     */
    public void getApList() {
        GetApList gal = new GetApList(RegistDeviceUserInfoInStance
                .getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
                .getDeviceIP());
        // The reply to 2213 replaces mWifiApList.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2213, GET_AP_LIST, gal);

    }

    /**
     * 设置当前连接的wifi信息
     * @param wifiInfo wifi信息
     * @param wifiWanIP wan口IP信息
     * @param mode dhcp状态
     * @param active 
     * @param isSetLANIp 未使用
     * 
     */
    public void sendSetApInfo(WifiInfo wifiInfo, WifiWanIP wifiWanIP, int mode, int active,
            boolean isSetLANIp) {
        // 创建ApInfo对象并设置参数
        ApInfo apInfo = new ApInfo();
        // mode goes straight into the DHCP status; joinBridgeWiFi passes 1.
        apInfo.setDhcpStatus(mode);
        apInfo.setWifiInfo(wifiInfo);
        apInfo.setWanIP(wifiWanIP);
        SetCurAp setCurAp = new SetCurAp(apInfo, RegistDeviceUserInfoInStance
                .getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
                .getDeviceIP());
        setCurAp.setActive(active);
        // A successful 2214 reply stores no data; it immediately sends the wifi_client restart
        // through sendActivityForgetAp, so the listener gets a success for 2214 and later one for
        // 2231.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2214, GET_AP_LIST,
                setCurAp);
    }

    /**
     * 
     * 描述：重启wifi客户端
     * 
     */
    public void sendActivityForgetAp() {
        String sendIp = RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        int sendPort = RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        // 重启设备
        RestartWifiDev restartWifiDev = new RestartWifiDev(sendIp, sendPort);
        // Names the service to restart; sendRestartWifiDev sends the same 2231 command with
        // wifi_wan instead.
        restartWifiDev.getListActive().add("wifi_client");
        // A 2231 reply changes no state here and only notifies the listener.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2231, GET_WIFI_MODE,
                restartWifiDev);
    }

    /**
     * 设置wifi设备上网的模式
     * 
     * @param wifiInfo
     *            wifi的相关信息
     * @param active
     *            桥接或者连接什么的？
     */
    public void joinBridgeWiFi(WifiInfo wifiInfo, int active) {
        // A fresh WifiInfo is built so only the SSID and password from the caller reach the device
        // and the caller's object is left unchanged.
        WifiInfo wifiInfo2 = new WifiInfo();
        // 从头开始构建
        wifiInfo2.setPasswd(wifiInfo.getPasswd());
        wifiInfo2.setSSID(wifiInfo.getSSID());
        wifiInfo2.setRealChannel(-1);
        // Sends an empty WifiWanIP together with DHCP status 1.
        sendSetApInfo(wifiInfo2, new WifiWanIP(),
                1, active,
                false);
    }

    /**
     * 
     * 描述：获取wifi的网络设置
     * 
     */
    public void sendGetWifiWan() {
        GetWifiWan getwifiwan = new GetWifiWan(RegistDeviceUserInfoInStance
                .getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
                .getDeviceIP());
        // The 2221 reply becomes mWifiWanInfo, which sendSetWiFiwanCmd needs.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2221, GET_WIFI_WAN,
                getwifiwan);
    }

    /**
     * Sends task 2215 for the given SSID; on success the reply handler restarts the Wi-Fi client
     * the same way it does after setting an AP.
     */
    public void sendForgotNetwork(String ssid) {
        SetPwdClear setPwdClear = new SetPwdClear(ssid,
                RegistDeviceUserInfoInStance.getInstance()
                        .getRegestDeviceUserInfo().getDeviceInfoBean()
                        .getDeviceIP());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2215,
                FORGET_THIS_NETWORK, setPwdClear);
    }

    /**
     * 
     * 描述：发送设置wifi上网的方式
     * 
     * @param mode
     *            上网方式
     */
    @SuppressWarnings({ "deprecation"})
    public void sendSetWiFiwanCmd(int mode) {
        // 由设备信息获得设备的ip地址和端口号
        String sendIp = RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        int sendPort = RegistDeviceUserInfoInStance.getInstance()
                .getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        // 构建WifiWanInfo对象
        WifiWanInfo wifiWanInfo = new WifiWanInfo();
        // Only the mode is new; the WAN IP is copied from the last stored WifiWanInfo, so the
        // device keeps its current address settings while the mode switches.
        wifiWanInfo.setMode(mode);
        wifiWanInfo.setWanIP(mWifiWanInfo.getWanIP());
        // 构建一个SetWifiWan对象
        SetWifiWan setWifiWan = new SetWifiWan(wifiWanInfo, sendIp, sendPort);
        // 发给设备
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2222, SET_WIFINET_WIFI_WAN,
                setWifiWan);
    }

    /**
     * 发送重启命令
     */
    public void sendRestartWifiDev() {
        // 重启设备
        RestartWifiDev restartWifiDev = new RestartWifiDev(
                RegistDeviceUserInfoInStance.getInstance()
                        .getRegestDeviceUserInfo().getDeviceInfoBean()
                        .getDeviceIP());
        restartWifiDev.getListActive().add("wifi_wan");
        // WIFI_DEV_RESTART is only a request code; the reply is matched on 2231, the same as the
        // client restart.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2231, WIFI_DEV_RESTART,
                restartWifiDev);
    }

    // ------------------------------- 回调 --------------------------------
    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        // The ids compared below are the literal numbers the send methods pass as the second
        // argument, not the request-code constants.
        int commandId = tasksend.getTaskSendInfo().getTaskTypeID();
        if (commandId == 627) {
            mDiskInfo = (SDiskInfo) taskreceive.getReceiveData();
        } else if (commandId == 2201) {
            mWifiMode = (WifiMode) taskreceive.getReceiveData();
        } else if (commandId == 2213) {
            mWifiApList = (WifiApList) taskreceive.getReceiveData();
        } else if (commandId == 2214) {
            sendActivityForgetAp();
        } else if (commandId == 2231) {
            // 我不处理
        } else if (commandId == 2221) {
            mWifiWanInfo = (WifiWanInfo) taskreceive.getReceiveData();
        } else if (commandId == 2215) {
            // Forgetting a network is followed by the same wifi_client restart as applying an AP.
            sendActivityForgetAp();
        } else if (commandId == 2222) {
            // The set reply overwrites the stored WAN info before the wifi_wan restart goes out.
            mWifiWanInfo = (WifiWanInfo) taskreceive.getReceiveData();
            // 执行完这个方法就重启设备
            sendRestartWifiDev();
        }

        // The listener is called after the state is stored and any follow-up is sent, so its
        // getters already return the new reply; ids with no branch above still reach it.
        if (wiFiRelativeCallback != null) {
            wiFiRelativeCallback.success(commandId);
        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        // No data is kept on failure; only the id is passed on, and the stored fields keep their
        // previous values.
        int commandId = tasksend.getTaskSendInfo().getTaskTypeID();
        if (wiFiRelativeCallback != null) {
            wiFiRelativeCallback.failed(commandId);
        }
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        // Exceptions are reported exactly like errors, so the listener cannot tell the two apart.
        recallHandleError(tasksend, taskreceive);
    }

    

    /**
     * Progress reports are ignored.
     */
    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

    }

    
    
    
    // --------------------- 获取的内容------------------------------
    public WifiMode getmWifiMode() {
        return mWifiMode;
    }

    public WifiApList getmWifiApList() {
        return mWifiApList;
    }

    /**
     * Null until a 2221 or 2222 reply arrives.
     */
    public WifiWanInfo getmWifiWanInfo() {
        return mWifiWanInfo;
    }

    public SDiskInfo getmDiskInfo() {
        return mDiskInfo;
    }

}
