package com.wd.jnibean.receivestruct.receiveBaidustruct;

/**
 * Token answer of the Baidu service, handed on as a message object; no field of it is read.
 */
public class BaiduTokenInfo {
}
