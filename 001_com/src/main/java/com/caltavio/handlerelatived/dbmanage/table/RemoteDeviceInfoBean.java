package com.caltavio.handlerelatived.dbmanage.table;

/**
 * 远程设备数据对象
 */
public class RemoteDeviceInfoBean {
	/**
	 * Values stored in isUnBinding; new beans start as not needing unbinding.
	 */
	public static final int IS_NEED_UN_BINDING = 1;
	public static final int IS_NOT_NEED_UN_BINDING = 0;

	/**
	 * Values stored in isFail; new beans start as not failed.
	 */
	public static final int IS_NOT_REMOTE_DEVICE_FAIL = 0;
	public static final int IS_REMOTE_DEVICE_FAIL = 1;

	public RemoteDeviceInfoBean () {

	}

	/** 远程设备ID */
	private int remoteDevId = 0;
	/** 设备ID */
	private int devId = 0;
	/** 服务器设备编号 */
	private String serverDevId = "";
	/** 服务器许可证 */
	private String serverLicense = "";
	private int isUnBinding = IS_NOT_NEED_UN_BINDING;
	private int isFail = IS_NOT_REMOTE_DEVICE_FAIL;

	/**
	 * @return the serverDevId
	 */
	public String getServerDevId () {
		return serverDevId;
	}

	/**
	 * @param serverDevId the serverDevId to set
	 */
	public void setServerDevId (String serverDevId) {
		this.serverDevId = serverDevId;
	}

	/**
	 * @return the serverLicense
	 */
	public String getServerLicense () {
		return serverLicense;
	}

	/**
	 * @param serverLicense the serverLicense to set
	 */
	public void setServerLicense (String serverLicense) {
		this.serverLicense = serverLicense;
	}

	/**
	 * @return the isUnBinding
	 */
	public int getIsUnBinding () {
		return isUnBinding;
	}

	/**
	 * @param isUnBinding the isUnBinding to set
	 */
	public void setIsUnBinding (int isUnBinding) {
		this.isUnBinding = isUnBinding;
	}

	/**
	 * @return the remoteDevId
	 */
	public int getRemoteDevId () {
		return remoteDevId;
	}

	/**
	 * @param remoteDevId the remoteDevId to set
	 */
	public void setRemoteDevId (int remoteDevId) {
		this.remoteDevId = remoteDevId;
	}

	/**
	 * @return the devId
	 */
	public int getDevId () {
		return devId;
	}

	/**
	 * @param devId the devId to set
	 */
	public void setDevId (int devId) {
		this.devId = devId;
	}

	/**
	 * @return the isFail
	 */
	public int getIsFail () {
		return isFail;
	}

	/**
	 * @param isFail the isFail to set
	 */
	public void setIsFail (int isFail) {
		this.isFail = isFail;
	}

	@Override
	public String toString () {
		// Includes serverLicense, so logging this string writes the license value out.
		return "RemoteDeviceInfoBean [remoteDevId=" + remoteDevId + ", devId=" + devId + ", serverDevId=" + serverDevId + ", serverLicense=" + serverLicense + ", isUnBinding=" + isUnBinding + ", isFail=" + isFail + "]";
	}
}
