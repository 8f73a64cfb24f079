/*
 * Requests the disk plug-in and plug-out monitor record from the registered device through the
 * communication library. It keeps the latest reply so a poller can read it. startGetDiskMountCount
 * sends the request, and the reply arrives later on the recall methods. A successful reply of task
 * type 625 replaces the stored record. When the request was marked as the first one, the
 * callback's timerChecklooper runs after the reply whether it succeeded, failed or threw, so
 * polling starts even without data.
 */
package com.caltavio.librelatived.diskmountmodule;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivestoragestruct.BrandDskMonitorInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetBrandDskMonitorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

public class DiskMountPlugCount implements IRecallHandle {
	// getPartDiskAndPlugCount 变量
	private int cmdId = 0;
	/**
	 * Set on each request. Only a request marked first triggers the callback, so later polling
	 * requests never trigger it again.
	 */
	private boolean isFirstRequest = false;
	private DiskPlugMountCallBack diskPlugCallBack;
	private BrandDskMonitorInfo brandDskMonitorInfo;

	public DiskMountPlugCount(DiskPlugMountCallBack diskPlugCallBack) {
		this.diskPlugCallBack = diskPlugCallBack;
	}

	/**
	 * 开启获取挂载信息
	 */
	public void startGetDiskMountCount(boolean isFirstRequest) {
		this.isFirstRequest = isFirstRequest;
		sendGetPartDiskAndPlugCountInfo();
	}

	// getPartDiskAndPlugCount业务实现*************
	public void sendGetPartDiskAndPlugCountInfo() {
		GetBrandDskMonitorInfo gDskMonitorInfo = new GetBrandDskMonitorInfo(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 625, getCmdId(), gDskMonitorInfo);
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		if (tasksend.getTaskSendInfo().getTaskTypeID() == 625) {
			brandDskMonitorInfo = (BrandDskMonitorInfo) taskreceive.getReceiveData();
		}
		if (isFirstRequest && diskPlugCallBack != null) {
			diskPlugCallBack.timerChecklooper();
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if (isFirstRequest && diskPlugCallBack != null) {
			diskPlugCallBack.timerChecklooper();
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {

	}

	/**
	 * Never returns null. Before any successful reply it returns an empty record created here, and
	 * later replies replace that record.
	 */
	public BrandDskMonitorInfo getBrandDskMonitorInfo() {
		if (brandDskMonitorInfo == null) {
			brandDskMonitorInfo = new BrandDskMonitorInfo();
		}
		return brandDskMonitorInfo;
	}

	private int getCmdId() {
		return cmdId++;
	}
}
