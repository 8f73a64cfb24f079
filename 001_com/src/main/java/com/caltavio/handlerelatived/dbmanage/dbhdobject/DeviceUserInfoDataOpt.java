/*
 * Manages the deviceuserinfo SQLite table, which links a device ID and a user ID with a
 * registration status and a loginTime string, and maps its rows to DeviceUserInfoBean. Every
 * method locks on the application's shared SQLite helper, and reentrant locking lets
 * saveDeviceUserInfo call isExistRecord and the lookups while it already holds that lock.
 * getDeviceUserInfoListForOrder reads all rows with the newest loginTime first. The most-recent
 * lookups take the first entry of that list, or the first entry with a given devID. Inserts and
 * updates stamp loginTime with the current local time, which moves the saved pair to the front of
 * that order.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.dbmanage.table.DeviceUserInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DeviceUserInfoDataOpt
{
	//获取最近一次登录的注册信息
	public DeviceUserInfoBean acceptRegisterUserInfoForLastRegister()
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			DeviceUserInfoBean devUserInfoBean = null;
			
			ArrayList<DeviceUserInfoBean> devUserInfoBeanArr =
					getDeviceUserInfoListForOrder();
			// Because the list is sorted by loginTime descending, index 0 is the most recently
			// saved pair; an empty table gives null.
			if(devUserInfoBeanArr.size()!=0)
			{
				devUserInfoBean = devUserInfoBeanArr.get(0);
			}		
			return devUserInfoBean;
		}
	}
	
	//获取指定设备最近一次登录的注册信息
	public DeviceUserInfoBean acceptRegisterUserInfoForLastRegisterWithDevID(int devID)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			DeviceUserInfoBean devUserInfoBean = null;
			
			ArrayList<DeviceUserInfoBean> devUserInfoBeanArr =
					getDeviceUserInfoListForOrder();
			// The loop scans the newest-first list and stops at the first match, so it returns
			// that device's latest login, or null if the device has none.
			for(int i=0;i<devUserInfoBeanArr.size();i++)
			{
				if(devUserInfoBeanArr.get(i).getDevID()==devID)
				{
					devUserInfoBean = devUserInfoBeanArr.get(i);
					break;
				}
			}

			return devUserInfoBean;
		}
	}
	
	
	//根据设备和用户获取注册信息
	public DeviceUserInfoBean acceptRegisterUserInfoForDevIDAndUserID(int devID,int userID)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			DeviceUserInfoBean devUserInfoBean = null;
			//调用查询语句
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			// Both IDs are numbers written into the WHERE text; for example devID 3 and userID 5
			// give devID=3 and userID=5, and only the first match is converted.
			String selection = "devID" + "=" + devID
					+ " and " + "userID" + "=" + userID;
			Cursor cursor = db.query("deviceuserinfo", 
					null, selection, null, null, null, null);
			if(cursor == null)
			{
				db.close();
				return null;
			}
			cursor.moveToFirst();
			if(!cursor.isAfterLast())
			{				
				devUserInfoBean = getDeviceUserInfoFromCursor(cursor);
			}
			db.close();
			cursor.close();
			return devUserInfoBean;
		}
	}
	
	//将数据库中记录提取并按照时间排序
	public ArrayList<DeviceUserInfoBean> getDeviceUserInfoListForOrder()
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			ArrayList<DeviceUserInfoBean> devUserInfoBeanArr = 
					new ArrayList<DeviceUserInfoBean>();
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			// loginTime is stored as yyyy-MM-dd HH:mm:ss text, whose string order matches time
			// order, so sorting it descending puts the newest first.
			String orderBy = "loginTime" + 
					" desc";
			Cursor cursor = db.query("deviceuserinfo", 
					null, null, null, null, null, orderBy);
			DeviceUserInfoBean devUserInfoBean = null;
			// The loop walks every row; on an empty table moveToFirst finds no row, isAfterLast is
			// true at once, and an empty list is returned.
			cursor.moveToFirst();
			while(!cursor.isAfterLast())
			{
				devUserInfoBean = getDeviceUserInfoFromCursor(cursor);
				if(devUserInfoBean!=null)
				{
					devUserInfoBeanArr.add(devUserInfoBean);
				}
				cursor.moveToNext();
			}
			db.close();
			cursor.close();
			return devUserInfoBeanArr;
		}
	}
	
	//将游标转化为DeviceUserInfoBean对象
	public DeviceUserInfoBean getDeviceUserInfoFromCursor(Cursor cursor)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			// Converts only the current row; callers move the cursor themselves, as the loop in
			// getDeviceUserInfoListForOrder does between calls.
			DeviceUserInfoBean devUserInfoBean = null;
			LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Begin Conver cursor To DeviceUserInfo Object!");
			if(cursor == null)
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "cursor is null, Error!");
				return null;
			}
			else
			{
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Conver cursor Value To DeviceUserInfo Object Value");
				devUserInfoBean = new DeviceUserInfoBean();
				devUserInfoBean.setRegID(
						cursor.getInt(
						cursor.getColumnIndex("regID")));
				devUserInfoBean.setDevID(
						cursor.getInt(
						cursor.getColumnIndex("devID")));
				devUserInfoBean.setUserID(
						cursor.getInt(
						cursor.getColumnIndex("userID")));
				devUserInfoBean.setRegStatus(
						cursor.getInt(
						cursor.getColumnIndex("regStatus")));		
				devUserInfoBean.setLoginTime(
						cursor.getString(
						cursor.getColumnIndex("loginTime")));
				LogSH.writeMsg(this, LogSH.MODE_SQLITE, "Finish Conver cursor To DeviceUserInfo Object!");
				return devUserInfoBean;
			}
		}
	}
	
	//保存注册信息: 不存在则插入, 否则更新
	public boolean saveDeviceUserInfo(DeviceUserInfoBean devUserInfoBean)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean hasSuccess = false;
			// The devID and userID pair is the key: a new pair is inserted and an existing pair is
			// updated, so each pair keeps a single row.
			if(!isExistRecord(devUserInfoBean.getDevID(), devUserInfoBean.getUserID())) 
			{
				hasSuccess = insertDeviceUserInfoRecord(devUserInfoBean);
			}
			else
			{
				hasSuccess = updateDeviceUserInfoRecord(devUserInfoBean);
			}
			// The pair is re-read to copy the table's regID onto the caller's bean, because insert
			// never sets regID itself.
			if(hasSuccess)
			{
				DeviceUserInfoBean newDevUserInfoBean = 
						acceptRegisterUserInfoForDevIDAndUserID(devUserInfoBean.getDevID(), 
								devUserInfoBean.getUserID());
				devUserInfoBean.setRegID(newDevUserInfoBean.getRegID());
			}
			return hasSuccess;	
		}
		
	}
	
	//判断注册记录是否存在
	public boolean isExistRecord(int devID,int userID)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean isExist = false;
			DeviceUserInfoBean devUserInfoBean = 
					acceptRegisterUserInfoForDevIDAndUserID(devID, userID);
			if(devUserInfoBean == null)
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
	@SuppressLint("SimpleDateFormat")
	public boolean insertDeviceUserInfoRecord(DeviceUserInfoBean devUserInfoBean)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			boolean isSuccess=true;
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// loginTime comes from the clock, not from the bean, so each save counts as the newest
			// login in the ordering used above.
			String dateString = formatter.format(currentTime);
			
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("userID", devUserInfoBean.getUserID());
			values.put("devID", devUserInfoBean.getDevID());
			values.put("regStatus", devUserInfoBean.getRegStatus());
			values.put("loginTime", dateString);
			// insert returns -1 on error, and that becomes false.
			long val = db.insert("deviceuserinfo", null, values);
			if(val == -1)
			{
				isSuccess = false;
			}
			db.close();
			return isSuccess;	
		}
	}	
	
	
	//更新表中记录
	@SuppressLint("SimpleDateFormat")
	public boolean updateDeviceUserInfoRecord(DeviceUserInfoBean devUserInfoBean)
	{
		synchronized (MyApplication.getInstance().getWdSQLite())
		{
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String dateString = formatter.format(currentTime);
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			
			values.put("userID", devUserInfoBean.getUserID());
			values.put("devID", devUserInfoBean.getDevID());
			values.put("regStatus", devUserInfoBean.getRegStatus());
			values.put("loginTime", dateString);
			
			// Rows are matched by the same two numeric IDs as in the lookup, written into the SQL
			// text, so only that pair's row is rewritten.
			String selection = 
					"devID" + "=" 
					+ devUserInfoBean.getDevID()
					+ " and "
					+ "userID"
					+ "=" 
					+ devUserInfoBean.getUserID();
			db.update("deviceuserinfo", values,
					selection, null);
			db.close();
			return true;
		}
	}
	
	//根据用户编号 删除注册信息
		public boolean deleteDevUserInfoFromUserId(int userId)
		{
			synchronized (MyApplication.getInstance().getWdSQLite())
			{
				boolean isSuccess = true;
				SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
				// Removes every registration of this user on all devices; userID is quoted, so 9
				// gives userID='9', and zero rows deleted is reported as false.
				String deleteWhere = "userID" + "=" + "'" + userId +"'";
				if(db.delete("deviceuserinfo", deleteWhere, null)==0)
				{
					isSuccess = false;
				}
				return isSuccess;
			}
		}
}
