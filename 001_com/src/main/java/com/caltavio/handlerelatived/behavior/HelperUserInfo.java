/*
 * Keeps the device and user profile in the DbUserInfo table and uses the first row returned by
 * findAll as the record. saveUserInfo collects the client version, firmware version, Android ID,
 * model, OS release and external storage sizes. It then saves the record if the table is empty and
 * updates it otherwise. The single-field savers load the first row, or create and save an empty
 * one with a new id, then set one field and update. getUserInfo returns that first row or null.
 */
package com.caltavio.handlerelatived.behavior;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class HelperUserInfo
{
	/**
	 * Database handle passed in by the caller and shared by all methods.
	 */
	private FinalDb finalDb;

	public HelperUserInfo(FinalDb finalDb)
	{
		this.finalDb = finalDb;
	}

	/**
	 * Builds a full profile with a newly generated id each time it is called.
	 */
	public void saveUserInfo()
	{
		DbUserInfo userInfo = new DbUserInfo();
		userInfo.setId(UtilTools.getBehaviorId());
		userInfo.setClientVersion(getClientVersion());
		userInfo.setFirmwareVersion(getFirmwareVersion());
		userInfo.setTerminalId(UtilTools.getAndroidID(MyApplication.getInstance()));
		userInfo.setTerminalType(getPhoneName());
		userInfo.setTerminalVersion(getAndroidVersion());
        // get external storage total and free size.
        SdcardBean sdcardBean = GetSdcardInfo.getSdcardStorage();
        userInfo.setStorageTotal(sdcardBean.getStorageTotal());
        userInfo.setStorageFree(sdcardBean.getStorageFree());
		
		ArrayList<DbUserInfo> listData = (ArrayList<DbUserInfo>) finalDb.findAll(DbUserInfo.class);

		// An empty or null result means no profile exists yet, so the record is inserted.
		// Otherwise the update path is taken with the newly built object.
		if(listData == null || listData.size() == 0){
			finalDb.save(userInfo);
		} else{
			finalDb.update(userInfo);
		}
		
		LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "保存用户信息:" + userInfo.toString());
	}
	
	/**
	 * Stores the given account string on the first user row.
	 */
	public void saveBaiduAccount(String accountInfo){
		ArrayList<DbUserInfo> listData = (ArrayList<DbUserInfo>) finalDb.findAll(DbUserInfo.class);
		DbUserInfo tempUserInfo = null;
		
		if(listData != null && listData.size() > 0){
			tempUserInfo = listData.get(0);
		}
		
		// With no row present, an empty record with a fresh id is saved first, so the update below
		// has a row to write to.
		if(tempUserInfo == null){
			tempUserInfo = new DbUserInfo();
			tempUserInfo.setId(UtilTools.getBehaviorId());
			finalDb.save(tempUserInfo);
		}
		
		tempUserInfo.setBaiduAccount(accountInfo);
		finalDb.update(tempUserInfo);
	}
	
	/**
	 * Same load-or-create step as the account saver, then writes only the firmware field.
	 */
	public void saveFirmwareVersion(String firmwareVersion){
		ArrayList<DbUserInfo> listData = (ArrayList<DbUserInfo>) finalDb.findAll(DbUserInfo.class);
		DbUserInfo tempUserInfo = null;
		
		if(listData != null && listData.size() > 0){
			tempUserInfo = listData.get(0);
		}
		
		if(tempUserInfo == null){
			tempUserInfo = new DbUserInfo();
			tempUserInfo.setId(UtilTools.getBehaviorId());
			finalDb.save(tempUserInfo);
		}
		
		tempUserInfo.setFirmwareVersion(firmwareVersion);
		finalDb.update(tempUserInfo);
	}
	
	/**
	 * Copies the serial from MainFrameHandleInstance.getOnlineDeviceSN onto the first user row,
	 * creating the row if it is missing.
	 */
	public void saveDeviceId(){
		ArrayList<DbUserInfo> listData = (ArrayList<DbUserInfo>) finalDb.findAll(DbUserInfo.class);
		DbUserInfo tempUserInfo = null;
		
		if(listData != null && listData.size() > 0){
			tempUserInfo = listData.get(0);
		}
		
		if(tempUserInfo == null){
			tempUserInfo = new DbUserInfo();
			tempUserInfo.setId(UtilTools.getBehaviorId());
			finalDb.save(tempUserInfo);
		}
		
		tempUserInfo.setDeviceId(MainFrameHandleInstance.getOnlineDeviceSN());
		finalDb.update(tempUserInfo);
	}
	
	/**
	 * Returns null when the table is empty, so callers must check before use.
	 */
	public DbUserInfo getUserInfo(){
		List<DbUserInfo> dataList = finalDb.findAll(DbUserInfo.class);
		if(dataList != null && dataList.size() > 0){
			return dataList.get(0);
		} else{
			return null;
		}
	}
	
	/**
	 * 获得客户端版本号
	 */
	private String getClientVersion()
	{
		// Falls back to an empty string when the package lookup fails, so the profile never gets a
		// null here from this path.
		String versionName;
		try
		{
			// ---get the package info---
			PackageManager pm = MyApplication.getInstance().getPackageManager();
			PackageInfo pi = pm.getPackageInfo(MyApplication.getInstance().getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
			LogSH.writeMsg(e);
			versionName = "";
		}

		return versionName;
	}

	/**
	 * 获得手机型号
	 */
	private String getPhoneName()
	{
		return Build.MODEL;
	}

	/**
	 * 获得安卓版本号
	 */
	private String getAndroidVersion()
	{
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取固件版本号
	 */
	private String getFirmwareVersion()
	{
		// Reads the firmware version stored in SmartPreferences, not one queried from the device.
		return new SmartPreferences(MyApplication.getInstance()).getFirmwareVersion();
	}
}
