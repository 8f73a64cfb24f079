/*
 * Reads and writes rows of the remotedeviceinfo SQLite table and maps each row to a
 * RemoteDeviceInfoBean. Every method locks on the helper returned by MyApplication's
 * getWdSQLite(), so callers that share that helper take turns. Java monitors are reentrant, so
 * nested calls here, such as save to isExistRecord to the devID lookup, take the same lock again
 * without blocking. Each query opens a database, reads each row through
 * getRemoteDeviceInfoFromCursor and then closes. Writes are keyed by devID, except one update
 * keyed by serverDevID, and saving is an insert-or-update that reads the row back to copy its
 * remoteDevID into the caller's bean.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.dbmanage.table.RemoteDeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.util.ArrayList;
import java.util.List;

public class RemoteDeviceInfoDataOpt {
	
	/**
	 * A flag of 0 returns only rows whose isUnBinding is 0; any other value, such as 1 or -1,
	 * returns every row whatever its isUnBinding. The result is an empty list, not null, when
	 * there is no cursor or no row.
	 */
	public List<RemoteDeviceInfoBean> acceptRemoteDeviceInfoWihtUnBind(int isNeedUnBinding) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept Device Info For isNeedUnBinding = " + isNeedUnBinding);
			List<RemoteDeviceInfoBean> remDevInfoBeans = new ArrayList<RemoteDeviceInfoBean>();
			RemoteDeviceInfoBean remDevInfoBean;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			Cursor cursor;
			if (isNeedUnBinding == 0) {
				// The int is joined straight into the SQL, so a flag of 0 gives the clause
				// isUnBinding=0.
				String where = "isUnBinding" + "=" + isNeedUnBinding; 
				cursor = sqliteDatabase.query("remotedeviceinfo", null, where, null, null, null, null);
			} else {
				cursor = sqliteDatabase.query("remotedeviceinfo", null, null, null, null, null, null);
			}
			// The database is closed on this early return too, so the caller gets an empty list
			// and no open handle.
			if (cursor == null) {
				sqliteDatabase.close();
				return remDevInfoBeans;
			}
			// On an empty cursor moveToFirst leaves it after the last row, so the loop below runs
			// zero times.
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				remDevInfoBean = getRemoteDeviceInfoFromCursor(cursor);
				if (remDevInfoBean != null) {
					remDevInfoBeans.add(remDevInfoBean);
				}
				cursor.moveToNext();
			}
			cursor.close();
			sqliteDatabase.close();
			
			return remDevInfoBeans;
		}
	} 
	
	/**
	 * Returns the first row whose devID matches, or null when none does. isExistRecord and
	 * saveRemoteDeviceInfo rely on that null to choose between insert and update.
	 */
	public RemoteDeviceInfoBean acceptRemoteDeviceInfoFromDevID(int devID) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept Device Info For devID = " + devID);
			RemoteDeviceInfoBean remDevInfoBean = null;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			// For devID 7 the clause is devID=7.
			String where = "devID" + "=" + devID; 
			Cursor cursor = sqliteDatabase.query("remotedeviceinfo", null, where, null, null, null, null);
			if (cursor == null) {
				sqliteDatabase.close();
				return remDevInfoBean;
			}
			cursor.moveToFirst();
			if(!cursor.isAfterLast()){
				remDevInfoBean = getRemoteDeviceInfoFromCursor(cursor);
			}
			cursor.close();
			sqliteDatabase.close();
			
			return remDevInfoBean;
		}
	} 
	
	/**
	 * Same lookup as by devID but on serverDevID. The string is passed as a bound ? argument
	 * rather than joined into the SQL, and null comes back when no row matches.
	 */
	public RemoteDeviceInfoBean acceptRemoteDeviceInfoFromServerDevId(String serverDevId) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			RemoteDeviceInfoBean remDevInfoBean = null;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "serverDevID" + "=?"; 
			Cursor cursor = sqliteDatabase.query("remotedeviceinfo", null, where, new String[] { String.valueOf(serverDevId) }, null, null, null);
			if (cursor == null) {
				sqliteDatabase.close();
				return remDevInfoBean;
			}
			cursor.moveToFirst();
			if(!cursor.isAfterLast()){
				remDevInfoBean = getRemoteDeviceInfoFromCursor(cursor);
			}
			cursor.close();
			sqliteDatabase.close();
			
			return remDevInfoBean;
		}
	}

	/**
	 * Reads only the row the cursor is on now, so callers must position it first. Columns are
	 * found by name, which works because the queries above pass null for the column list and get
	 * every column. A null cursor gives null.
	 */
	public RemoteDeviceInfoBean getRemoteDeviceInfoFromCursor(Cursor cursor){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Conver cursor To DeviceInfo Object!");
			RemoteDeviceInfoBean remDeviceInfoBean = null;
			if (cursor == null) {
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "cursor is null, Error!");
				return remDeviceInfoBean;
			}
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Conver cursor Value To DeviceInfo Object Value");
			remDeviceInfoBean = new RemoteDeviceInfoBean();
			remDeviceInfoBean.setRemoteDevId(cursor.getInt(cursor.getColumnIndex("remoteDevID")));
			remDeviceInfoBean.setDevId(cursor.getInt(cursor.getColumnIndex("devID")));
			remDeviceInfoBean.setIsUnBinding(cursor.getInt(cursor.getColumnIndex("isUnBinding")));
			remDeviceInfoBean.setServerDevId(cursor.getString(cursor.getColumnIndex("serverDevID")));
			remDeviceInfoBean.setServerLicense(cursor.getString(cursor.getColumnIndex("serverLicense")));
			remDeviceInfoBean.setIsFail(cursor.getInt(cursor.getColumnIndex("isFail")));
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Conver cursor To DeviceInfo Object!");
			
			return remDeviceInfoBean;
		}
	}
	
	/**
	 * Inserts when no row has the bean's devID and updates that row otherwise, so devID acts as
	 * the key for saving. A null bean returns false without touching the database.
	 */
	public boolean saveRemoteDeviceInfo(RemoteDeviceInfoBean remDeviceInfoBean){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess = false;
			if (remDeviceInfoBean == null) {
				return false;
			}	
			if (!isExistRecord(remDeviceInfoBean.getDevId())) {
				isSuccess = insertRemoteDeviceInfoRecord(remDeviceInfoBean);
			} else {
				isSuccess = updateRemoteDeviceInfoRecord(remDeviceInfoBean);
			}
			// After a successful write the row is read back by devID and its remoteDevID is copied
			// into the caller's bean, so the caller holds the stored value even after an insert.
			if(isSuccess) {
				RemoteDeviceInfoBean remNewDeviceInfoBean = acceptRemoteDeviceInfoFromDevID(remDeviceInfoBean.getDevId());
				remDeviceInfoBean.setRemoteDevId(remNewDeviceInfoBean.getRemoteDevId());
			}
			return isSuccess;
		}
	}
	
	/**
	 * True when acceptRemoteDeviceInfoFromDevID finds a row for devId.
	 */
	public boolean isExistRecord(int devId){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isExistRecord = false;
			RemoteDeviceInfoBean remDevInfoBean = acceptRemoteDeviceInfoFromDevID(devId);
			if (remDevInfoBean != null) {
				isExistRecord = true;
			}
			
			return isExistRecord;
		}
	}
	
	/**
	 * remoteDevID is not put, so its value comes from the table. SQLiteDatabase.insert returns -1
	 * on failure, which maps to false.
	 */
	public boolean insertRemoteDeviceInfoRecord(RemoteDeviceInfoBean remDeviceInfoBean){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("devID", remDeviceInfoBean.getDevId());
			values.put("serverDevID", remDeviceInfoBean.getServerDevId());
			values.put("serverLicense", remDeviceInfoBean.getServerLicense());
			values.put("isUnBinding", remDeviceInfoBean.getIsUnBinding());
			values.put("isFail", remDeviceInfoBean.getIsFail());
			if (sqliteDatabase.insert("remotedeviceinfo", null, values) == -1) {
				isSuccess = false;
			} else {
				isSuccess = true;
			}
			sqliteDatabase.close();
			return isSuccess;
		}
	}
	
	/**
	 * Rewrites every column except remoteDevID on rows matching the bean's devID. It returns true
	 * without checking how many rows update changed, so a devID with no row still reports success.
	 */
	public boolean updateRemoteDeviceInfoRecord(RemoteDeviceInfoBean remDeviceInfoBean){
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("devID", remDeviceInfoBean.getDevId());
			values.put("serverDevID", remDeviceInfoBean.getServerDevId());
			values.put("serverLicense", remDeviceInfoBean.getServerLicense());
			values.put("isUnBinding", remDeviceInfoBean.getIsUnBinding());
			values.put("isFail", remDeviceInfoBean.getIsFail());
			String where = "devID" + "=" + remDeviceInfoBean.getDevId();
			sqliteDatabase.update("remotedeviceinfo", values, where, null);
			sqliteDatabase.close();
			return true;
		}
	}
	
	/**
	 * Copies the other columns from the stored row and replaces only isUnBinding with status. A
	 * serverDevId with no stored row writes nothing and returns false.
	 */
	public boolean updateRemoteDeviceInfoRecord(String serverDevId, int status) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			RemoteDeviceInfoBean bean = acceptRemoteDeviceInfoFromServerDevId(serverDevId);
			if (bean == null) {
				return false;
			}
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("devID", bean.getDevId());
			values.put("serverDevID", serverDevId);
			values.put("serverLicense", bean.getServerLicense());
			values.put("isUnBinding", status);
			values.put("isFail", bean.getIsFail());
			// The match is on serverDevID, so every row sharing that serverDevID receives the
			// devID, license and isFail read from the first such row.
			String where = "serverDevID" + "=?";
			sqliteDatabase.update("remotedeviceinfo", values, where, new String[] { String.valueOf(serverDevId) });
			sqliteDatabase.close();
			return true;
		}
	}
	
	/**
	 * Removes every row with this devID and returns true whatever delete reports, including when
	 * no row matched.
	 */
	public boolean deleteRemoteDeviceInfoRecord(int devId) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			String where = "devID" + "=" + devId;
			sqliteDatabase.delete("remotedeviceinfo", where, null);
			return true;
		}
	}
}
