/*
 * Callback interface that receives a response message as a string.
 */
package com.caltavio.handlerelatived.behavior;

public interface HttpListener
{
	void OnResponse(String msg);
}
