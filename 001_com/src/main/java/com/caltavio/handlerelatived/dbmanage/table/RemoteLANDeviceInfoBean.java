/*
 * Pairs a DeviceInfoBean with a RemoteDeviceInfoBean and tags the pair with one of three online
 * states. The class does not check that the two beans' device IDs agree, so the caller must keep
 * them consistent.
 */
package com.caltavio.handlerelatived.dbmanage.table;

/**
 * 远程局域网设备类型
 */
public class RemoteLANDeviceInfoBean {

	/**
	 * Values for isOnLine. The field initializer makes TYPE_OFFLINE the default under both
	 * constructors.
	 */
	public static final int TYPE_OFFLINE = 0;
	public static final int TYPE_LOCAL = 1;
	public static final int TYPE_ONLINE = 2;

	/** 设备类 */
	private DeviceInfoBean deviceInfoBean;
	/** 远程设备类 */
	private RemoteDeviceInfoBean remDevInfoBean;

	private int isOnLine = TYPE_OFFLINE;

	/**
	 * Creates empty beans so that both getters return objects instead of null.
	 */
	public RemoteLANDeviceInfoBean () {

		deviceInfoBean = new DeviceInfoBean ();
		remDevInfoBean = new RemoteDeviceInfoBean ();
	}

	/**
	 * Stores both references as given, with no copy and no null check. Later changes made through
	 * either bean show up here.
	 */
	public RemoteLANDeviceInfoBean (DeviceInfoBean devInfoBean, RemoteDeviceInfoBean remDevInfoBean) {
		setDeviceInfoBean (devInfoBean);
		setRemDevInfoBean (remDevInfoBean);
	}

	/**
	 * @return the deviceInfoBean
	 */
	public DeviceInfoBean getDeviceInfoBean () {
		return deviceInfoBean;
	}

	/**
	 * @param deviceInfoBean the deviceInfoBean to set
	 */
	public void setDeviceInfoBean (DeviceInfoBean deviceInfoBean) {
		this.deviceInfoBean = deviceInfoBean;
	}

	/**
	 * @return the remDevInfoBean
	 */
	public RemoteDeviceInfoBean getRemDevInfoBean () {
		return remDevInfoBean;
	}

	/**
	 * @param remDevInfoBean the remDevInfoBean to set
	 */
	public void setRemDevInfoBean (RemoteDeviceInfoBean remDevInfoBean) {
		this.remDevInfoBean = remDevInfoBean;
	}

	public int getIsOnLine () {
		return isOnLine;
	}

	public void setIsOnLine (int isOnLine) {
		this.isOnLine = isOnLine;
	}

	@Override
	public String toString () {
		// Embeds each bean's own toString output, or the text "null" if a bean was set to null.
		return "RemoteLANDeviceInfoBean [deviceInfoBean=" + deviceInfoBean + ", remDevInfoBean=" + remDevInfoBean + ", isOnLine=" + isOnLine + "]";
	}

}
