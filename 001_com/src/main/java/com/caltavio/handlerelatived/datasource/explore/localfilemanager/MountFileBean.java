/*
 * Describes one storage root on the phone in the string fields a disk node uses. setMFBValueByFile
 * fills all six at once from a File, and the getters only read them, so every field is null until
 * that call.
 */
package com.caltavio.handlerelatived.datasource.explore.localfilemanager;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.io.File;

/**
 * 手机上的一个存储目录, 作为磁盘结点列出: 大小为总容量 (KB), limit 为已用容量 (KB), 与设备磁盘结点相同
 */
public class MountFileBean {

	private String mFBPath;
	private String mFBName;
	private String mFBSize;
	private String mFBTime;
	private String mFBLimit;
	private String mFBType;

	/**
	 * @param isMountDir false 为默认存储 (以 "SD卡" 的文字命名), true 为另外挂载的存储 (以目录名命名)
	 */
	public void setMFBValueByFile(File file, boolean isMountDir) {
		mFBPath = file.getPath();
		mFBName = isMountDir ? file.getName() : MyApplication.getInstance().getString(R.string.Explorer_Local_SDcard);
		// Bytes are divided by 1024 and rounded down: 8 GiB total with 3 GiB free gives size
		// 8388608 and limit 5242880; a missing path gives "0".
		mFBSize = "" + file.getTotalSpace() / 1024;
		mFBLimit = "" + (file.getTotalSpace() - file.getFreeSpace()) / 1024;
		mFBTime = UtilTools.getFileLastModifiedTime(file);
		mFBType = FileNode.FOLDER_DISK;
	}

	public String getMFBPath() {
		return mFBPath;
	}
	public String getMFBName() {
		return mFBName;
	}
	public String getMFBSize() {
		return mFBSize;
	}
	public String getMFBTime() {
		return mFBTime;
	}
	public String getMFBLimit() {
		return mFBLimit;
	}
	public String getMFBType() {
		return mFBType;
	}
}
