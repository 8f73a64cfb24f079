/*
 * Stores and reads copy task rows in the SQLite table copytaskinfo through the helper from
 * MyApplication.getInstance().getWdSQLite(). Every method locks on that helper, so calls from
 * different threads run one at a time, and each method opens the database and closes it before it
 * returns. A task is keyed by user ID plus four path parts. saveCopyTaskInfo checks for that key,
 * then inserts or updates the row, then reads it back to copy the stored taskID into the bean.
 * Listing and deleting share one status scheme: 0 means all statuses, 6 and 7 each stand for a
 * group, and any other value must match exactly.
 */
package com.caltavio.transfer.judgeenum;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import java.util.ArrayList;
import java.util.List;

public class CopyTaskInfoDataOpt {

	
	/**
	 * Builds the where clause from the status code and collects every matching row; for example,
	 * userID 3 with status 7 gives "userID=3 and (status=2 or status=3 or status=1)". The result
	 * is an empty list, never null, when nothing matches.
	 */
	public List<CopyTaskInfoBean> acceptCopyTaskArrayWithTaskInfo( int userID, int status) {
		synchronized ( MyApplication.getInstance().getWdSQLite()) {
			List<CopyTaskInfoBean> listCopyTaskInfo = new ArrayList<CopyTaskInfoBean>();
			SQLiteDatabase db = null;
			Cursor cur = null;
			try {
				db =  MyApplication.getInstance().getWdSQLite().getReadableDatabase();
				String whereClause = "";
				if ( status == 0) {
					whereClause = "userID=" + userID;
				} else if ( status == 6) {
					whereClause = "userID=" + userID + " and (status=4 or status=5)";
				} else if ( status == 7) {
					whereClause = "userID=" + userID + " and (status=2 or status=3 or status=1)";
				} else {
					whereClause = "userID=" + userID + " and status=" + status;
				}
				cur = db.query( "copytaskinfo", null, whereClause, null, null, null, null);
				if ( null == cur) {
					db.close();
					return listCopyTaskInfo;
				}
				// On an empty result moveToFirst leaves the cursor after the last row, so the loop
				// body never runs.
				cur.moveToFirst();
				while ( !cur.isAfterLast()) {
					CopyTaskInfoBean fileInfo = getCopyTaskInfoFromCursor( cur);
					if ( fileInfo != null) {
						listCopyTaskInfo.add( fileInfo);
					}
					cur.moveToNext();
				}
			} finally {
				// Closing in finally releases the cursor and the database even when the query
				// throws.
				if ( cur != null) {
					cur.close();
				}
				if ( db != null) {
					db.close();
				}
			}
			return listCopyTaskInfo;
		}
	}
	
	 /**
	  * Returns one test for a where clause and adds the value to args only when a placeholder is
	  * used, so the order of args follows the order of calls. For example, fileFolder "/a" then
	  * fileName null give "fileFolder=? and fileName is null" with args ["/a"].
	  */
	 private static String pathPartClause( String column, String value, List<String> args) {
		 if ( value == null) {
			 return column + " is null";
		 }
		 args.add( value);
		 return column + "=?";
	 }

	 /**
	  * Finds the task for one user and four path parts and returns the first matching row, or null
	  * when none matches.
	  */
	 public CopyTaskInfoBean acceptCopyTaskInfoFromTaskInfo( int userID, String fileFolder, String fileName, String saveFolder, String saveName) {
		 synchronized ( MyApplication.getInstance().getWdSQLite()) {
			 CopyTaskInfoBean CopyTaskInfo = null;
			Cursor c = null;
			SQLiteDatabase db = null;
			try {
				db =  MyApplication.getInstance().getWdSQLite().getReadableDatabase();
				List<String> argList = new ArrayList<String>();
				String whereClause = "userID=" + userID + " and " + pathPartClause( "fileFolder", fileFolder, argList) + " and " + pathPartClause( "fileName", fileName, argList)
						+ " and " + pathPartClause( "saveFolder", saveFolder, argList) + " and " + pathPartClause( "saveName", saveName, argList);
				// A null path part is matched with "is null", so it finds the SQL NULL stored on
				// insert.
				String[] whereArgs = argList.toArray( new String[argList.size()]);
				c = db.query( "copytaskinfo", null, whereClause, whereArgs, null, null, null);
				if ( null == c) {
					db.close();
					return null;
				}
				// With no matching row the cursor is already past the end, so CopyTaskInfo stays
				// null.
				c.moveToFirst();
				if ( !c.isAfterLast()) {
					CopyTaskInfo = getCopyTaskInfoFromCursor( c);
				}
			} finally {
				if ( c != null) {
					c.close();
				}
				if ( db != null) {
					db.close();
				}
			}
			return CopyTaskInfo;
		 }
	}
	 
	/**
	 * Maps the cursor's current row into a new bean, so the caller must first move the cursor onto
	 * a row. isFolder is stored as an integer, and any nonzero value becomes true.
	 */
	public CopyTaskInfoBean getCopyTaskInfoFromCursor( Cursor c) {
		 synchronized ( MyApplication.getInstance().getWdSQLite()) {
			CopyTaskInfoBean copyTaskInfo = null;
			if ( c == null) {
				return copyTaskInfo = null;
			}
			copyTaskInfo = new  CopyTaskInfoBean();
			copyTaskInfo.setTaskID( c.getInt( c.getColumnIndex( "taskID")));
			
			copyTaskInfo.setUserID( c.getInt( c.getColumnIndex( "userID")));
			copyTaskInfo.setTaskType( c.getInt( c.getColumnIndex( "taskType")));
			copyTaskInfo.setOperateType( c.getInt( c.getColumnIndex( "operateTaskType")));
			copyTaskInfo.setFileFolder( c.getString( c.getColumnIndex( "fileFolder")));
			copyTaskInfo.setFileName( c.getString( c.getColumnIndex( "fileName")));
			copyTaskInfo.setSaveFolder( c.getString( c.getColumnIndex( "saveFolder")));
			copyTaskInfo.setSaveName( c.getString( c.getColumnIndex( "saveName")));
			copyTaskInfo.setFileSize( c.getString( c.getColumnIndex( "fileSize")));
			copyTaskInfo.setStatus( c.getInt( c.getColumnIndex( "status")));
			copyTaskInfo.setFolder( c.getInt( c.getColumnIndex( "isFolder")) == 0 ? false : true);
			copyTaskInfo.setProgerss( c.getInt( c.getColumnIndex( "progress")));
			copyTaskInfo.setErrorCode( c.getInt( c.getColumnIndex( "errorCode")));
				
			return copyTaskInfo;
		 }
	 }
	 
	 /**
	  * Inserts or updates by user and path parts. After a successful write it reloads the row to
	  * copy its stored taskID into the given bean, so callers can read getTaskID afterwards. The
	  * nested calls lock the same helper again, which Java allows because monitors are reentrant.
	  */
	 public boolean saveCopyTaskInfo( CopyTaskInfoBean copyTaskInfo) {
		 synchronized ( MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__saveCopyTaskInfo__");
			boolean isExistRecord = isExistRecord( copyTaskInfo.getUserID(), copyTaskInfo.getFileFolder(), copyTaskInfo.getFileName(),copyTaskInfo.getSaveFolder(),copyTaskInfo.getSaveName());
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "The isExistRecorde judge relsult = " + isExistRecord + " __saveCopyTaskInfo__");
			boolean reSuccess = false;
			if ( !isExistRecord) {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Insert record to database  __saveCopyTaskInfo__");
				reSuccess = this.insertCopyTaskInfoRecord( copyTaskInfo);
			} else {
				LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Refresh a record info  __saveCopyTaskInfo__");
				reSuccess = updateCopyTaskInfoRecord( copyTaskInfo);
			}
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "Judge Insert data isSuccess; reSuccess = " + reSuccess + "  __saveCopyTaskInfo__");	
			if ( reSuccess) {
			 // 应该再次获取该条记录ID;
			 CopyTaskInfoBean tempTaskInfo = this.acceptCopyTaskInfoFromTaskInfo( copyTaskInfo.getUserID(), copyTaskInfo.getFileFolder(), copyTaskInfo.getFileName(),copyTaskInfo.getSaveFolder(),copyTaskInfo.getSaveName());
			 copyTaskInfo.setTaskID( tempTaskInfo.getTaskID());
			}
			return reSuccess;
		 }
	 }
	 
	 /**
	  * True when acceptCopyTaskInfoFromTaskInfo finds a row with the same user ID and path parts,
	  * where a null part matches a stored NULL.
	  */
	 public boolean isExistRecord( int userID, String fileFolder, String fileName, String saveFolder, String saveName) {
		 synchronized ( MyApplication.getInstance().getWdSQLite()) {
			LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__isExistRecord__");
			boolean isExistTaskRecord = false;
			CopyTaskInfoBean taskInfo = acceptCopyTaskInfoFromTaskInfo( userID, fileFolder, fileName, saveFolder, saveName);
			if ( taskInfo != null) {
				isExistTaskRecord = true;
			}
			return isExistTaskRecord;
		  }
	 }
	 
	 /**
	  * Writes every bean field except taskID, which is left out of the values.
	  */
	 public boolean insertCopyTaskInfoRecord( CopyTaskInfoBean taskInfo) {
		 synchronized ( MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase db = null;
			long  cn = 0;
			try {
				db =  MyApplication.getInstance().getWdSQLite().getWritableDatabase();	
				ContentValues values = new ContentValues();
				values.put("userID" , taskInfo.getUserID());
				values.put("taskType" , taskInfo.getTaskType());
				values.put("operateTaskType" , taskInfo.getOperateType());
				values.put("fileFolder" , taskInfo.getFileFolder());
				values.put("fileName" , taskInfo.getFileName());
				values.put("saveFolder" , taskInfo.getSaveFolder());
				values.put("saveName" , taskInfo.getSaveName());
				values.put("fileSize" , taskInfo.getFileSize());
				values.put("status" , taskInfo.getStatus());
				values.put("isFolder" , taskInfo.isFolder() == false ? 0 : 1);
				values.put("progress" , taskInfo.getProgerss());
				values.put("errorCode" , taskInfo.getErrorCode());
				
				cn = db.insert("copytaskinfo", null, values);
			} finally {
				if ( db != null) {
					db.close();
				}
			}
			// SQLiteDatabase.insert returns -1 on error, so any other row ID counts as success.
			if ( cn == -1) {
				return false;
			} else {
				return true;
			}
		 }
	 }
	 
	 /**
	  * Overwrites all columns of the rows that match the bean's user ID and four path parts, the
	  * same key used for lookup. The log call runs before the lock is taken. The method returns
	  * true once update returns, whatever number of rows it changed.
	  */
	 public boolean updateCopyTaskInfoRecord( CopyTaskInfoBean copyTaskInfo) {
		 LogSH.writeMsg(this, LogSH.MODE_TRANSFER, "__updateCopyTaskInfoRecord__");
		 synchronized (MyApplication.getInstance().getWdSQLite()) {
			 SQLiteDatabase db = null;
			 try {
				 db =  MyApplication.getInstance().getWdSQLite().getWritableDatabase();
				 ContentValues values = new ContentValues();
				 values.put("userID" , copyTaskInfo.getUserID());
				 values.put("taskType" , copyTaskInfo.getTaskType());
				 values.put("operateTaskType" , copyTaskInfo.getOperateType());
				 values.put("fileFolder" , copyTaskInfo.getFileFolder());
				 values.put("fileName" , copyTaskInfo.getFileName());
				 values.put("saveFolder" , copyTaskInfo.getSaveFolder());
				 values.put("saveName" , copyTaskInfo.getSaveName());
				 values.put("fileSize" , copyTaskInfo.getFileSize());
				 values.put("status" , copyTaskInfo.getStatus());
				 values.put("isFolder" , copyTaskInfo.isFolder() == false ? 0 : 1);
				 values.put("progress" , copyTaskInfo.getProgerss());
				 values.put("errorCode" , copyTaskInfo.getErrorCode());
				 List<String> argList = new ArrayList<String>();
				 String whereClause = "userID=" + copyTaskInfo.getUserID() + " and " + pathPartClause( "fileFolder", copyTaskInfo.getFileFolder(), argList)
				 				+ " and " + pathPartClause( "fileName", copyTaskInfo.getFileName(), argList)
				 				+ " and " + pathPartClause( "saveFolder", copyTaskInfo.getSaveFolder(), argList)
				 				+ " and " + pathPartClause( "saveName", copyTaskInfo.getSaveName(), argList);
				 String[] whereArgs = argList.toArray( new String[argList.size()]);
				 db.update("copytaskinfo", values, whereClause, whereArgs);
			 } finally {
				 if ( db != null) {
					 db.close();
				 }
			 }
			 return true;
		 }
	 }
	/**
	 * Deletes by taskID and reports whether at least one row was removed, so zero deleted rows
	 * gives false.
	 */
	public boolean deleteCopyFileInfoWithTaskID( int taskID) {
		synchronized ( MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase db = null;
			int cn = 0;
			try {
				db =  MyApplication.getInstance().getWdSQLite().getReadableDatabase();
				String whereClause = "taskID=" + taskID;
				cn = db.delete("copytaskinfo", whereClause, null);
			} finally {
				if ( db != null) {
					db.close();
		 		}
			}
			if ( cn == 0) {
				return false;
			} else {
				return true;
			}
		 }
	}
	
	/**
	 * Uses the same status scheme as acceptCopyTaskArrayWithTaskInfo, so status 0 removes all of
	 * the user's tasks. The method returns false when no row matched.
	 */
	public boolean deleteCopyTaskArrayWithTaskStatus( int userID, int status) {
		synchronized ( MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase db = null;
			long cn = 0;
			try {
				db =  MyApplication.getInstance().getWdSQLite().getReadableDatabase();
				String whereClause = "";
				if ( status == 0) {
					whereClause = "userID=" + userID;
				} else if ( status == 6) {
					// 删除所有挂起任务
					whereClause = "userID=" + userID + " and (status=4 or status=5)";
				} else if ( status == 7) {
					// 删除所有等待的或正在执行的任务
					whereClause = "userID=" + userID + " and (status=2 or status=3 or status=1)";
				} else {
					whereClause = "userID=" + userID + " and status=" + status;
				}
				cn = db.delete("copytaskinfo", whereClause, null);
			} finally {
				if ( db != null) {
					db.close();
		 		}
			}
			if ( cn == 0) {
				return false;
			} else {
				return true;
			}
		 }
	}
}
