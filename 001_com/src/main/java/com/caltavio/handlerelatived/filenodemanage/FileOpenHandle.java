/*
 * Builds a play list of the nodes in a FileNodeArrayManage that share one type mark, and records
 * where the opened node sits in that list. Callers run one of the get*ToPlayer methods first, then
 * read getCurrOpenFileIdx, because the index is stored as state on the handler between calls.
 */
package com.caltavio.handlerelatived.filenodemanage;

import java.util.ArrayList;
import java.util.List;

public class FileOpenHandle {
	
	/**
	 * Holds the result of the last list build; it keeps its old value when no node matched.
	 */
	private int currOpenFileIdx = 0;
	
	public List<FileNode> getMp3ToPlayer(FileNodeArrayManage fileNodeArrayManage, FileNode fileNode) {
		
		return getPlayFileBeanList(fileNodeArrayManage, fileNode, FileNode.FILE_TYPE_MARKED_MUSIC);
	}
	
	public List<FileNode> getPicToPlayer(FileNodeArrayManage fileNodeArrayManage, FileNode fileNode) {
		
		return getPlayFileBeanList(fileNodeArrayManage, fileNode, FileNode.FILE_TYPE_MARKED_PIC);
	}
	
	public List<FileNode> getVideoToPlayer(FileNodeArrayManage fileNodeArrayManage, FileNode fileNode) {
		
		return getPlayFileBeanList(fileNodeArrayManage, fileNode, FileNode.FILE_TYPE_MARKED_MOVIE);
	}
	
	/**
	 * Walks the array once, copying each node of the given type into a new FileNode. count is the
	 * number of matching nodes copied so far, and a node is matched by device path before count is
	 * raised. For [pic A, mp3 B, pic C] with PIC and C opened, A raises count to 1, B is skipped
	 * and C matches at 1, its position in the returned list.
	 */
	public List<FileNode> getPlayFileBeanList(FileNodeArrayManage fileNodeArrayManage, FileNode fileNode, int fileTypeMarked) {
		
		List<FileNode> fileNodes = new ArrayList<FileNode>();
		int count = 0;
		for (FileNode fNode : fileNodeArrayManage.getFileNodeArray()) {
			// If several nodes share the device path, the last match sets the index.
			if (fNode.getFileDevPath().equals(fileNode.getFileDevPath())) {
				currOpenFileIdx = count;
			}
			if (fNode.getFileTypeMarked() == fileTypeMarked) {
				FileNode playBean = new FileNode();
				playBean.setFileNodeValue(fNode);
				fileNodes.add(playBean);
				count ++;
			}
		}
		
		return fileNodes;
	}

	public int getCurrOpenFileIdx() {
		return currOpenFileIdx;
	}

	public void setCurrOpenFileIdx(int currOpenFileIdx) {
		this.currOpenFileIdx = currOpenFileIdx;
	}
}
