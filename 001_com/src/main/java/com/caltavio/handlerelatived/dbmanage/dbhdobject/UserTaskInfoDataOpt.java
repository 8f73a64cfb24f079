/*
 * Reads and writes rows of the usertaskinfo table, matched by taskID, through the database helper
 * that MyApplication holds. Each method locks on that helper object, opens a database, runs one
 * query or change, and closes the database again. Insert, delete and update first call
 * isExistRecord inside the same lock, which works because Java monitors are reentrant.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;

/**
 * 用户任务信息操作类
 */
public class UserTaskInfoDataOpt {

	public UserTaskInfoDataOpt () {

	}

	/**
	 * Counts matching rows by walking the whole cursor, and any count above zero gives true. Two
	 * rows with the same taskID therefore still give true.
	 */
	public boolean isExistRecord (int nTaskID) {
		int nRecordNum;
		nRecordNum = 0;
		synchronized (MyApplication.getInstance ().getWdSQLite ()) {
			SQLiteDatabase db = MyApplication.getInstance ().getWdSQLite ().getReadableDatabase ();
			String tmpString = "";
			tmpString += "taskID=" + nTaskID;
			Cursor cur = db.query ("usertaskinfo", null, tmpString, null, null, null, null);

			while (cur.moveToNext ()) {
				nRecordNum++;
			}
			db.close ();
			cur.close ();
		}
		return nRecordNum > 0 ? true : false;
	}

	/**
	 * Inserts only when no row has this taskID yet, so a second call with the same ID adds
	 * nothing. The result is false in both cases.
	 */
	public boolean insertRecord (int nTaskID) {
		synchronized (MyApplication.getInstance ().getWdSQLite ()) {
			if (!this.isExistRecord (nTaskID)) {
				SQLiteDatabase db = MyApplication.getInstance ().getWdSQLite ().getWritableDatabase ();
				ContentValues values = new ContentValues ();

				values.put ("taskID", nTaskID);
				db.insert ("usertaskinfo", null, values);

				db.close ();
			}
		}
		return false;
	}

	public boolean deleteRecord (int nTaskID) {
		synchronized (MyApplication.getInstance ().getWdSQLite ()) {
			if (this.isExistRecord (nTaskID)) {
				// isExistRecord closes the database, so open it afterwards
				SQLiteDatabase db = MyApplication.getInstance ().getWdSQLite ().getWritableDatabase ();
				String tmpString = "";
				tmpString += "taskID=" + nTaskID;
				db.delete ("usertaskinfo", tmpString, null);
				db.close ();
			}
		}
		return false;
	}

	/**
	 * The row is matched on taskID and the same taskID is written back, so the stored values stay
	 * as they were.
	 */
	public boolean updateRecord (int nTaskID) {
		synchronized (MyApplication.getInstance ().getWdSQLite ()) {
			if (this.isExistRecord (nTaskID)) {
				SQLiteDatabase db = MyApplication.getInstance ().getWdSQLite ().getWritableDatabase ();
				ContentValues values = new ContentValues ();

				values.put ("taskID", nTaskID);
				String whereStra = "";
				whereStra += "taskID=" + nTaskID;
				db.update ("usertaskinfo", values, whereStra, null);
				db.close ();
			}
		}
		return false;
	}

}
