/*
 * Downloads one file from the device to local storage and reports the outcome to the delegate.
 * Operate type 2 selects the range download command (2118), and any other value the plain download
 * (2111); progress callbacks for either copy the percentage into the file and the task. After a
 * successful download the save path is registered in the local media database.
 * downloadTaskFinishHandle then either ends the task or, for task type 4, first deletes the remote
 * source, whose reply (2114) gives the final result. Errors become pause, cancel or failure
 * results, chosen from the local flags.
 */
package com.caltavio.transfer.handlemode.filetransferhandle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.transfer.judgeenum.OperateLocalMedia;
import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * @Description:下载任务类，负责下载指令发送（区分普通下载及断点下载）、取消指令发送、进度处理，
 *                    下载完成后更新本地媒体库，移动下载时删除源文件
 */
public class DownloadTaskTransferHandle extends FileCopyTaskTransferHandle implements IRecallHandle {

    /**
     * Command id sent with the download, range download and cancel requests of this class.
     */
    public static final int TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID = 0x006f;

    @Override
    public void startCopyTaskCommand() {
        if (mCurTransferFile.getOperateType() == 2){
            sendDownloadRangeTaskCommand();
        }else{
            sendDownloadTaskCommand();
        }
    }

    @Override
    public void sendCancelTaskCommand() {
        // The cancel names the same task type id that startCopyTaskCommand chose, so the operate
        // type must stay the same between start and cancel.
        int i;
        if (mCurTransferFile.getOperateType() == 2){
            i = 2118;
        }else{
            i = 2111;
        }
        wifiDJniDaoImpl.cancelTask(this,i,TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID);
    }

    public void downloadTaskFinishHandle(int result){
        // Only success (1000) on task type 4 defers completion until the source delete; failures
        // and other task types report at once, so a failed move download keeps its source.
        if (result == 1000 && mCurTransferFile.getTaskType() == 4){
            sendDeleteOriginFileCommand();
        }else{
            delegate.finishCopyTaskCommandHandle(result);
        }
    }

    public void sendDownloadTaskCommand(){
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendDownloadCommand(this,strFilePath,strSavePath,TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID);
    }

    public void sendDownloadRangeTaskCommand(){
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendDownloadRangeCommand(this,strFilePath,strSavePath,TRANSFER_TASK_DOWNLOAD_TASK_COMMANDID);
    }

    public void sendDeleteOriginFileCommand(){
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        wifiDJniDaoImpl.deleteFile(strFilePath,this);
    }

    public void updateMediaLib(String savePath,String saveName) {
        // decodeFile returns null when the file cannot be decoded as an image; the bitmap is
        // inserted under saveName with an empty description, then a media-mounted broadcast is
        // sent for the external storage root.
        Bitmap bitmap = BitmapFactory.decodeFile(savePath);
        MediaStore.Images.Media.insertImage(MyApplication.getInstance().getApplicationContext().getContentResolver(), bitmap,saveName, "");
        MyApplication.getInstance().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
    }

    public void updateLocalMediaLib(String  strSavePath){
        // If the path contains '/mnt/sdcard', the characters up to that prefix's length are
        // replaced by the external storage directory, e.g. '/mnt/sdcard/DCIM/a.jpg' with root
        // '/storage/emulated/0' becomes '/storage/emulated/0/DCIM/a.jpg'; the result passes
        // through getInfoUTF8toStr before OperateLocalMedia gets it.
        String sdCardRoot = "/mnt/sdcard";
        String temp = strSavePath;
        if (strSavePath.contains(sdCardRoot)){
            String strRoot = Environment.getExternalStorageDirectory().toString();
            temp = strRoot + strSavePath.substring(sdCardRoot.length());
        }
        OperateLocalMedia.getInstance().updateMediaSqlite(MyApplication.getInstance().getApplicationContext(),UtilTools.getInfoUTF8toStr(temp));
    }

    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        if (delegate != null) {
            if (tasksend.getTaskSendInfo().getTaskTypeID() == 2111 || tasksend.getTaskSendInfo().getTaskTypeID() == 2118){
                // The save path is rebuilt exactly as in the download commands, so the media
                // update sees the path the file was written to.
                String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
                updateLocalMediaLib(strSavePath);
                downloadTaskFinishHandle(1000);
            }else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114){
                // Reply to the source delete sent for task type 4; its success completes the move
                // download.
                delegate.finishCopyTaskCommandHandle(1000);
            }
        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        if (delegate != null) {
            // The error code is only logged; the result depends on which command failed and on the
            // local flags, not on the code.
            long errorcode = taskreceive.getErrorinfo().getErrCode();
            int errCommind = tasksend.getTaskSendInfo().getTaskTypeID();
            Log.i("downloadError","错误码：" + errorcode + "命令id：" + errCommind);
			switch (errCommind) {
				case 2111:
				case 2118:
					if (mIsPauseTask) {
                        downloadTaskFinishHandle(1003);
					} else if (mIsCancelTask) {
                        downloadTaskFinishHandle(1004);
					} else {
                        downloadTaskFinishHandle(1001);
                    }
					break;
                case 2114:  //删除源文件错误
                    delegate.finishCopyTaskCommandHandle(1002);
                    break;
			}
        }
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        recallHandleError(tasksend, taskreceive);
    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		// Only the two download commands update progress; callbacks for other command ids are
		// ignored.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2111||tasksend.getTaskSendInfo().getTaskTypeID() == 2118) {
			RecallProgressInfo recallProgressInfo = (RecallProgressInfo) taskreceive.getReceiveData();
			mCopyTaskTransferSpeed = recallProgressInfo.getPorgress();
			mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
			setTaskProgress(mCopyTaskTransferSpeed);
            Log.i("downloadProgress","速度：" + mCopyTaskTransferSpeed);

		}
    }

}
