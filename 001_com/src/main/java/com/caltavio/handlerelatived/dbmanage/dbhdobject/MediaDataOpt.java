/*
 * Reads and bulk-writes FileNode records in one media table, whose name is chosen when the object
 * is built. queryMediaFileNode maps every row of that table into FileNode objects, and
 * insertMultiRecord writes a whole list in one transaction. deleteAllRecord empties the table,
 * while the single-record insert, delete and update methods return false without touching the
 * database. Methods that use the database lock on the application's shared helper object.
 */
package com.caltavio.handlerelatived.dbmanage.dbhdobject;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.caltavio.application.MyApplication;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.ArrayList;
import java.util.List;

public class MediaDataOpt {
	public static final String TABLE_MEDIAPHOTO = "mediaphoto";
	public static final String TABLE_MEDIAMUSIC = "mediamusic";
	public static final String TABLE_MEDIAVIDEO = "mediavideo";
	/**
	 * The constructor always overwrites this default.
	 */
	private String mCurrOptTable = TABLE_MEDIAPHOTO;
	
	/**
	 * optTable is placed verbatim into SQL text, so it has to be one of the table-name constants
	 * or another existing table.
	 */
	public MediaDataOpt(String optTable) {
		mCurrOptTable = optTable;
	}
	
	/**
	 * Returns every row of the current table with no filter, in the order the query yields them;
	 * the list is empty when the cursor is null or the table has no rows.
	 */
	public List<FileNode> queryMediaFileNode() {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			List<FileNode> listPlayFileBeans = new ArrayList<FileNode>();
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			Cursor cursor = sqliteDatabase.query(mCurrOptTable, null, null, null, null, null, null);
			if(null == cursor) {
				sqliteDatabase.close();
			  return listPlayFileBeans;
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				FileNode playFileBean = getCopyPlayFileBeanCursor(cursor);
				if (null != playFileBean) {
					listPlayFileBeans.add(playFileBean);
				}
				cursor.moveToNext();
			}
			cursor.close();
			sqliteDatabase.close();
			return listPlayFileBeans;
		}
	}
	
	/**
	 * Compiles the insert once, then rebinds and executes it for each node. Because the loop runs
	 * inside a transaction, the rows are committed together or not at all. An empty list commits
	 * nothing and still returns true.
	 */
	public boolean insertMultiRecord(List<FileNode> playFileBeans) {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			SQLiteDatabase db = MyApplication.getInstance().getWdSQLite().getWritableDatabase();
	        String sql =  "insert into " + mCurrOptTable + "(mFileID,mFilePath,mFileName,mFileDevPath,mFileType,mFileSize,"
	        		+ "mFileCreateTime,mLimit,mFileTypeMarked,mFileOptMarked,mIsSelected," + "mIsClicked,mIsLocalFile,mfileOriginType)  values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	       SQLiteStatement stat = db.compileStatement(sql);
	       db.beginTransaction();
	       try {
	    	   for (FileNode fileNode : playFileBeans) {
	    		   // bindString rejects a null value with an exception, so any null string field
	    		   // stops the batch, and the finally block ends the transaction without
	    		   // committing.
	    		   stat.bindString(1, fileNode.getFileID());
	    		   stat.bindString(2, fileNode.getFilePath());
	    		   stat.bindString(3, fileNode.getFileName());
	    		   stat.bindString(4, fileNode.getFileDevPath());
	    		   stat.bindString(5, fileNode.getFileType());
	    		   stat.bindString(6, fileNode.getFileSize());
	    		   stat.bindString(7, fileNode.getFileCreateTime());
	    		   stat.bindString(8, fileNode.getLimit());
	    		   stat.bindLong(9, fileNode.getFileTypeMarked());
	    		   stat.bindLong(10, fileNode.getFileOptMarked());
	    		   stat.bindLong(11, fileNode.isFileIsSelected() ? 1 : 0);
	    		   stat.bindLong(12, fileNode.isClicked() ? 1 : 0);
	    		   stat.bindLong(13, fileNode.isFileIsLocal() ? 1 : 0);
	    		   stat.bindLong(14, fileNode.getfileOriginType());   
	    		   stat.executeInsert();
			      }
	    	 // This is reached only after every row has been inserted; without it endTransaction
	    	 // rolls all of them back.
	    	 db.setTransactionSuccessful();
	       } finally {
	    	 db.endTransaction();
	       }
	       db.close();
	       return true;
		}
	}
	
	/**
	 * Always returns false and writes nothing.
	 */
	public boolean insertRecord(FileNode fileNode) {
		return false;
	}

	public boolean deleteAllRecord() {
		synchronized (MyApplication.getInstance().getWdSQLite()) {
			boolean isSuccess = true;
			SQLiteDatabase sqliteDatabase = MyApplication.getInstance().getWdSQLite().getReadableDatabase();
			String where = "";
			int deleteRow = sqliteDatabase.delete(mCurrOptTable, where, null);
			// A delete that removes no rows, e.g. on a table that is already empty, is reported as
			// a failure.
			if (deleteRow == 0)
				isSuccess = false;
			sqliteDatabase.close();
			return isSuccess;
		}
	}
	
	/**
	 * Always returns false and changes nothing.
	 */
	public boolean deleteRecord(FileNode fileNode) {
		return false;
	}
	/**
	 * Always returns false and changes nothing.
	 */
	public boolean updateRecord(FileNode fileNode) {
		return false;
	}
	
	private FileNode getCopyPlayFileBeanCursor(Cursor cursor) {
		synchronized (this) {
			FileNode playFileBean = null;
			if(cursor == null)
				return playFileBean;
			playFileBean = new FileNode();
			playFileBean.setFileID(cursor.getString(cursor.getColumnIndex("mFileID")));
			playFileBean.setFilePath(cursor.getString(cursor.getColumnIndex("mFilePath")));
			playFileBean.setFileName(cursor.getString(cursor.getColumnIndex("mFileName")));
			playFileBean.setFileDevPath(cursor.getString(cursor.getColumnIndex("mFileDevPath")));
			playFileBean.setFileType(cursor.getString(cursor.getColumnIndex("mFileType")));
			playFileBean.setFileSize(cursor.getString(cursor.getColumnIndex("mFileSize")));
			playFileBean.setFileCreateTime(cursor.getString(cursor.getColumnIndex("mFileCreateTime")));
			playFileBean.setLimit(cursor.getString(cursor.getColumnIndex("mLimit")));
			playFileBean.setFileTypeMarked(cursor.getInt(cursor.getColumnIndex("mFileTypeMarked")));
			playFileBean.setFileOptMarked(cursor.getInt(cursor.getColumnIndex("mFileOptMarked")));
			// The stored selected and clicked columns are not read back, so every loaded node
			// starts unselected and unclicked.
			playFileBean.setFileIsSelected(false);
			playFileBean.setClicked(false);
			// Only a stored 1 means local; 0 or any other value gives false.
			playFileBean.setFileIsLocal(cursor.getInt(cursor.getColumnIndex("mIsLocalFile")) == 1 ? true : false);
			playFileBean.setfileOriginType(cursor.getInt(cursor.getColumnIndex("mfileOriginType")));
			return playFileBean;
		}
	}
}
