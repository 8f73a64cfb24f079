package com.caltavio.librelatived.p2pmodule;

/**
 * Reports the P2P connection method that was chosen.
 */
public interface IP2POpenWayRecallHandle {
	/**
	 * 返回连接方式
	 * @param result 连接方式
	 * @param networkType 网络类型
	 * @param errCode 错误码
	 */
	public void recallHandleWithOpenWay(int result, int networkType, long errCode);
}
