/*
 * Adds no behaviour of its own; it passes the node, the parent view and the node list on to the
 * FileOpenHandler constructor.
 */
package com.caltavio.handlerelatived.filenodemanage.filenodeopen;

import android.view.View;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;

/**
 * 打开手机上的文件: 不需下载, FileOpenHandler 的打开流程直接用结点在手机上的路径
 * (FileNode.getFileLocalSavePath 对本地结点即为其自身解码后的路径).
 */
public class FileOpenOfLocalHandler extends FileOpenHandler {

	public FileOpenOfLocalHandler(FileNode currOpenFileNode, View parentView, FileNodeArrayManage fileNodeArrayManage) {
		super(currOpenFileNode, parentView, fileNodeArrayManage);
	}
}
