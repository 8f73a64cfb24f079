/*
 * Builds a map from storage mount paths to FsInfo records when an instance is constructed. It
 * fills the map in three steps: dev_mount and fuse_mount lines in the vold fstab file, then
 * storage-related environment variables plus the default external storage directory, and finally a
 * scan of /proc/mounts. The mounts scan marks listed paths as mounted and fills in their file
 * system and sizes through StatFs. Order matters: fstab entries carry volume labels and go in
 * first, environment entries only add paths not yet present, and the mounts scan only updates
 * entries or, when the flag is set, adds them. Query methods then filter the map by default path
 * and mount state, or find the entry whose path contains a given file path.
 */
package com.caltavio.handlerelatived.datasource.explore.localfilemanager;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExternalStorageChecker {
	/**
	 * These are bit flags combined with OR; GET_ALL_STORAGE is 0, so no bit is set and nothing is
	 * filtered.
	 */
	public static final int GET_ALL_STORAGE = 0;
	public static final int OMIT_DEFAULT_STORAGE = 1;
	public static final int OMIT_UNMOUNT_STORAGE = 2;
	/**
	 * Set to true only after the fstab file has been read to its end without an IOException.
	 */
	private boolean fstabExistStatus = false;
	private boolean searchUnregisteredMountPointFlag = false;
	private static final String pathOfFstab = "/system/etc/vold.fstab";
	/**
	 * Keyed by mount path. Stored values leave mountPoint null; only copies made by clone carry
	 * the path.
	 */
	private HashMap<String, FsInfo> storagePaths;
	private File defaultExternalStorage;
	private String defaultExternalStorageState;

	public ExternalStorageChecker() {
		initialize(false);
	}

	/**
	 * 
	 * @param searchUnregisteredMountPointFlag :
	 *            該当フラグがtrueの場合、同名配下にマウントされて外部ストレージも検出する。
	 *            ただし、デフォルトSDカードのマウント先とデフォルトSDカード名前を含む外部ストレージを除く
	 */
	public ExternalStorageChecker(boolean searchUnregisteredMountPointFlag) {
		initialize(searchUnregisteredMountPointFlag);
	}

	public static class FsInfo {
		public String mountPoint = null;
		public String labelForVolume = null;
		public boolean isMounted = false;
		public String fileSystem = null;
		/**
		 * Sizes are in bytes, and -1 while the volume is not marked mounted.
		 */
		public long totalSzie = -1;
		public long availableSize = -1;

		public FsInfo() {
		}

		public FsInfo(String label) {
			setLabel(label);
		}

		public void setFileSystem(String fileSystem) {
			this.fileSystem = fileSystem;
		}

		public void setMountStatus(boolean mountStatus) {
			this.isMounted = mountStatus;
		}

		/**
		 * totalSize,availableSize属性値を更新する
		 * 
		 * @param blockSize
		 * @param ulongBlocksCount
		 * @param availableBlocks
		 * @description 前提条件：isMounted属性がtrueの場合、当メソッドが呼び出される
		 */
		public void setSize(int blockSize, int ulongBlocksCount,
				int availableBlocks) {

			if (isMounted) {
				// The cast to long happens before the multiply, so 4096-byte blocks times
				// 1,000,000 blocks gives 4,096,000,000 without the int overflow.
				this.totalSzie = (long) blockSize * ulongBlocksCount;
				this.availableSize = (long) blockSize * availableBlocks;
			} else {
				this.totalSzie = -1;
				this.availableSize = -1;
			}
		}

		public void setLabel(String label) {
			this.labelForVolume = label;
		}

		/**
		 * Stored entries do not know their own key, so the caller passes the map key in as the
		 * mount point of the copy.
		 */
		protected FsInfo clone(String mp) {
			FsInfo res = new FsInfo();
			res.mountPoint = mp;
			res.isMounted = this.isMounted;
			res.totalSzie = this.totalSzie;
			res.availableSize = this.availableSize;
			res.labelForVolume = this.labelForVolume;
			res.fileSystem = this.fileSystem;
			return res;
		}
	}

	private void initialize(boolean searchUnregisteredMountPoint) {
		searchUnregisteredMountPointFlag = searchUnregisteredMountPoint;
		defaultExternalStorage = Environment.getExternalStorageDirectory();
		defaultExternalStorageState = Environment.getExternalStorageState();
		storagePaths = new HashMap<String, FsInfo>();
		// Fstab goes first so its labelled entries are kept, environment paths fill gaps, and the
		// mounts scan runs last so it can mark every collected path.
		getPathFromFstab();
		getPathFromEnvVal();
		checkMountedStorage();
	}

	public boolean isExistFstabFile() {
		return fstabExistStatus;
	}

	/**
	 * デフォルトの外部ストレージパスを返す
	 * 
	 * @return
	 */
	public String getDefaultStoragePath() {
		return defaultExternalStorage.toString();
	}

	/**
	 * デフォルトの外部ストレージステータスを返す
	 * 
	 * @return
	 */
	public String getDefaultStorageStatus() {
		return defaultExternalStorageState;
	}

	/**
	 * 管理下の外部ストレージの数を返す(ステータスフィルタ無し)
	 * 
	 * @return
	 */
	public int count() {
		return storagePaths.size();
	}

	/**
	 * 条件に合致する外部ストレージの数を返す。条件を設定しない場合、GET_ALL_STORAGEと同じ
	 * 
	 * @param condition
	 *            フィルタ条件。GET_ALL_STORAGE,OMIT_DEFAULT_STORAGE,OMIT_UNMOUNT_STORAGE
	 * @return
	 */
	public int count(final int condition) {
		// For example, condition 3 (both OMIT flags) gives getDef false and getUnmount false, so
		// only mounted, non-default paths are counted.
		boolean getDef = !((condition & OMIT_DEFAULT_STORAGE) > 0);
		boolean getUnmount = !((condition & OMIT_UNMOUNT_STORAGE) > 0);
		int cnt = 0;
		String dPath = getDefaultStoragePath();

		for (String key : storagePaths.keySet()) {
			FsInfo fsi = storagePaths.get(key);
			// The default path is matched only as an exact string against the map key.
			if (key.equals(dPath)) {
				if (getDef) {
					if (fsi.isMounted)
						cnt++;
					else if (getUnmount)
						cnt++;
				}
			} else {
				if (fsi.isMounted)
					cnt++;
				else if (getUnmount)
					cnt++;
			}
		}
		return cnt;
	}

	/**
	 * すべての外部ストレージパス列を返す
	 * 
	 * @return
	 */
	public String[] getStoragePaths() {
		String[] res = getStoragePaths(GET_ALL_STORAGE);
		return res;
	}

	/**
	 * 条件に合致する外部ストレージパスのリストを返す
	 * 
	 * @param condition
	 * @return
	 */
	public String[] getStoragePaths(final int condition) {
		boolean getDef = !((condition & OMIT_DEFAULT_STORAGE) > 0);
		boolean getUnmount = !((condition & OMIT_UNMOUNT_STORAGE) > 0);
		ArrayList<String> tmp = new ArrayList<String>();
		String dPath = getDefaultStoragePath();

		for (String path : storagePaths.keySet()) {
			FsInfo fsi = storagePaths.get(path);
			if (path.equals(dPath)) {
				if (getDef) {
					if (fsi.isMounted)
						tmp.add(path);
					else if (getUnmount)
						tmp.add(path);
				}
			} else {
				if (fsi.isMounted)
					tmp.add(path);
				else if (getUnmount)
					tmp.add(path);
			}
		}
		// The order follows HashMap iteration and is not defined.
		return tmp.toArray(new String[tmp.size()]);
	}

	/**
	 * fPathのパス先にePathを含むか比較する
	 * 
	 * @param fPath
	 *            :ファイルパス
	 * @param ePath
	 *            :外部ストレージパス
	 * @return 1：一致、0：配下に含む、-1：含まない
	 */
	private int comparePath(String fPath, String ePath) {
		// Trace: "/mnt/sdcard/a.txt" against "/mnt/sdcard" gives 0; "/mnt/sdcard/" gives 1;
		// "/mnt/sdcard2" fails the "/mnt/sdcard/" prefix test and gives -1.
		int result = -1;
		if (fPath.indexOf(ePath) == 0) {
			if (fPath.length() == ePath.length()) {
				result = 1;
			} else {
				if (fPath.indexOf(ePath + "/") == 0) {
					if (fPath.length() == (ePath + "/").length()) {
						result = 1;
					} else {
						result = 0;
					}
				}
			}
		}
		return result;
	}

	/**
	 * 指定パス先が存在する外部ストレージの情報を取得する
	 * 
	 * @param filePath
	 * @return
	 */
	public FsInfo getExStorageInfo(String filePath) {
		int res;
		ArrayList<String> tmp = new ArrayList<String>();
		for (String sPath : storagePaths.keySet()) {
			res = comparePath(filePath, sPath);
			switch (res) {
			case 1:
				// An exact match clears earlier partial matches and falls through to add itself;
				// the loop then stops, so only that path remains.
				tmp.clear();
			case 0:
				tmp.add(sPath);
				break;
			default:
			}
			if (res == 1) {
				break;
			}
		}

		FsInfo info = null;
		switch (tmp.size()) {
		case 0:
			// Null means no registered path is, or contains, filePath.
			info = null;
			break;
		case 1:
			info = storagePaths.get(tmp.get(0)).clone(tmp.get(0));
			break;
		default:
			// The deepest containing root wins; for a file under "/mnt/sdcard/external_sd", that
			// path (23 chars) beats "/mnt/sdcard" (11 chars).
			String mPath = null;
			int mlen = -1;
			for (int t = 0; t < tmp.size(); t++) {
				int l = tmp.get(t).length();
				if (l > mlen) {
					mlen = l;
					mPath = tmp.get(t);
				}
			}
			info = storagePaths.get(mPath).clone(mPath);
		}
		return info;
	}

	/**
	 * 
	 * @param mountPoint
	 * @return true:未登録のマウント情報, false：登録済みのマウント情報
	 */
	private boolean isUnregisteredMountPoint(String mountPoint, String defPath) {
		boolean result = false;
		// True only for a direct child of defPath whose name does not start with a dot. With
		// "/mnt/sdcard", "/mnt/sdcard/ext" is true, while "/mnt/sdcard/a/b" and
		// "/mnt/sdcard/.secure" are false.
		if (mountPoint.indexOf(defPath) != 0) {
			// type 1
			result = false;
		} else {
			if (defPath.length() == mountPoint.length()) {
				// type 2
				result = false;
			} else {
				String snd = mountPoint.substring(defPath.length() + 1);
				if ((snd.indexOf("/") > 0)||(snd.indexOf(".")==0)) {
					// type 3
					result = false;
				} else {
					// type 4
					result = true;
				}
			}
		}

		return result;
	}

	private FsInfo getFilledFsInfo(FsInfo fsi, String mPoint, String fsys) {
		StatFs sfs = new StatFs(mPoint);
		if (fsi == null)
			fsi = new FsInfo();

		// The mount state must be set before setSize, which reads isMounted to decide between real
		// sizes and -1.
		fsi.setMountStatus(true);
		fsi.setSize(sfs.getBlockSize(), sfs.getBlockCount(),
				sfs.getAvailableBlocks());
		fsi.setFileSystem(fsys);

		return fsi;
	}

	/**
	 * 管理化の外部ストレージの状態をチェックし、フィルドを埋める
	 */
	private void checkMountedStorage() {
		BufferedReader mounts = null;
		String line;
		String[] ele;
		String defPath = defaultExternalStorage.toString();

		try {
			mounts = new BufferedReader(new FileReader("/proc/mounts"));

			while ((line = mounts.readLine()) != null) {
				// In a /proc/mounts line, field 1 is the mount point and field 2 the file system
				// type.
				ele = line.split("\\s+");
				if (storagePaths.containsKey(ele[1])) {
					FsInfo fsi = storagePaths.get(ele[1]);
					// Passing the existing entry keeps its fstab label while updating mount state
					// and sizes.
					storagePaths.put(ele[1], getFilledFsInfo(fsi, ele[1],
							ele[2]));
				} else {
					if (searchUnregisteredMountPointFlag) {
						if (isUnregisteredMountPoint(ele[1], defPath)) {
							storagePaths.put(ele[1], getFilledFsInfo(null,
									ele[1], ele[2]));
						}
					}
				}
			}
		} catch (FileNotFoundException e) {
			// A failure to read /proc/mounts escapes the constructor as an unchecked exception.
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			if (mounts != null) {
				try {
					mounts.close();
				} catch (IOException e) {
				}
			}
		}

	}

	/**
	 * These are pairs of a variable-name regex and either a separator regex for splitting the
	 * value into several paths, or null when the whole value is one path.
	 */
	private static final String[] EnvValKeywords = { "^EXTERNAL_STORAGE_ALL$",
			"\\s*:\\s*", "^SECONDARY_STORAGE$", "\\s*:\\s*",
			"^SECOND_VOLUME_STORAGE$", null, "^THIRD_VOLUME_STORAGE$", null,
			"^INTERNAL_STORAGE\\d*$", null, "^EXTERNAL_STORAGE\\d*$", null,
			"^EXTERNAL_[A-Z0-9]+_STORAGE\\d*$", null,
			"^EXTERNAL_STORAGE_[A-Z0-9]+$", null,
			"^EXTERNAL_REMOVABLE_SDCARD\\d*$", null };

	/**
	 * コンスタントのSDCard関連のエントリから外部ストレージのパスを取得する
	 */
	private void getPathFromEnvVal() {
		// SecondaryStorageのステータスが不明な為、マウント状のフィルドを-1とする
		// SecondaryStorageには2つあるかもしれないため、一律で-1とする。
		Map<String, String> envs = System.getenv();
		for (String key : envs.keySet()) {
			int t = 0;
			while (t < EnvValKeywords.length) {
				// Only the first matching pattern is used for each variable, because of the break
				// below.
				if (key.matches(EnvValKeywords[t])) {
					if (EnvValKeywords[t + 1] != null) {
						String[] ele = envs.get(key).split(EnvValKeywords[t + 1]);
						for (String mp : ele) {
							if (mp.length() > 0) {
								// Paths already present, including fstab entries with labels, are
								// not replaced.
								if (!storagePaths.containsKey(mp))
									storagePaths.put(mp, new FsInfo());
							}
						}
					} else {
						String mp = envs.get(key);
						if (mp.length() > 0) {
							if (!storagePaths.containsKey(mp))
								storagePaths.put(mp, new FsInfo());
						}
					}
					break;
				}
				t += 2;
			}
		}
		// The default directory is always registered, even when no variable names it.
		String dsPath = defaultExternalStorage.toString();
		if (!storagePaths.containsKey(dsPath)) {
			storagePaths.put(dsPath, new FsInfo());
		}
	}

	/**
	 * Group 2 is taken as the volume label and group 3 as the mount point.
	 */
	private static final String fstabMatchingPatt = "^(dev|fuse)_mount\\s+(\\S+)\\s+(\\S+)";

	/**
	 * "/system/etc/vold.fstab"ファイルから外部ストレージリストを収集する
	 */
	public void getPathFromFstab() {
		BufferedReader bfr = null;

		try {
			bfr = new BufferedReader(new FileReader(pathOfFstab));
			String strLine;
			Matcher mchr;
			Pattern patt = Pattern.compile(fstabMatchingPatt);
			while ((strLine = bfr.readLine()) != null) {
				mchr = patt.matcher(strLine);
				if (mchr.find()) {
					// A later line with the same mount point replaces the earlier entry.
					storagePaths.put(mchr.group(3), new FsInfo(mchr.group(2)));
				}
			}
			bfr.close();
			fstabExistStatus = true;
		} catch (FileNotFoundException e) {
			// A missing fstab is not an error; it only leaves the flag false.
			fstabExistStatus = false;
		} catch (IOException e) {
			fstabExistStatus = false;
		}
	}
}
