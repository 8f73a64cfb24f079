/*
 * Holds the settings of one batch copy job: the clipboard list of file nodes, the origin and
 * destination paths and sources, and whether the origin is deleted. getCopyTaskType turns these
 * settings into a numeric task type, and every other member is a plain getter or setter.
 */
package com.caltavio.transfer.handlemode;

import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.ArrayList;
import java.util.List;

public class BatchTransferTaskObject {
	
	public static final int BATCH_DATA_SOURCE_FROM_LOCAL = 1;
	public static final int BATCH_DATA_SOURCE_FROM_DEVICE = 2;
	
	/**
	 * The setter stores the given reference and the getter returns that same list, so a caller
	 * that adds to the returned list changes this object's contents.
	 */
	private List<FileNode> clipBoardArray = new ArrayList<FileNode>();
	
	private String destiPath ;
	
	private String originPath;
	
	private boolean isCopyFile = false;
	
	private boolean isDelOrigin = false ;
	
	/**
	 * Both sources start at 0, which matches neither constant. The origin test only checks for 1,
	 * so getCopyTaskType returns 0 until destiSource is set to 1 or 2.
	 */
	private int originSource = 0;
	
	private int destiSource = 0;

	/**
	 * Picks a pair by origin and destination, then the odd or even member by isDelOrigin: local to
	 * device gives 1 or 2, device to local 3 or 4, device to device 5 or 6, and local to local 7
	 * or 8, with the even value when isDelOrigin is true. Any origin other than 1 takes the device
	 * branch, and a destination other than 1 or 2 leaves 0; for example origin 1, destination 2
	 * and delete true give 2.
	 */
	public int getCopyTaskType(){
		
		int nTaskType  = 0;
		
		if(this.originSource == BATCH_DATA_SOURCE_FROM_LOCAL){
			
			if(this.destiSource == BATCH_DATA_SOURCE_FROM_LOCAL){
				
				if(this.isDelOrigin){
					
					nTaskType = 8;
				}else{
					
					nTaskType = 7;
				}
			}else if(this.destiSource == BATCH_DATA_SOURCE_FROM_DEVICE){
				
				if(this.isDelOrigin){
					
					nTaskType = 2;
				}else{
					
					nTaskType = 1;
				}
			}
		}else {
			
			if(this.destiSource == BATCH_DATA_SOURCE_FROM_LOCAL){
				
				if(this.isDelOrigin){
					
					nTaskType = 4;
				}else{
					
					nTaskType = 3;
				}
			}else if(this.destiSource == BATCH_DATA_SOURCE_FROM_DEVICE){
				
				if(this.isDelOrigin){
					
					nTaskType = 6;
				}else{
					
					nTaskType = 5;
				}
			}
		}
		
		return nTaskType;
	}
	
	public List<FileNode> getClipBoardArray() {
		return clipBoardArray;
	}

	public void setClipBoardArray(List<FileNode> clipBoardArray) {
		this.clipBoardArray = clipBoardArray;
	}

	public String getDestiPath() {
		return destiPath;
	}

	public void setDestiPath(String destiPath) {
		this.destiPath = destiPath;
	}

	public String getOriginPath() {
		return originPath;
	}

	public void setOriginPath(String originPath) {
		this.originPath = originPath;
	}

	public boolean isCopyFile() {
		return isCopyFile;
	}

	public void setCopyFile(boolean isCopyFile) {
		this.isCopyFile = isCopyFile;
	}

	public boolean isDelOrigin() {
		return isDelOrigin;
	}

	public void setDelOrigin(boolean isDelOrigin) {
		this.isDelOrigin = isDelOrigin;
	}

	public int getOriginSource() {
		return originSource;
	}

	public void setOriginSource(int originSource) {
		this.originSource = originSource;
	}

	public int getDestiSource() {
		return destiSource;
	}

	public void setDestiSource(int destiSource) {
		this.destiSource = destiSource;
	}
}
