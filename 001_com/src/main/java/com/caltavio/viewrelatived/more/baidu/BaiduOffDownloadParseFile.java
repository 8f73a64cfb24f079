/*
 * Downloads a remote status file to local storage on a worker thread, parses its key=value lines
 * into one bean and passes that bean to a callback. startDownloadDli4File starts a thread that
 * calls downloadFile. downloadFile uses the access token of the account bound in the application
 * and does nothing when no account is bound. When the progress listener sees all bytes received,
 * it parses the local file and passes the same bean to the callback, on whichever thread the PCS
 * client calls the listener from.
 */
package com.caltavio.viewrelatived.more.baidu;

import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.CharacterTool;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class BaiduOffDownloadParseFile {

	private String source = "/apps/SmartHDD/dl.i4";
	private String target = "/mnt/sdcard/log.txt";

	private DloadParseConfigCallback dConfigCallback;
	/**
	 * One bean per instance, reused across parses: a second parse overwrites fields in place, and
	 * keys missing from the new file keep their old values.
	 */
	private BaiduOffDloadConfigBean dloadConfigBean;

	public interface DloadParseConfigCallback {
		public void parseData(BaiduOffDloadConfigBean dloadConfigBean);
	}

	public BaiduOffDownloadParseFile(
			DloadParseConfigCallback dConfigCallback) {
		this.dConfigCallback = dConfigCallback;
		this.dloadConfigBean = new BaiduOffDloadConfigBean();
	}

	public void startDownloadDli4File() {
		DownloadConfigFileRunnable dFileRunnable = new DownloadConfigFileRunnable(
				this);
		Thread workThread = new Thread(dFileRunnable);
		workThread.start();
	}

	public void test_download() {
		Thread workThread = new Thread(new Runnable() {
			@Override
			public void run() {
			}
		});
		workThread.start();
	}

	public void downloadFile() {
		if (MyApplication.getInstance().getBindBaiduInfo() != null) {
			BaiduPCSClient api = new BaiduPCSClient();
			api.setAccessToken(MyApplication.getInstance().getBindBaiduInfo()
					.getAccessToken());

			api.downloadFileFromStream(source, target,
					new BaiduPCSStatusListener() {

						@Override
						public long progressInterval() {
							return 500;
						}

						@Override
						public void onProgress(long bytes, long total) {
							// Only the report where bytes equals total triggers parsing; earlier
							// progress reports are ignored.
							if (bytes == total) {

								parseConfigFile();
								// The bean is delivered even when parsing logged an error, so its
								// fields may still be null.
								if (dConfigCallback != null) {
									dConfigCallback.parseData(dloadConfigBean);
								}

							}
						}

					});
		}
	}

	/**
	 * Reads the local target file line by line. A line that starts with a known key sets the
	 * matching field to the rest of the line, and a later duplicate overwrites an earlier one.
	 * Unknown lines are skipped. Example: dl_num=3 sets dlNum to "3". Returns false only after an
	 * IOException has been logged.
	 */
	private boolean parseConfigFile() {
		boolean result = false;
		try {
			BufferedReader bufferedReader = new BufferedReader(
					new FileReader(target));
			String h = bufferedReader.readLine();
			while (h != null) {
				if (h.startsWith("filename=")) {
					String strResult = h.substring("filename=".length());
					// Stores only what getNameExtension returns for the "/" separator, not the
					// full value after the key.
					dloadConfigBean.setDlName(CharacterTool.getNameExtension(strResult,"/"));
				} else if (h.startsWith("dlnow=")) {
					dloadConfigBean.setDlNow(h.substring("dlnow=".length()));
				} else if (h.startsWith("dltotal=")) {
					dloadConfigBean
							.setDlTotal(h.substring("dltotal=".length()));
				} else if (h.startsWith("dl_num=")) {
					dloadConfigBean.setDlNum(h.substring("dl_num=".length()));
				} else if (h.startsWith("all_num=")) {
					dloadConfigBean.setDlAllNum(h.substring("all_num=".length()));
				}
				h = bufferedReader.readLine();
			}
			return true;
		} catch (IOException e) {
			LogSH.writeMsg(e);
		}

		return result;
	}

	class DownloadConfigFileRunnable implements Runnable {
		/**
		 * Holds the parser weakly, so the running thread does not by itself keep it reachable.
		 */
		private WeakReference<BaiduOffDownloadParseFile> weakReference;

		public DownloadConfigFileRunnable(
				BaiduOffDownloadParseFile bOffDownloadParseFile) {
			weakReference = new WeakReference<BaiduOffDownloadParseFile>(
					bOffDownloadParseFile);
		}

		@Override
		public void run() {
			BaiduOffDownloadParseFile bOffDownloadParseFile = weakReference
					.get();
			bOffDownloadParseFile.downloadFile();
		}

	}
}
