/*
 * Confirms that the device being registered is the one expected by requesting its device info and
 * comparing serial numbers, then reports a result code to the DeviceRegisterHandler.
 * beginThreadForDevCompareHandle starts a thread that sends the device-info request. Replies
 * arrive through the IRecallHandle callbacks and are routed by task type ID. A license request,
 * when sent, is chained: its success or failure stores license fields and then sends the
 * device-info request.
 */
package com.caltavio.handlerelatived.userregister;

import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.dbmanage.table.RemoteLANDeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfo;
import com.caltavio.librelatived.communicatemodule.DeviceCommunicateJniLibInstance;
import com.caltavio.librelatived.communicatemodule.IRecallHandle;
import com.caltavio.librelatived.p2pmodule.P2PJniLibInstance;
import com.wd.jnibean.receivestruct.receivesystemstruct.DevInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.LicenseInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetDevInfo;
import com.wd.jnibean.sendstruct.sendsystemstruct.GetLicenseInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;

import java.lang.ref.WeakReference;

public class DeviceCompareHandler implements IRecallHandle {

	//设备ID错误
	public static final int DEVINFO_SUPPORT_ID_ERROR = 1;
	
	//设备厂商信息错误
	public static final int DEVINFO_SUPPORT_VENDOR_ERROR = DEVINFO_SUPPORT_ID_ERROR + 1;
	
	//设备固件版本错误
	public static final int DEVINFO_SUPPORT_VERSION_ERROR = DEVINFO_SUPPORT_VENDOR_ERROR + 1;
	
	//获取设备信息失败
	public static final int DEVINFO_SUPPORT_ACCEPT_ERROR = DEVINFO_SUPPORT_VERSION_ERROR + 1;
	
	/**
	 * Zero means every check passed. The error codes run 1 to 3 in the order compareDeviceInfo
	 * checks them, and 4 (ACCEPT_ERROR) is used only when the device-info request fails.
	 */
	public static final int DEVINFO_SUPPORT_SUCCESS = 0;
	
	//传递进来的设备注册句柄
	private DeviceRegisterHandler mDevRegHandler = null;
	
	//本地设备返回的设备信息
	private DevInfo mDeviceInfo = null;
	
	public DeviceCompareHandler(DeviceRegisterHandler devRegHandle)
	{
		mDevRegHandler = devRegHandle;
	}
	
	/**开启线程去执行设备信息比较*/
	public void beginThreadForDevCompareHandle()
	{
		// This thread only sends the request; the reply comes later through the callbacks.
		CompareDeviceRunnable compareDeviceRunnable = new CompareDeviceRunnable(this);
		
		Thread thread = new Thread(compareDeviceRunnable);
		
		thread.start();
	}
	
	/*发送命令获取厂商信息*/
	private void threadCompareDeviceInfo()
	{
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "检查数据库中是否存在license----发送命令获取厂商信息");
		sendGetDevInfo(mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceIP(), 
				mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceSN());
	}
	
	/**是否发送获取设备信息命令*/
	public boolean checkISsendGetDeviceLicenseInfoCommand()
	{
		// Defaults to sending. It returns false only when the database has a remote device record
		// for this SN whose server license is non-empty.
		boolean isSend = true;
		
		if(SqliteObjInStance.getInstance().getRemLanDevInfoDataOpt() != null)
		{
			RemoteLANDeviceInfoBean remoteLANDeviceInfo = SqliteObjInStance.getInstance().getRemLanDevInfoDataOpt().
					acceptRemoteLANDevInfoFromDevSN(mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceSN());
			
			if((remoteLANDeviceInfo.getRemDevInfoBean() != null)
					&&(!remoteLANDeviceInfo.getRemDevInfoBean().getServerLicense().equals("")))
			{
				isSend = false;
			}
		}
		
		return isSend;
	}
	
	/**发送获取设备License命令*/
	public void sendGetDeviceLicenseInfo(String deviceIP, String deviceSN)
	{
		GetLicenseInfo license = new GetLicenseInfo(deviceIP, mDevRegHandler.getCurrLoginPort());
		
		//设置发送帐户
		license.setAccount(P2PJniLibInstance.getInstance().getP2PAccount());
		
		// Task type 193 is what both callbacks match on to route the license reply back to this
		// handler.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 193, 0
				, license, deviceSN);
	}
	
	/**发送获取设备信息命令*/
	public void sendGetDevInfo(String deviceIP, String deviceSN)
	{
		GetDevInfo getDevInfo = new GetDevInfo(deviceIP, mDevRegHandler.getCurrLoginPort());
		
		// Task type 144 marks the device-info reply in the callbacks.
		DeviceCommunicateJniLibInstance.getInstance().sendTaskSendcommand(this, 144
				, getDevInfo, deviceSN);
	}
	
	/**处理获取证书结束*/
	private void acceptDeviceLicenseFinishHandle(LicenseInfo licenseInfo, int isFail)
	{
		LogSH.writeMsg(this, LogSH.MODE_LOGIN, "获取acceptDeviceLicenseFinishHandle");
		RegistDeviceUserInfo regDevUserInfo = mDevRegHandler.getCurRegDevUserInfo();
		
		// Copies the local device ID and the license reply into the remote device bean and sets
		// the unbinding flag to 0. On failure the caller passes empty strings with isFail 1.
		int devID = regDevUserInfo.getDeviceInfoBean().getDevID();
        
		regDevUserInfo.getRemoteDeviceInfoBean().setDevId(devID);
        regDevUserInfo.getRemoteDeviceInfoBean().setIsUnBinding(0);
        regDevUserInfo.getRemoteDeviceInfoBean().setServerDevId(licenseInfo.getDevice());
        regDevUserInfo.getRemoteDeviceInfoBean().setServerLicense(licenseInfo.getLicense());
        regDevUserInfo.getRemoteDeviceInfoBean().setIsFail(isFail);
	}
	
	/**处理获取到设备信息成功*/
	private void acceptDeviceInfoSuccessHandle()
	{
		// mDeviceInfo must already hold the reply, because compareDeviceInfo reads its SN.
		int nCompare = compareDeviceInfo();
		
		if(mDevRegHandler != null)
		{
			mDevRegHandler.compareDeviceProductFinishHandle(nCompare, mDeviceInfo);
		}
	}
	
	/**处理去获取执行信息失败*/
	private void acceptDeviceInfoFailedHandle()
	{
		if(mDevRegHandler != null)
		{
			mDevRegHandler.compareDeviceProductFinishHandle(DEVINFO_SUPPORT_ACCEPT_ERROR, mDeviceInfo);
		}
	}
	
	/**处理设备信息比较*/
	public int compareDeviceInfo()
	{
		// The first failing check sets the code, so an SN mismatch gives 1 without checking vendor
		// or firmware. Since those two checks always return true, the result is 0 or 1.
		int nRet = DEVINFO_SUPPORT_SUCCESS;
		
		//获取当前注册的设备用户信息
		RegistDeviceUserInfo regDevUserInfo = mDevRegHandler.getCurRegDevUserInfo();
		
		//首先比较设备ID, 判断设备是否准确
		if(!isDeviceIDCompare(regDevUserInfo.getDeviceInfoBean().getDeviceSN()))
		{
			nRet = DEVINFO_SUPPORT_ID_ERROR;
		}
		else if(!isDeviceVendorCompare())
		{
			nRet = DEVINFO_SUPPORT_VENDOR_ERROR;
		}
		else if(!isDeviceFirmwareCompare())
		{
			nRet = DEVINFO_SUPPORT_VERSION_ERROR;
		}
		
		return nRet;
	}
	
	/**比较设备ID*/
	private boolean isDeviceIDCompare(String devID)
	{
		boolean isRet = false;
		
		if(this.mDeviceInfo.getSN().equals(devID))
		{
			isRet = true;
		}
		
		//返回设备ID比较结果
		return isRet;
	}
	
	/**比较设备厂商*/
	private boolean isDeviceVendorCompare()
	{
		//暂无方法进行验证
		return true;
	}
	
	/**比较固件*/
	private boolean isDeviceFirmwareCompare()
	{
		//暂无方法进行验证
		return true;
	}

	@Override
	public void recallHandleSuccess(TaskSend tasksend, TaskReceive taskreceive) {
		if(mDevRegHandler != null)
		{
			// Routes the reply by the task type ID set when the request was sent.
			if(tasksend.getTaskSendInfo()
					.getTaskTypeID() == 193)
			{
				LicenseInfo info=(LicenseInfo)taskreceive.getReceiveData();
				acceptDeviceLicenseFinishHandle(info, 0);
				LogSH.writeMsg(this, LogSH.MODE_LOGIN, "info.getDevice()------------>>>>>>>>>>>"+info.getDevice());
				LogSH.writeMsg(this, LogSH.MODE_LOGIN, "成功获取了LicenseInfo信, 发送命令获取厂商信息");
				// A successful license fetch always continues into the device-info request.
				sendGetDevInfo(mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceIP(), 
						mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceSN());
			}
			else if(tasksend.getTaskSendInfo()
					.getTaskTypeID() == 144)
			{
				// Stored before the success handler runs, because the comparison reads it from
				// this field.
				mDeviceInfo = (DevInfo)taskreceive.getReceiveData();
				
				//接受设备信息成功处理
				LogSH.writeMsg(this, LogSH.MODE_LOGIN, "产品信息获取成功处理");
				acceptDeviceInfoSuccessHandle();
			}
		}
	}

	@Override
	public void recallHandleError(TaskSend tasksend, TaskReceive taskreceive) {
		if(tasksend != null)
		{
			if(tasksend.getTaskSendInfo() != null)
			{
				if(tasksend.getTaskSendInfo()
					.getTaskTypeID() == 193)
				{
					LogSH.writeMsg(this, LogSH.MODE_LOGIN, "获取信息失败了");
					// An empty license is stored with isFail 1, and registration still moves on to
					// the device-info request, as it does on success.
					LicenseInfo info=new LicenseInfo();
					info.setValue("", "");
					acceptDeviceLicenseFinishHandle(info, 1);
					sendGetDevInfo(mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceIP(), 
							mDevRegHandler.getCurRegDevUserInfo().getDeviceInfoBean().getDeviceSN());
				}
				else if(tasksend.getTaskSendInfo()
						.getTaskTypeID() == 144)
				{
					//获取任务不成功处理
					LogSH.writeMsg(this, LogSH.MODE_LOGIN, "产品信息获取出错处理");
					// Reports ACCEPT_ERROR along with whatever mDeviceInfo currently holds, which
					// is null unless an earlier reply set it.
					acceptDeviceInfoFailedHandle();
				}
			}
		}
		
	}

	@Override
	public void recallHandleException(TaskSend tasksend, TaskReceive taskreceive) {
		// Exceptions are handled exactly like errors.
		recallHandleError(tasksend, taskreceive);
	}

	@Override
	public void recallHandleProcess(TaskSend tasksend, TaskReceive taskreceive) {
		
	}
	
	public class CompareDeviceRunnable implements Runnable
	{
		protected WeakReference<DeviceCompareHandler> mDeReference = null;
		
		public CompareDeviceRunnable(DeviceCompareHandler dHandler)
		{
			mDeReference = new WeakReference<DeviceCompareHandler>(dHandler);
		}
		
		@Override
		public void run() {
			mDeReference.get().threadCompareDeviceInfo();
		}
	}
}
