/*
 * Shows the Wi-Fi name and password read from the device, lets the user edit them, and pushes
 * changes back, all sequenced through messages on mWSHandler. The constructor wires the fields and
 * posts message 3 to request the AP info; the reply comes back through mCmdRecallHandle and
 * refreshChildValue fills the fields. A save validates the input into mWifiInfo, and when
 * something changed it opens a WiFiModifySureDialog bound to mWSHandler. Message 11 sends the
 * settings and arms a rescan; the scan callbacks then reconnect or retry. A failed set restores
 * the last values read from the device.
 */
package com.caltavio.viewrelatived.more.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.searchmodule.DeviceSearchJniLibInstance;
import com.caltavio.viewrelatived.dialog.WiFiModifySureDialog;
import com.caltavio.viewrelatived.guide.AutoConnectHddWiFi;
import com.caltavio.viewrelatived.guide.ConnectHddCallback;
import com.caltavio.viewrelatived.more.handler.DeviceWiFiManageHandle;
import com.caltavio.viewrelatived.more.handler.WiFiApInfoHandle;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;

import java.util.List;

public class WSWifiView extends CenterView{
	
	private View wifiContentView,takeLoadingView;
	private TextView titleSSID;
	private EditText editSSID;
	private EditText editPwd;
	private TextView titlePwd;
	
	/**
	 * Holds the device's AP settings from mApInfoHandle; saveWifiInfo edits it in place and
	 * message 11 sends this same object.
	 */
	private WifiInfo mWifiInfo;
	private WiFiApInfoHandle mApInfoHandle;
	
	private final int MSG_SET_OK = 801;
	private final int MSG_Restart_OK = 802;
	private final int MSG_SCAN_DEVICE = 502;
	private final int MSG_SCAN_DEVICE_SUCCESS = 503;
	private final int MSG_SET_ERROR = 504;
	
	private AutoConnectHddWiFi autoConnectWifi;
	
	private Context context;
	
	/**
	 * Snapshot of the last SSID and password read from the device, used by message 12 to undo
	 * edits after a failed set.
	 */
	private String currentSsid = "",currentPwd = "";
	@SuppressLint("HandlerLeak")
	private Handler mWSHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			// Requests the AP info; a success with ID 2203 comes back as message 1.
			case 3:
				mApInfoHandle.sendGetWifiApCmd();
				break;
			case 1:
				refreshChildValue();
				break;
			case MSG_SCAN_DEVICE:
				starScan();
				break;
			case MSG_SCAN_DEVICE_SUCCESS:
				// Posts 11 to the handler returned by getHandler(), which is a different handler
				// from mWSHandler, then closes the dialog once reconnection has reported success.
				getHandler().sendEmptyMessage(11);
				if(resartDialog!=null&&resartDialog.isShowing()){
					resartDialog.dismiss();
				}
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_Device_RESTART_SUCCESS);
				break;
			case MSG_SET_OK:
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_Set_Success);
				break;
			case MSG_Restart_OK:
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_Device_Starting);
				break;
			case 11:
				// Sends the edited mWifiInfo and schedules a device scan 50000 ms later as the
				// reconnect step.
				mApInfoHandle.sendSetWifiApCmd(mWifiInfo);
				mWSHandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, 50000);
				break;
			case MSG_SET_ERROR:
				if(resartDialog!=null&&resartDialog.isShowing()){
					resartDialog.dismiss();
				}
				// Drops the queued 50 s scan so no reconnect is attempted after a failed set, then
				// reverts the fields through message 12.
				mWSHandler.removeMessages(MSG_SCAN_DEVICE);
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_Save_WiFi_Settings_Failed);
				sendEmptyMessage(12);
				break;
			case 12:
				// Puts both fields and mWifiInfo back to the values captured in refreshChildValue.
				editPwd.setText(currentPwd);
				editSSID.setText(currentSsid);
				mWifiInfo.setSSID(currentSsid);
				mWifiInfo.setPasswd(currentPwd);
				break;
			default:
				break;
			}
		};
		
	};
	
	private ConnectHddCallback iConnectDevice = new ConnectHddCallback() {
		
		@Override
		public void onDevice(int status, Object obj) {
			switch (status) {
			case 0:
				mWSHandler.removeMessages(MSG_SCAN_DEVICE);
				mWSHandler.sendEmptyMessageDelayed(MSG_SCAN_DEVICE, 3000);
				break;
			case 1:
				// Status 1 carries a list of SSIDs; the first entry is connected to, and the
				// success message, which carries the list, runs 8000 ms later.
				@SuppressWarnings("unchecked")
				List<String> listSSID = (List<String>) obj;
				if (listSSID != null && listSSID.size() > 0) {
					autoConnectWifi.connectDevice(listSSID.get(0));
				}
				Message msg = new Message();
				msg.what = MSG_SCAN_DEVICE_SUCCESS;
				msg.obj = obj;
				resartDialog.setEndProgress();
				mWSHandler.sendMessageDelayed(msg, 8000);
				LogSH.writeMsg(this, LogSH.MODE_WIFI, "重启成功");
				break;
			}
		}
	};
	
	private TextWatcher ssidTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	
	private WiFiModifySureDialog resartDialog;
	private TextWatcher pwdTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Applies only to non-blank text. If it is longer than 63 characters or fails the
			// printable-ASCII check, the last character is dropped and written to editPwd.
			// Example: 64 characters leaves the first 63.
			if (s != null) {
				String str = s.toString();
				if (!str.trim().equals("")) {
					int maxlength = 63;
					int len = s.length();
					if (len > maxlength) {
						editPwd.setText(str.subSequence(0, len - 1));
						MyApplication.getInstance().showToast(R.string.More_Label_WiFi_SSID_pwd);
					} else {
						boolean isCheck = UtilTools.isPrintableAscii(str);
						if (!isCheck) {
							editPwd.setText(str.subSequence(0, len - 1));
							MyApplication.getInstance().showToast(R.string.More_Label_WiFi_SSID_pwd);
						}
					}
				}
			}
		}
	};
	
	
	public WSWifiView(Context context) {
		super(context);
		getInflater().inflate(R.layout.setting_default, this);
		this.context = context;
		initChildValue();
		initCmd();
	}
	
	/**
	 * Binds the labels and fields from the setting_default layout and attaches the watchers, focus
	 * listener and the Done action on the password field.
	 */
	private void initChildValue(){
		wifiContentView = findViewById(R.id.wifi_content);
		takeLoadingView = findViewById(R.id.getwifiinfo_loading);
		titleSSID = (TextView) findViewById(R.id.title1);
		editSSID = (EditText)findViewById(R.id.value1);
		editPwd = (EditText)findViewById(R.id.value2);
		titlePwd = (TextView)findViewById(R.id.title2);
		
		
		titleSSID.setText(context.getResources().getString(R.string.More_Label_WIFI_Setting_Name));
		titlePwd.setText(context.getResources().getString(R.string.More_Label_WIFI_Setting_Password));

		titlePwd.setInputType(InputType.TYPE_NULL);
		titlePwd.addTextChangedListener(pwdTextWatcher);
		
		editSSID.setInputType(InputType.TYPE_NULL);
		
		// These input types replace the TYPE_NULL set on editSSID above, so both fields end up as
		// editable text.
		editPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		editSSID.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		editPwd.setBackgroundResource(R.drawable.edittext_bg);
		editSSID.setBackgroundResource(R.drawable.edittext_bg);
		
		editSSID.addTextChangedListener(ssidTextWatcher);
		editSSID.setOnFocusChangeListener(focusChangeListener);
		editPwd.setOnFocusChangeListener(focusChangeListener);

		editPwd.setOnEditorActionListener(actionListener);
	}
	
	/**
	 * mApInfoHandle must be assigned before message 3 is handled, because case 3 calls it.
	 */
	private void initCmd(){
		mApInfoHandle = DeviceWiFiManageHandle.getDeviceWiFiManageHandle().instanceWiFiApInfoHandle(mCmdRecallHandle);
		mWSHandler.sendEmptyMessage(3);
	}
	
	@Override
	public void setEditBtn(TextView commView) {
		// Hands the host's button the keyboard-hiding listener before the base class handles it.
		if(commView!=null){
			commView.setOnClickListener(editCheckedListener);
			commView.setVisibility(View.VISIBLE);
		}
		super.setEditBtn(commView);
	}
	/**
	 * 隐藏软键盘
	 */
	private android.view.View.OnClickListener editCheckedListener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			UtilTools.hideSoftKeyboard(context, getWindowToken());
		}
	};
	
	/**
	 * Turns command results into handler messages. A success with ID 2204 chains
	 * sendSetWiFiActiveCmd with this same callback, and only an error with ID 2204 is reported as
	 * a save failure.
	 */
	private WiFiCmdRecallHandle mCmdRecallHandle = new WiFiCmdRecallHandle() {
		
		@Override
		public void successRecall(int getCommandSendID) {
			if(getCommandSendID == 2203){
				mWSHandler.sendEmptyMessage(1);
			}else if(getCommandSendID == 2204){
				DeviceWiFiManageHandle.getDeviceWiFiManageHandle().sendSetWiFiActiveCmd(mCmdRecallHandle);
			}else if(getCommandSendID == 2231){
				mWSHandler.sendEmptyMessage(MSG_Restart_OK);
			}
		}
		
		@Override
		public void progressRecall(int progressValue, int getCommandSendID) {
		}
		
		@Override
		public void errorRecall(int getCommandSendID) {
			 if(getCommandSendID == 2204){
				 mWSHandler.sendEmptyMessage(MSG_SET_ERROR);
			 }
		}
	};
	
	/**
	 * When the device list is non-empty and no device is connected, registration is handed to the
	 * main frame with status 2. Otherwise the shared AutoConnectHddWiFi is created once and
	 * restarts its scan, reporting to iConnectDevice.
	 */
	private void starScan() {
		if(DeviceSearchJniLibInstance.getInstance().getDevicelist().getmListDeviceInfo().size()>0&&!UtilTools.isConnectedDevice()){
			RegistDeviceUserInfoInStance.getInstance().setDeviceStatus(2);
			MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
		}else{
			if (autoConnectWifi == null) {
				autoConnectWifi = new AutoConnectHddWiFi(context, iConnectDevice,true);
			}
			autoConnectWifi.scanRestart();
		}
		LogSH.writeMsg(this, LogSH.MODE_WIFI, "正在扫描设备");
	}
	
	@Override
	public void refreshChildValue() {
		super.refreshChildValue();
		mWifiInfo = mApInfoHandle.getmWifiInfo();
		currentSsid = mWifiInfo.getSSID();
		currentPwd = mWifiInfo.getPasswd();
		editPwd.setText(mWifiInfo.getPasswd());
		editSSID.setText(mWifiInfo.getSSID());
		editSSID.setSelection(mWifiInfo.getSSID().length());
		
		wifiContentView.setVisibility(View.VISIBLE);
		takeLoadingView.setVisibility(View.GONE);
	}
	

	/**
	 * Returns false on invalid input, leaving mWifiInfo and the preferences untouched. isSet
	 * becomes true when the SSID or the password differs from mWifiInfo. Example: same SSID but a
	 * new 10-character password gives security 3, isSet true, and the confirm dialog is shown.
	 */
	private boolean saveWifiInfo(){
		boolean isSet = false;
		
		String inputWiFiSSID = editSSID.getText().toString().trim();
		// A blank SSID shows a toast and stops the save.
		if(!inputWiFiSSID.equals("")){
			if(!mWifiInfo.getSSID().equals(inputWiFiSSID)){
				isSet = true;
			}
		}else{
			MyApplication.getInstance().showToast(R.string.Settings_MSG_SSID_Error_Empty);
			return false;
		}
		
		String inputWiFiPwd = editPwd.getText().toString().trim();
		// An empty password means security 0. Otherwise it must pass the validator and be 8 to 63
		// characters long, which gives security 3. Example: 7 or 64 characters is refused and the
		// method returns false before the SSID is taken into mWifiInfo.
		if(inputWiFiPwd == null||inputWiFiPwd.equals("")){
			mWifiInfo.setSecurity(0);
		}else{
			boolean isCheck = UtilTools.isPrintableAscii(inputWiFiPwd);
			if(!isCheck||inputWiFiPwd.length()<=7||inputWiFiPwd.length()>=64){
				MyApplication.getInstance().showToast(R.string.More_Label_WiFi_SSID_pwd);
				return false;
			}
			mWifiInfo.setSecurity(3);
		}
		// The SSID is applied whether or not it changed; the password is only copied when it
		// differs.
		mWifiInfo.setSSID(inputWiFiSSID);
		if(!mWifiInfo.getPasswd().equals(inputWiFiPwd)){
			isSet = true;
			mWifiInfo.setPasswd(inputWiFiPwd);
		}
		// The password is stored under the SSID on every successful save, even when nothing
		// changed.
		SmartPreferences sPre = new SmartPreferences(context);
		sPre.setWifiPwd(mWifiInfo.getSSID(), mWifiInfo.getPasswd());
		if(isSet){
			// The dialog gets mWSHandler, so messages it posts run through the codes above.
			resartDialog = new WiFiModifySureDialog(context,mWSHandler);
			resartDialog.show();
		}
		return true;
	}
	
	private TextView.OnEditorActionListener actionListener = new TextView.OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Only the Done action saves. Returning false leaves the default handling of the
			// action in place.
			if(actionId == EditorInfo.IME_ACTION_DONE){
				if(saveWifiInfo()){
					
				}
			}
			return false;
		}
	};
	@Override
	public void saveWiFiSettings() {
		if(saveWifiInfo()){
			UtilTools.hideSoftKeyboard(context, getWindowToken());
		}
	}
	
	private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Tells the two fields apart by view ID; the SSID branch only reads the text when
			// focus is gained.
			if(v.getId() == R.id.value1){
				EditText text = (EditText) v;
				if(hasFocus){
					CharSequence charSequence = text.getText();
					if(charSequence instanceof Spannable){
						
					}
				}
			}else if(v.getId() == R.id.value2){
				
			}
		}
	};
	
}
