/*
 * Runs calls into the native P2P library one at a time on one background worker. Public methods
 * wrap each request in a P2PCmdInfoBean and append it to a shared list, and the worker started by
 * the constructor runs the commands in order, calling the matching native method and then the
 * bean's handler. The list, the enqueuing methods and the worker all use the instance lock, and
 * the worker holds it while it drains the list, so enqueuers wait until a drain ends. The instance
 * is also its own handler for library init: an init result marks the library initialized, and a
 * successful init queues the port query. A successful port query stores the port and starts the
 * server device list and binding work.
 */
package com.caltavio.librelatived.p2pmodule;

import android.os.Build;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jni.P2PJNIInterface;
import com.wd.jnibean.P2PBindNodeList;
import com.wd.jnibean.P2POpenWayStatus;
import com.wd.jnibean.TempRemoteInfoFormSN;

import java.util.ArrayList;
import java.util.List;

/**
 * P2P Jar 资源库控制单例
 */
public class P2PJniLibInstance implements IP2PCmdRecallHandle {

	/**
	 * P2P 依赖JNI固件任务ID
	 */
	public static final int	P2P_CMD_TYPE_ID_INIT_LIB							= 1;
	/**
	 * Each type ID selects one branch in the worker loop, so the values must stay distinct.
	 */
	public static final int	P2P_CMD_TYPE_ID_DESTORY_LIB							= 2;
	public static final int	P2P_CMD_TYPE_ID_ACCEPT_DEVLIST						= 3;
	public static final int	P2P_CMD_TYPE_ID_BIND_DEVICE							= 4;

	public static final int	P2P_CMD_TYPE_ID_UNBIND_DEVICE						= 5;
	public static final int	P2P_CMD_TYPE_ID_OPEN_DEVWAY							= 6;
	public static final int	P2P_CMD_TYPE_ID_CLOSE_DEVWAY						= 7;
	public static final int	P2P_CMD_TYPE_ID_GET_DEVWAY_STATUS					= 8;

	public static final int	P2P_CMD_TYPE_ID_DEVICE_RESET						= 9;
	public static final int	P2P_CMD_TYPE_ID_GET_DEVICE_LICENSE_WITH_SN			= 10;
	public static final int	P2P_CMD_TYPE_ID_GET_PORT							= 11;
	public static final int	P2P_CMD_TYPE_TO_GET_DEV_VERSION						= 12;
	public static final int	P2P_CMD_TYPE_ID_GET_ANDROID_VERSION					= 13;

	/**
	 * 远程连接的端口号
	 */
	public static final int	DEVICE_REMOTE_DAFAULT_PORT							= 8099;

	/**
	 * Pending commands, oldest first; it is read and changed only while holding this instance's
	 * lock.
	 */
	private List<P2PCmdInfoBean> mP2PCmdList;

	/**
	 * Static, so every instance shares it; it is set once an init result comes back, whether the
	 * init succeeded or failed.
	 */
	private static boolean isInit = false;

	/**
	 * JNI固件的类对象
	 */
	private P2PJNIInterface	mP2PJni;

	/**
	 * 远程连接本地绑定IP地址
	 */
	public static final String	P2P_REOMTE_LOGIN_IP										= "127.0.0.1";

	/**
	 * 账号密码
	 */
	private static final String	POWER7_ACCOUNT_HEAD									= "POWER7_";
	private static final String	POWER7_PASSWD										= "11111111";

	/**
	 * Port for remote access; it keeps the default until a port query succeeds and keeps its last
	 * value when one fails.
	 */
	private int						mP2PPort											= DEVICE_REMOTE_DAFAULT_PORT;

	/**
	 * Created when the class loads, which also starts the worker thread.
	 */
	private static P2PJniLibInstance	mP2PJniLib										= new P2PJniLibInstance();

	/**
	 * Each construction starts its own worker thread over its own command list.
	 */
	public P2PJniLibInstance() {
		mP2PJni = new P2PJNIInterface();
		mP2PCmdList = new ArrayList<>();

		startP2PCommandLoop();
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "init P2PJniLibInstance !");
	}

	public static P2PJniLibInstance getInstance() {
		return mP2PJniLib;
	}

	/**
	 * P2P 固件实例。初始化
	 */
	public void initJniLibInstance() {
		// Passes this instance as the handler, so the init result reaches the recall methods
		// below, which go on to the port query.
		initP2PLib(getP2PAccount(), POWER7_PASSWD, this);
	}

	public void initSetAndroidVer() {
		setAndroidVer(this);
	}

	public void initSetDevVer() {
		setDevVer(this);
	}

	/**
	 * 获取唯一的标识，如果获取不到则获取AndroidId
	 * 
	 * @return id
	 */
	public String getP2PAccount() {
		// Falls back to the Android ID only when the device ID is null; an empty device ID is used
		// as it is.
		String id = UtilTools.getDevicesID(MyApplication.getInstance());
		if (id == null) {
			id = UtilTools.getAndroidID(MyApplication.getInstance());
		}

		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, " generate a unique account name , id " + id);

		// The result is the fixed prefix followed by the ID; if both lookups return null, the
		// string ends in the text null.
		return POWER7_ACCOUNT_HEAD + id;
	}

	/**
	 * @return the mP2PPort
	 */
	public int getP2PPort() {
		return mP2PPort;
	}

	/**
	 * 接口回调
	 */
	@Override
	public void recallHandleWithCmdSuccess(P2PCmdInfoBean cmdInfoBean, Object recObject) {
		// Runs on the worker thread while it holds the lock, so the port query queued here is
		// appended to the list being drained and runs in the same pass.
		if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_INIT_LIB) {
			isInit = true;
			getRemoteAccessPort(this);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recall success,already init  ");
		} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_GET_PORT) {
			// The worker passes the port as a decimal string: a native return of 8099 arrives as
			// "8099" and is parsed back to 8099.
			mP2PPort = Integer.parseInt((String) recObject);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recall success,get port success, mP2PPort : " + mP2PPort);
			// Server device list setup and the next binding start only after the port is known.
			P2PServerDeviceListInstance.getInstance().initSerDevListInstance();
			P2PBindNodeListInstance.getInstance().startNextBindingThread();
		}
	}

	@Override
	public void recallHandleWithCmdFauil(P2PCmdInfoBean cmdInfoBean, long errCode) {
		if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_INIT_LIB) {
			// Failure also sets the flag, so later initP2PLib calls are skipped and init is not
			// retried; no port query is queued on this path.
			isInit = true;
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recall failded,already init  ");
		} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_GET_PORT) {
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recall failed, get port = failed!");
		}
	}

	/**
	 * 接口二次封装层接口
	 * 
	 */
	public void initP2PLib(String mAccountName, String mPasswd, IP2PCmdRecallHandle recHandleObj) {
		// The check and the append share one lock with the worker, but isInit only changes when
		// the worker reports the result, so calls made before then each queue another init
		// command.
		synchronized (this) {
			if (isInit) {
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "Already inited p2p lib and added lib  to task list, and return!");
			} else {
				P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
				// Account name goes in the first string and password in the second, the order in
				// which PjsuaInit reads them on the worker.
				cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_INIT_LIB, mAccountName, mPasswd, recHandleObj);
				this.mP2PCmdList.add(cmdInfoBean);
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "init p2p lib , and add lib  to task list!");
			}
		}
	}

	public void setDevVer(IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_TO_GET_DEV_VERSION, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  device's vender information to task list!");
		}
	}

	public void setAndroidVer(IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_GET_ANDROID_VERSION, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  device's version information to task list!");
		}
	}

	public void destroyP2PLib(IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_DESTORY_LIB, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  destroy p2p lib  to task list!");
		}
	}

	/**
	 * On success the handler receives the P2PBindNodeList filled in by the native call.
	 */
	public void acceptP2PServerDeviceList(IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_ACCEPT_DEVLIST, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  get server's port connect device's list to task list!");
		}
	}

	public void bindDeviceWithP2PServer(String serverDeviceID, String serverDeviceLicense, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_BIND_DEVICE, serverDeviceID, serverDeviceLicense, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  bind device to server  to task list ! serverDeviceID ： " + serverDeviceID
					+ ",serverDeviceLicense : " + serverDeviceLicense);
		}
	}

	public void unBindDeviceWithP2PServer(String serverDeviceID, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			// Uses the overload that sets only the first string, the one PjsuaUnbind receives.
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_UNBIND_DEVICE, serverDeviceID, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  bind device to server  to task list ! serverDeviceID ： " + serverDeviceID);
		}
	}

	public void openP2PWayWithDevice(String serverDeviceID, String serverDeviceLicense, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_OPEN_DEVWAY, serverDeviceID, serverDeviceLicense, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add open device and client hit hole  to task list ! serverDeviceID ： " + serverDeviceID
					+ ",serverDeviceLicense : " + serverDeviceLicense);
		}
	}

	public void closeP2PWayWithDevice(String serverDeviceID, String serverDeviceLicense, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_CLOSE_DEVWAY, serverDeviceID, serverDeviceLicense, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add  close device and client hit hole  to task list ! serverDeviceID ： " + serverDeviceID
					+ ",serverDeviceLicense : " + serverDeviceLicense);
		}
	}

	public void closeP2PWayWithDevice(int cmdID, String serverDeviceID, String serverDeviceLicense, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			// The command ID lets the handler match this close to its request; the other close
			// overload leaves it at 0.
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_CLOSE_DEVWAY, cmdID, serverDeviceID, serverDeviceLicense, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add close device and client hit hole  to task list ! cmdID : " + cmdID + ",serverDeviceID ： " + serverDeviceID
					+ ",serverDeviceLicense : " + serverDeviceLicense);
		}
	}

	/**
	 * On success the handler receives a P2POpenWayStatus filled in by the native call.
	 */
	public void getP2PWayConnectStatus(String serverDeviceID, String serverDeviceLicense, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_GET_DEVWAY_STATUS, serverDeviceID, serverDeviceLicense, recHandleObj);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "serverDeviceID : " + serverDeviceID + ",serverDeviceLicense : " + serverDeviceLicense);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add get whether already hit hole  to task list ! serverDeviceID ： " + serverDeviceID + ",serverDeviceLicense : "
					+ serverDeviceLicense);
		}
	}

	public void resetP2PLib(String serverDeviceID, String serverDeviceLicense, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_DEVICE_RESET, serverDeviceID, serverDeviceLicense, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add When the network is switched P2P lib reset  to task list ! serverDeviceID ： " + serverDeviceID + ",serverDeviceLicense : "
					+ serverDeviceLicense);
		}
	}

	public void getDeviceIDAndLicenseWithSN(String mSN, IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			// For this type the worker reads only the SN; the empty second string is not passed
			// on.
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_GET_DEVICE_LICENSE_WITH_SN, mSN, "", recHandleObj);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "Through SN to get temp deviceID and license");
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add get deviceID and License by SN  to task list ! sn ： " + mSN);
		}
	}

	/**
	 * On success the handler receives the port as a string; recallHandleWithCmdSuccess above shows
	 * how this instance parses it.
	 */
	public void getRemoteAccessPort(IP2PCmdRecallHandle recHandleObj) {
		synchronized (this) {
			P2PCmdInfoBean cmdInfoBean = new P2PCmdInfoBean();
			cmdInfoBean.initCommandInfoBean(P2P_CMD_TYPE_ID_GET_PORT, recHandleObj);
			this.mP2PCmdList.add(cmdInfoBean);
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "add get remote access port  to task list ! ");
		}
	}

	/**
	 * 启动P2P的后台命令控制线程
	 */
	public void startP2PCommandLoop() {
		// The worker loops without end: it takes the lock, runs every queued command, including
		// any added by callbacks during the pass, releases the lock and sleeps 100 ms before it
		// checks again.
		Thread th = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					while (true) {
						synchronized (P2PJniLibInstance.this) {
							// Commands are taken from the head and removed only after their
							// handler returns, so a handler that queues more work extends this
							// same loop.
							while (mP2PCmdList.size() != 0) {
								/**
								 * 执行任务队列中第一个任务
								 */
								int nRet = 0;
								P2PCmdInfoBean cmdInfoBean = mP2PCmdList.get(0);
								/**
								 * 开始执行函数时
								 */
								if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_INIT_LIB) {
									// Native calls and handlers run with the lock held, so a slow
									// native call blocks every enqueuing method until it returns.
									nRet = mP2PJni.PjsuaInit(cmdInfoBean.getLParam(), cmdInfoBean.getWParem());
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_DESTORY_LIB) {
									nRet = mP2PJni.PjsuaDestroy();
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_ACCEPT_DEVLIST) {
									P2PBindNodeList nodeList = new P2PBindNodeList();
									nRet = mP2PJni.PjsuaGetlist(nodeList);
									// For commands that carry a result, the handler is called here
									// with the filled object; 0 means success and any other value
									// is passed on as the error code.
									if (nRet == 0) {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdSuccess(cmdInfoBean, nodeList);
									} else {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdFauil(cmdInfoBean, nRet);
									}
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_BIND_DEVICE) {
									nRet = mP2PJni.PjsuaBind(cmdInfoBean.getLParam(), cmdInfoBean.getWParem());
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_UNBIND_DEVICE) {
									nRet = mP2PJni.PjsuaUnbind(cmdInfoBean.getLParam());
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_OPEN_DEVWAY) {
									nRet = mP2PJni.PjsuaDestDeviceInit(cmdInfoBean.getLParam(), cmdInfoBean.getWParem());
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_CLOSE_DEVWAY) {
									nRet = mP2PJni.PjsuaDestDeviceDestroy(cmdInfoBean.getLParam(), cmdInfoBean.getWParem());
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_GET_DEVWAY_STATUS) {
									P2POpenWayStatus openWayStatus = new P2POpenWayStatus();
									nRet = mP2PJni.PjsuaDestDeviceStatus(openWayStatus, cmdInfoBean.getLParam(), cmdInfoBean.getWParem());
									if (nRet == 0) {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdSuccess(cmdInfoBean, openWayStatus);
									} else {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdFauil(cmdInfoBean, nRet);
									}
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_DEVICE_RESET) {
									// The return value is ignored and no handler is called for a
									// reset, so a null handler is never dereferenced for this
									// type.
									mP2PJni.PjsuaDeviceReset();
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_GET_DEVICE_LICENSE_WITH_SN) {
									TempRemoteInfoFormSN remoteInfo = new TempRemoteInfoFormSN();
									nRet = mP2PJni.PjsuaGetDeviceAndLicenseWithSN(remoteInfo, cmdInfoBean.getLParam());
									if (nRet == 0) {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdSuccess(cmdInfoBean, remoteInfo);
									} else {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdFauil(cmdInfoBean, nRet);
									}
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_GET_PORT) {
									nRet = mP2PJni.PjsuaGetWebPort();
									// Here any value from 0 up counts as success, while other
									// commands treat only 0 as success; a negative value is
									// reported as the error code.
									if (nRet > -1) {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdSuccess(cmdInfoBean, String.valueOf(nRet));
									} else {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdFauil(cmdInfoBean, nRet);
									}
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_ID_GET_ANDROID_VERSION) {
									// The version strings are built here on the worker from Build,
									// not passed in by the caller.
									nRet = mP2PJni.PjsuaSetAndroidVer("android " + Build.VERSION.RELEASE);
								} else if (cmdInfoBean.getP2PTaskTypeID() == P2P_CMD_TYPE_TO_GET_DEV_VERSION) {
									nRet = mP2PJni.PjsuaSetDevVer(Build.MANUFACTURER + " " + Build.MODEL);
								}
								/**
								 * 每个命令执行完都会回调该方法，只有以下五个接口不回调他，会单独回调或不回调
								 */
								if (cmdInfoBean.getP2PTaskTypeID() != P2P_CMD_TYPE_ID_ACCEPT_DEVLIST && cmdInfoBean.getP2PTaskTypeID() != P2P_CMD_TYPE_ID_DEVICE_RESET
										&& cmdInfoBean.getP2PTaskTypeID() != P2P_CMD_TYPE_ID_GET_DEVICE_LICENSE_WITH_SN && cmdInfoBean.getP2PTaskTypeID() != P2P_CMD_TYPE_ID_GET_DEVWAY_STATUS
										&& cmdInfoBean.getP2PTaskTypeID() != P2P_CMD_TYPE_ID_GET_PORT) {
									// The remaining commands share this path: 0 means success with
									// a null result, and anything else is the error code.
									if (nRet == 0) {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdSuccess(cmdInfoBean, null);
									} else {
										cmdInfoBean.getP2PRecallHandleObject().recallHandleWithCmdFauil(cmdInfoBean, nRet);
									}
								}
								/**
								 * 将此命令从任务队列里移除
								 */
								mP2PCmdList.remove(cmdInfoBean);
							}
						}
						/**
						 * 挂起当前线程100ms，等待下一次有任务加入
						 */
						Thread.sleep(100);
					}
				} catch (InterruptedException e) {
					// Only interruption is caught; the loop then ends and queued commands are no
					// longer run.
					LogSH.writeMsg(e);
				}
			}
		});
		th.start();
	}

}
