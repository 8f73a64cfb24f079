/*
 * Checks a server-hosted XML for a newer client build, then offers, downloads, verifies and
 * installs the APK. checkApkVersion starts a worker that fetches and parses the XML, compares it
 * with the installed version and posts a result code to the caller's handler; a forced update
 * skips the dialog and downloads at once. The dialog listener or startDownloading starts
 * downloadApkThread. That thread writes the file and posts progress, completion or errors to the
 * internal handler, whose finish case checks the signature and launches the installer. updataInfo,
 * progress, cancelUpdate, fileSavePath and isFocusUpdateClient are written on worker threads and
 * read on the handler's thread.
 */
package com.caltavio.viewrelatived.updata;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.dialog.UpdataClientDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * 描述:用来判断软件的更新的，当服务器版本高于当前版本时，则进行下载更新流程.
 * 只用当客户端不需要强制更新时,点击ignor更新才会去执行取消更新流程.
 */
public class ProcessAPKUpdate {
    /**
     * Private progress code; its handler case pushes the current progress value into the dialog.
     */
    private final int MSG_DOWN = 0x5b;

    /**
     * Private code posted when the stream ends; its handler case starts installation.
     */
    private final int MSG_DOWN_FINISH = 0x5a;

    /**
     * Result codes that checkVersionIsNeedUpdate sends to the handler given to checkApkVersion.
     * The download thread posts the three error codes to the internal handler instead.
     */
    public static final int MSG_IS_NEED_UPDATE = 0x5c;

    public static final int MSG_NOT_NEED_UPDATE = 0x5d;

    public static final int MSG_UPDATE_NETWORK_FAILED = 0x5e;
    
    public static final int MSG_FILE_NOT_FOUND = 0x5f;
    
    public static final int MSG_URL_ADDRESS_MALFORMED = 0x60;
    
    public static final int MSG_IS_IGNOR_UPDATE = 0x61;

    private UpdataClientDialog dialog;

    /**
     * Percentage written by the download thread and read later by the MSG_DOWN case.
     */
    private int progress;

    /**
     * Once a dialog cancel sets this, the download loop ends after writing its current chunk and
     * does not post MSG_DOWN_FINISH.
     */
    private boolean cancelUpdate = false;

    private Context context;

    /**
     * One parser reused for every check; getParseContent returns whatever record it holds after
     * parsing.
     */
    private ClientVersionXmlPrase mxmlPrase = null;

    private SmartPreferences preferences;

    /**
     * Installed package name, used to read versionCode, versionName and signatures.
     */
    private String packageName = "";

    private ClientVersionUpdataInfo updataInfo = null;

    /**
     * Set by the download thread just before it writes; installAPK reads it, so it is null until a
     * download has begun.
     */
    private String fileSavePath;

    /**
     * When false, the handler's result and error cases show no toasts.
     */
    boolean isPromt = false;

    /**
     * Set by checkApkVersion; the dialog's ignore and cancel callbacks post MSG_IS_IGNOR_UPDATE to
     * it.
     */
    private Handler customHandler;

    /**
     * Set when the server's requestVersion is newer than the installed one; the download thread
     * then posts no progress and leaves the dialog alone.
     */
    private boolean isFocusUpdateClient = false;

    public ProcessAPKUpdate(Context context, boolean isPromt) {
        this.context = context;
        mxmlPrase = new ClientVersionXmlPrase();
        packageName = context.getPackageName();
        this.isPromt = isPromt;
        preferences = new SmartPreferences(context);
    }
    
    /**
     * Client version type 0 picks the official URL, 1 the external test URL and 2 the internal
     * test URL; any other value keeps the external test URL loaded first.
     */
    private String getCheckUpdateClientConfigUrl(){
        String updateClientUrl = context.getResources().getString(R.string.update_client_external_test_url);
        if (UtilTools.getClientVersionType() == 0) {
            updateClientUrl = context.getResources().getString(R.string.update_client_offical_url);
        } else if (UtilTools.getClientVersionType() == 1) {
            updateClientUrl = context.getResources().getString(R.string.update_client_external_test_url);
        } else if (UtilTools.getClientVersionType() == 2) {
            updateClientUrl = context.getResources().getString(R.string.update_client_internal_test_url);
        }
        return updateClientUrl;
    }
    
    /**
     * 描述:在线程中完成检测客户端版本号.
     * @param mhandle the mhandle
     */
    public void checkApkVersion(Handler mhandle) {
        // Kept so that later dialog callbacks report an ignored update to the same handler.
        this.customHandler = mhandle;
        // The runnable holds this object weakly and calls checkVersionIsNeedUpdate on the new
        // thread.
        Thread thread = new Thread(new CheckVerisonUpdateRunnable(this, mhandle));
        thread.start();
    }

    /**
     * Runs on the worker thread and posts one code: need update, up to date when the parser
     * produced a version string, otherwise network failure. A forced update returns false from the
     * parse, so it is reported as up to date while its download runs.
     */
    public void checkVersionIsNeedUpdate(Handler checkHandler) {
        boolean isUpdate = parserServerApkVersion();
        if (isUpdate) {
            checkHandler.sendEmptyMessage(MSG_IS_NEED_UPDATE);
        } else {
            if (mxmlPrase != null && mxmlPrase.getServeUpdateVersion().getVersion() != null) {
                checkHandler.sendEmptyMessage(MSG_NOT_NEED_UPDATE);
            } else {
                checkHandler.sendEmptyMessage(MSG_UPDATE_NETWORK_FAILED);
            }
        }
    }

    /**
     * 描述:读取偏好设置中服务器版本对应的提示标志.
     * @return 提示标志
     */
    public boolean hasPromit() {
        // updataInfo is null until a check has run, so this must follow parserServerApkVersion.
        return preferences.getClientPormit(updataInfo.getVersionName());
    }

    /**
     * @Description:显示客户端版本更新对话框.
     */
    public void showUpdateVersionDialog() {
        // The dialog appears only when the stored flag for this server versionName is true.
        if (preferences.getClientPormit(updataInfo.getVersionName())) {
            dialog = new UpdataClientDialog(context, updataInfo, new UpdataClientListener() {
                @Override
                public void ignorClient() {
                    customHandler.sendEmptyMessage(MSG_IS_IGNOR_UPDATE);
                }

                @Override
                public void startDowning() {
                    downloadApk();
                }

                @Override
                public void cancelDowning() {
                    // Stops the running download loop and reports it the same way as an ignored
                    // update.
                    cancelUpdate = true;
                    customHandler.sendEmptyMessage(MSG_IS_IGNOR_UPDATE);
                }
            });
            dialog.show();
        }
    }

    /**
     * Opens the dialog in its downloading state and starts the download at once, so its
     * startDowning callback has nothing left to do.
     */
    public void startDownloading() {
        dialog = new UpdataClientDialog(context, updataInfo, new UpdataClientListener() {
            
            @Override
            public void ignorClient() {
                if (customHandler != null) {
                    customHandler.sendEmptyMessage(MSG_IS_IGNOR_UPDATE);
                }
            }
            
            @Override
            public void startDowning() {
                
            }
            
            @Override
            public void cancelDowning() {
                cancelUpdate = true;
            }
        });
        dialog.show();
        dialog.init(true);
        downloadApk();
    }

    /**
     * Description: 启动线程下载更新文件到本地sdcard中.
     */
    private void downloadApk() {
        Log.v("downLoad", "start");
        // Each call starts its own thread; every thread shares progress, cancelUpdate and
        // fileSavePath on this object.
        new downloadApkThread().start();
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs this object; the dialog and toast calls happen there.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case MSG_DOWN_FINISH:
                // The toast is shown first, then installAPK, which may end the process.
                MyApplication.getInstance().showToast(R.string.More_Label_File_Download_Installing);
                installAPK();
                break;
            case MSG_DOWN:
                // progress is read when the message is handled, so a burst of MSG_DOWN messages
                // all show the latest value.
                dialog.setProgress(progress);
                break;

            case MSG_IS_NEED_UPDATE:
                showUpdateVersionDialog();
                break;

            case MSG_NOT_NEED_UPDATE:
                if (isPromt) {
                    MyApplication.getInstance().showToast(R.string.More_Label_Already_New_Version);
                }
                break;

            case MSG_UPDATE_NETWORK_FAILED:
                // Closes any open download dialog when the download thread reports an I/O error.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (isPromt) {
                    MyApplication.getInstance().showToast(R.string.More_Label_Server_Connect_Expcetion);
                }
                break;
                
            case MSG_FILE_NOT_FOUND:
                if (isPromt) {
                    MyApplication.getInstance().showToast(R.string.More_Label_Server_Update_File_Not_Exist);
                }
                break;
                
            case MSG_URL_ADDRESS_MALFORMED:
                if (isPromt) {
                    MyApplication.getInstance().showToast(R.string.More_Label_Server_Url_No_Exception);
                }
                break;

            default:
                break;
            }
        };
    };

    /**
     * 描述:根据mxmlPrase解析器解析服务器的版本信息，需要强制更新时直接开始下载.
     * @return 需要提示更新时返回true
     */
    private boolean parserServerApkVersion() {

        // Installed versionCode, or 0 if the package lookup fails.
        int currentClientVersion = getCurrentClientVersion();

        // The fetched record is stored on the application object even when the fetch failed.
        updataInfo = getParseContent(mxmlPrase, getCheckUpdateClientConfigUrl());
        float updateCode = 0.0f;
        if (updataInfo != null) {
            // Example: version "25" parses to 25.0, which beats versionCode 24 and sets
            // needUpdate. Text such as "2.5.1" fails to parse and counts as 0, so there is no
            // prompt.
            updateCode = convertStringToFloat(updataInfo.getVersion());
        }
        MyApplication.getInstance().setmUpdataInfo(updataInfo);
        boolean needUpdate = false;

        // Example: requestVersion "2.1.0" is newer than installed "2.0.5" part by part, so the
        // download starts without asking.
        if (updataInfo != null
                && compareVersionName(updataInfo.getRequestVersion(), getCurrentClientVersionName()) > 0) {
            isFocusUpdateClient = true;
            downloadApk();
        } else if (updateCode > currentClientVersion) {
            needUpdate = true;
        }
        return needUpdate;
    }

    private ClientVersionUpdataInfo getParseContent(ClientVersionXmlPrase mxmlPrase1,
                                                    String versionUrl) {
        try {
            // 新建SAXParserFactory实例并生成SAXParser实例
            HttpDownloader httpDL = new HttpDownloader();
            // Returns "" on any network failure; that text then fails to parse and the error is
            // logged.
            String result = httpDL.downloaderReturnStr(versionUrl);
            SAXParserFactory mSaxParserFactory = SAXParserFactory.newInstance();
            try {
                // 设置内容处理器并解析下载的内容
                XMLReader xmlReader = mSaxParserFactory.newSAXParser().getXMLReader();
                try {
                    // External entity loading is switched off before the downloaded text is
                    // parsed; if the reader rejects a feature, the error is logged and parsing
                    // goes on.
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                    LogSH.writeMsg(e);
                }
                xmlReader.setContentHandler(mxmlPrase);
                xmlReader.parse(new InputSource(new StringReader(result)));
            } catch (Exception e) {
                LogSH.writeMsg(e);
            }
        } catch (Exception e) {
            LogSH.writeMsg(e);
        }
        // The parser's current record is returned whether or not parsing succeeded;
        // checkVersionIsNeedUpdate treats a null version in it as a network failure.
        return mxmlPrase.getServeUpdateVersion();
    }

    /**
     * Null or non-numeric text gives 0.0; for example "2.5" gives 2.5, but "2.5.1" gives 0.0.
     */
    private float convertStringToFloat(String version) {
        float updateCode = 0.0f;
        if (version != null) {
            try {
                updateCode = Float.parseFloat(version);
            } catch (NumberFormatException e) {
                LogSH.writeMsg(e);
            }
        }
        return updateCode;
    }

    /**
     * Dots are removed before parsing, so "1.2" gives 12; null, "" or non-digits give 0.
     * compareVersionName passes single parts, so for it this is a plain parse.
     */
    private int convertStringToInt(String versionName) {
        int updateCode = 0;
        if (versionName != null) {
            try {
                updateCode = Integer.parseInt(versionName.replace(".", ""));
            } catch (NumberFormatException e) {
                LogSH.writeMsg(e);
            }
        } else {
            updateCode = 0;
        }
        return updateCode;
    }

    /**
     * Compares dotted version names part by part. Missing or non-numeric parts count as 0.
     */
    private int compareVersionName(String first, String second) {
        // Example: "2.10" against "2.9" finds 2 equal to 2, then 10 greater than 9, and returns 1.
        // "2.1" against "2.1.0" counts the missing third part as 0 and returns 0. A null side
        // counts as all zeros.
        String[] a = first == null ? new String[0] : first.split("\\.");
        String[] b = second == null ? new String[0] : second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? convertStringToInt(a[i]) : 0;
            int y = i < b.length ? convertStringToInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private int getCurrentClientVersion() {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        int currentClientVersion = 0;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
            currentClientVersion = packageInfo.versionCode;
        } catch (NameNotFoundException e) {
            LogSH.writeMsg(e);
        }
        return currentClientVersion;
    }
    
    /**
     * Falls back to "1.0.0" only when the package is not found.
     */
    private String getCurrentClientVersionName() {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        String currentClientVersionName = "1.0.0";
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
            currentClientVersionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            LogSH.writeMsg(e);
        }
        return currentClientVersionName;
    }

    /**
     * Description:客户端下载软件安装.
     */
    private void installAPK() {
        // fileSavePath must already have been set by the download thread.
        File apkfile = new File(fileSavePath);
        // Installation is skipped without any message when the file is missing or signed
        // differently from the installed app.
        if (apkfile.exists() && hasSameSignature(apkfile)) {
            LogSH.writeMsg(this, LogSH.MODE_UPDATE, "filepath=" + apkfile.toString() + "  "
                    + apkfile.getPath());
            // The main activity is destroyed before the installer intent is sent, and killProcess
            // is called right after it.
            MainFrameHandleInstance.getInstance().destoryMainFrameActivity();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                    "application/vnd.android.package-archive");
            context.startActivity(i);
            MainFrameHandleInstance.getInstance().killProcess();
        }
    }

    /**
     * Compares the two signer sets, so their order does not matter. Returns false when either side
     * has no signatures or the package lookup fails.
     */
    private boolean hasSameSignature(File apkfile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Set equality needs the same members, so an extra or missing signer on either side
            // gives false.
            return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
        } catch (NameNotFoundException e) {
            LogSH.writeMsg(e);
            return false;
        }
    }

    public ClientVersionUpdataInfo getUpdataInfo() {
        return updataInfo;
    }

    /**
     * 描述: 用来下载更新的客户端版本.
     */
    public class downloadApkThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                // Without mounted external storage the thread ends without posting any message.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String urlStr = updataInfo.getLink();
                    URL url = new URL(urlStr);
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setReadTimeout(60000);
                    conn.setRequestMethod("GET");
                    // Asks for identity encoding so that the content length matches the raw bytes
                    // counted for progress.
                    conn.setRequestProperty("Charser", "GBK,utf-8;q=0.7,*;q=0.3");
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    int length = conn.getContentLength();
                    InputStream is = conn.getInputStream();

                    // Fixed file name, so any earlier download is deleted and replaced.
                    fileSavePath = AppPathInfo.getOpenFileSavePath() + File.separator
                            + "SmartHDD.apk";
                    File apkFile = new File(fileSavePath);
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    apkFile.createNewFile();
                    FileOutputStream fos = new FileOutputStream(apkFile);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    do {
                        // Reads up to 1024 bytes; -1 marks the end of the stream.
                        int numread = is.read(buf);
                        count += numread;
                        // Example: 51200 of 102400 bytes gives 0.5 * 100 = 50.
                        progress = (int)(((float)count / length) * 100);
                        if (!isFocusUpdateClient) {
                            Message message = new Message();
                            message.what = MSG_DOWN;
                            handler.sendMessage(message);
                        }
                        // At the end of the stream the dialog is closed unless the update is
                        // forced, and MSG_DOWN_FINISH starts installation on the handler.
                        if (numread <= 0) {
                            if (!isFocusUpdateClient) {
                                dialog.dismiss();
                            }
                            Message message = new Message();
                            message.what = MSG_DOWN_FINISH;
                            handler.sendMessage(message);
                            break;
                        }
                        fos.write(buf, 0, numread);
                        fos.flush();
                    } while (!cancelUpdate);
                    fos.close();
                    is.close();
                }
            } catch (FileNotFoundException e) {
                LogSH.writeMsg(e);
                handler.sendEmptyMessage(MSG_FILE_NOT_FOUND);
            } catch (MalformedURLException e) {
                LogSH.writeMsg(e);
                handler.sendEmptyMessage(MSG_URL_ADDRESS_MALFORMED);
            } catch (IOException e) {
                LogSH.writeMsg(e);
                handler.sendEmptyMessage(MSG_UPDATE_NETWORK_FAILED);
            }
        }
    }
}
