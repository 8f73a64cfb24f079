/*
 * Sorts three kinds of file lists in place: FileNode, java.io.File and DlnaFileInfoBean. Each
 * follows one of the sort codes, and display-style codes are declared alongside. Each method
 * builds a comparator that picks its key from the code: the name ignoring case, the time, or the
 * type. Descending order comes from negating or mirroring the ascending result. An unknown code
 * makes every pair compare equal, so the stable Collections.sort leaves the order unchanged. The
 * chosen sort and style are kept in two static fields.
 */
package com.caltavio.handlerelatived.datasource.sort;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.dbmanage.table.DlnaFileInfoBean;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShowSortStyle {

	/** 大列表模式 */
	public final static int SSS_SHOW_LIST = 101;
	/** 大图标模式 */
	public final static int SSS_SHOW_GRID = 102;
	/** 图片浏览模式 */
	public final static int SHOW_STYLE_SCROLL_IMAGE_SHOW = 103;
	/** 图文浏览模式 */
	public final static int SHOW_STYLE_SCROLL_IMGANDTXT_SHOW = 104;
	/** 时间降序 */
	public final static int SSS_SORT_TIME_DOWN = 201;
	/** 时间升序 */
	public final static int SSS_SORT_TIME_UP = 202;
	/** 文件名降序 */
	public final static int SSS_SORT_NAME_DOWN = 203;
	/** 文件名升序 */
	public final static int SSS_SORT_NAME_UP = 204;
	/** 文件类型降序 */
	public static final int SSS_SORT_TYPE_DOWN = 206;
	/** 文件类型升序 */
	public static final int SSS_SORT_TYPE_UP = 205;
	
	/**
	 * Mutable and starting at 0, which matches no sort code until someone sets it.
	 */
	public static int SHOW_SORT_TYPE;		//用于同步排序方式
	public static int SHOW_Style;				//用于同步显示方式操作
	
	/**
	 * Names are lowercased before comparing, so "b.txt" and "B.txt" compare equal and keep their
	 * relative order.
	 */
	public static void doSortForFileNode(List<FileNode> mFileNodeArray,final int sortType){
		Collections.sort(mFileNodeArray, new Comparator<FileNode>() {
			@Override
			public int compare(FileNode fileNode1, FileNode fileNode2) {
				int compareCode = 0;
				if(sortType == SSS_SORT_NAME_DOWN){
					compareCode = fileNode1.getFileName().toLowerCase().compareTo(fileNode2.getFileName().toLowerCase());
					// Negating the ascending result turns "a" before "b" into "b" before "a".
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_NAME_UP){
					compareCode = fileNode1.getFileName().toLowerCase().compareTo(fileNode2.getFileName().toLowerCase());
				}else if(sortType == SSS_SORT_TIME_DOWN){
					compareCode = fileNode1.getFileCreateTime().compareTo(fileNode2.getFileCreateTime());
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_TIME_UP){
					compareCode = fileNode1.getFileCreateTime().compareTo(fileNode2.getFileCreateTime());
				}  else if(sortType == SSS_SORT_TYPE_DOWN){
					compareCode = fileNode1.getFileType().compareTo(fileNode2.getFileType());
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_TYPE_UP){
					compareCode = fileNode1.getFileType().compareTo(fileNode2.getFileType());
				}
				return compareCode;
			}
		});
	}
	/**
	 * Names first go through UtilTools.getURLCodeInfoFromUTF8 and are then lowercased; this runs
	 * on every comparison, so about n log n times per sort.
	 */
	public static void doSortForFile(List<File> mFileArray,final int sortType){
		Collections.sort(mFileArray, new Comparator<File>() {
			@Override
			public int compare(File fileNode1, File fileNode2) {
				int compareCode = 0;
				// Only the type branches use these, to derive the type from the converted,
				// lowercased name.
				String file1 = null;
				String file2 = null;
				if(sortType == SSS_SORT_NAME_DOWN){
					compareCode = 
						UtilTools.getURLCodeInfoFromUTF8(fileNode1.getName()).toLowerCase().compareTo(
								UtilTools.getURLCodeInfoFromUTF8(fileNode2.getName()).toLowerCase());
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_NAME_UP){
					compareCode = 
						UtilTools.getURLCodeInfoFromUTF8(fileNode1.getName()).toLowerCase().compareTo(
								UtilTools.getURLCodeInfoFromUTF8(fileNode2.getName()).toLowerCase());
				}else if(sortType == SSS_SORT_TIME_DOWN){
					compareCode = 
						UtilTools.getFileLastModifiedTime(fileNode1).compareTo(
								UtilTools.getFileLastModifiedTime(fileNode2));
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_TIME_UP){
					compareCode = 
						UtilTools.getFileLastModifiedTime(fileNode1).compareTo(
								UtilTools.getFileLastModifiedTime(fileNode2));
				}  else if(sortType == SSS_SORT_TYPE_DOWN){
					// Type order compares what UtilTools.getFileTypeFromName returns for each
					// name, and files of equal type keep their relative order.
					file1 = UtilTools.getURLCodeInfoFromUTF8(fileNode1.getName()).toLowerCase();
					file2 = UtilTools.getURLCodeInfoFromUTF8(fileNode2.getName()).toLowerCase();
					compareCode = 
						UtilTools.getFileTypeFromName(file1).compareTo(
								UtilTools.getFileTypeFromName(file2));
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_TYPE_UP){
					file1 = UtilTools.getURLCodeInfoFromUTF8(fileNode1.getName()).toLowerCase();
					file2 = UtilTools.getURLCodeInfoFromUTF8(fileNode2.getName()).toLowerCase();
					compareCode = 
						UtilTools.getFileTypeFromName(file1).compareTo(UtilTools.getFileTypeFromName(file2));
				}
				return compareCode;
			}
		});
	}

	/** dlna文件排序 */
	public static void doDlnaSorts(List<DlnaFileInfoBean> mFileNodeArray,final int sortType){
		Collections.sort(mFileNodeArray, new Comparator<DlnaFileInfoBean>() {
			@Override
			public int compare(DlnaFileInfoBean fileNode1, DlnaFileInfoBean fileNode2) {
				int compareCode = 0;
				if(sortType == SSS_SORT_NAME_DOWN){
					compareCode = fileNode1.getFileName().toLowerCase().compareTo(fileNode2.getFileName().toLowerCase());
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_NAME_UP){
					compareCode = fileNode1.getFileName().toLowerCase().compareTo(fileNode2.getFileName().toLowerCase());
				}else if(sortType == SSS_SORT_TIME_DOWN){
					compareCode = fileNode1.getFileTime().compareTo(fileNode2.getFileTime());
					compareCode = 0 - compareCode;
				}else if(sortType == SSS_SORT_TIME_UP){
					compareCode = fileNode1.getFileTime().compareTo(fileNode2.getFileTime());
				}  else if(sortType == SSS_SORT_TYPE_DOWN){
					// 类型相同时返回0，保证比较器满足排序约定
					compareCode = fileNode1.getFileType() > fileNode2.getFileType()?-1
							:(fileNode1.getFileType() < fileNode2.getFileType()?1:0);
				}else if(sortType == SSS_SORT_TYPE_UP){
					// Ascending example: types 1 and 3 give -1, so type 1 sorts first; in the
					// descending branch above, the same pair gives 1.
					compareCode = fileNode1.getFileType() > fileNode2.getFileType()?1
							:(fileNode1.getFileType() < fileNode2.getFileType()?-1:0);
				}
				return compareCode;
			}
		});
	}
}
