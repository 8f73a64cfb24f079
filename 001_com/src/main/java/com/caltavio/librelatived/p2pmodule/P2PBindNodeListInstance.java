/*
 * Keeps the P2P server's device bindings in step with the local remote-device table through a
 * repeating background cycle. Each cycle waits ten seconds on a new thread, then reads the devices
 * from the database and the server's bind list. It queues devices to unbind before devices to
 * bind. Queued devices are handled one at a time: the head goes to the P2P library, and its
 * success or failure recall removes it and sends the next. When the queue is empty a new cycle
 * thread starts, so the cycle repeats for as long as the process runs.
 */
package com.caltavio.librelatived.p2pmodule;

import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jnibean.P2PBindNodeList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 远程设备与P2P服务器之间的绑定、解绑处理
 */
public class P2PBindNodeListInstance implements IP2PCmdRecallHandle {
	public static final int BIND_LIST_DELAY_TIME = 10 * 1000;
	private static P2PBindNodeListInstance mP2PBindList = new P2PBindNodeListInstance();
	// 待处理的远程设备列表
	private List<RemoteDeviceInfoBean> mHandleRemoteDeviceInfo = new ArrayList<RemoteDeviceInfoBean>();

	public static P2PBindNodeListInstance getInstance() {
		return mP2PBindList;
	}

	public P2PBindNodeListInstance() {
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "init P2PBindNodeListInstance !");
	}

	/**
	 * 此函数作为 初始获取设备P2P用户信息的封装 利用多线程切换到获取P2P服务器用户绑定列表请求中 启动此方法， 让程序在生命周期中自动进行与绑定的请求
	 */

	public void startNextBindingThread() {
		// Each call starts a new thread. That thread ends once the cycle has sent its first
		// request or started the next thread.
		P2PBindNodeListRunnable pDeviceRunnable = new P2PBindNodeListRunnable(this);
		Thread pCheckThread = new Thread(pDeviceRunnable);
		pCheckThread.start();
	}

	private void getDeviceList() {
		try {
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "start get device list");
			Thread.sleep(BIND_LIST_DELAY_TIME);
			beginBindRemoteDeviceInfoHandleProcess();
		} catch (InterruptedException e) {
			LogSH.writeMsg(e);
		}
	}

	/**
	 * 启动设备绑定程序
	 */
	private void beginBindRemoteDeviceInfoHandleProcess() {
		getNeedHandleRemoteDevice();
		beginNextBindingTaskHandle();
	}

	/**
	 * 获取本地数据库和服务器中的数据，整理出需要处理的远程设备信息
	 */

	private void getNeedHandleRemoteDevice() {
		// 获取数据库中所有数据
		List<RemoteDeviceInfoBean> remoteList = SqliteObjInStance.getInstance().getRemLanDevInfoDataOpt().getRemDevInfoDataOpt().acceptRemoteDeviceInfoWihtUnBind(1);
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "get logined device list from database, remoteList size  :  " + remoteList.size());
		// 获取设备绑定用户列表
		P2PBindNodeList bindNodeList = P2PServerDeviceListInstance.getInstance().getNodeList();
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "get server bind device list from server, bindNodeList size :  " + bindNodeList.getListP2pBindNode().size());
		// Cleared before rebuilding, so each cycle's queue comes only from current database and
		// server data.
		mHandleRemoteDeviceInfo.clear();
		// 获取本地需要解绑的远程设备
		AddNeedUnBandingDeviceInfo(bindNodeList, remoteList);
		// 获取本地需要绑定的远程设备
		AddNeedBandingDeviceInfo(bindNodeList, remoteList);

	}

	/**
	 * @Description 获取本地需要解绑的远程设备
	 */
	private void AddNeedUnBandingDeviceInfo(P2PBindNodeList bindNodeList, List<RemoteDeviceInfoBean> remoteList) {
		int index = 0;
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " bindNodeList size:  " + bindNodeList.getListP2pBindNode().size());
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " remoteList size:  " + remoteList.size());
		// The index advances only when nothing is removed, because removal shifts the next entry
		// into the same slot. For example, [A unbind, B] checks A at 0, removes it, then checks B
		// at 0.
		while (index < remoteList.size()) {
			RemoteDeviceInfoBean remoteDevInfo = remoteList.get(index);
			if (remoteDevInfo.getIsUnBinding() == 1) {
				if (isIDExist(remoteDevInfo.getServerDevId(), bindNodeList)) {
					mHandleRemoteDeviceInfo.add(remoteDevInfo);
					LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " have node,need unbind ,  ServerDevId : " + remoteDevInfo.getServerDevId());
				} else {
					LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " have not node,delete device from database ,  DevId : " + remoteDevInfo.getDevId());
					// A device flagged for unbinding that the server no longer lists is deleted
					// locally at once, without a server request.
					SqliteObjInStance.getInstance().deleteRemoteDeviceInfo(remoteDevInfo.getDevId());
				}
				// Removing every unbind entry here keeps the bind pass from seeing it.
				remoteList.remove(remoteDevInfo);
			} else {
				index++;
			}
		}
	}

	/**
	 * @Description 获取本地需要绑定的远程设备
	 */

	private void AddNeedBandingDeviceInfo(P2PBindNodeList bindNodeList, List<RemoteDeviceInfoBean> remoteList) {
		// 如果服务器里无此节点就先添加此节点
		for (RemoteDeviceInfoBean remoteDevInfo : remoteList) {
			// Devices flagged as failed are skipped, and devices already on the server are not
			// queued.
			if (remoteDevInfo.getIsFail() == 1) {
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " get device license failed last time,or not need bind");
				continue;
			} else if (!isIDExist(remoteDevInfo.getServerDevId(), bindNodeList)) {
				mHandleRemoteDeviceInfo.add(remoteDevInfo);
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " have node,add bind device to task list ,  ServerDevId : " + remoteDevInfo.getServerDevId());
			}
		}
	}

	/**
	 * 判断设备ID是否存在于设备绑定用户列表中
	 * id 远端设备ID <br/>
	 * list 设备绑定用户列表 <br/>
	 */
	private boolean isIDExist(String id, P2PBindNodeList list) {
		boolean bFind = false;
		for (int i = 0; i < list.getListP2pBindNode().size(); i++)
		{
			String deviceID = list.getListP2pBindNode().get(i).getDeviceID();
			// id must not be null, since equals is called on it. An empty bind list returns false.
			if (id.equals(deviceID)) {
				bFind = true;
				break;
			}
		}
		return bFind;
	}

	private void beginNextBindingTaskHandle() {
		if (mHandleRemoteDeviceInfo.size() != 0) {
			// Only the head is sent. The rest wait until its recall reaches
			// finishRemoteDevInfoBindOptHandle.
			this.handleRemoteDevInfoWithBindOpt(mHandleRemoteDeviceInfo.get(0));
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " deal  first element from deal's list");
		} else {
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " start thread, enter the next waiting");
			startNextBindingThread();
		}
	}

	private void handleRemoteDevInfoWithBindOpt(RemoteDeviceInfoBean remoteDevInfo) {
		// Flag 1 sends an unbind by server device ID. Otherwise the device is bound with its ID
		// and stored license.
		if (remoteDevInfo.getIsUnBinding() == 1) {
			P2PJniLibInstance.getInstance().unBindDeviceWithP2PServer(remoteDevInfo.getServerDevId(), this);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " unbind handler  single task ");
		} else {
			P2PJniLibInstance.getInstance().bindDeviceWithP2PServer(remoteDevInfo.getServerDevId(), remoteDevInfo.getServerLicense(), this);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " bind handler  single task ");
		}
	}

	private void finishRemoteDevInfoBindOptHandle(boolean isSuccess) {
		if (mHandleRemoteDeviceInfo.size() != 0) {
			RemoteDeviceInfoBean remoteDevInfo = mHandleRemoteDeviceInfo.get(0);
			// Only a successful unbind deletes the database row. A successful bind leaves the row,
			// and a failure just drops the entry, so the next cycle rebuilds it from the database
			// and server.
			if (isSuccess && (remoteDevInfo.getIsUnBinding() == 1)) {
				SqliteObjInStance.getInstance().deleteRemoteDeviceInfo(remoteDevInfo.getDevId());
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " unbind handler success ");
			}
			mHandleRemoteDeviceInfo.remove(remoteDevInfo);
		}
		beginNextBindingTaskHandle();
	}

	/**
	 * 在线程中延时获取绑定列表并处理
	 * 
	 */
	private class P2PBindNodeListRunnable implements Runnable {
		private WeakReference<P2PBindNodeListInstance> mWeakReference = null;

		public P2PBindNodeListRunnable(P2PBindNodeListInstance p2pJniLibInstance) {
			mWeakReference = new WeakReference<P2PBindNodeListInstance>(p2pJniLibInstance);
		}

		@Override
		public void run() {
			mWeakReference.get().getDeviceList();
		}
	}

	// bindNode和unbindNode接收

	@Override
	public void recallHandleWithCmdSuccess(P2PCmdInfoBean cmdInfoBean, Object recObject) {
		// 绑定
		if (cmdInfoBean.getP2PTaskTypeID() == 4) {
			// Task types 4 and 5 both mark the head done and advance the queue. Recalls of other
			// types leave the queue unchanged.
			finishRemoteDevInfoBindOptHandle(true);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " recall success, bind device success");
		} else if (cmdInfoBean.getP2PTaskTypeID() == 5) {
			// 解绑
			finishRemoteDevInfoBindOptHandle(true);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " recall success, unbind device success");
		}

	}

	@Override
	public void recallHandleWithCmdFauil(P2PCmdInfoBean cmdInfoBean, long errCode) {
		if (cmdInfoBean.getP2PTaskTypeID() == 4) {
			// Failures also advance the queue, so one failing device does not hold up the rest of
			// this cycle.
			finishRemoteDevInfoBindOptHandle(false);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " recall failed, bind device failed");
		} else if (cmdInfoBean.getP2PTaskTypeID() == 5) {
			finishRemoteDevInfoBindOptHandle(false);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " recall failed, unbind device failed");
		}

	}
}
