/*
 * Callback for data-source work: finishAcceptDataHandle gets one int, either the general success
 * or failure code or a specific favorite, top-25, search, delete or rename code.
 */
package com.caltavio.handlerelatived.datasource.iface;

public interface IDataSourceHandleCallBack {
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = 1;
	
	/** 添加收藏结果成功 */
	public static final int ADD_FAVORITE_RESULT_SUCCESS = 2;
	/** 添加收藏结果失败 */
	public static final int ADD_FAVORITE_RESULT_FAIL = 3;
	/** 删除收藏结果成功 */
	public static final int DEL_FAVORITE_RESULT_SUCCESS = 4;
	/** 删除收藏结果失败 */
	public static final int DEL_FAVORITE_RESULT_FAIL = 5;
	/** 删除25个结果成功 */
	public static final int DEL_TOP25_RESULT_SUCCESS = 6;
	/** 删除25个结果失败 */
	public static final int DEL_TOP25_RESULT_FAIL = 7;
	/** 获取查询列表*/
	public static final int GET_SEARCH_LIST = 8;
	
	/**
	 * File delete and rename results continue from 9 after the search-list code 8, so every code
	 * in this interface stays distinct.
	 */
	public static final int DEL_FILE_SUCCESS = 9;
	public static final int DEL_FILE_FAILED = 10;
	public static final int RENAME_FILE_SUCCESS = 11;
	public static final int RENAME_FILE_FAILED = 12;
	public void finishAcceptDataHandle(int result);
}
