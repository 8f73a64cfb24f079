package com.caltavio.librelatived.p2pmodule;

/**
 * Result callback for P2P commands. Each command reports exactly one of success or failure.
 */
public interface IP2PCmdRecallHandle {
	/**
	 * 任务处理成功时，返回执行的结果，结果数据请根据不同的业务类型进行强制转型获取。
	 * 
	 * @param cmdInfoBean
	 *            当前业务协议数据
	 * @param recObject
	 *            业务相关数据类结果
	 **/
	public void recallHandleWithCmdSuccess(P2PCmdInfoBean cmdInfoBean, Object recObject);

	/**
	 * 
	 * @param cmdInfoBean
	 *            当前业务协议数据
	 * @param errCode
	 *            错误码
	 */
	public void recallHandleWithCmdFauil(P2PCmdInfoBean cmdInfoBean, long errCode);
}
