/*
 * Records daily usage statistics in a FinalDb database, with every row keyed by a createTime date
 * string. Each counter method builds a new row for today with a count of 1 and reads today's
 * existing rows of that type. If any exist, it adds their counts to the new row, deletes that
 * date's rows and saves the merged row, leaving one row for the date. saveVideoInfo merges rows by
 * video name within their creation date instead. The getters query by exact createTime, except
 * getBeforStartInfo, which uses a less-or-equal comparison.
 */
package com.caltavio.handlerelatived.behavior;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class HelperStatistics
{
	/**
	 * Database handle supplied by the caller and shared by every read, delete and save here.
	 */
	private FinalDb finalDb;

	public HelperStatistics(FinalDb finalDb)
	{
		this.finalDb = finalDb;
	}

	/**
	 * 保存视频信息
	 */
	public void saveVideoInfo(DbVideoInfo videoInfo)
	{
		// Only rows from the same createTime as the incoming record are candidates for merging.
		List<DbVideoInfo> dbVideoInfos = getVideoInfo(videoInfo.getCreateTime());
		for (DbVideoInfo dbVideoInfo : dbVideoInfos)
		{
			// Only the first stored row with the same name is merged, because the method returns
			// right after saving. For example, a stored 30 plus an incoming 20 saves one row of
			// 50.
			if (dbVideoInfo.getVideoName().equals(videoInfo.getVideoName()))
			{
				// 如果视频名称相同需要累加时间
				videoInfo.setVideoDuration(videoInfo.getVideoDuration() + dbVideoInfo.getVideoDuration());
				// 删除数据库中原来的数据
				finalDb.delete(dbVideoInfo);
				finalDb.save(videoInfo);
				return;
			}
		}
		// No stored row had this name for the date, so the record is saved as a new row.
		finalDb.save(videoInfo);
	}

	/**
	 * 保存图片时长信息
	 */
	public void savePictureInfo(DbPictureInfo pictureInfo)
	{
		// Picture records are saved directly, with no merging, so one date can hold several rows.
		finalDb.save(pictureInfo);
	}

	/**
	 * 保存打开第三方播放器次数
	 */
	public void saveVideoOpenByOtherCount()
	{
		DbVideoOpenByOtherInfo viByOtherInfo = new DbVideoOpenByOtherInfo();
		String currentData = UtilTools.getCurrentDate();
		viByOtherInfo.setCreateTime(currentData);
		viByOtherInfo.setId(UtilTools.getBehaviorId());
		// This call itself counts as one opening, and the count stays at 1 if no row exists for
		// today.
		viByOtherInfo.setOpenCount(1);

		List<DbVideoOpenByOtherInfo> videoOpenByOtherCounts = getVideoOpenByOtherInfo(currentData);
		if (videoOpenByOtherCounts == null || videoOpenByOtherCounts.size() == 0)
		{
			finalDb.save(viByOtherInfo);
		} else
		{
			// Starts at 1 for the current opening and adds each stored count. For example, stored
			// counts of 3 and 2 give 6.
			int count = 1;
			for (DbVideoOpenByOtherInfo tempInfo : videoOpenByOtherCounts)
			{
				count += tempInfo.getOpenCount();
			}

			viByOtherInfo.setOpenCount(count);
			// Removes every row for today before saving, so the summed count replaces the old ones
			// instead of adding to them.
			deleteObject(DbVideoOpenByOtherInfo.class, "createTime = \"" + currentData + "\"");
			finalDb.save(viByOtherInfo);
		}
		LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "保存视频被第三方打开的行为信息:" + viByOtherInfo.toString());
	}

	/**
	 * 保存打开的文档的个数
	 */
	public void saveOpenDocumentCount()
	{
		DbOpenDocumentInfo openDocumentInfo = new DbOpenDocumentInfo();
		String currentData = UtilTools.getCurrentDate();
		openDocumentInfo.setCreateTime(currentData);
		openDocumentInfo.setId(UtilTools.getBehaviorId());
		openDocumentInfo.setOpenCount(1);

		List<DbOpenDocumentInfo> openMusicCounts = getOpenDocumentInfo(currentData);
		if (openMusicCounts == null || openMusicCounts.size() == 0)
		{
			finalDb.save(openDocumentInfo);
		} else
		{
			// Same summing as the other counters: 1 for this call plus each stored count for
			// today.
			int count = 1;
			for (DbOpenDocumentInfo tempInfo : openMusicCounts)
			{
				count += tempInfo.getOpenCount();
			}

			openDocumentInfo.setOpenCount(count);
			deleteObject(DbOpenDocumentInfo.class, "createTime = \"" + currentData + "\"");
			finalDb.save(openDocumentInfo);
		}
		LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "保存打开文档行为信息:" + openDocumentInfo.toString());
	}

	/**
	 * 保存打开音乐的次数
	 */
	public void saveOpenMusicCount()
	{
		DbOpenMusicInfo openMusicInfo = new DbOpenMusicInfo();
		String currentData = UtilTools.getCurrentDate();
		openMusicInfo.setCreateTime(currentData);
		openMusicInfo.setId(UtilTools.getBehaviorId());
		openMusicInfo.setOpenCount(1);

		List<DbOpenMusicInfo> openMusicCounts = getOpenMusicInfo(currentData);
		if (openMusicCounts == null || openMusicCounts.size() == 0)
		{
			finalDb.save(openMusicInfo);
		} else
		{
			// Stored counts of 4 and 1 for today give a merged count of 6.
			int count = 1;
			for (DbOpenMusicInfo tempInfo : openMusicCounts)
			{
				count += tempInfo.getOpenCount();
			}

			openMusicInfo.setOpenCount(count);
			deleteObject(DbOpenMusicInfo.class, "createTime = \"" + currentData + "\"");
			finalDb.save(openMusicInfo);
		}

		LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "保存打开音乐行为信息:" + openMusicInfo.toString());
	}

	/**
	 * 保存浏览百度云文件夹的行为
	 */
	public void saveBrowseBaiduFolerCount(int count)
	{
		DbOpenBaiduFoldertInfo dFoldertInfo = new DbOpenBaiduFoldertInfo();
		dFoldertInfo.setCreateTime(UtilTools.getCurrentDate());
		dFoldertInfo.setId(UtilTools.getBehaviorId());
		// Stores the caller's count as given, not an increment.
		dFoldertInfo.setStartCount(count);
		String currentDate = UtilTools.getCurrentDate();
		dFoldertInfo.setDate(currentDate);

		List<DbOpenBaiduFoldertInfo> listData = getOpenBaiduFolderInfo(currentDate);
		// Only the first call of a day is saved; later calls on the same date change nothing and
		// log nothing.
		if (listData == null || listData.size() == 0)
		{
			finalDb.save(dFoldertInfo);
			LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "保存浏览百度云文件夹的行为信息:" + count);
		}
	}

	/**
	 * 保存启动行为信息
	 */
	public void saveStartCount()
	{
		DbStartInfo startInfo = new DbStartInfo();
		String dataString = UtilTools.getCurrentDate();
		startInfo.setId(UtilTools.getBehaviorId());
		startInfo.setCreateTime(dataString);
		startInfo.setStartCount(1);

		List<DbStartInfo> listData = getStartInfo(dataString);
		if (listData == null || listData.size() == 0)
		{
			finalDb.save(startInfo);
		} else
		{
			// One start for this call plus every stored start count for today, replaced by a
			// single row below.
			int count = 1;
			for (DbStartInfo tempInfo : listData)
			{
				count += tempInfo.getStartCount();
			}

			startInfo.setStartCount(count);
			deleteObject(DbStartInfo.class, "createTime = \"" + dataString + "\"");
			finalDb.save(startInfo);
		}
		LogSH.writeMsg(this, LogSH.MODE_BEHAVIOR, "保存启动行为信息:" + startInfo.toString());
	}

	/**
	 * Passes the where clause to deleteByWhere unchanged, so callers must quote string values
	 * themselves.
	 */
	public void deleteObject(Class<?> clazz, String strWhere)
	{
		finalDb.deleteByWhere(clazz, strWhere);
	}

	public List<DbVideoInfo> getVideoInfo(String dateString)
	{
		// Wraps the date in double quotes to form an exact-match clause on createTime.
		return finalDb.findAllByWhere(DbVideoInfo.class, "createTime = \"" + dateString + "\"");
	}

	public List<DbPictureInfo> getPictureInfo(String dateString)
	{
		return finalDb.findAllByWhere(DbPictureInfo.class, "createTime = \"" + dateString + "\"");
	}

	public List<DbStartInfo> getStartInfo(String dateString)
	{
		return finalDb.findAllByWhere(DbStartInfo.class, "createTime = \"" + dateString + "\"");
	}

	public List<DbStartInfo> getBeforStartInfo(String dateString)
	{
		// Returns every start row whose createTime compares as less than or equal to the given
		// string.
		return finalDb.findAllByWhere(DbStartInfo.class, "createTime <= \"" + dateString + "\"");
	}

	public List<DbVideoOpenByOtherInfo> getVideoOpenByOtherInfo(String dateString)
	{
		return finalDb.findAllByWhere(DbVideoOpenByOtherInfo.class, "createTime = \"" + dateString + "\"");
	}

	public List<DbOpenDocumentInfo> getOpenDocumentInfo(String dateString)
	{
		return finalDb.findAllByWhere(DbOpenDocumentInfo.class, "createTime = \"" + dateString + "\"");
	}

	public List<DbOpenMusicInfo> getOpenMusicInfo(String dateString)
	{
		return finalDb.findAllByWhere(DbOpenMusicInfo.class, "createTime = \"" + dateString + "\"");
	}

	/**
	 * 获取浏览的百度文件夹的个数
	 */
	public List<DbOpenBaiduFoldertInfo> getOpenBaiduFolderInfo(String dateString)
	{
		return finalDb.findAllByWhere(DbOpenBaiduFoldertInfo.class, "createTime = \"" + dateString + "\"");
	}
}
