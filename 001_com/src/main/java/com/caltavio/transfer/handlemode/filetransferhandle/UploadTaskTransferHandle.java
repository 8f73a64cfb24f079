/*
 * Uploads one local file to the device and reports the outcome to the delegate. For operate type 2
 * it first asks the device for the stored range (reply 2119), then uploads from that offset with
 * option 2; any other operate type uploads with option 1 from offset 0. Progress from the upload
 * command (2120) is copied into the file and the task. Success ends the task, or for task type 2
 * first deletes the local source. Errors become failure, pause or cancel results.
 */
package com.caltavio.transfer.handlemode.filetransferhandle;

import android.net.Uri;
import android.util.Log;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.recallhandle.RecallProgressInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveUploadFileRangeGet;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;

/**
 * @Description:上传任务类，负责上传指令发送（断点续传时先获取已上传位置）、取消指令发送、进度处理，
 *                    移动上传完成后删除本地源文件
 */
public class UploadTaskTransferHandle extends FileCopyTaskTransferHandle implements IRecallHandle {

    /**
     * Command id shared by the upload request and its cancel.
     */
    public static final int TRANSFER_TASK_UPLOAD_TASK_COMMANDID = 0x00d3;  //上传对应的commandId

    @Override
    public void startCopyTaskCommand() {
        if (mCurTransferFile.getOperateType() == 2){ //断点续传，先获取已上传位置
            sendGetUploadRangeCommand();
        }else {
            sendUploadFileCommand(1,0L);
        }
    }

    @Override
    public void sendCancelTaskCommand() {
        if (mCurTransferFile.getOperateType() == 2){

        }
        // The cancel always names the upload command (2120), whatever the operate type.
        wifiDJniDaoImpl.cancelTask(this,2120,TRANSFER_TASK_UPLOAD_TASK_COMMANDID);
    }

    public void uploadTaskFinishHandle(int isSuccess){
        // Only success on task type 2 goes through the local delete, whose outcome becomes 1000 or
        // 1002.
        if (isSuccess == 1000 && mCurTransferFile.getTaskType() == 2){
            sendDeleteOriginFileCommand();
        }else{
            delegate.finishCopyTaskCommandHandle(isSuccess);
        }
    }

    public void sendUploadFileCommand(int updateOpt,long range){
        String filePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        // Save folder and save name are sent as separate values here, while the range query joins
        // them into one path.
        String savePath = Uri.parse(mCurTransferFile.getSaveFolder()).toString();
        String saveName = Uri.parse(mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendUploadRangeFile(this,filePath,savePath,saveName,range,updateOpt,TRANSFER_TASK_UPLOAD_TASK_COMMANDID);
    }

    public void sendGetUploadRangeCommand(){
        String savePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendUploadFileRangeGet(this,savePath,12);
    }

    public void sendDeleteOriginFileCommand(){
        String sourcePath = mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName();
        // The source path is decoded from URL form and deleted locally, so the result comes back
        // right away instead of from a device reply.
        sourcePath = UtilTools.getUTF8CodeInfoFromURL(sourcePath);
        File sourceFile = new File(sourcePath);
        if ( sourceFile.delete() ) {
            delegate.finishCopyTaskCommandHandle(1000);
        } else {
            delegate.finishCopyTaskCommandHandle(1002);
        }
    }

    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        Log.i("Upload","上传成功");
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2119){
            ReceiveUploadFileRangeGet receiveUploadFileRangeGet = (ReceiveUploadFileRangeGet) taskreceive.getReceiveData();
            // The range reported by the device becomes the offset of the resumed upload, e.g. a
            // reply of 1048576 is sent as range 1048576 with option 2.
            long nRange = receiveUploadFileRangeGet.getTmpRange();
            sendUploadFileCommand(2,nRange);
        }else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2120){
            uploadTaskFinishHandle(1000);
        }
    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        long errorcode = taskreceive.getErrorinfo().getErrCode();
        int errCommind = tasksend.getTaskSendInfo().getTaskTypeID();
        Log.i("Upload","错误码：" + errorcode + "命令id：" + errCommind);
        // A failed range query always reports 1001, whatever the pause and cancel flags are.
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2119){
            uploadTaskFinishHandle(1001);
        }else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2120){
            // Pause is checked before cancel, so with both flags set the result is 1003.
            if (mIsPauseTask) {
                uploadTaskFinishHandle(1003);
            } else if (mIsCancelTask) {
                uploadTaskFinishHandle(1004);
            } else {
                uploadTaskFinishHandle(1001);
            }
        }
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        recallHandleError(tasksend, taskreceive);
    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2120) {
            RecallProgressInfo recallProgressInfo = (RecallProgressInfo) taskreceive.getReceiveData();
            mCopyTaskTransferSpeed = recallProgressInfo.getPorgress();
            mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
            setTaskProgress(mCopyTaskTransferSpeed);
            Log.i("UploadSpeed","速度：" + mCopyTaskTransferSpeed);
        }
    }
}
