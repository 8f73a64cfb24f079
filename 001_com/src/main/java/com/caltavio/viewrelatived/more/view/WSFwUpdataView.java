/*
 * Builds the firmware page that shows the device serial number, the current firmware version and
 * any newer firmware, and lets the user start an upgrade. The constructor starts a CheckFwVersion
 * query. Its callback stores the AutoUpdate and FwVersionUpdataInfo results, saves the
 * new-firmware hint flag and posts a code to showVersionInfoHandler, which fills in the views.
 * Pressing the button opens UpdateFirmwareDialog. Its callbacks send the upgrade command through
 * the device handle and queue a scan for UPDATE_FIRMWARE_TIME later, and the scan's result
 * reconnects Wi-Fi and finishes the page. startCheckInternet and pauseCheckInternet drive network
 * monitoring that repeats the version query when the network comes back.
 */
package com.caltavio.viewrelatived.more.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.getfwversion.CheckFwVersion;
import com.caltavio.handlerelatived.getfwversion.CheckCaltavioInternet;
import com.caltavio.handlerelatived.getfwversion.NewFwVersionCallback;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.dialog.UpdateFirmwareDialog;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import com.caltavio.viewrelatived.guide.ConnectHddCallback;
import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.util.List;

public class WSFwUpdataView extends CenterView implements LogInAndNet{

	private static final String FIRMWARE_GRADE_UPDATE="/data/UsbDisk1/Volume1/.vst/fw-7620-HDD-i4season-S1-";
	/**
	 * Used only by checkNetHandler, whose message obj carries a
	 * CheckCaltavioInternet.InternetStatus.
	 */
	private static final int MSG_REFRESH_LED_STATUS = 0x07;
	/**
	 * Sent to getHandler() from CenterView once the device has been found again after an upgrade.
	 */
	public static final int FINISH_FIRMWARE_UPDATE_ACTIVITY = 0 ;
	/**设备固件更新错误*/
	private static final int UPDATE_FIRMWARE_FAILED = 101 ;
	private static final int GET_FW_VERSION_FAILED = 3 ;
	/**更新固件超时时间*/
	public static final int UPDATE_FIRMWARE_TIME = 150000;
	private static final int ERROR_FIRMWARE_VERSION_TWO = 0xa2 ;
	private final int MSG_SCAN_DEVICE = 502 ;
	private final int MSG_SCAN_DEVICE_SUCCESS = 503;

	/**
	 * Codes handled by showVersionInfoHandler; GET_FW_VERSION_FAILED is not among its cases, so
	 * only showVersionView runs for it.
	 */
	private static final int HAS_LOCALNEWFW_VERSION = 0 ;
	private static final int SERVER_HAS_NEWFW_VERSION = 1 ;
	private static final int NO_NEWFW_VERSION = 2 ;

	private CheckFwVersion getFwVersion ;
	private View preloadView ;
	private View versionContentView ;
	private TextView mSnNumberTv ;
	private TextView mLocalFwVersionTv ;
	private TextView mNewFwTv ;
	private TextView mDescritionTitleTv ;
	private TextView mDescriptionTv ;
	private Button mUpdateFwBtn ;
	private AutoUpdate autoUpdate ;
	private IMoreUpdate iMoreUpdate ;
	private AutoConnectHddWiFi autoConnectWifi ;
	private Context mContext ;
	/**
	 * Set to true when the server offers newer firmware and to false when the device already holds
	 * a newer local image; it is passed to each new UpdateFirmwareDialog.
	 */
	private boolean isClientDownloadFw = false ;
	private FwVersionUpdataInfo updataInfo ;
	private UpdateFirmwareDialog updataDialog ;

	/**
	 * initUI must run before the query starts because the posted messages update the views it
	 * looks up; checkNetHandler stays null until initCheckNetHandler runs.
	 */
	public WSFwUpdataView(Context context) {
		super(context);
		mContext = context ;
		initUI() ;
		obtainFwVersionInfo() ;
		initCheckNetHandler() ;
	}

	private void initUI(){
		LayoutInflater.from(mContext).inflate(R.layout.update_caltavio_firmware, this);
		preloadView = this.findViewById(R.id.check_version_loading) ;
		versionContentView = this.findViewById(R.id.fireware_update_content) ;
		mSnNumberTv = (TextView) this.findViewById(R.id.disk_sn_number) ;
		// The serial is read once here from the registered device info and is not refreshed later.
		mSnNumberTv.setText(RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN()) ;
		mLocalFwVersionTv = (TextView) this.findViewById(R.id.version_current) ;
		mNewFwTv = (TextView) this.findViewById(R.id.version_check) ;
		mDescritionTitleTv = (TextView) this.findViewById(R.id.update_fw_description_title) ;
		mDescriptionTv = (TextView) this.findViewById(R.id.update_fw_description) ;
		mUpdateFwBtn = (Button) this.findViewById(R.id.version_button) ;
		mUpdateFwBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A new dialog is built on each click with the current isClientDownloadFw and
				// updataInfo, and it is kept in updataDialog so updateUIhandler can advance or
				// dismiss it.
				updataDialog = new UpdateFirmwareDialog(mContext,updateFwDialogCallback,isClientDownloadFw,updataInfo);
				updataDialog.show() ;
			}
		}) ;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
	}

	/**
	 * The listener set here is only told about results that arrive after this call.
	 */
	public void addIMoreUpdateListener(IMoreUpdate iMoreUpdate){
		this.iMoreUpdate = iMoreUpdate ;
	}

	/**
	 * Each call replaces getFwVersion with a new CheckFwVersion. Both the constructor and
	 * handlerRefreshLedStatus call it, and the dialog callbacks use whichever instance is current.
	 */
	private void obtainFwVersionInfo(){
		getFwVersion = new CheckFwVersion(new NewFwVersionCallback() {
			
			@Override
			public void serverFwVersion(FwVersionUpdataInfo uInfo,AutoUpdate mAutoUpdate) {
				// The fields are written before the message is sent, so the handler reads the
				// result of this query.
				autoUpdate = mAutoUpdate ;
				updataInfo = uInfo ;
				isClientDownloadFw = true ;
				SmartPreferences.saveFirmwareUpdateNewHint(true);
				showVersionInfoHandler.sendEmptyMessage(SERVER_HAS_NEWFW_VERSION);
				if(iMoreUpdate != null){
					iMoreUpdate.obtainFWVersion(autoUpdate.getLocalFirmwareVersion());
				}
			}
			
			@Override
			public void noNewFwVersion(AutoUpdate mAutoUpdate) {
				autoUpdate = mAutoUpdate ;
				SmartPreferences.saveFirmwareUpdateNewHint(false);
				showVersionInfoHandler.sendEmptyMessage(NO_NEWFW_VERSION);
				if(iMoreUpdate != null){
					iMoreUpdate.obtainFWVersion(autoUpdate.getLocalFirmwareVersion());
				}
			}
			
			@Override
			public void hasLocalNewFWVersion(AutoUpdate mAutoUpdate) {
				autoUpdate = mAutoUpdate ;
				showVersionInfoHandler.sendEmptyMessage(HAS_LOCALNEWFW_VERSION);
				isClientDownloadFw = false ;
				SmartPreferences.saveFirmwareUpdateNewHint(true);
				if(iMoreUpdate != null){
					iMoreUpdate.obtainFWVersion(autoUpdate.getLocalFirmwareVersion());
				}
			}
			
			@Override
			public void getFwVersionFailed() {
				SmartPreferences.saveFirmwareUpdateNewHint(false);
				showVersionInfoHandler.sendEmptyMessage(GET_FW_VERSION_FAILED);
				if(iMoreUpdate != null){
					iMoreUpdate.obtainFailed();
				}
			}

			@Override
			public void updateFailedWithFwError() {
				// Firmware errors go to updateUIhandler, not showVersionInfoHandler, so the
				// failure path for the upgrade dialog handles them.
				updateUIhandler.sendEmptyMessage(UPDATE_FIRMWARE_FAILED);
				if(iMoreUpdate != null){
					iMoreUpdate.obtainFailed();
				}
			}
		}) ;
		getFwVersion.startGetFwVersion();
	}

	/**
	 * showVersionView runs after every message, including the failure code, so the loading view is
	 * always replaced by the content view.
	 */
	private Handler showVersionInfoHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case HAS_LOCALNEWFW_VERSION:
				displayLocalFwVersion() ;
				break ;
			case SERVER_HAS_NEWFW_VERSION:
				displayServerNewFwVersion() ;
				break ;
			// displayInsertCabel runs second and overwrites the text and color that
			// displayLocalFwVersion may have set on mNewFwTv.
			case NO_NEWFW_VERSION:
				displayLocalFwVersion() ;
				displayInsertCabel() ;
				break ;
			default:
				break ;
			}
			showVersionView() ;
		}
		
	} ;

	private void showVersionView(){
		preloadView.setVisibility(View.GONE) ;
		versionContentView.setVisibility(View.VISIBLE) ;
	}

	/**
	 * The versions are compared as exact strings. For example, local "1.0.2" and new "1.0.3" show
	 * the green new-version text and enable the button, while equal strings leave mNewFwTv
	 * unchanged and disable it.
	 */
	private void displayLocalFwVersion(){
		String localFwVersion = autoUpdate.getLocalFirmwareVersion() ;
		String newFwVersion = autoUpdate.getNewFirmwareVersion() ;
		mLocalFwVersionTv.setText(localFwVersion) ;
		if(localFwVersion.equals(newFwVersion)){
			displayNewFwVersion(false,newFwVersion) ;
		}else{
			displayNewFwVersion(true,newFwVersion) ;
		}
	}

	private void displayServerNewFwVersion(){
		String localFwVersion = autoUpdate.getLocalFirmwareVersion() ;
		mLocalFwVersionTv.setText(localFwVersion) ;
		String serverNewFwVersion = updataInfo.getFwver() ;
		displayNewFwVersion(true,serverNewFwVersion) ;
		// An empty changelog hides the description title and text; INVISIBLE keeps the space they
		// take up in the layout.
		if(updataInfo.getChangelog().equals("")){
			showFwUpdateDescriptionView(false) ;
		}else{
			showFwUpdateDescriptionView(true) ;
		}
		mDescriptionTv.setText(updataInfo.getChangelog()) ;
	}

	/**
	 * When isNew is false the text is left as it was and only the button is disabled.
	 */
	private void displayNewFwVersion(boolean isNew,String newFwVersion){
		if(isNew)
		{
			mNewFwTv.setText(getResources().getString(R.string.More_Label_Updata_Device_Check_New_Version)+newFwVersion);
			mNewFwTv.setTextColor(getResources().getColor(R.color.default_green));
		}
		enableUpdateBtn(isNew) ;
	}

	private void showFwUpdateDescriptionView(boolean isShow){
		mDescritionTitleTv.setVisibility(isShow?View.VISIBLE:View.INVISIBLE) ;
		mDescriptionTv.setVisibility(isShow?View.VISIBLE:View.INVISIBLE) ;
	}

	private void displayInsertCabel(){
		// The wording depends on whether the shared internet checker currently reports a
		// connection.
		if(CheckCaltavioInternet.getInstance().isInternetIsAvaible()){
			mNewFwTv.setText(R.string.More_Label_Upgrage_HasNewVersion);
		}
		else{
			mNewFwTv.setText(R.string.More_Label_Upgrage_HasNewVersion_Online);
		}
		mNewFwTv.setTextColor(getResources().getColor(R.color.black));
		showFwUpdateDescriptionView(false) ;
	}
	
	private void displayUpdateFileError(){
		mNewFwTv.setText(R.string.More_Label_Firmware_Error) ;
		mNewFwTv.setTextColor(getResources().getColor(R.color.black)) ;
	}

	private void enableUpdateBtn(boolean isEnable){
		mUpdateFwBtn.setEnabled(isEnable) ;
	}

	private UpdateFirmwareDialog.UpdateFwDialogCallback updateFwDialogCallback = new UpdateFirmwareDialog.UpdateFwDialogCallback() {
		
		@Override
		public void startUpdateWithFwPath(String local_file) {
			getFwVersion.getmWifiDeviceHandle().sendSetFWUpgradeVersion(local_file) ;
			updateUIhandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, UPDATE_FIRMWARE_TIME) ;
		}
		
		@Override
		public void startUpdateFw() {
			String localVersion = autoUpdate.getLocalFirmwareVersion() ;
			UtilTools.getExtensionFromName(localVersion) ;
			getFwVersion.getmWifiDeviceHandle().sendSetFWUpgradeVersion() ;
			updateUIhandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, UPDATE_FIRMWARE_TIME) ;
		}
		
		@Override
		public void finishUpdateFw() {
			// Asks the device for its firmware version again and clears the application-wide
			// AutoUpdate.
			getFwVersion.getmWifiDeviceHandle().sendGetFWUpgradeVersion() ;
			MyApplication.getInstance().setmAutoUpdate(null);
		}
	} ;

	private Handler updateUIhandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Starts the scan, or restarts it when iConnectDevice reports no device yet.
			case MSG_SCAN_DEVICE:
				starScan();
				break;
			case MSG_SCAN_DEVICE_SUCCESS:
				// obj is the list of SSIDs that iConnectDevice forwarded with event 1.
				List<String> listSSID = (List<String>) msg.obj;
				// 只需要连接第一个设备
				if (listSSID != null && listSSID.size() > 0) {
					// Only the first SSID is connected. A null or empty list skips connecting, but
					// the page is still finished and the success toast still shows.
					autoConnectWifi.connectDevice(listSSID.get(0));
				}
				getHandler().sendEmptyMessage(FINISH_FIRMWARE_UPDATE_ACTIVITY);
				if(updataDialog != null && updataDialog.isShowing()){
					updataDialog.dismiss() ;
				}
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_Device_UPDATA_SUCCESS);
				break;
			case UPDATE_FIRMWARE_FAILED:
				// Dismisses the dialog, shows the failure toast and replaces the new-version text
				// with the firmware-error message.
				updataDialog.dismiss() ;
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_Device_UPDATA_FAILED);
				displayUpdateFileError() ;
				break;
			}
		}
		
	} ;

	private ConnectHddCallback iConnectDevice = new ConnectHddCallback() {

		
		// Event 0 means no device has been found yet. The pending scan is removed before a new one
		// is queued 3 seconds later, so only one scan is ever waiting. Event 1 sets the dialog's
		// progress to the end and delivers the success message 10 seconds later.
		public void onDevice(int eventId, Object obj) {

			switch (eventId) {
			case 0:
				// 继续扫描设备
				updateUIhandler.removeMessages(MSG_SCAN_DEVICE);
				updateUIhandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, 3000);
				break;
			case 1:
				// 设备已连接,延时通知更新成功
				Message msg = new Message() ;
				msg.what = MSG_SCAN_DEVICE_SUCCESS;
				msg.obj = obj;
				updataDialog.setEndProgress() ;
				updateUIhandler.sendMessageDelayed(msg, 10000);
				LogSH.writeMsg(this, LogSH.MODE_UPDATE, "重启成功");
				break;
			}
		}
	};
	/** 开始扫描设备 */
	private void starScan() {
		if (autoConnectWifi == null) {
			autoConnectWifi = new AutoConnectHddWiFi(mContext, iConnectDevice, true);

		}
		autoConnectWifi.scanRestart();
		LogSH.writeMsg(this, LogSH.MODE_UPDATE, "正在扫描设备");
	}

	/**
	 * obtainFWVersion receives the local firmware version after each successful query.
	 * obtainFailed is called when the query fails or when the firmware reports an error.
	 */
	public interface IMoreUpdate{
		void obtainFWVersion(String version);
		void obtainFailed() ;
	}

	/** 时刻监听手机网络 */
	private Handler checkNetHandler = null;

	private void initCheckNetHandler(){
		checkNetHandler  = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_REFRESH_LED_STATUS:
					handlerRefreshLedStatus((CheckCaltavioInternet.InternetStatus)msg.obj);
					break;
				}
			}
		};
	}

	/**
	 * 网络可用时重新获取固件版本信息
	 */
	public void handlerRefreshLedStatus(CheckCaltavioInternet.InternetStatus status) {
		if (status == CheckCaltavioInternet.InternetStatus.NETWORK_AVAILABLE) {
			if (CheckCaltavioInternet.getInstance().isInternetIsAvaible()) {
				obtainFwVersionInfo() ;
			}
		} else if(status == CheckCaltavioInternet.InternetStatus.NETWORK_NO_AVAILABLE){
			
		}
	}


	/** 开始网络检测 */
	public void startCheckInternet() {
		CheckCaltavioInternet.getInstance().setNetStatusCallBack(
				new CheckCaltavioInternet.InternetCallBack() {
					
					public void setinternetIcon(CheckCaltavioInternet.InternetStatus internetStatus) {
						// Status changes are ignored while the upgrade dialog is showing, so a new
						// query cannot replace getFwVersion in the middle of an upgrade.
						if(updataDialog == null || (updataDialog != null && !updataDialog.isShowing())){
							if (internetStatus == CheckCaltavioInternet.InternetStatus.NETWORK_AVAILABLE) {
								Message msg = checkNetHandler.obtainMessage(MSG_REFRESH_LED_STATUS,internetStatus);
								checkNetHandler.sendMessage(msg);
							} 
						}
						}
					}
				);
		// The callback is registered before status polling starts, so the first status already
		// reaches this view.
		CheckCaltavioInternet.getInstance().startGetInternetStatus();
	}
	/**停止动态检测网络*/
	public void pauseCheckInternet(){
		CheckCaltavioInternet.getInstance().pauseGetInternetStatus();
	}
}
