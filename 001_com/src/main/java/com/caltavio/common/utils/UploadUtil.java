/*
 * Sends crash logs as feedback on a new thread. Each file in the log folder whose name starts with
 * the crash prefix is read as UTF-8, added as a user reply to the default conversation and then
 * deleted. The conversation is synced only when at least one file was added.
 */
package com.caltavio.common.utils;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.logmanager.AppException;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 上传崩溃日志: 日志目录下 AppException 写的 crash-*.log 作为用户反馈发出, 发出后删除.
 */
public class UploadUtil {

	public void startUploadLogFile() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				uploadLogFiles();
			}
		}).start();
	}

	private void uploadLogFiles() {
		// listFiles gives null when the log folder is missing or unreadable, and then nothing is
		// sent.
		File[] files = new File(AppPathInfo.getLogPath()).listFiles();
		if (files == null) {
			return;
		}
		Conversation conversation = new FeedbackAgent(MyApplication.getInstance()).getDefaultConversation();
		int count = 0;
		for (File file : files) {
			if (file.getName().startsWith(AppException.CRASH_FILE_PREFIX)) {
				// If reading throws, the file is neither deleted nor counted, so a later run lists
				// it again.
				try {
					conversation.addUserReply(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
					file.delete();
					count++;
				} catch (IOException e) {
					LogSH.writeMsg(e);
				}
			}
		}
		if (count > 0) {
			conversation.sync(null);
		}
	}
}
