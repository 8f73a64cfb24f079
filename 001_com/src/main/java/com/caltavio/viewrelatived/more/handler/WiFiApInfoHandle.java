/*
 * Sends WiFi access-point queries and settings to the registered device and keeps the last data
 * each reply returned. Each public send method builds a request with the device IP and port and
 * hands it to the JNI communication layer under a task type. The types are 2203 read WiFi, 2204
 * set WiFi, 2207 read channel list, 2208 read channel region and 2209 set channel region. The
 * recall methods switch on that task type, store the reply in the matching field and pass the type
 * to the WiFiCmdRecallHandle. A successful 2204 also adds "wifi_ap" to restartList, which
 * DeviceWiFiManageHandle later reads to send the restart command.
 */
package com.caltavio.viewrelatived.more.handler;

import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ChannelRegionList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetChannelList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetWifiInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetChannelRegion;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

/**
 * wifi Ap 管理类
 */

public class WiFiApInfoHandle implements IRecallHandle {

    /**
     * Last WiFi settings returned by a 2203 or 2204 reply; it is null until one succeeds, and
     * setWiFiInfoChannel needs it set.
     */
    private WifiInfo mWifiInfo;

    private ChannelRegionList mChannelListInfo;
    /**
     * Filled by both 2208 and 2209 replies, so it holds whichever arrived last.
     */
    private ChannelRegionInfo mChannelRegionInfo;

    /**
     * When null, the success, error and exception methods return without storing replies or
     * recording errors.
     */
    private WiFiCmdRecallHandle mWiFiCmdRecallHandle;

    /**
     * Grows by one "wifi_ap" per successful set, so two sets give two entries; this class never
     * empties it, which is left to callers through getRestartList or setRestartList.
     */
    private List<String> restartList = new ArrayList<String>();

    private final String wifi_ap = "wifi_ap";

    /**
     * Snapshot of the registered device address, taken in the constructor and refreshed only by
     * setRecallHandle.
     */
    private String sendIp;
    private int sendPort;
    /**
     * Kept across later successes, so getErrorInfo can still return the text of an earlier
     * failure.
     */
    private RecErrorInfo mErrorInfo = null;
    private int cmdID = 0;

    public WiFiApInfoHandle(WiFiCmdRecallHandle mWiFiCmdRecallHandle) {
        this.sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        this.sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        this.mWiFiCmdRecallHandle = mWiFiCmdRecallHandle;
    }

    /**
     * 重新设置接口实例
     * @param wifiiCmdRecallHandle 接口
     */
    public void setRecallHandle(WiFiCmdRecallHandle wifiiCmdRecallHandle){
        // Re-reading address and port here makes a reused instance target the device registered
        // now.
        mWiFiCmdRecallHandle = wifiiCmdRecallHandle;
        this.sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        this.sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();

    }

    /**
     * 发送获取wifi命令
     */
    public void sendGetWifiApCmd(){
        int cmdID = getCommandID();
        sendGetWifiInfo(this , cmdID);
    }

    /**
     * 发送设置wifi命令
     * @param wifiInfo wifi信息
     */
    public void sendSetWifiApCmd(WifiInfo wifiInfo){
        // The WifiInfo is sent as given; mWifiInfo only changes when the 2204 reply arrives.
        int cmdID = getCommandID();
        sendSetWifiInfo(wifiInfo , this , cmdID);
    }

    /**
     * 发送获取wifi频道命令
     */
    public void sendGetWifiChannelRegionCmd(){
        int cmdID = getCommandID();
        sendGetChannelRegionInfo(this , cmdID);
    }

    /**
     * 发送设置wifi频道命令
     * @param mCountry 国家
     */
    public void sendSetWifiChannelRegionCmd(String mCountry){
        // The country is passed to SetChannelRegion as given; the resulting region comes back
        // through the 2209 reply.
        int cmdID = getCommandID();
        sendSetChannelRegion(mCountry , this , cmdID);
    }

    /**
     * 发送获取wifi频道列表命令
     */
    public void sendGetWifiChannelListCmd(){
        int cmdID = getCommandID();
        sendGetRegionList(this , cmdID);
    }


    /**
     * SD WIFI查看信息
     * @param obj 命令发送者
     * @param cmdId 命令cmdID
     */
    public void sendGetWifiInfo(Object obj , int cmdId) {
        GetWifiInfo gwi = new GetWifiInfo(sendIp , sendPort);
        // 2203 is the task type recallHandleSuccess matches on to store the reply as WifiInfo.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand( obj , 2203 , cmdId , gwi);
    }

    /**
     * WIFI设置网络
     * @param wifi WifiInfo类
     * @param obj 命令发送者
     * @param cmdId 命令cmdID
     */
    public void sendSetWifiInfo(WifiInfo wifi , Object obj , int cmdId){
        SetWifiInfo swi = new SetWifiInfo(wifi, sendIp, sendPort);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj , 2204 , cmdId , swi);
    }


    /**
     * 获取频道信息
     * @param obj 发送命令的实例
     * @param cmdID 接口序列号
     */
    public void sendGetChannelRegionInfo(Object obj , int cmdID){
        GetChannelRegion getChannelRegion = new GetChannelRegion(sendIp , sendPort);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj , 2208 , cmdID , getChannelRegion);
    }

    /**
     *  WIFI设置频段信息
     * @param mCountry 设置国家
     * @param obj 发送命令实例
     * @param cmdID 序列号
     */

    public void sendSetChannelRegion(String mCountry , Object obj , int cmdID){
        SetChannelRegion setChannelRegion = new SetChannelRegion(mCountry, sendIp, sendPort);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj , 2209 , cmdID , setChannelRegion);
    }

    /**
     * SD WIFI获取频段列表
     * @param obj 命令发送者
     * @param cmdId 命令cmdID
     */
    public void sendGetRegionList(Object obj , int cmdId) {
        GetChannelList getChannelList = new GetChannelList(sendIp , sendPort);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj , 2207 , cmdId , getChannelList);
    }

    private int getCommandID() {
        return cmdID + 1;
    }

    /**
     * 得到错误信息
     * @return 错误信息
     */
    public String getErrorInfo(){
        // Falls back to "error" when no failure has been recorded or the last failure carried no
        // error info.
        return mErrorInfo != null ? mErrorInfo.getErrString() : "error";
    }

    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        if(mWiFiCmdRecallHandle != null){
            // The task type, not the reply, picks the branch; a type outside the five cases is
            // ignored and no callback fires.
            int successTypeID = tasksend.getTaskSendInfo().getTaskTypeID();

            int sucCommandSendID = 0;

            switch (successTypeID){
                case 2203:
                    sucCommandSendID = 2203;
                    // The casts rely on the reply data matching the task type, for example 2207
                    // must carry a ChannelRegionList.
                    setmWifiInfo((WifiInfo) taskreceive.getReceiveData());
                    mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
                    break;
                case 2204:
                    sucCommandSendID = 2204;
                    setmWifiInfo((WifiInfo) taskreceive.getReceiveData());
                    // Adding only after the device accepted the set means a failed set never puts
                    // an entry in the restart list.
                    restartList.add(wifi_ap);
                    mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
                    break;
                case 2207:
                    sucCommandSendID = 2207;
                    setmChannelListInfo( (ChannelRegionList)taskreceive.getReceiveData() );
                    mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
                    break;
                case 2208:
                    sucCommandSendID = 2208;
                    setmChannelRegionInfo( (ChannelRegionInfo)taskreceive.getReceiveData() );
                    mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
                    break;
                case 2209:
                    sucCommandSendID = 2209;
                    // A set reply carries the resulting region, so it overwrites what the last
                    // 2208 read stored.
                    setmChannelRegionInfo((ChannelRegionInfo) taskreceive.getReceiveData());
                    mWiFiCmdRecallHandle.successRecall(sucCommandSendID);
                    break;
            }

        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        if(mWiFiCmdRecallHandle != null){
            // getErrorinfo may return null; the log line below is then skipped so the
            // callback still runs.
            mErrorInfo =  taskreceive.getErrorinfo();
            if(mErrorInfo != null){
                LogSH.writeMsg(this,LogSH.MODE_WIFI,"mErrorInfo.getErrCode()----------->>>>>>>>>>>"+mErrorInfo.getErrCode());
            }
            // Passes the failed task type on, so the caller can tell which of the five requests
            // failed.
            mWiFiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
        }
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        if(mWiFiCmdRecallHandle != null){
            // Same as the error path but without logging; mErrorInfo may become null here, turning
            // getErrorInfo back to "error".
            mErrorInfo =  taskreceive.getErrorinfo();
            mWiFiCmdRecallHandle.errorRecall(tasksend.getTaskSendInfo().getTaskTypeID());
        }
    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

    }

    public ChannelRegionInfo getmChannelRegionInfo() {
        return mChannelRegionInfo;
    }

    public void setmChannelRegionInfo(ChannelRegionInfo mChannelRegionInfo) {
        this.mChannelRegionInfo = mChannelRegionInfo;
    }

    public ChannelRegionList getmChannelListInfo() {
        return mChannelListInfo;
    }

    public void setmChannelListInfo(ChannelRegionList mChannelListInfo) {
        this.mChannelListInfo = mChannelListInfo;
    }

    public WifiInfo getmWifiInfo() {
        return mWifiInfo;
    }

    public void setmWifiInfo(WifiInfo mWifiInfo) {
        this.mWifiInfo = mWifiInfo;
    }

    public void setWiFiInfoChannel(int channel){
        // Edits the held WifiInfo in place, so a following sendSetWifiApCmd(getmWifiInfo()) sends
        // the new channel; it needs an earlier 2203 or 2204 success.
        this.mWifiInfo.setChannel(channel);
    }

    public List<String> getRestartList() {
        return restartList;
    }

    public void setRestartList(List<String> restartList) {
        // Replaces the list object, so a list fetched earlier through getRestartList no longer
        // reflects this handle.
        this.restartList = restartList;
    }
}
