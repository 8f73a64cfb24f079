/*
 * Builds the query for one page of a file listing sorted by a chosen key. The full constructor
 * maps the get mode (name, time, suffix or size) and the sort direction onto
 * "opt=getlist&sort=..&order=..&start=..&count=..". It places this after the caller's Opt and
 * wraps it with host and port in a SendStandardWebdavParam. Page start and size are also kept as
 * fields, with depth 1. Changing them later through the setters does not rebuild the query text
 * already stored.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

/**
 * Nas 文件分页构造器
 *
 */
public class PropFindPageFile {
	/**
	 * These are the values accepted by the full constructor's nGetMode; each selects the sort key
	 * written into the query.
	 */
	public static final int PROFIND_FILE_INFO_GET_MODE_NAME = 0;
	public static final int PROFIND_FILE_INFO_GET_MODE_MTINE = 1;
	public static final int PROFIND_FILE_INFO_GET_MODE_SUFFIX = 2;
	public static final int PROFIND_FILE_INFO_GET_MODE_SIZE = 3;

	/**
	 * These are the values for nSortMode. The constructor tests only for UP, so any value other
	 * than 0 produces order=down.
	 */
	public static final int PROFIND_FILE_INFO_SORT_MODE_UP = 0;
	public static final int PROFIND_FILE_INFO_SORT_MODE_DOWN = 1;

	/**
	 * http 获取文件/文件夹属性
	 * PROPFIND方式
	 * depth:1
	 */
	private SendStandardWebdavParam mSendWebDavParam;
	private int mDepth;// 文件深度
	private int mPageIndex;// 起始点
	private int mPageSize;// 个数

	/**
	 * The short constructors pass Opt untouched and leave page start and size at 0.
	 */
	public PropFindPageFile(String Opt, String IP) {
		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, 80);
		mDepth = 1;
	}

	public PropFindPageFile(String Opt, String IP,int port) {
		mSendWebDavParam = new SendStandardWebdavParam(IP, Opt, port);
		mDepth = 1;
	}

	/**
	 * @param nGetMode
	 *            0:name 1:time 2:suffix 3:size
	 * @param nSortMode
	 *            0:up 1:down
	 */
	public PropFindPageFile(String Opt, String IP, int nStartPos, int nCount,
                            int nGetMode, int nSortMode, int Port) {

		mPageIndex = nStartPos;
		mPageSize = nCount;

		// This stays empty if nGetMode is not one of the four modes, in which case the parameter
		// is built from an empty query string.
		String _tmpOpt = "";
		switch (nGetMode) {
            case PROFIND_FILE_INFO_GET_MODE_NAME:
                //0
                if (nSortMode == PROFIND_FILE_INFO_SORT_MODE_UP) {
                    // For example, Opt "command.csp", start 0, count 15, mode 0 and sort 0 give
                    // "command.csp?opt=getlist&sort=name&order=up&start=0&count=15".
                    _tmpOpt = String
                            .format("%s?opt=getlist&sort=name&order=up&start=%d&count=%d", Opt, nStartPos,
                                    nCount);
                } else {
                    _tmpOpt = String
                            .format("%s?opt=getlist&sort=name&order=down&start=%d&count=%d", Opt, nStartPos,
                                    nCount);
                }
                break;
			case PROFIND_FILE_INFO_GET_MODE_MTINE:
				//1
				if (nSortMode == PROFIND_FILE_INFO_SORT_MODE_UP) {
					_tmpOpt = String
							.format("%s?opt=getlist&sort=time&order=up&start=%d&count=%d", Opt, nStartPos,
									nCount);
				} else {
					_tmpOpt = String
							.format("%s?opt=getlist&sort=time&order=down&start=%d&count=%d", Opt, nStartPos,
									nCount);
				}
				break;
			case PROFIND_FILE_INFO_GET_MODE_SUFFIX:
				//2
				if (nSortMode == PROFIND_FILE_INFO_SORT_MODE_UP) {
					_tmpOpt = String
							.format("%s?opt=getlist&sort=suffix&order=up&start=%d&count=%d", Opt, nStartPos,
									nCount);
				} else {
					_tmpOpt = String
							.format("%s?opt=getlist&sort=suffix&order=down&start=%d&count=%d", Opt, nStartPos,
									nCount);
				}
				break;
			case PROFIND_FILE_INFO_GET_MODE_SIZE:
				//3
				if (nSortMode == PROFIND_FILE_INFO_SORT_MODE_UP) {
					_tmpOpt = String
							.format("%s?opt=getlist&sort=size&order=up&start=%d&count=%d", Opt, nStartPos,
									nCount);
				} else {
					_tmpOpt = String
							.format("%s?opt=getlist&sort=size&order=down&start=%d&count=%d", Opt, nStartPos,
									nCount);
				}
				break;
		}


		mSendWebDavParam = new SendStandardWebdavParam(IP, _tmpOpt, Port);
		mDepth = 1;
	}

	/**
	 * 设置文件的起始位置和获取个数，方便进行分页查看。
	 *
	 * 参数示例 int startposi = 0; //表示起始点 int  count = 15;    //表示个数
	 *
	 */
	public void setPageValue(int nStartPos, int nCount) {
		// Only the two fields change; the query in mSendWebDavParam still carries the start and
		// count given at construction.
		mPageIndex = nStartPos;
		mPageSize = nCount;
	}

	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}

	public void setSendWebDavParam(SendStandardWebdavParam SendWebDavParam) {
		this.mSendWebDavParam = SendWebDavParam;
	}

	public int getDepth() {
		return mDepth;
	}

	public void setDepth(int Depth) {
		this.mDepth = Depth;
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public void setPageIndex(int nStartPos) {
		this.mPageIndex = nStartPos;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int nCount) {
		this.mPageSize = nCount;
	}
}
