/*
 * Declares the contract for thumbnail generators. Two entry points start generation, one for
 * fetched file nodes and one for local files. Picture, video and MP3 generators each take a source
 * path and a thumbnail path and return an int status. The finish hook receives that status, and a
 * last method starts generation on a thread.
 */
package com.caltavio.handlerelatived.thumbnail.imp;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.thumbnail.ThumbnailProcessInstanceBase;

public interface GenerateThumbnailImp {
	/**
	 * 开始生成文件相应的缩略图handle, 针对获取到的文件节点
	 * */
	public abstract void startGenerateThumbnailForFileNode();
	
	/**
	 * 开始生成文件相应的缩略图handle, 针对本地文件操作
	 * */
	public abstract void startGenerateThumbnailForLocalFile();
	
	/**
	 * thumbnailFilePath: 缩略图保存路径
	 * fileSrcPath: 文件来源路径
	 * */
	public abstract int generateThumbnailForPictureFile(String fileSrcPath, String thumbnailFilePath, String fileNodeMD5);
	public abstract int generateThumbnailForVideoFile(String fileSrcPath, String thumbnailFilePath);
	public abstract int generateThumbnailForMP3File(String fileSrcPath, String thumbnailFilePath);
	
	/**处理生成缩略图结束*/
	public abstract void finishGenerateThumbnailHandle(int nGeneraThumbnailResult);
	
	/**开启线程去生成缩略图文件*/
	public abstract void startThreadToGenerateThumbnailFile(FileNode fileNode, Object inData, ThumbnailProcessInstanceBase thumbnailParser);
}
