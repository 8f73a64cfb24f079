package com.caltavio.handlerelatived.thumbnail.imp;

import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.List;

/**
 *    缩略图处理接口
 * */
public interface ThumbnailProcessImp {
	/**
	 * 单个文件缩略图处理结束
	 * 
	 * @params isSucc 表示文件缩略图处理是否成功, processData表示缩略图处理进度
	 * */
	public abstract void finishSingleThumbnailProcess(boolean isSucc, Object processData);
	
	/**开始缩略图处理*/
	public abstract void startThumbnailProcess();
	
	/**获取结果后处理*/
	public abstract void startProcessThumbnailForFileNodes(List<FileNode> fileNodeList, int startIndex, Object inData);
	
	/**数据修改之后重设处理*/
	public abstract void remodifyStartProcessingIndex(int startIndex);
}
