/*
 * Plain holder for a storage disk's two public long values, free and unFree.
 */
package com.caltavio.bean;

/**
 * 存储盘信息
 */
public class OneSaveDiskInfo {
	public long free;
	public long unFree;

}
