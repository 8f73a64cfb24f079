/*
 * Keeps one playback position per video path in a single SQLite table, created on first open. Each
 * call opens the database on demand through the helper, and path is the primary key, so there is
 * at most one row per path.
 */
package com.caltavio.viewrelatived.videoplayer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 视频断点: 每个视频路径上次播放到的位置 (毫秒), 存在自己的数据库中; close 后再用会重新打开.
 */
public class BookmarkService {

	private static final String TABLE = "bookmark";
	private final SQLiteOpenHelper helper;

	public BookmarkService(Context context) {
		// The application context keeps the helper from holding on to an activity.
		helper = new SQLiteOpenHelper(context.getApplicationContext(), "bookmark.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table IF NOT EXISTS bookmark(path text primary key, position integer)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** 没有记录时为 0 */
	public int findByPath(String path) {
		Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[] { "position" }, "path=?",
				new String[] { path }, null, null, null);
		try {
			// A saved position of 0 and no row at all both return 0.
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public void save(String path, int position) {
		ContentValues values = new ContentValues();
		values.put("path", path);
		values.put("position", position);
		// Because path is the primary key, saving an existing path replaces its row.
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void update(String path, int position) {
		ContentValues values = new ContentValues();
		values.put("position", position);
		// Changes nothing when the path has no row yet; save is the call that creates one.
		helper.getWritableDatabase().update(TABLE, values, "path=?", new String[] { path });
	}

	public boolean delete(String path) {
		// True only when a row was actually removed.
		return helper.getWritableDatabase().delete(TABLE, "path=?", new String[] { path }) > 0;
	}

	public void close() {
		helper.close();
	}
}
