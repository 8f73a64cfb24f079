/*
 * Sends device commands over the native communication library and keeps the last reply of each
 * kind for later reading. Every send method builds a request struct addressed to the currently
 * registered device's IP and port. It passes that struct to the shared native instance with a
 * command type ID and a command number, naming this object as the reply receiver. Replies come
 * back through recallHandleSuccess, which casts the received data by type ID into the matching
 * field and then forwards the type ID to the WiFiCmdRecallHandle. Errors store the error info and
 * forward a mapped ID. Callers should therefore read a getter only after their successRecall
 * fires.
 */
package com.caltavio.handlerelatived.diskinfo;

import android.util.Log;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.wd.jnibean.receivestruct.receivesecuritystruct.UserLock;
import com.wd.jnibean.receivestruct.receiveservicestruct.DlnaInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.BrandDskMonitorInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;
import com.wd.jnibean.receivestruct.receivesystemstruct.HostName;
import com.wd.jnibean.receivestruct.receivesystemstruct.SnInfo;
import com.wd.jnibean.sendstruct.sendsecuritystruct.AlterPwd;
import com.wd.jnibean.sendstruct.sendsecuritystruct.GetUserLock;
import com.wd.jnibean.sendstruct.sendsecuritystruct.SetUserLock;
import com.wd.jnibean.sendstruct.sendservicestruct.GetDlnaInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.AcceptPartInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetBrandDskMonitorInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.GetDiskInfo;
import com.wd.jnibean.sendstruct.sendstoragestruct.RemoveUsbDevice;
import com.wd.jnibean.sendstruct.sendstoragestruct.RemoveUsbDeviceForce;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetAutoUpdate;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetHostName;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetSnInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetAutoUpdate;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetCkcrcUpfirm;
import com.wd.jnibean.sendstruct.sendsystemstruct.SetHostName;
import com.wd.jnibean.sendstruct.sendwebdavstruct.DeleteFile;
import com.wd.jnibean.taskreceive.RecErrorInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

/**
 * class declare:
 * 
 * 通过wifi操作设备的功能集合
 * 
 */
public class WifiDeviceHandle implements IRecallHandle {

	/**
	 * Command number source; getCmdId hands out 0, 1, 2 and so on, in send order.
	 */
	private int cmdId = 0;
	private HostName mHostName = null;
	private DiskInfoList mDiskInfoList = null;
	/**
	 * Holds only the most recent partition reply; each 605 reply overwrites it, so a reader must
	 * take it before the next request is answered.
	 */
	private DiskPartInfoList mDiskPartInfoList = null;
	/**
	 * Overwritten by every error or exception reply, whatever command it belongs to.
	 */
	private RecErrorInfo mErrorInfo = null;
	private AutoUpdate mAutoUpdate = null;
	private UserLock mUserLock = null;
	private DlnaInfo mDlnaInfo = null;
	/**
	 * Stays at this text until a reply to command 194 replaces it with the value from
	 * SnInfo.getmSn().
	 */
	private String mSN = "SN:  Get failed";
	private BrandDskMonitorInfo brandDskMonitorInfo;

	/**
	 * Receives every success and error result; replies that arrive while it is null are dropped
	 * without storing any data.
	 */
	private WiFiCmdRecallHandle wifiCmdRecallHandle;

	public WifiDeviceHandle(WiFiCmdRecallHandle wifiCmdRecallHandle) {
		this.wifiCmdRecallHandle = wifiCmdRecallHandle;
	}

	/**
	 * 修改密码
	 * 
	 * @param name
	 *            用户名
	 * @param pwd1
	 *            密码
	 * @param pwd2
	 *            密码
	 */
	public void sendSetAlterPwd(String name, String pwd1, String pwd2) {
		// The user name and both password strings go into the request unchanged; the device
		// address is read from the registration singleton at call time, not cached here.
		AlterPwd alterPwd = new AlterPwd(name, pwd1, pwd2,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(),
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
		// Sent as command 404; its success reply stores nothing, and its failure reaches the
		// callback as 404 through the default error branch.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				404,
				getCmdId(), alterPwd);
	}

	/**
	 * 设置硬件设备名称。
	 * 
	 * @param hardwareDeviceName
	 *            硬件设备名称。
	 */
	public void sendSetHostName(String hardwareDeviceName) {
		SetHostName sethostName = new SetHostName(RegistDeviceUserInfoInStance
				.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
				.getDeviceIP(), RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getPort(),
				hardwareDeviceName);
		// A success reply to 142 is cast to HostName and stored, just like the reply to the get
		// command 141.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				142,
				getCmdId(), sethostName);
	}

	/**
	 * 获取硬件设备名称
	 */
	public void sendGetHostName() {
		GetHostName getHostname = new GetHostName(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				141,
				getCmdId(), getHostname);
	}

	/**
	 * 获取硬盘信息
	 */
	public void sendGetDiskInfo() {
		GetDiskInfo getDiskInfo = new GetDiskInfo(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		Log.i("commond", "发送获取磁盘信息的命令");
		// Command 606; DeviceDiskInfo waits for this ID in successRecall before it asks for any
		// partitions.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				606,
				getCmdId(), getDiskInfo);
	}

	/**
	 * 发送获取分区信息请求
	 * 
	 * @param strDiskName
	 *            磁盘名称
	 */
	public void sendAcceptPartInfo(String strDiskName) {
		AcceptPartInfo acceptPartInfo = new AcceptPartInfo(strDiskName,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		Log.i("commond", "发送获取磁盘分区信息的命令sendAcceptPartInfo");
		// Command 605; recallHandleError has no branch for this ID, so a failure reaches the
		// callback as 404.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				605,
				getCmdId(), acceptPartInfo);
	}

	/**
	 * 获取分区个数和设备个数信息
	 */
	public void sendGetPartDiskAndPlugCountInfo() {
		// Built from the IP alone; no port is passed to this request.
		GetBrandDskMonitorInfo gDskMonitorInfo = new GetBrandDskMonitorInfo(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP());

		// A failure of 625 is forwarded under its own ID, and a success stores
		// brandDskMonitorInfo.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				625,
				getCmdId(), gDskMonitorInfo);
	}

	/**
	 * 获取固件版本信息
	 */
	public void sendGetFWUpgradeVersion() {
		GetAutoUpdate getAutoUpdate = new GetAutoUpdate(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Command 146; the reply's AutoUpdate is stored and read back with getAutoUpdate.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				146,
				getCmdId(), getAutoUpdate);
	}

	/**
	 * 发送固件升级指令。
	 */
	public void sendSetFWUpgradeVersion() {
		SetAutoUpdate setAutoUpdate = new SetAutoUpdate(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Command 147 shares the AutoUpdate field with 146 and 196, so whichever of these replies
		// comes last is kept.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				147,
				getCmdId(), setAutoUpdate);
	}

	/**
	 * 发送固件升级指令。
	 * 
	 * @param firmwareUpgradePath
	 *            固件升级路径。
	 */
	public void sendSetFWUpgradeVersion(String firmwareUpgradePath) {
		SetCkcrcUpfirm setCkcrcUpfirm = new SetCkcrcUpfirm(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// The path is not a constructor argument here; it is set on the request before sending.
		setCkcrcUpfirm.setFirmFileName(firmwareUpgradePath);
		// Command 196 stores its reply like 147 does, and a failure is reported as 147, so callers
		// see both upgrade commands alike.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				196,
				getCmdId(), setCkcrcUpfirm);
	}

	/**
	 * 根据用户名，获取当前用户的锁定状态。
	 * 
	 * @param userName
	 *            用户名。
	 */
	public void sendGetUserLock(String userName) {
		GetUserLock getUserLock = new GetUserLock(userName,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Commands 440 and 441 both write mUserLock, so getUserLock returns whichever reply came
		// last.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				440,
				getCmdId(), getUserLock);
	}

	/**
	 * 设置当前用户锁定状态。
	 * 
	 * @param userName
	 *            用户名。
	 * @param isLocked
	 *            锁定与否。
	 */
	public void sendSetUserLock(String userName, boolean isLocked) {
		SetUserLock setUserLock = new SetUserLock(userName, isLocked,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				441,
				getCmdId(), setUserLock);
	}

	/**
	 * 获取sn信息
	 */
	public void sendGetSNCommand() {
		GetSnInfo snInfo = new GetSnInfo(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Uses the fixed command number 1 rather than getCmdId, so cmdId does not advance; the
		// reply sets mSN.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				194,
				1, snInfo);
	}

	/**
	 * 获取dlana信息。
	 */
	public void sendGetDlnaInfo() {
		GetDlnaInfo getDlnaInfo = new GetDlnaInfo(
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				518,
				getCmdId(), getDlnaInfo);
	}

	/**
	 * 删除文件/文件夹
	 * 
	 * @param path
	 *            需要删除的文件路径，从"/data/"开始截取
	 */
	public void sendDeleteRequest(String path) {
		// The path is cut from the first "/data/" onward, so "/mnt/sd/data/a.txt" becomes
		// "/data/a.txt". If "/data/" is absent, indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException.
		int idx = path.indexOf("/data/");
		String filePath = path.substring(idx, path.length());
		DeleteFile deleteFile = new DeleteFile(filePath,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Neither reply handler has a branch for command 2114, so a success stores nothing and a
		// failure is reported as 404.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				2114, 1,
				deleteFile);
	}

	/**
	 * 移除磁盘
	 * 
	 * @param diskName
	 *            磁盘的名字
	 */
	public void removeDevice(String diskName) {
		RemoveUsbDevice removeUsbDevice = new RemoveUsbDevice(diskName,
				RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		// Command 610 stores nothing on success and reports its own ID on failure.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				610, 1,
				removeUsbDevice);
	}

	/**
	 * 强制移除磁盘
	 * 
	 * @param diskName
	 *            移除磁盘名称。
	 */
	public void removeDeviceForce(String diskName) {
		RemoveUsbDeviceForce removeUsbDeviceForce = new RemoveUsbDeviceForce(
				diskName, RegistDeviceUserInfoInStance.getInstance()
						.getRegestDeviceUserInfo().getDeviceInfoBean()
						.getDeviceIP(), RegistDeviceUserInfoInStance
						.getInstance().getRegestDeviceUserInfo()
						.getDeviceInfoBean().getPort());
		removeUsbDeviceForce.setForce("1");
		// Command 626 behaves like 610: no data is kept on success, and its own ID is reported on
		// failure.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this,
				626,
				1, removeUsbDeviceForce);
	}

	public HostName getHostName() {
		return mHostName;
	}

	public void setHostName(HostName mHostName) {
		this.mHostName = mHostName;
	}

	/**
	 * Post-increment returns the current value and then advances it; after Integer.MAX_VALUE it
	 * wraps to Integer.MIN_VALUE.
	 */
	private int getCmdId() {
		return cmdId++;
	}

	/**
	 * Falls back to "error" until an error reply has set mErrorInfo.
	 */
	public String getErrorInfo() {
		return mErrorInfo != null ? mErrorInfo.getErrString() : "error";
	}

	public UserLock getUserLock() {
		return mUserLock;
	}

	public void setUserLock(UserLock mUserLock) {
		this.mUserLock = mUserLock;
	}

	public DiskInfoList getDiskInfoList() {
		return mDiskInfoList;
	}

	public void setDiskInfoList(DiskInfoList mDiskInfoList) {
		this.mDiskInfoList = mDiskInfoList;
	}

	public DiskPartInfoList getDiskPartInfoList() {
		return mDiskPartInfoList;
	}

	public void setDiskPartInfoList(DiskPartInfoList mDiskPartInfoList) {
		this.mDiskPartInfoList = mDiskPartInfoList;
	}

	/**
	 * Replaces the receiver for all later replies, including replies to commands already sent.
	 */
	public void setRecallHandle(WiFiCmdRecallHandle wifiiCmdRecallHandle) {
		this.wifiCmdRecallHandle = wifiiCmdRecallHandle;
	}

	public AutoUpdate getAutoUpdate() {
		return mAutoUpdate;
	}

	public void setAutoUpdate(AutoUpdate mAutoUpdate) {
		this.mAutoUpdate = mAutoUpdate;
	}

	/**
	 * 获取当前设备sn信息。
	 * 
	 * @return 返回sn信息。
	 */
	public String getSN() {
		return mSN;
	}

	public BrandDskMonitorInfo getBrandDskMonitorInfo() {
		return brandDskMonitorInfo;
	}

	public void setBrandDskMonitorInfo(
			BrandDskMonitorInfo brandDskMonitorInfo) {
		this.brandDskMonitorInfo = brandDskMonitorInfo;
	}

	/**
	 * 获取当前操作设备DLANA信息。
	 * 
	 * @return 当前设备DLANA信息。
	 */
	public DlnaInfo getDlnaInfo() {
		return mDlnaInfo;
	}

	/**
	 * 设置当前设备DLANA信息。
	 * 
	 * @param mDlnaInfo
	 *            当前设备DLANA信息。
	 */
	public void setDlnaInfo(DlnaInfo mDlnaInfo) {
		this.mDlnaInfo = mDlnaInfo;
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		// Without a callback the reply is ignored entirely, so none of the fields below are
		// updated.
		if (wifiCmdRecallHandle != null) {
			// Branches on the type ID of the sent task; 404, 626 and 610 keep no data but still
			// reach the callback.
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 404) {

			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 141) {
				setHostName((HostName) taskreceive.getReceiveData());
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 142) {
				setHostName((HostName) taskreceive.getReceiveData());
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 606) {
				mDiskInfoList = (DiskInfoList) taskreceive.getReceiveData();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 605) {
				mDiskPartInfoList = (DiskPartInfoList) taskreceive
						.getReceiveData();
				// Reads the first partition for logging, or logs no path when the partition list
				// is empty.
				Log.i("commond", "获取部分磁盘信息" + mDiskPartInfoList.getDevName()
						+ "+"
						+ (mDiskPartInfoList.getListDiskPartInfo().isEmpty() ? ""
								: mDiskPartInfoList.getListDiskPartInfo().get(0).getPath()));
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 146) {
				setAutoUpdate((AutoUpdate) taskreceive.getReceiveData());
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 147) {
				setAutoUpdate((AutoUpdate) taskreceive.getReceiveData());
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 196) {
				setAutoUpdate((AutoUpdate) taskreceive.getReceiveData());
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 440) {
				mUserLock = (UserLock) taskreceive.getReceiveData();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 441) {
				mUserLock = (UserLock) taskreceive.getReceiveData();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 194) {
				// Only this branch copies a value out of the reply object instead of keeping the
				// object itself.
				SnInfo snInfo = (SnInfo) taskreceive.getReceiveData();
				mSN = snInfo.getmSn();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 518) {
				mDlnaInfo = (DlnaInfo) taskreceive.getReceiveData();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 625) {
				brandDskMonitorInfo = (BrandDskMonitorInfo) taskreceive.getReceiveData();
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 626) {

			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 610) {

			}
			// Forwarded after the field is stored, so the callback can read the new value through
			// a getter.
			wifiCmdRecallHandle.successRecall(tasksend.getTaskSendInfo()
					.getTaskTypeID());
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {

		if (wifiCmdRecallHandle != null) {
			// Stored before dispatch, so getErrorInfo called inside errorRecall returns text from
			// this reply.
			mErrorInfo = taskreceive.getErrorinfo();
			if (tasksend.getTaskSendInfo().getTaskTypeID() == 147) {
				wifiCmdRecallHandle
						.errorRecall(147);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 196) {
				// 196 is reported as 147, so callers cannot tell the two upgrade commands apart on
				// failure.
				wifiCmdRecallHandle
						.errorRecall(147);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 625) {
				wifiCmdRecallHandle
				.errorRecall(625);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 626) {
				wifiCmdRecallHandle
						.errorRecall(626);
			} else if (tasksend.getTaskSendInfo().getTaskTypeID() == 610) {
				wifiCmdRecallHandle
						.errorRecall(610);
			} else {
				// Every other type ID, including 606 and 605, is reported as 404.
				wifiCmdRecallHandle
						.errorRecall(404);
			}
		}
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		// Exceptions are handled exactly as errors, so they reach errorRecall with the same mapped
		// IDs.
		recallHandleError(tasksend, taskreceive);
	}

	/**
	 * Progress updates are ignored; this class never calls progressRecall on the callback.
	 */
	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		
	}

}
