/*
 * Reads the external storage size and free space for reporting. When the volume is mounted, the
 * byte counts come from StatFs block counts times block size and are scaled by convertFileSize.
 * When it is not mounted, both fields get the same fixed message string instead of a number.
 */
package com.caltavio.handlerelatived.behavior;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class GetSdcardInfo {
	public static SdcardBean getSdcardStorage(){
		SdcardBean sdcardBean = new SdcardBean();
		String totalStorage,freeStorage;
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) { 
			File path = Environment.getExternalStorageDirectory(); 
			StatFs sf = new StatFs(path.getPath()); 
			long blockSize = sf.getBlockSize();
			long blockCount = sf.getBlockCount(); 
			long availCount = sf.getAvailableBlocks();
			// Only the number part is kept, and the unit in index 1 is discarded. Any volume of at
			// least 1 MB is therefore reported in MB with no unit label.
			String[] total = convertFileSize(blockCount*blockSize);
			String[] available = convertFileSize(availCount*blockSize);
			totalStorage = total[0].replace(",", "");
			freeStorage = available[0].replace(",", "");
		}else{
			totalStorage = "没有sdcard或者sdcard挂载失败";
			freeStorage = "没有sdcard或者sdcard挂载失败";
		}
		sdcardBean.setStorageTotal(totalStorage);
		sdcardBean.setStorageFree(freeStorage);
		return sdcardBean;
	}
	
	/**
	 * Divides by 1024 at most twice, so the largest unit is MB, and each division truncates. For
	 * example, 5,000,000,000 bytes gives 4,882,812 KB, then 4,768 MB, formatted as "4,768". The
	 * caller strips the comma to get "4768".
	 */
	private static String[] convertFileSize(long size) { 
		String unit = ""; 
		if (size >= 1024) { 
			unit = "KB"; 
			size = size / 1024; 
			if (size >= 1024) { 
				unit = "MB"; 
				size = size / 1024; 
			} 
		} 
		DecimalFormat formatter = new DecimalFormat(); 
		formatter.setGroupingSize(3); 
		String result[] = new String[2]; 
		result[0] = formatter.format(size);
		result[1] = unit;
		return result;
	}
}
