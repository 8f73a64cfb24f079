/*
 * Carries out the same browser operations as the device handler, but directly on the local file
 * system with java.io.File, so create, rename and delete finish and report to iCommcallBack before
 * the call returns. Rename and delete also remove stale Android media-store rows when a Context
 * was given, rescan renamed files, and update favourite and top records through the base class.
 * Deleting walks deleteFileArray synchronously: deleteFilesHandle deletes the head and calls
 * deleteFilesFinishHandle, which pops it and calls back into deleteFilesHandle until the list is
 * empty. Copy and cut record the selection with source 1, and paste queues it with destination 1.
 */
package com.caltavio.transfer.explorer.datasource.webdavcmd;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.iface.ICommandCallback;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.io.File;

/**
 * 本地文件浏览处理的Model
 */
public class FileListLocalWebDavCommandHandle extends FileListWebDavCommandHandle {
	/**
	 * ctx is null when built with the one-argument constructor. The media-store updates on rename
	 * and delete are then skipped.
	 */
	private Context ctx;
	
	public FileListLocalWebDavCommandHandle(ICommandCallback iCommcallBack) {
		super(iCommcallBack);
	}
	
	public FileListLocalWebDavCommandHandle(ICommandCallback iCommcallBack,Context ctx) {
		super(iCommcallBack);
		this.ctx=ctx;
	}

	@Override
	public void syncAddFolderToFileNodeArray() {
		mNodeArrayReadLock.lock();
		// Passes true and 4, where the device handler passes false and 8.
		mFileNodeArrayManage.addNewFolderInfoToArray(addFolderName,
				curFolderPath, true, 4);
		mNodeArrayReadLock.unlock();
	}

	@Override
	protected void createNewFolder(String folderName) {
		String folderPath = curFolderPath + "/" + folderName;
		createFolderCommand(folderPath);
	}
	
	@Override
	protected void copyFileNodeList(){
		// Source 1 marks the local side as clipboard origin. Cut passes true instead of false for
		// setDelOrigin.
		addFileNodeListToBatchObject(1,false);
	}

	@Override
	protected void cutFileNodeList() {
		addFileNodeListToBatchObject(1,true);
	}

	@Override
	protected void pastFileNodeList(boolean isReplace) {
		// isReplace is not used. The clipboard is queued with destination 1.
		addTransferFileInfoFromBatchObject(1);
	}
	
	@Override
	protected void alterFileNodeName(String oldName,String newName){
		// Both paths always come from curFolderPath; there is no fallback to the node's own path.
		String oldPath = curFolderPath + "/" + oldName;
		String newPath = curFolderPath + "/" + newName;
		
		//更改收藏夹，已经首页Top25中共享的信息 
		fileRenameCommand(oldPath,newPath,oldName,newName);
	}
	
	@Override
	protected void deleteFilesHandle(){	
		// A null list reports nothing. Each node is passed on as finished even when its deletion
		// reported callback(7), so syncDeleteFileToFileNodeArray removes it as well. An empty list
		// reaches the finish handler at once and reports callback(8).
		if(deleteFileArray!=null){
			if(deleteFileArray.size()>0){
				FileNode tmpNode=deleteFileArray.get(0);
				deleteFileAndFolderCommand(tmpNode.getFileDevPath());
			}
			
			deleteFilesFinishHandle();
		}
	}
	/**************以下为终端文件的操作指令处理处理**********************************************************************************************************************************************/
	/********创建新文件文件夹*********************************************************************************************************/
	public void createFolderCommand(String filePath) {
		boolean isSuccess=false;
		// The converted path is what java.io.File receives.
		filePath= UtilTools.getUTF8CodeInfoFromURL(filePath);
		
		File file = new File(filePath);
		if (!file.exists()) {
			// isSuccess stays false when the path already exists, so an existing name reports
			// callback(3) just as a failed mkdir does. mkdir creates only the last level, so a
			// missing parent also fails.
			isSuccess=file.mkdir();
		}

		if(!isSuccess){
			this.iCommcallBack.callback(3);
		}
		else {
			this.iCommcallBack.callback(4);
		}
	}

	/********对文件或是文件夹的命名*********************************************************************************************************/
	public void fileRenameCommand(String oldFilePath, String newFilePath,String oldName,String newName) {
		// Only the converted paths go to File. The unconverted ones go to the record and media
		// helpers, which convert again where they need to.
		String oldPath=UtilTools.getUTF8CodeInfoFromURL(oldFilePath);
		String newPath=UtilTools.getUTF8CodeInfoFromURL(newFilePath);
		
		File file = new File(oldPath);
		File newFile=new File(newPath);
		boolean isSuccess = file.renameTo(newFile);
		if (!isSuccess) {
			this.iCommcallBack.callback(5);
		} else {
			// Order on success: callback(6), then the favourite and top records, then the old
			// media-store row is removed and the new path is scanned.
			this.iCommcallBack.callback(6);
			updateRenameFavAndTop25(oldFilePath,newFilePath,newName);
			updateDeleteLocalMediaLib(ctx, oldFilePath);
			updateRenameLocalMediaLib(newFilePath);
		}
	}
	/**
	 * 在MediaScannerService媒体扫描中插入重新命名的歌曲信息
	 * @param newFilePath
	 */
	private void updateRenameLocalMediaLib(String newFilePath){
		String utf8Path=UtilTools.getUTF8CodeInfoFromURL(newFilePath);
		if(ctx != null) {
			// Null MIME types let the scanner infer the type, and no completion listener is given.
			MediaScannerConnection.scanFile(ctx,new String[]{utf8Path},null,null);
		}
	}
	/********对文件或是文件夹的删除*********************************************************************************************************/
	public void deleteFileAndFolderCommand(String path){
		String filePath= UtilTools.getUTF8CodeInfoFromURL(path);
		File deleteFile = new File(filePath);
		// A missing path reports callback(7) and returns, but deleteFilesHandle still counts the
		// node as finished.
		if (!deleteFile.exists()) {
			this.iCommcallBack.callback(7);
			return;
		}

		// 如果是文件夹，将里面包含的文件进行删除
		if (deleteFile.isDirectory()) {
			deleteFolderAllFilesCommand(filePath);
		}

		// 删除文件和文件夹命令
		if (deleteFileCommand(filePath)) {
			// Media-store and record cleanup for the top-level path runs only when its own delete
			// succeeded, using the unconverted path.
			updateDeleteLocalMediaLib(ctx, path);
			updateDeleteFavAndTop(path);
		} else {
			this.iCommcallBack.callback(7);
		}
	}

	private boolean deleteFileCommand(String filePath){
		File myFilePath = new File(filePath);
		return myFilePath.delete();
	}

	/**
	 * 删除文件夹下面的所有文件
	 * 
	 * @param folderPath
	 *            String 文件夹路径
	 */
	private void deleteFolderAllFilesCommand(String folderPath) {
		File file = new File(folderPath);
		if (!file.exists() || !file.isDirectory()) {
			return;
		}

		// list() returns null on an I/O error, in which case nothing is removed.
		String[] tempList = file.list();
		File temp = null;

		if(tempList!=null){
			for (int i = 0; i < tempList.length; i++) {
				// Avoids a doubled separator when the folder path already ends with one.
				if (folderPath.endsWith(File.separator)) {
					temp = new File(folderPath + tempList[i]);
				} else {
					temp = new File(folderPath + File.separator + tempList[i]);
				}

				if (temp.isDirectory()) {
					// A subfolder is emptied recursively and then removed. Media and record
					// cleanup runs only for files, not for the folders themselves.
					deleteFolderAllFilesCommand(folderPath + "/" + tempList[i]);// 删除当前路径下文件夹
					deleteFileCommand(folderPath + "/" + tempList[i]);// 删除文件夹
				} else {
					temp.delete();// 删除文件
					// These updates run whether or not temp.delete succeeded.
					updateDeleteLocalMediaLib(ctx,temp.toString());
					updateDeleteFavAndTop(temp.toString());
				}
			}
		}
	}
	
	private void updateDeleteLocalMediaLib(Context ctx, String deletepath){
		int typeMarked;
		Uri uri = null;
		String where ="";
		 // The type is read from the name before the path is converted.
		 String type =UtilTools.getFileTypeFromName(deletepath);
		 deletepath=UtilTools.getUTF8CodeInfoFromURL(deletepath);
		 typeMarked = FileAdapterType.getFileTypeMarked(type);
		 // Marks 2 and 3 map to the image table, 4 and 5 to audio, and 6 to video. Any other mark
		 // leaves uri null, so no row is deleted.
		 switch(typeMarked){
		 case 2:
		 case 3:
    		 where = "_data=?";
             uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
             break;
         case 4:
         case 5:
        	 where = "_data=?";
             uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                 break;
         case 6:
        	 where = "_data=?";
             uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                 break;
         default:
                 break;
		 }
		 // Without a Context nothing is removed, which is the case for handlers built with the
		 // one-argument constructor.
		 if(uri != null && ctx != null) {
			 ctx.getContentResolver().delete(uri, where, new String[]{deletepath});
		 }
	}
	
}
