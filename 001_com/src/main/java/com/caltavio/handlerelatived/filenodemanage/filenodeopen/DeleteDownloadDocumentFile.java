/*
 * Removes a file or a folder tree, children first; both public methods do the same thing.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import java.io.File;

/**
 * 删除下载到手机上的文件
 */
public class DeleteDownloadDocumentFile {

	/** 删除一个文件, 或连同其内容删除一个文件夹 */
	public boolean deleteFile(String path) {
		return delete(new File(path));
	}

	/** 删除文件夹及其中的全部内容 */
	public boolean fileAllDel(String folderPath) {
		return delete(new File(folderPath));
	}

	private boolean delete(File file) {
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		// Returns only the top item's result; a child left behind makes its folder's delete return
		// false.
		return file.delete();
	}
}
