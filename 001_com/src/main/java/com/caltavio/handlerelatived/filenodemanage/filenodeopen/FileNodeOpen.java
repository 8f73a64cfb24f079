/*
 * Chooses how to open a file node: the constructor picks a local or a device handler from the
 * node's isFileIsLocal flag, and openFile then forwards a key of 1 as a short click and any other
 * value as a long click.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import android.view.View;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;

public class FileNodeOpen {
	FileOpenHandler fileOpenHandler = null;
	/**
	 * 创造器
	 * @param parentView
	 * @param currOpenFileNode
	 */
	public FileNodeOpen(View parentView, FileNode currOpenFileNode, FileNodeArrayManage fileNodeArrayManage){
		fileOpen(currOpenFileNode, parentView, fileNodeArrayManage);
	}
	
	public void fileOpen(FileNode currOpenFileNode, View parentView, FileNodeArrayManage fileNodeArrayManage){
		if (currOpenFileNode.isFileIsLocal()) {
			fileOpenHandler = new FileOpenOfLocalHandler(currOpenFileNode, parentView, fileNodeArrayManage);
		} else {
			fileOpenHandler = new FileOpenOfDeviceHandler(currOpenFileNode, parentView, fileNodeArrayManage);
		}
	}

	/**
	 * 
	 *	点击事件，1：短点击，其他：长点击
	 */
	public void openFile(int shortOrLongClickKey){
		if(shortOrLongClickKey == 1){
			fileOpenHandler.openFile();
		}else{//长点击
			fileOpenHandler.openFile(true);
		}				
	}
}
