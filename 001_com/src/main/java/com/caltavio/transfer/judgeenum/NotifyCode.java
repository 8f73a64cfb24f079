package com.caltavio.transfer.judgeenum;

import android.content.Intent;

import com.caltavio.application.MyApplication;

import java.io.Serializable;

/**
 * Holds the action strings and extra keys shared by broadcast senders and receivers, plus static
 * helpers that build an Intent with those keys and broadcast it through the application context,
 * so both sides stay matched only while they use these same constants.
 */
public class NotifyCode {
	/**
	 * Each action string must be unique in the app, because receivers match on the exact action,
	 * so two constants sharing a value would reach each other's listeners.
	 */
	public static final String TRANSFER_FOLDER_SPEED_NOTIFY = "CopyTaskFolderSpeedNotification";
	public static final String TRANSFER_CHECK_TASK_NOTIFY = "CopyTaskCheckTaskNotification";
	public static final String TRANSFER_HANDLE_STATUS_NOTIFY = "CopyTaskHandleStatusNotification";
	public static final String TRANSFER_COMMAND_FINISH_NOTIFY = "CopyTaskCommandFinishNotification";
	
	/**
	 * These mirror the four transfer actions with a "Backup" prefix, so a receiver registered for
	 * one set does not see events from the other.
	 */
	public static final String BACKUP_TRANSFER_FOLDER_SPEED_NOTIFY = "BackupCopyTaskFolderSpeedNotification";
	public static final String BACKUP_TRANSFER_CHECK_TASK_NOTIFY = "BackupCopyTaskCheckTaskNotification";
	public static final String BACKUP_TRANSFER_HANDLE_STATUS_NOTIFY = "BackupCopyTaskHandleStatusNotification";
	public static final String BACKUP_TRANSFER_COMMAND_FINISH_NOTIFY = "BackupCopyTaskCommandFinishNotification";
	
	public static final String THUMB_HOME_PAGE_FINISH = "HomePageThumbFinish";
	public static final String ACCEPT_ROOT_FILE_LIST_NOTIFY = "AcceptRootFileListNotifycation";
	public static final String CLEAR_CACHE_FILE_NOTIFY = "ClearCacheFileNotify";
	public static final String UPDATA_DISMISS = "updata dialog dismiss";
	public static final String SETTING_RESTARET = "settingRestart";
	public static final String SETTING_ERROR = "settingError";
	public static final String SETTING_LOGOUT = "settinglogout";
	public static final String DROPBOX_AUTH_SUCCESS = "DropboxAuthSuccess";
	public static final String DROPBOX_AUTH_FAIL = "DropboxAuthFail";
	public static final String BACKUP_CANCEL_NOTIFY = "BackupCancelNotify";

	public static final String SORT_CHANGE_NOTIFY = "SortChangeNotify";
	
	//播放器主动通知广播
	public static final String ACTION_ALL_UPDATE = "ActionAllUpdate";
	public static final String ACTION_TOP25_UPDATE = "ActionTop25Update";
	public static final String ACTION_FAVORITE_DEL = "ActionFavoriteDel";
	public static final String ACTION_FAVORITE_ADD = "ActionFavoriteAdd";
	public static final String ACTION_MINIPLAYER_CLOSE = "ActionMiniPlayerClose";
	public static final String ACTION_MINIPLAYER_PLAY_OR_PAUSE = "ActionMiniPlayerPlayOrPause";
	public static final String ACTION_MINIPLAYER_LAST = "ActionMiniPlayerLast";
	public static final String ACTION_MINIPLAYER_NEXT = "ActionMiniPlayerNext";
	public static final String ACTION_PLAYER_UPDATE_INFO = "ActionPlayerUpdateInfo";
	public static final String ACTION_PLAYER_PLAY_CHANGE = "ActionPlayerPlayBtnChange";
	public static final String ACTION_PLAYER_PHOTO_PLAY_CHANGE = "ActionPlayerPhotoPlayBtnChange";
	public static final String ACTION_PLAYER_PAUSE_MUSIC = "ActionPlayerPauseMusic";
	public static final String ACTION_PLAYER_BTN_UNENABLE = "ActionPlayerBtnEnable";
	
	//通知相关
	public static final String DEVICE_STATUS_INTENT_VALUE = "DeviceStatus";
	public static final String LANGUAGE_CHANGE_NOTIFY = "languageChangeNotify";
	public static final String LANGUAGE_CHANGE_INTENT_VALUE = "LanguageChange";
	
	// 设备状态改变通知
	public static final String DEVICE_STATUS_CHANGE_NOTIFY = "DeviceStatusChangeNotify";
	
	// 设备ErrCode改变通知
	public static final String ERROR_CODE_NOTIFY = "ErrorNotify";
	public static final String ERROR_CODE_INTENT_VALUE = "Error";
	
	//広播相关
	public static final String BC_DEFAULT_STRING_KEY = "BroadcastDefaultStringKey";
	/**
	 * Extra keys used by every sendBoradcastNotify overload; a receiver must read values back
	 * under the same key, so renaming one breaks every listener that reads it.
	 */
	public static final String BC_DEFAULT_PARAM1_KEY = "BroadcastDefaultParam1Key";
	public static final String BC_DEFAULT_PARAM2_KEY = "BroadcastDefaultParam2Key";
	public static final String BC_DEFAULT_PARAM3_KEY = "BroadcastDefaultParam3Key";
	public static final String BC_DEFAULT_SERIAL_KEY = "BroadcastDefaultSerialKey";
	/**
	 * These pair with the keys above, giving a receiver a null or -1 fallback to pass when reading
	 * an extra the sender left out; -1 is told apart from real values only when real values are
	 * never negative.
	 */
	public static final String BC_DEFAULT_STRING_VALUE = null;
	public static final int BC_DEFAULT_PARAM1_VALUE = -1;
	public static final int BC_DEFAULT_PARAM2_VALUE = -1;
	public static final int BC_DEFAULT_PARAM3_VALUE = -1;
	public static final Serializable BC_DEFAULT_SERIAL_VALUE = null;
	
	/**
	 * Sends a broadcast carrying only the action and no extras. It needs
	 * MyApplication.getInstance() to be non-null, otherwise the call throws a
	 * NullPointerException.
	 */
	public static void sendBoradcastNotify(String boradcast){
		Intent boradcastIntent = new Intent();
		boradcastIntent.setAction(boradcast);
		MyApplication.getInstance().sendBroadcast(boradcastIntent);
	}
	
	/**
	 * Puts the single int under BC_DEFAULT_PARAM1_KEY, so a receiver reads it with getIntExtra on
	 * that key.
	 */
	public static void sendBoradcastNotify(String boradcast, int param1){
		Intent boradcastIntent = new Intent();
		boradcastIntent.setAction(boradcast);
		boradcastIntent.putExtra(BC_DEFAULT_PARAM1_KEY, param1);
		MyApplication.getInstance().sendBroadcast(boradcastIntent);
	}
	
	/**
	 * The String argument is stored under BC_DEFAULT_STRING_KEY, not BC_DEFAULT_PARAM2_KEY, so a
	 * receiver looking up the second parameter must use the string key.
	 */
	public static void sendBoradcastNotify(String boradcast, int param1, String param2){
		Intent boradcastIntent = new Intent();
		boradcastIntent.setAction(boradcast);
		boradcastIntent.putExtra(BC_DEFAULT_PARAM1_KEY, param1);
		boradcastIntent.putExtra(BC_DEFAULT_STRING_KEY, param2);
		MyApplication.getInstance().sendBroadcast(boradcastIntent);
	}
	
	/**
	 * Extras are added before setAction here, which gives the same result, since the Intent is
	 * complete only when sendBroadcast runs; the Serializable goes under BC_DEFAULT_SERIAL_KEY.
	 */
	public static void sendBoradcastNotify(String boradcast, int param1, int param2, Serializable serial){
		Intent boradcastIntent = new Intent();
		boradcastIntent.putExtra(BC_DEFAULT_PARAM1_KEY, param1);
		boradcastIntent.putExtra(BC_DEFAULT_PARAM2_KEY, param2);
		boradcastIntent.putExtra(BC_DEFAULT_SERIAL_KEY, serial);
		boradcastIntent.setAction(boradcast);
		MyApplication.getInstance().sendBroadcast(boradcastIntent);
	}
	
	/**
	 * Carries three ints under the PARAM1, PARAM2 and PARAM3 keys; the local variable name does
	 * not limit what kind of action this overload can send.
	 */
	public static void sendBoradcastNotify(String boradcast, int param1, int param2, int param3){
		Intent progressTaskIntent = new Intent();
		progressTaskIntent.putExtra(BC_DEFAULT_PARAM1_KEY, param1);
		progressTaskIntent.putExtra(BC_DEFAULT_PARAM2_KEY, param2);
		progressTaskIntent.putExtra(BC_DEFAULT_PARAM3_KEY, param3);
		progressTaskIntent.setAction(boradcast);
		MyApplication.getInstance().sendBroadcast(progressTaskIntent);
	}
}
