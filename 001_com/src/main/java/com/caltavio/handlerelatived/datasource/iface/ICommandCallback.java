/*
 * Single-method callback through which file commands report their outcome as one of the codes 0 to
 * 9 declared here; interface fields are implicitly final constants.
 */
package com.caltavio.handlerelatived.datasource.iface;

public interface ICommandCallback {
	public static int RESULT_PAST_ORIGIN = 0;
	public static int RESULT_PAST_START = 1;
	public static int RESULT_PAST_ERROR = 2;
	public static int RESULT_CREATEFOLD_FAIL = 3;		//新建文件夹失败
	public static int RESULT_CREATEFOLD_SUCCESS = 4;	//新建文件夹成功
	public static int RESULT_RENAME_FAIL = 5;		//重命名失败
	public static int RESULT_RENAME_SUCCESS = 6;	//重命名成功
	public static int RESULT_DELETE_FAIL = 7;		//删除失败
	public static int RESULT_DELETE_SUCCESS = 8;	//删除成功
	public static int RESULT_SELECT_ALL = 9;	//全选
	public void callback(int state);
}
