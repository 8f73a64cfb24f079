/*
 * Uploads a local folder to the device. It asks the device to create the destination folder and
 * waits for the reply. On success (task type ID 2115) it lists the local source folder into child
 * tasks, then starts copying them through the shared folder logic. Deleting the source happens
 * locally and reports its result at once.
 */
package com.caltavio.transfer.handlemode.foldertransferhandle;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;

public class UploadFolderTaskTransferHandle  extends FolderCopyTaskTransferHandle implements IRecallHandle {
    
    public void startCopyTaskCommand(){
        createFolder();
    }
    
    // device
    public void createFolder(){
        String strFolderPath = mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName();
        wifiDJniDaoImpl.sendMkcolFolderCommand(strFolderPath, this);
    }
    
    //local
    public void acceptFileNodeListForFolderPath(String folderPath){
        //直接操作本地文件
        String utf8CodeInfoFromURL = UtilTools.getUTF8CodeInfoFromURL(folderPath);
        File folderFile = new File(utf8CodeInfoFromURL);
        // listFiles returns null when the path is not a readable directory.
        File[] listFiles = folderFile.listFiles();
        FileNodeArrayManage fileNodeArrManage = new FileNodeArrayManage();
        fileNodeArrManage.addLocalFileInfoToArray(listFiles, 4);
        saveChildTransferTaskInfo(fileNodeArrManage.getFileNodeArray());
        fileNodeArrManage.getFileNodeArray().clear();
    }
    
    // local file->delete file
    public void sendDeleteOriginFileCommand(){
        String sourcePath = mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName();
        sourcePath = UtilTools.getUTF8CodeInfoFromURL(sourcePath);
        File sourceFile = new File(sourcePath);
        // File.delete removes a directory only if it is empty, so anything left in the source
        // folder produces 1002.
        boolean isSuccess = sourceFile.delete();
        sendDeleteOriginFileFinishHandle(isSuccess?1000:1002);
    }
    
    //RecallHandle Methods
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2115){
            // The local listing runs synchronously inside createFolderSuccessHandle, so the
            // children exist before beginCopyTaskHandle looks for a pending one.
            createFolderSuccessHandle();
            beginCopyTaskHandle();
        }
    }

    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2115){
            // A failed folder creation on the device ends the task with 1001.
            createFolderFauilHandle();
        }
    }
    
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        recallHandleError(tasksend, taskreceive);
    }
    
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {}
}
