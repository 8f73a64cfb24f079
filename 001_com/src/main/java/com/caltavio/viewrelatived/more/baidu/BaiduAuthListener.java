/*
 * Declares integer result codes for authorization, logout, sync and task outcomes, plus one
 * callback through which an operation reports a code.
 */
package com.caltavio.viewrelatived.more.baidu;

public interface BaiduAuthListener {
   
	public static int RESULT_AUTH_SUCCESS = 0; 
	public static int RESULT_AUTH_ERROR = 11;  
	public static int RESULT_LOGINOUT_SUCCESS = 12;  
	public static int RESULT_LOGINOUT_ERROR = 13;  
	public static int RESULT_SYNC_SUCCESS = 14;  
	public static int RESULT_SYNC_ERROR = 15;  
	public static int RESULT_QUARE_TASK = 16;  
	public static int RESULT_SINGLE_TASK = 17;  
	public static int RESULT_AUTH_CALCELL = 18;  
	
	public static int RESULT_MULIT_SUCCESS = 19;  
	public static int RESULT_MULIT_ERROR = 20;  

	/**
	 * The result argument is one of the codes above; obj is typed as Object, so the receiver must
	 * cast it to use it.
	 */
	public void OnResult(int result,Object obj);
}
