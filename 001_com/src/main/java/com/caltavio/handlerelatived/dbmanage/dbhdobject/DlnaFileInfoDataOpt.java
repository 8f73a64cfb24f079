/*
 * Reads and writes rows of the dlnafileinfo SQLite table through the database helper held by the
 * application singleton. Reads turn each cursor row into a DlnaFileInfoBean with
 * getDlnaFileInfoFromCursor, and writes map the same fields back into ContentValues.
 * saveDlnaFileInfo looks for a row keyed by userID, filePath and saveType, then inserts or updates
 * it. Database methods lock on the helper object, open a database and close it before returning,
 * while the composite methods lock on this instance and call into them, so these calls nest.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.dbmanage.table.DlnaFileInfoBean;

import java.util.ArrayList;
import java.util.List;

public class DlnaFileInfoDataOpt {

	/**
	 * Returns every row that matches all four integer filters, in the order the query yields them,
	 * since no ORDER BY is given; the list is empty when nothing matches or the cursor is null.
	 */
	public List<DlnaFileInfoBean> acceptDlnaFileArrayWithFileInfo(int userID, int saveType, int fileType, int isLocal) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			List<DlnaFileInfoBean> listDlnaFileInfoBean = new ArrayList<DlnaFileInfoBean>();
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			// The integers are spliced straight into the clause, e.g. userID 3, saveType 1,
			// fileType 2, isLocal 0 gives "userID=3 and saveType=1 and fileType=2 and isLocal=0".
			String where = "userID=" + userID + " and saveType=" + saveType + " and fileType=" + fileType + " and isLocal=" + isLocal;
			Cursor cursor = sqliteDatabase.query("dlnafileinfo", null, where, null, null, null, null);
			if(null == cursor) {
				sqliteDatabase.close();
			  return listDlnaFileInfoBean;
			}
			// On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop
			// body never runs.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				DlnaFileInfoBean dlnaFileInfoBean = getDlnaFileInfoFromCursor(cursor);
				if (null != dlnaFileInfoBean) {
					listDlnaFileInfoBean.add(dlnaFileInfoBean);
				}
				cursor.moveToNext();
			}
			sqliteDatabase.close();
			cursor.close();
			return listDlnaFileInfoBean;
		}
	}
	
	/**
	 * Finds the row keyed by userID, saveType and filePath and returns it, or null when there is
	 * none. filePath is passed as a bound argument rather than spliced in, so quotes in a path
	 * need no escaping.
	 */
	public DlnaFileInfoBean acceptDlnaFileInfoFromUserIDAndFilePath(int userID, String filePath, int saveType) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			DlnaFileInfoBean dlnaFileInfoBean = null;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "userID=" + userID + " and saveType=" + saveType + " and filePath=?";
			// String.valueOf turns a null filePath into the text "null", so a null path matches
			// only a row whose path is that literal text.
			Cursor cursor = sqliteDatabase.query("dlnafileinfo", null, where, new String[] { String.valueOf(filePath) }, null, null, null);
			if(null == cursor) {
				dlnaFileInfoBean = null;
				sqliteDatabase.close();
				return dlnaFileInfoBean;
			} 
			cursor.moveToFirst();
			// Only the first matching row is mapped; any further rows with the same key are
			// ignored.
			if(!cursor.isAfterLast()) {
				 dlnaFileInfoBean = getDlnaFileInfoFromCursor(cursor);
			}
			sqliteDatabase.close();
			cursor.close();
			return dlnaFileInfoBean;
		}
	}
	
	
	/**
	 * Maps the cursor's current row by column name, so the caller must first position the cursor
	 * on a row; it returns null only when the cursor itself is null.
	 */
	public DlnaFileInfoBean getDlnaFileInfoFromCursor(Cursor cursor) {
		synchronized (this) {
			DlnaFileInfoBean dlnaFileInfoBean = null;
			if(cursor == null)
				return dlnaFileInfoBean;
			dlnaFileInfoBean = new DlnaFileInfoBean();
			dlnaFileInfoBean.setFileID(cursor.getInt(cursor.getColumnIndex("fileID")));
			dlnaFileInfoBean.setUserID(cursor.getInt(cursor.getColumnIndex("userID")));
			dlnaFileInfoBean.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
			dlnaFileInfoBean.setFileName(cursor.getString(cursor.getColumnIndex("fileName")));
			dlnaFileInfoBean.setFileSize(cursor.getString(cursor.getColumnIndex("fileSize")));
			dlnaFileInfoBean.setFileTime(cursor.getString(cursor.getColumnIndex("fileTime")));
			dlnaFileInfoBean.setFileType(cursor.getInt(cursor.getColumnIndex("fileType")));
			dlnaFileInfoBean.setSaveType(cursor.getInt(cursor.getColumnIndex("saveType")));
			dlnaFileInfoBean.setIslocal(cursor.getInt(cursor.getColumnIndex("isLocal")));
			dlnaFileInfoBean.setFileOriginType(cursor.getInt(cursor.getColumnIndex("fileOrigin")));
			return dlnaFileInfoBean;
		}
	}
	
	
	/**
	 * Inserts when no row has this key and updates otherwise, returning that step's result.
	 */
	public boolean saveDlnaFileInfo(DlnaFileInfoBean dlnaFileInfoBean) {
		synchronized (this) {
			boolean isSuccess;
			if (!isExistRecord(dlnaFileInfoBean.getUserID(), dlnaFileInfoBean.getFilePath(), dlnaFileInfoBean.getSaveType())) {
				isSuccess =  insertDlnaFileInfoRecord(dlnaFileInfoBean);
			} else {
				isSuccess =  updateDlnaFileInfoRecord(dlnaFileInfoBean);
			}
			if (isSuccess) {
				// After a successful write the row is read back by the same key and its userID is
				// copied onto the caller's bean.
				DlnaFileInfoBean newDlnaFileInfoBean = acceptDlnaFileInfoFromUserIDAndFilePath(dlnaFileInfoBean.getUserID(), dlnaFileInfoBean.getFilePath(), dlnaFileInfoBean.getSaveType());
				dlnaFileInfoBean.setUserID(newDlnaFileInfoBean.getUserID());
			}
			return isSuccess;
		}
	}

	/**
	 * A row exists exactly when the keyed lookup returns a non-null bean.
	 */
	public boolean isExistRecord(int userID, String filePath, int saveType) {
		synchronized (this) {
			boolean isExistRecord = false;
			DlnaFileInfoBean dlnaFileInfoBean = acceptDlnaFileInfoFromUserIDAndFilePath(userID, filePath, saveType);
			if (null != dlnaFileInfoBean) {
				isExistRecord = true;
			}
			return isExistRecord;
		}
	}
	
	
	/**
	 * Writes every bean field except fileID, which is not among the values written, and reports
	 * failure only when insert returns -1.
	 */
	public boolean insertDlnaFileInfoRecord(DlnaFileInfoBean dlnaFileInfoBean) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess = true;
			long insertID;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("userID", dlnaFileInfoBean.getUserID());
			values.put("filePath", dlnaFileInfoBean.getFilePath());
			values.put("fileName", dlnaFileInfoBean.getFileName());
			values.put("fileSize", dlnaFileInfoBean.getFileSize());
			values.put("fileTime", dlnaFileInfoBean.getFileTime());
			values.put("fileType", dlnaFileInfoBean.getFileType());
			values.put("saveType", dlnaFileInfoBean.getSaveType());
			values.put("isLocal", dlnaFileInfoBean.getIslocal());
			values.put("fileOrigin", dlnaFileInfoBean.getFileOriginType());
			insertID = sqliteDatabase.insert("dlnafileinfo", null, values);
			if (insertID == -1) isSuccess = false;
			sqliteDatabase.close();
			return isSuccess;
		}
	}

	
	/**
	 * Returns true whatever the update count, including when no row matched the key.
	 */
	public boolean updateDlnaFileInfoRecord(DlnaFileInfoBean dlnaFileInfoBean) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("userID", dlnaFileInfoBean.getUserID());
			values.put("filePath", dlnaFileInfoBean.getFilePath());
			values.put("fileName", dlnaFileInfoBean.getFileName());
			values.put("fileSize", dlnaFileInfoBean.getFileSize());
			values.put("fileTime", dlnaFileInfoBean.getFileTime());
			values.put("fileType", dlnaFileInfoBean.getFileType());
			values.put("saveType", dlnaFileInfoBean.getSaveType());
			values.put("isLocal", dlnaFileInfoBean.getIslocal());
			values.put("fileOrigin", dlnaFileInfoBean.getFileOriginType());
			// Rows are matched on userID, saveType and filePath.
			String where = "userID=" + dlnaFileInfoBean.getUserID() + " and saveType=" + dlnaFileInfoBean.getSaveType() + " and filePath=?";
			sqliteDatabase.update("dlnafileinfo", values, where, new String[] { String.valueOf(dlnaFileInfoBean.getFilePath()) });
			sqliteDatabase.close();
			return true;
		}
	}
	
	
	/**
	 * Deletes by fileID alone and reports false when no row was removed.
	 */
	public boolean deleteDlnaFileInfoWithFileID(int fileID) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess = true;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "fileID=" + fileID;
			int deleteRow = sqliteDatabase.delete("dlnafileinfo", where, null);
			if (deleteRow == 0)
				isSuccess = false;
			sqliteDatabase.close();
			return isSuccess;
		}
	}
	
	
	/**
	 * Returns false at once when the keyed row is absent; otherwise it deletes by the same key and
	 * reports false if nothing was removed.
	 */
	public boolean deleteDlnaFileInfoWithFileInfo(int userID, String filePath, int saveType) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess = false;
			boolean existRecord = isExistRecord(userID, filePath, saveType);
			if (!existRecord) {
				return isSuccess;
			}
			isSuccess = true;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "userID=" + userID + " and saveType=" + saveType + " and filePath=?";
			int deleteRow = sqliteDatabase.delete("dlnafileinfo", where, new String[] { String.valueOf(filePath) });
			if (deleteRow == 0)
				isSuccess = false;
			sqliteDatabase.close();
			return isSuccess;
		}
	}

	
	// Deletes the leading entries so that at most 25 records remain
	public void deleteOverFileInfoFromTop25WithFileInfo(int userID, int fileType, int isLocal) {
		// saveType is fixed at 1 here. The rows deleted are those first in query order, each
		// removed by its fileID.
		synchronized (this) {
			List<DlnaFileInfoBean> dlnaFileList = acceptDlnaFileArrayWithFileInfo(userID, 1, fileType, isLocal);
			// For example 30 matching rows give 30 - 25 = 5, so list indexes 0 to 4 are deleted;
			// 25 or fewer rows give zero or less and nothing is deleted.
			int size = dlnaFileList.size() - 25;
			if (size <= 0)
				return;
			for (int i = 0; i < size; i++) {
				DlnaFileInfoBean dlnaFileInfoBean = dlnaFileList.get(i);
				deleteDlnaFileInfoWithFileID(dlnaFileInfoBean.getFileID());
			}
			return;
		}
	}

}
