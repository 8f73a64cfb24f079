/*
 * Lists local storage roots and folder contents by reading the file system directly, so each
 * accept method finishes synchronously and reports status 0 at once. Listings are built in a
 * temporary FileNodeArrayManage and held in mSaveFileNodeArray until syncFileListToFileNodeArray
 * hands them to the shared manager under the read lock. Search runs inside the shared manager and
 * is merged in by the status-5 sync.
 */
package com.caltavio.handlerelatived.datasource.explore;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.explore.localfilemanager.GetFinalStorageForLocal;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.explorer.datasource.webdavcmd.FileListLocalWebDavCommandHandle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ExplorerLocalDataSourceHandle extends ExplorerDataSourceHandle {

    /**
     * Holds a listing between an accept call and the next sync. Each listing replaces this field
     * with the temporary manager's array instead of filling it in place.
     */
    private List<FileNode> mSaveFileNodeArray = new ArrayList<FileNode>();


    public ExplorerLocalDataSourceHandle(IDataSourceHandleCallBack idatafinishCallBack, boolean isNeedPage) {
        super(idatafinishCallBack, isNeedPage);
        webDavCommandHandle = new FileListLocalWebDavCommandHandle(iCommandCallback);
        webDavCommandHandle.setFileNodeArrayManage(mFileNodeArrayManage);
    }

    @Override
    public void syncFileListToFileNodeArray() {
        mNodeArrayReadLock.lock();
        if (curPathStatus == 5)
            mFileNodeArrayManage.addSearchFileNodeArray();
        else if (curPathStatus == 6) {
        } else {

            mFileNodeArrayManage.setFileNodeArray(mSaveFileNodeArray);

            mSaveFileNodeArray.clear();
        }

        // Local listings come back in one piece, so each sync marks the list complete.
        setComplete(true);
        mNodeArrayReadLock.unlock();
    }

    @Override
    protected void acceptRootFolderList() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "accept local root folder list");
        getFileListForRootPath(3);
        idatafinishCallBack.finishAcceptDataHandle(0);

    }

    @Override
    protected void acceptFileListForFolderPath(String path) {
        String fileURL = path;
        // A leading '/' is added when missing and the path is URL-decoded before use; for example,
        // "sdcard/Music" becomes "/sdcard/Music".
        if (!fileURL.startsWith("/")) {
            fileURL = "/" + fileURL;
        }
        fileURL = UtilTools.getUTF8CodeInfoFromURL(fileURL);
        getFileListForFolderPath(fileURL, 4);
        idatafinishCallBack.finishAcceptDataHandle(0);
    }

    @Override
    protected void acceptBeginSearchFile(String optPath, String fileName) {
        mFileNodeArrayManage.clearPropertyInfo();
        mFileNodeArrayManage.searchFileNodeArray(optPath, fileName);
        idatafinishCallBack.finishAcceptDataHandle(0);
    }

    protected void acceptSearchList() {
        idatafinishCallBack.finishAcceptDataHandle(0);
    }

    /**
     * 获取本地存储设备
     */
    private void getFileListForRootPath(int fileOriginType) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "getFileListForRootPath");
        mSaveFileNodeArray.clear();
        GetFinalStorageForLocal finalStorageForLocal = new GetFinalStorageForLocal();
        finalStorageForLocal.acceptMountDir();
        FileNodeArrayManage tempFileNodeArrayManage = new FileNodeArrayManage();
        tempFileNodeArrayManage.addLocalFileInfoToArray(finalStorageForLocal.getStorageDirList(), fileOriginType);
        mSaveFileNodeArray = tempFileNodeArrayManage.getFileNodeArray();
    }


    /**
     * 获取文件夹所在文件列表
     */

    private void getFileListForFolderPath(String folderPath, int fileOriginType) {
        mSaveFileNodeArray.clear();
        // listFiles returns null for a missing or unreadable folder, and that null is passed to
        // the manager as is.
        File[] files = new File(folderPath).listFiles();
        FileNodeArrayManage tempFileNodeArrayManage = new FileNodeArrayManage();
        tempFileNodeArrayManage.addLocalFileInfoToArray(files, fileOriginType, sortType);
        mSaveFileNodeArray = tempFileNodeArrayManage.getFileNodeArray();
    }
}
