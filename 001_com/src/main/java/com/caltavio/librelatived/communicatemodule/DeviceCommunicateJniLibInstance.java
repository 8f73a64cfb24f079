package com.caltavio.librelatived.communicatemodule;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.wd.jni.DeviceCommunicateInter;
import com.wd.jnibean.registerinfo.RegisterDeviceStatus;
import com.wd.jnibean.registerinfo.RegisterInfo;
import com.wd.jnibean.taskreceive.TaskReceive;
import com.wd.jnibean.tasksend.TaskSend;
import com.wd.jnibean.tasksend.TaskSendInfo;

import java.io.IOException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton wrapper over the JNI communication layer; also owns the list of pending sent tasks.
 */
public class DeviceCommunicateJniLibInstance {
	public DeviceCommunicateJniLibInstance() {

	}

	private static DeviceCommunicateJniLibInstance deviceCommunicate = null;

	private static Lock mLock = new ReentrantLock();

	/**
	 * Double-checked creation under a lock; the field is not volatile, so the unlocked first read
	 * has no memory visibility guarantee.
	 */
	public static DeviceCommunicateJniLibInstance getInstance() {
		if (deviceCommunicate == null) {
			mLock.lock();
			if (deviceCommunicate == null) {
				deviceCommunicate = new DeviceCommunicateJniLibInstance();
			}
			mLock.unlock();
		}

		return deviceCommunicate;
	}

	/**
	 * An underlying communication layer interface entity class
	 * 底层通讯接口实体类
	 */
	private DeviceCommunicateInter devCommInter;
	/**
	 * Device registration status
	 * 设备注册状态
	 */
	private RegisterDeviceStatus regDevStatus = new RegisterDeviceStatus();
	/**
	 * Task list class
	 * 任务列表类
	 */
	private SaveTaskSendList mSaveTaskSendList = new SaveTaskSendList();

	/**
	 * Initialize the jni interface
	 * 初始化jni接口
	 */
	public void initDeviceCommunicateInter() {
		devCommInter = new DeviceCommunicateInter();
		// Logging settings must be set through setIsLog before this call, since they are read only
		// here.
		devCommInter.InitCommunicateDll(isLog,logPath);
		
		// Both callback threads start only after the native layer is initialised, because they
		// call into it at once.
		startRecallTaskReceive();
		
		startRecallDeviceOffline();
	}
	/**
	 * Release resources when the application exits
	 * 程序退出时释放资源
	 */
	public void destoryDeviceCommunicateInter() {
		// Only the native layer is released; the endless callback threads are not stopped here.
		devCommInter.ExitCommunicateDll();
	}
	/**
	 * Recall the handler to the worker thread
	 * 回调处理函数的工作线程
	 */
	public void startRecallTaskReceive() {
		Thread th = new Thread(new Runnable() {
			public void run() {
				// Runs for the life of the process with no exit condition; each native call is
				// expected to block until a command result arrives.
				while (true) {
					devCommInter.RecallCommandHandle();
				}
			};
		});
		th.start();
	}
	/**
	 * Registered device status callback to determine whether the device is online
	 * 注册设备状态回调，判断设备是否在线
	 */
	public void startRecallDeviceOffline() {
		Thread th = new Thread(new Runnable() {
			public void run() {
				// The same status object is refilled by the native call on every loop and then
				// checked, so it is not a snapshot.
				while (true) {
					devCommInter.RecallOfflineHandle(regDevStatus);
					deviceStatusChangeHandle(regDevStatus);
				}
			}
		});
		th.start();
	}

	public void deviceStatusChangeHandle(RegisterDeviceStatus deviceStatus) {
		String devID = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN();
		int nDevStatus = RegistDeviceUserInfoInStance.getInstance()
				.getDeviceStatus();
		// Only a change for the currently registered device, and only a status different from the
		// stored one, is forwarded.
		if (deviceStatus.getID().equals(devID) && nDevStatus != deviceStatus.getStatus()) {
			LogSH.writeMsg(this, LogSH.MODE_COMMUNICATION_LIB, "WiFi changed，while ongoing");
			MainFrameHandleInstance.getInstance().deviceStatusChangeHandle(deviceStatus);
		}
	}
	/**
	 * Register device to establish communication between device interface
	 * 注册设备，建立与设备间的通讯接口
	 * @param RegInfo
	 *            : Registration parameter;注册参数;
	 * @param TaskRec
	 *            : Rsponse parameter;回复参数;
	 */
	public int sendRegisterDeviceCommand(RegisterInfo RegInfo,
			TaskReceive TaskRec) {
		// Returns 0 when the native layer has not been initialised, so 0 cannot tell failure from
		// a 0 result code.
		int nRet = 0;
		if (devCommInter != null)
			nRet = devCommInter.DoRegisterDevice(RegInfo, TaskRec);
		return nRet;
	}
	/**
	 * Unregister device to disable communication between device interface
	 * 注销设备，注销设备间的通讯接口
	 * @param RegInfo
	 *            : Registration parameter;注册参数;
	 */
	public int sendUnRegisterDeviceCommand(RegisterInfo RegInfo) {
		int nRet = 0;
		if (devCommInter != null)
			nRet = devCommInter.UnRegisterDevice(RegInfo);
		return nRet;
	}
	/**
	 * Send the command to the specified device
	 * 向指定设备发送命令
	 * @paramTaskTypeID
	 *            : The command type number;发送命令类型编号;
	 * @paramTaskPara
	 *            : The parameters need to send;需要发送的参数;
	 */
	public void sendTaskSendcommand(Object obj,int mTaskTypeID, Object mTaskPara) {
		String deviceSN = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN();
		// Overloads without a timeout use 30, and those without a command id use 0; those without
		// a serial use the registered device's.
		sendTaskSendcommand(obj,mTaskTypeID, 0, mTaskPara, deviceSN, 30);
	}
	/**
	 * Send the command to the specified device
	 * 向指定设备发送命令
	 * @paramTaskTypeID
	 *            : The command type number;发送命令类型编号;
	 * @paramTaskPara
	 *            : The parameters need to send;需要发送的参数;
	 * @paramdeviceSN
	 *            : Other equipment ID;其他设备ID;
	 */
	public void sendTaskSendcommand(Object obj,int mTaskTypeID, Object mTaskPara,String deviceSN) {
		sendTaskSendcommand(obj,mTaskTypeID, 0, mTaskPara, deviceSN, 30);
	}
	/**
	 * Send the command to the specified device
	 * 向指定设备发送命令
	 * @paramTaskTypeID
	 *            : The command type number;发送命令类型编号;
	 * @paramTaskCmdID
	 *            : Register sequence number;注册序号;
	 * @paramTaskPara
	 *            : The parameters need to send;需要发送的参数;
	 */
	public void sendTaskSendcommand(Object obj,int mTaskTypeID, int mTaskCmdID,
			Object mTaskPara) {
		String deviceSN = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN();
		sendTaskSendcommand(obj,mTaskTypeID, mTaskCmdID, mTaskPara, deviceSN, 30);
	}
	/**
	 * Send the command to the specified device
	 * 向指定设备发送命令
	 * @paramTaskTypeID
	 *            : The command type number;发送命令类型编号;
	 * @paramTaskCmdID
	 *            : Register sequence number;注册序号;
	 * @paramTaskPara
	 *            : The parameters need to send;需要发送的参数;
	 * @paramdeviceSN
	 *            : Other equipment ID;其他设备ID;
	 */
	public void sendTaskSendcommand(Object obj,int mTaskTypeID,
			int mTaskCmdID, Object mTaskPara, String deviceSN) {
		sendTaskSendcommand(obj,mTaskTypeID, mTaskCmdID, mTaskPara, deviceSN, 30);
	}
	/**
	 * Send the command to the specified device
	 * 向指定设备发送命令
	 * @paramTaskTypeID
	 *            : The command type number;发送命令类型编号;
	 * @paramTaskCmdID
	 *            : Register sequence number;注册序号;
	 * @paramTaskPara
	 *            : The parameters need to send;需要发送的参数;
	 * @param mTaskOutTime
	 *            : Task timeout time;任务超时时间;
	 */
	public void sendTaskSendcommand(Object obj,int mTaskTypeID,
			int mTaskCmdID, Object mTaskPara, long mTaskOutTime) {
		String deviceSN = RegistDeviceUserInfoInStance.getInstance()
				.getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceSN();
		sendTaskSendcommand(obj,mTaskTypeID, mTaskCmdID, mTaskPara, deviceSN,
				mTaskOutTime);
	}
	/**
	 * Send the command to the specified device
	 * 向指定设备发送命令
	 * @paramTaskTypeID
	 *            : The command type number;发送命令类型编号;
	 * @paramTaskCmdID
	 *            : Register sequence number;注册序号;
	 * @paramTaskPara
	 *            : The parameters need to send;需要发送的参数;
	 * @paramdeviceSN
	 *            : Other equipment ID;其他设备ID;
	 * @param mTaskOutTime
	 *            : Task timeout time;任务超时时间;
	 */
	public void sendTaskSendcommand(Object obj,int mTaskTypeID,
			int mTaskCmdID, Object mTaskPara, String deviceSN, long mTaskOutTime) {
		TaskSendInfo tkSendInfo = new TaskSendInfo(mTaskTypeID, mTaskCmdID,
				mTaskPara, mTaskOutTime);
		TaskSend TkSend = new TaskSend();
		TkSend.setID(deviceSN);
		TkSend.setTaskSendInfo(tkSendInfo);
		// This instance is set as the recall handle, and obj is stored as the task parameter; the
		// callback later casts obj to IRecallHandle.
		TkSend.setTaskRecallHandle(this);
		TkSend.setTaskWParam(obj);
		sendCommandToDevice(TkSend);
	}
	/**
	 * Device communication interface to the device to send commands
	 * 设备间通讯接口向设备发送命令
	 * @param tkSend
	 *            : TaskSend class
	 */
	public void sendCommandToDevice(final TaskSend tkSend) {
		// Creates the native layer on first send, which also starts both callback threads.
		if (DeviceCommunicateJniLibInstance.getInstance().getDevCommInter() == null) {
			DeviceCommunicateJniLibInstance.getInstance()
					.initDeviceCommunicateInter();
		}
		// The task is recorded before sending, so a result that comes back at once can still find
		// and remove it.
		mSaveTaskSendList.addTaskSend(tkSend);
		devCommInter.SendCommandToDevice(tkSend);
	}
	/**
	 * Set the call back channel of the processing result of the communication layer
	 * 回调设置通讯层处理结果
	 * @param tasksend
	 *            :TaskSend class
	 *            任务数据结构体
	 * @param taskreceive
	 *            :TaskReceive class
	 *            数任务返回信息结构体
	 */
	public void RecallHandleTaskReceiveInfo(TaskSend tasksend,
			TaskReceive taskreceive) throws IOException {
		// The task parameter must be an IRecallHandle; any other object fails this cast, and null
		// fails on the first handler call.
		IRecallHandle recallHandle = (IRecallHandle) tasksend.getTaskWParam();
		// Recall types: 1 success, 2 progress, 3 error, 4 exception; any other value reaches no
		// handler.
		if (taskreceive.getRecallType() == 1) {
			recallHandle.recallHandleSuccess(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == 3) {
			recallHandle.recallHandleError(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == 4) {
			recallHandle.recallHandleException(tasksend, taskreceive);
		} else if (taskreceive.getRecallType() == 2) {
			recallHandle.recallHandleProcess(tasksend, taskreceive);
		}
		
		// Progress results keep the task pending; every other type, unknown ones included, removes
		// it from the list.
		if(taskreceive.getRecallType() != 2){
			if(mSaveTaskSendList != null){
				mSaveTaskSendList.DeleteTaskSendRecode(tasksend);
			}
		}
	}

	private boolean isLog = false;
	private String logPath = "";
	public void setIsLog(boolean isLog,String logPath){
		this.isLog = isLog;
		this.logPath = logPath;
	}

	public DeviceCommunicateInter getDevCommInter() {
		return devCommInter;
	}

	public void setDevCommInter(DeviceCommunicateInter devCommInter) {
		this.devCommInter = devCommInter;
	}

	public RegisterDeviceStatus getRegDevStatus() {
		return regDevStatus;
	}

	public void setRegDevStatus(RegisterDeviceStatus regDevStatus) {
		this.regDevStatus = regDevStatus;
	}
}
