/*
 * Defines the app's SQLite schema and resets it, building on Android's SQLiteOpenHelper. The
 * platform calls onCreate the first time the database file is opened. It calls onUpgrade when the
 * stored version is lower than the one given to the constructor. onUpgrade drops every table
 * through databaseDeleteTable and then rebuilds them through databaseCreateTable, so an upgrade
 * discards all stored rows rather than migrating them. Creates use IF NOT EXISTS and drops use IF
 * EXISTS, so running either on a partly built schema does not fail on tables that are already
 * present or already gone.
 */
package com.caltavio.handlerelatived.dbmanage.helper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.caltavio.handlerelatived.logmanager.LogSH;

/**
 * 数据库操作帮助类
 */
public class WdSQLite extends SQLiteOpenHelper {

	public WdSQLite (Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super (context, name, factory, version);
	}

	/**
	 * Used by the two-argument constructor. Raising it makes the platform call onUpgrade on
	 * devices that hold an older database, which wipes all tables and rebuilds them.
	 */
	private static final int DATABASE_VERSION = 23;

	/**
	 * Passes a null cursor factory, which makes SQLiteOpenHelper use its default cursors.
	 */
	public WdSQLite (Context context, String name, int version) {
		this (context, name, null, version);

	}

	public WdSQLite (Context context, String name) {
		this (context, name, DATABASE_VERSION);
	}

	@Override
	public void onCreate (SQLiteDatabase db) {
		databaseCreateTable (db);
	}

	@Override
	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop must come first, because the creates use IF NOT EXISTS and would otherwise
		// leave the old table layouts in place.
		databaseDeleteTable (db);
		onCreate (db);
	}

	private void databaseCreateTable (SQLiteDatabase db) {
		// The statements run in order inside one try block. If one throws SQLException, the tables
		// after it are not created, the error is only logged, and onCreate still returns normally.
		try {
			String sqlStringDeviceInfo = "create table IF NOT EXISTS deviceinfo(devID integer primary key autoincrement,deviceSN text, deviceIP text,deviceName text,deviceVersion text,deviceVendor text, deviceMac0 text,deviceMac1 text,deviceXLSN text,deviceModules text, deviceTypeLine text,deviceCompatibility text)";
			db.execSQL (sqlStringDeviceInfo);

			String sqlStringUserInfo = "create table IF NOT EXISTS userinfo(userID integer primary key autoincrement,devID integer, userName text,userPwd text,isRemPwd integer)";
			db.execSQL (sqlStringUserInfo);

			String sqlStringDeviceUserInfo = "create table IF NOT EXISTS deviceuserinfo(regID integer primary key autoincrement,devID integer, userID integer,regStatus integer,loginTime datetime)";
			db.execSQL (sqlStringDeviceUserInfo);

			// UserTaskInfoDataOpt reads and writes this table only by taskID, and parentID is
			// filled by the autoincrement key.
			String sqlStringUserTaskInfo = "create table IF NOT EXISTS usertaskinfo(parentID integer primary key autoincrement,taskID integer)";
			db.execSQL (sqlStringUserTaskInfo);

			String sqlStringChildTaskInfo = "create table IF NOT EXISTS childtaskinfo(childID integer primary key autoincrement,parentID integer,taskID integer)";
			db.execSQL (sqlStringChildTaskInfo);

			// === 创建FileInfo表
			String sqlStringFileInfoTb = "create table IF NOT EXISTS dlnafileinfo(fileID integer primary key autoincrement,userID integer, filePath text,fileName text,fileSize text, fileTime text,fileType integer,saveType integer,isLocal integer,fileOrigin, integer)";

			db.execSQL (sqlStringFileInfoTb);

			// ===创建远程设备表
			String sqlStringRemDeviceInfo = "create table IF NOT EXISTS remotedeviceinfo(remoteDevID integer primary key autoincrement, devID integer,isUnBinding integer,serverDevID text,serverLicense text, isFail integer)";
			db.execSQL (sqlStringRemDeviceInfo);

			// === 创建mediamusic表
			String sqlStringMediaMusic = "create table IF NOT EXISTS mediamusic(musicId integer primary key autoincrement,mFileID text, mFilePath text,mFileName text,mFileDevPath text,mFileType text,mFileSize text, mFileCreateTime text, mLimit text,mFileTypeMarked integer,mFileOptMarked integer,mIsSelected integer,mIsClicked integer, mIsLocalFile integer,mfileOriginType integer)";
			db.execSQL (sqlStringMediaMusic);

			// === 创建mediaphoto表
			String sqlStringMediaPhoto = "create table IF NOT EXISTS mediaphoto(photoId integer primary key autoincrement,mFileID text, mFilePath text,mFileName text,mFileDevPath text,mFileType text,mFileSize text, mFileCreateTime text, mLimit text,mFileTypeMarked integer,mFileOptMarked integer,mIsSelected integer,mIsClicked integer, mIsLocalFile integer,mfileOriginType integer)";
			db.execSQL (sqlStringMediaPhoto);

			// ==== 创建mediavideo表
			String sqlStringMediaVideo = "create table IF NOT EXISTS mediavideo(videoId integer primary key autoincrement,mFileID text, mFilePath text,mFileName text,mFileDevPath text,mFileType text,mFileSize text, mFileCreateTime text, mLimit text,mFileTypeMarked integer,mFileOptMarked integer,mIsSelected integer,mIsClicked integer, mIsLocalFile integer,mfileOriginType integer)";
			db.execSQL (sqlStringMediaVideo);

			// === 创建copytaskinfo表
			String sqlStringCopyTaskInfo = "create table IF NOT EXISTS copytaskinfo(taskID integer primary key autoincrement,userID integer, taskType integer,operateTaskType integer,fileFolder text,fileName text,saveFolder text,saveName text, fileSize integer,status integer,isFolder integer,progress integer,errorCode integer)";
			db.execSQL (sqlStringCopyTaskInfo);

		} catch (SQLException e) {
			LogSH.writeMsg (this, 4, "create SQLiteDatabase table error : " + e.getStackTrace ());
			LogSH.writeMsg (e);
		}

	}

	/**
	 * Public, so callers can clear the schema outside an upgrade. It drops the same eleven tables
	 * that databaseCreateTable creates, so a new table must be added to both lists.
	 */
	public void databaseDeleteTable (SQLiteDatabase db) {
		try {
			String sqlStringDeviceInfo = "DROP TABLE IF EXISTS deviceinfo";
			db.execSQL (sqlStringDeviceInfo);

			String sqlStringUserInfo = "DROP TABLE IF EXISTS userinfo";
			db.execSQL (sqlStringUserInfo);

			String sqlStringDeviceUserInfo = "DROP TABLE IF EXISTS deviceuserinfo";
			db.execSQL (sqlStringDeviceUserInfo);

			// === 删除表user的任务信息
			String sqlStringUserTaskInfo = "DROP TABLE IF EXISTS usertaskinfo";
			db.execSQL (sqlStringUserTaskInfo);

			String sqlStringChildTaskInfo = "DROP TABLE IF EXISTS childtaskinfo";
			db.execSQL (sqlStringChildTaskInfo);

			// === 删除表DlnaFileInfo的任务信息
			String strSqlDFileInfo = "DROP TABLE IF EXISTS dlnafileinfo";
			db.execSQL (strSqlDFileInfo);

			// === 删除远程设备信息表
			String sqlStringRemDeviceInfo = "DROP TABLE IF EXISTS remotedeviceinfo";
			db.execSQL (sqlStringRemDeviceInfo);

			// === 删除媒体信息 Music/Photo/Video
			String sqlStringMediaMusic = "DROP TABLE IF EXISTS mediamusic";
			db.execSQL (sqlStringMediaMusic);

			String sqlStringMediaPhoto = "DROP TABLE IF EXISTS mediaphoto";
			db.execSQL (sqlStringMediaPhoto);

			String sqlStringMediaVideo = "DROP TABLE IF EXISTS mediavideo";
			db.execSQL (sqlStringMediaVideo);

			// === 删除复制任务表
			String sqlStringCopyTaskInfo = "DROP TABLE IF EXISTS copytaskinfo";
			db.execSQL (sqlStringCopyTaskInfo);

			LogSH.writeMsg (this, 4, "Delete table success");
		} catch (SQLException e) {
			LogSH.writeMsg (this, 4, "Delete table error");
		}

	}
}
