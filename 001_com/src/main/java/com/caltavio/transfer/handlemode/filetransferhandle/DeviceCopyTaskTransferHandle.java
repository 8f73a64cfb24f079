/*
 * Runs a device-to-device copy or move on the remote side and tracks its progress by polling.
 * startCopyTaskCommand sends the copy or move command, built from the current transfer file's
 * source and save paths. When recallHandleSuccess sees that command acknowledged (2116 or 2117),
 * it calls acceptCopySpeedForTimer, which sends one progress request three seconds later. Each
 * progress reply then either ends the task through the delegate or records the percentage and asks
 * for the next request, so polling is a chain of replies rather than a repeating timer.
 */
package com.caltavio.transfer.handlemode.filetransferhandle;

import android.net.Uri;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveCopyFileSpeed;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * @Description:设备间复制任务具体执行类，包括局域网的复制粘贴、移动粘贴，负责复制/移动指令发送、取消复制指令发送、进度指令发送，
 *                    并定时请求复制进度
 */
public class DeviceCopyTaskTransferHandle extends FileCopyTaskTransferHandle implements IRecallHandle {

    /**
     * Delay in milliseconds before each progress request; since each reply triggers only one new
     * request, progress refreshes at most about every 3 seconds.
     */
    private final static int REQUEST_COPYSPEED_TIMER = 3000;

    /**
     * Any task type other than 5 or 6 sends nothing, so no reply arrives and polling never starts.
     */
    @Override
    public void startCopyTaskCommand() {
        if (mCurTransferFile.getTaskType() == 5){  //局域网复制粘贴
            sendDeviceCopyFileCommand();
        }else if(mCurTransferFile.getTaskType() == 6){ //局域网移动粘贴
            sendDeviceMoveFileCommand();
        }
    }

    @Override
    public void sendCancelTaskCommand() {
        // Builds the same source and save paths as the copy, move and progress commands, joining
        // folder and name with '/'; both callbacks ignore the reply to the cancel command (2123),
        // so the task ends only through a later progress reply or error.
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendCancelTranslateCommand(this,strFilePath,strSavePath,18);
    }

    /**
     * Each call starts a new one-shot thread that waits once and sends one progress request.
     * Polling continues only because every progress reply calls this again, so it stops on a
     * terminal status or an error.
     */
    public void acceptCopySpeedForTimer() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupt skips this round's request, and with no reply to restart it,
                    // polling stops.
                    Thread.sleep(REQUEST_COPYSPEED_TIMER);
                    sendGetDeviceCopyFileSpeedCommand();
                } catch (InterruptedException e) {
                    LogSH.writeMsg(e);
                }
            }
        });
        thread.start();
    }

    public void sendDeviceCopyFileCommand(){
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendCopyFileCommand(this,strFilePath,strSavePath,10);
    }

    public void sendDeviceMoveFileCommand(){
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendMoveFileCommand(this,strFilePath,strSavePath,15);
    }

    public void sendGetDeviceCopyFileSpeedCommand(){
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        String strSavePath = Uri.parse(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName()).toString();
        wifiDJniDaoImpl.sendCopyFileSpeed(this,strFilePath,strSavePath);
    }

    /**
     * Turns an abort or error into the delegate result: pause flag gives 1003, otherwise cancel
     * flag gives 1004, otherwise 1001; because pause is checked first, a task with both flags set
     * reports as paused.
     */
    private void cancelTranslateFinishHandle(){
        if (mIsPauseTask){
            delegate.finishCopyTaskCommandHandle(1003);
        }else if (mIsCancelTask){
            delegate.finishCopyTaskCommandHandle(1004);
        }else {
            delegate.finishCopyTaskCommandHandle(1001);
        }
    }

    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        // With no delegate, every reply is dropped, including the one that would schedule the next
        // progress request.
        if (delegate != null) {
            if (tasksend.getTaskSendInfo().getTaskTypeID() == 2117||tasksend.getTaskSendInfo().getTaskTypeID() == 2116){
                //复制/移动指令已发送，开始定时请求进度
                acceptCopySpeedForTimer();
            }else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2121){ //请求文件复制速度
                ReceiveCopyFileSpeed receiveCopyFileSpeed = (ReceiveCopyFileSpeed)taskreceive.getReceiveData();
                // Statuses 0 and 1 are final and stop polling; any other status counts as in
                // progress, e.g. status 2 with process 40 stores 40 in the field, the file and the
                // task progress, then queues the next request.
                if (receiveCopyFileSpeed.getStatus() == 0){ //复制中止
                    cancelTranslateFinishHandle();
                }else if (receiveCopyFileSpeed.getStatus() == 1){   //复制文件完成
                    delegate.finishCopyTaskCommandHandle(1000);
                }else { //复制进度更新
                    mCopyTaskTransferSpeed = receiveCopyFileSpeed.getProcess();
                    mCurTransferFile.setProgerss(mCopyTaskTransferSpeed);
                    setTaskProgress(mCopyTaskTransferSpeed);
                    acceptCopySpeedForTimer();
                }
            }else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2123){ //复制取消
            }
        }

    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        // Errors on the copy, move or progress commands end the task, reported as paused,
        // cancelled or failed according to the local flags.
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2117||tasksend.getTaskSendInfo().getTaskTypeID() == 2116||tasksend.getTaskSendInfo().getTaskTypeID() == 2121){
            if (delegate != null) {
                cancelTranslateFinishHandle();
            }
        }else if(tasksend.getTaskSendInfo().getTaskTypeID() == 2123){  //复制取消

        }
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        // Exceptions follow the same path as errors.
        recallHandleError(tasksend,taskreceive);
    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

    }

}
