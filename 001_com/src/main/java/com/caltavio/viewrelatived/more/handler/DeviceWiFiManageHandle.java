/*
 * Collects the wireless services that need a restart after a settings change and sends one restart
 * command for them to the registered device. A single shared instance owns the WiFiApInfoHandle:
 * it creates that handle on first request and reuses it after that. Before each restart send it
 * copies that handle's restart list into its own. The WiFiCmdRecallHandle given to
 * sendSetWiFiActiveCmd is stored and told the outcome of task type 2231; on success both restart
 * lists are emptied. clearValue drops the AP handle, so the next request builds a fresh one.
 */
package com.caltavio.viewrelatived.more.handler;

import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理Wifi数据
 */

public class DeviceWiFiManageHandle implements IRecallHandle {

    private static DeviceWiFiManageHandle instance = new DeviceWiFiManageHandle();
    /**
     * Receiver of the 2231 results; it is assigned in sendSetWiFiActiveCmd, which has to run
     * before the recall methods use it.
     */
    private WiFiCmdRecallHandle mCmdRecallHandle;

    private List<String> restartList = new ArrayList<String>();

    private DeviceWiFiManageHandle() {
    }

    /**
     * 获取DeviceWiFiManageHandle实例
     * @return DeviceWiFiManageHandle实例
     */
    public static DeviceWiFiManageHandle getDeviceWiFiManageHandle(){
        if(instance == null){
            instance = new DeviceWiFiManageHandle();
        }
        return instance;
    }

    private WiFiApInfoHandle mWiFiApInfoHandle;
    /**
     * 实例WiFi AP管理类
     * @param mWifiWiFiCmdRecallHandle 接口
     * @return 对象
     */
    public  WiFiApInfoHandle instanceWiFiApInfoHandle(WiFiCmdRecallHandle mWifiWiFiCmdRecallHandle){
        // Reusing the handle keeps its restart list and fetched WiFi data, while setRecallHandle
        // swaps the receiver and re-reads the device address.
        if(mWiFiApInfoHandle == null){
            mWiFiApInfoHandle = new WiFiApInfoHandle(mWifiWiFiCmdRecallHandle);
        }else{
            mWiFiApInfoHandle.setRecallHandle(mWifiWiFiCmdRecallHandle);
        }
        return mWiFiApInfoHandle;
    }

    /**
     * 是否有需要重启的设备
     * @return 是否需要重启
     */
    public boolean isRestartDevice(){
        // Rebuilt on every call so it mirrors the AP handle's current list; with no AP handle it
        // stays empty and the answer is false.
        restartList.clear();
        if(mWiFiApInfoHandle != null){
            List<String> listAp = mWiFiApInfoHandle.getRestartList();
            restartList.addAll(listAp);
        }
        return restartList.size() > 0;
    }

    /**
     * 重置数据
     */
    public void clearValue(){

        // Must run before the field is nulled, because it reaches the AP handle's list through
        // that field.
        clrearRestart();

        mWiFiApInfoHandle = null;
    }

    private void clrearRestart(){
        restartList.clear();
        if(mWiFiApInfoHandle != null){
            // getRestartList hands back the live list, so this empties the AP handle's own entries
            // too.
            mWiFiApInfoHandle.getRestartList().clear();
        }
    }

    /**
     * 发送重启无线命令
     * @param mCmdRecallHandle 接口
     */
    public void sendSetWiFiActiveCmd(WiFiCmdRecallHandle mCmdRecallHandle){
        this.mCmdRecallHandle = mCmdRecallHandle;
        // Refreshes restartList first, so the command carries what has been collected so far, for
        // example ["wifi_ap"] after one successful WiFi set.
        isRestartDevice();
        sendRestartWifiDev( 1 , this , restartList);
    }

    /**
     * 无线重新启动设备
     * @param cmdID 命令id
     * @param obj 命令发送者
     * @param mRestartDevice 需要重新启动的设备
     */
    public void sendRestartWifiDev(int cmdID,Object obj, List<String> mRestartDevice){
        // Address and port are read from the registered device at each send rather than cached.
        String sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        int sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();

        RestartWifiDev restartWifiDev = new RestartWifiDev(sendIp , sendPort);
        restartWifiDev.setListActive(mRestartDevice);
        // 2231 is the task type recallHandleSuccess matches on; the list is handed to the request
        // as passed in.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj , 2231 , cmdID , restartWifiDev);
    }

    @Override
    public void recallHandleSuccess(TaskSend tasksend,
                                    TaskReceive taskreceive) {

        int successTypeID = tasksend.getTaskSendInfo().getTaskTypeID();

        int sucCommandSendID = 0;

        switch (successTypeID){
            case 2231:
                sucCommandSendID = 2231;
                // After this, isRestartDevice returns false until another WiFi set succeeds.
                clrearRestart();
                mCmdRecallHandle.successRecall(sucCommandSendID);
                break;
        }

    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        // Errors and exceptions both report 2231 and leave both restart lists intact, so the same
        // restart can be sent again.
        mCmdRecallHandle.errorRecall(2231);
    }

    @Override
    public void recallHandleException(TaskSend tasksend,
                                      TaskReceive taskreceive) {
        mCmdRecallHandle.errorRecall(2231);
    }

    @Override
    public void recallHandleProcess(TaskSend tasksend,
                                    TaskReceive taskreceive) {

    }

    public List<String> getRestartList() {
        // Returns the live list, not a copy.
        return restartList;
    }
}
