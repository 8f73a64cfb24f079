/*
 * Collects candidate storage directories as MountFileBean objects. The default external storage
 * directory always goes first with flag false, and other mount points follow with flag true.
 * acceptMountDir picks the source: StorageManager's getVolumePaths through reflection when the
 * storage service is available, otherwise the mount points from GetMountDir. A candidate is
 * skipped when its path equals the default path, or when canonicalFile finds the same entry count
 * and the same UtilTools memory size as the default directory. Each call appends to the same list
 * without clearing it.
 */
package com.caltavio.handlerelatived.datasource.explore.localfilemanager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * @description 使用説明：
 * 
 *              acceptMountDir：获取系统中可用的储存路径
 * 
 *              getStorageDirList：获取可用储存路径
 * 
 */
public class GetFinalStorageForLocal {

	/**
	 * Filled only by acceptMountDir, and returned directly by getStorageDirList.
	 */
	private ArrayList<MountFileBean> storageDirList = new ArrayList<MountFileBean>();

	@SuppressLint("NewApi")
	public void acceptMountDir() {
		StorageManager mStorageManager = (StorageManager) MyApplication
				.getInstance().getApplicationContext()
				.getSystemService(Context.STORAGE_SERVICE);
		// If the storage service is not available, the fallback reads mount points through
		// GetMountDir instead.
		if (null == mStorageManager) {
			acceptMountDirByDefault();
		} else {
			acceptMountDirBySM(mStorageManager);
		}

	}

	@SuppressLint("NewApi")
	private void acceptMountDirBySM(StorageManager mStorageManager) {
		try {
			String defaultSDCard = Environment.getExternalStorageDirectory()
					.toString();
			File defaultSDCardFile = new File(defaultSDCard);
			MountFileBean mountFileBean = new MountFileBean();
			mountFileBean.setMFBValueByFile(new File(defaultSDCard), false);
			storageDirList.add(mountFileBean);
			Class<StorageManager> storageManagerClass = StorageManager.class;
			// getVolumePaths is looked up by name, and its result is cast to String[].
			Method getVolumePathsMethod = storageManagerClass.getMethod(
					"getVolumePaths", new Class[0]);
			getVolumePathsMethod.setAccessible(true);
			Object volumePaths = getVolumePathsMethod.invoke(mStorageManager,
					new Object[0]);
			for (int i = 0; i < ((String[]) volumePaths).length; i++) {
				String mountDir = ((String[]) volumePaths)[i];
				File mountDirFile = new File(mountDir);
				if (!mountDirFile.getPath().equals(defaultSDCardFile.getPath())) {
					// Only directories that are executable, readable and writable are considered
					// on this path.
					boolean isCanERW = isDirCanERW(mountDirFile);
					if (isCanERW) {
						boolean isExit = canonicalFile(mountDirFile,
								defaultSDCardFile);
						if (!isExit) {
							MountFileBean mountFileBean1 = new MountFileBean();
							mountFileBean1.setMFBValueByFile(mountDirFile, true);
							storageDirList.add(mountFileBean1);
						}
					}
				}
			}

		} catch (NoSuchMethodException e) {
			// If reflection fails, the list keeps the default entry and any volumes added before
			// the failure.
			e.printStackTrace();
		} catch (IllegalArgumentException e) {

			LogSH.writeMsg(e);
		} catch (IllegalAccessException e) {

			LogSH.writeMsg(e);
		} catch (InvocationTargetException e) {

			LogSH.writeMsg(e);
		}
	}

	private void acceptMountDirByDefault() {
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "acceptMountDir");
		String defaultSDCard = Environment.getExternalStorageDirectory()
				.toString();
		File defaultSDCardFile = new File(defaultSDCard);
		MountFileBean mountFileBean = new MountFileBean();
		mountFileBean.setMFBValueByFile(new File(defaultSDCard), false);
		storageDirList.add(mountFileBean);
		GetMountDir getMountdir = new GetMountDir();
		ArrayList<MountDir> mountDirList = getMountdir.getMountDirs();
		for (int i = 0; i < mountDirList.size(); i++) {
			String mountDir = mountDirList.get(i).getMountPoint();
			File mountDirFile = new File(mountDir);
			if (!mountDirFile.getPath().equals(defaultSDCardFile.getPath())) {
				// This path also skips mount points already in the list by exact path string.
				boolean isExit = isExistThisDir(mountDirFile);
				if (!isExit) {
					isExit = canonicalFile(mountDirFile, defaultSDCardFile);
					if (!isExit) {
						MountFileBean mountFileBean1 = new MountFileBean();
						mountFileBean1.setMFBValueByFile(mountDirFile, true);
						storageDirList.add(mountFileBean1);
					}
				}
			}
		}
	}

	@SuppressLint("NewApi")
	private boolean isDirCanERW(File dirFile) {

		return dirFile.canExecute() && dirFile.canRead() && dirFile.canWrite();
	}

	private boolean isExistThisDir(File dir) {
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "isExistThisDir");
		boolean isExit = false;
		MountFileBean mountFileBean = null;
		for (int j = 0; j < storageDirList.size(); j++) {
			mountFileBean = storageDirList.get(j);
			if (null != mountFileBean) {
				if (dir.getPath().equals(mountFileBean.getMFBPath())) {
					isExit = true;
					break;
				}
			}
		}
		return isExit;
	}

	/**
	 * Two directories count as the same storage when they have equal entry counts and equal
	 * reported memory sizes, for example 12 entries each with the same size. listFiles returns
	 * null for a non-directory or on I/O error; the NullPointerException is caught and the result
	 * is false.
	 */
	private boolean canonicalFile(File dirFile, File compareDirFile) {
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "canonicalFile");
		boolean isExit = false;
		if (compareDirFile.equals("")) {
			isExit = false;
		} else {
			try {
				File[] dirFileList = dirFile.listFiles();
				File[] defaultSDCardFileList = compareDirFile.listFiles();
				if (dirFileList.length == defaultSDCardFileList.length) {

					if (UtilTools.getCardMemorySize(dirFile.getPath())
							== UtilTools.getCardMemorySize(compareDirFile.getPath())) {

						isExit = true;
					} else {
						isExit = false;
					}
				} else {
					isExit = false;
				}
			} catch (Exception e) {

				LogSH.writeMsg(e);
				isExit = false;
			}
		}
		return isExit;
	}

	public ArrayList<MountFileBean> getStorageDirList() {
		LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "getStorageDirList");
		// The caller receives the live list, not a copy.
		return storageDirList;
	}
}
