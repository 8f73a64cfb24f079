/*
 * Sends UPnP/DLNA control commands to a TV through the JNI communication singleton and turns the
 * asynchronous replies into messages on the caller's Handler. Each send method builds a request
 * from the selected device's UDN (mDevInfo), the registered device IP and port, and any parameter
 * set beforehand, then submits it under a command id. The IRecallHandle callbacks switch on that
 * id and post message codes 1–11 to mHandler. A device must be selected first: a search reply
 * selects one only when exactly one device is found, otherwise setmDevInfo has to choose it. Two
 * helpers convert between "HH:MM:SS" strings and SeekBar progress.
 */
package com.caltavio.viewrelatived.videoplayer.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpDeviceInfoList;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpGetInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpTransportInfo;
import com.wd.jnibean.receivestruct.receiveupnpstruct.UpnpVolumeInfo;
import com.wd.jnibean.sendstruct.sendupnpstruct.GetProList;
import com.wd.jnibean.sendstruct.sendupnpstruct.GetProSynct;
import com.wd.jnibean.sendstruct.sendupnpstruct.GetProTransportInfo;
import com.wd.jnibean.sendstruct.sendupnpstruct.GetRpoInfo;
import com.wd.jnibean.sendstruct.sendupnpstruct.GetRroValume;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProNext;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProPause;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProPlay;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProPlayUri;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProPrevious;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProSeek;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProStop;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetProVolume;
import com.wd.jnibean.sendstruct.sendupnpstruct.SetRpoNextPlay;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * API处理基础类
 */

public class VideoPushLogicLayer implements IRecallHandle {

    //-----------------------------------设备搜索------------------------------------------//
    //发送请求
    private GetProList mProList;
    //返回结果
    private UpnpDeviceInfo mDevInfo;
    /**
     * Replaced as a whole by each successful list reply; holds the devices a caller can choose
     * from when more than one is found.
     */
    private UpnpDeviceInfoList mDevInfoList;
    //接收搜索当前设备个数
    public static int receiveSearchedDeviceCount = 0;
    //判断是否搜索过DLNADevice
    private boolean isSearchTvDevice = false;
    //-----------------------------------设备搜索结束--------------------------------------//


    //-----------------------------------视频播放信息--------------------------------------//
    //发送请求
    private GetProTransportInfo mGetProTransportInfo;
    //返回结果
    private UpnpTransportInfo mTransportInfo;
    //-----------------------------------视频播放信息结束--------------------------------------//


    //-----------------------------------视频播放路径--------------------------------------//
    //发送请求
    private SetProPlayUri mProPlayUri;
    //-----------------------------------视频播放路径结束--------------------------------------//


    //-----------------------------------视频播放时间--------------------------------------//
    //发送请求
    private GetRpoInfo mRpoInfo;
    //返回结果
    private UpnpGetInfo mGetInfo;
    //-----------------------------------视频播放时间结束--------------------------------------//

    //-----------------------------------视频播放状态--------------------------------------//
    //发送请求
    private SetProPlay mProPlay;
    /**
     * Rebuilt by each sendSetProPause call.
     */
    private SetProPause mProPause;
    //-----------------------------------视频播放状态结束--------------------------------------//


    //-----------------------------------视频音量信息--------------------------------------//
    //发送请求
    private GetRroValume mProValume;
    private GetProSynct mProSynct;
    /**
     * This field and the five after it are replaced by a new object on every call to their send
     * method, so each holds only the last request sent.
     */
    private SetProVolume mProVolume;
    private SetProStop mProStop;
    private SetProSeek mProSeek;
    private SetRpoNextPlay mRpoNext;
    private SetProNext mProNext;
    private SetProPrevious mProPrevious;
    //返回结果
    private UpnpVolumeInfo mVolumeInfo;
    //-----------------------------------视频音量信息结束--------------------------------------//

    //定义Handler Message标识
    //1 接收请求TV设备列表
    //2 接收请求TV音量信息
    //3 接收请求视频播放时间信息
    //4 接收请求视频播放信息
    //5 接收请求视频播放路径显示
    //6 接收请求视频播放
    //7 接收请求视频暂停
    //8 接收请求视频进度条显示
    //9 接收设置视频播放时间信息
    //10 接收请求电视设备音量信息
    //11 接收当电视断开网络重新搜索后,重新播放视频


    public Handler mHandler;


    /**
     * 类标识
     */
    //设备列表更新UI
    public static final int COMMAND_SEND_UPNP_PRO_GET_LIST_GET = 2400;
    //设备搜索
    public static final int COMMAND_SEND_UPNP_PRO_SYNCT_GET = 2401;
    //视频播放路径
    public static final int COMMAND_SEND_UPNP_PRO_SETPLAYURI_SET = 2402;
    //设置媒体播放的下一个文件地址
    public static final int COMMAND_SEND_UPNP_PRO_SETNEXTPLAY_SET = 2403;
    //播放
    public static final int COMMAND_SEND_UPNP_PRO_PLAY_SET = 2404;
    //停止播放
    public static final int COMMAND_SEND_UPNP_PRO_STOP_SET = 2405;
    //暂停播放
    public static final int COMMAND_SEND_UPNP_PRO_PAUSE_SET = 2406;
    //网盘视频播放时间
    public static final int COMMAND_SEND_UPNP_PRO_GETINFO_GET = 2407;
    //设置媒体播放进度
    public static final int COMMAND_SEND_UPNP_PRO_SEEK_SET = 2408;
    //播放下一个视频
    public static final int COMMAND_SEND_UPNP_PRO_NEXT_SET = 2409;
    //播放上一个视频
    public static final int COMMAND_SEND_UPNP_PRO_PREVIOUS_SET = 2410;
    //网盘视频音量信息
    public static final int COMMAND_SEND_UPNP_PRO_GETVOLUME_GET = 2411;
    //电视音量设置
    public static final int COMMAND_SEND_UPNP_PRO_SETVOLUME_SET = 2412;
    //电视播放状态信息
    public static final int COMMAND_SEND_UPNP_PRO_TRANSPORTINFO_GET = 2413;


    //-----------------参数--------------------//
    private boolean isLocal;
    /**
     * Play path for sendSetProPlayUri; null until setStrPath is called, and sent together with the
     * isLocal flag.
     */
    private String strPath;
    private String strNextPath;
    //播放进度
    private String strTarget;
    //volume
    private String strDesiredVolume;

    //Ip
    private String IPAddr;

    /**
     * All reply messages go to the Handler passed here.
     */
    public VideoPushLogicLayer(Handler mHandler) {
        this.mHandler = mHandler;
        // IPAddr is read once here and reused by later sends, while the port is looked up again on
        // every send.
        initMember();
    }

    /**
     * Public, so calling it again refreshes IPAddr, but it also resets mDevInfo to an empty object
     * and drops the selected device.
     */
    public void initMember() {
        //IP init
        IPAddr = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();

        // Gives the send methods an object to read getStrUdn from before any device has been
        // chosen.
        mDevInfo = new UpnpDeviceInfo();
        mDevInfoList = new UpnpDeviceInfoList();
        mGetInfo = new UpnpGetInfo();
        mTransportInfo = new UpnpTransportInfo();
        mVolumeInfo = new UpnpVolumeInfo();
    }

    //获取Device Info List
    public void sendGetProTvList() {
        // The reply comes back under COMMAND_SEND_UPNP_PRO_GET_LIST_GET and is handled by
        // receiveSearchedDevicList on both success and error.
        mProList = new GetProList(IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_GET_LIST_GET, 1, mProList);
        Log.i("video", "发送请求设备列表信息");
    }


    //搜索设备
    public void sendSearchTvDevice() {
        // Reads the IP again instead of using IPAddr and sends only the IP, with no UDN or port.
        // Success posts message 11 with arg1 0, and error or exception posts it with arg1 1.
        String IPAddr = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        GetProSynct mProSynct = new GetProSynct(IPAddr);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_SYNCT_GET, 1, mProSynct);
    }


    //发送播放视频路径
    public void sendSetProPlayUri() {
        // Every device command reads the UDN from mDevInfo at call time, so a change made through
        // setmDevInfo or by a single-device search affects the next command sent.
        String udn = mDevInfo.getStrUdn();
        mProPlayUri = new SetProPlayUri(udn, strPath, isLocal, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // On success, receiveSetPlayUri posts empty message 5. recallHandleError has no case for
        // this id, so a failure posts nothing.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_SETPLAYURI_SET, 1, mProPlayUri);
    }

    //设置媒体播放的下一个文件地址
    public void sendSetRpoNextPlay() {
        String udn = mDevInfo.getStrUdn();

        // strNextPath must be set through setStrNextPath first; the local flag is always sent as
        // false here.
        mRpoNext = new SetRpoNextPlay(udn, strNextPath, false, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Neither callback switch has a case for this id, so no handler message follows either
        // result.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_SETNEXTPLAY_SET, 1, mRpoNext);

    }

    //播放
    public void sendSetProPlay() {
        String udn = mDevInfo.getStrUdn();
        mProPlay = new SetProPlay(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());

        // Success posts empty message 6. A failure posts nothing.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_PLAY_SET, 1, mProPlay);
    }


    //停止播放
    public void sendSetProStop() {
        String udn = mDevInfo.getStrUdn();
        mProStop = new SetProStop(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());

        // No case exists for the stop id in either callback, so the UI gets no confirmation.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_STOP_SET, 1, mProStop);
    }


    //暂停播放
    public void sendSetProPause() {
        String udn = mDevInfo.getStrUdn();
        mProPause = new SetProPause(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());

        // Success posts empty message 7. A failure posts nothing.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_PAUSE_SET, 1, mProPause);
    }


    //文件播放时间
    public void sendGetRpoInfo() {
        String udn = mDevInfo.getStrUdn();
        mRpoInfo = new GetRpoInfo(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());

        // A reply carrying data is posted as message 3 with the UpnpGetInfo as payload.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_GETINFO_GET, 1, mRpoInfo);
    }


    //设置媒体播放进度
    public void sendSetProSeek() {
        String udn = mDevInfo.getStrUdn();
        // strTarget is sent as it was set. stringToTarget(int, String, SeekBar) produces it in
        // "HH:MM:SS" form.
        mProSeek = new SetProSeek(udn, strTarget, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Success and error both end in receiveSeekToVideo, so message 9 is posted whether or not
        // the seek worked.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_SEEK_SET, 1, mProSeek);
    }


    //播放下一首
    public void sendSetProNext() {
        String udn = mDevInfo.getStrUdn();
        mProNext = new SetProNext(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_GETINFO_GET, 1, mProNext);
    }


    //播放上一首
    public void sendSetProPrevious() {
        String udn = mDevInfo.getStrUdn();
        mProPrevious = new SetProPrevious(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // No case exists for the previous id in either callback, so no message follows.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_PREVIOUS_SET, 1, mProPrevious);
    }


    //获取控制量
    public void sendGetRroValume() {
        String udn = mDevInfo.getStrUdn();
        mProValume = new GetRroValume(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Success posts message 2 with the current volume string. An error or exception posts
        // empty message 10.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_GETVOLUME_GET, 1, mProValume);
    }


    //控制电视音量大小
    public void sendSetProVolume() {
        String udn = mDevInfo.getStrUdn();
        // strDesiredVolume is sent as the string given to setStrDesiredVolume.
        mProVolume = new SetProVolume(udn, strDesiredVolume, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Success posts empty message 10. A failure posts nothing.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_SETVOLUME_SET, 1, mProVolume);
    }


    //获取电视当前播放信息
    public void sendGetProTransportInfo() {
        String udn = mDevInfo.getStrUdn();
        mGetProTransportInfo = new GetProTransportInfo(udn, IPAddr, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());

        // A reply carrying data is posted as message 4 with the UpnpTransportInfo as payload.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, COMMAND_SEND_UPNP_PRO_TRANSPORTINFO_GET, 1, mGetProTransportInfo);
    }


    @Override
    public void recallHandleSuccess(TaskSend taskSend, TaskReceive taskReceive) {
        // Dispatches on the task type id of the request that produced this reply. Ids without a
        // case are ignored.
        switch (taskSend.getTaskSendInfo().getTaskTypeID()) {
            case COMMAND_SEND_UPNP_PRO_GET_LIST_GET: //设备搜索
                receiveSearchedDevicList(taskSend, taskReceive);
                Log.i("video", "收到请求列表信息");
                break;
            case COMMAND_SEND_UPNP_PRO_SYNCT_GET:
                //重新搜索DLNASERVICE后返回回调
                receiveTVReSearchInfo(0);

                break;
            case COMMAND_SEND_UPNP_PRO_TRANSPORTINFO_GET: //视频播放信息
                receiveTransportInfo(taskSend, taskReceive);
                break;
            case COMMAND_SEND_UPNP_PRO_SETPLAYURI_SET: //视频播放路径
                receiveSetPlayUri();
                break;
            case COMMAND_SEND_UPNP_PRO_GETINFO_GET: //视频播放时间
                receiveVideoPlayingTimeInfo(taskSend, taskReceive);
                break;
            case COMMAND_SEND_UPNP_PRO_PLAY_SET: //视频播放状态
                // The literals 6 and 7 become the Handler's message codes for play and pause
                // confirmation.
                receiveSetPauseOrPlay(6);
                break;

            case COMMAND_SEND_UPNP_PRO_PAUSE_SET: //视频播放状态
                receiveSetPauseOrPlay(7);
                break;

            case COMMAND_SEND_UPNP_PRO_SEEK_SET:// 视频跳转
                receiveSeekToVideo();
                break;

            case COMMAND_SEND_UPNP_PRO_GETVOLUME_GET: //获取电视Volume
                receiveTVSoundInfo(taskSend, taskReceive);
                break;

            case COMMAND_SEND_UPNP_PRO_SETVOLUME_SET: //设置电视Volume
                receiveSoundInfo(taskSend, taskReceive);
                break;

        }
    }


    @Override
    public void recallHandleError(TaskSend taskSend, TaskReceive taskReceive) {
        // Only four command ids react to failure here. All others fail without notifying the UI.
        switch (taskSend.getTaskSendInfo().getTaskTypeID()) {
            case COMMAND_SEND_UPNP_PRO_GET_LIST_GET: //设备搜索
                receiveSearchedDevicList(taskSend, null);
                break;

            case COMMAND_SEND_UPNP_PRO_SEEK_SET:// 视频跳转
                long errCode = taskReceive.getErrorinfo().getErrCode();
                Log.i("video", "进度errCode：" + errCode);
                receiveSeekToVideo();
                break;

            case COMMAND_SEND_UPNP_PRO_GETVOLUME_GET: //获取电视Volume
                receiveSoundInfo(taskSend, taskReceive);
                break;

            case COMMAND_SEND_UPNP_PRO_SYNCT_GET:
                //重新搜索DLNASERVICE后,没有搜索到DLNASERVICE返回回调
                receiveTVReSearchInfo(1);
                break;
        }
    }

    @Override
    public void recallHandleException(TaskSend taskSend, TaskReceive taskReceive) {
        // Exceptions get exactly the same handling as errors.
        recallHandleError(taskSend, taskReceive);
    }


    /**
     * Progress callbacks are ignored.
     */
    @Override
    public void recallHandleProcess(TaskSend taskSend, TaskReceive taskReceive) {
    }


    /**
     * 接收设备列表返回值
     */
    public void receiveSearchedDevicList(TaskSend taskSend, TaskReceive taskReceive) {
        // Because && binds tighter than ||, this reads as "taskReceive is null, or it carries no
        // data". An error callback always takes this branch, since it passes null.
        if (taskReceive != null && taskReceive.getReceiveData() == null
                || taskReceive == null) {


            //如果没有搜索到DeviceServiceInfo的话,重新搜索DLNA服务,再搜索一次
            if (!isSearchTvDevice) {
                // On the first failure, a DLNA re-search is started and the method returns without
                // posting message 1. The re-search result arrives as message 11, and the caller
                // has to request the list again. On the next failure, the flag is cleared and 0 is
                // posted. The flag is not cleared by a successful reply, so after one retry has
                // happened, the next failure posts 0 straight away.
                isSearchTvDevice = true;
                sendSearchTvDevice();
                return;
            } else {
                isSearchTvDevice = false;
                receiveSearchedDeviceCount = 0;
            }

        } else {
            // With three devices, the count is 3 and mDevInfo stays unchanged, so the caller must
            // pick one through setmDevInfo. With zero devices, the count is 0 and mDevInfo also
            // stays unchanged.
            mDevInfoList = (UpnpDeviceInfoList) taskReceive.getReceiveData();
            receiveSearchedDeviceCount = mDevInfoList.getDeviceInfoList().size();
            if (mDevInfoList.getDeviceInfoList().size() == 1) {
                mDevInfo = mDevInfoList.getDeviceInfoList().get(0);
                receiveSearchedDeviceCount = 1;
                Log.i("vedio", "只有一个设备");
            } else {
                receiveSearchedDeviceCount = mDevInfoList.getDeviceInfoList().size();
            }

        }
        // Posts code 1 with the device count through UtilTools.sendCommandHandlerMessage, on both
        // the success path and the second-failure path.
        UtilTools.sendCommandHandlerMessage(mHandler, 1, -1, -1, receiveSearchedDeviceCount);
    }


    //电视音量信息
    public void receiveTVSoundInfo(TaskSend taskSend, TaskReceive taskReceive) {
        // A reply without data posts nothing, so the UI keeps its previous volume.
        if (taskReceive.getReceiveData() != null) {
            mVolumeInfo = (UpnpVolumeInfo) taskReceive.getReceiveData();
            UtilTools.sendCommandHandlerMessage(mHandler, 2, -1, -1, mVolumeInfo.getStrCurrentVolume());
        }
    }


    //当电视断开网络重新搜索后,重新播放视频
    public void receiveTVReSearchInfo(int status) {
        // arg1 tells the handler the outcome of the re-search: 0 when the DLNA search call
        // succeeded, 1 when it failed or threw.
        Message msg = mHandler.obtainMessage(11);
        msg.arg1 = status;
        mHandler.sendMessage(msg);
    }


    //视频播放时间
    public void receiveVideoPlayingTimeInfo(TaskSend taskSend, TaskReceive taskReceive) {
        if (taskReceive.getReceiveData() != null) {
            mGetInfo = (UpnpGetInfo) taskReceive.getReceiveData();
            UtilTools.sendCommandHandlerMessage(mHandler, 3, -1, -1, mGetInfo);
        }
    }


    //视频播放信息
    public void receiveTransportInfo(TaskSend taskSend, TaskReceive taskReceive) {
        if (taskReceive.getReceiveData() != null) {
            mTransportInfo = (UpnpTransportInfo) taskReceive.getReceiveData();
            UtilTools.sendCommandHandlerMessage(mHandler, 4, -1, -1, mTransportInfo);
        }
    }


    //视频播放路径
    public void receiveSetPlayUri() {
        // Only confirms that the URI was accepted. The message carries no data.
        mHandler.sendEmptyMessage(5);
    }


    //视频播放状态
    public void receiveSetPauseOrPlay(int order) {
        // order is used directly as the message code, 6 for play and 7 for pause.
        mHandler.sendEmptyMessage(order);
    }

    private void receiveSeekToVideo() {
        LogSH.writeMsg(this, LogSH.MODE_VIDEO, "快进快退....................");
        // Message 9 carries no result, so the handler must query the position itself if it needs
        // it.
        mHandler.sendEmptyMessage(9);
    }


    //电视音量信息
    public void receiveSoundInfo(TaskSend taskSend, TaskReceive taskReceive) {
        // Posts message 10 without looking at either argument. The error path for a volume query
        // also lands here.
        mHandler.sendEmptyMessage(10);
    }


    //将字符串时间转换为Int
    public final int stringToTarget(String usedTime, String allTime, SeekBar bar) {
        // Maps elapsed and total "H:M:S" strings to a SeekBar position proportional to
        // bar.getMax(). Each string must have at least three colon-separated parts. Example:
        // "00:01:30" and "00:03:00" with max 100 give 90 s and 180 s, so the result is 100 * 90 /
        // 180 = 50.
        int j;
        // An empty elapsed or total string yields progress 0 without parsing.
        if (usedTime.equals("") || allTime.equals("")) {
            j = 0;
            return j;
        }

        String usedParts[] = usedTime.split(":");
        String allParts[] = allTime.split(":");

        String curHour = usedParts[0];
        String curMinute = usedParts[1];
        String curSecond = usedParts[2];
        // Keeps only the first two characters of the seconds, so a fractional part such as
        // "05.000" becomes "05" before parsing.
        if (curSecond.length() > 2) {
            curSecond = curSecond.substring(0, 2);
        }

        int curtime = Integer.valueOf(curHour) * 3600 + Integer.valueOf(curMinute) * 60 + Integer.valueOf(curSecond);

        String allHour = allParts[0];
        String allMinute = allParts[1];
        String allSecond = allParts[2];
        if (allSecond.length() > 2) {
            allSecond = allSecond.substring(0, 2);
        }
        int alltime = Integer.valueOf(allHour) * 3600 + Integer.valueOf(allMinute) * 60 + Integer.valueOf(allSecond);
        // A zero total avoids division by zero and returns 0.
        if (alltime == 0) {
            j = 0;
        } else {
            // Multiplying before dividing keeps precision. The integer division then truncates,
            // for example 100 * 59 / 180 = 32.
            j = bar.getMax() * curtime / alltime;
        }
        return j;
    }


    //时间变成字符串
    public String stringToTarget(int progress, String allTime, SeekBar bar) {
        // Reverse mapping from progress to a time string; bar.getMax() must be nonzero. Example:
        // total "01:00:00" with progress 25 of 100 gives 3600 * 25 / 100 = 900 s, which is
        // returned as "00:15:00".
        String arr[] = allTime.split(":");

        String Hour = arr[0];
        String Minute = arr[1];
        String Second = arr[2];
        if (Second.length() > 2) {
            Second = Second.substring(0, 2);
        }
        int time = Integer.valueOf(Hour) * 3600 + Integer.valueOf(Minute) * 60 + Integer.valueOf(Second);
        int finaltime = time * progress / bar.getMax();

        int curHour = finaltime / 3600;
        int curMinute = (finaltime - curHour * 3600) / 60;
        // Taking the remainder mod 60 equals what is left after hours and minutes. Hours are not
        // capped, so 100 or more hours come out as three digits.
        int curSecond = (finaltime % 60);

        return (TimeFormatToDouble(Integer.toString(curHour)) + ":" + TimeFormatToDouble(Integer.toString(curMinute)) + ":" + TimeFormatToDouble(Integer.toString(curSecond)));
    }


    //如果时间个位数显示为2位
    private String TimeFormatToDouble(String time) {
        // Pads only single-digit values. Longer strings are returned unchanged.
        if (time.length() == 1) {
            time = "0" + time;
        }
        return time;
    }


    /*************************** 参数get/set方法************************************/

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getStrPath() {
        return strPath;
    }

    public void setStrPath(String strPath) {
        this.strPath = strPath;
    }

    public void setStrNextPath(String strNextPath) {
        this.strNextPath = strNextPath;
    }

    public String getStrTarget() {
        return strTarget;
    }

    public void setStrTarget(String strTarget) {
        this.strTarget = strTarget;
    }

    public String getStrDesiredVolume() {
        return strDesiredVolume;
    }

    public void setStrDesiredVolume(String strDesiredVolume) {
        this.strDesiredVolume = strDesiredVolume;
    }

    /**
     * Returns the device that every send method targets.
     */
    public UpnpDeviceInfo getmDevInfo() {
        return mDevInfo;
    }

    /**
     * The way to choose a target when a search returned several devices.
     */
    public void setmDevInfo(UpnpDeviceInfo mDevInfo) {
        this.mDevInfo = mDevInfo;
    }

    public int getReceiveResult() {
        // The count is static, so it is shared by every instance and is overwritten by whichever
        // instance handled the last list reply.
        return receiveSearchedDeviceCount;
    }

    public UpnpDeviceInfoList getmDevInfoList() {
        return mDevInfoList;
    }

    public void setmDevInfoList(UpnpDeviceInfoList mDevInfoList) {
        this.mDevInfoList = mDevInfoList;
    }

}
