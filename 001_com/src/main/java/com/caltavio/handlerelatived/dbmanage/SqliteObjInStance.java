/*
 * A single, eagerly created instance that bundles the data-access helpers for users, remote LAN
 * devices, device-user registrations, DLNA files and copy tasks, and combines them into
 * multi-table operations. The three lookups chain one helper's result into the next, using the
 * device ID and user ID found along the way, and pack the device, user and registration beans into
 * a RegistDeviceUserInfo. Saving writes the device, then the user, then the registration, copying
 * IDs forward between steps. Deleting a device removes its users' copy-task data, users and
 * registrations before the device rows. The device-info and remote-device helpers are not fields
 * here; their getters and setters reach into the remote LAN helper.
 */
package com.caltavio.handlerelatived.dbmanage;

import android.util.Log;

import com.caltavio.handlerelatived.dbmanage.dbhdobject.DeviceInfoDataOpt;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.DeviceUserInfoDataOpt;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.DlnaFileInfoDataOpt;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.RemoteDeviceInfoDataOpt;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.RemoteLANDeviceInfoDataOpt;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.UserInfoDataOpt;
import com.caltavio.handlerelatived.dbmanage.table.DeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.DeviceUserInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteLANDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.UserInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfo;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.caltavio.transfer.judgeenum.CopyTaskInfoDataOpt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SqliteObjInStance 
{
	private static final String TAG = "SqliteObjOpt";
	/**
	 * Built when the class loads; getInstance() hands back this one object, so every caller shares
	 * the helper fields below.
	 */
	private static SqliteObjInStance sqliteObj = new SqliteObjInStance();
	
	/**
	 * Helpers shared by every caller. Any of them can be swapped through the setters below, which
	 * affects all later calls.
	 */
	private UserInfoDataOpt                  userInfoDataOpt          = new UserInfoDataOpt();
	private RemoteLANDeviceInfoDataOpt       remLanDevInfoDataOpt     = new RemoteLANDeviceInfoDataOpt();
	private DeviceUserInfoDataOpt            deviceUserInfoDataOpt    = new DeviceUserInfoDataOpt();
	private DlnaFileInfoDataOpt              dlnaFileInfoDataOpt      = new DlnaFileInfoDataOpt();
	private CopyTaskInfoDataOpt              copyTaskInfoDataOpt      = new CopyTaskInfoDataOpt();
	
	public static SqliteObjInStance getInstance()
	{
		return sqliteObj;
	}
	/****************************************************************************************/
	/*********************** public Method RegistDeviceUserInfo *****************************/
	/****************************************************************************************/
	
	/*
	 * 功能: 获取最近注册设备的用户信息对
	 */
	public RegistDeviceUserInfo acceptLastDeviceRegisterUserInfo()
	{
		
		// Follows the last registration record to its device by devID, then to its user by userID.
		// Returns null unless all three are found, otherwise a fully filled RegistDeviceUserInfo.
		RegistDeviceUserInfo regDevUserInfo = null;
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Accept Last Deivce Register User Info!");
		
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Last Register Deivce And User Info!");
		DeviceUserInfoBean devUserInfoBean = this.deviceUserInfoDataOpt.acceptRegisterUserInfoForLastRegister();
		// A missing registration ends the chain here and the result stays null.
		if(devUserInfoBean == null)
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Last Register Deivce And User Info Error!");
		}
		else
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Deivce Info For devID =" + devUserInfoBean.getDevID());
			RemoteLANDeviceInfoBean remLanDevInfoBean = 
					this.remLanDevInfoDataOpt.acceptRemoteLANDevInfofromDevId(devUserInfoBean.getDevID());
			if(remLanDevInfoBean == null)
			{
				// This failure is written to the Android log under TAG rather than through LogSH
				// like the other steps.
				Log.v(TAG, "Accept Deivce Info For devID =" + devUserInfoBean.getDevID() + " Error!");
			}
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept User Info For userID =" + devUserInfoBean.getUserID());
				UserInfoBean userInfoBean = this.userInfoDataOpt.acceptUserInfoFromUserID(devUserInfoBean.getUserID());
				if(userInfoBean == null)
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept User Info For userID =" + devUserInfoBean.getUserID() + " Error!");
				}
				else
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "New Device Register User Info Object And Set Value!");
					regDevUserInfo = new RegistDeviceUserInfo();
					regDevUserInfo.setDevUserInfoBean(devUserInfoBean);
					regDevUserInfo.setRemLANDevInfoBean(remLanDevInfoBean);
					regDevUserInfo.setUserInfoBean(userInfoBean);
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Accept Last Deivce Register User Info!");
				}
			}
		}
		
		// Null on any missing link; the log lines show which lookup failed.
		return regDevUserInfo;
	}
	
	/*
	 * 功能: 获取最后向某设备(设备SN)注册的用户信息记录
	 */
	public RegistDeviceUserInfo acceptLastDeviceRegisterUserInfoForDevice(final String deviceSN)
	{
		// Same chain as above but starting from the device SN: the device, then the latest
		// registration for its devID, then the user. Returns null if any step fails.
		RegistDeviceUserInfo regDevUserInfo = null;
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Accept Last Device Register User Info For DeviceSN = " + deviceSN);
		
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device Info For DeviceSN = " + deviceSN);
		RemoteLANDeviceInfoBean remLanDevInfoBean =
				this.remLanDevInfoDataOpt.acceptRemoteLANDevInfoFromDevSN(deviceSN);
		if(remLanDevInfoBean == null)
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device Info For DeviceSN = " + deviceSN + " Error!");
		}
		else
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device User Info For devID = " +
					remLanDevInfoBean.getDeviceInfoBean().getDevID());
			DeviceUserInfoBean devUserInfoBean =
					this.deviceUserInfoDataOpt.acceptRegisterUserInfoForLastRegisterWithDevID(
							remLanDevInfoBean.getDeviceInfoBean().getDevID());
			if(devUserInfoBean == null)
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device User Info For devID = " +
						remLanDevInfoBean.getDeviceInfoBean().getDevID() + " Error!");
			}
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept User Info For userID = " + devUserInfoBean.getUserID());
				UserInfoBean userInfoBean = this.userInfoDataOpt.acceptUserInfoFromUserID(devUserInfoBean.getUserID());
				if(userInfoBean == null)
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept User Info For userID = " + devUserInfoBean.getUserID() + " Error!");
				}
				else
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "New Device Register User Info Object And Set Value!");
					regDevUserInfo = new RegistDeviceUserInfo();
					regDevUserInfo.setDevUserInfoBean(devUserInfoBean);
					regDevUserInfo.setRemLANDevInfoBean(remLanDevInfoBean);
					regDevUserInfo.setUserInfoBean(userInfoBean);
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Accept Last Device Register User Info For DeviceSN = " + deviceSN);
				}
			}
		}	
		return regDevUserInfo;
	}
	
	/*
	 * 功能: 获取某设备(设备SN)与用户名对应的注册用户信息对
	 */
	public RegistDeviceUserInfo acceptDeviceRegisterUserInfoForDeviceAndUserName(final String deviceSN, final String userName)
	{
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Accept Device Register User Info For DeviceSN = " + deviceSN + " And UserName = " + userName);
		// Unlike the two lookups above, the result is created first and returned non-null,
		// possibly only partly filled. For example, if the device is found but the user name is
		// not, only the device bean is set, so callers must check each bean for null.
		RegistDeviceUserInfo regDevUserInfo = new RegistDeviceUserInfo();
		
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device Info For DeviceSN = " + deviceSN);
		RemoteLANDeviceInfoBean remLanDevInfoBean = 
				this.remLanDevInfoDataOpt.acceptRemoteLANDevInfoFromDevSN(deviceSN);
		if(remLanDevInfoBean == null)
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device Info For DeviceSN = " + deviceSN + " Error!");
		}
		else
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Set Device Register User Info Object deviceInfo Value!");
			regDevUserInfo.setRemLANDevInfoBean(remLanDevInfoBean);
			
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept User Info For devID = " +
					 remLanDevInfoBean.getDeviceInfoBean().getDevID() + " And userName = " + userName);
			// The user is matched on both devID and name, and that user's UID then selects the
			// registration for this device and user.
			UserInfoBean userInfoBean = 
					this.userInfoDataOpt.acceptUserInfoFromDevIDAndUserName(
							remLanDevInfoBean.getDeviceInfoBean().getDevID(), userName);
			if(userInfoBean == null)
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept User Info For devID = " +
				remLanDevInfoBean.getDeviceInfoBean().getDevID() + " And userName = " + userName + " Error!");
			}
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Set Device Register User Info Object userInfo Value!");
				regDevUserInfo.setUserInfoBean(userInfoBean);
				
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device User Info For devID = " +
				remLanDevInfoBean.getDeviceInfoBean().getDevID() + " And userID = " + userInfoBean.getUID());
				DeviceUserInfoBean devUserInfoBean = 
						this.deviceUserInfoDataOpt.acceptRegisterUserInfoForDevIDAndUserID(
								remLanDevInfoBean.getDeviceInfoBean().getDevID(), userInfoBean.getUID());
				if(devUserInfoBean == null)
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device User Info For devID = " +
					remLanDevInfoBean.getDeviceInfoBean().getDevID() + " And userID = " + userInfoBean.getUID() + " Error!");
				}
				else
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Set Device Register User Info Object devUserInfo Value!");
					regDevUserInfo.setDevUserInfoBean(devUserInfoBean);
					LogSH.writeMsg(this, LogSH.MODE_SQLITE,"Finish Accept Device Register User Info For DeviceSN = " + deviceSN +
							" And UserName = " + userName);
				}
			}
		}
		// An unknown SN still returns an object, but with no beans set.
		return regDevUserInfo;
	}
	
	/*
	 * 功能: 保存对象
	 */
	public boolean saveRegisterDeviceUserInfo(
			RegistDeviceUserInfo regDevUserInfo)
	{
		// The steps run in a fixed order and stop at the first helper that returns false; that
		// false is what gets returned. Writes already made are not undone here.
		boolean tmpSaveResult = false;
		// This log line reads the registration, device and user beans, so all three must be
		// non-null or the call throws before anything is saved.
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Save Register Device User Info For DeviceRegisterUserInfo Object, regID = " + regDevUserInfo.getDevUserInfoBean().getRegID() +
				", devID = " + regDevUserInfo.getDeviceInfoBean().getDevID() + ", userID = " + regDevUserInfo.getUserInfoBean().getUID());
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "save Device Info For devRegUserInfo.remDeviceInfo, devID = " + regDevUserInfo.getDeviceInfoBean().getDevID());
		tmpSaveResult = this.remLanDevInfoDataOpt.saveRemLanDeviceInfo(regDevUserInfo.getRemLANDevInfoBean());
		if(tmpSaveResult == false)
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "save Remote Device Info For devRegUserInfo.remDeviceInfo Error, devID = " + regDevUserInfo.getDeviceInfoBean().getDevID());
		}
		else
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "alter UserInfo Object devID Value, userInfo.devID = " + regDevUserInfo.getUserInfoBean().getDevID() +
					", deviceInfo.devID = " + regDevUserInfo.getDeviceInfoBean().getDevID());
			// Set after the device save and before the user save, so the user row stores the devID
			// that the device bean holds at that point.
			regDevUserInfo.getUserInfoBean().setDevID(regDevUserInfo.getDeviceInfoBean().getDevID());
			
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "save User Info For devRegUserInfo.userInfo, userID = " + regDevUserInfo.getUserInfoBean().getUID());
			tmpSaveResult = this.userInfoDataOpt.saveUserInfo(regDevUserInfo.getUserInfoBean());
			if(tmpSaveResult == false)
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "save User Info For devRegUserInfo.userInfo Error, userID = " + regDevUserInfo.getUserInfoBean().getUID());
			}			
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "alter DeviceUserInfo Object devID And userID Value!");
				// Likewise, the registration takes the device devID and the user UID as they stand
				// after both earlier saves.
				regDevUserInfo.getDevUserInfoBean().setDevID(regDevUserInfo.getDeviceInfoBean().getDevID());
				regDevUserInfo.getDevUserInfoBean().setUserID(regDevUserInfo.getUserInfoBean().getUID());
				
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "save Device User Info For devRegUserInfo.devUserInfo, regID = " + regDevUserInfo.getDevUserInfoBean().getRegID());
				// When the first two saves succeed, the method returns this last save's result.
				tmpSaveResult = this.deviceUserInfoDataOpt.saveDeviceUserInfo(regDevUserInfo.getDevUserInfoBean());
				if(tmpSaveResult == false)
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "save User Info For devRegUserInfo.devUserInfo Error, regID = " + regDevUserInfo.getDevUserInfoBean().getRegID());
				}
				else
				{
					LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Save Register Device User Info For DeviceRegisterUserInfo Object, regID = " + regDevUserInfo.getDevUserInfoBean().getRegID() +
							", devID = " + regDevUserInfo.getDevUserInfoBean().getDevID() + ", userID = " + regDevUserInfo.getDevUserInfoBean().getUserID());
				}
			}
		}
		return tmpSaveResult;
	}
	
	/*
	 * 功能：获取设备的所有用户账户信息
	 * 
	 */
	public List<UserInfoBean> acceptDeviceAllUserInfo(String deviceSN)
	{
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Accept Device All User Info For DeviceSN = " + deviceSN);
		// Starts empty, so an unknown device SN yields an empty list. Otherwise it is replaced by
		// the helper's result, which may be null.
		List<UserInfoBean> listUserInfo = new ArrayList<UserInfoBean>();
		
		LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device Info For DeviceSN = " + deviceSN);
		// The device lookup goes through the device-info helper held inside the remote LAN helper.
		DeviceInfoBean devInfoBean = this.remLanDevInfoDataOpt.getDevInfoDataopt().
				acceptDeviceInfoFromDeviseSN(deviceSN);
		if(devInfoBean == null)
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept Device Info For DeviceSN = " + deviceSN + " Error!");
		}
		else
		{
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept All User Info For devID = " + devInfoBean.getDevID());
			listUserInfo = this.userInfoDataOpt.acceptAllUserInfoFromDevID(devInfoBean.getDevID());
			if(listUserInfo == null)
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Accept All User Info For devID = " + devInfoBean.getDevID() + " Error!");
			}
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Accept Device All User Info For DeviceSN = " + deviceSN);
			}
		}
		
		return listUserInfo;
	}
	
	/*
	 * 功能：删除设备记录及其所有用户、拷贝任务记录
	 */
	public boolean deleteRemoteDeviceInfo(int devId){
	
		// Deletes by hand in a cascade. For each user of devId it deletes file info for each of
		// that user's copy tasks, then the user row and its registration rows, and finally the
		// device and remote device records. It returns true whenever it completes, since no helper
		// result is checked.
		UserInfoBean userBean;
		int userId;
		int taskId;
		// An empty user list skips straight to the two device deletes.
		List<UserInfoBean> userInfoBeans = userInfoDataOpt.acceptAllUserInfoFromDevID(devId);
		Iterator<UserInfoBean> iterator = userInfoBeans.iterator();
		while(iterator.hasNext()){
		    userBean = iterator.next();
		    userId=userBean.getUID();
		    // Tasks are listed per user with 0 as the second argument, and each task's ID is then
		    // used to delete its file info.
		    List<CopyTaskInfoBean> copyTaskInfoBeans = copyTaskInfoDataOpt.acceptCopyTaskArrayWithTaskInfo(userId, 0);
			Iterator<CopyTaskInfoBean> taskIterator = copyTaskInfoBeans.iterator();
			while(taskIterator.hasNext()){
				CopyTaskInfoBean taskBean = taskIterator.next();
				taskId=taskBean.getTaskID();
				copyTaskInfoDataOpt.deleteCopyFileInfoWithTaskID(taskId); 
			}
			// The user row and its registrations are removed only after all of that user's tasks
			// have been processed.
			userInfoDataOpt.deleteUserInfoRecordFromUserId(userId);
			deviceUserInfoDataOpt.deleteDevUserInfoFromUserId(userId);
		}
		// The device rows go last, after the loop has handled every user listed for this devId.
		remLanDevInfoDataOpt.getDevInfoDataopt().deleteDeviceInfoRecordFromdevId(devId);
		remLanDevInfoDataOpt.getRemDevInfoDataOpt().deleteRemoteDeviceInfoRecord(devId);

		return true;
	}
	
	/****************************************************************************************/
	/*********************** get\set Method                                      ************/
	/****************************************************************************************/

	public UserInfoDataOpt getUserInfoDataOpt() {
		return userInfoDataOpt;
	}

	public void setUserInfoDataOpt(UserInfoDataOpt userInfoDataOpt) {
		this.userInfoDataOpt = userInfoDataOpt;
	}

	/**
	 * This helper lives inside the remote LAN helper rather than here, so replacing that helper
	 * through setRemLanDevInfoDataOpt also changes what this returns.
	 */
	public DeviceInfoDataOpt getDeviceInfoDataOpt() {
		return remLanDevInfoDataOpt.getDevInfoDataopt();
	}

	/**
	 * Writes into the current remote LAN helper; a later setRemLanDevInfoDataOpt call discards
	 * this change.
	 */
	public void setDeviceInfoDataOpt(DeviceInfoDataOpt deviceInfoDataOpt) {
		this.remLanDevInfoDataOpt.setDevInfoDataopt(deviceInfoDataOpt);
	}



	public DeviceUserInfoDataOpt getDeviceUserInfoDataOpt() {
		return deviceUserInfoDataOpt;
	}

	public void setDeviceUserInfoDataOpt(DeviceUserInfoDataOpt deviceUserInfoDataOpt) {
		this.deviceUserInfoDataOpt = deviceUserInfoDataOpt;
	}

	public DlnaFileInfoDataOpt getDlnaFileInfoDataOpt() {
		return dlnaFileInfoDataOpt;
	}

	public void setDlnaFileInfoDataOpt(DlnaFileInfoDataOpt dlnaFileInfoDataOpt) {
		this.dlnaFileInfoDataOpt = dlnaFileInfoDataOpt;
	}

	public CopyTaskInfoDataOpt getCopyTaskInfoDataOpt() {
		return copyTaskInfoDataOpt;
	}

	public void setCopyTaskInfoDataOpt(CopyTaskInfoDataOpt copyTaskInfoDataOpt) {
		this.copyTaskInfoDataOpt = copyTaskInfoDataOpt;
	}

	/**
	 * Also delegated to the remote LAN helper, with the same coupling as the device-info
	 * accessors.
	 */
	public RemoteDeviceInfoDataOpt getRemDevInfoDeatOpt() {
		return remLanDevInfoDataOpt.getRemDevInfoDataOpt();
	}

	public void setRemDevInfoDeatOpt(RemoteDeviceInfoDataOpt remDevInfoDeatOpt) {
		this.remLanDevInfoDataOpt.setRemDevInfoDataOpt(remDevInfoDeatOpt);
	}

	public RemoteLANDeviceInfoDataOpt getRemLanDevInfoDataOpt() {
		return remLanDevInfoDataOpt;
	}

	/**
	 * Replacing this helper also replaces the device-info and remote-device helpers seen through
	 * the accessors above.
	 */
	public void setRemLanDevInfoDataOpt(
			RemoteLANDeviceInfoDataOpt remLanDevInfoDataOpt) {
		this.remLanDevInfoDataOpt = remLanDevInfoDataOpt;
	}

}
