/*
 * Loads the device's WAN address settings, shows them in five editable fields, and lets the user
 * switch between dynamic and static addressing, save the change, or forget the current network.
 * OperateWiFiMode sends every request, and its callback turns each command id into a message for
 * myHandler, which updates the screen on the thread the handler is bound to. The device's cached
 * WifiWanIP is the baseline that edits are compared against. Two private WifiWanIP buffers hold
 * the values being edited for each mode. A lock-screen dialog is shown before each request and
 * closed by whichever message arrives first, including a 15-second timeout.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.IPAddresValid;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.more.handler.DeviceWiFiManageHandle;
import com.caltavio.viewrelatived.more.view.wifi.OperateWiFiMode;
import com.caltavio.viewrelatived.more.view.wifi.WiFiRelativeCallback;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiWanIP;

public class InternetIPSettingsActivity extends FragmentActivity implements View.OnClickListener {
	private View backBtn;
	private Button dynamicIpBtn, staticIpBtn, saveIPchangedBtn;
	private TextView ipDescrptionTv;
	private View forgetTheNetworkView;
	private EditText editTextIpAddress;
	private EditText editTextSubnetMask;
	private EditText editTextGateway;
	private EditText editTextTopChoicDNS;
	private EditText editTextOptionDNS;
	
	private Dialog lockScreenDialog;
	private Context mContext;
	
	public static final String AP_SSID_EXTRA = "ap_ssid_value";
	public static final String AP_WIFI_MODE = "ap_wifi_mode_value";
	public static final String AP_APINFO = "ap_apinfo";
	public  static final String RESULT_EXTRA = "onactivityresult";
	/**
	 * Request code passed to setResult in resultBack, with the reload flag stored under
	 * RESULT_EXTRA.
	 */
	private final int RESULT_CODE = 101;
	/**
	 * Codes sent to myHandler by the OperateWiFiMode callback, or after a delay by showDialog for
	 * TIMEOUT.
	 */
	private static final int GET_SUCCESS = 0;
	private static final int GET_FAILED = 1;
	private static final int FORGET_NETWORK_SUCCESS = 2;
	private static final int FORGET_NETWORK_FAILED = 3;
	private static final int SET_STATIC_IP_SUCCESS = 4;
	private static final int SET_STATIC_IP_FAILED = 5;
	private static final int TIMEOUT = 6;
	
	/**
	 * Filled from the launching Intent in onCreate; buildComponents calls equals on it, so the
	 * extra must be present.
	 */
	private String apCLientSSID = "";
	/**
	 * Stays -1 until onCreate reads it; modes 3 and 1 choose which save command is sent, and any
	 * other value sends none.
	 */
	private int apCLientMode = -1;
	/**
	 * May be null; the send methods then create an empty ApInfo before using it.
	 */
	private ApInfo apApInfo = null;
	
	private OperateWiFiMode operateWiFiMode;
	/**
	 * 输入的动态动态IP地址
	 */
	private WifiWanIP dynamicWiFiWanIp;
	/**
	 * 输入的静态IP地址
	 */
	private WifiWanIP staticWiFiWanIp;
	
	/**
	 * Null until the first WAN load sets it from the device mode, or until the user taps a mode
	 * button; both send methods and the text watchers do nothing for a null status.
	 */
	private ButtonStatus currentButtonStatus;
	
	/**
	 * Tracks which mode button is selected, which decides the buffer that edits go into and the
	 * save command that is sent.
	 */
	private enum ButtonStatus {
		STATIC_IP, DYNAMIC_IP
	}

	/**
	 * Every message, including TIMEOUT (which has no case), closes the lock dialog first. TIMEOUT
	 * therefore only serves to close a dialog left open for 15 seconds.
	 */
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			dismissDialog();
			switch (msg.what) {
			case GET_SUCCESS:
				// Runs once the WAN query has filled the cached WifiWanIP, so the fields and both
				// buffers are seeded from the device.
				setDynamicSettingEditText();
				break;
			case GET_FAILED:
				MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Request_Data_Timeout);
				break;
			case FORGET_NETWORK_SUCCESS:
				// Command ids 2214 and 2215 both arrive here, whether they came from a save or a
				// forget. The flag set by the send methods picks which toast is shown, and it is
				// cleared so a later forget shows its own toast.
				if (isSaveIpsendCommand) {
					isSaveIpsendCommand = false;
					MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Save_IP_Success);
				} else {
					MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Delete_Network_Success);
				}

				// On success the screen closes and tells the caller to reload, whether a save or a
				// forget was done.
				resultBack(true);
				break;
			case FORGET_NETWORK_FAILED:
				if (isSaveIpsendCommand) {
					isSaveIpsendCommand = false;
					MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Save_IP_Failed);
				} else {
					MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Delete_Network_Failed);
				}

				break;
			case SET_STATIC_IP_SUCCESS:
				MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Save_IP_Success);
				// After a static save succeeds, the WAN settings are fetched again under a new
				// lock dialog. The reply, through GET_SUCCESS, refills the fields from the device.
				showDialog(false);
				operateWiFiMode.sendGetWifiWan();
				break;
			case SET_STATIC_IP_FAILED:
				MyApplication.getInstance().showToast(R.string.NetWorkSetting_Label_Save_IP_Failed);
				break;
			}
		}
	};
	/**
	 * Set by both send methods just before they send, and read and cleared in the FORGET_NETWORK
	 * cases.
	 */
	private boolean isSaveIpsendCommand = false;
	
	/**
	 * Returns the reload flag under RESULT_EXTRA with RESULT_CODE, then closes the screen. The
	 * back button passes false, and a successful save or forget passes true.
	 */
	public void resultBack(boolean isReloadData) {
		Intent intent = new Intent();
		intent.putExtra(RESULT_EXTRA, isReloadData);
		setResult(RESULT_CODE, intent);
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.mContext = this;
		
		// getExtras() must not be null here; the SSID, wifi mode and ApInfo come only from the
		// launching Intent.
		this.apCLientSSID = getIntent().getExtras().getString(AP_SSID_EXTRA);
		this.apCLientMode = getIntent().getExtras().getInt(AP_WIFI_MODE);
		this.apApInfo = (ApInfo) getIntent().getExtras().getSerializable(AP_APINFO);
		
		setContentView(R.layout.activity_internet_ip_settings_temp);
		// The dialog is shown before the views and watchers exist. While it shows, isVisibleDialog
		// is true, so watcher calls are ignored until the first reply closes it.
		showDialog(false);
		
		buildComponents();
		initObject();
	}

	/**
	 * Finds the views, decides whether the forget-network row is shown, and attaches one watcher
	 * to each address field. saveIPchangedBtn is looked up last, and the watchers only read it
	 * when they run, not when they are created.
	 */
	private void buildComponents() {
		backBtn = findViewById(R.id.directory_topbar_back_rl);
		backBtn.setOnClickListener(this);
		// 动态IP地址
		dynamicIpBtn = (Button) findViewById(R.id.dynamic_ip_btn);
		// 静态IP地址按钮
		staticIpBtn = (Button) findViewById(R.id.static_ip_btn);
		
		ipDescrptionTv = (TextView) findViewById(R.id.NetWorkSetting_Label_Ip_descr_id);
		
		forgetTheNetworkView = findViewById(R.id.forget_the_network_ll);
		
		// The forget row appears only when mode is 3 and an SSID was passed in; it is hidden in
		// every other case.
		if (this.apCLientMode != 3) {
			forgetTheNetworkView.setVisibility(View.GONE);
		} else {
			// 当前模式为AP连接模式，则让it显示
			if (!this.apCLientSSID.equals("")) {
				forgetTheNetworkView.setVisibility(View.VISIBLE);
			} else {
				forgetTheNetworkView.setVisibility(View.GONE);
			}
		}
		
		editTextIpAddress = (EditText) findViewById(R.id.edittext_ip_address_id);
		editTextIpAddress.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Edits are ignored while the lock dialog shows or before the first WAN reply has
				// created the buffers.
				if (isVisibleDialog() || dynamicWiFiWanIp == null) {
					return;
				}

				String content = s.toString();
				// Matching the device value disables save and a changed value enables it, but
				// isEnableSaveBtn below overrides both. In dynamic mode that is always enabled; in
				// static mode it is disabled only when all five values match the device.
				if (operateWiFiMode.getmWifiWanInfo().getWanIP().getIP().equals(content)) {
					saveIPchangedBtn.setEnabled(false);
				} else {
					saveIPchangedBtn.setEnabled(true);
					// Keeps the cursor at the end after a change.
					editTextIpAddress.setSelection(content.length());
				}
				// The text goes only into the buffer for the selected mode, so switching mode
				// shows that mode's own edits.
				if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
					dynamicWiFiWanIp.setIP(content);
				} else if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
					staticWiFiWanIp.setIP(content);
				}

				if (isEnableSaveBtn()) {
					saveIPchangedBtn.setEnabled(true);
				} else {
					saveIPchangedBtn.setEnabled(false);
				}
			}
		});
		editTextSubnetMask = (EditText) findViewById(R.id.edittext_subnet_mask_id);
		// Same steps as the IP watcher, for the mask field.
		editTextSubnetMask.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isVisibleDialog() || dynamicWiFiWanIp == null) {
					return;
				}

				String content = s.toString();
				if (operateWiFiMode.getmWifiWanInfo().getWanIP().getMask().equals(content)) {
					saveIPchangedBtn.setEnabled(false);
				} else {
					saveIPchangedBtn.setEnabled(true);
					editTextSubnetMask.setSelection(content.length());
				}
				if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
					dynamicWiFiWanIp.setMask(content);
				} else if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
					staticWiFiWanIp.setMask(content);
				}

				if (isEnableSaveBtn()) {
					saveIPchangedBtn.setEnabled(true);
				} else {
					saveIPchangedBtn.setEnabled(false);
				}
			}
		});
		editTextGateway = (EditText) findViewById(R.id.edittext_gateway_id);
		// Same steps as the IP watcher, for the gateway field.
		editTextGateway.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (isVisibleDialog() || dynamicWiFiWanIp == null) {
					return;
				}

				String content = s.toString();
				if (operateWiFiMode.getmWifiWanInfo().getWanIP().getGateWay().equals(content)) {
					saveIPchangedBtn.setEnabled(false);
				} else {
					saveIPchangedBtn.setEnabled(true);
					editTextGateway.setSelection(content.length());
				}
				if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
					dynamicWiFiWanIp.setGateWay(content);
				} else if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
					staticWiFiWanIp.setGateWay(content);
				}

				if (isEnableSaveBtn()) {
					saveIPchangedBtn.setEnabled(true);
				} else {
					saveIPchangedBtn.setEnabled(false);
				}
			}
		});
		editTextTopChoicDNS = (EditText) findViewById(R.id.edittext_topchoic_dns_id);
		// Same steps as the IP watcher, for the first DNS field.
		editTextTopChoicDNS.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 确保加载不会触发saveChangeStatus按钮事件
				if (isVisibleDialog() || dynamicWiFiWanIp == null) {
					return;
				}

				String content = s.toString();
				if (operateWiFiMode.getmWifiWanInfo().getWanIP().getDNS1().equals(content)) {
					saveIPchangedBtn.setEnabled(false);
				} else {
					saveIPchangedBtn.setEnabled(true);
					editTextTopChoicDNS.setSelection(content.length());
				}
				if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
					dynamicWiFiWanIp.setDNS1(content);
				} else if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
					staticWiFiWanIp.setDNS1(content);
				}

				if (isEnableSaveBtn()) {
					saveIPchangedBtn.setEnabled(true);
				} else {
					saveIPchangedBtn.setEnabled(false);
				}
			}
		});
		editTextOptionDNS = (EditText) findViewById(R.id.edittext_option_dns_id);
		// Same steps as the IP watcher, for the second DNS field.
		editTextOptionDNS.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 确保加载不会触发saveChangeStatus按钮事件
				if (isVisibleDialog() || dynamicWiFiWanIp == null) {
					return;
				}

				String content = s.toString();
				if (operateWiFiMode.getmWifiWanInfo().getWanIP().getDNS2().equals(content)) {
					saveIPchangedBtn.setEnabled(false);
				} else {
					saveIPchangedBtn.setEnabled(true);
					editTextOptionDNS.setSelection(content.length());
				}

				if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
					dynamicWiFiWanIp.setDNS2(content);
				} else if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
					staticWiFiWanIp.setDNS2(content);
				}

				if (isEnableSaveBtn()) {
					saveIPchangedBtn.setEnabled(true);
				} else {
					saveIPchangedBtn.setEnabled(false);
				}
			}
		});
		saveIPchangedBtn = (Button) findViewById(R.id.save_ip_changed__btn);
	}
	
	/**
	 * Creates the request helper and starts two queries at once; the lock dialog shown in onCreate
	 * stays up until the first reply or the timeout.
	 */
	private void initObject() {
		operateWiFiMode = new OperateWiFiMode(new WiFiRelativeCallback() {
			
			@Override
			public void success(int commandId) {
				// Maps each command id to a handler message. Ids 2215 and 2214 both produce the
				// FORGET_NETWORK messages.
				if (commandId == 2221) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(GET_SUCCESS);
				} else if (commandId == 2215) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(FORGET_NETWORK_SUCCESS);
				} else if (commandId == 2214) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(FORGET_NETWORK_SUCCESS);
				} else if (commandId == 2222) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(SET_STATIC_IP_SUCCESS);
				}
			}
			
			@Override
			public void failed(int commandId) {
				if (commandId == 2221) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(GET_FAILED);
				} else if (commandId == 2215) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(FORGET_NETWORK_FAILED);
				} else if (commandId == 2214) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(FORGET_NETWORK_FAILED);
				} else if (commandId == 2222) {
					InternetIPSettingsActivity.this.myHandler.sendEmptyMessage(SET_STATIC_IP_FAILED);
				}
			}
		});
		
		operateWiFiMode.sendGetWifiMode();
		operateWiFiMode.sendGetWifiWan();
	}
	
	private boolean isEnableSaveBtn() {
		if (dynamicWiFiWanIp == null || staticWiFiWanIp == null) {
			return false;
		}
		boolean isEnable = true;

		WifiWanIP oldWiFiWanIp = operateWiFiMode.getmWifiWanInfo().getWanIP();
		WifiWanIP neWiFiWanIp = new WifiWanIP();
		if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
			// 动态IP
			setStaticWiFiWanIpInfo(dynamicWiFiWanIp, neWiFiWanIp);
		} else {
			if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
				setStaticWiFiWanIpInfo(staticWiFiWanIp, neWiFiWanIp);
			}

			// A single differing field, such as DNS2 alone, is enough to enable saving.
			if (neWiFiWanIp.getIP().equals(oldWiFiWanIp.getIP())
					&& neWiFiWanIp.getMask().equals(oldWiFiWanIp.getMask())
					&& neWiFiWanIp.getGateWay().equals(oldWiFiWanIp.getGateWay())
					&& neWiFiWanIp.getDNS1().equals(oldWiFiWanIp.getDNS1())
					&& neWiFiWanIp.getDNS2().equals(oldWiFiWanIp.getDNS2())) {
				isEnable = false;
			}
		}

		return isEnable;
	}
	
	/**
	 * 显示动态IP地址的设置
	 */
	private void setDynamicSettingEditText() {
		// Mode 1 selects dynamic and mode 0 selects static. Any other value leaves the current
		// selection as it was.
		int ipMode = operateWiFiMode.getmWifiWanInfo().getMode();
		if (ipMode == 1) { // 动态IP地址
			currentButtonStatus = ButtonStatus.DYNAMIC_IP;
			setSelectedButton(ButtonStatus.DYNAMIC_IP);
		} else if (ipMode == 0) { // 静态IP地址
			currentButtonStatus = ButtonStatus.STATIC_IP;
			setSelectedButton(ButtonStatus.STATIC_IP);
		}
		// Buffers are created only once, so later reloads overwrite their values instead of
		// replacing them.
		if (dynamicWiFiWanIp == null) {
			dynamicWiFiWanIp = new WifiWanIP();
		}
		if (staticWiFiWanIp == null) {
			staticWiFiWanIp = new WifiWanIP();
		}
		// Both buffers start as copies of the device values. Only the dynamic one is displayed,
		// which shows the same values at this point.
		setStaticWiFiWanIpInfo(operateWiFiMode.getmWifiWanInfo().getWanIP(), dynamicWiFiWanIp);
		setStaticWiFiWanIpInfo(operateWiFiMode.getmWifiWanInfo().getWanIP(), staticWiFiWanIp);
		setEditTextInfo(dynamicWiFiWanIp);
		// This call runs last, so fields end up editable only in static mode (0), whatever
		// setSelectedButton and setEditTextInfo set.
		setEditTextEnble(ipMode == 0);
	}
	
	/**
	 * Copies the five address fields from the first argument into the second. The source is never
	 * changed.
	 */
	private void setStaticWiFiWanIpInfo(WifiWanIP wifiWanIP, WifiWanIP newWifiWanIp) {
		newWifiWanIp.setIP(wifiWanIP.getIP());
		newWifiWanIp.setMask(wifiWanIP.getMask());
		newWifiWanIp.setGateWay(wifiWanIP.getGateWay());
		newWifiWanIp.setDNS1(wifiWanIP.getDNS1());
		newWifiWanIp.setDNS2(wifiWanIP.getDNS2());
	}
	
	/**
	 * Each setText below fires the matching watcher. A null argument fills every field with the
	 * placeholder and disables them. Otherwise the fields are enabled unless all five values equal
	 * the placeholder.
	 */
	private void setEditTextInfo(WifiWanIP wifiWanIP) {
		// 无
		String ip = "无";
		String mask = "无";
		String getway = "无";
		String dns1 = "无";
		String dns2 = "无";

		if (wifiWanIP != null) {
			ip = wifiWanIP.getIP();
			mask = wifiWanIP.getMask();
			getway = wifiWanIP.getGateWay();
			dns1 = wifiWanIP.getDNS1();
			dns2 = wifiWanIP.getDNS2();
		}

		editTextIpAddress.setText(ip);
		// Only the IP field gets its cursor moved to the end here.
		editTextIpAddress.setSelection(editTextIpAddress.getEditableText().toString().length());
		editTextSubnetMask.setText(mask);
		
		editTextGateway.setText(getway);

		editTextTopChoicDNS.setText(dns1);
		editTextOptionDNS.setText(dns2);
		
		if (ip.equals("无") && mask.equals("无") && getway.equals("无") && dns1.equals("无") && dns2.equals("无")) {
			setEditTextEnble(false);
		} else {
			setEditTextEnble(true);
		}
	}
	
	/**
	 * Swaps the green and white backgrounds and text colours between the two buttons. Both
	 * branches leave the fields enabled, and callers then set the final state.
	 */
	private void setSelectedButton(ButtonStatus buttonStatus) {
		if (buttonStatus == ButtonStatus.DYNAMIC_IP) {
			dynamicIpBtn.setBackgroundResource(R.drawable.left_radius_green_ip_btn);
			staticIpBtn.setBackgroundResource(R.drawable.right_radius_white_ip_btn);
			staticIpBtn.setTextColor(getResources().getColor(R.color.internet_settings_ip_green_text_color));
			dynamicIpBtn.setTextColor(getResources().getColor(R.color.internet_settings_ip_white_text_color));
			// 设置IP地址或设置静态IP
			ipDescrptionTv.setText(R.string.NetWorkSetting_Label_Ip_Address);
			setEditTextEnble(true);
		} else if (buttonStatus == ButtonStatus.STATIC_IP) {
			dynamicIpBtn.setBackgroundResource(R.drawable.left_radius_white_ip_btn);
			staticIpBtn.setBackgroundResource(R.drawable.right_radius_green_ip_btn);
			staticIpBtn.setTextColor(getResources().getColor(R.color.internet_settings_ip_white_text_color));
			dynamicIpBtn.setTextColor(getResources().getColor(R.color.internet_settings_ip_green_text_color));
			// 设置IP地址或设置静态IP
			ipDescrptionTv.setText(R.string.NetWorkSetting_Label_Ip_Address);
			
			if (this.apCLientSSID != null && this.apCLientSSID.equals("") && this.apCLientMode == 3) {
				setEditTextEnble(true);
			} else {
				setEditTextEnble(true);
			}
		}
	}
	
	/**
	 * 显示静态IP的设置
	 */
	private void setStaticSettingEditText() {
		// Only sets the hint text of the five fields; their contents are left as they are.
		editTextIpAddress.setHint(R.string.NetWorkSetting_Label_Please_Ip_Address);
		editTextSubnetMask.setHint(R.string.NetWorkSetting_Label_Please_Subnet_Mask);
		editTextGateway.setHint(R.string.NetWorkSetting_Label_Please_Gateway);
		editTextTopChoicDNS.setHint(R.string.NetWorkSetting_Label_Please_TopChoic_DNS);
		editTextOptionDNS.setHint(R.string.NetWorkSetting_Label_Please_Option_DNS);
	}
	
	/**
	 * 清除编辑框文字
	 */
	private void setClearEditText() {
		// Clearing fires the watchers, which would write empty strings into the selected buffer
		// once the guard allows it.
		editTextIpAddress.setText("");
		editTextSubnetMask.setText("");
		editTextGateway.setText("");
		editTextTopChoicDNS.setText("");
		editTextOptionDNS.setText("");
	}
	
	/**
	 * 
	 * @param isEnable
	 *            是否激活控件或禁用
	 */
	private void setEditTextEnble(boolean isEnable) {
		// Applies one enabled state to all five fields together.
		editTextIpAddress.setEnabled(isEnable);
		editTextSubnetMask.setEnabled(isEnable);
		editTextGateway.setEnabled(isEnable);
		editTextTopChoicDNS.setEnabled(isEnable);
		editTextOptionDNS.setEnabled(isEnable);
	}
	
	/**
	 * 动态IP地址的设置
	 * 
	 * @param view
	 */
	public void dynamicSettingsIP(View view) {
		// The status is set before setEditTextInfo so the watchers store the redisplayed values
		// back into the dynamic buffer. Save is then enabled and the fields locked, because
		// dynamic values are not typed.
		currentButtonStatus = ButtonStatus.DYNAMIC_IP;
		setSelectedButton(currentButtonStatus);
		setEditTextInfo(dynamicWiFiWanIp);
		saveIPchangedBtn.setEnabled(true);
		setEditTextEnble(false);
	}

	/**
	 * 静态IP的设置
	 * 
	 * @param view
	 */
	public void staticSettingsIP(View view) {
		// Shows the static buffer with the fields editable. Every branch below ends in the same
		// enabled state.
		currentButtonStatus = ButtonStatus.STATIC_IP;
		setSelectedButton(currentButtonStatus);
		setEditTextInfo(staticWiFiWanIp);
		setEditTextEnble(true);
		
		if (this.apCLientSSID != null && this.apCLientSSID.equals("") && this.apCLientMode == 3) {
			setEditTextEnble(true);
		} else {
			setEditTextEnble(true);
		}
	}
	
	/**
	 * 保存修改的IP设置
	 * 
	 * @param view
	 */
	public void saveIpChangedSettings(View view) {
		// Only the IP and mask are trimmed. Gateway and DNS values are checked and sent exactly as
		// typed.
		String ip = editTextIpAddress.getText().toString().trim();
		String mask = editTextSubnetMask.getText().toString().trim();
		String gateway = editTextGateway.getText().toString();
		String dns1 = editTextTopChoicDNS.getText().toString();
		String dns2 = editTextOptionDNS.getText().toString();

		// Nothing is sent unless validation returns an empty string. Otherwise the first error
		// found is shown as a toast.
		String errorInfo = isCanSettingStatic(ip, mask, gateway, dns1, dns2);
		if (errorInfo.equals("")) {
			// Values that differ from the device are always sent. Unchanged values are still sent
			// when isStaticWifiMode allows it, so the mode alone can be switched.
			if (isCanSaveIpSetting(ip, mask, gateway, dns1, dns2)) {
				sendWifiIP(ip, mask, gateway, dns1, dns2);
			} else if (isStaticWifiMode()) {
				sendWifiIP(ip, mask, gateway, dns1, dns2);
			}
		} else {
			MyApplication.getInstance().showToast(errorInfo);
		}
	}

	/**
	 * 根据当前WiFi模式判断是否发送IP设置
	 * 
	 * @return
	 */
	public boolean isStaticWifiMode() {
		// Device mode 3 returns true unless apCLientMode is 0, device mode 1 always returns true,
		// and any other device mode returns false.
		if (operateWiFiMode.getmWifiMode().getMode() == 3) {
			return apCLientMode != 0;
		} else if (operateWiFiMode.getmWifiMode().getMode() == 1) {
			return operateWiFiMode.getmWifiMode().getMode() != 0;
		}

		return false;
	}

	/**
	 * 丢弃当前网络
	 * 
	 * @param view
	 */
	public void forgetThisNetwork(View view) {
		// The reply comes back as command 2214 or 2215. With the save flag clear, success shows
		// the delete toast and closes the screen with reload set to true.
		operateWiFiMode.sendForgotNetwork(this.apCLientSSID);
		showDialog(false);
	}
	
	@Override
	public void onClick(View v) {
		// Only the top-bar back button is handled; it closes the screen without asking for a
		// reload.
		switch (v.getId()) {
		case R.id.directory_topbar_back_rl:
			resultBack(false);
			break;
		default:
			break;
		}
	}
	
	/**
	 * 判断静态配置是否支持
	 * 
	 * @param ip
	 * @param mask
	 * @param router
	 * @param dns1
	 * @param dns2
	 * @return 返回错误提示, 为空说明可以配置
	 */
	public String isCanSettingStatic(String ip, String mask, String router, String dns1, String dns2) {
		// The checks run in a fixed order, and the first failure among IP, mask and gateway is
		// returned. For example, an empty mask with a valid IP gives the empty-mask message. The
		// mask check passes true as the second argument to isStrError; the other checks pass
		// false.
		String errorInfo = "";

		if (ip.equals("")) {
			errorInfo = getResources().getString(R.string.Settings_MSG_IP_Errors_Empty);
		} else if (IPAddresValid.isStrError(ip, false)) {
			errorInfo = getResources().getString(R.string.Settings_MSG_IP_Errors);
		} else if (mask.equals("")) {
			errorInfo = getResources().getString(R.string.Settings_MSG_Mask_Error_Empty);
		} else if (IPAddresValid.isStrError(mask, true)) {
			errorInfo = getResources().getString(R.string.Settings_MSG_Mask_Error);
		} else if (router.equals("")) {
			errorInfo = getResources().getString(R.string.Settings_MSG_Gateway_Error_Empty);
		} else if (IPAddresValid.isStrError(router, false)) {
			errorInfo = getResources().getString(R.string.Settings_MSG_Gateway_Error);
		} else {
			// DNS1 may not be empty. DNS2 may be empty, but if it is given and invalid, its
			// message replaces any DNS1 message.
			if (dns1.equals("")) {
				errorInfo = getResources().getString(R.string.Settings_MSG_DNS_Error_Prompt_Empty);
			} else if (IPAddresValid.isStrError(dns1, false)) {
				errorInfo = getResources().getString(R.string.Settings_MSG_DNS_Error_Prompt);
			}
			if (!dns2.equals("")) {
				if (IPAddresValid.isStrError(dns2, false)) {
					errorInfo = getResources().getString(R.string.Settings_MSG_DNS_Alter_Error_Prompt);
				}
			}
		}

		return errorInfo;
	}
	
	/**
	 * 判断IP设置是否有改动
	 * 
	 * @param ip
	 * @param mask
	 * @param gateWay
	 * @param dns1
	 * @param dns2
	 * @return true 可以保存
	 */
	public boolean isCanSaveIpSetting(String ip, String mask, String gateWay, String dns1, String dns2) {
		// Returns true as soon as any one of the five strings differs from the cached device
		// value, compared exactly as passed in.
		boolean isCanSave = false;
		WifiWanIP mWifiWanIP = operateWiFiMode.getmWifiWanInfo().getWanIP();
		if (!ip.equals(mWifiWanIP.getIP())) {
			isCanSave = true;
		}
		if (!mask.equals(mWifiWanIP.getMask())) {
			isCanSave = true;
		}
		if (!gateWay.equals(mWifiWanIP.getGateWay())) {
			isCanSave = true;
		}
		if (!dns1.equals(mWifiWanIP.getDNS1())) {
			isCanSave = true;
		}
		if (!dns2.equals(mWifiWanIP.getDNS2())) {
			isCanSave = true;
		}
		return isCanSave;
	}
	
	/**
	 * 发送保存后的IP地址
	 * 
	 * @param ip
	 * @param mask
	 * @param gateway
	 * @param dns1
	 * @param dns2
	 */
	private void sendWifiIP(String ip, String mask, String gateway, String dns1, String dns2) {
		// The typed values are written into the cached device WifiWanIP before sending.
		// Comparisons in the watchers, isEnableSaveBtn and isCanSaveIpSetting then use these new
		// values as the baseline.
		operateWiFiMode.getmWifiWanInfo().getWanIP().setValue(ip, mask, gateway, dns1, dns2);
		if (currentButtonStatus == ButtonStatus.DYNAMIC_IP) {
			sendCommandSetDynamicIP();
		} else if (currentButtonStatus == ButtonStatus.STATIC_IP) { // 静态IP
			sendCommandSetStaticIP();
		}
	}
	
	/**
	 * Sends the static request (WAN mode 0). Mode 3 sends the AP info together with the cached WAN
	 * address, and mode 1 sends only the WAN command. For any other mode nothing is sent and no
	 * dialog appears.
	 */
	public void sendCommandSetStaticIP() {
		// Set before sending so that a 2214 or 2215 reply shows the save toasts instead of the
		// forget toasts.
		isSaveIpsendCommand = true;
		if (apCLientMode == 3) {
			// 发送设置AP模式
			int ipWanMode = 0;
			int connectMode = 0;

			if (DeviceWiFiManageHandle.getDeviceWiFiManageHandle().isRestartDevice()) {
				connectMode = 0;
			}

			// An empty ApInfo is used when the caller passed none, so getWifiInfo is never called
			// on null.
			if (apApInfo == null) {
				apApInfo = new ApInfo();
			}

			showDialog(false);
			operateWiFiMode.sendSetApInfo(apApInfo.getWifiInfo(), operateWiFiMode.getmWifiWanInfo().getWanIP(),
					ipWanMode, connectMode, true);
		} else if (apCLientMode == 1) {
			int ipWanMode = 0;
			showDialog(false);
			operateWiFiMode.sendSetWiFiwanCmd(ipWanMode);
		}
	}
	
	/**
	 * Same as sendCommandSetStaticIP but with WAN mode 1, the value setDynamicSettingEditText
	 * treats as dynamic.
	 */
	public void sendCommandSetDynamicIP() {
		isSaveIpsendCommand = true;
		if (apCLientMode == 3) {
			// 发送设置AP模式
			int ipWanMode = 1;
			int connectMode = 0;

			if (DeviceWiFiManageHandle.getDeviceWiFiManageHandle().isRestartDevice()) {
				connectMode = 0;
			}

			if (apApInfo == null) {
				apApInfo = new ApInfo();
			}

			showDialog(false);
			operateWiFiMode.sendSetApInfo(apApInfo.getWifiInfo(), operateWiFiMode.getmWifiWanInfo().getWanIP(),
					ipWanMode, connectMode, true);
		} else if (apCLientMode == 1) {
			int ipWanMode = 1;
			showDialog(false);
			operateWiFiMode.sendSetWiFiwanCmd(ipWanMode);
		}
	}
	
	/**
	 * Each call creates and shows a new dialog, replacing the stored reference. The loading
	 * variant is used only for true, and every call here passes false.
	 */
	private void showDialog(boolean isShowTextView) {
		// Every call also schedules its own TIMEOUT message, so a dialog left open is closed after
		// 15 seconds at most.
		myHandler.sendEmptyMessageDelayed(TIMEOUT, 15000);
		if (isShowTextView) {
			lockScreenDialog = LockScreenDialog.createLoadingLockScreenDialog(mContext);
		} else {
			lockScreenDialog = LockScreenDialog.createLockScreenDialog(mContext);
		}
		lockScreenDialog.show();
	}

	/**
	 * Closes only the dialog most recently created by showDialog. onCreate calls showDialog first,
	 * so the reference is set before any message arrives.
	 */
	private void dismissDialog() {
		lockScreenDialog.dismiss();
	}
	
	/**
	 * A missing dialog counts as visible, so the watchers stay inactive until a dialog exists and
	 * has been dismissed.
	 */
	private boolean isVisibleDialog() {
		return (lockScreenDialog != null ? lockScreenDialog.isShowing() : true);
	}
}
