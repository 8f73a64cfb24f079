/*
 * Builds the request for one page of a sorted listing. The seven-argument constructor maps getmode
 * to a sort key and sortmode to an order, then formats them with opt, start and count into an
 * opt=getlist query. The shorter constructors pass opt through unchanged and leave the page fields
 * at 0. The page setters change only the stored fields, never the query.
 */
package com.wd.jnibean.sendstruct.sendwebdavstruct;

import com.wd.jnibean.sendstruct.standardstruct.SendStandardWebdavParam;

public class PropFindPageFile {
	/**
	 * These are the values for getmode: 0, 1, 2 and 3 select sorting by name, time, suffix and
	 * size.
	 */
	public static final int PROFIND_FILE_INFO_GET_MODE_NAME = 0;
	public static final int PROFIND_FILE_INFO_GET_MODE_MTINE = 1;
	public static final int PROFIND_FILE_INFO_GET_MODE_SUFFIX = 2;
	public static final int PROFIND_FILE_INFO_GET_MODE_SIZE = 3;	
	
	/**
	 * These are the values for sortmode. Only 0 is tested, so any other value, not just 1,
	 * produces order=down.
	 */
	public static final int PROFIND_FILE_INFO_SORT_MODE_UP = 0;
	public static final int PROFIND_FILE_INFO_SORT_MODE_DOWN = 1;
	
	private SendStandardWebdavParam mSendWebDavParam;
	/**
	 * Defaults to 1 and is not part of any query built here.
	 */
	private int mDepth = 1;

	private int mPageIndex;
	private int mPageSize;
	
	public PropFindPageFile(String opt, String ip)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, 80);
	}

	public PropFindPageFile(String opt, String ip, int port)
	{
		mSendWebDavParam = new SendStandardWebdavParam(ip, opt, port);
	}

	public PropFindPageFile(String opt, String ip, int start, int count, int getmode,
			int sortmode, int port)
	{
		mPageIndex = start;
		mPageSize = count;
		
		// If getmode matches no case, tmp stays empty after the default branch, and that empty
		// string becomes the request path.
		String tmp = "";
		switch (getmode) {
		case PROFIND_FILE_INFO_GET_MODE_NAME:
			if (sortmode == PROFIND_FILE_INFO_SORT_MODE_UP) {
				// For example, opt "p", start 0 and count 50 give
				// "p?opt=getlist&sort=name&order=up&start=0&count=50".
				tmp = String.format("%s?opt=getlist&sort=name&order=up&start=%d&count=%d", opt, start, count);
			}
			else {
				tmp = String.format("%s?opt=getlist&sort=name&order=down&start=%d&count=%d", opt, start, count);
			}
			break;
		case PROFIND_FILE_INFO_GET_MODE_MTINE:
			if (sortmode == PROFIND_FILE_INFO_SORT_MODE_UP) {
				tmp = String.format("%s?opt=getlist&sort=time&order=up&start=%d&count=%d", opt, start, count);
			}
			else {
				tmp = String.format("%s?opt=getlist&sort=time&order=down&start=%d&count=%d", opt, start, count);
			}
			break;
		case PROFIND_FILE_INFO_GET_MODE_SUFFIX:
			if (sortmode == PROFIND_FILE_INFO_SORT_MODE_UP) {
				tmp = String.format("%s?opt=getlist&sort=suffix&order=up&start=%d&count=%d", opt, start, count);
			}
			else {
				tmp = String.format("%s?opt=getlist&sort=suffix&order=down&start=%d&count=%d", opt, start, count);
			}
			break;
		case PROFIND_FILE_INFO_GET_MODE_SIZE:
			if (sortmode == PROFIND_FILE_INFO_SORT_MODE_UP) {
				tmp = String.format("%s?opt=getlist&sort=size&order=up&start=%d&count=%d", opt, start, count);
			}
			else {
				tmp = String.format("%s?opt=getlist&sort=size&order=down&start=%d&count=%d", opt, start, count);
			}
			break;			

		default:
			break;
		}
		mSendWebDavParam = new SendStandardWebdavParam(ip, tmp, port);
	}

	/**
	 * Updates only mPageIndex and mPageSize. The query already held in mSendWebDavParam keeps the
	 * start and count it was built with.
	 */
	public void setPageValue(int pageindex, int pagesize)
	{
		mPageIndex = pageindex;
		mPageSize = pagesize;
	}
	
	public SendStandardWebdavParam getSendWebDavParam() {
		return mSendWebDavParam;
	}
	public void setSendWebDavParam(SendStandardWebdavParam mSendWebDavParam) {
		this.mSendWebDavParam = mSendWebDavParam;
	}
	public int getDepth() {
		return mDepth;
	}
	public void setDepth(int mDepth) {
		this.mDepth = mDepth;
	}

	public int getPageIndex() {
		return mPageIndex;
	}

	public void setPageIndex(int mPageIndex) {
		this.mPageIndex = mPageIndex;
	}

	public int getPageSize() {
		return mPageSize;
	}

	public void setPageSize(int mPageSize) {
		this.mPageSize = mPageSize;
	}
	
}
