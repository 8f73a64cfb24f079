/*
 * Looks up a device ID and license from a serial number through P2PJniLibInstance. The constructor
 * stores the handler, serial, user and password. sendGetTempDeviceAndLicnseCommand sends the
 * lookup with this object as the callback. On success for task type 10, remoteAccess builds a
 * remote device bean and a register bean from the result and the stored credentials.
 */
package com.caltavio.librelatived.p2pmodule;

import android.os.Handler;
import android.util.Log;

import com.caltavio.handlerelatived.dbmanage.table.RegisterDeviceInfoBean;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.wd.jnibean.TempRemoteInfoFormSN;

public class RemoteAccessWithQrcode  implements IP2PCmdRecallHandle {

	private Handler mHandler;
	private String remote_sn = "";
	private String remote_user = "";
	private String remote_pwd = "";
	
	public RemoteAccessWithQrcode(Handler handler,String sn,String user,String pwd){
		mHandler = handler;
		remote_sn = sn;
		remote_user = user;
		remote_pwd = pwd;
	}
	
	public void remoteAccess(Object object){
		// Assumes the task type 10 payload is a TempRemoteInfoFormSN.
		TempRemoteInfoFormSN tmpRemote = (TempRemoteInfoFormSN)object;
		RemoteDeviceInfoBean tmpRemoteDeviceInfoBean = new RemoteDeviceInfoBean();
		tmpRemoteDeviceInfoBean.setServerDevId(tmpRemote.getServerDevId());
		tmpRemoteDeviceInfoBean.setServerLicense(tmpRemote.getServerLicense());
		// 从SAdevice 拿到了设备码 ，用户名，密码。。。
		RegisterDeviceInfoBean regDevInfo = new RegisterDeviceInfoBean();
		// 打洞需要
		regDevInfo.initRegisterDeviceInfo(2, tmpRemote.getDevId(),
				"127.0.0.1", remote_user, remote_pwd, false);
	}
	
	public void sendGetTempDeviceAndLicnseCommand(){
		P2PJniLibInstance.getInstance().getDeviceIDAndLicenseWithSN(remote_sn, this);
	}
	

	@Override
	public void recallHandleWithCmdSuccess(P2PCmdInfoBean cmdInfoBean,
			Object recObject) {
		// 根据SN获取设备ID与授权码成功
		if(cmdInfoBean.getP2PTaskTypeID() == 10){
			remoteAccess(recObject);
		}
	}

	@Override
	public void recallHandleWithCmdFauil(P2PCmdInfoBean cmdInfoBean,
			long errCode) {
		if(cmdInfoBean.getP2PTaskTypeID() == 10){
			// A failed lookup is only logged and starts no further step.
			Log.e("", "GET device license with SN failed");
		}
	}

}
