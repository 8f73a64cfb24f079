/*
 * Sends four device commands through the shared JNI communication singleton and reports each
 * result to one ApclientImpl listener under the same type ID. The four commands are 2213 (AP
 * list), 2204 (set Wi-Fi info), 2231 (restart of "wifi_client") and 627 (disk info), each
 * addressed to the registered device's IP and port. Replies come back through the IRecallHandle
 * methods. On success, the 2213 and 627 payloads are stored in fields and read later through the
 * getters, and a successful 2204 first triggers a 2231 restart. Errors and exceptions for those
 * IDs go to failed.
 */
package com.caltavio.handlerelatived.optimize.wifi.channel;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivestoragestruct.SDiskInfo;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiApList;
import com.wd.jnibean.receivestruct.receivewifinetstruct.WifiInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetSDiskInfo;
import com.wd.jnibean.sendstruct.sendwifinetstruct.GetApList;
import com.wd.jnibean.sendstruct.sendwifinetstruct.RestartWifiDev;
import com.wd.jnibean.sendstruct.sendwifinetstruct.SetWifiInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class GetWiFiApclientList implements IRecallHandle {
	private ApclientImpl apclientImpl;
	/**
	 * Null until a 2213 reply succeeds, so getmWifiApList must only be read after success(2213).
	 */
	private WifiApList mWifiApList;
	private SDiskInfo mDiskInfo;

	public GetWiFiApclientList(ApclientImpl apclientImpl) {
		this.apclientImpl = apclientImpl;
		// Starts as an empty object so getmDiskInfo returns non-null before any 627 reply has
		// arrived.
		mDiskInfo = new SDiskInfo();
	}
	
	public void sendGetWiFiClientCmd() {

		// The address is read from the registration singleton on every send, so a change of
		// registered device applies to the next command.
		String sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getDeviceIP();

		int sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getPort();
		GetApList gal = new GetApList(sendIp, sendPort);
		
		// 2213 is the type ID that the callbacks below match on to route the reply.
		DeviceCommunicateJniLibInstance.getInstance()
				.sendTaskSendcommand(this, 2213, 1, gal);
	}

	public void sendSetWifiInfo(WifiInfo wifi) {
		String sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getDeviceIP();

		int sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getPort();
		SetWifiInfo swi = new SetWifiInfo(wifi, sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance()
				.sendTaskSendcommand(this, 2204, 1, swi);
	}

	public void sendActivityForgetAp() {
		String sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getDeviceIP();

		int sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getPort();

		RestartWifiDev restartWifiDev = new RestartWifiDev(sendIp, sendPort);
		// The list names what the device restarts; only "wifi_client" is added here.
		restartWifiDev.getListActive().add("wifi_client");
		DeviceCommunicateJniLibInstance.getInstance()
				.sendTaskSendcommand(this, 2231, 1, restartWifiDev);
	}

	public void sendGetDiskManufacturerName() {

		String sendIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getDeviceIP();

		int sendPort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().
				getDeviceInfoBean().getPort();

		GetSDiskInfo getSDiskInfo = new GetSDiskInfo(sendIp, sendPort);
		DeviceCommunicateJniLibInstance.getInstance()
				.sendTaskSendcommand(this, 627, 1, getSDiskInfo);
	}

	/**
	 * Progress reports are ignored; only the final success, error or exception reaches the
	 * listener.
	 */
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskrecive) {
		
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskrecive) {
		// Exceptions are reported exactly like errors, through failed with the command's type ID.
		recallHandleError(tasksend, taskrecive);
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskrecive) {
		// A reply whose type ID is not one of the four sent here produces no callback.
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2213) {
			apclientImpl.failed(2213);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2204) {
			apclientImpl.failed(2204);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2231) {
            apclientImpl.failed(2231);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 627) {
            apclientImpl.failed(627);
		}
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskrecive) {
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 2213) {
			// The cast relies on a 2213 reply carrying a WifiApList, which is stored before the
			// listener is told.
			mWifiApList = (WifiApList) taskrecive.getReceiveData();
            apclientImpl.success(2213);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2204) {
			// The restart is queued before success(2204) is reported, so the listener sees 2204
			// first and later 2231 as success or failure.
			sendActivityForgetAp();
            apclientImpl.success(2204);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 2231) {
            apclientImpl.success(2231);
		} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 627) {
			mDiskInfo = (SDiskInfo) taskrecive.getReceiveData();
            apclientImpl.success(627);
		}
	}

	public WifiApList getmWifiApList() {
		return mWifiApList;
	}

	/**
	 * 命令执行结果回调
	 */
	public interface ApclientImpl {
         void success(int resultID);
         void failed(int resultID);
	}

	public SDiskInfo getmDiskInfo() {
		return mDiskInfo;
	}
}
