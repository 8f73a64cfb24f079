/*
 * Runs a folder transfer as a queue of child tasks. A subclass's startCopyTaskCommand creates the
 * destination folder. On success the source folder is listed, each entry becomes a pending child,
 * and children start one at a time with a handle chosen by task type; subfolders get another
 * folder handle, which repeats the process. Each child reports back through
 * finishCopyTaskCommandHandle, which removes it and starts the next child on a new thread. Folder
 * progress combines the number of finished children with the running child's broadcast progress,
 * and each finish path here unregisters the speed receiver before reporting to the delegate.
 */
package com.caltavio.transfer.handlemode.foldertransferhandle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.handlemode.CopyTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.DeviceCopyTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.DownloadTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.LocalCopyTaskTransferHandle;
import com.caltavio.transfer.handlemode.filetransferhandle.UploadTaskTransferHandle;
import com.caltavio.transfer.iface.ICopyTaskTransferDelegate;
import com.caltavio.transfer.judgeenum.JudgeType;

import java.util.ArrayList;
import java.util.List;

public class FolderCopyTaskTransferHandle extends CopyTaskTransferHandle implements ICopyTaskTransferDelegate{   
    protected long mFolderSize = 0;
    /**
     * Holds the number of children right after listing. The list shrinks as children finish, so
     * this value minus the list size is the number done.
     */
    protected int mAllTaskCount = 0;
    /**
     * Children in listing order. Status 1 is pending, 3 is started and 5 is done; done children
     * are removed from the list.
     */
    protected ArrayList<CopyTaskInfoBean> mChildCoppingTaskArray;
    protected CopyTaskInfoBean mCurChildTransferFile;
    /**
     * The handle of the child now running. Cancel is forwarded only to it.
     */
    protected CopyTaskTransferHandle mCurChildTransferHandle;
    /**
     *  Recieve speed Boadcast Receiver
     */
    protected TransferSpeedReceiver mTransSpeedReceiver;
    /**
     * Every instance registers a receiver; it is unregistered when the folder task finishes.
     */
    public FolderCopyTaskTransferHandle(){
        //register Speed notification
        registerBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
    }
    
    /**
     * The null check in unRegisterBoadcastReceiverHandle turns this into a no-op when a finish
     * path has already unregistered the receiver.
     */
    protected void finalize() throws Throwable {
        //unregister speed notification
        unRegisterBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
        super.finalize();
    }
    
    /*Handle Transfer Speed*/
    private void registerBoadcastReceiverHandle(Context context){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CopyTaskFolderSpeedNotification");
        //create notification
        mTransSpeedReceiver = new TransferSpeedReceiver();
        context.registerReceiver(mTransSpeedReceiver, intentFilter);
    }
    private void unRegisterBoadcastReceiverHandle(Context context){
        if (mTransSpeedReceiver != null){
            context.unregisterReceiver(mTransSpeedReceiver);
            mTransSpeedReceiver = null;
        }
    }
    public class TransferSpeedReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("CopyTaskFolderSpeedNotification")){
                // The task ID and the source path together select the child in
                // getTaskInfoFromTaskID.
                int taskID = intent.getIntExtra("BroadcastDefaultParam1Key", 0);
                String filePath = intent.getStringExtra("BroadcastDefaultStringKey");
                FolderCopyTaskTransferHandle.this.handlerTransSpeedNotify(taskID,filePath);
            }
        }
    }
    private void handlerTransSpeedNotify(int taskID,String filePath){
        // Uses the same lock as beginCopyTaskHandle and copyChildTaskSuccessHandle, so those
        // methods cannot pick or remove a child during the lookup and progress update.
        synchronized (this) {
            CopyTaskInfoBean copyTask = getTaskInfoFromTaskID(taskID, filePath);
            if (copyTask != null){
                calculateFolderChildFileSpeed(copyTask);
                setTaskProgress(mCopyTaskTransferSpeed);
            }
        }
    }
    /**
     * Returns the first child whose task ID and folder/name path both match. Returns null when the
     * list is not set yet or nothing matches, and the notification is then ignored.
     */
    private CopyTaskInfoBean getTaskInfoFromTaskID(int taskID, String filePath){
        CopyTaskInfoBean copyTask = null;
        if (mChildCoppingTaskArray != null){
            for (int i=0; i<mChildCoppingTaskArray.size(); i++){
                CopyTaskInfoBean taskInfo = mChildCoppingTaskArray.get(i);
                String path = taskInfo.getFileFolder() + "/" + taskInfo.getFileName();
                if (taskID == taskInfo.getTaskID() && filePath.equals(path)){
                    copyTask = mChildCoppingTaskArray.get(i);
                    break;
                }
            }
        }
        return copyTask;
    }
    private void calculateFolderChildFileSpeed(CopyTaskInfoBean copyTask){
        if (mAllTaskCount == 0 || copyTask == null)
            return;
        //文件夹进度:(完成文件占比+当前文件进度)*百分比100
        int nSize = mChildCoppingTaskArray.size();
        // Example: 4 children with 3 left and the current one at 60 gives 15 for the current child
        // plus (4-3)*100/4 = 25 for finished ones, so 40. Integer division rounds each part down.
        if (nSize <= mAllTaskCount){
            float taskPercentage =  1.0f/mAllTaskCount;
            
            int singleTaskSpeed = (int)(copyTask.getProgerss()*taskPercentage);
            int finishTaskSpeed = (mAllTaskCount - nSize)*100/mAllTaskCount;
            
            mCopyTaskTransferSpeed = finishTaskSpeed + singleTaskSpeed;
        }
    }
    
    /*Begin Transfer*/
    public void beginTransferFileHandleProcess(){
        // A finished task has unregistered its receiver, so a restart registers a new one before
        // resetting the queue.
        if (mTransSpeedReceiver == null){
            registerBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
        }
        initValue();
        // Subclasses override this to create the destination folder, which starts the chain.
        startCopyTaskCommand();
    }
    
    public void initValue(){
        mCurChildTransferFile = null;
        mChildCoppingTaskArray = new ArrayList<CopyTaskInfoBean>();
    }
    
    public void startCopyTaskCommand(){
        //需要根据不同类型的操作模式进行不同的处理
    }
    //MARK: ICopyTaskTransferDelegate 
    public void sendCancelTaskCommand() {
        //通知当前正在拷贝的文件 禁止接受数据
        if (mCurChildTransferHandle != null){
            // Only the running child is cancelled. Pending children keep status 1 and are not
            // started unless a success report arrives.
            mCurChildTransferHandle.sendCancelTaskCommand();
        }
    }
    
    /**
     * 文件夹拷贝所需要的基本函数
     * 1.创建文件夹
     * 2.接受文件目录 接受目录结构 保存 taskInfo
     * 3.拷贝子文件(根据文件类型进行拷贝)
     * 4.拷贝完成
     */
    //Step 1:Create Folder
    public void createFolder(){
        //not to do,has it's sub child class to do
    }
    // 创建文件夹成功
    public void createFolderSuccessHandle(){
        // Lists the source folder, not the destination. Subclasses list it either on the device or
        // on local storage.
        acceptFileNodeListForFolderPath(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName());
    }
    // 创建文件夹失败
    public void createFolderFauilHandle(){
        unRegisterBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
        // Reports 1001 to the parent delegate, which ends this folder task with no children
        // copied.
        delegate.finishCopyTaskCommandHandle(1001);
    }

    
    //Step 2:Accept File Node List
    public void acceptFileNodeListForFolderPath(String folderPath){
        //not to do,has it's sub child class to do
    }
    public void sendDeleteOriginFileCommand(){
        //not to do,has it's sub child class to do
    }
    public void sendDeleteOriginFileFinishHandle(int status){
        unRegisterBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
        delegate.finishCopyTaskCommandHandle(status);
    }
    
    //Step 3:Save TransferFile
    public void saveChildTransferTaskInfo(List<FileNode> childFileArray){
        //要做的有 size 操作者 操作类型 开始拷贝，添加到各自的数组中去,开始拷贝文件
        for (FileNode fileInfo : childFileArray) {
            // Each child keeps the parent's task type, so a subfolder is copied in the same
            // direction, and it is saved under this folder's destination with its own name. Status
            // 1 marks it pending.
            CopyTaskInfoBean copyTask = new CopyTaskInfoBean();
            copyTask.setUserID(mCurTransferFile.getUserID());
            copyTask.setOperateType(1);
            copyTask.setFileFolder(UtilTools.getFilePath(fileInfo.getFileDevPath()));
            copyTask.setFileName(fileInfo.getFileName());
            copyTask.setSaveFolder(mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName());
            copyTask.setSaveName(fileInfo.getFileName());
            copyTask.setFileSize(fileInfo.getFileSize());
            copyTask.setStatus(1);
            copyTask.setTaskType(mCurTransferFile.getTaskType());
            copyTask.setFolder(fileInfo.getFileTypeMarked() == 1);
            mChildCoppingTaskArray.add(copyTask);
            // Set after every add, so it equals the list size once listing ends. An empty listing
            // leaves the previous value.
            mAllTaskCount = mChildCoppingTaskArray.size();
        }
    }
    
    //Step 4:Follow All File Transfer Single
    //4.1 begin copy task
    public void beginThreadToHandleChildCopyTaskCommand(){
        // The calling thread, often a child's callback, returns without waiting for the next child
        // to start.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                beginCopyTaskHandle();
            }
        });
        thread.start();
    }
    
    //4.2 accept next task handle
    public void beginCopyTaskHandle(){
        synchronized (this) {
            // When no child is pending, the folder is done. An empty folder finishes at once.
            if (acceptNextCopyTaskFileCommand()){
                this.beginCopyTaskCommmandHandle();
            }
            else{
                //note folder has no file handle
                this.folderTaskFinishHandle();
            }
        }
    }
    //4.2.1 begina next task file transfer
    public boolean acceptNextCopyTaskFileCommand(){
        mCurChildTransferFile = null;
        boolean hasFound = false;
        for (CopyTaskInfoBean fileInfo : mChildCoppingTaskArray) {
            // Started children are set to 3 and successful ones are removed, so each pending child
            // is picked only once.
            if (fileInfo.getStatus() == 1){
                mCurChildTransferFile = fileInfo;
                hasFound = true;
                break;
            }
        }
        return hasFound;
    }
    
    //begin task file transfer
    public void beginCopyTaskCommmandHandle(){
        // Task types come in pairs: 7/8 local copy, 5/6 device copy, 3/4 download and 1/2 upload.
        // Only download and upload folders get a folder handle; for the other types folders and
        // files use the same handle class.
        if (mCurChildTransferFile.isFolder()) {
            if (mCurChildTransferFile.getTaskType() == 7
                    || mCurChildTransferFile.getTaskType() == 8) {
                mCurChildTransferHandle = new LocalCopyTaskTransferHandle();
            } else if (mCurChildTransferFile.getTaskType() == 5
                    || mCurChildTransferFile.getTaskType() == 6) {
                mCurChildTransferHandle = new DeviceCopyTaskTransferHandle();
            } else if (mCurChildTransferFile.getTaskType() == 3
                    || mCurChildTransferFile.getTaskType() == 4) {
                mCurChildTransferHandle = new DownLoadFolderTaskTransferHandle();
            } else if (mCurChildTransferFile.getTaskType() == 1
                    || mCurChildTransferFile.getTaskType() == 2) {
                mCurChildTransferHandle = new UploadFolderTaskTransferHandle();
            } 
        }
        else{ // file
            if (mCurChildTransferFile.getTaskType() == 7
                    || mCurChildTransferFile.getTaskType() == 8) {
                mCurChildTransferHandle = new LocalCopyTaskTransferHandle();
            } else if (mCurChildTransferFile.getTaskType() == 5
                    || mCurChildTransferFile.getTaskType() == 6) {
                mCurChildTransferHandle = new DeviceCopyTaskTransferHandle();
            } else if (mCurChildTransferFile.getTaskType() == 3
                    || mCurChildTransferFile.getTaskType() == 4) {
                mCurChildTransferHandle = new DownloadTaskTransferHandle();
            } else if (mCurChildTransferFile.getTaskType() == 1
                    || mCurChildTransferFile.getTaskType() == 2) {
                mCurChildTransferHandle = new UploadTaskTransferHandle();
            }
        }
        // Marked as started before the transfer begins. This handle is passed in as delegate, so
        // the child reports back here.
        mCurChildTransferFile.setStatus(3);
        mCurChildTransferHandle.beginThreadToTransferFile(mCurChildTransferFile , this);
    }
    
    //4.3 all task is finish
    public void folderTaskFinishHandle(){
        //继续删除数据源文件夹
        if (mCurTransferFile.getTaskType() == 2
                || mCurTransferFile.getTaskType() == 4)
        {
            // Task types 2 and 4 delete the source folder once every child has succeeded. The
            // subclass reports the result through sendDeleteOriginFileFinishHandle.
            sendDeleteOriginFileCommand();
        }
        else{
            unRegisterBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
            delegate.finishCopyTaskCommandHandle(1000);
        }
    }
    
    //MARK : ICopyTaskTransferDelegate ,From CopyTaskTransferHandle
    public void checkCopyTaskCommandHandle(JudgeType judgeType, int judgeResult){
        // For results 12 and 11, an existing destination skips the current child: it stays in the
        // list with status 3, so it is never picked again or counted as done. Any other judge type
        // aborts the folder with 1001, and other results are ignored.
        if (judgeResult == 12 ||
                judgeResult == 11){
            
            if (judgeType == JudgeType.JUDGE_TYPE_DEST_COPY_FILE_IS_EXIST){
                this.beginThreadToHandleChildCopyTaskCommand();
            }
            else{
                createFolderFauilHandle();
            }
        }
    }
    
    public void refershFolderTaskProgress(){
        if (mAllTaskCount == 0)
            return;
        //刷新文件夹进度
        int nSize = mChildCoppingTaskArray.size();
        // Example: 5 children with 3 left gives (5-3)*100/5 = 40.
        if (nSize<mAllTaskCount ){
            mCopyTaskTransferSpeed = (mAllTaskCount - nSize)*100/mAllTaskCount;
            this.setTaskProgress(mCopyTaskTransferSpeed);
        }
    }
    // FINISH HANDLE
    public void finishCopyTaskCommandHandle(int operateResult){
        // Any code other than 1000 is passed up unchanged, and the remaining children are never
        // started.
        if (operateResult == 1000){
            copyChildTaskSuccessHandle();
        }
        else{
            unRegisterBoadcastReceiverHandle(MyApplication.getInstance().getApplicationContext());
            delegate.finishCopyTaskCommandHandle(operateResult);
        }
    }
    public void copyChildTaskSuccessHandle(){
        synchronized (this) {
            // Removing the child before the refresh is what makes it count as done in the progress
            // value.
            mCurChildTransferFile.setStatus(5);
            mChildCoppingTaskArray.remove(mCurChildTransferFile);
            refershFolderTaskProgress();
            beginThreadToHandleChildCopyTaskCommand();
        }
    }
}
