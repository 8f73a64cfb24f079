/*
 * Downloads a file from the registered device into the local open-file folder and shows its
 * progress in a full-screen popup. The constructor inflates the layout and at once runs the folder
 * and storage checks, then sends the download task with this object as the callback. Native
 * callbacks post messages to mHandler, which updates the bar, shows a toast or calls
 * IDownloadFileProgress on the handler's thread. openMenuPopWin must be called separately to show
 * the popup, and closeMenuPopWin hides it.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadFile;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;

/**
 * 下载文件显示进度条
 * <p>
 * 使用 handle机制刷新进度情况和执行打开文件的操作
 *
 */
public class DownloadFileProgressPop implements IRecallHandle {
    /**
     * Message codes handled in mHandler; a failure posts DFW_DOWNLOAD_FIAL before SHOW_ERROR_INFO,
     * so the listener's failure callback is dispatched before the toast.
     */
    private static final int DFW_CHANGE_PB = 0; // modify progressbar
    private static final int DFW_DOWNLOAD_FIAL = 1; // download file fail
    public static final int DFW_DOWNLOAD_SUCCESS = 2; // download file success
    public static final int SHOW_ERROR_INFO = 3;
    /**
     * Passed to the native layer as the command id; the callbacks filter by the task type 2111
     * instead.
     */
    private final int DOWNLOAD_FILE_JNI_TASK_ID = 1001;
    private TextView downloadfile_win_tx_title;
    private TextView downloadfile_win_tx_info;
    private ProgressBar downloadfile_win_pb_progress;
    private ImageButton downloadfile_win_close_bt;
    private PopupWindow mPopupWindow = null;
    private IDownloadFileProgress mIDownloadFileProgress = null;
    private View parent;
    private View popviewlayout;
    /**
     * Local path of the downloaded copy, set before the command is sent so the success message can
     * hand it to the listener.
     */
    private String mOpenFileUri;
    private FileNode mfileNode;

    public String getOpenFileUri() {
        return mOpenFileUri;
    }

    public void setOpenFileUri(String mOpenFileUri) {
        this.mOpenFileUri = mOpenFileUri;
    }

    /**
     * 构造方法
     *
     * @param parent
     * @param iDownloadFileProgress
     */
    public DownloadFileProgressPop(View parent, IDownloadFileProgress iDownloadFileProgress, FileNode fileNode) {
        // Field initializers, including mHandler, run before this body, so the checks in
        // startDownloadFile can already post messages.
        this.parent = parent;
        mIDownloadFileProgress = iDownloadFileProgress;
        mfileNode = fileNode;
        initUI();
        startDownloadFile();
    }

    /**
     * 初始化控件
     */
    private void initUI() {
        // 加载弹出窗口的布局文件
        popviewlayout = View.inflate(parent.getContext(), R.layout.downloadfile_popwindow, null);

        downloadfile_win_tx_title = (TextView) popviewlayout.findViewById(R.id.downloadfile_win_tx_title);
        downloadfile_win_tx_info = (TextView) popviewlayout.findViewById(R.id.downloadfile_win_tx_info);
        downloadfile_win_pb_progress = (ProgressBar) popviewlayout.findViewById(R.id.downloadfile_win_pb_progress);
        downloadfile_win_close_bt = (ImageButton) popviewlayout.findViewById(R.id.close_imgbtn);
        downloadfile_win_close_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenuPopWin();
            }
        });
        downloadfile_win_tx_title.setText(MyApplication.getInstance().getString(R.string.Directory_Efforts_Loading));
        downloadfile_win_tx_info.setText("_" + "/" + "_");
        downloadfile_win_tx_info.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始下载要打开的文件
     */
    private void startDownloadFile() {
        // The && chain stops at the first check that returns false; deleteFileSavePathTmpFile
        // returns true in every case, so it clears the folder and then lets the storage and size
        // checks decide.
        if (deleteFileSavePathTmpFile() && isExistExternalStoragePath() && judgeCapacityIsEnough() && isNeedCreateDir()) {
            // Keeps the text after the last '/', e.g. "/share/docs/a.txt" gives "a.txt"; with no
            // '/' the index is -1 and the whole path is kept.
            int idx = mfileNode.getFileDevPath().lastIndexOf("/");
            String filePath = mfileNode.getFileDevPath().substring(idx + 1, mfileNode.getFileDevPath().length());
            mOpenFileUri = AppPathInfo.getOpenFileSavePath() + UtilTools.getInfoUTF8toStr(filePath);
            sendDownloadCommand(this, mfileNode.getFileDevPath(), mOpenFileUri, DOWNLOAD_FILE_JNI_TASK_ID);
        }
    }

    /*
     * handle接收处理
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case DFW_CHANGE_PB: // change progressbar
                    // obj is the Integer posted by recallHandleProcess.
                    showProgressInfo(msg.obj);
                    break;
                case SHOW_ERROR_INFO:
                    // Shows a fixed open-failed string.
                    MyApplication.getInstance().showToast(R.string.Directory_Open_File_Failed);
                    break;
                case DFW_DOWNLOAD_FIAL: // download file fail
                    mIDownloadFileProgress.downloadFileFailed();
                    break;
                case DFW_DOWNLOAD_SUCCESS:
                    // Passes the local path stored in mOpenFileUri when the download was started.
                    mIDownloadFileProgress.downloadFileSuccess(mOpenFileUri);
                    break;
            }

        }
    };

    /**
     * 显示文字进度信息
     *
     * @param obj
     */
    private void showProgressInfo(Object obj) {
        int pos;
        pos = (Integer) obj;
        downloadfile_win_pb_progress.setProgress(pos);
    }

    /**
     * 打开显示进度的对话框
     */
    public void openMenuPopWin() {
        // 创建一个PopuWidow对象
        mPopupWindow = new PopupWindow(popviewlayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
        mPopupWindow.update();
    }

    /**
     * 关闭显示进度的对话框
     */
    public void closeMenuPopWin() {
        // Setting mPopupWindow to null below makes a second call a no-op.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            while (mPopupWindow.isShowing()) {
            }

            LinearLayout layout = (LinearLayout) popviewlayout.findViewById(R.id.down_document_pop_ll);
            layout.setBackgroundDrawable(null);

            mPopupWindow = null;
            System.gc();
        }
    }

    /**
     * jni接口接收回调处理
     */
    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {

        if ((mHandler == null)) {
            return;
        }
        // 2111 is the task type used in sendDownloadCommand; callbacks for other task types are
        // ignored.
        if ((tasksend.getTaskSendInfo().getTaskTypeID() == 2111)) {//下载回调
            mHandler.sendEmptyMessage(DFW_DOWNLOAD_SUCCESS);
        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        if (mHandler == null) {
            return;
        }
        //判断下载失败回调
        if ((tasksend.getTaskSendInfo().getTaskTypeID() == 2111)) {
            // The error info is attached to the SHOW_ERROR_INFO message.
            RecErrorInfo errorInfo = taskreceive.getErrorinfo();
            mHandler.sendEmptyMessage(DFW_DOWNLOAD_FIAL);
            Message msg = new Message();
            msg.what = SHOW_ERROR_INFO;
            msg.arg1 = -1;
            msg.arg2 = -1;
            msg.obj = errorInfo;
            mHandler.sendMessage(msg);

        }
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
        if (mHandler != null) {
            // Assumes the progress callback carries a RecallProgressInfo; the value is boxed so it
            // can ride in Message.obj.
            RecallProgressInfo recallProgressInfo = (RecallProgressInfo) taskreceive.getReceiveData();
            Integer iReceive = recallProgressInfo.getPorgress();

            Message message = new Message();
            message.what = DFW_CHANGE_PB;
            message.obj = iReceive;
            mHandler.sendMessage(message);
        }
    }

    /**
     * 删除下载文件保存路径下的文件
     */
    private boolean deleteFileSavePathTmpFile() {
        DeleteDownloadDocumentFile deleteFile = new DeleteDownloadDocumentFile();
        // Empties the save folder and recreates it, so only the latest download is kept there.
        deleteFile.fileAllDel(AppPathInfo.getOpenFileSavePath());
        UtilTools.createFolderInSdcard(AppPathInfo.getOpenFileSavePath());
        return true;
    }

    /**
     * 判断sd卡是否存在
     */
    private boolean isExistExternalStoragePath() {
        boolean isExist = true;
        if (mHandler != null) {
            if (UtilTools.getExternalStoragePath() == null) {
                mHandler.sendEmptyMessage(DFW_DOWNLOAD_FIAL);
                Message msg = new Message();
                msg.what = SHOW_ERROR_INFO;
                msg.arg1 = -1;
                msg.arg2 = -1;
                msg.obj = MyApplication.getInstance().getString(R.string.Directory_Error_No_Sdcard);
                mHandler.sendMessage(msg);
                isExist = false;
            }
        }
        return isExist;
    }

    /**
     * 判断sd卡容量是否充足
     */
    public boolean judgeCapacityIsEnough() {
        boolean isEnough = true;
        if (mfileNode != null) {
            // The node size is stored as text; a non-numeric value makes parseLong throw
            // NumberFormatException out of the constructor.
            long desFileSize = Long.parseLong(mfileNode.getFileSize());
            long availableSize = UtilTools.getAvailableStore(AppPathInfo.app_sdcard);
            if (mHandler != null) {
                // Equal sizes pass: 10 bytes free for a 10-byte file counts as enough.
                if (availableSize < desFileSize) {
                    mHandler.sendEmptyMessage(DFW_DOWNLOAD_FIAL);
                    Message msg = new Message();
                    msg.what = SHOW_ERROR_INFO;
                    msg.arg1 = -1;
                    msg.arg2 = -1;
                    msg.obj = MyApplication.getInstance().getString(R.string.Directory_Error_Sdcard_Ins_Memory);
                    mHandler.sendMessage(msg);
                    isEnough = false;
                }
            }
        }
        return isEnough;
    }

    /**
     * 判断新建某某文件夹的操作
     */
    public boolean isNeedCreateDir() {
        try {
            File filefolder = new File(AppPathInfo.getOpenFileSavePath());
            if (!filefolder.exists()) {
                // Locking on the class object serialises folder creation across instances; mkdirs
                // returning false is not treated as a failure, and only an exception returns
                // false.
                synchronized (DownloadFileProgressPop.class) {
                    if (filefolder.mkdirs()) {
                        LogSH.writeMsg(this, LogSH.MODE_FILE_DATA,
                                "Open save file Path ,Folder create success");

                    }
                }
            }
        } catch (Exception e) {
            LogSH.writeMsg(e);
            return false;
        }
        return true;
    }

    /**
     * 发送下载文件命令
     *
     * @param obj
     * @param strFilePath  设备文件路径
     * @param strSavePath  保存文件路径
     * @param cmdID
     */
    public void sendDownloadCommand(Object obj, String strFilePath, String strSavePath, int cmdID) {
        // The request targets the IP and port of the registered device.
        DownloadFile downloadFile = new DownloadFile(
                strFilePath,
                RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
                RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        downloadFile.setSavePath(strSavePath);
        // Sends task type 2111 with obj as the callback receiver, so results arrive in the
        // recallHandle* methods above.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 2111,
                cmdID, downloadFile);
    }


}
