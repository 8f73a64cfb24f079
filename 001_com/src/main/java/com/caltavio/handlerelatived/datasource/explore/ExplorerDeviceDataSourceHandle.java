/*
 * Serves folder listings, search, delete and rename for a remote device by sending task commands
 * through the JNI communication singleton, with itself as the IRecallHandle. Every reply arrives
 * in recallHandleSuccess, recallHandleError or recallHandleException. Those callbacks store any
 * received list in a field (adlist, rwpf or mRsfl) and report a status code to
 * idatafinishCallBack. syncFileListToFileNodeArray then moves the stored list into
 * mFileNodeArrayManage, choosing the branch by curPathStatus. Deletes and renames are chains of
 * replies: one delete request at a time, and an existence check before each move. Device IP, port
 * and user name are read from the registered-user singleton on each request.
 */
package com.caltavio.handlerelatived.datasource.explore;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.dbmanage.table.DeviceInfoBean;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.transfer.explorer.datasource.webdavcmd.FileListDeviceWebDavCommandHandle;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveSearchFileList;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;
import com.wd.jnibean.sendstruct.sendsecuritystruct.GetUserDirList;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetFileSizeInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.BeginSearchFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.EndSearchFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.GetSearchFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MoveFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindPageFile;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.util.ArrayList;
import java.util.List;

public class ExplorerDeviceDataSourceHandle extends ExplorerDataSourceHandle implements IRecallHandle {

    /**
     * Nodes whose delete request succeeded. deleteFilesFinishHandle removes them from the shown
     * list. This list is recreated by each deleteData call and is null until the first call.
     */
    protected List<FileNode> deleteFinishFileArray;
    /**
     * Queue of nodes still to delete. Index 0 is the node whose request is in flight, and each
     * reply removes it before the next request is sent.
     */
    protected List<FileNode> deleteFileArray;

    /**
     * Root listing from the last task-410 reply. The status-1 branch of
     * syncFileListToFileNodeArray consumes it and sets it to null.
     */
    private AclDirList adlist;
    /**
     * Folder listing from the last task-2101 reply. The status-3 branch and the default branch
     * both read it, but only the default branch sets it back to null.
     */
    private ReceiveWebdavProfindFileList rwpf;
    /**
     * Search page from the last task-2127 reply, set to null after the status-5 sync.
     */
    protected ReceiveSearchFileList mRsfl;
    protected String addFolderName;
    /**
     * Full target path of a pending rename, kept from the existence check until the move it
     * triggers in recallHandleError.
     */
    protected String newFileName;
    protected String oldFileName;

    /**
     * Replaces the inherited command handle with the device WebDAV one and gives it this handle's
     * node-array manager.
     */
    public ExplorerDeviceDataSourceHandle(IDataSourceHandleCallBack idatafinishCallBack, boolean isNeedPage) {
        super(idatafinishCallBack, isNeedPage);
        webDavCommandHandle = new FileListDeviceWebDavCommandHandle(iCommandCallback);
        webDavCommandHandle.setFileNodeArrayManage(mFileNodeArrayManage);
    }

    /**
     * Runs under the node-array read lock. In each branch, a reply smaller than getPageCount()
     * marks the list complete. For example, with a page size of 50, a reply of 37 items sets
     * complete, while exactly 50 leaves paging open. If the stored reply is null, the complete
     * flag is left as it was. Status 6 changes nothing.
     */
    @Override
    public void syncFileListToFileNodeArray() {
        mNodeArrayReadLock.lock();
        if (curPathStatus == 1) {
            if (adlist != null) {
                int count = adlist.getListAclInfo().size();
                if (count < getPageCount())
                    setComplete(true);
                else
                    setComplete(false);
            }
            // Both arrays are cleared before the root entries are filled in, so no earlier folder
            // entries stay mixed with the roots.
            mFileNodeArrayManage.getFileNodeArray().clear();
            mFileNodeArrayManage.getTempFileNodeArray().clear();
            mFileNodeArrayManage.setFileNodeArrayValueFromAclDirList(adlist);
            if (adlist != null) {
                adlist.clearList();
                adlist = null;
            }
        } else if (curPathStatus == 3) {

            if (rwpf != null) {
                // Folder and app entries are counted together because together they make up one
                // requested page.
                int count = rwpf.getListFolderInfo().size() + rwpf.getListAppInfo().size();
                if (count < getPageCount())
                    setComplete(true);
                else
                    setComplete(false);
            }

            // Status 3 appends the next page to the existing nodes instead of replacing them. rwpf
            // is not set to null here, so it stays until the next reply overwrites it.
            mFileNodeArrayManage.addFileNodeArrayValueNextPage(rwpf, 2);
        } else if (curPathStatus == 5) {
            if (mRsfl != null) {
                int count = mRsfl.getmListFolderInfo().size() + mRsfl.getmListAppInfo().size();
                if (count < getPageCount())
                    setComplete(true);
                else
                    setComplete(false);
            }

            // Status 5 fills the array from the search page. Setting mRsfl to null stops a later
            // sync from reusing the same page.
            mFileNodeArrayManage.setFileNodeArrayValueFromSearchFileList(mRsfl, 2, false);
            mRsfl = null;
        } else if (curPathStatus == 6) {
        } else {
            if (rwpf != null) {
                int count = rwpf.getListFolderInfo().size() + rwpf.getListAppInfo().size();
                if (count < getPageCount())
                    setComplete(true);
                else
                    setComplete(false);
            }

            // Every other status, including 2 and 4, replaces the array with the new listing.
            mFileNodeArrayManage.setFileNodeArrayValueFromPropFind(rwpf, 2);
            rwpf = null;
            // For statuses 2 and 4, each node whose URL-decoded name starts with the directory
            // name from the string resource is moved to the front of the array.
            if (curPathStatus == 2 || curPathStatus == 4) {
                int size = mFileNodeArrayManage.getFileNodeArray().size();
                for (int i = 0; i < size; i++) {
                    FileNode node = mFileNodeArrayManage.getFileNodeArray().get(i);
                    String fileName = UtilTools.getUTF8CodeInfoFromURL(node.getFileName());
                    if (fileName.startsWith(MyApplication.getInstance().getResources().getString(R.string.baidu_dir))) {
                        mFileNodeArrayManage.getFileNodeArray().remove(i);
                        mFileNodeArrayManage.getFileNodeArray().add(0, node);
                    }
                }
            }
        }
        mNodeArrayReadLock.unlock();
    }

    @Override
    public void syncDiskInfoToFileNodeArray(List<DiskPartInfoList> diskInfoLists) {
        // Hands disk partition info straight to the manager, without taking the node-array lock.
        mFileNodeArrayManage.addDiskInfoToFileNode(diskInfoLists);
    }

    /**************************接受命令处理数据**************************************/
    @Override
    protected void acceptRootFolderList() {
        // The reply comes back as task 410 and fills adlist.
        sendGetRootArray();
    }

    @Override
    protected void acceptFileListForFolderPath(String filePath) {

        // The reply comes back as task 2101 and fills rwpf.
        sendGetChildFileList(filePath);
    }

    @Override
    protected void acceptBeginSearchFile(String optPath, String fileName) {
        // Property info is cleared before the request is sent, and sendBeginSearchFile clears it
        // again afterwards.
        mFileNodeArrayManage.clearPropertyInfo();
        // curFolderPath is sent instead of optPath, so the search is always rooted at the current
        // folder.
        sendBeginSearchFile(curFolderPath, fileName);
    }

    /**
     * 搜索文件
     */
    @Override
    protected void acceptSearchFile(String optPath, String fileName) {
        // Also uses curFolderPath rather than optPath.
        sendAccpetSearchFile(curFolderPath, fileName);
    }

    @Override
    protected void acceptEndSearchFile(String optPath, String fileName) {
        // Uses the stored curSearchKeyWord and curFolderPath rather than the method arguments.
        sendEndSearchFile();
    }

    //通知设备，可以搜索文件
    private void sendBeginSearchFile(String optPath, String fileName) {
        // Sent as task 2124 with command 1. A successful reply reports status 8 to the callback.
        int port = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        BeginSearchFile bsf = new BeginSearchFile(curFolderPath,
                RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), fileName, port);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2124, 1,
                bsf);
        // Cleared once more after the send; the reply itself comes back later through
        // recallHandleSuccess.
        mFileNodeArrayManage.clearPropertyInfo();
    }


    //搜索文件结束
    private void sendEndSearchFile() {
        // Same task type and command as the begin request, so its success also reports status 8.
        int port = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        EndSearchFile esf = new EndSearchFile(curFolderPath,
                RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), curSearchKeyWord, port);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2124, 1,
                esf);
    }

    //接受搜索文件
    private void sendAccpetSearchFile(String optPath, String fileName) {
        // The next page starts at the current array size and asks for up to 300 results. Unlike
        // the folder listing, no 1 is added to the start position. For example, with 300 nodes
        // shown, the request starts at 300.
        int startPos = mFileNodeArrayManage.getFileNodeArray().size();
        int port = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        GetSearchFile gsf = new GetSearchFile(optPath,
                RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
                fileName, startPos, 300, port);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2127, 1,
                gsf);
    }

    //发送获取所有存储设备
    private void sendGetRootArray() {
        String userName = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUname();
        String deviceIP = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        int port = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        GetUserDirList GUDirList = new GetUserDirList(userName, deviceIP, port);
        // Task 410 is sent without a command ID, unlike the WebDAV requests.
        LogSH.writeMsg(ExplorerDeviceDataSourceHandle.this, LogSH.MODE_FILE_DATA, "start send get root list!");
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                410,
                GUDirList);
    }

    //发送获取一层文件命令
    private void sendGetChildFileList(String path) {
        // Both branches give size + 1, so positions count from 1. For example, an empty array asks
        // from 1, and 40 shown nodes ask from 41.
        int startIndex = mFileNodeArrayManage.getFileNodeArray().size();
        if (startIndex == 0)
            startIndex = 1;
        else
            startIndex = startIndex + 1;
        // One more entry than the page size is requested; for example, a page size of 50 asks for
        // 51.
        int pageCount = getPageCount() + 1;
        // Without paging, everything is fetched in one request from index 1, with a limit of
        // 100000 entries.
        if (!isNeedPage) {
            startIndex = 1;
            pageCount = 100000;
        }
        // Only status 3 continues from the current size; every other status starts over at 1. This
        // matches the sync step, which appends only for status 3.
        if (curPathStatus != 3) {
            startIndex = 1;


        }
        DeviceInfoBean deviceInfoBean = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean();
        PropFindPageFile pageFile = new PropFindPageFile(path, deviceInfoBean.getDeviceIP(),
                startIndex, pageCount, getSortMode(sortType), getSortDir(sortType), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2101,
                1, pageFile);
    }

    /**
     * Maps sortType to the device sort field: 203 and 204 give 0, 201 and 202 give 1, 205 and 206
     * give 2. Any other value falls back to 0.
     */
    private int getSortMode(int sortType) {
        int sortMode = 0;
        if (sortType == 203 || sortType == 204) {
            sortMode = 0;
        } else if (sortType == 201 || sortType == 202) {
            sortMode = 1;
        } else if (sortType == 206 || sortType == 205) {
            sortMode = 2;
        }
        return sortMode;
    }

    /**
     * Maps sortType to a direction: 201, 203 and 206 give 1, and every other value gives 0. For
     * example, sortType 202 gives field 1 with direction 0.
     */
    private int getSortDir(int sortType) {
        int sortDir = 0;
        if (sortType == 203 || sortType == 201
                || sortType == 206) {
            sortDir = 1;
        } else if (sortType == 204 || sortType == 202
                || sortType == 205) {
            sortDir = 0;
        }
        return sortDir;
    }

    //发送获取某个文件属性信息命令
    private void sendPropFileCommand(String filePath) {
        GetFileSizeInfo getFileSizeInfo = new GetFileSizeInfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort(), "", filePath);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                618, 0,
                getFileSizeInfo);
    }

    //发送获取是否存在该文件
    private void sendisExistFile(String path) {
        String strPropFilePath = path;
        PropFindFile FindFile = new PropFindFile(strPropFilePath, RegistDeviceUserInfoInStance.
                getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP());
        // WebDAV depth 0 queries only the path itself, not its children.
        FindFile.setDepth(0);
        // Command 11 marks this request as the pre-rename existence check in both callbacks.
        // Success means the target exists and reports 12; failure starts the move.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2101, 11, FindFile);
    }

    //文件夹重命名
    protected void alterFileNodeName(String oldName, String newName) {
        // Both names are joined to curFolderPath with '/'. For example, in /data/a, renaming x to
        // y checks /data/a/y and then moves /data/a/x.
        String oldPath = curFolderPath + "/" + oldName;
        String newPath = curFolderPath + "/" + newName;
        oldFileName = oldPath;
        newFileName = newPath;
        sendisExistFile(newFileName);
    }

    private void sendDeleteRequest(String deletePath) {
        // Only the part from the first "/data/" onward is sent. For example,
        // /mnt/x/data/docs/a.txt becomes /data/docs/a.txt.
        int idx = deletePath.indexOf("/data/");
        String filePath = deletePath.substring(idx, deletePath.length());
        DeleteFile deleteFile = new DeleteFile(filePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2114,
                1,
                deleteFile);
    }

    private void sendRenameDataRequest(String oldPath, String newPath) {
        // The new path goes in as the save path. A successful move reports 11 and a failed one
        // reports 12.
        MoveFile moveFile = new MoveFile(oldPath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        moveFile.setSavePath(newPath);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
                2116,
                0, moveFile);
    }


    /**
     * Dispatches on the task type of the sent request. Listing replies are stored and reported as
     * status 0, and syncFileListToFileNodeArray does the conversion later.
     */
    @Override
    public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 410) {
            adlist = (AclDirList) taskreceive.getReceiveData();
            idatafinishCallBack.finishAcceptDataHandle(0);
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2101) {
            // command 11 is the existence check before a rename: the target already exists
            if (tasksend.getTaskSendInfo().getTaskCmdID() == 11) {
                idatafinishCallBack.finishAcceptDataHandle(12);
            } else {
                rwpf = (ReceiveWebdavProfindFileList) taskreceive.getReceiveData();
                idatafinishCallBack.finishAcceptDataHandle(0);
            }
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2124) {
            idatafinishCallBack.finishAcceptDataHandle(8);
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2127) {
            mRsfl = (ReceiveSearchFileList) taskreceive.getReceiveData();
            // A "stop" status with no entries reports 0. Every other search reply, with entries or
            // still running, reports 8.
            if (mRsfl.getmSeachStatu().equals("stop")) {

                if (mRsfl.getmListAppInfo().size() == 0 && mRsfl.getmListFolderInfo().size() == 0)
                    idatafinishCallBack.finishAcceptDataHandle(0);
                else
                    idatafinishCallBack.finishAcceptDataHandle(8);
            } else {
                idatafinishCallBack.finishAcceptDataHandle(8);
            }
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114) {
            // The queue head is the node just deleted. It moves to the finished list and the next
            // delete is sent. When the queue is empty, the finished nodes are removed from the
            // view and 9 is reported.
            deleteFinishFileArray.add(deleteFileArray.get(0));
            deleteFileArray.remove(0);
            int nCount = deleteFileArray.size();
            if (nCount > 0) {
                deleteFilesHandle();
            } else {
                deleteFilesFinishHandle();
                idatafinishCallBack.finishAcceptDataHandle(9);
            }
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2116) {
            idatafinishCallBack.finishAcceptDataHandle(11);
        }

    }

    @Override
    public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

    }

    @Override
    public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
        if (tasksend.getTaskSendInfo().getTaskTypeID() == 410) {
            LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "Have got root list failed! errorCode : " + taskreceive.getErrorinfo()
                    .getErrCode());
            idatafinishCallBack.finishAcceptDataHandle(1);
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2508) {
            idatafinishCallBack.finishAcceptDataHandle(0);
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2607) {
            idatafinishCallBack.finishAcceptDataHandle(0);
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2114) {
            // A failed delete moves the head node to deleteFailArray and the chain continues. If
            // it was the last node, the finished nodes are removed from the view and 10 is
            // reported.
            deleteFailArray.add(deleteFileArray.get(0));
            deleteFileArray.remove(0);
            int count = deleteFileArray.size();
            if (count > 0) {
                deleteFilesHandle();
            } else {
                deleteFilesFinishHandle();
                idatafinishCallBack.finishAcceptDataHandle(10);
            }
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2116) {
            idatafinishCallBack.finishAcceptDataHandle(12);
        } else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2101) {
            // the target of a rename was not found, so the move can go ahead
            if (tasksend.getTaskSendInfo().getTaskCmdID() == 11) {
                // oldFileName and newFileName still hold the full paths set by alterFileNodeName.
                sendRenameDataRequest(oldFileName, newFileName);
            } else
                idatafinishCallBack.finishAcceptDataHandle(1);
        } else
            idatafinishCallBack.finishAcceptDataHandle(1);
    }

    @Override
    public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
        // Exceptions take the same path as errors, so an exception during the existence check also
        // starts the move.
        recallHandleError(tasksend, taskreceive);
    }

    @Override
    public void deleteData() {
        // Rebuilds the queues under the lock and sends only the first delete. The rest are chained
        // from the reply callbacks, which do not take this lock.
        mNodeArrayReadLock.lock();
        deleteFinishFileArray = new ArrayList<FileNode>();
        deleteFileArray = new ArrayList<FileNode>();
        // deleteFailArray is inherited and may be null before the first delete, so it is either
        // emptied or created here.
        if (deleteFailArray != null)
            deleteFailArray.clear();
        else
            deleteFailArray = new ArrayList<FileNode>();
        addDeleteFileArray();
        // With no clicked nodes the queue is empty, so deleteFilesHandle reports 9 at once.
        deleteFilesHandle();
        mNodeArrayReadLock.unlock();
    }

    private void addDeleteFileArray() {
        for (FileNode fileNode : mFileNodeArrayManage.getFileNodeArray()) {
            // Only nodes marked clicked are queued, in the order they appear in the list.
            if (fileNode.isClicked()) {
                deleteFileArray.add(fileNode);
            }
        }
    }

    private void deleteFilesFinishHandle() {
        // Removes the deleted nodes from the shown array, then empties both queues.
        // deleteFailArray is left as it is.
        if (deleteFinishFileArray != null) {
            if (deleteFinishFileArray.size() > 0) {
                for (FileNode fileNode : deleteFinishFileArray) {
                    if (mFileNodeArrayManage.getFileNodeArray().contains(fileNode))
                        mFileNodeArrayManage.getFileNodeArray().remove(fileNode);
                }
            }
        }
        if (deleteFileArray != null)
            deleteFileArray.clear();
        if (deleteFinishFileArray != null)
            deleteFinishFileArray.clear();
    }

    protected void deleteFilesHandle() {
        int nCount = deleteFileArray.size();
        if (nCount > 0) {
            // Only the head is sent. The next node is sent from the reply callback once the head
            // is removed, so each delete waits for the previous reply.
            FileNode tmpNode = deleteFileArray.get(0);
            sendDeleteRequest(tmpNode.getFileDevPath());
        } else {
            deleteFilesFinishHandle();
            idatafinishCallBack.finishAcceptDataHandle(9);
        }
    }

    @Override
    public void renameData(String newName) //文件夹重命名
    {
        mNodeArrayReadLock.lock();
        // Uses the node from getClickFileNode. With no such node, 12 is reported at once, the same
        // code that a failed or conflicting rename gives.
        FileNode fileNode = mFileNodeArrayManage.getClickFileNode();
        if (fileNode != null) {
            // alterFileNodeName overwrites both fields with full paths.
            oldFileName = fileNode.getFileName();
            newFileName = newName;
            alterFileNodeName(oldFileName, newName);
        } else
            idatafinishCallBack.finishAcceptDataHandle(12);
        mNodeArrayReadLock.unlock();
    }
}
