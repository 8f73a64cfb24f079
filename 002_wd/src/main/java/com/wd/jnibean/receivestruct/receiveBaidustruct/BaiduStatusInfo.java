package com.wd.jnibean.receivestruct.receiveBaidustruct;

/**
 * One entry of BaiduStatusInfoList; no field of it is read.
 */
public class BaiduStatusInfo {
}
