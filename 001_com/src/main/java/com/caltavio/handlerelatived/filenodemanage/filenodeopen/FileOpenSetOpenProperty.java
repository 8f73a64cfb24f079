/*
 * Maps a file node's numeric type mark to a MIME type, a separate integer type code, and the flags
 * and extras of one reusable ACTION_VIEW Intent, so that a caller can open the file. Callers run
 * setOpenProperty, and separately isMediaFile(FileNode), and then read the results through the
 * getters. Flags, categories and extras are added to the same Intent on each call and are never
 * removed, so they accumulate across calls on one instance.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import android.content.Intent;

import com.caltavio.handlerelatived.filenodemanage.FileNode;

public class FileOpenSetOpenProperty {
	
	public static final String INTERNAL_APP_OPEN_IMAGE = "ImageOpen";
	public static final String INTERNAL_APP_OPEN_MUSIC = "MusicOpen";
	public static final String INTERNAL_APP_OPEN_VIDEO = "VideoOpen";
	
	private String mMimeType = "";
	private int mFileDlnaType = 0;
	private Intent mIntent = null;

	/**
	 * Only marks 2, 4 and 6 change this value. After any other mark it still holds the method from
	 * an earlier call, or the music default.
	 */
	private String fileOpenMethod = INTERNAL_APP_OPEN_MUSIC;

	private boolean isMediaFile = false;
	private boolean isInternalAppOpen = false;

	public FileOpenSetOpenProperty() {
		mIntent = new Intent(Intent.ACTION_VIEW);

	}

	public void setOpenProperty(FileNode fileNode) {
		isInternalAppOpen = false;
		switch (fileNode.getFileTypeMarked()) {
		case 2:
			isInternalAppOpen = true;
			fileOpenMethod = INTERNAL_APP_OPEN_IMAGE;
		case 3:
			if (!isInternalAppOpen) {
				isInternalAppOpen = false;

			}
			mMimeType = "image/*";
			mFileDlnaType = 3;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 4:
			isInternalAppOpen = true;
			fileOpenMethod = INTERNAL_APP_OPEN_MUSIC;
		case 5:
			if (!isInternalAppOpen) {
				isInternalAppOpen = false;
			}
			mMimeType = "audio/*";
			mFileDlnaType = 1;
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.putExtra("oneshot", 0);
			mIntent.putExtra("configchange", 0);
			break;
		case 6:
			isInternalAppOpen = true;
			fileOpenMethod = INTERNAL_APP_OPEN_VIDEO;
		case 7:
			if (!isInternalAppOpen) {
				isInternalAppOpen = false;
			}
			mMimeType = "video/*";
			mFileDlnaType = 2;
			mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mIntent.putExtra("oneshot", 0);
			mIntent.putExtra("configchange", 0);
			break;
		case 8:
		case 10:
			mMimeType = "application/msword";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 11:
			mMimeType = "text/plain";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 12:
			mMimeType = "application/vnd.ms-excel";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 14:
			mMimeType = "application/vnd.ms-powerpoint";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 16:
			mMimeType = "application/pdf";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 17:
			mMimeType = "text/html";
			mFileDlnaType = 4;
			break;
		case 18:
			mMimeType = "application/vnd.android.package-archive";
			mFileDlnaType = 4;
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 19:
			mMimeType = "application/x-chm";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;
		case 20:
			mMimeType = "flash/*";
			mFileDlnaType = 4;
			break;
		case 22:
			mMimeType = "text/x-vcard";
			mFileDlnaType = 4;
			mIntent.addCategory(Intent.CATEGORY_DEFAULT);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			break;

		// Unlisted marks, such as 9 or 0, change nothing. The MIME type and code keep their values
		// from the previous call, or their initial empty string and 0.
		default:
			break;

		}
	}

	/**
	 * Sets the flag read by isMediaFile() to true only for marks 2 through 7, the six that
	 * setOpenProperty gives image, audio or video MIME types.
	 */
	public void isMediaFile(FileNode fileNode) {
		isMediaFile = false;
		switch (fileNode.getFileTypeMarked()) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			isMediaFile = true;
			break;
		default:
			break;

		}

	}

	public String getMimeType() {
		return mMimeType;
	}

	public Intent getIntent() {
		return mIntent;
	}

	/**
	 * Once this is cleared, getIntent returns null. After that, setOpenProperty must only see
	 * marks 17, 20 or unlisted ones, since every other case calls methods on the Intent.
	 */
	public void setNullToIntent() {
		mIntent = null;
	}

	public int getFileDlnaType() {
		return mFileDlnaType;
	}

	public String getOpenMethod() {
		return fileOpenMethod;
	}

	public boolean isMediaFile() {
		return isMediaFile;
	}

	public boolean isInternalAppOpen() {
		return isInternalAppOpen;
	}

	public void setInternalAppOpen(boolean isInternalAppOpen) {
		this.isInternalAppOpen = isInternalAppOpen;
	}

}
