/*
 * Copies a local file or folder tree on the calling thread and ends the task through the delegate
 * with 1000 or 1001. Before copying starts, getAllFileSize measures the source total.
 * startCopyTaskCommand starts a Timer that adds up, once a second, the bytes already present at
 * the destination and turns them into a percentage of that total. Folders are mirrored
 * recursively, and for operation type 8 each source file and emptied folder is deleted after
 * copying, which makes the task a move. sendCancelTaskCommand does nothing, so a copy that has
 * started runs to its end.
 */
package com.caltavio.transfer.handlemode.filetransferhandle;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description:本地文件与文件夹复制任务类，通过Timer定时计算目标处已复制的大小来更新复制进度
 */
public class LocalCopyTaskTransferHandle extends FileCopyTaskTransferHandle {

    /**
     * Static, so shared by every instance of this class; mTotalNum is raised only by getFileNumber
     * and mFinishDownloadNum only by copy, and the two are used only in the log line.
     */
    private static int mTotalNum = 0;
    private static int mFinishDownloadNum = 0;
    /**
     * Rewritten on the timer thread each tick: reset to 0, then summed by getFileSize.
     */
    private static long mCurFolderSize = 0; //已复制文件大小
    private Timer mTimer;
    /**
     * Filled by getAllFileSize; stays 0 for an empty or missing source, which turns progress
     * updates off.
     */
    private long mTotalSize = 0;    //待复制文件总大小

    @Override
    public void startCopyTaskCommand() {
        // The timer starts before the copy, so its first tick (delay 0) runs while the copy
        // proceeds on this thread; both branches cancel it before reporting the result.
        beginRequestCopyProgressHandle();
        if (sendLocalCopyFileCommand()) {
            endRequestCopyProgressHandle();
            delegate.finishCopyTaskCommandHandle(1000);    //复制任务完成
        } else {
            endRequestCopyProgressHandle();
            delegate.finishCopyTaskCommandHandle(1001); //复制任务异常
        }
    }

    @Override
    public void sendCancelTaskCommand() {

    }

    public boolean sendLocalCopyFileCommand() {
        mCopyTaskTransferSpeed = 0;
        String strFilePath = mCurTransferFile.getFileFolder() + "/" + mCurTransferFile.getFileName();
        String strSavePath = mCurTransferFile.getSaveFolder();
        // Both paths are decoded from URL form into file system paths; the save path is the target
        // folder, and copyFileOrFolder appends the source name.
        String filePath = UtilTools.getUTF8CodeInfoFromURL(strFilePath);
        String savePath = UtilTools.getUTF8CodeInfoFromURL(strSavePath);
        // The total is measured before copying starts, because a move deletes source files as it
        // goes.
        getAllFileSize(filePath);
        return copyFileOrFolder(filePath, savePath, mCurTransferFile.getTaskType());
    }

    public boolean copyFileOrFolder(String fromFile, String toFile, int opt) {
        File root = new File(fromFile);
        if (!root.exists()) {
            return false;
        } else if (root.isFile()) {
            // A single file goes into the save folder under its own name, e.g. source '/a/b.txt'
            // with save '/c' gives '/c/b.txt'.
            return CopyDeviceFile(fromFile, toFile + "/" + root.getName(), opt);
        }
        //目标处同名文件夹
        File currentFile = new File(toFile + "/" + root.getName());
        //如果不存在则创建
        if (!currentFile.exists()) {
            currentFile.mkdir();
        }
        // A folder is copied into a same-named folder, e.g. '/a/photos' into '/c' becomes
        // '/c/photos'.
        toFile = toFile + "/" + root.getName();
        //如果是文件夹的话则递归
        return copy(fromFile, toFile, opt);
    }

    private boolean copy(String fromFile, String toFile, int opt) {
        boolean copySuccess = false;
        File root = new File(fromFile);
        if (!root.exists()) {
            return false;
        }
        File[] currentFiles;
        currentFiles = root.listFiles();
        //目标
        File targetDir = new File(toFile);
        //创建目录
        if (!targetDir.exists()) {
            copySuccess = targetDir.mkdirs();
        }
        //遍历要复制该目录下的全部文件
        if (currentFiles.length == 0){
            // Empty folders count as success. For a move (opt 8), the empty source folder is
            // deleted here before returning.
            return opt != 8 || root.delete();
        }
        // Stops at the first failed entry; the result is that of the last entry processed, so the
        // folder reports success only if every entry succeeded.
        for (int i = 0; i < currentFiles.length; i++) {
            if (currentFiles[i].isDirectory()) {//如果当前项为子目录 进行递归
                copySuccess = copy(currentFiles[i].getPath() + "/", toFile + "/" + currentFiles[i].getName() + "/", opt);
            } else {    //如果当前项为文件则进行文件拷贝
                copySuccess = CopyDeviceFile(currentFiles[i].getPath(), toFile + "/" + currentFiles[i].getName(), opt);
                if (copySuccess){
                    mFinishDownloadNum++;
                    LogSH.writeMsg(this, LogSH.MODE_TRANSFER,"per "+ Integer.toString(mFinishDownloadNum)+" Tools "+Integer.toString(mTotalNum));
                }
            }
            if (!copySuccess){
                break;
            }
        }
        // A moved source folder is deleted only after all its entries succeeded, when its files
        // and subfolders have already been removed.
        if (copySuccess && opt == 8){
            copySuccess = root.delete();
        }
        return copySuccess;
    }

    private boolean CopyDeviceFile(String fromFile, String toFile, int opt) {
        boolean result = false;
        try {
            InputStream fosfrom = new FileInputStream(fromFile);
            OutputStream fosto = new FileOutputStream(toFile);
            byte buffer[] = new byte[1024];
            int readCount;
            // read returns -1 at end of stream, which ends the loop; data moves in 1024-byte
            // chunks, and FileOutputStream overwrites any existing target file.
            while ((readCount = fosfrom.read(buffer)) > 0) {
                fosto.write(buffer, 0, readCount);
            }
            fosfrom.close();
            fosto.close();
            // For a move, the result is whether deleting the source succeeded, so a copied file
            // whose source could not be removed counts as a failure.
            if (opt == 8){
                File file = new File(fromFile);
                return file.delete();
            }
            result = true;
        } catch (Exception e) {
            //复制失败时返回false
        }
        return result;
    }

    public void beginRequestCopyProgressHandle() {
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                requestCopyProgress();
            }
        };
        // Runs at once and then every 1000 ms on the Timer's own thread until
        // endRequestCopyProgressHandle cancels it.
        mTimer.schedule(timerTask, 0, 1000);
    }

    public void endRequestCopyProgressHandle() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void requestCopyProgress() {
        // Measures the save folder joined with the source file name, the same place
        // copyFileOrFolder writes to.
        String strSavePath = mCurTransferFile.getSaveFolder() + "/" + mCurTransferFile.getFileName();
        String savePath = UtilTools.getUTF8CodeInfoFromURL(strSavePath);
        if ( mTotalSize != 0 ) {
            mCurFolderSize = 0;
            getFileSize(savePath);
            // Example: 1,500,000 of 6,000,000 bytes gives 1500000*100/6000000 = 25; the
            // multiplication is done in long, so large sizes do not overflow before the division.
            mCurTransferFile.setProgerss((int)(mCurFolderSize * 100 / mTotalSize));
            setTaskProgress((int)(mCurFolderSize * 100 / mTotalSize));
        }
    }

    /**
     * Counts regular files recursively; a path that cannot be listed as a folder counts as one
     * file.
     */
    public void getFileNumber(String filePath) {
        File root = new File(filePath);
        File[] currentFiles;
        currentFiles = root.listFiles();
        if (currentFiles == null) {
            mTotalNum++;
        } else {
            for (int i = 0; i < currentFiles.length; i++) {
                if (currentFiles[i].isDirectory()) {
                    getFileNumber(currentFiles[i].getPath());
                } else {
                    mTotalNum++;
                }
            }
        }
    }

    public void getFileSize(String filePath) {
        File root = new File(filePath);
        File[] currentFiles;
        currentFiles = root.listFiles();
        // listFiles is null for a regular file or a missing path; length() then adds the file
        // size, or 0 for a missing path, so a destination not yet created reads as 0.
        if (currentFiles == null) {
            mCurFolderSize += root.length();
        } else {
            for (int i = 0; i < currentFiles.length; i++) {
                if (currentFiles[i].isDirectory()) {
                    getFileSize(currentFiles[i].getPath());
                } else {
                    mCurFolderSize += currentFiles[i].length();
                }
            }
        }
    }

    /**
     * Same walk as getFileSize, but it adds into mTotalSize without resetting it first.
     */
    public void getAllFileSize(String filePath) {
        File root = new File(filePath);
        File[] currentFiles;
        currentFiles = root.listFiles();
        if (currentFiles == null) {
            mTotalSize += root.length();
        } else {
            for (int i = 0; i < currentFiles.length; i++) {
                if (currentFiles[i].isDirectory()) {
                    getAllFileSize(currentFiles[i].getPath());
                } else {
                    mTotalSize += currentFiles[i].length();
                }
            }
        }
    }
}
