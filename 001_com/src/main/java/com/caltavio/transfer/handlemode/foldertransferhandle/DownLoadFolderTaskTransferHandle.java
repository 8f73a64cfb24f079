/*
 * Downloads a folder from the device. It creates the local destination folder, asks the device for
 * a one-level listing of the source folder, and turns the reply into child tasks that the shared
 * folder logic then copies one by one. Device replies come back through the recall callbacks,
 * which tell them apart by task type ID: 2101 is the listing and 2114 is the deletion of the
 * source folder.
 */
package com.caltavio.transfer.handlemode.foldertransferhandle;

import android.net.Uri;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.io.File;

public class DownLoadFolderTaskTransferHandle extends FolderCopyTaskTransferHandle implements IRecallHandle {
    
    public void startCopyTaskCommand(){
        createFolder();
    }
    
    // local: create the destination folder
    public void createFolder()
    {
        // The path is decoded before use. mkdir creates only the last folder, so the save folder
        // must already exist or the task ends with 1001. An existing destination counts as
        // success, so files are written into it.
        String strFolderPath = mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getSaveName();
        strFolderPath = UtilTools.getUTF8CodeInfoFromURL(strFolderPath);
        File createFileFolder = new File(strFolderPath);
        if (!createFileFolder.exists()){
            if (createFileFolder.mkdir()){
                createFolderSuccessHandle();
            }
            else{
                createFolderFauilHandle();
            }
        }
        else{
            createFolderSuccessHandle();
        }
        
    }
    public void acceptFileNodeListForFolderPath(String folderPath){
        getFileListForPath(folderPath, 1);
    }
    public void sendDeleteOriginFileCommand(){
        // Runs only after every child has finished, and only when the parent task type is 2 or 4.
        // The reply comes back as 2114.
        String strFilePath = Uri.parse(mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName()).toString();
        wifiDJniDaoImpl.deleteFile(strFilePath, this);
    }
    
    // device
    // 获取设备上的文件列表
    public void getFileListForPath(String path, int depth)
    {
        wifiDJniDaoImpl.getFileListWithDepth(path, this, depth);
    }
    
    //Decode File List From Device
    public void alterDataFromDevice(Object data){
        ReceiveWebdavProfindFileList pFileList = (ReceiveWebdavProfindFileList)data;
        FileNodeArrayManage fileNodeArrManage = new FileNodeArrayManage();
        fileNodeArrManage.setFileNodeArrayValueFromPropFind(pFileList, 2);
        // The node list only carries the data: saveChildTransferTaskInfo copies each node's fields
        // into new task beans, so clearing it afterwards leaves the child tasks intact.
        saveChildTransferTaskInfo(fileNodeArrManage.getFileNodeArray());
        fileNodeArrManage.getFileNodeArray().clear();
    }
    
    // RecallHandle Methods
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2101){
            alterDataFromDevice(taskreceive.getReceiveData());
            // The children are saved before this call so that beginCopyTaskHandle can find them.
            // An empty listing goes straight to folderTaskFinishHandle.
            beginCopyTaskHandle();
        }
        else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114){
            sendDeleteOriginFileFinishHandle(1000);
        }
    }
    
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 2101){
            // A listing failure ends the whole folder task the way a failed folder creation does,
            // with 1001.
            createFolderFauilHandle();
        }
        else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114){
            // 1002 is reported even though every child was already copied.
            sendDeleteOriginFileFinishHandle(1002);
        }
    }
    
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        recallHandleError(tasksend, taskreceive);
    }

    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {}
    
}
