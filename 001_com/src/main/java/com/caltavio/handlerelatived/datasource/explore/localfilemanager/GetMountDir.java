/*
 * Gathers diagnostic text about the device's storage and builds the list of mounted volumes, with
 * all the work done in the constructor. The constructor first fills logCommon with device details,
 * environment variables, the vold.fstab file and the output of the mount command. It then runs the
 * storage scan twice, with ExternalStorageChecker mode true and then false. Each pass writes its
 * own report into logForce or logNormal and adds every mounted volume it finds to mMountDirs,
 * which getMountDirs returns. Nothing removes repeats, so a volume found by both passes is stored
 * twice.
 */
package com.caltavio.handlerelatived.datasource.explore.localfilemanager;

import android.os.Build;

import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class GetMountDir {


    /**
     * Filled only by the one-argument catStorageInfoToLog, in scan order: results from the true
     * pass come before those from the false pass.
     */
    private ArrayList<MountDir> mMountDirs;

    // Scan mode: true=Force , false=Normal
    private StringBuffer logCommon;
    /**
     * Report text for the pass with mode true; Scanning writes it, and dispLogText reads it after
     * logCommon.
     */
    private StringBuffer logForce;
    /**
     * Report text for the pass with mode false, handled the same way as logForce.
     */
    private StringBuffer logNormal;

    public GetMountDir() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Get Mount Dir");

        mMountDirs = new ArrayList();

        // Variable for log
        logForce = new StringBuffer();
        logNormal = new StringBuffer();


        // logging info if the common part of log
        scanCommonPart();

        // Scanning
        Scanning(true);
        // The mode true pass runs first, so its mounted volumes come first in mMountDirs.
        Scanning(false);
    }

    public ArrayList<MountDir> getMountDirs() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "getMountDirs");
        // Returns the live internal list rather than a copy, so changes a caller makes show up
        // here.
        return mMountDirs;
    }

    /**
     * Builds a heading, then logCommon, then the report for the chosen mode, and only writes the
     * result through LogSH; nothing is returned or stored.
     */
    private void dispLogText(boolean mode) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "dispLogText, mode:" + mode + " start");

        StringBuffer tmp = new StringBuffer();

        tmp.append("---[Scan Mode]------\n\n");

        if (mode) { // Force

            tmp.append("Force\n\n");

            tmp.append(logCommon);
            tmp.append("\n\n");

            tmp.append(logForce);
            tmp.append("\n\n");

        } else { // Normal

            tmp.append("Normal\n\n");

            tmp.append(logCommon);
            tmp.append("\n\n");

            tmp.append(logNormal);
            tmp.append("\n\n");

        }

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "tmp: " + tmp);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "dispLogText end");

    }

    /**
     * Picks the report buffer for the mode and makes a new checker for this pass. The first three
     * steps append report sections in order, and the last step fills mMountDirs.
     */
    private void Scanning(boolean mode) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Scanning " + mode);

        StringBuffer logText;
        if (mode) {
            // Force
            logText = logForce;
        } else {
            // Normal
            logText = logNormal;
        }

        // The mode flag is handed straight to the checker; every query in this pass goes through
        // this one instance.
        ExternalStorageChecker esc = new ExternalStorageChecker(mode);

        //////////////////// catDefaultStorageInfo
        catDefaultStorageInfo(logText, esc);

        //////////////////// catPathListToLog
        catPathListToLog(logText, esc);

        //////////////////// catStorageInfoToLog
        catStorageInfoToLog(logText, esc);

        //////////////////////记录下外置存储路径
        catStorageInfoToLog(esc);

    }

    private void scanCommonPart() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "scanCommonPart");

        // logCommon is created here and not in the constructor, so this method must run before any
        // step that appends to logCommon. Calling it again would discard the earlier text.
        logCommon = new StringBuffer();

        catDeviceInfo();
        catEnvParamToLog();
        catFstab();
        catResOfMountComm();

    }


    public void submitLog() {

    }


    // 端末情報を付加する
    private void catDeviceInfo() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catDeviceInfo start");

        logCommon.append("---[Device info]------\n\n");

        // Gives a line such as "MODEL  ( RELEASE )", followed by the manufacturer and brand on
        // their own lines.
        logCommon.append(Build.MODEL);
        logCommon.append("  ( ");
        logCommon.append(Build.VERSION.RELEASE);
        logCommon.append(" )");
        logCommon.append("\n");

        logCommon.append(Build.MANUFACTURER);
        logCommon.append("\n");

        logCommon.append(Build.BRAND);
        logCommon.append("\n\n");

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logCommon: " + logCommon);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catDeviceInfo end");

    }


    // デフォルトのストレージ情報を付加する
    private void catDefaultStorageInfo(StringBuffer logText, ExternalStorageChecker esc) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catDefaultStorageInfo start");

        logText.append("---[Default storage info]------\n\n");

        logText.append(esc.getDefaultStoragePath());
        logText.append("\n   -> ");
        logText.append(esc.getDefaultStorageStatus());
        logText.append("\n\n");

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logText " + logText);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catDefaultStorageInfo end");

    }


    // 各ストレージの概要情報を付加する
    // ( getExStorageInfo を実行)
    private void catStorageInfoToLog(StringBuffer logText, ExternalStorageChecker esc) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catStorageInfoToLog start");

        String[] pList = esc.getStoragePaths();

        ArrayList<String> paths = new ArrayList<String>();

        // The list is grouped by suffix, not by path. For example, paths {"/a","/b"} give /a, /b,
        // /a/test, /b/test, /a_test, /b_test, which is three entries for each path the checker
        // reports.
        int t;
        for (t = 0; t < pList.length; t++) {
            paths.add(pList[t]);
        }
        for (t = 0; t < pList.length; t++) {
            paths.add(pList[t] + "/test");
        }
        for (t = 0; t < pList.length; t++) {
            paths.add(pList[t] + "_test");
        }

        logText.append("---[Dummy path test]------\n\n");

        for (t = 0; t < paths.size(); t++) {

            String path = paths.get(t);

            logText.append(path);
            logText.append("\n");

            logText.append("   -> ");

            ExternalStorageChecker.FsInfo fsi = esc.getExStorageInfo(path);
            // A null result marks a path the checker cannot resolve, and it is logged as
            // "Unmountable" rather than skipped.
            if (fsi == null) {
                logText.append("Unmountable");
            } else {
                logText.append(fsi.mountPoint);
                logText.append(" , ");
                logText
                        .append(fsi.labelForVolume == null ? "(no label)" : fsi.labelForVolume);
                logText.append(" , ");
                logText.append(fsi.fileSystem);
                logText.append("\n   -> ");

                logText.append(fsi.isMounted);
                logText.append(" , ");
                logText.append(fsi.totalSzie);
                logText.append(" , ");
                logText.append(fsi.availableSize);
            }
            logText.append("\n\n");
        }

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logText " + logText);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catStorageInfoToLog end");

    }

    /**
     * 记录外置存储信息
     *
     * @param esc storage checker to query
     */
    private void catStorageInfoToLog(ExternalStorageChecker esc) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catStorageInfoToLog");
        // Builds the same list of plain, "/test" and "_test" paths as the logging overload, but
        // records results instead of writing text.
        String[] pList = esc.getStoragePaths();
        ArrayList<String> paths = new ArrayList<String>();

        int t;
        for (t = 0; t < pList.length; t++) {
            paths.add(pList[t]);
        }
        for (t = 0; t < pList.length; t++) {
            paths.add(pList[t] + "/test");
        }
        for (t = 0; t < pList.length; t++) {
            paths.add(pList[t] + "_test");
        }
        for (t = 0; t < paths.size(); t++) {
            String path = paths.get(t);

            ExternalStorageChecker.FsInfo fsi = esc.getExStorageInfo(path);
            // Only non-null results that report mounted are kept. A derived "/test" or "_test"
            // path that resolves to a mounted volume is added as well, so one mount point can be
            // stored more than once.
            if (fsi != null) {
                if (fsi.isMounted) {// 若已挂载
                    MountDir dir = new MountDir();
                    dir.setMountPoint(fsi.mountPoint);
                    dir.setAvailableSize(fsi.availableSize);
                    dir.setFileSystem(fsi.fileSystem);
                    dir.setLabelForVolume(fsi.labelForVolume);
                    dir.setMounted(fsi.isMounted);
                    dir.setTotalSzie(fsi.totalSzie);
                    mMountDirs.add(dir);
                }
            }
        }
    }

    // パスリストを付加する (getStoragePaths を実行)
    private void catPathListToLog(StringBuffer logText, ExternalStorageChecker esc) {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catPathListToLog start");

        // conds[t] is the value passed to the checker, and sti[t] is its label in the report. The
        // two arrays must keep the same length and order.
        int[] conds = {0, 1, 2, 3};
        String[] sti = {
                "GET_ALL_STORAGE",// 0
                "OMIT_DEFAULT_STORAGE",// 1
                "OMIT_UNMOUNT_STORAGE", // 2
                "OMIT_DEFAULT_STORAGE + OMIT_UNMOUNT_STORAGE", // 1+2
        };

        logText.append("---[Mount point list]------\n\n");

        for (int t = 0; t < conds.length; t++) {
            logText.append(sti[t]);
            logText.append("\n");

            logText.append("\tCount:");
            // The count and the path list come from two separate checker calls with the same
            // condition.
            logText.append(esc.count(conds[t]));
            logText.append("\n");

            String[] pList = esc.getStoragePaths(conds[t]);
            for (String p : pList) {
                logText.append("\t\t");
                logText.append(p);
                logText.append("\n");
            }
            logText.append("\n");
        }


        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logText: " + logText);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catPathListToLog end");

    }


    // 環境変数を付加する
    private void catEnvParamToLog() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catEnvParamToLog start");

        // Iteration order of this map is not defined, so the order of variables can differ between
        // runs.
        Map<String, String> envs = System.getenv();
        Iterator<String> it = envs.keySet().iterator();

        logCommon.append("---[Environmental variables]------\n\n");

        while (it.hasNext()) {
            String key = it.next();

            logCommon.append(key);
            logCommon.append("=");
            logCommon.append(envs.get(key));
            logCommon.append("\n");
        }
        logCommon.append("\n");

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logCommon: " + logCommon);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catEnvParamToLog end");

    }


    // マウントコマンドの実行結果を取得する
    private void catResOfMountComm() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catResOfMountComm start");

        BufferedReader r = null;

        logCommon.append("---[Result of mount command]------\n\n");

        try {
            // Only standard output is read, and it is read to the end before waitFor, so the child
            // does not stall on a full output pipe. The exit code is not checked.
            Process p = Runtime.getRuntime().exec("mount");
            r = new BufferedReader(new InputStreamReader(p.getInputStream()));

            String str;
            while ((str = r.readLine()) != null) {

                logCommon.append(str);
                logCommon.append("\n");
            }
            p.waitFor();
            logCommon.append("\n");

        } catch (IOException e) {
            // A failure here is rethrown unchecked and escapes the constructor, so the GetMountDir
            // object is never created. This differs from catFstab, which only records the error.
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {

            // The reader is closed in every outcome, and an error while closing is ignored so that
            // it cannot hide the main result.
            if (r != null) {
                try {
                    r.close();
                } catch (IOException e) {
                }
            }

        }

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logCommon: " + logCommon);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catResOfMountComm end");

    }

    // fstabファイルの内容を取得する
    private void catFstab() {
        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catFstab start");

        logCommon.append("---[Content of fstab file]------\n\n");

        try {
            String str;
            // Reads the fixed path /system/etc/vold.fstab. If the file is missing, a note goes
            // into logCommon instead, and the scan continues.
            BufferedReader bfr = new BufferedReader(new FileReader("/system/etc/vold.fstab"));
            while ((str = bfr.readLine()) != null) {

                logCommon.append(str);
                logCommon.append("\n");
            }
            logCommon.append("\n");
            bfr.close();

        } catch (FileNotFoundException e) {
            logCommon.append("File not found. ( /system/etc/vold.fstab )\n\n");

        } catch (IOException e) {
            // A read error after the file opened leaves any lines already appended, followed by
            // this note.
            logCommon.append("I/O error\n\n");
        }

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "logCommon:" + logCommon);

        LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "catFstab end");

    }

		
}
