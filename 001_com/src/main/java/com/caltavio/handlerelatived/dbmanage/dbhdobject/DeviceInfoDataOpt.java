/*
 * Reads, writes and deletes rows of the deviceinfo SQLite table, mapping each row to and from a
 * DeviceInfoBean. Every method locks on the application's shared SQLite helper, so calls from
 * different threads run one at a time. Because Java monitors are reentrant, the nested calls from
 * saveDeviceInfo through isExistRecord to acceptDeviceInfoFromDeviseSN do not block on the lock
 * they already hold. Lookups open a readable database, move to the first matching row and convert
 * it through getDeviceInfoFromCursor. saveDeviceInfo picks insert or update by serial number, then
 * reads the row back to copy its devID onto the caller's bean.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.dbmanage.table.DeviceInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;

public class DeviceInfoDataOpt
{

	//根据设备ID读取设备信息
	public DeviceInfoBean acceptDeviceInfoFromDevID(int devID)
	{
		// The lock is the helper object itself, so this read cannot interleave with the opens,
		// writes and closes done by the other methods that lock on it.
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			DeviceInfoBean devInfoBean = null;
			
			//调用查询语句
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept Device Info For devID = " + devID);
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			// devID is numeric, so it is written straight into the WHERE text; for example devID 7
			// gives devID=7.
			String selection = "devID" + "=" + devID;
			Cursor cursor = db.query("deviceinfo", 
					null, selection, null, null, null, null);
			// With no cursor there is nothing to read, so the database is closed and null means no
			// device was found.
			if(cursor == null)
			{
				db.close();
				return null;
			}
			// Only the first matching row is used; on an empty result moveToFirst finds no row,
			// isAfterLast is true and the method returns null.
			cursor.moveToFirst();
			if(!cursor.isAfterLast())
			{				
				devInfoBean = getDeviceInfoFromCursor(cursor);
			}
			db.close();
			cursor.close();
			return devInfoBean;
		}
	}
	
	//根据设备序列号读取设备信息
	public DeviceInfoBean acceptDeviceInfoFromDeviseSN(String deviceSN)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			DeviceInfoBean devInfoBean = null;
			
			//调用查询语句
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin accept Device Info For deviceSN = " + deviceSN);
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			// The serial number is passed as a bound argument for the ? placeholder rather than
			// pasted into the SQL text.
			String selection = "deviceSN" + "=?";
			Cursor cursor = db.query("deviceinfo", 
					null, selection, new String[] { String.valueOf(deviceSN) }, null, null, null);
			if(cursor == null)
			{
				db.close();
				return null;
			}
			cursor.moveToFirst();
			if(!cursor.isAfterLast())
			{				
				devInfoBean = getDeviceInfoFromCursor(cursor);
			}
			db.close();
			cursor.close();
			return devInfoBean;
		}
	}
	
	
	//将游标转化为DeviceInfo对象
	public DeviceInfoBean getDeviceInfoFromCursor(Cursor cursor)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			// Converts only the row the cursor is currently on; the caller must have positioned
			// it, and this method does not move it.
			DeviceInfoBean deviceInfoBean = null;
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Conver cursor To DeviceInfo Object!");
			if(cursor == null)
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "cursor is null, Error!");
				return null;
			}
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Conver cursor Value To DeviceInfo Object Value");
				// Every column is copied, devID included, whereas insert and update never write
				// devID and leave it to the table.
				deviceInfoBean = new DeviceInfoBean();
				deviceInfoBean.setDevID(cursor.getInt(
						cursor.getColumnIndex("devID")));
				deviceInfoBean.setDeviceSN(cursor.getString(
						cursor.getColumnIndex("deviceSN")));
				deviceInfoBean.setDeviceIP(cursor.getString(
						cursor.getColumnIndex("deviceIP")));				
				deviceInfoBean.setDeviceName(cursor.getString(
						cursor.getColumnIndex("deviceName")));
				deviceInfoBean.setDeviceVersion(cursor.getString(
						cursor.getColumnIndex("deviceVersion")));
				deviceInfoBean.setDeviceVendor(cursor.getString(
						cursor.getColumnIndex("deviceVendor")));
				deviceInfoBean.setDeviceMac0(cursor.getString(
						cursor.getColumnIndex("deviceMac0")));
				deviceInfoBean.setDeviceMac1(cursor.getString(
						cursor.getColumnIndex("deviceMac1")));
				deviceInfoBean.setDeviceXLSN(cursor.getString(
						cursor.getColumnIndex("deviceXLSN")));
								
				deviceInfoBean.setDeviceModules(cursor.getString(
						cursor.getColumnIndex("deviceModules")));
				deviceInfoBean.setDeviceTypeLine(cursor.getString(
						cursor.getColumnIndex("deviceTypeLine")));
				deviceInfoBean.setDeviceCompatibility(cursor.getString(
						cursor.getColumnIndex("deviceCompatibility")));
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Conver cursor To DeviceInfo Object!");
				return deviceInfoBean;
			}

		}
	}
	
	
	//保存设备信息: 不存在则插入, 否则更新
	public boolean saveDeviceInfo(DeviceInfoBean deviceInfoBean)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean hasSuccess = false;
			// deviceSN decides between insert and update, so saving the same serial twice updates
			// the existing row instead of adding another.
			if(!isExistRecord(deviceInfoBean.getDeviceSN())) 
			{
				hasSuccess = insertDeviceInfoRecord(deviceInfoBean);
			}
			else
			{
				hasSuccess = updateDeviceInfoRecord(deviceInfoBean);
			}
			// After a successful write the row is re-read by serial to learn the devID the table
			// holds, and that ID is stored on the caller's bean.
			if(hasSuccess)
			{
				DeviceInfoBean newDeviceInfoBean = 
						acceptDeviceInfoFromDeviseSN(deviceInfoBean.getDeviceSN());
				deviceInfoBean.setDevID(newDeviceInfoBean.getDevID());
			}
			return hasSuccess;	
		}
		
	}
	
	//判断设备记录是否存在
	public boolean isExistRecord(String deviceSN)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean isExist = false;
			// Existence is decided by a full lookup by serial; a null result means no row has that
			// serial.
			DeviceInfoBean devInfoBean = acceptDeviceInfoFromDeviseSN(deviceSN);
			if(devInfoBean == null)
			{
				isExist = false;
			}
			else
			{
				isExist = true;
			}
			return isExist;
		}
	}
	
	//向表中插入新记录
	public boolean insertDeviceInfoRecord(DeviceInfoBean deviceInfoBean)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean isSuccess = true;
			// devID is not put into values; saveDeviceInfo reads it back after the insert.
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("deviceSN", deviceInfoBean.getDeviceSN());
			values.put("deviceIP", deviceInfoBean.getDeviceIP());
			values.put("deviceName", deviceInfoBean.getDeviceName());
			values.put("deviceVersion", deviceInfoBean.getDeviceVersion());
			values.put("deviceVendor", deviceInfoBean.getDeviceVendor());
			values.put("deviceMac0", deviceInfoBean.getDeviceMac0());
			values.put("deviceMac1", deviceInfoBean.getDeviceMac1());
			values.put("deviceXLSN", deviceInfoBean.getDeviceXLSN());
			values.put("deviceModules", deviceInfoBean.getDeviceModules());
			values.put("deviceTypeLine", deviceInfoBean.getDeviceTypeLine());
			values.put("deviceCompatibility", deviceInfoBean.getDeviceCompatibility());
			// insert returns the new row ID, or -1 on error, and -1 is turned into false.
			long val = db.insert("deviceinfo", null, values);
			if(val == -1)
			{
				isSuccess = false;
			}
			db.close();
			return isSuccess;
		}
	}
	
	//更新表中记录
	public boolean updateDeviceInfoRecord(DeviceInfoBean deviceInfoBean)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean isSuccess = true;
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			
			values.put("deviceSN", deviceInfoBean.getDeviceSN());
			values.put("deviceIP", deviceInfoBean.getDeviceIP());
			values.put("deviceName", deviceInfoBean.getDeviceName());
			values.put("deviceVersion", deviceInfoBean.getDeviceVersion());
			values.put("deviceVendor", deviceInfoBean.getDeviceVendor());
			values.put("deviceMac0", deviceInfoBean.getDeviceMac0());
			values.put("deviceMac1", deviceInfoBean.getDeviceMac1());
			values.put("deviceXLSN", deviceInfoBean.getDeviceXLSN());
			values.put("deviceModules", deviceInfoBean.getDeviceModules());
			values.put("deviceTypeLine", deviceInfoBean.getDeviceTypeLine());
			values.put("deviceCompatibility", deviceInfoBean.getDeviceCompatibility());
			
			// Rows are matched by serial number, so every row with that serial gets the new
			// values, and deviceSN is rewritten with the same value.
			String selection = "deviceSN" + "=?";
			db.update("deviceinfo", values,
					selection, new String[] { String.valueOf(deviceInfoBean.getDeviceSN()) });
			db.close();
			return isSuccess;
		}
	}
	
	//根据设备编号 删除设备信息
	public boolean deleteDeviceInfoRecordFromdevId(int devId)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean isSuccess = true;
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			// devID is compared with a quoted value; for example devId 7 gives devID='7'.
			String deleteWhere = "devID" + "=" + "'" + devId +"'";
			// delete returns how many rows it removed; zero, meaning no row had that ID, is
			// reported as false.
			if(db.delete("deviceinfo", deleteWhere, null)==0)
			{
				isSuccess = false;
			}
			return isSuccess;
		}
	}
	
	
}
