/*
 * Pairs a device record from DeviceInfoDataOpt with its remote-device record from
 * RemoteDeviceInfoDataOpt, matched on devID, to build RemoteLANDeviceInfoBean objects. The two
 * helpers are fields created with each instance and can be replaced through the setters. The read
 * methods lock on this instance, while the save locks on the shared SQLite helper, so one
 * instance's reads wait for each other but not for saves. The RemoteDeviceInfoDataOpt calls still
 * take the helper lock themselves.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.dbmanage.table.DeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteLANDeviceInfoBean;

import java.util.ArrayList;
import java.util.List;

public class RemoteLANDeviceInfoDataOpt {
	private RemoteDeviceInfoDataOpt remDevInfoDataOpt = new RemoteDeviceInfoDataOpt();
	private DeviceInfoDataOpt devInfoDataopt = new DeviceInfoDataOpt();
	
	/**
	 * Both halves are looked up separately, so either half may be whatever its lookup gives for a
	 * missing row. The pair object itself is always returned, never null.
	 */
	public RemoteLANDeviceInfoBean acceptRemoteLANDevInfofromDevId(int devId) {
		synchronized (this) {
			RemoteLANDeviceInfoBean remLanDevInfoBean = new RemoteLANDeviceInfoBean();
			remLanDevInfoBean.setDeviceInfoBean(devInfoDataopt.acceptDeviceInfoFromDevID(devId));
			remLanDevInfoBean.setRemDevInfoBean(remDevInfoDataOpt.acceptRemoteDeviceInfoFromDevID(devId));
			
			return remLanDevInfoBean;
		}
	}
	
	public RemoteLANDeviceInfoBean acceptRemoteLANDevInfoFromDevSN(String deviceSN) {
		synchronized (this) {
			RemoteLANDeviceInfoBean remLanDevInfoBean = new RemoteLANDeviceInfoBean();
			DeviceInfoBean devInfoBean = new DeviceInfoBean();
			devInfoBean = devInfoDataopt.acceptDeviceInfoFromDeviseSN(deviceSN);
			// When no device matches this serial number, the pair is returned empty rather than
			// null, and no remote lookup is made.
			if (devInfoBean != null) {
				remLanDevInfoBean.setDeviceInfoBean(devInfoBean);
				int devId = remLanDevInfoBean.getDeviceInfoBean().getDevID();
				remLanDevInfoBean.setRemDevInfoBean(remDevInfoDataOpt.acceptRemoteDeviceInfoFromDevID(devId));
			}
			return remLanDevInfoBean;
		}
	}
	
	/**
	 * Starts from remote records whose isUnBinding is 0 and fetches each one's device by devID, so
	 * the list holds one pair per such remote record.
	 */
	public List<RemoteLANDeviceInfoBean> acceptAllRecordRemoteLANDevInfo() {
		synchronized (this) {
			List<RemoteLANDeviceInfoBean> beans = new ArrayList<RemoteLANDeviceInfoBean>();
			List<RemoteDeviceInfoBean> rembeans = remDevInfoDataOpt.acceptRemoteDeviceInfoWihtUnBind(0);
			int devId;
			DeviceInfoBean devBean;
			RemoteLANDeviceInfoBean remLanDevBean;
			for (RemoteDeviceInfoBean bean : rembeans) {
				devId = bean.getDevId();
				devBean = devInfoDataopt.acceptDeviceInfoFromDevID(devId);
				remLanDevBean = new RemoteLANDeviceInfoBean(devBean, bean);
				beans.add(remLanDevBean);
			}
			return beans;
		}
	}
	
	/**
	 * Works like the overload above but fills the caller's list, emptying it first, and returns
	 * that same list. A null list throws on the size check.
	 */
	public List<RemoteLANDeviceInfoBean> acceptAllRecordRemoteLANDevInfo(List<RemoteLANDeviceInfoBean> beans) {
		synchronized (this) {
			if (beans.size() != 0) {
				beans.clear();
			}
			List<RemoteDeviceInfoBean> rembeans = remDevInfoDataOpt.acceptRemoteDeviceInfoWihtUnBind(0);
			int devId;
			DeviceInfoBean devBean;
			RemoteLANDeviceInfoBean remLanDevBean;
			for (RemoteDeviceInfoBean bean : rembeans) {
				devId = bean.getDevId();
				devBean = devInfoDataopt.acceptDeviceInfoFromDevID(devId);
				remLanDevBean = new RemoteLANDeviceInfoBean(devBean, bean);
				beans.add(remLanDevBean);
			}
			return beans;
		}
	}
	
	/**
	 * The device is saved first so that, on success, its devID can be copied into the remote bean
	 * before that bean is saved under it. If the device save fails, the remote bean is still saved
	 * with the devID it already held. The result is true only when both saves succeed.
	 */
	public boolean saveRemLanDeviceInfo(RemoteLANDeviceInfoBean bean) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isDevSuccess = devInfoDataopt.saveDeviceInfo(bean.getDeviceInfoBean());
			if (isDevSuccess) {
				bean.getRemDevInfoBean().setDevId(bean.getDeviceInfoBean().getDevID());
			}
			boolean isRemDevSuccess = remDevInfoDataOpt.saveRemoteDeviceInfo(bean.getRemDevInfoBean());
			
			return isDevSuccess && isRemDevSuccess;
		}
	}
	
	public RemoteDeviceInfoDataOpt getRemDevInfoDataOpt() {
		return remDevInfoDataOpt;
	}
	public void setRemDevInfoDataOpt(RemoteDeviceInfoDataOpt remDevInfoDataOpt) {
		this.remDevInfoDataOpt = remDevInfoDataOpt;
	}
	public DeviceInfoDataOpt getDevInfoDataopt() {
		return devInfoDataopt;
	}
	public void setDevInfoDataopt(DeviceInfoDataOpt devInfoDataopt) {
		this.devInfoDataopt = devInfoDataopt;
	}
}
