/*
 * Shows the device's WiFi working mode and, when the mode is 3, a list of access points the device
 * can join as its uplink. Loading is a chain: an optional manufacturer read, then the mode read,
 * then the AP list. OperateWiFiMode starts each step, and wiFiRelativeCallbac only posts messages
 * to upateUIHandler, so all view changes run on the main thread. Tapping an AP may show a Toshiba
 * warning and a password prompt before the join request; a successful join moves that AP into the
 * mode row. A lock-screen dialog covers the screen from each request until its result is handled.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.dialog.ToshibaDiskSureDialog;
import com.caltavio.viewrelatived.dialog.WiFiBridgeiInputPasswordDialog;
import com.caltavio.viewrelatived.more.view.wifi.OperateWiFiMode;
import com.caltavio.viewrelatived.more.view.wifi.WiFiModeAdapter;
import com.caltavio.viewrelatived.more.view.wifi.WiFiRelativeCallback;
import com.caltavio.viewrelatived.more.view.wifi.WiFiSelectAdapter;
import com.caltavio.viewrelatived.more.view.wifi.WifiBridgeMode;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDiskInfoItem;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiMode;

import java.util.ArrayList;
import java.util.List;

public class InternetSettingsActivity extends FragmentActivity implements View.OnClickListener {
	
	/**
	 * Message codes for upateUIHandler, posted by wiFiRelativeCallbac or by the handler itself.
	 */
	private static final int DISMISS_DIALOG = 0;
	private static final int REFRESH_WIFI_MODE = 1;
	private static final int REFRESH_AP_LIST = 2;
	private static final int REFRESH_AP_SET_SUCCESS = 3;
	private static final int REFRESH_AP_SET_FAILED = 4;
	private static final int REFRESH_UI_TIMEOUT = 5;
	private static final int GET_DISK_PRODUCT_WIFI_MODE = 6;
	
	/*
	 * Activity返回值
	 */
	private final int RESULT_CODE = 101;

	/*
	 * Activity传入值
	 */
	private final int REQUEST_CODE = 01;
	private Context mContext;
	private OperateWiFiMode operateWiFiMode;
	//UI控件
	private TextView bridgeWiFiModeTv;
	private View backView;
	private Dialog lockScreenDialog;
	//显示模式
	private WiFiModeAdapter wiFiModeAdapter;
	private ListView wiFiModeListView;
	/**
	 * Backs the mode list; after each refresh it holds only the single wifiBridgeMode row.
	 */
	private List<WifiBridgeMode> modeList = new ArrayList<WifiBridgeMode>();
	private WifiBridgeMode wifiBridgeMode;
	//显示可用列表
	private WiFiSelectAdapter wiFiSelectAdapter;
	private ListView wifiStatusListView;
	private RelativeLayout selectWiFiTittleRl;
	/**
	 * Backs the AP list shown to the user; ayncApListData rebuilds it and a successful join edits
	 * it in place, and item positions index into it.
	 */
	private List<ApInfo> selectWiFiList = new ArrayList<ApInfo>();
	
	/*
	 * ************* 回调监听 ****************
	 */
	//监听操作回调
	private WiFiRelativeCallback wiFiRelativeCallbac = new WiFiRelativeCallback() {
		
		// Each command id leads to the next step of the chain. The manufacturer read (627) goes on
		// to the mode read whether it succeeds or fails, so a failed vendor read does not stop
		// loading; mode and AP list failures both end in REFRESH_UI_TIMEOUT. Other ids are
		// ignored.
		@Override
		public void success(int commandId) {
			if(commandId == 627){
				//读取齐产商成功，向刷新模式
				upateUIHandler.sendEmptyMessage(GET_DISK_PRODUCT_WIFI_MODE);
			}else if(commandId == 2201){
				//读取模式成功，刷新模式
				wifiBridgeMode.setWifiMode(operateWiFiMode.getmWifiMode());
				// The mode is copied into wifiBridgeMode before posting, so REFRESH_WIFI_MODE
				// finds it ready.
				upateUIHandler.sendEmptyMessage(REFRESH_WIFI_MODE);
			}else if(commandId == 2213){
				//读取到AP列表
				upateUIHandler.sendEmptyMessage(REFRESH_AP_LIST);
			}else if(commandId == 2214){
				//AP设置成功
				upateUIHandler.sendEmptyMessage(REFRESH_AP_SET_SUCCESS);
			}
		}
		
		@Override
		public void failed(int commandId) {
			if(commandId == 627){
				//读取齐产商失败，向刷新模式
				upateUIHandler.sendEmptyMessage(GET_DISK_PRODUCT_WIFI_MODE);
			}else if(commandId == 2201){
				//读取模式失败，刷新模式
				upateUIHandler.sendEmptyMessage(REFRESH_UI_TIMEOUT);
			}else if(commandId == 2213){
				//读取AP列表失败，
				upateUIHandler.sendEmptyMessage(REFRESH_UI_TIMEOUT);
			}else if(commandId == 2214){
				//AP设置失败
				upateUIHandler.sendEmptyMessage(REFRESH_AP_SET_FAILED);
			}
		}
	};
	
	//点击列表中选项进行连接
	private int joinBridgeWiFiPosition = 0;
	private AdapterView.OnItemClickListener selectBridgeWiFiListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			// Stored for the join result cases, which index selectWiFiList with it after the reply
			// arrives.
			joinBridgeWiFiPosition = position;
			final ApInfo ap = selectWiFiList.get(position);
			// The Toshiba confirmation appears only for channels below 8; confirming continues to
			// the same showConnectDialog path used for other APs.
			if(ap.getWifiInfo().getChannel() < 8 && isToshibaDisk()){			
				//道尔为东芝磁盘，且频道为8以内，弹出提示框，						
				new ToshibaDiskSureDialog(mContext, new ToshibaDiskSureDialog.ToshibaSureCallback(){					
					@Override
					public void callback() {					
						showConnectDialog(position, ap);						
					}					
				}).show();				
			}else{
				//非东芝或者东芝磁盘去者在其它WIFI信道中时，
				showConnectDialog(position, ap);
			}
		}
	};
	
	
/*
 * ******************** Logic *****************
 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before buildComponents, because showDialog builds its dialog from mContext.
		mContext = this;
		setContentView(R.layout.activity_internet_settings);

		buildComponents();
		initObject();
	}

	private void buildComponents() {
		bridgeWiFiModeTv = (TextView) findViewById(R.id.internet_bridge_title_tv);
		bridgeWiFiModeTv
				.setText(R.string.NetWorkSetting_Sections_Label_Mode);
		backView = findViewById(R.id.directory_topbar_back_rl);
		backView.setOnClickListener(this);
		// The plain lock dialog shown for the first load stays up until a handler case calls
		// dismissDialog.
		showDialog(false);
		wiFiModeListView = (ListView) findViewById(R.id.internet_settings_connect_lv);
		wifiStatusListView = (ListView) findViewById(R.id.internet_settings_search_listview);
		selectWiFiTittleRl = (RelativeLayout) findViewById(R.id.select_wifi_title_rl);
	}

	private void initObject() {
		// Built with the callback, so every command result lands in wiFiRelativeCallbac.
		operateWiFiMode = new OperateWiFiMode(wiFiRelativeCallbac);
		wifiBridgeMode =  new WifiBridgeMode();
		//默认初始化显示模式
		wiFiModeAdapter = new WiFiModeAdapter(this, modeList);
		wiFiModeListView.setAdapter(wiFiModeAdapter);
		wiFiModeAdapter.notifyDataSetChanged();
		//默认初始化显示可供连接列表
		wiFiSelectAdapter = new WiFiSelectAdapter(this,selectWiFiList);
		wifiStatusListView.setAdapter(wiFiSelectAdapter);
		wifiStatusListView.setOnItemClickListener(selectBridgeWiFiListener);
		wiFiSelectAdapter.notifyDataSetChanged();
		//读取设备的基础数据
		sendGetListData();
	}
	
	private void sendGetListData(){
		// Only a Caltavio HDD reads the manufacturer first; otherwise the chain starts directly at
		// the mode read.
		if (MainFrameHandleInstance.getInstance().isCaltavioHDD()) {
			//HDD 才能获取设备信息，
			operateWiFiMode.sendGetDiskManufacturerName();
		}else{
			upateUIHandler.sendEmptyMessage(GET_DISK_PRODUCT_WIFI_MODE);
		}
	}
	
	/*
	 * **************** UICallback *********************
	 */
	// 点击刷新按钮刷新
	public void refreshWiFiInternetStatus(View view){
		// Locks the screen and requests the AP list again; the reply arrives as REFRESH_AP_LIST
		// or, on failure, as REFRESH_UI_TIMEOUT.
		showDialog(false);
		//重新读取AP
		operateWiFiMode.getApList();
	}
	
	// 是否为东芝磁盘
	private boolean isToshibaDisk() {
		// Missing or empty disk info and an empty vendor all count as Toshiba, so the warning is
		// shown when the vendor is unknown. Only the first disk's vendor is checked, after
		// lowercasing, so a vendor of TOSHIBA matches.
		boolean isToshiba = false;
		if (operateWiFiMode.getmDiskInfo() == null || !(operateWiFiMode.getmDiskInfo().mList.size() > 0)) {
			isToshiba = true;
			return isToshiba;
		}
		SDiskInfoItem sDiskInfoItem = operateWiFiMode.getmDiskInfo().mList.get(0);
		if (sDiskInfoItem.vendor.toLowerCase().contains("toshiba") || sDiskInfoItem.vendor.equals("")) {
			isToshiba = true;
		}else{
			isToshiba = false;
		}
		return isToshiba;
	}
	
	//根据情况显示连接设备输入密码框，或者直接连接
	private void showConnectDialog(final int position,final ApInfo ap) {
		// Joins at once when security is 0 or the entry already carries a password, e.g. one
		// stored by an earlier join; otherwise it asks for the password first.
		if (ap.getWifiInfo().getSecurity() == 0 || !ap.getWifiInfo().getPasswd().equals("")) {
			//此处尝试提前读出密码
			joinBridgeWiFi(position,ap.getWifiInfo().getPasswd());		
		} else {
			new WiFiBridgeiInputPasswordDialog(mContext, new WiFiBridgeiInputPasswordDialog.InputBridgeWiFiPwdCallBack(){
				@Override
				public void joinBridge(String pwd) {
					InternetSettingsActivity.this.joinBridgeWiFi(position,pwd);
				}
			}).show();
		}
	}
	
	private void joinBridgeWiFi(int position,String pwd) {
		// The loading variant of the lock dialog is dismissed by the REFRESH_AP_SET_SUCCESS or
		// REFRESH_AP_SET_FAILED case.
		showDialog(true);
		WifiInfo wifiInfo = selectWiFiList.get(position).getWifiInfo();
		// This writes the password into the listed ApInfo, so a later tap on the same entry joins
		// without asking; a failed join clears it again (REFRESH_AP_SET_FAILED).
		wifiInfo.setPasswd(pwd);
		operateWiFiMode.joinBridgeWiFi(wifiInfo,1);// 通知往下走
	}
	

    /*
     * ************s******* 其它操作 *********************
     */
	private void circulateGetWireList() {
		circulateHandler.removeMessages(0);
		circulateHandler.sendEmptyMessageDelayed(0, 5000);

	}

	private Handler circulateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
				operateWiFiMode.getApList();
			}
			circulateHandler.sendEmptyMessageDelayed(0, 5000);
		}
	};
	
	// 重组满足条件的列表,保存已经连接的
	private void ayncApListData() {
		// Rebuilds the list from the latest AP data; the entry marked default is the current
		// uplink and moves to the mode row instead of the list. With none, the mode row shows no uplink.
		selectWiFiList.clear();
		wifiBridgeMode.setBridgeSSID("");
		wifiBridgeMode.setApInfo(null);
		// Keeps the device's order except for skipped default entries; if several were marked
		// default, the last one would end up in the mode row.
		for (ApInfo ap : operateWiFiMode.getmWifiApList().getApInfoList()) {
			if (ap.getDefault() == 1) {
				// master wifi
				LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "default ssid = "+ UtilTools.getUTF8CodeInfoFromURL(ap.getWifiInfo().getSSID()));
				wifiBridgeMode.setBridgeSSID(UtilTools.getUTF8CodeInfoFromURL(ap.getWifiInfo().getSSID()));
				wifiBridgeMode.setApInfo(ap);
				continue;
			}
			selectWiFiList.add(ap);
		}
	}
	
	//根据当前位置加入AP,并更新界面，方便用户迅速查看
	private void modifySetApClientUpdataApListData() {
		// Relies on joinBridgeWiFiPosition still pointing at the tapped entry, so the list must
		// not be rebuilt between the join request and this update.
		ApInfo ap = selectWiFiList.get(joinBridgeWiFiPosition);
		ApInfo previous = wifiBridgeMode.getApInfo();
		LogSH.writeMsg(this, LogSH.MODE_OPTIMIZE_WIFI, "ssid = "+ UtilTools.getUTF8CodeInfoFromURL(ap.getWifiInfo().getSSID()));
		wifiBridgeMode.setBridgeSSID(UtilTools.getUTF8CodeInfoFromURL(ap.getWifiInfo().getSSID()));
		wifiBridgeMode.setApInfo(ap);
		// Removes the joined AP from the selectable list, since it now shows as the current uplink
		// in the mode row; the previous uplink, if any, goes back into the list.
		selectWiFiList.remove(joinBridgeWiFiPosition);
		if (previous != null) {
			selectWiFiList.add(previous);
		}
		wiFiSelectAdapter.notifyDataSetChanged();
		wiFiModeAdapter.notifyDataSetChanged();
	}

	/*
	 * **************** 界面刷新 *********************
	 */
	
	private Handler upateUIHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case GET_DISK_PRODUCT_WIFI_MODE:
				//获取当前工作模式
				operateWiFiMode.sendGetWifiMode();
				break;
			case REFRESH_WIFI_MODE:
				// Re-adds wifiBridgeMode so the mode list always has exactly one row.
				modeList.clear();
				modeList.add(wifiBridgeMode);
				wiFiModeAdapter.notifyDataSetChanged();

				//AP模式读取列表
				if(operateWiFiMode.getmWifiMode().getMode() == 3){			
					operateWiFiMode.getApList();
				}else{
					selectWiFiTittleRl.setVisibility(View.INVISIBLE);
					wifiStatusListView.setVisibility(View.INVISIBLE);
					dismissDialog();
				}
				break;
			case REFRESH_AP_LIST:
				//到达AP列表进行显示
				ayncApListData();
				selectWiFiTittleRl.setVisibility(View.VISIBLE);
				wifiStatusListView.setVisibility(View.VISIBLE);
				wiFiSelectAdapter.notifyDataSetChanged();
				wiFiModeAdapter.notifyDataSetChanged();
				dismissDialog();
				break;
			case REFRESH_AP_SET_SUCCESS:
				MyApplication.getInstance().showToast(R.string.NetWorkSetting_MSG_Join_NetWork_Success);
				// Dismissal is posted as its own message, so it runs after this case has finished
				// updating the lists.
				upateUIHandler.sendEmptyMessage(DISMISS_DIALOG);
				//将连接的设备显示于第一行，
				modifySetApClientUpdataApListData();
				break;
			case REFRESH_AP_SET_FAILED:
				MyApplication.getInstance().showToast(
						R.string.NetWorkSetting_MSG_Cannot_Join_NetWork);
				selectWiFiList.get(joinBridgeWiFiPosition).getWifiInfo().setPasswd("");
				upateUIHandler.sendEmptyMessage(DISMISS_DIALOG);
				break;
			case REFRESH_UI_TIMEOUT:
				MyApplication.getInstance().showToast(R.string.NetWorkSetting_MSG_GET_NEWORK_TIMEOUT);
				// Blanks the mode row with an empty WifiMode and hides the AP section, so no stale
				// data stays visible after a failed read.
				wifiBridgeMode.setBridgeSSID("");
				wifiBridgeMode.setWifiMode(new WifiMode());
				modeList.clear();
				modeList.add(wifiBridgeMode);
				wiFiModeAdapter.notifyDataSetChanged();
				selectWiFiTittleRl.setVisibility(View.INVISIBLE);
				wifiStatusListView.setVisibility(View.INVISIBLE);
				dismissDialog();
				break;
			case DISMISS_DIALOG:
				dismissDialog();
			default:
				break;
			}
		}
	};
	
	/**
	 * Pass true for the loading variant used while joining and false for the plain lock used for
	 * reads. Each call replaces the held dialog, and dismissDialog closes only the latest one.
	 */
	private void showDialog(boolean isShowTextView) {
		if (isShowTextView) {
			lockScreenDialog = LockScreenDialog
					.createLoadingLockScreenDialog(mContext);
		} else {
			lockScreenDialog = LockScreenDialog
					.createLockScreenDialog(mContext);
		}
		lockScreenDialog.show();
	}

	private void dismissDialog() {
		lockScreenDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.directory_topbar_back_rl:
			finish();
			break;
		}
	}
	
	/** 
	 * startActivityForResult() return callback
	 * 
	 */
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	// Reloads only when both codes match and the result carries the onactivityresult flag set
    	// to true; a reload restarts the whole chain from sendGetListData under a new lock dialog.
    	if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
        	boolean resultIsReloadData = data.getBooleanExtra("onactivityresult", false);
        	if(resultIsReloadData){
        		sendGetListData();
        		showDialog(false);
        	}
        }
        super.onActivityResult(requestCode, resultCode, data);  
    }
  
}
