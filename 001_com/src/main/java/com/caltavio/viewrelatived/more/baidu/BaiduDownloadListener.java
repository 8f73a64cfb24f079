/*
 * Declares integer result codes for task queries and task cancellation, and the callback that
 * receives one of them with a payload.
 */
package com.caltavio.viewrelatived.more.baidu;

public interface BaiduDownloadListener {
	public static int RESULT_QUARE_BAIDU_TASK_SUCCESS = 1;
	public static int RESULT_QUARE_BAIDU_TASK_FAIL = 2;
	public static int RESULT_QUARE_DEVICE_TASK_SUCCESS = 3;
	public static int RESULT_QUARE_DEVICE_TASK_FAIL = 4;
	public static int RESULT_CANCEL_TASK_SUCCESS = 5;

	public void OnResult(int result, Object obj);
}
