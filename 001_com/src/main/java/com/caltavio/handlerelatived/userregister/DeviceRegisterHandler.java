/*
 * Connects the app to a device over Wi-Fi. It picks the credentials and address to use, sends a
 * register command through the native communication layer, checks the device's product info, and
 * reports each outcome through an IRecallRegistHandle callback. There are three ways in: Wi-Fi
 * change events, a login the user types in, and an auto-register request. Every path that reaches
 * a device ends in sendRegisterCommandToDevice, which builds mCurRegisterInfo and runs the
 * register call on a new thread through DeviceRegisterRunnable. On success a DeviceCompareHandler
 * checks the device; on failure the next step depends on mRegisterPattern, the mode set by
 * whichever register path ran. mIsRegisterDevice works as a busy flag: the begin methods return
 * early while it is true.
 */
package com.caltavio.handlerelatived.userregister;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfo;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.p2pmodule.NetChangeHelper;
import com.caltavio.librelatived.p2pmodule.P2PJniLibInstance;
import com.caltavio.librelatived.searchmodule.DeviceSearchJniLibInstance;
import com.wd.jnibean.DeviceInfo;
import com.wd.jnibean.DeviceInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;

import java.lang.ref.WeakReference;

/**
 * Methods run on whatever thread calls them. Several of them hand work to short-lived threads, so
 * the fields below are read and written from more than one thread.
 */
public class DeviceRegisterHandler
{
    // List Register Status
    public static final int REGISTER_STATUS_REMEBER_USER = 1; // user name &
    // pwd remember
    // status
    public static final int REGISTER_STATUS_REMEBER_DEVICE = 2; // user name
    // & pwd and
    // device
    // status
    // remember
    // status
    public static final int REGISTER_STATUS_DEFAULT_USER = 3; // device remember
    // status
    public static final int REGISTER_STATUS_INPUT_USER = 4; // user name & pwd
    // and device
    // status
    // remember
    // status
    public static final int REGISTER_STATUS_OFFLINE_AUTO = 5; // offline auto register
    // device success
    // using last
    // device and
    // user
    // Device Register Mode
    public static final int REGISTER_MODE_SIMPLE = 1; // simple register mode :
    // get device list using
    // strategy
    public static final int REGISTER_MODE_COMPLEX = 2; // complex register mode
    /**
     * These values are stored in mRegisterPattern and decide what regDeivceCommandFailedHandle
     * does after a failed register. SIMPLE is the start value. SELWIFI is set by the default-user
     * path, SUCCESS by the typed-in path and FIRMWARE by the offline-auto path.
     */
    public static final int REGISTER_MODE_SELWIFI = 3; // Default user number
    // Register mode
    public static final int REGISTER_MODE_SUCCESS = 4; // manu register mode
    // success
    public static final int REGISTER_MODE_FIRMWARE = 5; // offline auto register
    // mode
    public static final int SHOW_VIEW_STATUS_NONE_WIFI = 1;
    /**
     * Each SHOW_VIEW status maps to exactly one callback method in
     * sendNotifyChangeRegisterShowView.
     */
    public static final int SHOW_VIEW_STATUS_NONE_DEVICE = 2;
    public static final int SHOW_VIEW_STATUS_SELECT_DEVICE = 3;
    public static final int SHOW_VIEW_STATUS_INPUT_PWD = 4;
    public static final long REGISTER_ERROR_CODE_PWDERROR = 20104030;
    // alter wifi ssid status
    public static final int ALTER_WIFI_CHANGE_SSID_SAME = 0;
    /**
     * alterSaveSSIDString returns one of these three values. wifiChangeHandle registers again only
     * on DIFF.
     */
    public static final int ALTER_WIFI_CHANGE_SSID_NONE = 1;
    public static final int ALTER_WIFI_CHANGE_SSID_DIFF = 2;
    // keep 5s time difference between other task's send
    public static final int DEVICE_KEEP_TIME = 5000;
    /**
     * These become the time argument of the RegisterInfo built in sendRegisterCommandToDevice.
     * AUTO is used by the remembered-user path, TEST by the default-user path and OFFLINE by the
     * Wi-Fi-change path.
     */
    public static final int REGISTER_DEVICE_MANU_TIMEOUT = 10;
    public static final int REGISTER_DEVICE_AUTO_TIMEOUT = 2;
    public static final int REGISTER_DEVICE_TEST_TIMEOUT = 2;
    public static final int REGISTER_DEVICE_OFFLINE_TIMEOUT = 2;
    /**
     * These four are read from the application's string resources when the class is first loaded.
     * MyApplication.getInstance() must therefore already return a live instance before any code
     * touches this class.
     */
    private static final String DEAFULT_USER_NAME = MyApplication.getInstance().getResources().getString(R.string.loginuser);
    private static final String DEAFULT_USER_PWD = MyApplication.getInstance().getResources().getString(R.string.loginpassword);
    private static final String DEAFULT_IP = MyApplication.getInstance().getResources().getString(R.string.loginip);
    private static final String DEAFULT_IP2 = MyApplication.getInstance().getResources().getString(R.string.loginip);
    public static final int SEARCH_DEVICE_WAIT_PERIOD_TIME = 2000;
    /**
     * When true, registerDeviceHandle starts a fresh search if the device list is empty. It is set
     * back to false after that first pass, and set to true again on every Wi-Fi loss or change.
     */
    private boolean mIsNeedResearchDevice = true; // if need research device
    /**
     * The busy flag. It is set before a register attempt, and cleared by the show-view, failure
     * and success notify methods.
     */
    private boolean mIsRegisterDevice = false; // the status of register device
    /**
     * Loaded from the database in the constructor and may be null. saveRegisterUserInfo replaces
     * or updates it, and compareSuccessfulHandle publishes it to the shared singleton.
     */
    private RegistDeviceUserInfo mCurRegDevUserInfo; // save the current user
    /**
     * Built just before a register thread starts, and read by that thread in
     * regDeviceCommandHandle. compareFailedHandle clears it after sending unregister.
     */
    private RegisterInfo mCurRegisterInfo;
    /**
     * Set to 80 when the register status is REGISTER_STATUS_REMEBER_USER, otherwise to the P2P
     * port. It is copied into each RegisterInfo.
     */
    private int mCurrLoginPort = 80;
    /**
     * Holds a REGISTER_MODE value. registerDeviceForRemeber also writes its regStatus argument
     * here.
     */
    private int mRegisterPattern;
    /**
     * The last SSID seen. An empty string means no Wi-Fi; compared against new SSIDs to detect a
     * network change.
     */
    private String mCurRegSSID;
    /**
     * Replaced on every successful register, so only the most recent compare handler is kept.
     */
    private DeviceCompareHandler mDevCompateHandle;
    private IRecallRegistHandle mIRegistHanderRecall;
    private NetChangeHelper mNetChangeHelper;

    /**
     * Order matters here. initDeviceRegisterValue sets mCurRegDevUserInfo to null, and
     * initAutoRegisterDeviceInfo then fills it from the database; running them the other way round
     * would discard the loaded record.
     */
    public DeviceRegisterHandler(IRecallRegistHandle iRegistHandleCall)
    {

        // The callback is stored before anything else, because every notify method calls it
        // without a null check.
        mIRegistHanderRecall = iRegistHandleCall;
        initDeviceRegisterValue();
        initAutoRegisterDeviceInfo();
        mNetChangeHelper = new NetChangeHelper(MyApplication.getInstance());
    }

    /**
     * Puts the state back to a clean start: no search done, not busy, simple mode, no SSID, no
     * user info, no register info and no compare handler.
     */
    private void initDeviceRegisterValue()
    {
        mIsNeedResearchDevice = true;
        mIsRegisterDevice = false;
        mRegisterPattern = REGISTER_MODE_SIMPLE;
        mCurRegSSID = "";
        mCurRegDevUserInfo = null;
        mCurRegisterInfo = null;
        mDevCompateHandle = null;
    }

    /**
     * The database may hold no record. Code that uses mCurRegDevUserInfo later checks it for null,
     * or replaces it in saveRegisterUserInfo.
     */
    private void initAutoRegisterDeviceInfo()
    {
        // get last user and device
        mCurRegDevUserInfo = SqliteObjInStance.getInstance().acceptLastDeviceRegisterUserInfo();
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Init Auto Register Device User Info, get data from database," +
                "mCurRegDevUserInfo : " + mCurRegDevUserInfo);
    }

    /**
     * Runs only when a user record was loaded and the shared singleton, not this field, reports
     * REGISTER_STATUS_REMEBER_DEVICE. The server device ID and license from the saved record are
     * then handed to NetChangeHelper.
     */
    public void netWorkChangeProgress()
    {
        if (mCurRegDevUserInfo != null && mNetChangeHelper != null)
        {
            // The status is read from the singleton's current info, which compareSuccessfulHandle
            // sets, so it reflects the last successful register.
            if (RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == REGISTER_STATUS_REMEBER_DEVICE)
            {
                String serverDeviceID = mCurRegDevUserInfo.getRemoteDeviceInfoBean().getServerDevId();
                String serverLicense = mCurRegDevUserInfo.getRemoteDeviceInfoBean().getServerLicense();
                mNetChangeHelper.netChange(MyApplication.getInstance(), serverDeviceID, serverLicense);
            }
        }
    }

    /**
     * Every busy-flag change except setIsRegisteringDevice goes through here, so the log shows
     * each transition together with the old value.
     */
    private void alterIsRegisterDeviceStatus(boolean isRegister)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Alter Register Device Status, CurStatus = " + mIsRegisterDevice + ", AlterStatus = " + isRegister);
        mIsRegisterDevice = isRegister;
    }

    /*****************************************************************************************
     *****************************************each handle of device register**************************************************************
     ***************************************************************************************/

    public void wifiChangeHandle(boolean isWifiConnect)
    {

        // Example: the saved SSID is "A" and Wi-Fi now reports "B". That gives DIFF, so the device
        // list is cleared, the offline notice may fire, and a search plus a register thread start.
        // With "A" again it gives SAME and nothing happens. When disconnected, the SSID stays
        // null, which gives NONE; the list is cleared but no register starts.
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Wifi Changed Handle, isWifiConnect = " + isWifiConnect);
        String strSSID = null;
        if (isWifiConnect)
        {
            strSSID = getCurSSID();
        }
        // alterSaveSSIDString also updates mCurRegSSID, so it is called once here and its result
        // is reused by both checks below.
        int nWifiChange = alterSaveSSIDString(strSSID);
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Wifi is Change And Need ReStart Register Device, nWifiChange = " + nWifiChange + ", isWifiConnect = " + isWifiConnect);
        if (!isWifiConnect || nWifiChange != ALTER_WIFI_CHANGE_SSID_SAME)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Wifi is None or Change, Clear Device List, Goto Offline Mode!");
            mIsNeedResearchDevice = true;
            DeviceSearchJniLibInstance.getInstance().clearDeviceList();
            // The offline notice is sent only when UtilTools.isConnectedDevice returns false. It
            // sets the shared device status to 2 but leaves the busy flag alone.
            if (!UtilTools.isConnectedDevice())
            {
                sendNotifyDeviceOfflineHandle(); // try device connection maybe the device is offline
            }
        }
        if (isWifiConnect && nWifiChange == ALTER_WIFI_CHANGE_SSID_DIFF)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Wifi is Change, Goto Register Deivce, Need ReSearch Device!");
            // The search command goes out before the register thread starts, so results can build
            // up during the 1 s sleep in wifiChangedRegisterDeviceMethod.
            DeviceSearchJniLibInstance.getInstance().sendSearchDeviceCommand();
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Start New Thread To Register Device!");
            registerDeviceForWifiChange();
        }

    }

    private void registerDeviceForWifiChange()
    {
        DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(
                DeviceRegisterRunnable.WIFI_CHANGED_AUTO_REGISTER_DEVICE_COMMAND_HANDLER, this);
        // A new thread runs each time. A second Wi-Fi change during the sleep starts another
        // thread, and the busy flag decides which one proceeds.
        new Thread(deviceRegisterRunnable).start();
    }

    public void wifiChangedRegisterDeviceMethod()
    {
        try
        {
            // Runs on the worker thread. If interrupted, the exception is logged and no register
            // is attempted.
            Thread.sleep(1000); // sleep 1s before auto register
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Finish Sleep 1s and Begin WifiChange Auto Register Device ");
            beginWifiChangeAutoRegisterDeviceHandle();
        } catch (InterruptedException exception)
        {
            LogSH.writeMsg(exception);
        }

    }

    /**
     * Entry point for credentials the user typed in. It runs on the caller's thread up to
     * sendRegisterCommandToDevice, which starts the network thread. A call made while busy is
     * dropped with only a log line.
     */
    public void beginInputRegisterDeviceHandle(int regWayType, String devID, String DevIP, String userName, String userPwd,
                                               boolean bRem, long time)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Begin Input Register Device, isRegisterDevice = " + mIsRegisterDevice);
        if (mIsRegisterDevice)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Current is Registering Device, Return Task!");
        } else
        {
            alterIsRegisterDeviceStatus(true);
            registerDeviceForInput(regWayType, devID, DevIP, userName, userPwd, bRem, time);
        }
    }

    /**
     * Moves the whole auto-register decision, including any search, off the calling thread.
     * isAutoReg is carried through the runnable to beginAutoRegisterDeviceHandle.
     */
    public void beginAutoRegisterDeviceHandleThread(boolean isAutoReg)
    {
        DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(
                DeviceRegisterRunnable.BEGIN_AUTO_REGISTER_DEVICE_COMMAND_HANDLER, this, isAutoReg);
        new Thread(deviceRegisterRunnable).start();
    }

    /**
     * Reads the shared singleton's current info rather than mCurRegDevUserInfo. Device SN, IP and
     * user name must all be non-empty to retry offline with the saved login, using
     * REGISTER_DEVICE_OFFLINE_TIMEOUT; otherwise it falls back to a full auto register.
     */
    public void beginWifiChangeAutoRegisterDeviceHandle()
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Begin To WifiChange Device Register Handle!");
        RegistDeviceUserInfo devUserInfo = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo();
        int regWayType = devUserInfo.getDevUserInfoBean().getRegStatus();
        String deviceID = devUserInfo.getDeviceInfoBean().getDeviceSN();
        String deviceIP = devUserInfo.getDeviceInfoBean().getDeviceIP();
        String userName = devUserInfo.getUserInfoBean().getUname();
        String userPwd = devUserInfo.getUserInfoBean().getUPassword();
        // Any non-zero remember flag counts as true. For example, a stored value of 1 gives isRem
        // = true.
        boolean isRem = (devUserInfo.getUserInfoBean().getURemPw() == 0) ? false : true;
        if (!deviceID.equals("") && !deviceIP.equals("") && !userName.equals(""))
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Is Have Register Info, Begin To WifiChange Device Register Handle!");
            beginOfflineAutoRegisterDeviceHandle(regWayType, deviceID, deviceIP, userName, userPwd, isRem, REGISTER_DEVICE_OFFLINE_TIMEOUT);
        } else
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Is Not Have Register Info, Begin To auto Device Register Handle!");
            beginAutoRegisterDeviceHandle(true);
        }
    }

    /**
     * Like the other begin methods, it returns early while busy. Otherwise it marks busy before
     * the register work starts.
     */
    private void beginOfflineAutoRegisterDeviceHandle(int regWayTpye, String devID, String devIP, String userName,
                                                      String userPwd, boolean isRem, long time)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Begin Offline Auto Register Device, isRegisterDevice = " + mIsRegisterDevice);
        if (mIsRegisterDevice)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Current is Registering Device, Return Task!");
        } else
        {
            alterIsRegisterDeviceStatus(true);
            registerDeviceForOfflineAuto(regWayTpye, devID, devIP, userName, userPwd, isRem, time);
        }
    }

    /**
     * The busy flag is set before the Wi-Fi check. On the no-Wi-Fi branch,
     * sendNotifyChangeRegisterShowView clears it again.
     */
    private void beginAutoRegisterDeviceHandle(boolean isAutoReg)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Begin Auto Register Device, isAutoReg = " + isAutoReg + " isRegisterDevice = " + mIsRegisterDevice);
        if (mIsRegisterDevice)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Current is Registering Device, Return!");
        } else
        {
            alterIsRegisterDeviceStatus(true);
            // if no wifi so send alter view status to select wifi
            if (UtilTools.isHaveWifiNet())
            {
                registerDeviceHandle(isAutoReg);
            } else
            {
                LogSH.writeMsg(this,LogSH.MODE_LOGIN,"No wifi to show view");
                sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_WIFI);
            }
        }
    }

    private void registerDeviceHandle(boolean isAutoReg)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Auto Register Device For Remember UserInfo, isAutoReg = " + isAutoReg);
        boolean isNeedAutoRegFlag = false;
        if (isAutoReg && isNeedAutoRegFlag)
        {
            registerDeviceForRemeber(REGISTER_STATUS_REMEBER_USER);
        } else
        {
            /**
             * user remember and default user Pwd : it will search devices and
             * connect
             */
            DeviceInfoList devList = DeviceSearchJniLibInstance.getInstance().getDevicelist();
            // A null list counts as zero devices, so a search is started.
            int nCount = (devList == null) ? 0 : devList.getmListDeviceInfo().size();
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Search Device And Select Device To Register, vListDevieSize = " + nCount +
                    ", bNeedResearchDevice =" + mIsNeedResearchDevice);
            // A fresh search thread is started only when a search is flagged as needed and the
            // list is empty. Otherwise the current list is used right away on this thread.
            if (mIsNeedResearchDevice && nCount == 0)
            {
                startSearchDeviceThread();
            } else
            {
                inquireSearchDeviceList();
            }
            // Cleared on both branches, so later calls use the existing list until a Wi-Fi change
            // sets the flag again.
            mIsNeedResearchDevice = false;
        }
    }

    private void startSearchDeviceThread()
    {
        // searchDevice sleeps for two seconds, so it runs on its own thread to keep the caller
        // from blocking.
        DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(
                DeviceRegisterRunnable.SEARCH_DEVICE_COMMAND_HANDLER, this);
        Thread thread = new Thread(deviceRegisterRunnable);
        thread.start();
    }

    public void searchDevice()
    {
        try
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Start Thread To Search Device Handle!");
            // The search command and the two-second wait both run on the worker thread.
            // inquireSearchDeviceList then reads whatever the native layer has gathered by then.
            DeviceSearchJniLibInstance.getInstance().sendSearchDeviceCommand();
            // wait 2s for the search result
            Thread.sleep(SEARCH_DEVICE_WAIT_PERIOD_TIME);
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Finish sleep 2s, goto InquireSearchDeviceList!");
            inquireSearchDeviceList();
        } catch (InterruptedException exception)
        {
            LogSH.writeMsg(exception);
        }
    }

    public int getSearchDeviceCount()
    {
        int nCount = 0;
        // A null list returns 0, and nothing is logged.
        DeviceInfoList devList = DeviceSearchJniLibInstance.getInstance().getDevicelist();
        if (devList != null)
        {
            nCount = devList.getmListDeviceInfo().size();
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "扫描到" + nCount + "个设备");
        }
        return nCount;
    }

    private void inquireSearchDeviceList()
    {
        // The branches go by the device count. Zero devices either shows the no-device view or
        // tries the default address, depending on whether the phone is connected to the device's
        // own network.
        int nCount = getSearchDeviceCount();
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Inquire Search Device List, vListDevieSize = " + nCount);
        if (nCount > 1)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "More Than One Device, Goto Select Device Dialog");
            onlyOneDeviceRegisterHandle();
        } else if (nCount == 1)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Only One Device, Goto One Device Handle!");
            onlyOneDeviceRegisterHandle();
        } else
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "No searched device!");
            // If the current network is not the device's own, the no-device view is shown and the
            // busy flag is cleared. Otherwise the device is tried at the default IP with an empty
            // device ID and the default user.
            if (!UtilTools.isConnectedDevice())
            {
                /*
                 * if this wifi is not the device wifi, show the no device view
                 */
                LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Connected device is not Device, is Router!");
                sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_DEVICE);
            } else
            {
                // if search no devices, default ip and login to device
                LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Using default's ip(10.10.254) to login device!");
                // registerDeviceForDefault returns as soon as its register thread starts, so the
                // check below runs before that attempt finishes.
                registerDeviceForDefault("", DEAFULT_IP);
                if (!UtilTools.isConnectedDevice())
                {
                    // if search no devices, default ip and login to device
                    registerDeviceForDefault("", DEAFULT_IP2);
                }

            }
        }
    }

    /**
     * if only one device, register to this device
     */
    private void onlyOneDeviceRegisterHandle()
    {
        String devID;
        String devIP;
        DeviceInfoList devList = DeviceSearchJniLibInstance.getInstance().getDevicelist();
        // The list is read again here, not passed in, so it may differ from the count the caller
        // saw.
        int nCount = devList.getmListDeviceInfo().size();
        if (nCount <= 0)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "No Device, Goto Show Wifi Select Dialog");
            sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_DEVICE);
        } else
        {
            // Only index 0 is used, so with several devices the first one in the native list is
            // the one registered.
            DeviceInfo devInfo = devList.getmListDeviceInfo().get(0);
            if (devInfo == null)
            {
                LogSH.writeMsg(this, LogSH.MODE_LOGIN, "No Device, Goto Show Wifi Select Dialog");
                sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_NONE_DEVICE);
            } else
            {
                devID = devInfo.getmId();
                devIP = devInfo.getmIp();
                // always drop the saved user so the found device is registered with the default user
                mCurRegDevUserInfo = null;
                LogSH.writeMsg(this,LogSH.MODE_LOGIN,"onlyOneDeviceRegisterHandle : mCurRegDevUserInfo : " + mCurRegDevUserInfo);
                if (mCurRegDevUserInfo == null)
                {
                    // if no user and remember, so default register
                    LogSH.writeMsg(this, LogSH.MODE_LOGIN,
                            "Only One Device, Register Device For Default User, strID = " + devID + ", strIP = " + devIP);
                    // The device ID and IP found by the search go to the default-user register,
                    // and that call saves them into a fresh user record.
                    registerDeviceForDefault(devID, devIP);
                } else if (mCurRegDevUserInfo.getUserInfoBean().getURemPw() != 0)
                {
                    // register for remember
                    LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Only One Device, Register Device For Remember Use, strID = " +
                            devID + ", strIP = " + devIP + ",    saveIP = " + mCurRegDevUserInfo.getDeviceInfoBean().getDeviceIP());
                    // alter device IP
                    mCurRegDevUserInfo.getDeviceInfoBean().setDeviceIP(devIP);
                    registerDeviceForRemeber(REGISTER_STATUS_REMEBER_DEVICE);
                } else
                {

                    LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Only One Device And Need Input User Pwd, Goto Register Device" +
                            " Dialog, strID = " + devID + ", strIP = " + devIP);
                    sendNotifyChangeRegisterShowView(SHOW_VIEW_STATUS_INPUT_PWD);
                }
            }
        }
    }

    /**
     * Returns null when WifiManager or the connection info is unavailable. The SSID string is
     * stored and compared exactly as Android returns it, so the format stays the same between
     * calls.
     */
    public String getCurSSID()
    {
        String strSSID = null;
        WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null)
        {
            // get cur wifi ssid
            if (null != wifiManager.getConnectionInfo())
            {
                strSSID = wifiManager.getConnectionInfo().getSSID();
            }
        }
        return strSSID;
    }

    /**
     * Example: saved "" and new "\"Net\"" gives DIFF and saves "\"Net\"". The same value again
     * gives SAME and changes nothing. Null or "" gives NONE and resets the saved value to "".
     */
    private int alterSaveSSIDString(String newSSID)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Alter Save Wifi SSID, CurSSID = " + newSSID + ", SaveSSID = " + mCurRegSSID);
        int nRet = ALTER_WIFI_CHANGE_SSID_SAME;
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "当前的SSID:" + newSSID + ", 切换前的SSID:" + mCurRegSSID + "--");
        // if not equal , so wifi changed
        if (newSSID == null || newSSID.equals(""))
        {
            mCurRegSSID = "";
            nRet = ALTER_WIFI_CHANGE_SSID_NONE;
        } else if (!newSSID.equals(mCurRegSSID))
        {
            nRet = ALTER_WIFI_CHANGE_SSID_DIFF;
            mCurRegSSID = newSSID;
        }
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Save Wifi SSID Name is " + mCurRegSSID + "!, nRet = " + nRet);
        return nRet;
    }

    /**
     * compare the search device and connected device info
     */
    private void compareProductInfoHandle()
    {
        // A new handler replaces any earlier one and starts its thread at once. It is given this
        // instance.
        mDevCompateHandle = new DeviceCompareHandler(this);
        mDevCompateHandle.beginThreadForDevCompareHandle();
    }

    private void saveRegisterUserInfoForSuccessfulRegister(DevInfo deviceInfo)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Save Register UserInfo To DataBase!");
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceSN(deviceInfo.getSN());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceName(deviceInfo.getName());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceVersion(deviceInfo.getVersion());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceVendor(deviceInfo.getVendor());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceMac0(deviceInfo.getMac0());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceMac1(deviceInfo.getMac1());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceXLSN(deviceInfo.getXLSN());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceModules(deviceInfo.getModules());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceTypeLine(deviceInfo.getTypeLine());
        mCurRegDevUserInfo.getDeviceInfoBean().setDeviceCompatibility(deviceInfo.getCompatibility());
        mCurRegDevUserInfo.getDeviceInfoBean().setPort(8099);
        // save data perminate
        SqliteObjInStance.getInstance().saveRegisterDeviceUserInfo(mCurRegDevUserInfo);
    }

    /**
     * register by remember user and password
     *
     * @param regStatus
     */
    private void registerDeviceForRemeber(int regStatus)
    {
        // get cur device and user info
        if (mCurRegDevUserInfo == null)
        {
            // With no saved record there is nothing to log in with, so the code falls back to
            // choosing a device from the search list.
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Auto Register Device For Rember User, No Register User Info, again " +
                    "Search Device Handle!");
            inquireSearchDeviceList();
        } else
        {
            String devID = mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN();
            String devIP = mCurRegDevUserInfo.getDeviceInfoBean().getDeviceIP();
            String userName = mCurRegDevUserInfo.getUserInfoBean().getUname();
            String userPwd = mCurRegDevUserInfo.getUserInfoBean().getUPassword();
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device For Remember UserInfo, ID = " + devID + ", IP = " +
                    devIP + ", Name = " + userName + ", Pwd = ***" + ", TimeOut = " + REGISTER_DEVICE_AUTO_TIMEOUT);
            // The status argument is stored as the register mode. Passing
            // REGISTER_STATUS_REMEBER_DEVICE (2) stores 2, the value regDeivceCommandFailedHandle
            // compares against REGISTER_MODE_COMPLEX.
            mRegisterPattern = regStatus;
            alterIsRegisterDeviceStatus(true);
            // The port is left at its current mCurrLoginPort value, because this path does not
            // call saveRegisterUserInfo.
            sendRegisterCommandToDevice(devID, devIP, userName, userPwd, REGISTER_DEVICE_AUTO_TIMEOUT);
        }
    }

    /**
     * register by default user
     * @param devID
     * @param devIP
     */
    private void registerDeviceForDefault(String devID, String devIP)
    {
        // Saving with REGISTER_STATUS_REMEBER_USER sets mCurrLoginPort to 80. The save must come
        // before the send, because sendRegisterCommandToDevice copies that port into RegisterInfo.
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device For default UserInfo, ID = " + devID + ", IP = " + devIP +
                ", Name =" + " admin" + ", Pwd = " + "" + ", TimeOut = " + REGISTER_DEVICE_TEST_TIMEOUT);
        mRegisterPattern = REGISTER_MODE_SELWIFI;
        alterIsRegisterDeviceStatus(true);
        saveRegisterUserInfo(REGISTER_STATUS_REMEBER_USER, devID, devIP, DEAFULT_USER_NAME, DEAFULT_USER_PWD, true);
        sendRegisterCommandToDevice(devID, devIP, DEAFULT_USER_NAME, DEAFULT_USER_PWD, REGISTER_DEVICE_TEST_TIMEOUT);
    }

    /**
     * register device for input user info in register dialog
     *
     * @param devID
     * @param devIP
     * @param userName
     * @param userPwd
     */
    private void registerDeviceForInput(int regWayType, String devID, String devIP, String userName, String userPwd, boolean isRem, long time)
    {
        // The caller's regWayType decides the port. REGISTER_STATUS_REMEBER_USER uses 80, and any
        // other value uses the P2P port.
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device For Input UserInfo, ID = " + devID + ", IP = " + devIP +
                ", Name = " + userName + ", Pwd = ***" + ", isRem = " + isRem + ", TimeOut = " + time);
        mRegisterPattern = REGISTER_MODE_SUCCESS;
        alterIsRegisterDeviceStatus(true);
        saveRegisterUserInfo(regWayType, devID, devIP, userName, userPwd, isRem);
        sendRegisterCommandToDevice(devID, devIP, userName, userPwd, time);
    }

    private void registerDeviceForOfflineAuto(int regWayType, String devID, String devIP, String userName, String userPwd,
                                              boolean isRem, long time)
    {
        // The same save-then-send order as the typed-in path, but in FIRMWARE mode, so a failure
        // goes back to the search list instead of the error callback.
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device For Offline UserInfo, ID = " + devID + ", IP = " + devIP +
                ", Name = " + userName + ", Pwd = ***" + ", isRem = " + isRem + ", TimeOut = " + time);
        mRegisterPattern = REGISTER_MODE_FIRMWARE;
        alterIsRegisterDeviceStatus(true);
        saveRegisterUserInfo(regWayType, devID, devIP, userName, userPwd, isRem);
        sendRegisterCommandToDevice(devID, devIP, userName, userPwd, time);
    }

    /**
     * Example: the saved record has SN "X" and user "u". A call with "X" and "u" keeps that object
     * and overwrites its fields. A call with "Y" or a different user replaces the object. The
     * server fields of a replaced record are lost.
     */
    private void saveRegisterUserInfo(int regWayType, String devID, String devIP, String userName, String userPwd, boolean isRem)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "save Register User Info");
        // if not have user info, create and set register way
        if (mCurRegDevUserInfo == null ||
            (devID.compareTo(mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN()) != 0 || userName.compareTo(mCurRegDevUserInfo.getUserInfoBean().getUname()) != 0))
        {
            mCurRegDevUserInfo = new RegistDeviceUserInfo();
        }
        if (mCurRegDevUserInfo != null)
        {
            mCurRegDevUserInfo.getDeviceInfoBean().setDeviceSN(devID);
            mCurRegDevUserInfo.getDeviceInfoBean().setDeviceIP(devIP);
            mCurRegDevUserInfo.getUserInfoBean().setUname(userName);
            mCurRegDevUserInfo.getUserInfoBean().setUPassword(userPwd);
            mCurRegDevUserInfo.getUserInfoBean().setURemPw((isRem) ? 1 : 0);
            mCurRegDevUserInfo.getDevUserInfoBean().setRegStatus(regWayType);
            // The port is chosen here, so every send path that saves first sends with the port
            // matching its register status.
            if(regWayType == REGISTER_STATUS_REMEBER_USER)
            {
                mCurrLoginPort = 80;
            }
            else
            {
                mCurrLoginPort = P2PJniLibInstance.getInstance().getP2PPort();
            }
        }
    }

    /**
     * save information and send software device login information
     *
     * @param devID
     * @param devIP
     * @param userName
     * @param userPwd
     * @param time
     */
    private void sendRegisterCommandToDevice(String devID, String devIP, String userName, String userPwd, long time)
    {
        // get user and pwd and send to device
        ConnectMode conMode = new ConnectMode(1, 0, 0);
        // mCurRegisterInfo is assigned before the thread starts, because the worker reads this
        // field instead of taking it as an argument. A second send before the first worker reads
        // it would overwrite the field.
        mCurRegisterInfo = new RegisterInfo(devID, devIP, userName, userPwd, conMode, 0, time, DEVICE_KEEP_TIME, mCurrLoginPort);
        startRegisterDeviceThread();
    }

    private void startRegisterDeviceThread()
    {
        // Runs regDeviceCommandHandle on a new thread.
        DeviceRegisterRunnable deviceRegisterRunnable = new DeviceRegisterRunnable(
                DeviceRegisterRunnable.REGISTER_DEVICE_COMMAND_HANDLER, this);
        new Thread(deviceRegisterRunnable).start();
    }

    private void regDeviceCommandHandle()
    {// send register information and get information
        // The native call fills taskRec, and its recall type and error code are read as soon as
        // the send call returns.
        TaskReceive taskRec = new TaskReceive();
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "begin Send Register Device Command Handle!");
        DeviceCommunicateJniLibInstance.getInstance().sendRegisterDeviceCommand(mCurRegisterInfo, taskRec);
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Finish Send Register Device Command Handle!");
        LogSH.writeMsg(this,LogSH.MODE_LOGIN,"taskRec " + Integer.toString(taskRec.getRecallType()) + Long.toString(taskRec.getErrorinfo().getErrCode()));
        // The device ID comes from the RegisterInfo that was actually sent, not from the saved
        // user record.
        regDeviceCommandFinishHandle(mCurRegisterInfo.getID(), taskRec);
    }

    /**
     * in registe device loop task to finish this handle according to the
     * feedback state
     *
     * @param devID
     * @param taskRec
     */
    private void regDeviceCommandFinishHandle(String devID, TaskReceive taskRec)
    {
        // 1 means success; 3 or 4 means failure. Any other recall type does nothing here, so the
        // busy flag stays set.
        int nRecallType = taskRec.getRecallType();
        if (nRecallType == 1)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device Command Return SuccessFul!");
            regDeivceCommandSuccessfulHandle(devID, taskRec);
        }
        else if (nRecallType == 3 || nRecallType == 4)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device Command Return Failed!");
            regDeivceCommandFailedHandle(devID, taskRec);
        }
    }

    private void regDeivceCommandSuccessfulHandle(String devID, TaskReceive taskRec)
    {
        // register successful, so compare the product info
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Device Successful, DeviceID = " + devID);
        // alter register device info deviceSN and setId
        saveDeviceSN(devID);
        compareProductInfoHandle();
    }

    private void saveDeviceSN(String deviceSN)
    {
        RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().setDeviceSN(deviceSN);
    }

    private void regDeivceCommandFailedHandle(String devID, TaskReceive taskRec)
    {
        // SIMPLE starts a new search thread and keeps the busy flag set. COMPLEX, SELWIFI and
        // SUCCESS report the error, which clears the flag. FIRMWARE re-reads the device list,
        // which may start a default-user register.
        RecErrorInfo recErrorInfoBean = taskRec.getErrorinfo();
        if (mRegisterPattern == REGISTER_MODE_SIMPLE)
        {
            // user click auto register, but register failed , so goto inquiry
            // device list
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "User Auto Register Device Fail, Goto Inquiry Device List. " +
                    "nRegStatus = " + mRegisterPattern);
            startSearchDeviceThread();
        } else if (mRegisterPattern == REGISTER_MODE_COMPLEX)
        {
            // application auto register, but register failed , so goto show
            // dialog, indicate user input user name and password, that is
            // manu register
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Device Auto Register Device Fail, Goto Register Dialog. nRegStatus" +
                    " = " + mRegisterPattern);
            sendNotifyRegisterErrorHandle(devID, recErrorInfoBean);
        } else if (mRegisterPattern == REGISTER_MODE_SELWIFI)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Test Register Device Fail, Goto Register Dialog. nRegStatus = " +
                    mRegisterPattern);
            sendNotifyRegisterErrorHandle(devID, recErrorInfoBean);
        } else if (mRegisterPattern == REGISTER_MODE_SUCCESS)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Manu Register Device Fail, Goto Register Dialog. nRegStatus = " +
                    mRegisterPattern);
            sendNotifyRegisterErrorHandle(devID, recErrorInfoBean);
        } else if (mRegisterPattern == REGISTER_MODE_FIRMWARE)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Offline Auto Register Device Fail, Goto Inquiry Device List. nRegStatus = " +
                    mRegisterPattern);
            inquireSearchDeviceList();
        }
    }

    /**
     * check which product match or no match
     */
    public void compareDeviceProductFinishHandle(int nCompare, DevInfo deviceInfo)
    {
        // 4: get product failed, 1: id no match, 2: vendor no match, 3: version no match
        if (nCompare == 4)
        {
            // Codes 4, 1 and 2 unregister and go back to the device list. Code 3 still counts as
            // success, and nCompare reaches the success callback so the listener can tell a
            // version mismatch apart. Any other value, including 0, is plain success.
            compareFailedHandle(nCompare);
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "compareDeviceProductFinishHandle---获取失败");
        } else if (nCompare == 1)
        {
            compareFailedHandle(nCompare);
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "ID不匹配");
        }
        else if (nCompare == 2)
        {
            compareFailedHandle(nCompare);
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "厂商不匹配");
        } else if (nCompare == 3)
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "版本不匹配");
            compareSuccessfulHandle(nCompare, deviceInfo);
        } else
        {
            LogSH.writeMsg(this, LogSH.MODE_LOGIN, "匹配成功");
            compareSuccessfulHandle(nCompare, deviceInfo);
        }
    }

    /**
     * 匹配成功情况下的方法
     *
     * @param nCompare
     */
    private void compareSuccessfulHandle(int nCompare, DevInfo deviceInfo)
    {
        //对设备名称进行转码
        MainFrameHandleInstance.deviceName = UtilTools.getUTF8CodeInfoFromURL(deviceInfo.getName());
        // The device name shown in the main frame is decoded from the URL-style form the device
        // reports.
        LogSH.writeMsg(this,LogSH.MODE_LOGIN,"Successful Register Device Handle, DeviceID = " + deviceInfo.getSN() +
                ", isVersionMatch = " + nCompare);
        //alter ssid status
        alterSaveSSIDString(getCurSSID());
        // alter current status is registered
        RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(1);
        // The current SSID is saved first, so the next Wi-Fi event on the same network returns
        // SAME and does not register again. The shared device status is then set to 1, and the
        // registered record is published before the success callback.
        RegistDeviceUserInfoInStance.getInstance().setRegestDeviceUserInfo(mCurRegDevUserInfo);
        // The notify clears the busy flag and tells the listener the device SN and the match code.
        sendNotifyRegisterSuccessHandle(mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN(), nCompare);
    }

    private void compareFailedHandle(int nCompare)
    {
        // send UnRegisterDeviceComnmand to Device
        DeviceCommunicateJniLibInstance.getInstance().sendUnRegisterDeviceCommand(mCurRegisterInfo);
        // Cleared after the unregister command, so a stale register request is not reused.
        mCurRegisterInfo = null;

        // inquire search device list
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Handle DeviceInfo Error, Goto Inquiry Device List. nError = " + nCompare);
        // The device list is read again, which may start another register attempt with the default
        // user.
        inquireSearchDeviceList();
    }

    /*************************************************************************************************************
     *********************************************notify send to recall handle**************************************************
     *************************************************************************************************************/

    private void sendNotifyChangeRegisterShowView(int nStatus)
    {
        // The busy flag is cleared before any callback. A listener can then start a new register
        // at once.
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Send Notify To Select Register Show View, status = " + nStatus + ", IsRegisterDevice = " + mIsRegisterDevice);
        alterIsRegisterDeviceStatus(false);
        if (nStatus == SHOW_VIEW_STATUS_NONE_WIFI)
        {
            mIRegistHanderRecall.noWifiNotify();
        } else if (nStatus == SHOW_VIEW_STATUS_NONE_DEVICE)
        {
            mIRegistHanderRecall.noDeviceNotify();
        } else if (nStatus == SHOW_VIEW_STATUS_SELECT_DEVICE)
        {
            mIRegistHanderRecall.multiDeviceNotify();
        } else if (nStatus == SHOW_VIEW_STATUS_INPUT_PWD)
        {
            // INPUT_PWD reads the device SN from mCurRegDevUserInfo, so that record must be
            // non-null when this status is sent.
            String devID = mCurRegDevUserInfo.getDeviceInfoBean().getDeviceSN();
            mIRegistHanderRecall.needPwdNotify(devID);
        }
    }

    private void sendNotifyRegisterErrorHandle(String devID, RecErrorInfo errInfo)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Send Notify To Register Device Error, devID = " + devID + ", ErrCode = " + errInfo.getErrCode());
        alterIsRegisterDeviceStatus(false);
        // mRegisterPattern is passed along so the listener knows which register path failed.
        mIRegistHanderRecall.registerFailNotify(devID, mRegisterPattern, errInfo);
    }

    private void sendNotifyRegisterSuccessHandle(String devID, int nMatch)
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Send Notify To Register Device Successful, devID = " + devID + ", nMatch = " + nMatch);
        // Cleared before the callback so the listener may start another register right away.
        alterIsRegisterDeviceStatus(false);
        mIRegistHanderRecall.registerSuccessNotify(devID, nMatch);
    }

    private void sendNotifyDeviceOfflineHandle()
    {
        LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Send Notify To Device is Offline, IsRegisterDevice = " + mIsRegisterDevice);
        //set the device status to offline
        RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(2);
        mIRegistHanderRecall.deviceOfflineHandle();
    }

    public RegistDeviceUserInfo getCurRegDevUserInfo()
    {
        // Returns the live record, not a copy. Changes the caller makes show up in later saves and
        // register attempts.
        return mCurRegDevUserInfo;
    }

    public void setCurRegDevUserInfo(RegistDeviceUserInfo mCurRegDevUserInfo)
    {
        this.mCurRegDevUserInfo = mCurRegDevUserInfo;
    }

    public RegisterInfo getCurRegisterInfo()
    {
        return mCurRegisterInfo;
    }

    public void setCurRegisterInfo(RegisterInfo mCurRegisterInfo)
    {
        // Replaces the request that a not-yet-started register worker will read.
        this.mCurRegisterInfo = mCurRegisterInfo;
    }

    public int getCurrLoginPort(){
        return mCurrLoginPort;
    }

    public boolean getIsRegisteringDevice()
    {
        return mIsRegisterDevice;
    }

    /**
     * Bypasses alterIsRegisterDeviceStatus, so this change is not logged.
     */
    public void setIsRegisteringDevice(boolean mIsRegisterDevice)
    {
        this.mIsRegisterDevice = mIsRegisterDevice;
    }


    /**
     * Each instance runs one handler method, chosen by type, on its own thread. It holds the outer
     * handler through a WeakReference. isAutoReg is used only by type 2 and stays false with the
     * two-argument constructor.
     */
    private class DeviceRegisterRunnable implements Runnable
    {

        public static final int REGISTER_DEVICE_COMMAND_HANDLER = 1;
        public static final int BEGIN_AUTO_REGISTER_DEVICE_COMMAND_HANDLER = 2;
        public static final int SEARCH_DEVICE_COMMAND_HANDLER = 3;
        public static final int WIFI_CHANGED_AUTO_REGISTER_DEVICE_COMMAND_HANDLER = 4;
        private int mThreadType = -1;
        private WeakReference<DeviceRegisterHandler> mDeviceRegisterHandler = null;
        private boolean isAutoReg;

        public DeviceRegisterRunnable(int threadType, DeviceRegisterHandler deviceRegisterHandler)
        {
            mThreadType = threadType;
            mDeviceRegisterHandler = new WeakReference<DeviceRegisterHandler>(deviceRegisterHandler);
        }

        public DeviceRegisterRunnable(int threadType, DeviceRegisterHandler deviceRegisterHandler, boolean isAutoReg)
        {
            mThreadType = threadType;
            mDeviceRegisterHandler = new WeakReference<DeviceRegisterHandler>(deviceRegisterHandler);
            this.isAutoReg = isAutoReg;
        }


        @Override
        public void run()
        {
            // An unknown type falls through every branch and the thread exits without doing
            // anything.
            if (mThreadType == REGISTER_DEVICE_COMMAND_HANDLER)
            {
                mDeviceRegisterHandler.get().regDeviceCommandHandle();
            } else if (mThreadType == BEGIN_AUTO_REGISTER_DEVICE_COMMAND_HANDLER)
            {
                mDeviceRegisterHandler.get().beginAutoRegisterDeviceHandle(isAutoReg);
            } else if (mThreadType == SEARCH_DEVICE_COMMAND_HANDLER)
            {
                mDeviceRegisterHandler.get().searchDevice();
            } else if (mThreadType == WIFI_CHANGED_AUTO_REGISTER_DEVICE_COMMAND_HANDLER)
            {
                mDeviceRegisterHandler.get().wifiChangedRegisterDeviceMethod();
            }
        }
    }
}
