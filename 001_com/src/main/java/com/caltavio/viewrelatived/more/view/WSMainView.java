/*
 * Drives the more screen: a four-entry settings grid, an internet status icon, a remove-disk icon,
 * up to four disk selector buttons and a capacity gauge. Device commands go out through a
 * WifiDeviceHandle, and their results come back on mCmdRecallHandle. They are then posted as
 * messages to uiHandler, which closes the lock-screen dialog and updates the views. Broadcasts
 * about device status, disk plugging and capacity changes either reset the gauge directly or go
 * through uiHandler, as do internet status callbacks from CheckCaltavioInternet. deviceButtonName
 * holds the selected disk button and is shared by the click listener, the handler and the
 * receiver; the receiver registered during construction must be released through delectObject.
 */
package com.caltavio.viewrelatived.more.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.access.capacity.AccessDiskCallback;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.access.capacity.DiskCapacityUsed;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.diskinfo.WiFiCmdRecallHandle;
import com.caltavio.handlerelatived.diskinfo.WifiDeviceHandle;
import com.caltavio.handlerelatived.getfwversion.CheckCaltavioInternet;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.activities.InternetSettingsActivity;
import com.caltavio.viewrelatived.activities.MoreAboutActivity;
import com.caltavio.viewrelatived.activities.MoreActivity;
import com.caltavio.viewrelatived.activities.MoreHelpActivity;
import com.caltavio.viewrelatived.activities.MoreUpdateActivity;
import com.caltavio.viewrelatived.adapter.MoreAdapter;
import com.caltavio.viewrelatived.dialog.DiskNamesDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.dialog.RemoveDiskSureDialog;
import com.caltavio.viewrelatived.more.handler.Moreitem;
import com.caltavio.viewrelatived.more.view.wifi.WSInternetView;
import com.caltavio.viewrelatived.widget.CapacityView;
import com.caltavio.viewrelatived.widget.ForbidGridviewScoll;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.util.ArrayList;
import java.util.List;

public class WSMainView extends CenterView implements AdapterView.OnItemClickListener ,LogInAndNet{
	/**
	 * Shown while a remove command is pending; created lazily by createDialog, reused afterwards,
	 * and closed by dismissDialog at the start of every uiHandler message.
	 */
	private Dialog lockSreenDialog;
	public static final int ANIM_LOADING=0;
	public static final int ANIM_ERROR=1;
	public static final int ANIM_SUCCESS=2;
	/**
	 * Message codes handled by uiHandler; normal and forced removal each have separate success and
	 * failure codes so the handler can pick the toast and the follow-up.
	 */
	public static final int REFRESH_DISK=4;
	public static final int MSG_REFRESH_LED_STATUS =7;
	public static final int REMOVE_DISK_SUCCESS=10;
	public static final int REMOVE_DISK_FAILED=11;
	public static final int FORCE_REMOVE_DISK_SUCCESS=12;
	public static final int FORCE_REMOVE_DISK_FAILED=13;
	/**
	 * uiHandler dispatches on what alone, so any message with what 2 or 3 reaches the firmware
	 * branch and rebuilds the menu list, whichever constant was used to send it.
	 */
	private static final int MSG_GET_FIRMWARE_SUCCESS = 2;
	private static final int MSG_GET_FIRMWARE_FAIL = 3;
	
	private Context context;
	
	private  ForbidGridviewScoll gridViewMore;
	private  ImageView imageInter;
	private  ImageView removeDiskImage;
	/**
	 * Disk chosen for the latest removal; kept so the forced-removal dialog shown after
	 * REMOVE_DISK_FAILED retries on the same disk.
	 */
	private String removeDiskName;
	private  LinearLayout deviceLinearLayout;
	private Button deviceBtn1;
	private Button deviceBtn2;
	private Button deviceBtn3;
	private Button deviceBtn4;
	private CapacityView capacityView;
	/**
	 * Backing list for moreAdapter; refreshChildValue rebuilds it in place, and its item order
	 * must match the positions handled in onItemClick.
	 */
	private List<Moreitem> listData;
	private MoreAdapter moreAdapter;
	
	private WifiDeviceHandle mDeviceHandle;
	/**
	 * Upgrade info read from mDeviceHandle after a successful command 146; it is also pushed to
	 * MyApplication.
	 */
	private AutoUpdate mAutoUpdate = null;
	
	/**
	 * Currently highlighted disk button; the REFRESH_DISK branch and the broadcast receiver read
	 * it, so a refresh keeps showing the disk the user picked.
	 */
	private BtnSelectStatus deviceButtonName = BtnSelectStatus.Device1;
	
	public static enum BtnSelectStatus {
		Device1,
		Device2,
		Device3,
		Device4
	}
	
	/**
	 * Dispatches taps on the internet icon, the remove-disk icon and the four disk buttons by view
	 * id.
	 */
	private View.OnClickListener interOnClickListener=new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.more_inter:
				showInternet();
				break;
			case R.id.more_remove_disk:
				// The count comes from the disk info list. With 0 the tap only warns, with 1 it
				// goes straight to confirmation for the first disk, and with more than one it
				// first asks which disk by name.
				int diskNumber=AccessLoginDiskCapacity.getInstance().getmDiskInfoList().getmListDiskInfo().size();
				if(diskNumber==0){
					MyApplication.getInstance().showToast(R.string.disk_not_mount);
				} else if(diskNumber==1){
					//获取磁盘名顺序
					new RemoveDiskSureDialog(context, new RemoveDiskSureDialog.SureRemoveDiskCallBack(){
						@Override
						public void removeDisk() {
							// Stored before sending so a later forced retry after
							// REMOVE_DISK_FAILED targets the same disk.
							removeDiskName=AccessLoginDiskCapacity.getInstance().getmDiskInfoList().getmListDiskInfo().get(0).getDiskName();
							sendCommandRemoveDisk(false, AccessLoginDiskCapacity.getInstance().getmDiskInfoList().getmListDiskInfo().get(0).getDiskName());
						}
					}, R.string.remove_disk_description, R.string.remove_disk_title).show();
				} else if(diskNumber>1){
					new DiskNamesDialog(context, new DiskNamesDialog.DiskNameClickCallBack() {
						@Override
						public void callbackDiskName(final String diskName) {
							// Stored as soon as a name is picked, before confirmation, so the
							// forced retry uses this name.
							removeDiskName=diskName;
							new RemoveDiskSureDialog(context, new RemoveDiskSureDialog.SureRemoveDiskCallBack(){
								@Override
								public void removeDisk() {
									sendCommandRemoveDisk(false, diskName);
								}
							}, R.string.remove_disk_description, R.string.remove_disk_title).show();
						}
					}, R.string.select_remove_disk_title).show();
				}
				break;
			case R.id.device_id_1:
				// Highlight first, then redraw the gauge; updateCapacityView also records the
				// selection in deviceButtonName.
				setButtonStatus(BtnSelectStatus.Device1);
				LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "按下第1个按钮开始获取容量");
				updateCapacityView(BtnSelectStatus.Device1);
				break;
			case R.id.device_id_2:
				setButtonStatus(BtnSelectStatus.Device2);
				LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "按下第2个按钮开始获取容量");
				updateCapacityView(BtnSelectStatus.Device2);
				break;
			case R.id.device_id_3:
				setButtonStatus(BtnSelectStatus.Device3);
				LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "按下第3个按钮开始获取容量");
				updateCapacityView(BtnSelectStatus.Device3);
				break;
			case R.id.device_id_4:
				setButtonStatus(BtnSelectStatus.Device4);
				LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "按下第4个按钮开始获取容量");
				updateCapacityView(BtnSelectStatus.Device4);
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * Created with the no-argument constructor, so messages run on the looper of the thread that
	 * builds this view. Device callbacks, broadcasts and internet polling all reach the views
	 * through it.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler uiHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message closes the lock-screen dialog, including LED and disk refreshes, so
			// the dialog can close before a removal result arrives.
			dismissDialog();
			switch(msg.what)
			{
			// Redraws the gauge for the selected button and shows the remove icon only when
			// MainFrameHandleInstance does not report a Caltavio HDD.
			case REFRESH_DISK:
				updateCapacityView(deviceButtonName);
				updateRemoveDiskImageView();
				break;
			case MSG_REFRESH_LED_STATUS:
				CheckCaltavioInternet.InternetStatus status=(CheckCaltavioInternet.InternetStatus) msg.obj;
				handlerRefreshLedStatus(status);
				break;
			case REMOVE_DISK_SUCCESS:
				MyApplication.getInstance().showToast(R.string.remove_disk_success);
				// Records the removal outcome in AccessLoginDiskCapacity; the failure branches
				// store false.
				AccessLoginDiskCapacity.getInstance().setRemoveDisk(true);
				dismissDialog();
				break;
			case REMOVE_DISK_FAILED:
				MyApplication.getInstance().showToast(R.string.remove_disk_failed);
				AccessLoginDiskCapacity.getInstance().setRemoveDisk(false);
				// A failed normal removal offers a forced removal of removeDiskName. Confirming
				// calls sendCommandRemoveDisk with isForce true, which comes back as
				// FORCE_REMOVE_DISK_SUCCESS or FORCE_REMOVE_DISK_FAILED.
				new RemoveDiskSureDialog(context, new RemoveDiskSureDialog.SureRemoveDiskCallBack(){
					@Override
					public void removeDisk() {
						sendCommandRemoveDisk(true, removeDiskName);
					}
					
				}, R.string.force_remove_disk_description, R.string.force_remove_disk_title).show();
				break;
			case FORCE_REMOVE_DISK_SUCCESS:
				MyApplication.getInstance().showToast(R.string.force_remove_disk_success);
				AccessLoginDiskCapacity.getInstance().setRemoveDisk(true);
				break;
			case FORCE_REMOVE_DISK_FAILED:
				MyApplication.getInstance().showToast(R.string.force_remove_disk_failed);
				AccessLoginDiskCapacity.getInstance().setRemoveDisk(false);
				break;
			// Either outcome rebuilds the list so the update entry's new marker follows the stored
			// hints.
			case MSG_GET_FIRMWARE_SUCCESS:
			case MSG_GET_FIRMWARE_FAIL:
				refreshChildValue();
				break;
			// Codes 92 to 96 each start a firmware version query, whose answer returns through
			// mCmdRecallHandle as MSG_GET_FIRMWARE_SUCCESS or MSG_GET_FIRMWARE_FAIL.
			case 92:
			case 93:
			case 94:
			case 95:
			case 96:
				getFirmwareNewVersion();
				break;
			default:
				break;
			}
		}
	};
	
	public WSMainView(Context context)
	{
		super(context);
		// The layout must be inflated into this view before initChildValue looks up children by
		// id.
		getInflater().inflate(R.layout.more_main, this);
		this.context = context;
		// initChildValue creates the list and adapter that refreshChildValue fills, so it must run
		// first.
		initChildValue();
		refreshChildValue();
	}
	
	/**
	 * 初始子控件中的数据值
	 */
	private void initChildValue() {
		AppSrceenInfo.getInstance().initScreenPixValue(context);
		gridViewMore=(ForbidGridviewScoll) findViewById(R.id.morelist);
		imageInter=(ImageView) findViewById(R.id.more_inter);
		imageInter.setOnClickListener(interOnClickListener);
		removeDiskImage=(ImageView) findViewById(R.id.more_remove_disk);
		// Hidden until the first REFRESH_DISK message decides whether removal applies to the
		// connected device.
		removeDiskImage.setVisibility(View.GONE);
		removeDiskImage.setOnClickListener(interOnClickListener);
		deviceLinearLayout=(LinearLayout) findViewById(R.id.topbar_device_btn_ll);
		deviceBtn1=(Button) findViewById(R.id.device_id_1);
		deviceBtn2=(Button) findViewById(R.id.device_id_2);
		deviceBtn3=(Button) findViewById(R.id.device_id_3);
		deviceBtn4=(Button) findViewById(R.id.device_id_4);
		deviceBtn1.setOnClickListener(interOnClickListener);
		deviceBtn2.setOnClickListener(interOnClickListener);
		deviceBtn3.setOnClickListener(interOnClickListener);
		deviceBtn4.setOnClickListener(interOnClickListener);
		
		listData=new ArrayList<Moreitem>();
		moreAdapter=new MoreAdapter(listData,context);
		gridViewMore.setAdapter(moreAdapter);
		gridViewMore.setOnItemClickListener(this);
		capacityView=(CapacityView) findViewById(R.id.capatcityview);
		// Disk buttons stay invisible until updateCapacityView sees two to four disks.
		deviceLinearLayout.setVisibility(View.INVISIBLE);
		
		// Starts with disk 1 highlighted, matching the initial deviceButtonName.
		setButtonStatus(BtnSelectStatus.Device1);
		
		initObj();
		
		registBroadcastReceiver();
	}

	//初始化对象
	private void initObj() {
		// mDeviceHandle must exist before any removal or firmware command is sent; its results are
		// delivered to mCmdRecallHandle.
		mDeviceHandle = new WifiDeviceHandle(mCmdRecallHandle);
		// Posted rather than called, so the first gauge update runs later from the message queue.
		uiHandler.sendEmptyMessage(REFRESH_DISK);
	}

	//更新移除磁盘属性
	private void updateRemoveDiskImageView() {
		if (MainFrameHandleInstance.getInstance().isCaltavioHDD()) {
			removeDiskImage.setVisibility(View.GONE);
		} else {
			removeDiskImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Shows buttons for the current disk count, maps the chosen button to a disk index and feeds
	 * that disk's used and total figures to the gauge.
	 */
	private void updateCapacityView(BtnSelectStatus device) {
		deviceButtonName = device;
		int diskNumber = AccessLoginDiskCapacity.getInstance().getDiskNumber();
		// One disk needs no selector. With two disks only buttons 1 and 4 show, labelled 1 and 2,
		// so the left and right end drawables frame the pair; with three, buttons 1, 2 and 4 show,
		// labelled 1 to 3. Counts outside 1 to 4 hide the bar.
		if (diskNumber == 1) {
			deviceLinearLayout.setVisibility(View.INVISIBLE);
		} else if (diskNumber == 2) {
			deviceLinearLayout.setVisibility(View.VISIBLE);
			deviceBtn1.setVisibility(View.VISIBLE);
			deviceBtn4.setVisibility(View.VISIBLE);
			deviceBtn2.setVisibility(View.GONE);
			deviceBtn3.setVisibility(View.GONE);
			deviceBtn1.setText(getContext().getResources().getString(R.string.capacity_disk) + "1");
			deviceBtn4.setText(getContext().getResources().getString(R.string.capacity_disk) + "2");
		} else if (diskNumber == 3) {
			deviceLinearLayout.setVisibility(View.VISIBLE);
			deviceBtn1.setVisibility(View.VISIBLE);
			deviceBtn2.setVisibility(View.VISIBLE);
			deviceBtn4.setVisibility(View.VISIBLE);
			deviceBtn3.setVisibility(View.GONE);
			deviceBtn1.setText(getContext().getResources().getString(R.string.capacity_disk) + "1");
			deviceBtn2.setText(getContext().getResources().getString(R.string.capacity_disk) + "2");
			deviceBtn4.setText(getContext().getResources().getString(R.string.capacity_disk) + "3");
		} else if (diskNumber == 4) {
			deviceLinearLayout.setVisibility(View.VISIBLE);
			deviceBtn1.setVisibility(View.VISIBLE);
			deviceBtn2.setVisibility(View.VISIBLE);
			deviceBtn3.setVisibility(View.VISIBLE);
			deviceBtn4.setVisibility(View.VISIBLE);
			deviceBtn1.setText(getContext().getResources().getString(R.string.capacity_disk) + "1");
			deviceBtn2.setText(getContext().getResources().getString(R.string.capacity_disk) + "2");
			deviceBtn3.setText(getContext().getResources().getString(R.string.capacity_disk) + "3");
			deviceBtn4.setText(getContext().getResources().getString(R.string.capacity_disk) + "4");
		} else {
			deviceLinearLayout.setVisibility(View.INVISIBLE);
		}

		DiskCapacityUsed diskcapacityUsed = new DiskCapacityUsed();

		int diskIndex = 0;
		if (device == BtnSelectStatus.Device1) {
			diskIndex = 0;
		} else if (device == BtnSelectStatus.Device2) {
			diskIndex = 1;
		} else if (device == BtnSelectStatus.Device3) {
			diskIndex = 2;
		} else if (device == BtnSelectStatus.Device4) {
			diskIndex = 3;
		}
		// The clamp keeps the skipped buttons consistent with their labels. With 2 disks, button 4
		// gives index 3, clamped to 1, which is the second disk as its label says; with 3 disks it
		// clamps to 2, the third disk.
		if (diskIndex >= diskNumber) {
			diskIndex = diskNumber - 1;
		}

		diskcapacityUsed = AccessLoginDiskCapacity.getInstance().caculateDiskCapacity(diskIndex, false);

		// flag is 0 when both total and used are 0, 2 when figures exist, and 1 when offline;
		// handlerRefreshLedStatus treats any flag but 2 as a reason to fetch capacity again.
		if (isDeviceOnline()) {
			int flag;
			if (diskcapacityUsed.getTotal() == 0 && diskcapacityUsed.getUsed() == 0) {
				flag = 0;
			} else {
				flag = 2;
			}
			// While online, the gauge is redrawn only when the used figure differs from what it
			// already shows.
			if(diskcapacityUsed.getUsed()!=capacityView.getDiskUsed()){
				capacityView.setValues(diskIndex, flag, diskcapacityUsed.getUsed(), diskcapacityUsed.getTotal(), device);
			}
		} else {
			// Offline always redraws, with flag 1 and the stored selection.
			capacityView.setValues(diskIndex, 1, diskcapacityUsed.getUsed(), diskcapacityUsed.getTotal(),
					deviceButtonName);
		}
	}

	/**
	 * Gives the chosen button its selected drawable and green text and resets the other three;
	 * each position keeps its own left, center or right shape.
	 */
	private void setButtonStatus(BtnSelectStatus dSelectStatus) {
		if (dSelectStatus == BtnSelectStatus.Device1) {
			deviceBtn1.setBackgroundResource(R.drawable.more_left_device_selected_btn);
			deviceBtn2.setBackgroundResource(R.drawable.more_center_device_unselected_btn);
			deviceBtn3.setBackgroundResource(R.drawable.more_center_device_unselected_btn);
			deviceBtn4.setBackgroundResource(R.drawable.more_right_device_unselected_btn);

			deviceBtn1.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_green_text_color));
			deviceBtn2.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn3.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn4.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
		} else if (dSelectStatus == BtnSelectStatus.Device2) {
			deviceBtn1.setBackgroundResource(R.drawable.more_left_device_unselected_btn);
			deviceBtn2.setBackgroundResource(R.drawable.more_center_device_selected_btn);
			deviceBtn3.setBackgroundResource(R.drawable.more_center_device_unselected_btn);
			deviceBtn4.setBackgroundResource(R.drawable.more_right_device_unselected_btn);

			deviceBtn1.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn2.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_green_text_color));
			deviceBtn3.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn4.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
		} else if (dSelectStatus == BtnSelectStatus.Device3) {
			deviceBtn1.setBackgroundResource(R.drawable.more_left_device_unselected_btn);
			deviceBtn2.setBackgroundResource(R.drawable.more_center_device_unselected_btn);
			deviceBtn3.setBackgroundResource(R.drawable.more_center_device_selected_btn);
			deviceBtn4.setBackgroundResource(R.drawable.more_right_device_unselected_btn);

			deviceBtn1.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn2.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn3.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_green_text_color));
			deviceBtn4.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
		} else if (dSelectStatus == BtnSelectStatus.Device4) {
			deviceBtn1.setBackgroundResource(R.drawable.more_left_device_unselected_btn);
			deviceBtn2.setBackgroundResource(R.drawable.more_center_device_unselected_btn);
			deviceBtn3.setBackgroundResource(R.drawable.more_center_device_unselected_btn);
			deviceBtn4.setBackgroundResource(R.drawable.more_right_device_selected_btn);

			deviceBtn1.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn2.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn3.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_white_text_color));
			deviceBtn4.setTextColor(this.getResources().getColor(R.color.internet_settings_ip_green_text_color));
		}
	}
	
	/**发送移除硬盘命令 */
	private void sendCommandRemoveDisk(boolean isForce,String diskName) {
		// Sends a normal or forced removal for diskName, then shows the lock-screen dialog, which
		// stays up until the next uiHandler message.
		if(isForce){
			mDeviceHandle.removeDeviceForce(diskName);
		}else{
			mDeviceHandle.removeDevice(diskName);
		}
		createDialog();
	}
	
	private void showInternet()
	{
		// Both branches open InternetSettingsActivity, so the availability check does not change
		// the outcome.
		if(CheckCaltavioInternet.getInstance().isInternetIsAvaible())
		{
			Intent intent=new Intent();
			intent.setClass(context, InternetSettingsActivity.class);
			context.startActivity(intent);
		}
		else
		{
			Intent intent=new Intent();
			intent.setClass(context, InternetSettingsActivity.class);
			context.startActivity(intent);
		}
	}
	
	/**获取固件版本信息 */
	private void getFirmwareNewVersion() {
		mDeviceHandle.sendGetFWUpgradeVersion();
	}
	
	/**
	 * Receives command results from mDeviceHandle by command id and only posts messages to
	 * uiHandler, so no view is touched here. IDs 146, 610 and 626 map to the firmware, normal
	 * removal and forced removal messages, and other ids are ignored.
	 */
	private WiFiCmdRecallHandle mCmdRecallHandle =new WiFiCmdRecallHandle() {
		@Override
		public void successRecall(int commandSendID) {
			if(commandSendID==146) {
				// Read before notifying, so MyApplication and the saved firmware version are
				// current when the list is rebuilt; the version is saved only when an update
				// object is present.
				mAutoUpdate = mDeviceHandle.getAutoUpdate();
				MyApplication.getInstance().setmAutoUpdate(mAutoUpdate);
				if(mAutoUpdate != null)
					BehaviorManager.getInstance().saveFirmwareVersion(mAutoUpdate.getNewFirmwareVersion());
				
				uiHandler.sendEmptyMessage(MSG_GET_FIRMWARE_SUCCESS);
				
			} else if (commandSendID == 610) {
				uiHandler.sendEmptyMessage(REMOVE_DISK_SUCCESS);
			} else if (commandSendID == 626) {
				uiHandler.sendEmptyMessage(FORCE_REMOVE_DISK_SUCCESS);
			}
		}
		
		// Progress reports are ignored.
		@Override
		public void progressRecall(int progressValue,int commandSendID) {
			
		}
		
		@Override
		public void errorRecall(int commandSendID) {
			if(commandSendID==146) {
				uiHandler.sendEmptyMessage(MSG_GET_FIRMWARE_FAIL);
			} else if(commandSendID==610) {
				uiHandler.sendEmptyMessage(REMOVE_DISK_FAILED);
			} else if (commandSendID == 626) {
				uiHandler.sendEmptyMessage(FORCE_REMOVE_DISK_FAILED);
			}
		}

	};
	
	/**
	 * Shows the internet icon only while the device status is 1 and picks the image from the
	 * reported status. Then, if the gauge shows no used space or a flag other than 2, it starts a
	 * new capacity fetch while online.
	 */
	public void handlerRefreshLedStatus(CheckCaltavioInternet.InternetStatus status) {
			if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus()==1)
			{
				imageInter.setVisibility(View.VISIBLE);
				if(status==CheckCaltavioInternet.InternetStatus.NETWORK_AVAILABLE)
				{
					imageInter.setImageResource(R.drawable.draw_internet);
				}
				else if(status==CheckCaltavioInternet.InternetStatus.NETWORK_NO_AVAILABLE)
				{
					imageInter.setImageResource(R.drawable.draw_no_internet);
				}
			}
			else
			{
				// When offline the icon is hidden; the online branch above makes it visible again.
				imageInter.setVisibility(View.INVISIBLE);
			}
		//刷新容量显示
		if(capacityView.getDiskUsed() == 0 || capacityView.getStatus()!=2)
		{
			if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus()==1)
			{
					// Both callbacks are empty, so nothing in this view reacts to the fetch result
					// directly.
					AccessLoginDiskCapacity.getInstance().setAccessCallback(new AccessDiskCallback(){
						@Override
						public void accessSuccess(List<DiskPartInfoList> mListDiskLogicalPartInfo) {
						}

						@Override
						public void accessFailed() {
						}
				});
				AccessLoginDiskCapacity.getInstance().startThreadAccessDiskCapa();
			}
		}
	}
	
	/**
	 * 刷新/更新互联网图标
	 */
	public void refreshInternetIcon(boolean isAvaible) {
		// Unlike handlerRefreshLedStatus, the online branch does not make the icon visible. Once
		// hidden, it stays hidden until handlerRefreshLedStatus runs with the device online.
		if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus()==1){
			if(isAvaible){
				imageInter.setImageResource(R.drawable.draw_internet);
			}else{
				imageInter.setImageResource(R.drawable.draw_no_internet);
			}
		}else{
			imageInter.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void refreshChildValue() {
		super.refreshChildValue();

		listData.clear();
		Moreitem moreitem = new Moreitem();
		moreitem.setName(MyApplication.getInstance().getResources().getString(R.string.NetWorkSetting_Label_Wifi));
		moreitem.setHasNew(false);
		moreitem.setImageId(R.drawable.setting_wifi);

		listData.add(moreitem);

		Moreitem moreUpdate = new Moreitem();
		moreUpdate.setName(MyApplication.getInstance().getResources().getString(R.string.More_Label_Update));
		// Marked new when the firmware hint in SmartPreferences is set or MyApplication reports a
		// newer client.
		moreUpdate.setHasNew((isCanUpgradeFirmware() || isCanUpgradeClient()));
		moreUpdate.setImageId(R.drawable.seting_upgrade);

		listData.add(moreUpdate);

		Moreitem moreAbout = new Moreitem();
		moreAbout.setName(MyApplication.getInstance().getResources().getString(R.string.More_Label_About));
		moreAbout.setHasNew(false);
		moreAbout.setImageId(R.drawable.setting_about);
		listData.add(moreAbout);

		Moreitem moreitemHelp = new Moreitem();
		moreitemHelp.setName(MyApplication.getInstance().getResources().getString(R.string.More_Label_Help));
		moreitemHelp.setHasNew(false);
		moreitemHelp.setImageId(R.drawable.setting_help);

		listData.add(moreitemHelp);

		moreAdapter.notifyDataSetChanged();
	}
	
	// 检查版本是否需要更新
    private boolean isCanUpgradeFirmware()
    {
	if(SmartPreferences.getFirmwareUpdateNewHin()){
	    return true;
	}
	return false;
    }
    // 是否更新客户端
    private boolean isCanUpgradeClient()
    {
	if(MyApplication.getInstance().hasNewClient(context)){
	    return true;
	}
	return false;
    }


	@Override
	public void delectObject() {
		// Unregisters the receiver registered in initChildValue. Calling this a second time makes
		// Android throw, because the receiver is then no longer registered.
		super.delectObject(); 
		context.unregisterReceiver(deviceReceiver);
	}

	
	private void createDialog() {
		// Created once and reused, so repeated removals show the same dialog instance.
		if (lockSreenDialog == null) {
			lockSreenDialog = LockScreenDialog.createLockScreenDialog(getContext());
		}
		lockSreenDialog.show();
	}

	// 取消dialog
	private void dismissDialog() {
		if (lockSreenDialog != null) {
			lockSreenDialog.dismiss();
		}
	}

	// 注册广播
	private void registBroadcastReceiver() {
		// Listens for device status changes, capacity changes and disk plug events, using the
		// context passed to the constructor.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("CaltavioDeviceStatusChangeNotify");
		intentFilter.addAction("MoreChanggeDiskCapacity");
		intentFilter.addAction("DiskPlugAction");
		context.registerReceiver(deviceReceiver, intentFilter);
	}

	private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A capacity change becomes REFRESH_DISK, so the redraw goes through uiHandler like
			// the other refreshes.
			if (action.equals("MoreChanggeDiskCapacity")) {
				// 重新获取硬盘容量
				uiHandler.sendEmptyMessage(REFRESH_DISK);
			} else if (action.equals("DiskPlugAction")) { 
				// 磁盘的插拔
				String diskPlugNubmer = intent.getStringExtra("DiskPlugKey"); 
				// Insertion and removal both reset the gauge to zeros with flag 0; only the log
				// line differs.
				if (diskPlugNubmer.equals("0")) {
					LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "磁盘插入");
					capacityView.setValues(0, 0, 0, 0, deviceButtonName);
				} else {
					LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "磁盘拔出");
					capacityView.setValues(0, 0, 0, 0, deviceButtonName);
				}
			} else if (action.equals("CaltavioDeviceStatusChangeNotify")) {
				// Status 1 resets the gauge with flag 0, while 2 and 3 reset it with flag 1, the
				// flag updateCapacityView uses offline. A missing extra defaults to 0 and changes
				// nothing.
				int recallValue = intent.getIntExtra("CaltavioDeviceStatus", 0);
				if (recallValue == 1) {
					LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "上线处理");
					capacityView.setValues(0, 0, 0, 0, deviceButtonName);
				} else if (recallValue == 2) {
					capacityView.setValues(0, 1, 0, 0, deviceButtonName);
				} else if (recallValue == 3) {
					capacityView.setValues(0, 1, 0, 0, deviceButtonName);
				}
			}
		}
	};
	
	public boolean isDeviceOnline(){
		// Status 1 from RegistDeviceUserInfoInStance is the only value treated as online.
		if(RegistDeviceUserInfoInStance.getInstance().getDeviceStatus()==1){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow the order refreshChildValue builds. The Wifi entry needs the device
		// online, the others open activities directly, and positions beyond 3 do nothing.
		switch (position) {
		case 0:// Wifi
			if(isDeviceOnline()){
				addChildToMainView();
			}else{
				MyApplication.getInstance().showToast(R.string.More_No_Connected_Device);
			}
			break;
		case 1:// 更新
			hopToActivity(MoreUpdateActivity.class, false);
			break;
		case 2:
			hopToActivity(MoreAboutActivity.class, true);
			break;
		case 3:
			hopToActivity(MoreHelpActivity.class, false);
			break;
		}
	}
	
	private void hopToActivity(final Class<?> clz,final boolean isParameter){
		// The intent is built on MainFrameHandleInstance's current context but started from this
		// view's context, which must be a MoreActivity for the transition cast below.
		Intent intent = new Intent(MainFrameHandleInstance.getInstance().getCurrentContext(), clz);
		 context.startActivity(intent);
		((MoreActivity)context).overridePendingTransition(R.anim.in_from_left_normal, R.anim.out_to_right_normal);
	}
	
	/**
	 * 添加子视图至主视图
	 */
	private void addChildToMainView()
	{
		// Builds the Wifi settings view, gives it the parent handler and posts it through
		// getHandler() as message what 21 with the view as obj. Afterwards the child's
		// isShowOneSave is called.
		WSInternetView  child=new WSInternetView((MoreActivity)context);	
		int  title=R.string.NetWorkSetting_Label_Wifi;
		child.setHandler(getHandler());
		child.setCvTitle(title);
		Message message = new Message();
		message.what = 21;
		message.obj = child;
		getHandler().sendMessage(message);
		child.isShowOneSave();
		invalidate();	
	}
	
   
	/**
	 * Registers a callback that forwards each internet status to uiHandler as
	 * MSG_REFRESH_LED_STATUS, then starts polling through the same singleton.
	 */
	@Override
	public void startCheckInternet() {
		CheckCaltavioInternet.getInstance().setNetStatusCallBack(new CheckCaltavioInternet.InternetCallBack() {
			
			@Override
			public void setinternetIcon(CheckCaltavioInternet.InternetStatus internetStatus) {
				Message msg=uiHandler.obtainMessage(MSG_REFRESH_LED_STATUS, internetStatus);
				uiHandler.sendMessage(msg);
				
			}
		});
		CheckCaltavioInternet.getInstance().startGetInternetStatus();
	}

	/**
	 * Pauses the polling started by startCheckInternet; the registered callback is left in place.
	 */
	@Override
	public void pauseCheckInternet() {
		CheckCaltavioInternet.getInstance().pauseGetInternetStatus();
	}

}
