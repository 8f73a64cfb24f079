/*
 * Reads and writes the userinfo SQLite table, mapping rows to UserInfoBean. Rows are looked up by
 * userID or by the pair of devID and userName. saveUserInfo uses that pair to choose between
 * insert and update, then reads the row back to get its userID. Every method locks on the same
 * SQLite helper from MyApplication used by the other table classes, and nested calls take that
 * lock again. Each query opens a database, maps matching rows through getUserInfoFromCursor, and
 * closes the database and cursor.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.dbmanage.table.UserInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.util.ArrayList;
import java.util.List;

public class UserInfoDataOpt {
	
	/**
	 * Returns the row for userID, or null when none matches. For userID 5 the clause is userID=5.
	 */
	public UserInfoBean acceptUserInfoFromUserID(int userID) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept User Info For userID = " + userID);
			UserInfoBean userInfoBean = null;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "userID" + "=" + userID; 
			Cursor cursor = sqliteDatabase.query("userinfo", null, where, null, null, null, null);
			if (cursor == null) {
				sqliteDatabase.close();
				return userInfoBean;
			}
			cursor.moveToFirst();
			if(!cursor.isAfterLast()){
				userInfoBean = getUserInfoFromCursor(cursor);
			}
			sqliteDatabase.close();
			cursor.close();
			return userInfoBean;
		}
	}
	
	/**
	 * devID is joined into the SQL while userName is bound to the ? placeholder. For example,
	 * devID 3 and name guest give devID=3 and userName=? with guest as the argument. Only the
	 * first matching row is returned, or null if there is none.
	 */
	public UserInfoBean acceptUserInfoFromDevIDAndUserName(int devID, String userName) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept User Info For devID = " + devID + ", UserName = " + userName);
			UserInfoBean userInfoBean = null;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "devID" + "=" + devID + " and " + 
							"userName" + "=?";
			Cursor cursor = sqliteDatabase.query("userinfo", null, where, new String[] { String.valueOf(userName) }, null, null, null);
			if (cursor == null) {
				sqliteDatabase.close();
				return userInfoBean;
			}
			cursor.moveToFirst();
			if(!cursor.isAfterLast()){
				userInfoBean = getUserInfoFromCursor(cursor);
			}
			sqliteDatabase.close();
			cursor.close();
			return userInfoBean;
		}
	}
	
	/**
	 * Collects every user row for devID. The result is an empty list, not null, when there are no
	 * rows or no cursor.
	 */
	public List<UserInfoBean> acceptAllUserInfoFromDevID(int devID) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept All User Info For devID = " + devID);
			List<UserInfoBean> listUserInfoBean = new ArrayList<UserInfoBean>();
			UserInfoBean userInfoBean;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "devID" + "=" + devID; 
			Cursor cursor = sqliteDatabase.query("userinfo", null, where, null, null, null, null);
			if (cursor == null) {
				sqliteDatabase.close();
				return listUserInfoBean;
			}
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				userInfoBean = getUserInfoFromCursor(cursor);	
				if (userInfoBean != null) {
					listUserInfoBean.add(userInfoBean);
				}
				cursor.moveToNext();
			}
			sqliteDatabase.close();
			cursor.close();
			return listUserInfoBean;
		}
	}

	/**
	 * Maps only the cursor's current row, so callers must have positioned it. Column indexes are
	 * found by name, which needs all five columns in the query, as the null column lists above
	 * provide.
	 */
	public UserInfoBean getUserInfoFromCursor(Cursor cursor){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Conver cursor To UserInfo Object!");
			UserInfoBean userInfoBean = null;
			if (cursor == null) {
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "cursor is null, Error!");
				return userInfoBean;
			}
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Conver cursor Value To UserInfo Object Value");
			userInfoBean = new UserInfoBean();
			userInfoBean.setUID(cursor.getInt(cursor.getColumnIndex("userID")));
			userInfoBean.setDevID(cursor.getInt(cursor.getColumnIndex("devID")));
			userInfoBean.setUname(cursor.getString(cursor.getColumnIndex("userName")));
			userInfoBean.setUPassword(cursor.getString(cursor.getColumnIndex("userPwd")));
			userInfoBean.setURemPw(cursor.getInt(cursor.getColumnIndex("isRemPwd")));
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Conver cursor To UserInfo Object!");
			
			return userInfoBean;
		}
	}
	
	/**
	 * Update rewrites the row matched by devID and userName with that same pair, so the pair stays
	 * fixed and acts as the key. After a successful write the row is read back to copy its userID
	 * into the caller's bean.
	 */
	public boolean saveUserInfo(UserInfoBean userInfoBean){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess;
			if (!isExistRecord(userInfoBean.getDevID(), userInfoBean.getUname())) {
				isSuccess = insertUserInfoRecord(userInfoBean);
			} else {
				isSuccess = updateUserInfoRecord(userInfoBean);
			}
			if (isSuccess) {
				UserInfoBean newUserInfoBean = acceptUserInfoFromDevIDAndUserName(userInfoBean.getDevID(), userInfoBean.getUname());
				userInfoBean.setUID(newUserInfoBean.getUID());
			}
			return isSuccess;
		}
	}
	
	/**
	 * True when the devID and userName lookup finds a row.
	 */
	public boolean isExistRecord(int devID, String userName){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isExistRecord = false;
			UserInfoBean userInfoBean = acceptUserInfoFromDevIDAndUserName(devID, userName);
			if (userInfoBean != null) {
				isExistRecord = true;
			}
			return isExistRecord;
		}
	}
	
	/**
	 * userID is not put, so the table supplies it, and saveUserInfo reads it back afterwards.
	 * insert returns -1 on failure, which maps to false.
	 */
	public boolean insertUserInfoRecord(UserInfoBean userInfoBean){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("devID", userInfoBean.getDevID());
			values.put("userName", userInfoBean.getUname());
			values.put("userPwd", userInfoBean.getUPassword());
			values.put("isRemPwd", userInfoBean.getURemPw());
			if (sqliteDatabase.insert("userinfo", null, values) == -1) {
				isSuccess = false;
			} else {
				isSuccess = true;
			}
			sqliteDatabase.close();
			return isSuccess;
		}
	}
	
	/**
	 * Overwrites the four columns on rows matching devID and userName. It returns true without
	 * checking the row count from update.
	 */
	public boolean updateUserInfoRecord(UserInfoBean userInfoBean){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("devID", userInfoBean.getDevID());
			values.put("userName", userInfoBean.getUname());
			values.put("userPwd", userInfoBean.getUPassword());
			values.put("isRemPwd", userInfoBean.getURemPw());
			String where = "devID" + "=" + userInfoBean.getDevID() + " and " + 
								"userName" + "=?";
			sqliteDatabase.update("userinfo", values, where, new String[] { String.valueOf(userInfoBean.getUname()) });
			sqliteDatabase.close();
			return true;
		}
	}
	
	/**
	 * Returns true only when delete removed at least one row. The id is written as a quoted
	 * literal, so 5 gives userID='5'.
	 */
	public boolean deleteUserInfoRecordFromUserId(int userId){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean result = false;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			String where = "userID" + "='" + userId + "'";
			result = sqliteDatabase.delete("userinfo", where, null) == 0 ? false : true;
			return result;
		}
	}
}
