/*
 * Keeps one shared object that drives device login and passes each outcome to the UI. Login runs
 * through DeviceRegisterHandler, which calls back here through IRecallRegistHandle. When the
 * pp_function_switch resource is true, P2POpenWayHandler runs first, and its
 * recallHandleWithOpenWay callback starts the actual register. The callbacks update the static
 * onlineDeviceSN, schedule retries through loginHandler, and broadcast
 * "CaltavioDeviceStatusChangeNotify" with a status code. Activities store the current Context
 * here, and it is used to launch players and dialogs. With the switch on, initMainFrameHandle must
 * run before the register methods, because they use the P2P helper it creates.
 */
package com.caltavio.handlerelatived.mainframe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.dbmanage.table.RegisterDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfo;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.handlerelatived.userregister.DeviceRegisterHandler;
import com.caltavio.handlerelatived.userregister.IRecallRegistHandle;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.diskmountmodule.DiskPlugMountInstance;
import com.caltavio.librelatived.p2pmodule.IP2POpenWayRecallHandle;
import com.caltavio.librelatived.p2pmodule.P2POpenWayHandler;
import com.caltavio.sendcommandrelated.devicecommand.SendSetCaltavioSystemTime;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.view.NotEnoughDialogActivity;
import com.caltavio.transfer.view.ReplaceFileDialogActivity;
import com.caltavio.viewrelatived.activities.MainFrameActivity;
import com.caltavio.viewrelatived.activities.PicturePlayerActivity;
import com.caltavio.viewrelatived.activities.SelectUploadFileActivity;
import com.caltavio.viewrelatived.activities.TransfersActivity;
import com.caltavio.viewrelatived.activities.VideoPlayerActivity;
import com.caltavio.viewrelatived.activities.WelcomeActivity;
import com.caltavio.viewrelatived.baseframeview.NaviShowView;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.registerinfo.ConnectMode;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.RecErrorInfo;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Implements both callback interfaces, so one object receives register results from
 * DeviceRegisterHandler and open-way results from P2POpenWayHandler.
 */
public class MainFrameHandleInstance implements IRecallRegistHandle,
		IP2POpenWayRecallHandle {
	
	/**
	 * Message codes for the two Handlers below. Codes 6 to 8 are sent to notifiyDiskMountHandler;
	 * the rest go to myHandler.
	 */
	private static final int NO_WIFI = 0;
	
	private static final int NO_DEVICE = 1;
	
	private static final int LOGIN_SUCCESS = 2;
	
	private static final int LOGIN_FAILED = 3;
	
	private static final int JUMP_TO_VIDEO = 4;
	
	private static final int LOGIN_FAILED_NO = 5;

	private static final int DISK_PLUG_IN = 6;
	
	private static final int DISK_PLUG_OUT = 7;
	
	private static final int DISK_PLUG_DISKINFO  = 8;
	
	/**
	 * Limit for loginCount. Once registerFailNotify sees loginCount at or above this value, it
	 * stops scheduling retries.
	 */
	private static final int LOGIN_FAILED_CONTINUE_LOGIN_COUNT = 50;
	
	/**
	 * PRODUCTION_SPARROR and WIFIDGRJ are the only deviceName values for which isCaltavioHDD
	 * returns false.
	 */
	public static final String PRODUCTION_SPARROR = "Mobile Bao";
	
	private static final String WIFIDGRJ = "WIFIDGRJ";
	
	public static String deviceName = "";
	
    public static FileListDataSourceHandle filelistDataSourceHandle   ;
    
	/**
	 * Created lazily in getInstance under mLock.
	 */
	private static MainFrameHandleInstance instance;
	
	private static Lock mLock = new ReentrantLock();
	
	/**
	 * SN of the device that was last logged into. Every failure or offline callback resets it to
	 * "", so the next successful login always counts as a device change in setWifiChangedStatus.
	 */
	private static String onlineDeviceSN = "";
	
	/**
	 * P2P打开方式的辅助工具
	 */
	private P2POpenWayHandler mP2POpenWayHelper;
	
	/**
	 * 登录时的设备信息，设备SN，设备IP，设备登录的用户名，设备登录的密码
	 */
	private RegisterDeviceInfoBean mRegDeviceInfoBean;
	
	private Context mCurrentContext;
	
	private TextView navTitle;
	
	private TextView selectOperateTv ;
	
	private NaviShowView.ShowActionBarImp showOptViewImp ;
	
	private WifiInfo wifiInfo;
	
	/**
	 * Status code of the last broadcast: 1 on success, 2 on giving up or going offline, 3 for no
	 * wifi or no device. It is not updated while a VideoPlayerActivity is the current context.
	 */
	private int currentDevictStatus = 0;
	
	/**
	 * Created by initDeviceRegisterHandleValue and reused after that.
	 * registerDeviceHandleWithInput needs it to be non-null.
	 */
	private DeviceRegisterHandler mDeviceRegHandle = null;
	
	/**
	 * Counts login attempts. beginAutoRegisterDeviceHandle and registerFailNotify both increase
	 * it, and registerSuccessNotify resets it to 1.
	 */
	private int loginCount = 1;
	
	/**
	 * A Handler built with no Looper binds to the Looper of the thread that creates this
	 * singleton, so the retry Runnable runs on that thread.
	 */
	private Handler loginHandler = new Handler();
	/**
	 * Runs another auto-login. registerFailNotify posts it with a 500 ms delay.
	 */
	private Runnable loginRunnable = new Runnable() {
		@Override
		public void run() {
			beginAutoRegisterDeviceHandle();
		}
	};
	
	/**
	 * wifi设置页面是否显示  
	 */
	private boolean isWifiManagerActivity = false;
	
	/**
	 * 是否登录的设备发生改变
	 */
	private boolean isChangedDeviceWifi = false;
	
	/**
	 * Default label. setCurrentDeviceSSID falls back to it when given null.
	 */
	private String currentDeviceSSID = MyApplication.getInstance()
			.getIdString(R.string.More_Label_No_Connected_Device);
	
	private boolean isConnetingDeviceLoading = false;
	
	/**
	 * Reads the transfer_mode boolean resource on every call, so nothing is cached.
	 */
	public static boolean isOpenTransfer(){
		return MyApplication.getInstance()
				.getResources().
				getBoolean(R.bool.transfer_mode);
	}
	
	public boolean isCaltavioHDD(){
		if(deviceName.equals(PRODUCTION_SPARROR) || deviceName.equals(WIFIDGRJ)){
			return false;
		}
		return true;
	}
	
    /**
     * Double-checked locking. The second null check inside the lock means two threads that both
     * pass the first check still create only one instance.
     */
    public static MainFrameHandleInstance getInstance() {
		if (instance == null) {
			mLock.lock();
			if (instance == null) {
				instance = new MainFrameHandleInstance();
			}
			mLock.unlock();
		}
		return instance;
	}
    
    /**
     * 初始化主界面的数据和对象
     */
    public void initMainFrameHandle(){
    	//启动时注册设备的相关数据
    	initDeviceRegisterHandleValue();
    	// The P2P helper exists only while this resource flag is true. Both register methods check
    	// the same flag before they use it.
    	if(MyApplication.getInstance().getResources().getBoolean(R.bool.pp_function_switch)){
    		//P2P打开方式的初始化
    		initP2POpenWayHelper();
    	}
    }
    
	/**
	 * 注册的类初始化并且相关数据赋值
	 */
	public void initDeviceRegisterHandleValue() {
		// The null guard keeps one DeviceRegisterHandler, so repeated calls do not replace the
		// callback target.
		if (mDeviceRegHandle == null) {
			LogSH.writeMsg(this, LogSH.MODE_LOGIN,
					"register object mDeviceRegHandle : " + mDeviceRegHandle);
			mDeviceRegHandle = new DeviceRegisterHandler(this);
		}
	}

	/**
	 * P2P打开方式的初始化
	 */
	private void initP2POpenWayHelper() {
		mP2POpenWayHelper = new P2POpenWayHandler();
	}
    
	/**
	 * 开启线程登录设备
	 */
	public void beginAutoRegisterDeviceHandle() {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "begin Auto Register Device. loginCount : "+loginCount);
		// Makes sure the handler exists, because the retry Runnable can reach this method before
		// initMainFrameHandle has been called.
		initDeviceRegisterHandleValue();
		mDeviceRegHandle.beginAutoRegisterDeviceHandleThread(true);
		// Counted after the thread has been started, so each attempt adds one to loginCount.
		loginCount++;
	}

	/**
	 * 通过本地数据库中保存的设备信息注册设备
	 * 
	 * @param regDevInfo
	 *            设备信息
	 */
	public void registerDeviceWithLocalHandle(
			RegisterDeviceInfoBean regDevInfo) {
		// Stores the bean so that recallHandleWithOpenWay can register with it later, after the
		// asynchronous open-way step.
		mRegDeviceInfoBean = regDevInfo;
		// With the switch on, login waits for the P2P callback (open-way mode 1, no remote bean).
		// With the switch off, the second test registers directly.
		if(MyApplication.getInstance().getResources().getBoolean(R.bool.pp_function_switch)){
			mP2POpenWayHelper.init(mRegDeviceInfoBean, null, this);
			mP2POpenWayHelper.p2POpenWay(1);
			LogSH.writeMsg(this, LogSH.MODE_LOGIN, "P2POpenWayHelper init , close hit hole");
		}
		if(!MyApplication.getInstance().getResources().getBoolean(R.bool.pp_function_switch)){
			registerDeviceHandleWithInput(mRegDeviceInfoBean);
		}
	}

	/**
	 * 通过登录界面输入的设备信息注册设备
	 * 
	 * @param regDevInfo
	 *            设备信息
	 */
	public void registerDeviceHandleWithInput(RegisterDeviceInfoBean regDevInfo) {
		// Starts an input-driven register with the fields of the bean and the fixed value 10L.
		// Results come back through the IRecallRegistHandle callbacks.
		mDeviceRegHandle.beginInputRegisterDeviceHandle(
				regDevInfo.getRegStatus(), regDevInfo.getDevID(),
				regDevInfo.getDevIP(), regDevInfo.getUserName(),
				regDevInfo.getUserPwd(), regDevInfo.isRemb(), 10L);
	}

	/**
	 * 通过从服务器获取的设备信息注册设备
	 * 
	 * @param remoteBean
	 *            服务器获取的设备信息
	 * @param regDevInfo
	 *            设备信息
	 */
	public void registerDeviceWithRemoteHandle(
			RemoteDeviceInfoBean remoteBean,
			RegisterDeviceInfoBean regDevInfo) {
		mRegDeviceInfoBean = regDevInfo;
		// Only the switch-on path starts the open-way step here, with the remote bean and mode 0.
		// When the switch is off, only the bean is stored.
		if(MyApplication.getInstance().getResources().getBoolean(R.bool.pp_function_switch)){
			mP2POpenWayHelper.init(mRegDeviceInfoBean , remoteBean , this);
			mP2POpenWayHelper.p2POpenWay(0);
		}
	}

	/**
	 * 登录失败的回调，没有可用的wifi
	 */
	@Override
	public void noWifiNotify() {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register failed no wifi notify");
		// myHandler drops this message unless the client version type is neither 0 nor 1.
		myHandler.sendEmptyMessage(NO_WIFI);
		// Broadcasts status 3 without restart, then clears onlineDeviceSN.
		sendDeviceStatusChangeBoradcastNotify(3 , false);
		setOnlineDeviceSN("");
	}

	/**
	 * 登录失败的回调，没有可用的设备
	 */
	@Override
	public void noDeviceNotify() {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register failed no device notify");
		myHandler.sendEmptyMessage(NO_DEVICE);
		sendDeviceStatusChangeBoradcastNotify(3 , false);
		setOnlineDeviceSN("");
	}

	/**
	 * 登录失败的回调，存在多台设备
	 */
	@Override
	public void multiDeviceNotify() {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register multiDevice Notify");
	}

	/**
	 * 登录失败的回调，需要设备密码
	 * 
	 * @param devID
	 *            设备SN
	 */
	@Override
	public void needPwdNotify(String devID) {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register failed need password Notify");
	}

	/**
	 * 登录成功的回调
	 * 
	 * @param devID
	 *            设备SN
	 */
	@Override
	public void registerSuccessNotify(String devID, int isMatch) {
		// Posted before the state updates. myHandler turns LOGIN_SUCCESS into JUMP_TO_VIDEO when
		// its filter lets the message through.
		myHandler.sendEmptyMessage(LOGIN_SUCCESS);
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Register Success notify, Device Online Notify, 注册设备成功后 开始发送广播");
		// Runs before the broadcast, so the CaltavioDeviceIsChanged extra reflects this login.
		setWifiChangedStatus(getOnlineDeviceSN() , devID);
		sendDeviceStatusChangeBoradcastNotify(1 , false);
		// Gives the next chain of failures the full retry budget again.
		loginCount = 1;
		// After a successful login, disk monitoring starts and then device ID saving, firmware
		// query, time sync and copy-task processing, in that order.
		DiskPlugMountInstance.getInstance().initDiskMountThread();
		//保存设备ID和同步设备的编码
		BehaviorManager.getInstance().saveDevcieId();
		//获取当前连接设备的系统版本
		BehaviorManager.getInstance().getFirmwareVersion();
		//同步设备的系统时间
		SendSetCaltavioSystemTime.getInstance().beginSetTimeInfo();
		//处理复制任务的相关信息
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle().beginCopyTaskFileHandleProcess();
	}
	
	/**
	 * 注册失败的回调
	 * @param devID 
	 * @param regStatus 注册状态，失败
	 * @param errInfo 失败的原因
	 */
	@Override
	public void registerFailNotify(String devID , int regStatus, RecErrorInfo errInfo ) {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Login register device failed notify, 注册设备失败后 开始发送广播, loginCount : "+loginCount);
		// Worked count when retries come only from auto-login: the first attempt leaves loginCount
		// at 2. Each failure adds 1 here and the retry adds 1 more, so the 25th failure sees 50
		// and takes the else branch.
		if(loginCount < LOGIN_FAILED_CONTINUE_LOGIN_COUNT){
			loginCount++;
			// Unregisters the current session before the next attempt is scheduled.
			unregisterDevice();
			//循环登录 
			loginHandler.removeCallbacks(loginRunnable);
			loginHandler.postDelayed(loginRunnable, 500);
			myHandler.sendEmptyMessage(LOGIN_FAILED);
		}else{
			loginCount = 1;
			// Gives up: broadcasts status 2 with the restart flag set to true, and resets the
			// counter.
			sendDeviceStatusChangeBoradcastNotify(2 , true);
			myHandler.sendEmptyMessage(LOGIN_FAILED_NO);
		}
		setOnlineDeviceSN("");
	}

	/**
	 * 打洞失败的回调
	 * @param errInfo 失败的原因
	 */
	public void notifyfailHandle(RecErrorInfo errInfo)
	{
	}



	/**
	 * 设备在线的回调
	 */
	@Override
	public void deviceOnlineHandle() {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Login Device Online Notify");
		beginAutoRegisterDeviceHandle();
	}

	/**
	 * 设备下线的回调
	 */
	@Override
	public void deviceOfflineHandle() {
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Login Device Offline Notify, 设备掉线后 开始发送广播");
		sendDeviceStatusChangeBoradcastNotify(2 , false);
		setOnlineDeviceSN("");
	}

	/**
	 * P2P打开方式
	 * @param flag 0,开启或者关闭打洞
	 * 			   1,通过打洞进行登录
	 * @param status 开启或者关闭打洞的状态 , 
	 * 				0代表成功，1代表失败
	 * @param errCode 打洞失败的错误码
	 */
	@Override
	public void recallHandleWithOpenWay(int flag, int status ,
			long errCode) {
		// Only flag 0 with status 1 counts as a failed open-way. Every other combination,
		// including flag 1, registers using the bean stored by the register methods.
		if(flag == 0 && status == 1){
			//失败打洞
			RecErrorInfo errInfo = new RecErrorInfo();
			// Wraps the error code in a RecErrorInfo and passes it to notifyfailHandle. No login
			// is attempted on this path.
			errInfo.setErrCode(errCode);
			LogSH.writeMsg(this, LogSH.MODE_LOGIN, "hit hole failed, notify login UI");
			notifyfailHandle(errInfo);
		}else{
			//打洞成功则登录设备
			LogSH.writeMsg(this, LogSH.MODE_LOGIN, "Login device");
			registerDeviceHandleWithInput(mRegDeviceInfoBean);
		}
	}

	/**
	 * 通过推送更改相关登录设备的状态
	 * @param deviceStatus 设备状态
	 */
	public void deviceStatusChangeHandle(RegisterDeviceStatus deviceStatus) {
		// Acts only when the pushed ID matches the SN of the currently registered device and the
		// pushed status differs from the stored one. A repeated push of the same status is
		// ignored.
		if(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN().equals(deviceStatus.getID())){
			//当前登录的设备状态的上报 
			if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() != deviceStatus.getStatus()){
				//将推送的信息保存到对象中
				RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(deviceStatus.getStatus());
				// Status 2 means offline. Any other value starts a new auto-login through
				// deviceOnlineHandle.
				if (deviceStatus.getStatus() == 2) {
					deviceOfflineHandle();
				} else {
					deviceOnlineHandle();
				}
			}
		}
	}
	
	/**
	 * The filter lets a message through only when it is DISK_PLUG_IN or DISK_PLUG_OUT, or the
	 * client version type is neither 0 nor 1. In all cases the current context must not be a
	 * VideoPlayerActivity.
	 */
	private Handler myHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
				//播放视频界面不做处理
				if( !(msg.what == DISK_PLUG_IN || msg.what == DISK_PLUG_OUT
						|| (UtilTools.getClientVersionType() != 0 
						&& UtilTools.getClientVersionType() != 1)) 
						|| ( mCurrentContext instanceof VideoPlayerActivity)){
					return ;
				}
			
			switch (msg.what) {
			case LOGIN_SUCCESS:
				sendEmptyMessage(JUMP_TO_VIDEO);
			break;
			case JUMP_TO_VIDEO:
				if(mCurrentContext != null && mCurrentContext instanceof WelcomeActivity){
				}
				break;
			default:
				break;
			}
		
		}

	};
    
	/**
	 * Returns before changing any state while a VideoPlayerActivity is current, so
	 * currentDevictStatus keeps its previous value.
	 */
	private void sendDeviceStatusChangeBoradcastNotify(int nStatus , boolean isRestart){
		if(mCurrentContext instanceof VideoPlayerActivity){
			//播放视频界面不做处理
			return ;
		}
		currentDevictStatus = nStatus;
		Intent deviceStatusIntent = new Intent();
	 	deviceStatusIntent.putExtra("CaltavioDeviceStatus", nStatus);
	 	// Reads the flag at send time, so a change set in setWifiChangedStatus reaches this
	 	// broadcast.
	 	deviceStatusIntent.putExtra("CaltavioDeviceIsChanged", isChangedDeviceWifi());
	 	deviceStatusIntent.putExtra("CaltavioDeviceRestart", isRestart);
	 	deviceStatusIntent.setAction("CaltavioDeviceStatusChangeNotify");
	 	MyApplication.getInstance().sendBroadcast(deviceStatusIntent);
	}
	
	
	/**
	 * Always returns true.
	 */
	public boolean isNotWifiSettingInTop(){
		return true;
	}
	
	/**
	 * Needs setmCurrentContext to have been called first.
	 */
	public void showDocumentAsIntentActivity(Intent intent) {
		mCurrentContext.startActivity(intent);
	}

	/**
	 * Only shows a short toast; no activity is started.
	 */
	public void showMusicPlayerActivity(Context mContext, Bundle parame) {
		Toast.makeText(MyApplication.getInstance(), "敬请期待", Toast.LENGTH_SHORT).show();
	}

	/**
	 * The context must be an Activity, because it is cast before startActivity. The player and
	 * selection launchers below have the same requirement.
	 */
	public void showPicturePlayerActivity(Context mContext, Bundle parame) {
		Intent mIntent = new Intent(mContext, PicturePlayerActivity.class);
		mIntent.putExtras(parame);
		((Activity) mContext).startActivity(mIntent);
	}

	public void showVideoPlayerActivity(Context mContext, Bundle parame) {
		Intent mIntent = new Intent(mContext, VideoPlayerActivity.class);
		mIntent.putExtras(parame);
		((Activity) mContext).startActivity(mIntent);
	}

	public void showSelectAblumActivity(Context mContext){
		Intent mIntent = new Intent(mContext , SelectUploadFileActivity.class);
		((Activity) mContext).startActivity(mIntent);
	}

	public void showTransferActivity(Context mContext) {
		Intent mIntent = new Intent(mContext, TransfersActivity.class);
		((Activity) mContext).startActivity(mIntent);
	}
	
	/**
	 * Restarts when the application object is missing: it opens WelcomeActivity and kills the
	 * process.
	 */
	public boolean isNeedRestartProcess(Context context) {
		boolean isRestart = false;
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "MyApplication.getInstance() : " + MyApplication.getInstance());
		if (MyApplication.getInstance() == null) {
			isRestart = true;
			showInitFrameActivity(context, true);
		}
		return isRestart;
	}

	/**
	 * The process is killed right after startActivity is called when isKillProcess is true.
	 */
	public void showInitFrameActivity(Context mContext , boolean isKillProcess) {
		Intent mIntent = new Intent(mContext, WelcomeActivity.class);
		mContext.startActivity(mIntent);
		if (isKillProcess) {
			killProcess();
		}
	}
	
	public DeviceRegisterHandler getDeviceRegHandle() {
		return mDeviceRegHandle;
	}

	public Context getCurrentContext() {
		return mCurrentContext;
	}

	public void setmCurrentContext(Context mContext) {
		this.mCurrentContext = mContext;
	}
	
	public boolean isWifiManagerActivity() {
		return isWifiManagerActivity;
	}

	public void setWifiManagerActivity(boolean isWifiManagerActivity) {
		this.isWifiManagerActivity = isWifiManagerActivity;
	}

	/**
	 * 登录成功通过比较原设备的SN码和目前登录设备SN码，判断设备是否改变，
	 * 改变时保存当前Wifi的ssid，
	 * 最后将设备的SN码赋值
	 * @param oldDeviceSN 原设备的SN码
	 * @param newDeviceSN 登录设备的SN码
	 */
	private void setWifiChangedStatus(String oldDeviceSN , String newDeviceSN) {
		// Example: after a failure, onlineDeviceSN is "", so a login to SN1 differs from it. The
		// SSID is saved and SN1 is stored. A second login to SN1 then matches and leaves the flag
		// false.
		if(oldDeviceSN.equals(newDeviceSN) || newDeviceSN.equals("")){
			setChangedDeviceWifi(false);
			LogSH.writeMsg(this, LogSH.MODE_LOGIN, "WIFI没有改变--------------oldDeviceSN:"+oldDeviceSN+", newDeviceSN:"+newDeviceSN+"---------");
		}else{
			setChangedDeviceWifi(true);
			setCurrentWifi();
			setOnlineDeviceSN(newDeviceSN);
			LogSH.writeMsg(this, LogSH.MODE_LOGIN, "WIFI改变--------------oldDeviceSN:"+oldDeviceSN+", newDeviceSN:"+newDeviceSN+"---------");
		}
	}
	
	@SuppressLint("NewApi")
	private void setCurrentWifi(){
		// Reads the SSID from the system WifiManager and stores it through SmartPreferences, which
		// is built with the current context.
		WifiManager mWifiManager = (WifiManager) MyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
		android.net.wifi.WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
		if(mWifiInfo != null && !mWifiInfo.getSSID().isEmpty()){
			SmartPreferences smartPreferences = new SmartPreferences(mCurrentContext);
			String strssid = mWifiInfo.getSSID();
			smartPreferences.setCurrentWifi(strssid);	
		}
	}
	
	public static String getOnlineDeviceSN() {
		return onlineDeviceSN;
	}

	public static void setOnlineDeviceSN(String onlineDeviceSN) {
		MainFrameHandleInstance.onlineDeviceSN = onlineDeviceSN;
	}

	public boolean isChangedDeviceWifi() {
		return isChangedDeviceWifi;
	}

	public void setChangedDeviceWifi(boolean isChangedDeviceWifi) {
		this.isChangedDeviceWifi = isChangedDeviceWifi;
	}
	
	public int getCurrentDevictStatus() {
		return currentDevictStatus;
	}

	public String getCurrentDeviceSSID() {
		return currentDeviceSSID;
	}

	public void setCurrentDeviceSSID(String currentDeviceSSID) {
		// A null argument puts back the no-connected-device label instead of storing null.
		if(currentDeviceSSID != null){
			this.currentDeviceSSID = currentDeviceSSID;
		}else{
			this.currentDeviceSSID = MyApplication.getInstance()
					.getIdString(R.string.More_Label_No_Connected_Device);
		}
		
	}

	public WifiInfo getWifiInfo() {
		return wifiInfo;
	}

	public void setWifiInfo(WifiInfo wifiInfo) {
		this.wifiInfo = wifiInfo;
	}

	public boolean isConnetingDeviceLoading() {
		return isConnetingDeviceLoading;
	}

	/**
	 * 设置链接过程中标志
	 * @param isConnetingDeviceLoading
	 */
	public void setConnetingDeviceLoading(boolean isConnetingDeviceLoading) {
		this.isConnetingDeviceLoading = isConnetingDeviceLoading;
	}

	public void destoryMainFrameActivity(){
		// Finishes the activity and clears the context only when the current context is a
		// MainFrameActivity. Otherwise the context is left unchanged.
		if(mCurrentContext != null && mCurrentContext instanceof MainFrameActivity){
			((MainFrameActivity)mCurrentContext).finish();
			mCurrentContext = null;
		}
	}
	
	/**
	 * 注销设备
	 */
	public void unregisterDevice() {
		// Builds a RegisterInfo from the stored user and device info, with a fixed ConnectMode and
		// timing values. It then sends the unregister command through the JNI singleton and only
		// logs the returned status.
		RegistDeviceUserInfo devUserInfo = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo();
		String deviceID = devUserInfo.getDeviceInfoBean().getDeviceSN() ;
		String deviceIP = devUserInfo.getDeviceInfoBean().getDeviceIP() ;
		String userName = devUserInfo.getUserInfoBean().getUname() ;
		String userPwd = devUserInfo.getUserInfoBean().getUPassword() ;
		ConnectMode conMode = new ConnectMode(1, 0, 0);
		RegisterInfo info = new RegisterInfo(deviceID, deviceIP, userName, userPwd, conMode, 0,
				2L, 30000L, RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		int status = DeviceCommunicateJniLibInstance.getInstance().sendUnRegisterDeviceCommand(info);
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "注销的状态 : status:" + status);
	}
	
	public void killProcess(){
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	
	/**
	 * Shows a toast for mount and unmount. DISK_PLUG_DISKINFO falls to default and shows nothing.
	 */
	private Handler notifiyDiskMountHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DISK_PLUG_IN:
				MyApplication.getInstance().showToast(R.string.DiskMountMonitir_Msg_Mount);
				break;

			case DISK_PLUG_OUT:
				MyApplication.getInstance().showToast(R.string.DiskMountMonitir_Msg_Unmount);
				break;

			default:
				break;
			}
		}
	};
	
	/**
	 * Maps the plug enum to a message code. A value that matches none of the three sends nothing.
	 */
	public void diskPlugTost(DiskPlugMountInstance.DiskPlug diskPlug){
		if(diskPlug == DiskPlugMountInstance.DiskPlug.IN){
			notifiyDiskMountHandler.sendEmptyMessage(DISK_PLUG_IN);
		}else if( diskPlug == DiskPlugMountInstance.DiskPlug.OUT){
			notifiyDiskMountHandler.sendEmptyMessage(DISK_PLUG_OUT);
		}else if( diskPlug == DiskPlugMountInstance.DiskPlug.DISKINFO){
			notifiyDiskMountHandler.sendEmptyMessage(DISK_PLUG_DISKINFO);
		}
	}
	
	
	/**
	 * 空间不足的对话框
	 */
	public void showCapacityNotEnoughDialog(CopyTaskInfoBean copyTaskInfoBean , int type){
		// Needs a non-null current context. The copy task is passed under the key "copytast".
		Intent mIntent = new Intent(mCurrentContext, NotEnoughDialogActivity.class);
		mIntent.putExtra("copytast", copyTaskInfoBean);
		mIntent.putExtra("type" , type);
		mCurrentContext.startActivity(mIntent);
	}
	/**
	 * 替换文件的对话框
	 */
	public void showReplaceFileDialog(CopyTaskInfoBean copyTaskInfoBean ){
		Intent mIntent = new Intent(mCurrentContext, ReplaceFileDialogActivity.class);
		mIntent.putExtra("copytast", copyTaskInfoBean);
		mCurrentContext.startActivity(mIntent);
	}
	
	/**
	 * 顶部操作栏是否处于显示状态
	 * @return
	 */
	public boolean isOptFileViewVisible(){
		// Reads the static top action bar view from MainFrameActivity.
		if(MainFrameActivity.getActionBarTopView().getVisibility() == View.VISIBLE){
			return true;
		}else{
			return false;
		}
	}
	
	private TextView getNavTitle() {
		return navTitle;
	}

	/**
	 * Needs setSelectOperateTv and setNavTitle to have been called. Example: 3 of 3 selected shows
	 * "全不选" and the title "已经选定3个". Any other count, including 0 of 0, shows "全选".
	 */
	public void setSelectNumberTv(int selectNumber , int totalSize) {
		if(selectNumber == 0){
			getSelectOperateTv().setText("全选");
		}else if(selectNumber == totalSize){
			getSelectOperateTv().setText("全不选");
		}else{
			getSelectOperateTv().setText("全选");
		}
		getNavTitle().setText("已经选定" + selectNumber + "个");
	}

	public void setNavTitle(TextView navTitle) {
		this.navTitle = navTitle;
	}

	public NaviShowView.ShowActionBarImp getShowOptViewImp() {
		return showOptViewImp;
	}

	public void setShowOptViewImp(NaviShowView.ShowActionBarImp showOptViewImp) {
		this.showOptViewImp = showOptViewImp;
	}

	private TextView getSelectOperateTv() {
		return selectOperateTv;
	}

	public void setSelectOperateTv(TextView selectOperateTv) {
		this.selectOperateTv = selectOperateTv;
	}
}
