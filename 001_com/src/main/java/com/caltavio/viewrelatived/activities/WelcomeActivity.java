/*
 * Runs the splash screen: onCreate turns Wi-Fi on, starts a version check, syncs MAC data, scans
 * for device Wi-Fi, records behaviour, uploads logs and holds a wake lock. onStart plays the icon
 * animation and arms a 3000 ms timer whose message, handled in MyHandler, runs
 * stopAnimationOperate. That method picks the next screen from shared fields: hasClientNewVersion,
 * set by mHandler from the version check, and deviceStatus, deviceWiFiList and
 * isCallbackedWiFiAutoConnect, set by scanWiFi and the onDevice callback. Those fields only count
 * if written before the timer fires.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UploadUtil;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.librelatived.searchmodule.DeviceSearchJniLibInstance;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import com.caltavio.viewrelatived.guide.ConnectHddCallback;
import com.caltavio.viewrelatived.guide.ProgressMacAddress;
import com.caltavio.viewrelatived.updata.ProcessAPKUpdate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WelcomeActivity extends Activity implements ConnectHddCallback
{
	/*
	 * 设备状态
	 */
	private static final int DEVICE_CONNECT = 0;//已连接上
	private static final int DEVICE_HAVE = 1;//有设备，未连接上设备
	private static final int DEVICE_NO = 2;//没有设备

	private static final int MSG_STOP_ANIM = 1; //停止动画消息
	private static final int WELCOME_DISPLAY_TIME = 3000; // 启动界面显示时间
	private static final String POWER_LOCK ="WelcomeActivity";
	
	
	private LinearLayout layoutIcon; // 图标布局

	private ImageView appIcon; // 图标内容
	private Bitmap bitmap; // 图片对象

	private View view_bottom;
	private LinearLayout.LayoutParams params;
	/**
	 * Starts as DEVICE_NO; scanWiFi may set DEVICE_CONNECT, onDevice may set DEVICE_NO or
	 * DEVICE_HAVE, and stopAnimationOperate settles the final value.
	 */
	private int deviceStatus = DEVICE_NO;
	private final MyHandler myHandler = new MyHandler(this);
	private AutoConnectHddWiFi autoConnectWifi;
	private ArrayList<String> deviceWiFiList;
	/**
	 * Tells noConnectedDeviceWifi whether onDevice has run; if not, it asks
	 * autoConnectWifi.checkDevice() directly.
	 */
	private boolean isCallbackedWiFiAutoConnect = false;
	private ProcessAPKUpdate mApkUpdate;
	private boolean hasClientNewVersion = false;// 检查版本更新
    /**
     * No shown code sets this to true; while false, gotoGuideActivity always opens the guide
     * screen.
     */
    private boolean isInternetavailable = false;//是否是互联网启动
	
	private PowerManager.WakeLock mWakeLock = null;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// 记录当前界面
		MainFrameHandleInstance.getInstance().setmCurrentContext(this);
		setContentView(R.layout.activity_welcome);
		// 开启wifi
		startWifi();
		buildComponets(); 
		buildWiFiAutoConnect();
		initBehavior();
		uploadLogFile();
		lightScreen();
		
		
	}
	
	/**
	 * 保持屏幕常亮
	 */
	private void lightScreen()
	{
		PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
		
		// FULL_WAKE_LOCK keeps screen and CPU on until onDestroy releases it; ON_AFTER_RELEASE
		// keeps the screen lit briefly after release.
		mWakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK|PowerManager.ON_AFTER_RELEASE,POWER_LOCK);
		if(mWakeLock!=null && !mWakeLock.isHeld())//只有不为空，并且没被锁上的情况下，才获取
		{
			mWakeLock.acquire();
		}
	}

	// 构建初始化界面
	private void buildComponets()
	{
		layoutIcon = (LinearLayout) findViewById(R.id.layout_icon);
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.app_icon);
		appIcon = (ImageView) findViewById(R.id.app_welcome_icon);
		appIcon.setImageBitmap(bitmap);
		view_bottom = findViewById(R.id.view_bottom);
		// The same params object is reused by showAppIcon, which lowers the weight from 2.0 to 1.0
		// once the animation stops.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 2.0f;
		view_bottom.setLayoutParams(params);
	}

	// 开启wifi
	public void startWifi()
	{
		WifiManager mWifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		if (!mWifiManager.isWifiEnabled())
		{
			mWifiManager.setWifiEnabled(true);
		}
	}

	// 自动wifi匹配
	private void buildWiFiAutoConnect()
	{
		mApkUpdate = new ProcessAPKUpdate(this, false);
		// The result comes back later as a message to mHandler, which sets hasClientNewVersion.
		mApkUpdate.checkApkVersion(mHandler);
		// 同步得到mac地址信息
		syncServiceMacAddress();
		// 扫描设备的wifi
		scanWiFi();
	}
	
	/**
	 * 写入基本的用户信息和首次启动信息
	 */
	private void initBehavior()
	{
		BehaviorManager behaviorManager = BehaviorManager.getInstance();
		behaviorManager.sendBehavior();
		behaviorManager.saveUserInfo();
		behaviorManager.saveStartInfo();
	}

	// 同步ＭＡＣ地址
	private void syncServiceMacAddress()
	{
		ProgressMacAddress progressMacAddress = new ProgressMacAddress();
		progressMacAddress.syncMacAddress();
	}

	// WIFI开始扫描
	private void scanWiFi()
	{
		// The activity is passed as the ConnectHddCallback, so scan results arrive in onDevice.
		autoConnectWifi = new AutoConnectHddWiFi(this, this, true);
		// When the Wi-Fi already in use matches a device MAC, no scan is started and the device
		// counts as connected.
		boolean isWifiBelongToDeviceMacAddress = autoConnectWifi.compareConnectedDeviceWiFiMacAddress();
		if (!isWifiBelongToDeviceMacAddress)
		{
			autoConnectWifi.startScan(true);
		}
		// 如果当前的wifi属于设备的，则直接视为已连接
		else
		{
			deviceStatus = DEVICE_CONNECT;
		}

	}

	// 上传日志文件
	private void uploadLogFile()
	{
		UploadUtil uploadUtil = new UploadUtil();
		uploadUtil.startUploadLogFile();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		startAnimation();
		takeAppResource();
		// Removing before sending keeps one pending timer, so each onStart restarts the 3000 ms
		// countdown.
		sendMsgStopAnimation();
		beginAutoLoginDevice();
	}

	private void beginAutoLoginDevice()
	{
		// Auto-login starts as soon as the search list is non-empty or UtilTools reports a
		// connected device, without waiting for the timer.
		if ((DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfo().size() > 0) || UtilTools.isConnectedDevice())
		{
			if(UtilTools.getClientVersionType() == 2)
			{
				MyApplication.getInstance().showToast("有设备,开始登录");	
			}
			MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Drops the pending MSG_STOP_ANIM so the exit flow cannot run after the activity is gone.
		myHandler.removeCallbacksAndMessages(null);
		// scanWiFi always creates autoConnectWifi in onCreate, so it is set here.
		autoConnectWifi.onDestory();
		autoConnectWifi = null;

		appIcon.setImageBitmap(null);
		// 回收图片
		if (bitmap != null)
		{
			if (!bitmap.isRecycled())
			{
				bitmap.recycle();
			}
		}
		
		if(mWakeLock!=null)
		{
			mWakeLock.release();
		}

		super.onDestroy();
	}

	// 启动动画效果
	private void startAnimation()
	{
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.icon_up);
		layoutIcon.startAnimation(animation);
	}

	// 获取图片资源
	private void takeAppResource()
	{
		FileAdapterType.initDefaultBitmap(this);
		// 初始化屏幕分辨率
		AppSrceenInfo.getInstance().initScreenPixValue(this);
	}

	// 启动停止动画消息提示
	private void sendMsgStopAnimation()
	{
		myHandler.removeMessages(MSG_STOP_ANIM);
		myHandler.sendEmptyMessageDelayed(MSG_STOP_ANIM, WELCOME_DISPLAY_TIME);
	}

	// 停止动画
	private void cancelAnimation()
	{
		Animation animation = layoutIcon.getAnimation();
		if (animation != null)
		{
			layoutIcon.getAnimation().cancel();
			layoutIcon.setAnimation(null);
		}
	}

	public void showAppIcon()
	{
		params.weight = 1.0f;
		view_bottom.setLayoutParams(params);

	}

	// 停止动画操作流程
	private void stopAnimationOperate()
	{
		// With an update pending, only the update dialog is shown; this branch does not call
		// finish().
		if (hasClientNewVersion)
		{
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "检测到软件更新");
			mApkUpdate.showUpdateVersionDialog();
		}
		else
		{
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "未检测到软件更新");
			// 内容操作流程...
			if ((!(DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfo().size() > 0)) && !UtilTools.isConnectedDevice())
			{
				// 没有设备,无设备处理; a disk hotspot seen by the scan (DEVICE_HAVE) is kept
				if (deviceStatus != DEVICE_HAVE)
					deviceStatus = DEVICE_NO;
				LogSH.writeMsg(this, LogSH.MODE_WIFI, "没有设备");
			}
			else
			{
				// 当前已经连接上设备,设备SSID
				if ((autoConnectWifi != null) && autoConnectWifi.isConnectDevice())
				{
					String currentDeviceSSID = autoConnectWifi.getCurrentConnectedDeviceWiFiSSID();
					MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(currentDeviceSSID);
					LogSH.writeMsg(this, LogSH.MODE_WIFI, "当前已经连接到设备,设备的SSID名称 :" + currentDeviceSSID);
				}
				// Set even when autoConnectWifi reports no device link, because the search list or
				// UtilTools already showed a device.
				deviceStatus = DEVICE_CONNECT;
				LogSH.writeMsg(this, LogSH.MODE_WIFI, "当前已经连接到设备,");
			}

			// This is true only when the branch above took its else path; in the no-device path a
			// DEVICE_CONNECT from scanWiFi becomes DEVICE_NO. Example: scanWiFi sets
			// DEVICE_CONNECT, the list is empty and UtilTools says not connected, so the status
			// turns DEVICE_NO and noConnectedDeviceWifi runs.
			if (deviceStatus == DEVICE_CONNECT)
			{
				// 有连接，直接进入主界面
				LogSH.writeMsg(this, LogSH.MODE_WIFI, "有连接，直接进入主界面");
				gotoMainFrameActivity("");
			}
			else
			{
                LogSH.writeMsg(this,LogSH.MODE_WIFI,"没有设备,无设备处理");
                 noConnectedDeviceWifi();
                
			}
			// Called after either navigation, so the splash never stays in the back stack.
			finish();
		}
	}

	private void noConnectedDeviceWifi()
	{
	    // Here deviceStatus can only be DEVICE_NO or DEVICE_HAVE, so one of the two inner branches
	    // always runs.
	    if(isCallbackedWiFiAutoConnect)
        {
            // 未连接，进入设备指导界面
            if (deviceStatus == DEVICE_NO)
            {
            	LogSH.writeMsg(this, LogSH.MODE_WIFI, "扫描没有设备, 进入指导界面");
                gotoGuideActivity(25, null);
            }
            // 有设备
            else if (deviceStatus == DEVICE_HAVE)
            {
                hasDeviceWiFi();
            }
        }
        else
        {
            if (autoConnectWifi.checkDevice())
            {
                // The SSID list is taken from the scanner because no callback has filled
                // deviceWiFiList yet.
                deviceWiFiList = (ArrayList<String>) autoConnectWifi.getSsidList();
                hasDeviceWiFi();
            }
            else
            {
            	LogSH.writeMsg(this, LogSH.MODE_WIFI, "扫描没有设备, 进入指导界面");
                gotoGuideActivity(25, null);
            }
        }
	}
	/**
	 * 有设备的时候处理
	 * 例如：1、之前连接过一个SSID，现在要连接，
	 *      2、连接其它的SSID
	 
	 */
	private void hasDeviceWiFi()
	{
		// 未连接
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "未连接，进入设备指导界面");
		// 只有一个设备的wifi
		if ((deviceWiFiList != null) && (deviceWiFiList.size() == 1))
		{
			// 直接弹框提示,连接该热点
			LogSH.writeMsg(this, LogSH.MODE_WIFI, "只有一个设备，直接连接");
			showConnectWifi(deviceWiFiList.get(0));
		}
		else
		{
			//查看是否之前是否有连接过用的WiFi
			String strSsid = hasBerforConnectedWifi();
			// Example: list ["A","B"] with saved SSID "B" gives showType 26 with ["B"]; with no
			// match, showType 27 gets the whole list.
			if(strSsid != null)
			{
				//之前有连接过,直接弹出弹框,连接该设备
				LogSH.writeMsg(this, LogSH.MODE_WIFI, "检测到之前连接的设备，开始连接");
				showConnectWifi(strSsid);
			}
			else
			{
				// 进去指导界面
				LogSH.writeMsg(this, LogSH.MODE_WIFI, "没有检测到之前的设备，进入指导界面");
				// deviceWiFiList may be null here, and then gotoGuideActivity adds no extras.
				gotoGuideActivity(27, deviceWiFiList);
			}
		}
	}
	/**
	 * 直接弹出连接该SSID的WiFi
	 * @param ssid 要连接的设备SSID
	 */
	private void showConnectWifi(String ssid)
	{
		ArrayList<String> list = new ArrayList<String>();
		list.add(ssid);
		// showType 26 means a single SSID to connect to; 25 means no device, 27 means a list to
		// choose from.
		gotoGuideActivity(26, list);
	}


	// 跳转到登陆页面
	@SuppressWarnings("unused")
	private void gotoLoginActivity()
	{
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 跳转到主界面
	private void gotoMainFrameActivity(String strFlag)
	{
		Intent intent = new Intent();
		intent.setClass(this, MainFrameActivity.class);
		// An empty flag is used for a normal entry; gotoGuideActivity passes "discovery" instead.
		intent.putExtra("CaltavioSwitchLabelKey", strFlag);
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	// 跳转到指导界面
	private void gotoGuideActivity(int showType, ArrayList<String> list)
	{
        if(isInternetavailable)
        {
            gotoMainFrameActivity("discovery");
        }
        else
        {
            Intent intent = new Intent();
            // Extras go in only with a list, so showType 25 with null adds neither listdata nor
            // showType.
            if (list != null)
            {
                intent.putStringArrayListExtra("listdata", list);
                intent.putExtra("showType", showType);
            }
            intent.setClass(this, CaltavioGuideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
	}

	// 获取用户选择的产品
	@SuppressWarnings("unused")
	private String getProductionDefaultGuide()
	{
		return SmartPreferences.getUserSelectProduction();
	}

	private String hasBerforConnectedWifi()
	{
		SmartPreferences smartPreferences = new SmartPreferences(this);
		// The SSID is only returned if it also appears in the current scan list; a null saved SSID
		// never matches.
		String ssid = smartPreferences.getBeforWifi();
		
		if(deviceWiFiList != null)
        {
            // Linear search; the first equal entry returns the saved SSID.
            for(int i = 0 ;i<deviceWiFiList.size() ; i++)
            {
                String str = deviceWiFiList.get(i);
                if(str.equals(ssid))
                {
                	//找的到情况下
                    return ssid;
                }
            }
        }
		return null;
		
	}
	/**
	 * 自动搜索到wiFi之后的反馈
	 */
	@Override
	public void onDevice(int result, Object obj)
	{
		// Set for every result code, including unknown ones, so noConnectedDeviceWifi stops
		// consulting checkDevice.
		isCallbackedWiFiAutoConnect = true;
		switch (result)
		{
		case 0://没有设备
			deviceStatus = DEVICE_NO;
			break;
		// Case 1 has no break and runs into case 2, which assigns the same two values, so both
		// codes end with DEVICE_HAVE and obj as the list.
		case 1://有设备，未连接上
			deviceStatus = DEVICE_HAVE;
			// obj is cast unchecked; a non-ArrayList object would throw ClassCastException here.
			deviceWiFiList = (ArrayList<String>)obj;
		case 2://连接失败，有设备
			deviceStatus = DEVICE_HAVE;
			deviceWiFiList = (ArrayList<String>)obj;
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed finishes the activity; killProcess then ends the application as
		// well.
		MainFrameHandleInstance.getInstance().killProcess();
	}

	class MyHandler extends Handler
	{
		WeakReference<WelcomeActivity> mReference;

		public MyHandler(WelcomeActivity activity)
		{
			mReference = new WeakReference<WelcomeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			// If the weak reference has been cleared, the message is dropped and no navigation
			// happens.
			if (mReference != null)
			{
				WelcomeActivity activity = mReference.get();
				if (activity != null)
				{
					switch (msg.what)
					{
					case MSG_STOP_ANIM:
						activity.cancelAnimation();
						activity.showAppIcon();
						stopAnimationOperate();
						break;
					default:
						break;
					}
				}
			}
		}
	}

	/**
	 * Created during construction on the main thread, so it shares that looper with MyHandler and
	 * its writes to hasClientNewVersion need no locking.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Codes 92 and 97 come from ProcessAPKUpdate.checkApkVersion. On 92 the flag follows
			// hasPromit(). Code 97 clears the flag, cancels the pending 3000 ms timer and runs the
			// exit flow at once. Any other code also clears the
			// flag.
			if (msg.what == 92)
			{
				// If code 92 arrives after the 3000 ms timer has fired, stopAnimationOperate has
				// already run and the flag has no effect.
				if (mApkUpdate.hasPromit())
				{
					hasClientNewVersion = true;
				}
				else
				{
					hasClientNewVersion = false;
				}
			}
			else if (msg.what == 97)
			{
				hasClientNewVersion = false;
				myHandler.removeMessages(MSG_STOP_ANIM);
				// 处理版本更新
				stopAnimationOperate();

			}
			else
			{
				hasClientNewVersion = false;
			}
		}
	};
}
