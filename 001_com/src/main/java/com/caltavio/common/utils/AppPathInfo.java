package com.caltavio.common.utils;

import android.os.Environment;

import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;

public class AppPathInfo {

	/**
	 * Read once when the class loads; later storage changes are not reflected.
	 */
	public static final String app_sdcard = Environment.getExternalStorageDirectory().getPath();
	/**
	 * Empty until MyApplication sets it to "/" plus the app name. Until then, every path points at
	 * the storage root.
	 */
	public static String app_package_name = "";
	
	//logcat save path.
	public static final String app_log_save = "/log/";
	public static String getLogPath(){
		// For example, with a storage root of /sdcard and a prefix of /CaltaVio, this gives
		// /sdcard/CaltaVio/log/.
		return app_sdcard+app_package_name+app_log_save;
	}
	//image thumb cache save path. 
	public static final String app_thumb_save = "/thumb/";	
	public static String getThumbPath(){
		return app_sdcard+app_package_name+app_thumb_save;
	}
	/**
	 * Same as getThumbPath without the storage root, for comparing against paths that are relative
	 * to it.
	 */
	public static String getCompareThumbPath(){
		return app_package_name+app_thumb_save;
	}
	//open file save path. 
	public static final String app_opensave_save = "/opensave/";
	public static String getOpenFileSavePath(){
		return app_sdcard+app_package_name+app_opensave_save;
	}
	//contacts backup save path. 
	public static final String app_contactsbackup_save = "/contacts/backup/";
	public static String getContactsBackupSavePath(){
		return app_sdcard+app_package_name+app_contactsbackup_save;
	}
	//contacts restore save path. 
	public static final String app_contactsrestore_save = "/contacts/restore/";
	public static String getContactsRestoreSavePath(){
		return app_sdcard+app_package_name+app_contactsrestore_save;
	}
	public static final String app_contacttemp_save = "/contacts/temp/";
	public static String getContactTempSavePath(){
		return app_sdcard+app_package_name+app_contacttemp_save;
	}
	
	//Get RefreshAllPageLoad value
	public static final int REFRESH_ALL_PAGE = 201;
	//Get current page can contain the maximum data
	public static final int CURPAGE_SHOW_COUNT = 200;
	
	public static final String FIND_VOLUMN_PATH = "/Volume1/";
	public static final String FIND_DEVICE_PAHT = "/data/";
	public static final String THUMB_DEFULT = ".default";
	public static final String THUMB_SUFFIX = ".jpg";
	public static final String THUMB_FOLDER_NAME = "/.Thumbs/";
	public static final String HD_THUMB_SUFFIX = ".hd.jpg";
	public static final String HTTP_HANDER = "http://";
	public static final String HTTP_PORT_WEBDAV = ":80";
	public static final String HTTP_PORT_DLNA = ":8200";
	public static final String HTTP_REMOTE_PORT_WEBDAV = ":8099";
	public static final String APP_MNT = "/mnt";
	public static final String DLNA_FILE_TYPE_KEY = "DlnaFileTypeKey";
	public static final int HTTP_HEADER_TYPE_WEBDAV = 1;
	public static final int HTTP_HEADER_TYPE_DLNA = 2;
	
	//Share to PACKAGE_NAME_ weibo
	public static final String PACKAGE_NAME_WEIBO = "com.sina.weibo";
	//Share to PACKAGE_NAME_ Weixin
	public static final String PACKAGE_NAME_WEIXIN = "com.tencent.mm";
	
	/*******************************************************************************
	 * Function name: getPathHead
	 * Description: Realize splicing HTTP header information
	 * Return: String type;Return HTTP header information
	 *******************************************************************************/
	public static String getPathHead(int httpHaderType){
		String httpHeader = "";
		// Reads the registered device info; that chain of calls must not return null here.
		String deviceIP = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		if(httpHaderType == HTTP_HEADER_TYPE_DLNA){
			httpHeader = HTTP_HANDER+deviceIP;
			if(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus()==1){
				httpHeader+=HTTP_PORT_WEBDAV;
			}else if(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus()==2){
				httpHeader+=HTTP_REMOTE_PORT_WEBDAV;
			}
		}else{
			httpHeader = HTTP_HANDER+deviceIP;
		}
		return httpHeader;
	}
}
