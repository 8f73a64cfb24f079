/*
 * Holds the device, user and ACL data for the single device currently being registered. Device
 * info and remote device info are not stored as separate fields; they are read and written through
 * the RemoteLANDeviceInfoBean. Replacing that bean with setRemLANDevInfoBean therefore also
 * changes what getDeviceInfoBean and getRemoteDeviceInfoBean return.
 */
package com.caltavio.handlerelatived.userrecord;

import com.caltavio.handlerelatived.dbmanage.table.DeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.DeviceUserInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteLANDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.UserInfoBean;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;

/**
 * 用于保存正在注册的设备用户信息, 一次对一个设备进行注册
 * **/
public class RegistDeviceUserInfo
{	
	private AclDirList mAclDirList;
	
	/**
	 * Returns the first ACL path in which "UsbDisk1" first occurs after index 0. It returns null
	 * when no ACL list is set, the list is empty or no path matches. For example, a path that
	 * begins with "UsbDisk1" gives indexOf 0 and is skipped.
	 */
	public String getDlnaRootPath() {
		String path = null;

		if (mAclDirList != null) {
			for (int i = 0; i < mAclDirList.getListAclInfo().size(); i++) {
				AclPathInfo apinfo = mAclDirList.getListAclInfo().get(i);
				path = apinfo.getPath();
				if(path.indexOf("UsbDisk1") > 0)
					return path;
				// Reset on every miss so that a non-matching last path is never returned.
				path=null;
			}
		}
		return path;
	}

	/**设备用户信息*/
	private DeviceUserInfoBean devUserInfoBean = new DeviceUserInfoBean();
	
	/**用户信息*/
	private UserInfoBean userInfoBean = new UserInfoBean();
	
	/**远程局域网设备信息, 分别设备信息与远程设备信息*/
	private RemoteLANDeviceInfoBean remLANDevInfoBean = new RemoteLANDeviceInfoBean();
	
	public DeviceUserInfoBean getDevUserInfoBean()
	{
		return devUserInfoBean;
	}
	
	public void setDevUserInfoBean(DeviceUserInfoBean devUserInfoBean)
	{
		this.devUserInfoBean = devUserInfoBean;
	}

	public UserInfoBean getUserInfoBean() {
		return userInfoBean;
	}

	public void setUserInfoBean(UserInfoBean userInfoBean) {
		this.userInfoBean = userInfoBean;
	}

	public RemoteLANDeviceInfoBean getRemLANDevInfoBean() {
		return remLANDevInfoBean;
	}

	public void setRemLANDevInfoBean(RemoteLANDeviceInfoBean remLANDevInfoBean) {
		this.remLANDevInfoBean = remLANDevInfoBean;
	}

	public DeviceInfoBean getDeviceInfoBean()
	{
		return remLANDevInfoBean.getDeviceInfoBean();
	}
	
	public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean)
	{
		remLANDevInfoBean.setDeviceInfoBean(deviceInfoBean);
	}
	
	public RemoteDeviceInfoBean getRemoteDeviceInfoBean()
	{
		return remLANDevInfoBean.getRemDevInfoBean();
	}
	
	public void setRemoteDeviceInfoBean(RemoteDeviceInfoBean remDeviceInfoBean)
	{
		remLANDevInfoBean.setRemDevInfoBean(remDeviceInfoBean);
	}

	
	public AclDirList getmAclDirList() {
		return mAclDirList;
	}

	public void setmAclDirList(AclDirList mAclDirList) {
		this.mAclDirList = mAclDirList;
	}
}
