/*
 * Records usage events into a local SQLite database and rebuilds them into per-day upload beans. A
 * single eager instance opens the database once and shares it with two helpers. One helper stores
 * user and device details, and the other stores dated statistic rows. Public save methods mostly
 * delegate to those helpers. getHeadInfo and getStatisticsBean read the rows back into
 * ActionHeadBean and ActionStatisticsBean. sendBehavior hands this manager to HttpSendBehavior,
 * and the older dates from getBerforYesterdayDate can be purged with deleteDataObject. Video
 * timing is the only stateful call pair: saveVideoInfo depends on the timestamp set by
 * startRecoedVideo.
 */
package com.caltavio.handlerelatived.behavior;

import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.getfwversion.CheckFwVersion;
import com.caltavio.handlerelatived.getfwversion.NewFwVersionCallback;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.updata.FwVersionUpdataInfo;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class BehaviorManager implements FinalDb.DbUpdateListener{
	/**
	 * Created when the class loads, so the database is opened on first use of BehaviorManager.
	 * MyApplication.getInstance() must already be available at that point.
	 */
	private static final BehaviorManager behaviorManager = new BehaviorManager();
	private FinalDb finalDb;
	private HelperStatistics helperStatistics;
	private HelperUserInfo helperUserInfo;
	/**
	 * Wall-clock milliseconds of the last startRecoedVideo call. It stays 0 until that call is
	 * made.
	 */
	private long timeStartVideo;
	public static BehaviorManager getInstance(){
		return behaviorManager;
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "newVersion : " + newVersion + ", oldVersion : " + oldVersion);
		if (newVersion > oldVersion) {
			db.execSQL("DROP TABLE IF EXISTS "+DbUserInfo.class.getName().replaceAll("\\.", "_"));
			db.execSQL("DROP TABLE IF EXISTS "+DbVideoInfo.class.getName().replaceAll("\\.", "_"));
			db.execSQL("DROP TABLE IF EXISTS "+DbOpenDocumentInfo.class.getName().replaceAll("\\.", "_"));
			db.execSQL("DROP TABLE IF EXISTS "+DbOpenMusicInfo.class.getName().replaceAll("\\.", "_"));
			db.execSQL("DROP TABLE IF EXISTS "+DbPictureInfo.class.getName().replaceAll("\\.", "_"));
			db.execSQL("DROP TABLE IF EXISTS "+DbStartInfo.class.getName().replaceAll("\\.", "_"));
			db.execSQL("DROP TABLE IF EXISTS "+DbOpenBaiduFoldertInfo.class.getName().replaceAll("\\.", "_"));
		}
	}
	
	private BehaviorManager() { 
		// Opens "afinal.db" at schema version 23 and registers this object as the upgrade
		// listener. Raising 23 triggers onUpgrade and wipes the tables.
		finalDb = FinalDb.create(MyApplication.getInstance(), "afinal.db", false, 23, this);
		helperUserInfo = new HelperUserInfo(finalDb);
		helperStatistics = new HelperStatistics(finalDb);
		
	}
	
	
	public void saveUserInfo() {
		helperUserInfo.saveUserInfo();
	}
	public void saveBaiduAccount(String baiduAccountInfo) {
		helperUserInfo.saveBaiduAccount(baiduAccountInfo);
	}
	/**
	 * Asks CheckFwVersion for version information and stores the device's local firmware version
	 * through whichever callback fires. The new-version hint flag is set true when a newer version
	 * is reported by the server or found locally, and false when there is none. In each of those
	 * three cases the AutoUpdate object is put on the application, and an empty version is saved
	 * if it is null. A plain lookup failure saves an empty string. A firmware update error saves
	 * nothing.
	 */
	public void getFirmwareVersion() {
		CheckFwVersion getFwVersion = new CheckFwVersion(new NewFwVersionCallback() {
			@Override
			public void serverFwVersion(FwVersionUpdataInfo updataInfo, AutoUpdate mAutoUpdate) {
				String localFirmwareVersion = "";
				MyApplication.getInstance().setmAutoUpdate(mAutoUpdate);
				SmartPreferences.saveFirmwareUpdateNewHint(true);
				if (mAutoUpdate != null) {
					localFirmwareVersion = mAutoUpdate.getLocalFirmwareVersion();
				}
				saveFirmwareVersion(localFirmwareVersion);
			}
			
			@Override
			public void noNewFwVersion(AutoUpdate mAutoUpdate) {
				String localFirmwareVersion = "";
				MyApplication.getInstance().setmAutoUpdate(mAutoUpdate);
				SmartPreferences.saveFirmwareUpdateNewHint(false);
				if (mAutoUpdate != null) {
					localFirmwareVersion = mAutoUpdate.getLocalFirmwareVersion();
				}
				saveFirmwareVersion(localFirmwareVersion);
			}
			
			@Override
			public void hasLocalNewFWVersion(AutoUpdate mAutoUpdate) {
				String localFirmwareVersion = "";
				MyApplication.getInstance().setmAutoUpdate(mAutoUpdate);
				SmartPreferences.saveFirmwareUpdateNewHint(true);
				if (mAutoUpdate != null) {
					localFirmwareVersion = mAutoUpdate.getLocalFirmwareVersion();
				}
				saveFirmwareVersion(localFirmwareVersion);
			}
			
			@Override
			public void updateFailedWithFwError() {
				
			}
			
			@Override
			public void getFwVersionFailed() {
				saveFirmwareVersion("");
			}
		});
		getFwVersion.startGetFwVersion();
	}
	public void saveFirmwareVersion(String firmwareVersion) {
		helperUserInfo.saveFirmwareVersion(firmwareVersion);
	}
	public void saveDevcieId() {
		helperUserInfo.saveDeviceId();
	}
	public void saveStartInfo() {
		helperStatistics.saveStartCount();
	}
	/**
	 * Must run before saveVideoInfo; the watched time is measured from this timestamp.
	 */
	public void startRecoedVideo() {
		timeStartVideo = System.currentTimeMillis();
	}
	public void saveVideoInfo(FileNode fileNode, String duration, String resolution) {
		// Decodes the file name through UtilTools. If the result contains "?key", it is cut at the
		// last '?', so "movie.mp4?key=abc" is stored as "movie.mp4".
		String tempName = UtilTools.getSpecialFromName(UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName()));
		if(tempName.contains("?key")){
			tempName = tempName.substring(0, tempName.lastIndexOf("?"));
		}
		DbVideoInfo videoInfo = new DbVideoInfo();
		long currentTime = System.currentTimeMillis();
		// Watched seconds are truncated by integer division. For example, 125,900 ms between start
		// and save gives 125.
		int videoDuration = (int)((currentTime-timeStartVideo)/1000);
		videoInfo.setVideoDuration(videoDuration);
		videoInfo.setId(UtilTools.getBehaviorId());
		videoInfo.setCreateTime(UtilTools.getCurrentDate());
		videoInfo.setVideoName(tempName);
		videoInfo.setDuration(duration);
		videoInfo.setFileSize(UtilTools.formetFileSizeToMB(fileNode.getFileSize()));
		videoInfo.setResolution(resolution);
		LogSH.writeMsg(this,LogSH.MODE_BEHAVIOR,"保存视频行为信息:"+videoInfo.toString());
		helperStatistics.saveVideoInfo(videoInfo);
	}
	public void saveVideoOpenByOtherInfo() {
		helperStatistics.saveVideoOpenByOtherCount();
	}
	public void saveOpenDocumentInfo() {
		helperStatistics.saveOpenDocumentCount();
	}
	public void saveOpenMusicCount() {
		helperStatistics.saveOpenMusicCount();
	}
	public void saveOpenBaiduyunFolderInfo(int count) {
		helperStatistics.saveBrowseBaiduFolerCount(count);
	}
	public void savePictureInfo(DbPictureInfo pictureInfo) {
		helperStatistics.savePictureInfo(pictureInfo);
	}

	/**
	 * Deletes the rows of six statistic tables whose createTime equals the given date string
	 * exactly. The user info table is not touched.
	 */
	public void deleteDataObject(String date) {
		helperStatistics.deleteObject(DbOpenDocumentInfo.class,"createTime=\""+date+"\"");
		helperStatistics.deleteObject(DbOpenMusicInfo.class,"createTime=\""+date+"\"");
		helperStatistics.deleteObject(DbVideoInfo.class,"createTime=\""+date+"\"");
		helperStatistics.deleteObject(DbPictureInfo.class,"createTime=\""+date+"\"");
		helperStatistics.deleteObject(DbStartInfo.class,"createTime=\""+date+"\"");
		helperStatistics.deleteObject(DbOpenBaiduFoldertInfo.class,"createTime=\""+date+"\"");
	}
	
	/**
	 * A missing user row leaves every header field null, because setUserInfo ignores null.
	 */
	public ActionHeadBean getHeadInfo(){
		DbUserInfo userInfo = helperUserInfo.getUserInfo();
		ActionHeadBean actionHeadBean = new ActionHeadBean();
		actionHeadBean.setUserInfo(userInfo);
		return actionHeadBean;
		
	}
	
	/**
	 * 获取当天的统计信息
	 */
	public ActionStatisticsBean getStatisticsBean(String dataString) {
		ActionStatisticsBean statisticsBean = new ActionStatisticsBean();
		statisticsBean.setCreateTime(dataString);
		List<DbVideoInfo> listVideo = helperStatistics.getVideoInfo(dataString);
		int videoDuration = 0;
		ArrayList<ArrayList<String>> videoNames = new ArrayList<ArrayList<String>>();
		for (DbVideoInfo dbVideoInfo : listVideo) {
			videoDuration += dbVideoInfo.getVideoDuration();
			ArrayList<String> v = new ArrayList<String>();
			v.add(dbVideoInfo.getVideoName());
			v.add(dbVideoInfo.getVideoDuration()+"");
			v.add(dbVideoInfo.getFileSize());
			v.add(dbVideoInfo.getDuration());
			v.add(dbVideoInfo.getResolution());
			videoNames.add(v);
		}
		statisticsBean.setVideoNames(videoNames);
		statisticsBean.setVideoDuration(videoDuration);
		List<DbPictureInfo> listPicture = helperStatistics.getPictureInfo(dataString);
		int pictureDuration = 0;
		for (DbPictureInfo dbPictureInfo : listPicture) {
			pictureDuration += dbPictureInfo.getPictureDuration();
		}
		statisticsBean.setPictureDuration(pictureDuration);
		List<DbOpenDocumentInfo> listDocument = helperStatistics.getOpenDocumentInfo(dataString);
		int openDocument = 0;
		for (DbOpenDocumentInfo dbDocumentInfo : listDocument) {
			openDocument += dbDocumentInfo.getOpenCount();
		}
		statisticsBean.setDocumentDuration(openDocument);
		
		List<DbOpenMusicInfo> listMusic = helperStatistics.getOpenMusicInfo(dataString);
		int openMusicCount = 0;
		for (DbOpenMusicInfo dbMusicInfo : listMusic) {
			openMusicCount += dbMusicInfo.getOpenCount();
		}
		statisticsBean.setMusicDuration(openMusicCount);
		
		List<DbVideoOpenByOtherInfo> listVideoByOther = helperStatistics.getVideoOpenByOtherInfo(dataString);
		int videoOpenByOtherCount = 0;
		for(DbVideoOpenByOtherInfo dByOtherInfo : listVideoByOther){
			videoOpenByOtherCount += dByOtherInfo.getOpenCount();
		}
		statisticsBean.setOpenByOther(videoOpenByOtherCount);
		
		List<DbStartInfo> startCountInfo = helperStatistics.getStartInfo(dataString);
		int startCount = 0;
		for (DbStartInfo startInfo : startCountInfo) {
			startCount += startInfo.getStartCount();
		}
		statisticsBean.setStartCount(startCount);
		List<DbOpenBaiduFoldertInfo> dFoldertInfos = helperStatistics.getOpenBaiduFolderInfo(dataString);
		int openBaiduyunCount = 0;
		for (DbOpenBaiduFoldertInfo dFoldertInfo : dFoldertInfos) {
			openBaiduyunCount = dFoldertInfo.getStartCount();
		}
		statisticsBean.setBaiduLiveness(openBaiduyunCount);
		return statisticsBean;
	}
	
	/**
	 * Collects the createTime of each start row the helper returns for dates before yesterday. The
	 * list follows the helper's order, and repeated dates are not removed.
	 */
	public ArrayList<String> getBerforYesterdayDate() {
		List<DbStartInfo> allStarts = helperStatistics.getBeforStartInfo(UtilTools.getYesterdayDate());
		ArrayList<String> dateList = new ArrayList<String>();
		for (DbStartInfo start: allStarts) {
			dateList.add(start.getCreateTime());
		}
		return dateList;
	}

	public void sendBehavior() {
		// A new sender is built on every call and given this manager as its data source.
		HttpSendBehavior httpSendBehavior = new HttpSendBehavior(this);
		httpSendBehavior.sendBehavior();
	}
}
