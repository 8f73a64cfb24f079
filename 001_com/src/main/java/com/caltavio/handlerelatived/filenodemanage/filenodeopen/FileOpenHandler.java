/*
 * Decides how a file node is opened. The constructor builds a FileOpenSetOpenProperty from the
 * node, giving the MIME type, intent, open method and media flag. openFile sends media files to
 * startOpenMediaFile and other files to selectIntentModeOpen; both end in openFileHandler, which
 * splits by click type into openHandle or externalFileOpenFile. Subclasses override
 * startOpenMediaFile and startOpenFile to change where the Uri comes from, and openFile(boolean)
 * leaves isOnLongClickOpen set for later calls on the same instance.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.MediaDataOpt;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.filenodemanage.FileOpenHandle;
import com.caltavio.handlerelatived.filenodemanage.wpsopenfilenode.OpenFileUseWPS_Operation;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

import java.io.File;
import java.util.List;

public class FileOpenHandler {
	
	/**
	 * 文件打开拾取器使用：wps？系统intent？
	 */
	private OpenFileUseWPS_Operation mWps_Operation;
	/**
	 * Read by selectIntentModeOpen and openFileHandler; set only through openFile(boolean).
	 */
	private boolean isOnLongClickOpen = false;
	protected FileNode currentOpenFileNode = null;
	/**
	 * 文件打开属性设置
	 */
	protected FileOpenSetOpenProperty setFileOpenProperty = null;
	
	
	private final String SEND_SAVE_BROAD = "SendSaveBroad";
	private final String SEND_CLOSE_BROAD = "SendCloseBroad";
	protected View mParentView;
	private FileNodeArrayManage fileNodeArrayManage;
	
	public FileOpenHandler(FileNode currOpenFileNode, View parentView,FileNodeArrayManage fileNodeArrayManage){
		
		currentOpenFileNode = currOpenFileNode;//本地/本地、远程/本地值都是有的
		
		this.fileNodeArrayManage = fileNodeArrayManage;
		
		mParentView = parentView;

		// Both property calls must run here, because openFile and the handlers below read the MIME
		// type, intent and media flag from this object.
		setFileOpenProperty = new FileOpenSetOpenProperty();
		setFileOpenProperty.setOpenProperty(currOpenFileNode);
		setFileOpenProperty.isMediaFile(currOpenFileNode);
	}
	
	/**
	 * 打开文件操作
	 */
	public void openFile() {
			if (setFileOpenProperty.isMediaFile()) {
				startOpenMediaFile();
			} else {
				if (isOnLongClickOpen) {
					selectIntentModeOpen();				
				} else {
					selectIntentModeOpen();
				}
			}
	}
	
	/**
	 * 设置是否为长点击后打开文件
	 */
	public void openFile(boolean isOnLongClickOpen){
		this.isOnLongClickOpen = isOnLongClickOpen;
		openFile();
	}
	
	/**
	 * 媒体数据打开流程
	 */
	protected void startOpenMediaFile() {
		File file = new File(currentOpenFileNode.getFileLocalSavePath());
		Uri uri = Uri.fromFile(file);
		openFileHandler(uri);
	}
	
	/**
	 * 正常文件打开流程
	 */
	protected void startOpenFile() {
		Uri uri = Uri.fromFile(new File(currentOpenFileNode.getFileLocalSavePath()));
		openFileHandler(uri);
	}
	
	/**
	 * 根据是否有可打开该类型文件的应用调用打开文件操作
	 */
	public void selectIntentModeOpen() {
		// An empty MIME type means the type is not recognised, so an error toast is shown instead
		// of a launch attempt.
		if (setFileOpenProperty.getMimeType().equals("")) {
			showError();
		} else {
			if(isHaveOpenApp(setFileOpenProperty.getMimeType())){
				startOpenFile();
			}else {
				// With no matching app, a long click shows the error and a short click shows a
				// hint instead.
				if (isOnLongClickOpen) {
					showError();
				}else{
					showClickHint();
				}
			}
		}
	}
	
	/**
	 * 根据用户选择的wps打开模式调用打开文件操作
	 */
	private void selectWPSModeOpen() {
		// Opens through startOpenFile only when WPS is present and supports the node's file type;
		// otherwise it shows the matching WPS error.
		mWps_Operation = new OpenFileUseWPS_Operation(mParentView.getContext());
		if(mWps_Operation.isExistWpsToOpenFile()){
			if(OpenFileUseWPS_Operation.isWpsSupportFileType(currentOpenFileNode.getFileType())){
				startOpenFile();				
			}else{
				mWps_Operation.showWpsNoSupportError();
			}
		}else{//需要显示安装wps提示；
			mWps_Operation.showNoWpsError();
		}
	}
	
	
	
	/**
	 * 常用的打开文件打开文件方式操作
	 * 
	 */
	protected void openFileHandler(Uri uri) {
		if (isOnLongClickOpen) {
			//长点击打开操作
			onLongClickHandler(uri);
		} else {
			//短点击操作
			onClickHandler(uri);
		}
	}
	
	protected void onLongClickHandler(Uri uri){
		// A long click forces the intent path, so even media files skip the built-in players.
		setFileOpenProperty.setInternalAppOpen(false);
		openHandle(uri);
	}
	
	protected void onClickHandler(Uri uri){
		// Short-clicked media files honour the internal-player setting; other files get a MIME
		// type chosen from their type code.
		if (setFileOpenProperty.isMediaFile()) {
			openHandle(uri);
		} else {
			externalFileOpenFile(uri, currentOpenFileNode.getFileTypeMarked());
		}
	}
	/**
	 * 其他文件类型打开方式处理
	 * @param fileTypeMarked-文件的类型
	 */
	public void externalFileOpenFile(Uri uri, int fileTypeMarked) {
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
		// Maps type codes to MIME types, e.g. code 12 gives "application/vnd.ms-excel"; codes not
		// listed leave the intent without data but still launch it.
		switch (fileTypeMarked) {
		 
		case 8://DOC
		case 10:
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/msword");
			break;

		case 9:
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/msword");
			break;
		
		case 11://TXT
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "text/plain");
			break;

		case 12://XLS

			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.ms-excel");
			break;

		case 13:
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
			intent.setDataAndType(uri, "application/vnd.ms-excel");
			break;

		case 14://PPT

			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
			break;
		
		case 15:
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
			break;

		case 16://PDF
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        intent.setDataAndType(uri, "application/pdf");
			break;
		
			
		case 17://HTML
			intent.setDataAndType(uri, "text/html");
			break;
		
		case 18://APK
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/vnd.android.package-archive");
			break;
			
		case 19://chm
			intent.addCategory(Intent.CATEGORY_DEFAULT);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(uri, "application/x-chm");
			break;
			
		case 20://swf
			intent.setDataAndType(uri, "flash/*");
			break;
		
		}
		openFileAsIntent(intent);		
	}
	

	/**
	 * 具体打开文件打开方式处理
	 * @param uri
	 */
	protected void openHandle(Uri uri) {
		
		// Data and type are set before the branch; the internal branch then calls setNullToIntent
		// and plays through ownerAppMediaPlay.
		setFileOpenProperty.getIntent().setDataAndType(uri,setFileOpenProperty.getMimeType());		
		if (setFileOpenProperty.isInternalAppOpen()) {
			//内部应用打开
			setFileOpenProperty.setNullToIntent();
			ownerAppMediaPlay(setFileOpenProperty.getOpenMethod());
		}else{
			openFileAsIntent(setFileOpenProperty.getIntent());
		}
	}
	
	/**
	 * 内部应用打开
	 * 
	 * @param playType 打开类型分类 
	 */
	private void ownerAppMediaPlay(String playType) {
		Bundle bundle = new Bundle();
		
		String currTable;
		List<FileNode> nodes ;
		FileOpenHandle fileOpenHandle = new FileOpenHandle();
		// Any open method other than MusicOpen or ImageOpen uses the video table and list.
		if (playType.equals("MusicOpen")) {
			currTable = "mediamusic";
			nodes = fileOpenHandle.getMp3ToPlayer(fileNodeArrayManage, currentOpenFileNode);
		} else if (playType.equals("ImageOpen")) {
			currTable = "mediaphoto";
			nodes = fileOpenHandle.getPicToPlayer(fileNodeArrayManage, currentOpenFileNode);
		} else {
			currTable = "mediavideo";
			nodes = fileOpenHandle.getVideoToPlayer(fileNodeArrayManage, currentOpenFileNode);
		}
		
		MediaDataOpt mediaDataOpt = new MediaDataOpt(currTable);
		// Replaces every record in the media table with the playlist built from the current
		// folder, which the player screens are launched with through the bundle.
		mediaDataOpt.deleteAllRecord();
		mediaDataOpt.insertMultiRecord(nodes);		
		// Read after the get*ToPlayer call.
		int currentIndex = fileOpenHandle.getCurrOpenFileIdx();
		
		bundle.putInt("currentindex", currentIndex);
		bundle.putBoolean("isNotDevice", currentOpenFileNode.isFileIsLocal());
		
		if(playType.equals("MusicOpen")){
			MainFrameHandleInstance.getInstance().showMusicPlayerActivity(mParentView.getContext(), bundle);
		}
		else if(playType.equals("ImageOpen")){
			MainFrameHandleInstance.getInstance().showPicturePlayerActivity(mParentView.getContext(), bundle);
		}else if("VideoOpen".equals(playType)){
			//暂停音乐播放器
        	closeMusicPlayer(mParentView.getContext(), true);
			MainFrameHandleInstance.getInstance().showVideoPlayerActivity(mParentView.getContext(), bundle);
		}
		
	}
	
	/**
	 * 系统默认打开方式打开文件
	 * 
	 * @param intent
	 */
	private void openFileAsIntent(Intent intent) {
		try {
			// Counts the open before launching; any exception from either call becomes the
			// no-application toast and a log entry.
			recordUserOpenBehavor(currentOpenFileNode.getFileTypeMarked());
			MainFrameHandleInstance.getInstance().showDocumentAsIntentActivity(intent);
		} catch (Exception e) {
			showError();
			LogSH.writeMsg(e);
		}
	}
	
	/**
	 * 根据用户打开文件的数据进行记录操作,便于统计分析用户行为等 
	 * 
	 * @param fileTypeMarked
	 */
	private void recordUserOpenBehavor(int fileTypeMarked){
		switch(fileTypeMarked){
		case 4:
		case 5://MUSIC		
			BehaviorManager.getInstance().saveOpenMusicCount();											
			break;
		case 6:
		case 7://VIDEO
			// Passes false, so closeMusicPlayer sends no pause broadcast here.
			closeMusicPlayer(mParentView.getContext(),false);//系统过来的影音
			BehaviorManager.getInstance().saveVideoOpenByOtherInfo();							
			break;
		case 8:
		case 11:
		case 12:		
		case 14:		
		case 16:
		case 17:
			//统计第三方书
			BehaviorManager.getInstance().saveOpenDocumentInfo();
			break;
		}
		
	}
	
	/**
	 * 发送广播暂停音乐播放器
	 */
	private void closeMusicPlayer(Context context,boolean isInternalOpen) {
		// Only the internal video path passes true; the broadcast asks the music service to pause.
		if (isInternalOpen) {
            Intent freshIntent = new Intent();
            freshIntent.setAction("com.android.music.musicservicecommand.pause");
            freshIntent.putExtra("command", "pause");
            context.sendBroadcast(freshIntent);
		}
		
	}

	
	/**
	 * wps打开方式打开文件
	 * 
	 * @param packageName
	 * @param uri
	 */
	public void openWpsFileIntent(String packageName, Uri uri) {
		Intent intent = new Intent();

		// 将Bundle放入到Intent中交给WPS处理
		Bundle bundle = new Bundle();
		bundle.putBoolean(SEND_SAVE_BROAD, true);
		bundle.putBoolean(SEND_CLOSE_BROAD, true);
		
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW); //为Intent设置Action
		// Launches an explicit activity inside the given package; the two bundle flags are passed
		// to it as extras.
		intent.setClassName(packageName,"cn.wps.moffice.documentmanager.PreStartActivity2");
		intent.setData(uri); 
		intent.putExtras(bundle); // 为Intent设置附加数据
		
		try {
			mParentView.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			LogSH.writeMsg(e);
		}
	}

	/**
	 * 判断是否存在可以打开相应文件类型的应用程序
	 * 
	 */
	private  boolean isHaveOpenApp(String mimeType){
		Intent intent = new Intent();
		// Resolution is checked with ACTION_SEND and the MIME type; no matching activity returns
		// false.
		intent.setAction(Intent.ACTION_SEND);
		intent.setType(mimeType);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		
		PackageManager packageManager = MyApplication.getInstance().getPackageManager();
		List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
		int numActivities = activities.size();
		if(numActivities==0){
			return false;
		}

		return true;
	}
	
	
	
	
	/**
	 * 暂不支持提示
	 */
	private void showError() {
		MyApplication.getInstance().showToast(R.string.Explorer_MSG_No_Application_Open_The_File);
	}
	
	/**
	 *   单击提示
	 */
	
	private void  showClickHint(){
		MyApplication.getInstance().showToast(R.string.Explorer_MSG_Long_Click);
	}

}
