/*
 * Builds file-operation, storage, system-time and backup request objects from the jnibean package
 * and hands each one to the DeviceCommunicateJniLibInstance singleton through sendTaskSendcommand,
 * together with a caller-supplied object and fixed or caller-supplied integer codes. The class
 * keeps no state of its own: every method reads the target device's IP, and in most cases its
 * port, from RegistDeviceUserInfoInStance at the moment it runs, so a change to the registered
 * device takes effect on the next call. The methods do not depend on one another and enforce no
 * call order; each builds one request and sends it at once.
 */
package com.caltavio.sendcommandrelated.devicecommand;

import android.util.Log;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.wd.jnibean.receivestruct.receivesystemstruct.TimeInfo;
import com.wd.jnibean.sendstruct.sendsecuritystruct.GetUserDirList;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetDiskInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetPartInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetSDBackupSchdule;
import com.wd.jnibean.sendstruct.sendstoragestruct.RemoveUsbDevice;
import com.wd.jnibean.sendstruct.sendstoragestruct.SetSDBackupEnable;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetUpdatePartinfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetTimeInfo;
import com.wd.jnibean.sendstruct.sendwebdavstruct.CopyFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.CopyFileSpeed;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DownloadRangeFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MkcolFoloder;
import com.wd.jnibean.sendstruct.sendwebdavstruct.MoveFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.PropFindPageFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.SetCancelTransport;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadFile;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadFileRangeGet;
import com.wd.jnibean.sendstruct.sendwebdavstruct.UploadRangeFile;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

/**
 * Has no fields, so instances differ only by identity, which matters only in
 * sendCreateFolderRequest, where the instance itself is passed to sendTaskSendcommand in place of
 * a caller object.
 */
public class WifiDiskWebDavJNIDaoImpl {

    public WifiDiskWebDavJNIDaoImpl(){

    }

    //分页查询
    public void queryFileList(String querypath,Object object,int curPage){
        // The page request is built from the query path plus the device IP and port read from the
        // registered-user singleton on this call.
        PropFindPageFile FindPageFile = new PropFindPageFile(querypath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Pages 1 and 0 are both sent as page 0, while higher pages pass through unchanged:
        // curPage 1 becomes 0, curPage 0 stays 0, and curPage 3 stays 3.
        if(curPage==1){
            curPage=0;
        }
        // The page size is fixed at 200 entries per request, whatever the caller asks for.
        FindPageFile.setPageValue(curPage, 200);//页码，页面大小
        // Sent with codes 2102 and 1, whereas the depth-based listing below uses 2101 and 0.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object,2102, 1,FindPageFile);
    }

    //按指定深度查询文件夹下的文件
    public void getFileListWithDepth(String path,Object object,int depth){
        PropFindFile findFile = new PropFindFile(path, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // The depth is passed through without a range check, so any int the caller gives reaches
        // the request object.
        findFile.setDepth(depth);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object,2101,0, findFile);
    }

    //发送_udirlist请求
    public void getUdirList(Object object){
        // Besides the device IP and port, this request carries the registered user's name, read
        // from the same singleton.
        GetUserDirList GUDirList = new GetUserDirList(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUname(),RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Uses the sendTaskSendcommand overload that takes a single int code (410) rather than a
        // pair.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object,410, GUDirList);
    }

    //删除文件的命令
    public void deleteFile(String deletePath,Object object){
        // The caller's path must contain "/data/", because the device path is cut from the first
        // occurrence of that text onward. For "/mnt/sd/data/a.txt", idx is 7 and the path sent is
        // "/data/a.txt". If "/data/" is absent, idx is -1 and substring throws
        // StringIndexOutOfBoundsException.
        int idx = deletePath.indexOf("/data/");
        String path = deletePath.substring(idx, deletePath.length());
        DeleteFile mDelFile = new DeleteFile(path, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2114, 1, mDelFile);
    }

    //创建文件夹的命令
    public void sendMkcolFolderCommand(String pathOpt, Object object){
        // Unlike deleteFile, the folder path is sent as given, with no trimming.
        MkcolFoloder mkcolFoloder = new MkcolFoloder(pathOpt, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2115, 1, mkcolFoloder);
    }

    //创建文件夹的命令
    public void sendCreateFolderRequest(String path){
        // Uses the two-argument MkcolFoloder constructor, which takes no port, and passes this
        // object as the first argument to sendTaskSendcommand. Otherwise it sends the same 2115
        // and 1 codes as sendMkcolFolderCommand.
        MkcolFoloder mkcolFoloder = new MkcolFoloder(path,RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 2115, 1, mkcolFoloder);
    }

    //下载文件的命令
    public void sendDownloadCommand(Object object,String strFilePath, String strSavePath,int cmdid) {

        DownloadFile downloadFile = new DownloadFile(strFilePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // The local save path is set after construction. The plain and range downloads follow the
        // same steps and differ only in the request class and in the code used (2111 here, 2118
        // there).
        downloadFile.setSavePath(strSavePath);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2111, cmdid, downloadFile);
    }

    //断点续传下载文件的命令
    public void sendDownloadRangeCommand(Object object, String strFilePath, String strSavePath, int cmdid) {

        DownloadRangeFile file = new DownloadRangeFile(strFilePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        file.setSavePath(strSavePath);
        // cmdid comes from the caller, so concurrent range downloads can be sent with different
        // values.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2118, cmdid, file);
    }

    //获取上次上传的文件信息
    public void sendUploadFileRangeGet(Object object,String filePath,int cmdId){
        // Only the remote file path and the device address go into this request. This class does
        // not link its result to the position and id that sendUploadRangeFile takes.
        UploadFileRangeGet rangeGet = new UploadFileRangeGet(filePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2119,cmdId, rangeGet);
    }

    //断点续传上传文件的命令
    public void sendUploadRangeFile(Object object,String filePath,String savePath, String fileName,long position,int id,int cmdId) {

        // Constructor argument order is savePath, a fixed string literal, filePath, fileName,
        // position, id, IP, port. The same literal appears in sendUploadCommand. position and id
        // are passed through unchecked.
        UploadRangeFile uploadRangeFile = new UploadRangeFile(savePath,"a11333590700598",filePath,fileName, position, id, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2120, cmdId, uploadRangeFile);
    }

    //上传文件的命令
    public void sendUploadCommand(Object object,String filePath,String saveName, String savePath ) {
        // The argument order here differs from the range upload: savePath, saveName, then the
        // shared literal. The local file path is supplied separately through setFilePath.
        UploadFile uploadFile = new UploadFile(savePath,saveName,"a11333590700598", RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        uploadFile.setFilePath(filePath);  //上传文件路径
        // The second code is fixed at 9 rather than taken from the caller, unlike the range
        // upload's cmdId.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 2112, 9,uploadFile);
    }

    //获取磁盘可以保存数据的路径
    public void sendGetDiskAvaibleSaveFwPath(Object object,int commandId,int taskId){
        GetUpdatePartinfo getUpdatePartinfo = new GetUpdatePartinfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // taskId is forwarded as the second code with 197 as the first.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 197,taskId, getUpdatePartinfo);
    }

    //取消文件传输命令
    public void sendCancelTranslateCommand(Object obj, String filePath,String mSavePath,int cmdID){
        // This constructor takes the IP and port first and the two paths after them, the reverse
        // of the other request classes in this file.
        SetCancelTransport cancleTransport = new SetCancelTransport(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort(), filePath,mSavePath);
        // Uses the five-argument overload with a trailing 30L, unlike the other transfer commands
        // that pass no trailing long or 3L.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 2123, cmdID, cancleTransport,30L);
    }

    //拷贝文件的命令
    public void sendCopyFileCommand(Object obj, String filePath,String mSavePath, int cmdID){
        CopyFile copyFile = new CopyFile(filePath,RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        copyFile.setSavePath(mSavePath);
        // Copy and move both use the five-argument overload with a trailing 3L and the caller's
        // cmdID; they differ only in request class and code (2117 vs 2116).
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 2117,cmdID, copyFile, 3L);
    }

    //移动文件的命令
    public void sendMoveFileCommand(Object obj, String filePath,String mSavePath,int cmdID){
        MoveFile moveFile = new MoveFile(filePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // The destination is set after construction, as in sendCopyFileCommand.
        moveFile.setSavePath(mSavePath);
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 2116,cmdID, moveFile, 3L);
    }

    //文件拷贝速度命令
    public void sendCopyFileSpeed(Object obj,String srcFilePath,String desFilePath){
        CopyFileSpeed copyFileSpeed = new CopyFileSpeed(srcFilePath, desFilePath, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // The second code is fixed at 14 and no caller value can change it.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 2121,14,copyFileSpeed);
    }

    //发送获取磁盘信息的协议taskcmdid为609
    public void sendAllDiskInfo(Object obj) {
        GetPartInfo getPartInfo = new GetPartInfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        Log.i("commond", "发送获取磁盘信息协议sendGetDiskInfo");
        // Sent with 609 and 1. sendGetDiskInfo builds GetDiskInfo with 606 instead, though both
        // log the same message text.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 609, 1, getPartInfo);
    }

    //获取磁盘指定硬件的信息
    public void sendGetDiskInfo(Object obj) {
        GetDiskInfo getDiskInfo = new GetDiskInfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        Log.i("commond", "发送获取磁盘信息协议sendGetDiskInfo");
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj,606, 1, getDiskInfo);
    }

    //移除用户存储器的命令
    public void sendExtractDisk(Object obj,String strDiskName) {
        // The disk name is passed unchanged into the removal request.
        RemoveUsbDevice removeUsbDevice = new RemoveUsbDevice(strDiskName, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        Log.i("commond", "发送获取磁盘信息协议sendExtractDisk");
        // Sent with 610 and 1.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 610, 1, removeUsbDevice);
    }

    //发送设置时间的命令
    public void sendSetTimeInfo(Object obj,TimeInfo timeInfo){
        SetTimeInfo setTimeInfo = new SetTimeInfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // The caller's TimeInfo object is handed to the request through its setter; this class
        // builds no new TimeInfo.
        setTimeInfo.setTimeInfo(timeInfo);
        Log.i("commond", "发送设置时间的命令协议sendSetTimeInfo");
         DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(obj, 133, 1, setTimeInfo);
    }

    //开启一键备份
    public void sendOneSaveInfo(Object object) {
        // The first constructor argument is the literal 1, the only value this class ever passes
        // to SetSDBackupEnable.
        SetSDBackupEnable enable = new SetSDBackupEnable(1, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 628, 1, enable);
    }

    //发送读取一键备份的进度
    public void sendGetOneSaveProgress(Object object){
        GetSDBackupSchdule schdule = new GetSDBackupSchdule(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(), RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
        // Sent with 629 and 1. It can be called repeatedly, since each call builds a fresh
        // GetSDBackupSchdule.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 629, 1, schdule);
    }

    /**
     * 取消指定的任务
     * @param sendTaskId 要取消的任务类型
     * @param cmdId 要取消的命令项
     */
    public void cancelTask(Object object, int sendTaskId, int cmdId) {
        // The pair of ints identifying what to cancel is wrapped in a TaskSendInfo, and that is
        // placed inside a generic TaskSend instead of one of the typed request classes.
        TaskSendInfo cancelTaskSendInfo = new TaskSendInfo();
        cancelTaskSendInfo.setTaskTypeID(sendTaskId);
        cancelTaskSendInfo.setTaskCmdID(cmdId); // 要取消的命令项
        TaskSend cancelTaskSend = new TaskSend();
        // Only the device IP is set on TaskSend, as its ID; no port is attached, unlike most
        // requests in this class.
        cancelTaskSend.setID(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP());;
        cancelTaskSend.setTaskSendInfo(cancelTaskSendInfo);
        // The cancel request itself is always sent with codes 60 and 1, whatever task is being
        // cancelled.
        DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(object, 60, 1, cancelTaskSend);
    }
}
