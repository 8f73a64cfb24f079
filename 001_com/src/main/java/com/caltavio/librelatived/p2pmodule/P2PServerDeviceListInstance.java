/*
 * Keeps a process-wide copy of the P2P bound node list and refreshes it in a repeating cycle.
 * initSerDevListInstance sends the list request with this object as the callback. Either outcome
 * for task type 3 starts a thread that waits and then sends the request again. Once started, the
 * cycle continues until a waiting thread is interrupted. The success callback and getNodeList
 * share bindNodeList under synchronized(this).
 */
package com.caltavio.librelatived.p2pmodule;

import com.caltavio.handlerelatived.logmanager.LogSH;
import com.wd.jnibean.P2PBindNodeList;

import java.lang.ref.WeakReference;

public class P2PServerDeviceListInstance implements IP2PCmdRecallHandle{

	/**
	 * Wait between list requests in milliseconds: 30*1000 = 30000, thirty seconds.
	 */
	public static final int GET_LIST_DELAY_TIME = 30*1000;
	
	/**
	 * Created eagerly when the class loads; getInstance always returns this one object.
	 */
	private static P2PServerDeviceListInstance mDevListInstance = new P2PServerDeviceListInstance();
	
	public P2PBindNodeList bindNodeList = new P2PBindNodeList();
	
	public static P2PServerDeviceListInstance getInstance(){
		return mDevListInstance;
	}
	
	public void initSerDevListInstance(){
		LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "start get device list! ");
		P2PJniLibInstance.getInstance().acceptP2PServerDeviceList(this);
	}
	
	public void startNextGetP2PListThread(){
		P2PServerDeviceRunnable pDeviceRunnable = new P2PServerDeviceRunnable(this);
		// A new thread is started for each cycle; it sleeps and then re-sends the request.
		new Thread(pDeviceRunnable).start();
	}	
	
	
	/*
	 * 启动线程，每隔一段时间获取一次P2P设备列表
	 */
	private class P2PServerDeviceRunnable implements Runnable{

		private WeakReference<P2PServerDeviceListInstance> mWeakReference = null;
		
		public P2PServerDeviceRunnable(P2PServerDeviceListInstance p2pJniLibInstance) {
			mWeakReference = new WeakReference<P2PServerDeviceListInstance>(p2pJniLibInstance);
		}
		
		@Override
		public void run() {
			mWeakReference.get().getDeviceList();
		}

	}
	private void getDeviceList() {
		try {
			// An interrupt during the wait is caught and logged and no request follows, which ends
			// the cycle.
			Thread.sleep(GET_LIST_DELAY_TIME);
			//加入到任务列表中去
			initSerDevListInstance();
		} catch (InterruptedException e) {
			LogSH.writeMsg(e);
		}
	}


	@Override
	public void recallHandleWithCmdSuccess(P2PCmdInfoBean cmdInfoBean,
			Object recObject) {
		//获取列表成功处理
		if(cmdInfoBean.getP2PTaskTypeID() == 3){
			synchronized (this) {
				P2PBindNodeList nodeList = (P2PBindNodeList)recObject;
				LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recall success, nodeList :  " + nodeList);
				// Copies into the existing list object under the lock, so getNodeList never reads
				// a half-updated list.
				bindNodeList.setListP2pBindNodeWithCopy(nodeList.getListP2pBindNode());
			}
			
			startNextGetP2PListThread();
		}
	}

	@Override
	public void recallHandleWithCmdFauil(P2PCmdInfoBean cmdInfoBean,
			long errCode) {
		//获取列表失败处理
		if(cmdInfoBean.getP2PTaskTypeID() == 3){
			//重新启动获取列表的进程
			startNextGetP2PListThread();
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "recal failed :  start next p2p thread to get p2p list!");
		}
	}
	
	public P2PBindNodeList getNodeList(){
		synchronized (this) {
			// Returns a new copy, so callers do not hold the list that the next refresh
			// overwrites.
			P2PBindNodeList nodeList = new P2PBindNodeList();
			LogSH.writeMsg(this, LogSH.MODE_P2P_GETUI, "getNodeList copy-->> nodeList size:  " + nodeList.getListP2pBindNode().size());
			nodeList.setListP2pBindNodeWithCopy(bindNodeList.getListP2pBindNode());
			return nodeList;
		}
	}
}
