/*
 * Sends Baidu cloud commands to the registered device through the JNI communication layer and
 * turns each reply into a Message for the Handler given at construction. Each sender builds a
 * request bean for the device IP on port 80 and tags it with a numeric task type. Replies come
 * back through the IRecallHandle callbacks, which dispatch on that same task type. Success replies
 * mostly forward the received bean, with the task type or a named constant as Message.what, while
 * failures map to error constants. A linked link-state reply (2601) and a successful access-token
 * reply (2603) each lead to an account-info request (2604), whose reply fills the two shared lists
 * and posts MSG_AUTH_SUCCESS.
 */
package com.caltavio.viewrelatived.more.baidu;

import android.os.Handler;
import android.os.Message;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAccountInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduAllactInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDLProgInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDeveAccountInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDoneListInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownListInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduLinkState;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduPathInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduPauseInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduStatusInfoList;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduSyncProgInfo;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduTokenInfo;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduAccountInfo;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduDLProg;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduDeveAccountInfo;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduDoneList;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduDownList;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduLinkState;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduPath;
import com.wd.jnibean.sendstruct.sendBaidustruct.GetBaiduSyncProg;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduAccessTokenInfo;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduAllact;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduDoneOperation;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduLogout;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduOperation;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduPause;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaiduSync;
import com.wd.jnibean.sendstruct.sendBaidustruct.SetBaidupcsMultidown;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度 操作命令类
 */
public class OptBaiduCommandLogic implements IRecallHandle {

    /**
     * Receives every UI message. Only the Handler constructor sets it, so an instance built with
     * the no-arg constructor must not receive callbacks that post, because they would reach a null
     * handler.
     */
    private Handler handler = null;

    public final static int SEND_LINKED_DEVICE_INFO = 17;

    public final static int FINISH_SEND_DEVELOPER_ACCOUNT_INFO = 18;

    public static final int SEND_BACKGROUND_ACCESS_TOKEN_INFO = 19;

    public static final int SEND_LOGOUT_INFO = 20;

    public static final int SEND_DROPBOX_SYNC_INFO = 21;

    public static final int SEND_DROPBOX_IS_LINKED = 26;

    public static final int LOGOUT_DROPBOX_ACCOUNT_FAILED = 28;

    public static final int NO_CONNECTED_DEVICE = 29;

    public static final int CLICK_BACK_KEY = 30;

    public static final int GET_BAIDU_INFO_ERROR = 25;

    /**
     * 没有授权
     */
    public static final int MSG_NO_AUTH = 22;

    /**
     * 认证成功
     */
    public static final int MSG_AUTH_SUCCESS = 23;

    public static final int MSG_NET_ERROR = 27;

    /**
     * Compared with errCode when a 2601 request fails. A match also posts a message whose what is
     * this same number.
     */
    public static final long NO_SPACE_DISK = 2015001;

    public static final int SET_BAIDU_SYNC = 24;

    public static final int GET_BAIDU_DEVE_ACCOUNT_INFO_ERROR = 32;

    public static final int SET_BAIDU_ACCESS_TOKEN_ERROR = 33;

    public static final int SET_BAIDU_LOGOUT_ERROR = 34;

    public static final int SET_BAIDU_SYNC_ERROR = 35;

    public static final int GET_BAIDU_LINK_INFO_ERROR = 36;

    public static final int GET_BAIDU_TOKEN_INFO = 37;

    public static final int GET_BAIDU_DEVICE_DOWNLOAD_STATUS = 38;

    public static final int GET_BAIDU_DEVICE_DOWNLOAD_PROGRESS = 39;

    public static final int GET_BAIDU_DEVICE_ERROR = 40;

    public static final String ACCOUNT_PREFS_NAME = "prefs";

    public static final String ACCESS_KEY_NAME = "ACCESS_KEY";

    public static final String ACCESS_SECRET_NAME = "ACCESS_SECRET";

    // 百度云账号信息数据源
    private List<BaiduCloudStorageBean> mWsBaiduCloudStorageSyncBeans = new ArrayList<BaiduCloudStorageBean>();

    // 百度云已用空间信息数据源
    private List<BaiduAccountInfo> mWsBaiduCloudStorageUsedSpaceBeans = new ArrayList<BaiduAccountInfo>();

    // 百度是否关联信息和同步信息
    private BaiduCloudStorageBean wsBaiduCloudStorageBean;

    /**
     * getBaiduIsLinkInfo turns the device's link flag into a string and compares it with this
     * value; only an exact "1" counts as linked.
     */
    public static final String LINKED_DEVICE_ACCOUNT = "1";

    public static final String LOGOUT_DROPBOX_ACCOUNT = "1";

    public static final int SET_BAIDU_MULIT = 48;

    public static final int SET_BAIDU_MULIT_ERROR = 41;

    public static final String BAIDU_TOKEN = "baidu_token";

    /**
     * 用来区分是否多线程下载
     */
    private int multidownStatue;

    /**
     * Use this constructor for any instance that sends commands, since every reply path posts to
     * the handler.
     */
    public OptBaiduCommandLogic(Handler handler) {
        this.handler = handler;
    }

    /**
     * Leaves handler null and only logs.
     */
    public OptBaiduCommandLogic() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "初始化设备百度云逻辑操作类DeviceBaiduyunSendCommedLogic");
    }

    /**
     * Runs when the device answers a request sent by this object. taskTypeID is the number each
     * send method passed, so each branch pairs with one sender. Task types not listed here are
     * ignored on success.
     */
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        int taskTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云命令成功返回, taskTypeID : " + taskTypeID);

        if (taskTypeID == 2604) {
            getBaiduAccountInfo(taskreceive);
        } else if (taskTypeID == 2602) {
            getBaiduDeveAccountInfo(taskreceive);
        } else if (taskTypeID == 2603) {
            // A successful access-token set is followed by an account-info request, which
            // re-checks that a device is connected before sending.
            sendGetBaiduCloudStorageInfo(2604);
        } else if (taskTypeID == 2605) {
            LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "收到注销信息");
            getLogoutAccountInfo(taskreceive);
        } else if (taskTypeID == 2606) {
            getSetSyncInfo(taskreceive);
        } else if (taskTypeID == 2601) {
            // 获得设备的信息,关联信息 ,同步信息
            getBaiduIsLinkInfo(taskreceive);
        } else if (taskTypeID == 2609) {
            // 获得TokenInfo
            getBaiduTokenInfo(taskreceive);
        } else if (taskTypeID == 2608) {
            // 获得设备中下载的状态
            getDownloadBaiduStatus(taskreceive);
        } else if (taskTypeID == 2610) {
            // 获得设备中下载的进度
            getDownloadBaiduProgress(taskreceive);
        }
        // 百度云命令获取文件地址
        else if (taskTypeID == 2607) {
            getBaiduFilePath(taskreceive);
        }
        // 百度云命令获取文件下载列表
        else if (taskTypeID == 2613) {
            getBaiduDownloadList(taskreceive);
        }
        // 百度云全部暂停下载
        else if (taskTypeID == 2614) {
            getBaiduPauseOrStartAllFile(taskreceive);
        }
        // 百度云暂停下载指定文件
        else if (taskTypeID == 2615) {
            getBaiduPauseOrStartSingleFile(taskreceive);
        }
        // 百度云获得下载后文件列表
        else if (taskTypeID == 2616) {
            getBaiduDownloadedList(taskreceive);
        }
        // 获得百度同步进度
        else if (taskTypeID == 2612) {
            getBaiduFileGetSyncProg(taskreceive);
        }
        // 删除下载任务指令
        else if (taskTypeID == 2617) {
            // This reply's payload is not read. The string "0" tells the UI the delete succeeded,
            // while the error path passes the device's error code as a string instead.
            getCommandDeleteDownloadTask("0");
        }
        // 删除下载完成任务
        else if (taskTypeID == 2619) {
            getCommandDelFinishTask("0");
        } else if (taskTypeID == 2621) {
            // 设置是否多线程下载
            getSetMulitInfo(taskreceive);
        }
    }

    /**
     * Maps a failed request to a UI message. The two if-chains run independently, so a task type
     * matched in the first one (2502 or 2505) also reaches the final else of the second and posts
     * GET_BAIDU_DEVICE_ERROR as well.
     */
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        int taskTypeID = tasksend.getTaskSendInfo().getTaskTypeID();
        long errCode = taskreceive.getErrorinfo().getErrCode();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "百度云命令失败返回, taskTypeID : " + taskTypeID + ", errCode : " + errCode);

        if (taskTypeID == 2502) {
            if (errCode == 20007002L) {
                handler.sendEmptyMessage(MSG_NO_AUTH);
            } else if (errCode == 20007000L) {
                handler.sendEmptyMessage(MSG_NET_ERROR);
            }
        } else if (taskTypeID == 2505) {
            if (errCode == 20007001L) {
                handler.sendEmptyMessage(LOGOUT_DROPBOX_ACCOUNT_FAILED);
            }
        }

        // A failed account-info request is reported as missing authorization rather than as a
        // device error.
        if (taskTypeID == 2604) {
            handler.sendEmptyMessage(MSG_NO_AUTH);
        } else if (taskTypeID == 2602) {
            handler.sendEmptyMessage(GET_BAIDU_DEVE_ACCOUNT_INFO_ERROR);
        } else if (taskTypeID == 2603) {
            // 设置AccessToken失败
            handler.sendEmptyMessage(SET_BAIDU_ACCESS_TOKEN_ERROR);

        } else if (taskTypeID == 2605) {
            LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "注销百度云账户失败，重新开始注销");
            handler.sendEmptyMessage(SET_BAIDU_LOGOUT_ERROR);
        } else if (taskTypeID == 2606) {
            handler.sendEmptyMessage(SET_BAIDU_SYNC_ERROR);

        } else if (taskTypeID == 2621) {
            handler.sendEmptyMessage(SET_BAIDU_MULIT_ERROR);
        } else if (taskTypeID == 2608) {
            // 获得设备中下载的状态
            LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获得百度设备失败");
            handler.sendEmptyMessage(GET_BAIDU_DEVICE_ERROR);

        } else if (taskTypeID == 2610) {
            // 获得设备中下载的进度
            handler.sendEmptyMessage(GET_BAIDU_DEVICE_ERROR);

        }
        // 百度云命令获取文件地址
        else if (taskTypeID == 2607) {
            handler.sendEmptyMessage(GET_BAIDU_DEVICE_ERROR);
        } else if (taskTypeID == 2601) {
            // 得到关联命令
            handler.sendEmptyMessage(GET_BAIDU_DEVICE_ERROR);
            // When the code matches, both messages are posted: the general device error first,
            // then one whose what equals NO_SPACE_DISK.
            if (errCode == NO_SPACE_DISK) {
                handler.sendEmptyMessage(2015001);
            }
        } else if (taskTypeID == 2609) {
            // 获得TokenInfo 命令
            handler.sendEmptyMessage(GET_BAIDU_DEVICE_ERROR);
        }
        // 百度云命令获取文件下载列表
        else if (taskTypeID == 2613) {
            // Failures for the list and pause-all commands go to the same methods as success. The
            // UI therefore receives whatever receive data came back, under what 2613 or 2614, and
            // has to handle it in either case.
            getBaiduDownloadList(taskreceive);
        }
        // 百度云全部暂停下载
        else if (taskTypeID == 2614) {
            getBaiduPauseOrStartAllFile(taskreceive);
        }
        // 因为删除后要跟新列表
        else if (taskTypeID == 2617) {
            // The error code becomes a string, so code 5 would post obj "5" with what 2617. The UI
            // tells this apart from the "0" sent on success.
            getCommandDeleteDownloadTask(taskreceive.getErrorinfo().getErrCode() + "");
        }
        // 百度云下载删除已经完成的下载任务(更新界面)
        else if (taskTypeID == 2619) {
            getCommandDelFinishTask(taskreceive.getErrorinfo().getErrCode() + "");
        }

        else {
            // 百度云命令 失败要返回
            handler.sendEmptyMessage(GET_BAIDU_DEVICE_ERROR);
        }
    }

    /**
     * Exceptions are reported exactly like errors, so the same task-type mapping applies.
     */
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        recallHandleError(tasksend, taskreceive);
    }

    /**
     * Progress callbacks also go through the error mapping. For example, an intermediate report
     * for a 2613 request reaches the list method, while one for an unlisted type posts
     * GET_BAIDU_DEVICE_ERROR.
     */
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
        recallHandleError(tasksend, taskreceive);
    }

    /**
     * 发送获得百度信息
     * 
     * @param cmd
     */
    public void sendGetBaiduCloudStorageInfo(int cmd) {
        if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {

            switch (cmd) {
            case 2604:
                sendGetBaiduAccountInfo();
                break;
            case 2601:
                sendGetLinkedInfo();
                break;
            case 2602:
                sendGetBaiduDeveInfo();
                break;
            case 2603:
                sendBaiduAccessTokenInfo();
                break;

            case 2605:
                sendLogoutInfo();
                break;

            case 2606:
                sendSetSyncInfo();
                break;

            case 2610:
                sendGetDownloadBaiduProgress();
                break;

            case 2607:
                sendGetBaiduFilePath();
                break;
            case 2621:
                sendSetMulitInfo();
                break;

            default:
                break;
            }
        } else {
            handler.sendEmptyMessage(NO_CONNECTED_DEVICE);
        }
    }

    /**
     * 获得是否关联过百度云账号(成功返回)
     */
    private void sendGetLinkedInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "发送获取是否关联的信息.");
        // The reply goes to getBaiduIsLinkInfo, which stores the sync flag and, if the account is
        // linked, follows up with a 2604 request.
        GetBaiduLinkState getLinkState = new GetBaiduLinkState(getIP(), getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2601, 1, getLinkState);
    }

    /**
     * 获得百度云信息方法(成功返回)
     */
    private void sendGetBaiduAccountInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "发送获取已经关联的设备信息.");
        // The reply rebuilds the account lists in getBaiduAccountInfo. A failure is reported as
        // MSG_NO_AUTH.
        GetBaiduAccountInfo getBaiduUserInfo = new GetBaiduAccountInfo(getIP(), getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2604, 1, getBaiduUserInfo);
    }

    /**
     * 获得开发者信息(成功返回)
     */
    private void sendGetBaiduDeveInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "发送获取开发者信息.");
        // A successful reply is forwarded as FINISH_SEND_DEVELOPER_ACCOUNT_INFO; a failure posts
        // GET_BAIDU_DEVE_ACCOUNT_INFO_ERROR.
        GetBaiduDeveAccountInfo getDeveAccountInfo = new GetBaiduDeveAccountInfo(getIP(), getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2602, 1, getDeveAccountInfo);
    }

    /**
     * 设置是否多线程
     */
    private void sendSetMulitInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "多线程开关.");
        SetBaidupcsMultidown setMultidown = new SetBaidupcsMultidown(getIP(), getPort());
        // 按相反的发
        multidownStatue = ProcessBaiduAuth.getInstance().getMulit();
        int needSet = multidownStatue == 1 ? 0 : 1;
        setMultidown.setOn(needSet);
        // Success posts SET_BAIDU_MULIT with the recall type; failure posts SET_BAIDU_MULIT_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2621, 1, setMultidown);
    }

    /**
     * 发送设置AccessToken信息(成功返回)
     */
    private void sendBaiduAccessTokenInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "发送设置accessTakon 信息.");
        // With no access token, nothing is sent and no callback arrives, so the caller gets no
        // message at all.
        if (ProcessBaiduAuth.access_token != null) {
            // This request is built from the IP only, unlike the others, which also take the port.
            SetBaiduAccessTokenInfo setAccessTokenInfo = new SetBaiduAccessTokenInfo(getIP());
            // Each token field passes through UtilTools.urlEncodeIncludingSlash before it is set
            // on the request.
            setAccessTokenInfo.setAccessToken(UtilTools.urlEncodeIncludingSlash(ProcessBaiduAuth.access_token));
            setAccessTokenInfo.setExpiresIn(UtilTools.urlEncodeIncludingSlash(ProcessBaiduAuth.expires_in));
            setAccessTokenInfo.setRefreshToken(UtilTools.urlEncodeIncludingSlash(ProcessBaiduAuth.refresh_token));
            setAccessTokenInfo.setScope(UtilTools.urlEncodeIncludingSlash(ProcessBaiduAuth.scope));
            setAccessTokenInfo.setSessionKey(UtilTools.urlEncodeIncludingSlash(ProcessBaiduAuth.session_key));
            setAccessTokenInfo.setSessionSecret(UtilTools.urlEncodeIncludingSlash(ProcessBaiduAuth.session_secret));

            DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                    2603, 1, setAccessTokenInfo);
        }
    }

    /**
     * 发送设置注销百度云账户信息(成功返回。)
     */
    private void sendLogoutInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "发送注销账户.");
        SetBaiduLogout setLogoutInfo = new SetBaiduLogout(getIP(), getPort());
        // Success posts SEND_LOGOUT_INFO with the recall type; failure posts
        // SET_BAIDU_LOGOUT_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2605, 1, setLogoutInfo);
    }

    /**
     * 同步账户
     */
    private void sendSetSyncInfo() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "同步账户.");
        SetBaiduSync setSyncInfo = new SetBaiduSync(getIP(), getPort());
        // Success posts SEND_DROPBOX_SYNC_INFO with the recall type; failure posts
        // SET_BAIDU_SYNC_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2606, 1,
                setSyncInfo);
    }

    /**
     * 获取百度云到设备的下载进度
     */
    private void sendGetDownloadBaiduProgress() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取百度云到设备的下载进度.");
        GetBaiduDLProg getDownloadProgress = new GetBaiduDLProg(getIP(), getPort());
        // The reply is posted with what 2610; a failure posts GET_BAIDU_DEVICE_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2610, 1, getDownloadProgress);
    }

    /**
     * 获取正在下载文件的路径
     */
    public void sendGetBaiduFilePath() {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取百度云文件的路径.");
        GetBaiduPath getBaiduPath = new GetBaiduPath(getIP(), getPort());
        // The reply is posted with what 2607; a failure posts GET_BAIDU_DEVICE_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2607, 1, getBaiduPath);
    }

    /**
     * 指令获得下载列表
     */
    public void sendCommandGetBaiduDownloadList() {
        GetBaiduDownList request = new GetBaiduDownList(getIP(), getPort());
        // Asks for a window of 49 entries starting at position 1. This method never requests
        // entries beyond that window.
        request.setStartPos(1);
        request.setCount(49);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2613, 1, request);
    }

    /**
     * 发送命令可以让设备全部开始下载也可以全部暂停下载
     */
    public void sendCommandPauseOrStartAllFile(String act) {
        SetBaiduAllact request = new SetBaiduAllact(getIP(), getPort());
        // act is passed through unchanged. The reply comes back as what 2614 on both success and
        // failure.
        request.setAct(act);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2614, 1, request);
    }

    /**
     * 命令可以让设备中某一文件下载暂停也可以让某一文件重新开始下载
     */
    public void sendCommandPauseOrStartSingleFile(String act, String fileName) {
        SetBaiduPause request = new SetBaiduPause(getIP(), getPort());
        request.setAct(act);
        // The reply comes back as what 2615 on success; a failure falls through to
        // GET_BAIDU_DEVICE_ERROR.
        request.setFilename(fileName);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2615, 1, request);
    }

    /**
     * 获得下载后的文件列表
     */
    public void sendCommandGetFinishFileList() {
        GetBaiduDoneList request = new GetBaiduDoneList(getIP(), getPort());
        // The reply comes back as what 2616 on success; a failure posts GET_BAIDU_DEVICE_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2616, 1, request);

    }

    /**
     * 获取设备对百度云数据的同步进度(成功返回)
     */
    public void sendCommandGetSyncProg() {
        GetBaiduSyncProg request = new GetBaiduSyncProg(getIP(), getPort());
        // The reply comes back as what 2612 on success; a failure posts GET_BAIDU_DEVICE_ERROR.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2612, 1, request);
    }

    /**
     * 删除下载任务指令(成功返回)
     */
    public void sendCommandDeleteDownloadTask(List<String> path) {
        // Reads the device IP directly and fixes port 80, the same values getIP and getPort give.
        // An empty list sends a delete that names no files.
        SetBaiduOperation request = new SetBaiduOperation("delete",
                RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), 80);
        for (String tPath : path) {
            request.addFilename(tPath);
        }
        // Sent with 0 where most senders pass 1. The reply posts what 2617 with "0" or the error
        // code as obj.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2617, 0, request);
    }

    /**
     * 删除下载完成任务
     */
    public void sendCommandDeleteFinishTask(List<String> paths, boolean isDelOrigalFile) {
        SetBaiduDoneOperation request = new SetBaiduDoneOperation(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
                .getDeviceIP(), 80);
        for (String tPath : paths) {
            request.addFilename(tPath);
        }
        // isDelOrigalFile true sets action 1; false sets 0.
        if (isDelOrigalFile) {
            request.setAction(1);
        } else {
            request.setAction(0);
        }
        // The reply posts what 2619 with "0" on success or the error code as a string on failure.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2619, 0,
                request);
    }

    /**
     * 获得设备下载的列表
     * 
     * @param taskreceive
     */
    private void getBaiduDownloadList(TaskReceive taskreceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取设备返回的下载列表");
        BaiduDownListInfo reply = (BaiduDownListInfo) taskreceive.getReceiveData();
        // Message.what reuses the task type 2613, so the UI switches on the same number that was
        // used to send.
        Message msg = handler.obtainMessage(2613, reply);
        handler.sendMessage(msg);
    }

    /**
     * 获得设备暂停和下载全部开始，全部暂停下载
     * 
     * @param taskReceive
     */
    private void getBaiduPauseOrStartAllFile(TaskReceive taskReceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "全部开始，全部暂停下载");
        BaiduAllactInfo reply = (BaiduAllactInfo) taskReceive.getReceiveData();
        // Also called from the error path, so what 2614 can carry either a success or a failure
        // payload.
        Message msg = handler.obtainMessage(2614, reply);
        handler.sendMessage(msg);
    }

    /**
     * 暂停下载一个文件或者开始下载一个文件
     * 
     * @param taskReceive
     */
    private void getBaiduPauseOrStartSingleFile(TaskReceive taskReceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "暂停或开始下载一个文件");
        BaiduPauseInfo reply = (BaiduPauseInfo) taskReceive.getReceiveData();
        // what reuses task type 2615, and the reply bean becomes obj.
        Message msg = handler.obtainMessage(2615, reply);
        handler.sendMessage(msg);
    }

    /**
     * 已经下载成功的文件列表方法(成功返回)
     * 
     * @param taskReceive
     */
    private void getBaiduDownloadedList(TaskReceive taskReceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "后台返回已经下载成功文件列表");
        BaiduDoneListInfo reply = (BaiduDoneListInfo) taskReceive.getReceiveData();
        // what reuses task type 2616, and the reply bean becomes obj.
        Message msg = handler.obtainMessage(2616, reply);
        handler.sendMessage(msg);
    }

    /**
     * 得到百度同步进度(成功返回)
     */
    public void getBaiduFileGetSyncProg(TaskReceive taskReceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "后台返回同步进度(当前上传下载的进度)");
        BaiduSyncProgInfo reply = (BaiduSyncProgInfo) taskReceive.getReceiveData();
        // what reuses task type 2612, and the reply bean becomes obj.
        Message msg = handler.obtainMessage(2612, reply);
        handler.sendMessage(msg);
    }

    /**
     * Shared by the success path, which passes "0", and the error path, which passes the error
     * code as a string.
     */
    public void getCommandDeleteDownloadTask(String error) {
        Message msg = handler.obtainMessage(2617);
        msg.obj = error;
        handler.sendMessage(msg);
    }

    /**
     * Same pattern as getCommandDeleteDownloadTask, but for what 2619: "0" on success, the error
     * code otherwise.
     */
    public void getCommandDelFinishTask(String error) {
        Message msg = handler.obtainMessage(2619);
        msg.obj = error;
        handler.sendMessage(msg);
    }

    /**
     * 获得百度云账号信息成功返回,将相应的数据加到集合中
     * 
     * @param taskreceive
     */
    private void getBaiduAccountInfo(TaskReceive taskreceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取信息并添加到集合中.");
        BaiduAccountInfo reply = (BaiduAccountInfo) taskreceive.getReceiveData();
        // Each reply replaces the list contents, so afterwards each list holds exactly one entry:
        // the shared bean in the first and the raw reply in the second.
        mWsBaiduCloudStorageSyncBeans.clear();
        mWsBaiduCloudStorageUsedSpaceBeans.clear();
        // The bean may already exist from a link-state reply that set its sync flag. Reusing it
        // keeps that flag next to the new account info.
        if (wsBaiduCloudStorageBean == null) {
            wsBaiduCloudStorageBean = new BaiduCloudStorageBean();
        }
        wsBaiduCloudStorageBean.setBaiduAccountInfo(reply);
        mWsBaiduCloudStorageSyncBeans.add(wsBaiduCloudStorageBean);
        // 已用空间
        mWsBaiduCloudStorageUsedSpaceBeans.add(reply);
        // Posted only after both lists are filled, so the UI can read them through the getters
        // when it handles this message.
        handler.sendEmptyMessage(MSG_AUTH_SUCCESS);
    }

    /**
     * 得到开发者信息(成功返回)
     * 
     * @param taskreceive
     */
    private void getBaiduDeveAccountInfo(TaskReceive taskreceive) {
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "得到开发者信息.");
        BaiduDeveAccountInfo reply = (BaiduDeveAccountInfo) taskreceive.getReceiveData();
        // The developer-account bean is forwarded as obj without being read here.
        Message msg = handler.obtainMessage(FINISH_SEND_DEVELOPER_ACCOUNT_INFO, reply);
        handler.sendMessage(msg);
    }

    /**
     * 得到设备注销信息(成功返回)
     * 
     * @param taskreceive
     */
    private void getLogoutAccountInfo(TaskReceive taskreceive) {
        // Only the recall type is forwarded, boxed as an Integer in obj; the receive data is not
        // read.
        int rec = taskreceive.getRecallType();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "注销账户 rec : " + rec);
        Message msg = handler.obtainMessage(SEND_LOGOUT_INFO, rec);
        handler.sendMessage(msg);
    }

    /**
     * 得到设备同步信息(成功返回)
     * 
     * @param taskreceive
     */
    private void getSetSyncInfo(TaskReceive taskreceive) {
        // As with logout, only the recall type is forwarded, boxed as an Integer in obj.
        int rec = taskreceive.getRecallType();

        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设置同步 rec : " + rec);
        Message msg = handler.obtainMessage(SEND_DROPBOX_SYNC_INFO, rec);
        handler.sendMessage(msg);
    }

    /**
     * 设置多线程
     * 
     * @param taskreceive
     */
    private void getSetMulitInfo(TaskReceive taskreceive) {
        // Only the recall type is forwarded, boxed in obj, under SET_BAIDU_MULIT.
        int rec = taskreceive.getRecallType();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "设置多线程 rec : " + rec);
        Message msg = handler.obtainMessage(SET_BAIDU_MULIT, rec);
        handler.sendMessage(msg);
    }

    /**
     * 处理是否关联的返回信息,已关联则继续获取账号信息
     */
    private void getBaiduIsLinkInfo(TaskReceive taskreceive) {
        // The bean is created here if no account-info reply has created it yet, so both reply
        // paths share one instance.
        BaiduLinkState reply = (BaiduLinkState) taskreceive.getReceiveData();
        if (wsBaiduCloudStorageBean == null) {
            wsBaiduCloudStorageBean = new BaiduCloudStorageBean();
        }
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取是否关联 Sync : " + reply.getSync());
        // The sync flag is stored even when the account is not linked, so the bean already holds
        // it when the next account-info reply arrives.
        wsBaiduCloudStorageBean.setSync(reply.getSync() + "");

        // getLink() is concatenated into a string and compared with LINKED_DEVICE_ACCOUNT. A link
        // value of 1 continues with an account-info request; any other value, for example 0, posts
        // MSG_NO_AUTH.
        if (!(reply.getLink() + "").equals(LINKED_DEVICE_ACCOUNT)) {
            handler.sendEmptyMessage(MSG_NO_AUTH);
            LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取关联Sync_直接获取");
        } else {
            // This passes through the device-status check again, so if the device has disconnected
            // by now, NO_CONNECTED_DEVICE is posted instead.
            sendGetBaiduCloudStorageInfo(2604);
            LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取关联Sync_关联成功直接获取");
        }
    }

    /**
     * 返回的 Token信息
     * 
     * @param taskreceive
     */
    public void getBaiduTokenInfo(TaskReceive taskreceive) {
        // The 2609 reply reaches the UI under GET_BAIDU_TOKEN_INFO rather than under its task-type
        // number.
        BaiduTokenInfo reply = (BaiduTokenInfo) taskreceive.getReceiveData();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取百度的TokenInfo");
        Message msg = new Message();
        msg.what = GET_BAIDU_TOKEN_INFO;
        msg.obj = reply;
        handler.sendMessage(msg);

    }

    /**
     * 返回的 百度当前上传下载的进度
     * 
     * @param taskreceive
     */
    private void getDownloadBaiduProgress(TaskReceive taskreceive) {
        // Posted with what 2610, the same number as the task type that requested it.
        BaiduDLProgInfo reply = (BaiduDLProgInfo) taskreceive.getReceiveData();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取百度云的下载进度 : " + reply.getPath());
        Message msg = new Message();
        msg.what = 2610;
        msg.obj = reply;
        handler.sendMessage(msg);
    }

    /**
     * 返回的百度下载的状态并发送信息通知界面更新
     * 
     * @param taskreceive
     */
    private void getDownloadBaiduStatus(TaskReceive taskreceive) {
        // Posted with what 2608, the same number as the task type; the log line prints the status
        // list first.
        BaiduStatusInfoList reply = (BaiduStatusInfoList) taskreceive.getReceiveData();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取百度云的下载状态 getDownloadBaiduStatus  : " + reply.getStatusList());
        Message msg = new Message();
        msg.what = 2608;
        msg.obj = reply;
        handler.sendMessage(msg);

    }

    /**
     * 返回的 百度当前上传下载的文件路径
     * 
     * @param taskreceive
     */
    private void getBaiduFilePath(TaskReceive taskreceive) {
        // Posted with what 2607, the same number as the task type that requested it.
        BaiduPathInfo reply = (BaiduPathInfo) taskreceive.getReceiveData();
        LogSH.writeMsg(this, LogSH.MODE_BAIDU_YUN, "获取百度云的正在下载的文件路径 : " + reply.getPath());
        Message msg = new Message();
        msg.what = 2607;
        msg.obj = reply;
        handler.sendMessage(msg);
    }

    /**
     * 获取百度云的帐号信息集合
     * 
     * @return
     */
    public List<BaiduCloudStorageBean> getWsBaiduCloudStorageSyncBeans() {
        // Returns the live list, not a copy, so its contents change on the next account-info
        // reply.
        return mWsBaiduCloudStorageSyncBeans;
    }

    /**
     * 设置百度云的帐号信息集合
     */
    public void setWsChooseBeans(List<BaiduCloudStorageBean> mWsBaiduChooseBeans) {
        // Replaces the list reference. A later account-info reply clears and refills whatever list
        // was set here.
        this.mWsBaiduCloudStorageSyncBeans = mWsBaiduChooseBeans;
    }

    /**
     * 获取百度云的已用空间集合
     * 
     * @return
     */
    public List<BaiduAccountInfo> getWsBaiduCloudStorageUsedSpaceBeans() {
        // Returns the live list; it is cleared and refilled with one reply on each account-info
        // success.
        return mWsBaiduCloudStorageUsedSpaceBeans;
    }

    /**
     * 设置百度云的已用空间集合
     */
    public void setWsBaiduCloudStorageUsedSpaceBeans(List<BaiduAccountInfo> mWsChooseBeans) {
        // Replaces the list reference, so the next account-info reply clears and refills the list
        // passed in.
        this.mWsBaiduCloudStorageUsedSpaceBeans = mWsChooseBeans;
    }

    private String getIP() {
        // Reads the registered device's IP on each call, so every request goes to whichever device
        // is registered at the moment it is sent.
        return RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
    }

    private int getPort() {
        // The port is fixed at 80 for each request that takes one.
        return 80;
    }

}
