/*
 * Describes one file or folder entry, either on local storage or on a remote device, with its
 * path, type, status flags and upload states. Most methods build paths from mFileDevPath and
 * mFileName: each hidden ".Thumbs" sibling folder on the device holds ".jpg", ".hd.jpg" and
 * ".default.jpg" variants of a file, and each local cache path is the app thumb or open-file
 * folder plus an MD5-based key of the device-side path. Local entries skip the cache and use their
 * decoded device path directly. setFileNodeValue copies state between instances, which
 * FileOpenHandle uses when it builds play lists.
 */
package com.caltavio.handlerelatived.filenodemanage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.UtilTools;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

/**
 * Serializable so entries can be passed as a whole; serialVersionUID is fixed at 1, so changing
 * fields alters the stored form without any version check.
 */
public class FileNode implements Serializable{

	private static final long serialVersionUID = 1L;
	public static final String FOLDER_TYPE = "DIR";
	public static final String FOLDER_DISK = "DISK";
	
	// 文件不是FLODER状态	
	public static final int FILE_STATUS_NONE = 1;
	
	// 在Dropbox上面Upload状态	
	public static final int Dropbox_UPLOAD_FILE_UPLOADING = 0;
	/**
	 * The Dropbox and Baidu status groups reuse the same values 0 to 3, so a value only means
	 * something together with the field it is stored in.
	 */
	public static final int Dropbox_UPLOAD_FILE_WAITTING = 1;
	public static final int DROPBOX_UPLOAD_FILE_COMPLETED = 2;
	public static final int DROPBOX_OUTSIDE_FOLDER_FILE = 3;
	
	// 在百度云上面Upload状态	
	public static final int BAIDU_UPLOAD_FILE_UPLOADING = 0;
	public static final int BAIDU_UPLOAD_FILE_WAITTING = 1;
	public static final int BAIDU_UPLOAD_FILE_COMPLETED = 2;
	public static final int BAIDU_OUTSIDE_FOLDER_FILE = 3;
	
	public static final int THUMB_IMAGE_SHOW_MODE_PX_64 = 64;
	public static final int THUMB_IMAGE_SHOW_MODE_PX_96 = 96;
	public static final int THUMB_IMAGE_SHOW_MODE_PX_128 = 128;
	public static final int THUMB_IMAGE_SHOW_MODE_PX_256 = 256;
	public static final int THUMB_IMAGE_SHOW_MODE_PX_ORIGN = 0;
	
	// 文件格式类别
	public static final int FILE_TYPE_MARKED_NONE = 0;
	/**
	 * Codes stored in mFileTypeMarked; isFileFolder only recognises folders by
	 * FILE_TYPE_MARKED_FOLDER, not by the FOLDER_TYPE string.
	 */
	public static final int FILE_TYPE_MARKED_FOLDER = 1;
	public static final int FILE_TYPE_MARKED_PIC = 2;
	public static final int FILE_TYPE_MARKED_PIC_NOSUPPORT = 3;
	public static final int FILE_TYPE_MARKED_MUSIC = 4;
	public static final int FILE_TYPE_MARKED_MUSIC_NOSUPPORT = 5;
	public static final int FILE_TYPE_MARKED_MOVIE = 6;
	public static final int FILE_TYPE_MARKED_MOVIE_NOSUPPORT = 7;
	public static final int FILE_TYPE_MARKED_DOCUMENT = 8;
	public static final int FILE_TYPE_MARKED_DOCUMENTX = 9;
	public static final int FILE_TYPE_MARKED_DOCUMENT_NOSUPPORT = 10;
	public static final int FILE_TYPE_MARKED_TXT = 11;
	public static final int FILE_TYPE_MARKED_XLS = 12;
	public static final int FILE_TYPE_MARKED_XLSX = 13;
	public static final int FILE_TYPE_MARKED_PPT = 14;
	public static final int FILE_TYPE_MARKED_PPTX = 15;		
	public static final int FILE_TYPE_MARKED_PDF = 16;
	public static final int FILE_TYPE_MARKED_HTML = 17;
	public static final int FILE_TYPE_MARKED_APK_NOSUPPORT = 18;
	public static final int FILE_TYPE_MARKED_CHM_NOSUPPORT = 19;
	public static final int FILE_TYPE_MARKED_SWF_NOSUPPORT = 20;
	public static final int FILE_TYPE_MARKED_ZIP_NOSUPPORT = 21;
	public static final int FILE_TYPE_MARKED_VCF_NOSUPPORT = 22;
	public static final int FILE_TYPE_MARKED_INI = 23;
	public static final int FILE_TYPE_MARKED_DISK = 24;
	
	// 文件操作类别	
	public static final int FILE_OPT_MARKED_NONE = 0;
	
	// 文件来源
	public static final int FILE_ORIGIN_TYPE_FROM_NONE = 0;
	/**
	 * Codes stored in mfileOriginType; the constructor starts every node at
	 * FILE_ORIGIN_TYPE_FROM_NONE.
	 */
	public static final int FILE_ORIGIN_TYPE_FROM_DATABASE_TOP25 = 1;
	public static final int FILE_ORIGIN_TYPE_FROM_DATABASE_FAVORITE = 2;
	public static final int FILE_ORIGIN_TYPE_FROM_LOCAL_EXPLORER_ROOT = 3;
	public static final int FILE_ORIGIN_TYPE_FROM_LOCAL_EXPLORER_PATH = 4;
	public static final int FILE_ORIGIN_TYPE_FROM_LOCAL_DLNA_ROOT = 5;
	public static final int FILE_ORIGIN_TYPE_FROM_LOCAL_DLNA_PATH = 6;
	public static final int FILE_ORIGIN_TYPE_FROM_DEVICE_EXPLORER_ROOT = 7;
	public static final int FILE_ORIGIN_TYPE_FROM_DEVICE_EXPLORER_PATH = 8;
	public static final int FILE_ORIGIN_TYPE_FROM_DEVICE_DLNA_ROOT = 9;
	public static final int FILE_ORIGIN_TYPE_FROM_DEVICE_DLNA_PATH = 10;
	
	// Favorite Info (from database)
	private boolean mFileIsFavorite = false;
	private int mFileStatus = FILE_STATUS_NONE;
	/**
	 * Uploads start as outside the synced folder until a caller sets another state.
	 */
	private int dropboxUploadStatus = DROPBOX_OUTSIDE_FOLDER_FILE;
	private int baiduUploadStatus = BAIDU_OUTSIDE_FOLDER_FILE;
	
	private boolean isHaveHDThumb = false;
	private boolean isHaveSmallThumb = false;
	
	private String mFileID = "";
	private String mFilePath = "";
	private String mFileName = "";
	private String mFileDevPath = "";
	private String mFileType = "";
	private String mFileSize = "";
	private String mFileCreateTime = "";
	/**
	 * Unlike the other strings this has no initializer, so it is null until set, and
	 * setFileNodeValue does not copy it.
	 */
	private String mFileModifyTime;
	private String mLimit = "";
	private int mFileTypeMarked = FILE_TYPE_MARKED_NONE;
	private int mFileOptMarked = FILE_OPT_MARKED_NONE;
	private boolean mFileIsSelected = false;
	private boolean mFileIsLocal = false;
	private boolean mIsClicked = false;
	
	// 文件来源
	private int mfileOriginType;

	/**
	 * Sets the same values the field initializers already give, so a new node is non-favorite,
	 * origin NONE, status NONE, both uploads outside the folder and with no thumbnails.
	 */
	public FileNode() {	
		
		mFileIsFavorite = false;
		mfileOriginType = FILE_ORIGIN_TYPE_FROM_NONE;
		mFileStatus = FILE_STATUS_NONE;
		dropboxUploadStatus = DROPBOX_OUTSIDE_FOLDER_FILE;
		baiduUploadStatus = BAIDU_OUTSIDE_FOLDER_FILE;
		isHaveHDThumb = false;
		isHaveSmallThumb = false;
	}

	/**
	 * Copies this node's fields from fileNode one by one; strings are shared references, which is
	 * harmless because String is immutable. The favorite flag and modify time are not copied, so a
	 * copy keeps its own values for those two. A null argument throws NullPointerException.
	 */
	public void setFileNodeValue(FileNode fileNode) {
		this.mFileID = fileNode.getFileID();
		this.mFilePath = fileNode.getFilePath();
		this.mFileName = fileNode.getFileName();
		this.mFileDevPath = fileNode.getFileDevPath();
		this.mFileType = fileNode.getFileType();
		this.mFileSize = fileNode.getFileSize();
		this.mFileCreateTime = fileNode.getFileCreateTime();
		this.mLimit = fileNode.getLimit();
		this.mFileTypeMarked = fileNode.getFileTypeMarked();
		this.mFileOptMarked = fileNode.getFileOptMarked();
		this.mFileIsSelected = fileNode.isFileIsSelected();
		this.mFileIsLocal = fileNode.isFileIsLocal();
		this.mIsClicked = fileNode.isClicked();
		this.mfileOriginType = fileNode.getfileOriginType();
		
		this.mFileStatus = fileNode.getFileStatus();
		
		this.dropboxUploadStatus = fileNode.getDropboxUploadStatus();
		this.baiduUploadStatus = fileNode.getBaiduUploadStatus();
		this.isHaveSmallThumb = fileNode.isHaveSmallThumb();
		this.isHaveHDThumb = fileNode.isHaveHDThumb();
	}

	/**
	 * For a remote path, drops everything before the first "/data/" so the path starts at the
	 * device's data root; for example "abc/data/x.jpg" becomes "/data/x.jpg". Local paths, and
	 * remote paths without "/data/", come back unchanged. A null pInfo with bLoacl false throws.
	 */
	public String converToDevicePath(String pInfo, boolean bLoacl) {
		
		String strPath = pInfo;
		
		if(!bLoacl) {
			int nIndex = strPath.indexOf("/data/");
			if(nIndex>-1) {
				strPath = strPath.substring(nIndex);
			}
		}
		
		return strPath;
	}
	
	/**
	 * Local files are opened in place from their URL-decoded device path. Remote files map into
	 * the thumb cache folder under a key hashed from mFileDevPath, so the same device path always
	 * gives the same cache file.
	 */
	public String getFileLocalSavePath() {
		
		String strPath = mFileDevPath;
		if (isFileIsLocal()) {
			strPath = UtilTools.getUTF8CodeInfoFromURL(strPath);
		}
		else {
			strPath = AppPathInfo.getThumbPath() + UtilTools.cachePathMD5ValueForKey(mFileDevPath);
		}
		return strPath;
	}
	
	/**
	 * Same split as getFileLocalSavePath, but remote files go to the open-file folder and keep
	 * mFileType as an extension, so a type of "pdf" gives "<key>.pdf".
	 */
	public String acceptFileLocalOpenSavePath() {
		
		String strPath = mFileDevPath;
		if (isFileIsLocal()) {
			strPath = UtilTools.getUTF8CodeInfoFromURL(strPath);
		}
		else {
			strPath = AppPathInfo.getOpenFileSavePath() + UtilTools.cachePathMD5ValueForKey(mFileDevPath) + "." + mFileType;
		}
		return strPath;
	}
	
	/**
	 * Keyed on the device-side ".Thumbs" path rather than the file path, so the cached thumbnail
	 * never collides with a cached copy of the file itself.
	 */
	public String getFileThumbnailLocalSavePath() {
		
		String strPath = AppPathInfo.getThumbPath() + UtilTools.cachePathMD5ValueForKey(acceptFileThumbDeviceSavePath());
		return strPath;
	}
	
	/**
	 * Same scheme as the small thumbnail, but keyed on the ".hd.jpg" device path, so both sizes
	 * can be cached side by side.
	 */
	public String getFileHDThumbnailLocalSavePath() {
		
		String strPath = AppPathInfo.getThumbPath() + UtilTools.cachePathMD5ValueForKey(acceptFileHdThumbDeviceSavePath());
		return strPath;
	}
	
	/**
	 * Cache location of the ".default.jpg" variant; acceptFileDefaultThumbImage and
	 * isExistFileDefaultThumbForLocal read this same key.
	 */
	public String acceptFileDefaultThumbLocalSavePath() {
		
		String strPath = AppPathInfo.getThumbPath() + UtilTools.cachePathMD5ValueForKey(acceptFileDefaultThumbDeviceSavePath());
		return strPath;
	}
	
	public String acceptFileThumbDeviceSaveName() {
		
		// The full name keeps its extension, so "b.png" becomes "b.png.jpg".
		String strPath = mFileName + ".jpg";
		return strPath;
	}
	
	public String acceptFileHDThumbDeviceSaveName() {
		
		// With mFileName "b.png" this gives "b.png.hd.jpg".
		String strPath = mFileName + ".hd.jpg";
		return strPath;
	}
	
	public String acceptFileDefaultThumbDeviceSavePath() {
		
		// Built from the folder part of mFileDevPath, so every file in a folder shares one
		// ".Thumbs" subfolder.
		String strPath = UtilTools.deleteFileNameFromPath(mFileDevPath) + "/.Thumbs/" + mFileName + ".default.jpg";
		return strPath;
	}
	
	/**
	 * Returns an empty string for local files; for remote files it joins the http scheme, pIp,
	 * pPort and the device thumbnail path into a download URL.
	 */
	public String getFileThumbDeviceSavePathWithIP(String pIp, int pPort) {
		
		String strPath = "";
		if (!isFileIsLocal()) {
			strPath = "http://" + pIp + ":" + pPort + UtilTools.deleteFileNameFromPath(mFileDevPath) + "/.Thumbs/" + acceptFileThumbDeviceSaveName();
		}
		return strPath;
	}
	
	/**
	 * Same as the small-thumbnail URL, but it points at the ".hd.jpg" name; local files still get
	 * an empty string.
	 */
	public String getFileHDThumbDeviceSavePathWithIP(String pIp, int pPort) {
		
		String strPath = "";
		if (!isFileIsLocal()) {
			strPath = "http://" + pIp + ":" + pPort + UtilTools.deleteFileNameFromPath(mFileDevPath) + "/.Thumbs/" + acceptFileHDThumbDeviceSaveName();
		}
		return strPath;
	}
	
	public String acceptFileDefaultThumbDeviceSaveName() {
		
		String strPath = mFileName + ".default.jpg";
		return strPath;
	}
	
	public String acceptFileThumbDeviceSavePath() {
		
		// Must stay in step with acceptFileThumbDeviceSaveName and
		// getFileThumbDeviceSavePathWithIP, because the cache key is hashed from this exact
		// string.
		String strPath = UtilTools.deleteFileNameFromPath(mFileDevPath) + "/.Thumbs/" + mFileName + ".jpg";
		return strPath;
	}
	
	public String acceptFileHdThumbDeviceSavePath() {
		
		String strPath = UtilTools.deleteFileNameFromPath(mFileDevPath) + "/.Thumbs/" + mFileName + ".hd.jpg";
		return strPath;
	}
	
	public String acceptFileThumbFolderDeviceSavePath() {
		
		// Ends with a slash, so callers can append a thumbnail name directly.
		String strPath = UtilTools.deleteFileNameFromPath(mFileDevPath) + "/.Thumbs/";
		return strPath;
	}
	
	public Bitmap acceptFileDefaultThumbImage() {
		
		// BitmapFactory.decodeFile returns null when the cached file is missing or cannot be
		// decoded, so callers must handle null.
		Bitmap bm = BitmapFactory.decodeFile(acceptFileDefaultThumbLocalSavePath());
		return bm;
	}
	
	public boolean isExistFileForLocal() {
		
		// For local files this checks the original file; for remote files it checks the cached
		// copy.
		File fileManager = new File(getFileLocalSavePath());
		return fileManager.exists();
	}
	
	public boolean isExistFileThumbForLocal() {
		
		// Builds the same path as getFileThumbnailLocalSavePath inline, so a change to one must be
		// repeated in the other.
		File fileManager = new File(AppPathInfo.getThumbPath() + UtilTools.cachePathMD5ValueForKey(acceptFileThumbDeviceSavePath()));
		return fileManager.exists();
	}
	public boolean isExistFileDefaultThumbForLocal() {
		
		File fileManager = new File(AppPathInfo.getThumbPath() + UtilTools.cachePathMD5ValueForKey(acceptFileDefaultThumbDeviceSavePath()));
		return fileManager.exists();
	}
	
	public boolean isFileNeedMakeThumb() {
		
		boolean fileNeedMakeThumb = false;
		// Compares the extension without regard to case under Locale.ROOT, so "Jpg" matches. The
		// default empty type gives false, and a null type throws.
		if (mFileType.toUpperCase(Locale.ROOT).equals("PNG") || 
			mFileType.toUpperCase(Locale.ROOT).equals("JPG") ||
			mFileType.toUpperCase(Locale.ROOT).equals("JPEG") ||
			mFileType.toUpperCase(Locale.ROOT).equals("GIF") ||
			mFileType.toUpperCase(Locale.ROOT).equals("BMP")) {
			fileNeedMakeThumb = true;
		}
		
		return fileNeedMakeThumb;
	}
	
	/**
	 * Only delegates to FileAdapterType; it neither reads nor sets mFileTypeMarked.
	 */
	public int getFileTypeMarkedFormType(String fileType) {
		
		return FileAdapterType.getFileTypeMarked(fileType);
	}
	
	/**
	 * Local files return the raw device path, without the URL decoding that getFileLocalSavePath
	 * applies; remote files get the http scheme, host and port prefixed to the device path.
	 */
	public String getFileAbstractPath(String pIp, int pPort) {
		
		String strPath;
		if (isFileIsLocal()) {
			
			strPath = mFileDevPath;
		}
		else {
			strPath = "http://" + pIp + ":" + pPort + mFileDevPath;
		}
		return strPath;
	}

	public String getFileID() {
		return mFileID;
	}

	public void setFileID(String mFileID) {
		this.mFileID = mFileID;
	}

	public String getFilePath() {
		return mFilePath;
	}

	public void setFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}

	public String getFileName() {
		return mFileName;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public String getFileDevPath() {
		return mFileDevPath;
	}

	public void setFileDevPath(String mFileDevPath) {
		this.mFileDevPath = mFileDevPath;
	}

	public String getFileType() {
		return mFileType;
	}

	public void setFileType(String mFileType) {
		this.mFileType = mFileType;
	}

	public String getFileSize() {
		return mFileSize;
	}

	public void setFileSize(String mFileSize) {
		this.mFileSize = mFileSize;
	}

	public String getFileCreateTime() {
		return mFileCreateTime;
	}

	public void setFileCreateTime(String mFileCreateTime) {
		this.mFileCreateTime = mFileCreateTime;
	}

	public String getmFileModifyTime() {
		return mFileModifyTime;
	}

	public void setmFileModifyTime(String mFileModifyTime) {
		this.mFileModifyTime = mFileModifyTime;
	}

	public String getLimit() {
		return mLimit;
	}

	public void setLimit(String mLimit) {
		this.mLimit = mLimit;
	}

	public int getFileTypeMarked() {
		return mFileTypeMarked;
	}

	public void setFileTypeMarked(int mFileTypeMarked) {
		this.mFileTypeMarked = mFileTypeMarked;
	}

	public int getFileOptMarked() {
		return mFileOptMarked;
	}

	public void setFileOptMarked(int mFileOptMarked) {
		this.mFileOptMarked = mFileOptMarked;
	}

	public boolean isFileIsSelected() {
		return mFileIsSelected;
	}

	public void setFileIsSelected(boolean mFileIsSelected) {
		this.mFileIsSelected = mFileIsSelected;
	}

	public boolean isFileIsLocal() {
		return mFileIsLocal;
	}

	public void setFileIsLocal(boolean mFileIsLocal) {
		this.mFileIsLocal = mFileIsLocal;
	}

	public boolean isClicked() {
		return mIsClicked;
	}

	public void setClicked(boolean mIsClicked) {
		this.mIsClicked = mIsClicked;
	}

	public int getfileOriginType() {
		return mfileOriginType;
	}

	public void setfileOriginType(int mfileOriginType) {
		this.mfileOriginType = mfileOriginType;
	}
	
	public boolean isFileIsFavorite() {
		return mFileIsFavorite;
	}	
	public void setFileIsFavorite(boolean mFileIsFavorite) {
		this.mFileIsFavorite = mFileIsFavorite;
	}
	public int getFileStatus() {
		return mFileStatus;
	}
	public void setFileStatus(int mFileStatus) {
		this.mFileStatus = mFileStatus;
	}
		
	public int getDropboxUploadStatus() {
		return dropboxUploadStatus;
	}
	public void setDropboxUploadStatus(int dropboxUploadStatus) {
		this.dropboxUploadStatus = dropboxUploadStatus;
	}

	
	public int getBaiduUploadStatus() {
		return baiduUploadStatus;
	}
	public void setBaiduUploadStatus(int baiduUploadStatus) {
		this.baiduUploadStatus = baiduUploadStatus;
	}
	
	public boolean isHaveHDThumb() {
		return isHaveHDThumb;
	}
	public void setHaveHDThumb(boolean isHaveHDThumb) {
		this.isHaveHDThumb = isHaveHDThumb;
	}
	public boolean isHaveSmallThumb() {
		return isHaveSmallThumb;
	}
	public void setHaveSmallThumb(boolean isHaveSmallThumb) {
		this.isHaveSmallThumb = isHaveSmallThumb;
	}
	
	/**
	 * Includes the ID, path, type, size, time, marks, selection, origin and favorite fields, but
	 * not the upload statuses or thumbnail flags.
	 */
	@Override
	public String toString() {
		return "FileNode [mFileID=" + mFileID + ", mFilePath=" + mFilePath
				+ ", mFileName=" + mFileName + ", mFileDevPath="
				+ mFileDevPath + ", mFileType=" + mFileType + ", mFileSize="
				+ mFileSize + ", mFileCreateTime=" + mFileCreateTime
				+ ", mFileModifyTime=" + mFileModifyTime + ", mLimit="
				+ mLimit + ", mFileTypeMarked=" + mFileTypeMarked
				+ ", mFileOptMarked=" + mFileOptMarked + ", mFileIsSelected="
				+ mFileIsSelected + ", mFileIsLocal=" + mFileIsLocal
				+ ", mfileOriginType=" + mfileOriginType + ", mFileIsFavorite="
				+ mFileIsFavorite + ",mFileIsFavorite=" + mFileIsFavorite
				+ "]";
	}

	/**
	 * Depends only on the type mark, so a folder whose mark was never set reports false.
	 */
	public boolean isFileFolder() {
		
		return (getFileTypeMarked() == FILE_TYPE_MARKED_FOLDER);
	}
}
