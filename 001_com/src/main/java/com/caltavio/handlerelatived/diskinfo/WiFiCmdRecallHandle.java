/*
 * Receives the outcome of a device command, keyed by its command type ID.
 */
package com.caltavio.handlerelatived.diskinfo;

/**
 * 基于wifi链接的命令交互结果回调
 */
public interface WiFiCmdRecallHandle {

	void successRecall(int commandSendID);

	void errorRecall(int commandSendID);

	void progressRecall(int progressValue, int commandSendID);

}
