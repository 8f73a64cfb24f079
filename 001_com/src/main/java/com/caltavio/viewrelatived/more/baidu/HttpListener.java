/*
 * Callback that receives a response body, which may be empty or null.
 */
package com.caltavio.viewrelatived.more.baidu;

public interface HttpListener {

	public void OnResponse(String result);
}
