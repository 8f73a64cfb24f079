/*
 * Holds the list of FileNode entries a file browser shows, and fills it from many sources: WebDAV
 * PROPFIND and search results, ACL user directories, disk partitions, local File arrays, mount
 * beans, DLNA lists, a database table, the Android media store and transfer tasks. Most loaders
 * take mNodeArrayReadLock, clear mFileNodeArray, then pass each entry to a private builder that
 * creates a FileNode, sets its device path and type mark, and appends it. Folders go in before
 * files when both kinds are loaded. Selection and click flags live on the nodes and are read back
 * by the query methods. A separate search list can be copied into the main list.
 */
package com.caltavio.handlerelatived.filenodemanage;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.provider.MediaStore;
import android.util.Log;

import com.caltavio.application.MyApplication;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.MyLog;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.explore.localfilemanager.MountFileBean;
import com.caltavio.handlerelatived.datasource.sort.ShowSortStyle;
import com.caltavio.handlerelatived.dbmanage.table.DlnaFileInfoBean;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDLProgInfo;
import com.wd.jnibean.receivestruct.receivedlnastruct.DlnaFileInfo;
import com.wd.jnibean.receivestruct.receivedlnastruct.DlnaFileList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclDirList;
import com.wd.jnibean.receivestruct.receivesecuritystruct.AclPathInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskPartInfoList;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveSearchFileList;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileInfo;
import com.wd.jnibean.receivestruct.receivewebdavstruct.ReceiveWebdavProfindFileList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Not every member takes mNodeArrayReadLock: the flag setters, selection counters, isExistFile,
 * addDiskInfoToFileNode, setBaiduStatus and the media-store and DLNA append helpers read or change
 * mFileNodeArray without it. Callers on several threads must order those calls themselves.
 */
public class FileNodeArrayManage 
{
	// 已经选中多个区域项
	public final static int HAS_SELECT_MULTIPLE_ITEM = 12;
	// 已经选中一个区域项
	public final static int HAS_SELECT_SINGLE_ITEM = 11;
	// 还没选中任何区域项
	public final static int HAS_SELECT_NONE_ITEM = 10;
	
	// 添加文件子项的操作模式 // 只添加文件夹
	public final static int PROPFIND_ADD_NODE_MODE_FOLDER_ONLY = 1;
	// 添加文件子项的操作模式 // 添加文件夹和文件
	public final static int PROPFIND_ADD_NODE_MODE_FILE_ALL = 2;
	// 成员变量mFileNodeArray的读写锁
	private Lock mNodeArrayReadLock = new ReentrantLock();
	// 内部成员变量mFileNodeArray中保存当前的子结点对象
	private List<FileNode> mFileNodeArray = new ArrayList<FileNode>();
	/**
	 * Every node built by addFileNodeToArray or addDLNAFileNodeToArray is appended here as well as
	 * to mFileNodeArray. No method in this class clears it, so it keeps growing across reloads.
	 * Nodes added by the sequence inserts or by addLocalDlnaFileNodeToArrayManage never reach it.
	 */
	private List<FileNode> tempFileNodeArray=new ArrayList<FileNode>();//缓存列表（由mFileNodeArray直接赋值的）
	// 当前文件夹路径
	private String curFolderPath;
	/**
	 * Filled by searchFileNodeArray(String, String), copied into the main list by
	 * addSearchFileNodeArray, and emptied by clearPropertyInfo.
	 */
	private List<FileNode> searchFileNodeArray = new ArrayList<FileNode>();
	

	
	public void setSearchFileNodeArray(FileNode node){
		FileNode searchFileNode = new FileNode();
		searchFileNode.setFileNodeValue(node);
	}
	
	/**
	 * 根据PropFind中得到的用户空间目录信息，更新其中的资源节点值
	 * 
	 * 
	 * @param pUDirList
	 */
	public void setFileNodeArrayValueFromAclDirList( AclDirList pUDirList)
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
		mFileNodeArray.clear();
		// The clear runs before this check, so a null list leaves the browser empty rather than
		// showing the old entries. The lock is not released in a finally block, so every early
		// return must unlock by hand, as here.
		if ( pUDirList == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		

		// Each AclPathInfo becomes one DIR node with origin type 7, in list order.
		for ( int i = 0; i < pUDirList.getListAclInfo().size(); i ++ )
		{
			AclPathInfo aclPathInfo = pUDirList.getListAclInfo().get(i);
			// 根据提供的信息增加文件资源的信息
			addUserDirToArray(aclPathInfo);
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	
	}
	
	/**
	 * 根据PropFind中的文件列表信息，更新其中的资源节点值
	 * 
	 * 
	 * @param pFileList
	 * @param mode
	 */
	public void setFileNodeArrayValueFromPropFind( ReceiveWebdavProfindFileList pFileList, int mode )
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
		mFileNodeArray.clear();
		
		// As with the ACL loader, a null list still leaves mFileNodeArray cleared.
		if ( pFileList == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		
		// 根据不同的模式添加不同的文件列表到资源对象数组中
		if ( mode == PROPFIND_ADD_NODE_MODE_FOLDER_ONLY )
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListNodeInfoToArray( pFileList.getListFolderInfo(), true );
		}
		else 
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListNodeInfoToArray( pFileList.getListFolderInfo(), true );
			// 根据PROPFIND中提供的信息增加应用文件信息
			addFileListNodeInfoToArray( pFileList.getListAppInfo(), false );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
	}
	
	/**
	 * Same as setFileNodeArrayValueFromPropFind except that nothing is cleared, so the nodes of
	 * the next page are appended after the ones already loaded. A null page leaves the list
	 * unchanged.
	 */
	public void addFileNodeArrayValueNextPage( ReceiveWebdavProfindFileList pFileList, int mode )
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		if ( pFileList == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		
		// 根据不同的模式添加不同的文件列表到资源对象数组中
		if ( mode == PROPFIND_ADD_NODE_MODE_FOLDER_ONLY )
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListNodeInfoToArray( pFileList.getListFolderInfo(), true );
		}
		else 
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListNodeInfoToArray( pFileList.getListFolderInfo(), true );
			// 根据PROPFIND中提供的信息增加应用文件信息
			addFileListNodeInfoToArray( pFileList.getListAppInfo(), false );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
	}
	
	/**
	 * Also appends without clearing, reading the folder and file lists through the getm-prefixed
	 * getters of ReceiveSearchFileList. A null result leaves the list unchanged.
	 */
	public void setFileNodeArrayValueFromSearchFileList( ReceiveSearchFileList pFileList, int mode, boolean isPageObtain )
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		if ( pFileList == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		
		// 根据不同的模式添加不同的文件列表到资源对象数组中
		if ( mode == PROPFIND_ADD_NODE_MODE_FOLDER_ONLY )
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListNodeInfoToArray( pFileList.getmListFolderInfo(), true );
		}
		else 
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListNodeInfoToArray( pFileList.getmListFolderInfo(), true );
			// 根据PROPFIND中提供的信息增加应用文件信息
			addFileListNodeInfoToArray( pFileList.getmListAppInfo(), false );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	
	@SuppressLint("DefaultLocale") 
	public void addDiskInfoToFileNode(List<DiskPartInfoList> diskInfoLists){
		// Turns the current nodes, which must already hold the drive entries, into DISK nodes with
		// sizes. It first snapshots each node's name and path, then clears the list and rebuilds
		// it from the partitions that match a snapshot path.
		List<TempDiskName> diskNames=new ArrayList<TempDiskName>();
		LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "addDiskInfoToFileNode(), 磁盘盘符个数:"+mFileNodeArray.size());
		for(int i=0;i<mFileNodeArray.size();i++){
			TempDiskName tempDiskName=new TempDiskName();
			tempDiskName.setFileName(mFileNodeArray.get(i).getFileName());
			tempDiskName.setFilePath(mFileNodeArray.get(i).getFilePath());
			LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "磁盘的盘符名称 :"+tempDiskName.getFileName());
			diskNames.add(tempDiskName);
		}
		// The list is cleared before the empty check, so a null or empty partition list leaves no
		// drives at all.
		mFileNodeArray.clear();
		if(diskInfoLists==null||diskInfoLists.size()==0){
			return;
		}
		for(DiskPartInfoList diskPartInfoList : diskInfoLists){
			LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "开始前磁盘 :"+diskPartInfoList.getDevName());	
		}
		//剔除diskInfoLists中相同的盘符
		for(int i =0;i<diskInfoLists.size()-1;i++){  
            for(int j=diskInfoLists.size()-1;j >i;j--){  
                if(diskInfoLists.get(j).getDevName().equals(diskInfoLists.get(i).getDevName())){  
                	diskInfoLists.remove(j);  
                }  
            }  
        }
		for(DiskPartInfoList diskPartInfoList : diskInfoLists){
			LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "开始后磁盘 :"+diskPartInfoList.getDevName());	
		}
		// These hold the last values written; time is never set, so every DISK node gets an empty
		// time.
		String path = "";
		String name = "";
		String size = "";
		String limit = "";
		String type = "";
		String time = "";
		//从分区信息中获取容量、路径、语言
		for(TempDiskName tempDiskName : diskNames){
			for(int i=0;i<diskInfoLists.size();i++){				
				DiskPartInfoList diskPartInfoList = diskInfoLists.get(i);
				// Entries whose devName is the literal "[]" carry no usable partitions and are
				// skipped.
				if (diskPartInfoList == null ||
						diskPartInfoList.getDevName().equals("[]")) {
					continue;
				}
				if(diskPartInfoList != null &&
						diskPartInfoList.getListDiskPartInfo() != null){
					for(int j=0;j<diskPartInfoList.getListDiskPartInfo().size();j++){
						DiskPartInfo diskPartInfo = diskPartInfoList.getListDiskPartInfo().get(j);
						path =  diskPartInfo.getPath();
						// Partitions with an empty path are skipped; the others are lowercased so
						// the comparison below ignores case.
						if(path.equals(""))
							continue;
						else{
							path = path.toLowerCase();
						}
						// Keeps the lowercased path before the sdcard rewrite, so the match can
						// use the rewritten form and the node can fall back to the real path.
						String originalPath= path;
						
						Log.i("FileNodeArrayManage", "path1:"+path+"path2:"+tempDiskName.getFilePath().toLowerCase());
						/*将sdcard客户端显示为usbdisk1的,
						 *服务器所做的改动是屏蔽了sdcard,并在其目录下添加了usbdisk1的目录
						 *与主机协商将对应的sdcard客户端显示为usbdisk1
						 */
						if(path.toLowerCase().contains("sdcard")){
							Log.i("FileNodeArrayManage", "转换sdcard");
							path=path.replace("sdcard", "usbdisk1");
						}		
						Log.i("FileNodeArrayManage", "path3:"+path+"path4:"+tempDiskName.getFilePath().toLowerCase());
						Log.i("FileNodeArrayManage", "path:"+path+"name:"+tempDiskName.getFileName());
						// On a match the node keeps the snapshot path as its file path. The
						// partition total becomes the size and the unfree value becomes the limit.
						if(path.toLowerCase().equals(tempDiskName.getFilePath().toLowerCase())){
							name = tempDiskName.getFileName();
							// Only true when the sdcard rewrite changed the path. The fallback
							// name below then comes from the real partition path.
							if(!originalPath.toLowerCase().equals(path)){//如果是sdcardpath,用真实的路径originalPath
								path=originalPath;
							}
							// A snapshot entry without a name takes the last path segment as its
							// name, through UtilTools.getFileName.
							if(name.equals("")){//无名称取路径的最后一层目录为名称
								name = UtilTools.getFileName(path);							
							}
							LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "磁盘的名称 :"+name);
							size= diskPartInfo.getTotal()+"";
							limit = ""+diskPartInfo.getUnFree();
							type = "DISK";
							// Origin type 8 is the value the remote builders in this class also
							// use; DISK nodes are marked as not local.
							int originType = 8;
							addFileNodeToArray("", tempDiskName.getFilePath(), name, type, size, time, 
									limit, false,originType);
							Log.i("FileNodeArrayManage", "最终"+tempDiskName.getFilePath());
						}
					}
				}
			}
		}
		diskNames.clear();
	}
	
	//将IPU用户文件路径（根路径）添加到队列
	private void addUserDirToArray( AclPathInfo pFolderInfo)
	{
		// Builds one root-directory node. The display name depends on the file system: ntfs and
		// exfat use the parsed nicky, falling back to getName when parsing gives "\n"; fat32 and
		// an empty value use getName. Any other file system leaves the name empty.
		String id = "";
		String path = pFolderInfo.getPath();
		String name = "";
		String systemFileType = pFolderInfo.getFileSystem();//文件系统类型
		if(systemFileType.equals("ntfs")||systemFileType.equals("exfat")){//ntfs格式的磁盘名称为nicky
			name=UtilTools.parseDiskName(pFolderInfo.getNicky());
			if(name.equals("\n")){
				name = pFolderInfo.getName();//拥者的名字
			}
		}else if(systemFileType.equals("fat32")||systemFileType.equals("")){//fat32格式的没有nicky
			 name = pFolderInfo.getName();//拥者的名字	
		}
		// Roots get size "0", no time, the ACL limit as their permission, type DIR and origin type
		// 7.
		String size = "0";
		
		String time = "";
		String limit = pFolderInfo.getLimit();
		String type = "DIR";
		int originType = 7;
				
		addFileNodeToArray(id, path, name, type, 
						size, time, limit, false,originType);
	}

	/**
	 * Not locked itself; its only callers hold mNodeArrayReadLock. bFolder decides whether every
	 * entry becomes DIR or takes a type from its extension.
	 */
	private void addFileListNodeInfoToArray( List<ReceiveWebdavProfindFileInfo> pFileList, 
					boolean bFolder )
	{

		for ( int i = 0; i < pFileList.size(); i ++ )
		{
			ReceiveWebdavProfindFileInfo fileInfo = pFileList.get(i);
			// 根据提供的信息增加文件资源的信息
			addPropfindFileToArray( fileInfo, bFolder );
		}
	}
	
	/**
	 * 根据Propfind中的文件结点信息，增加文件资源节点信息
	 * 
	 * 
	 * @param pFileInfo
	 * @param bFolder
	 */
	private void addPropfindFileToArray( ReceiveWebdavProfindFileInfo pFileInfo, boolean bFolder )
	{
		// Remote entries keep the server path, name, size and permission as received. Only the
		// time is reformatted, by modifyTimeShowStyle. They are marked non-local with origin type
		// 8.
		String id = "";
		String path = pFileInfo.getFilePath();
		String name =  pFileInfo.getFileName() ;
		String size = pFileInfo.getFileSize();
		String time = UtilTools.modifyTimeShowStyle( pFileInfo.getFileTime());
		String limit = pFileInfo.getFileUserPerm();

		
		// The type comes from the name's extension first, and a folder overrides it with DIR. This
		// keeps folder names that contain dots from being typed as files.
		String type = UtilTools.getFileTypeFromName( name );
		int originType = 8;
		if ( bFolder )
		{
			type = "DIR";
		}
		
		addFileNodeToArray(id, path, name, type, 
					size, time, limit, false,originType);

	}
	

	/**
	 * Both public overloads load files and folders together; the folder-only mode can only be
	 * reached inside this class.
	 */
	public void addLocalFileInfoToArray(File[] files, int originType,int sortstyle)
	{
		addLocalFileInfoToArray(files, originType,PROPFIND_ADD_NODE_MODE_FILE_ALL,sortstyle);
	}
	
	/**
	 * Passing -1 as the sort style keeps the order the File array came in.
	 */
	public void addLocalFileInfoToArray(File[] files, int originType)
	{
		addLocalFileInfoToArray(files, originType,PROPFIND_ADD_NODE_MODE_FILE_ALL,-1);
	}

	/**
	 * bFolder is not read here: the mount bean's own type, size, time and limit are copied. Path
	 * and name are converted with getURLCodeInfoFromUTF8, and the node is marked local.
	 */
	private void addFileInfoToArray( MountFileBean mountFileBean, boolean bFolder, int originType )
	{
		String id = "";
		String path = UtilTools.getURLCodeInfoFromUTF8( mountFileBean.getMFBPath() );
		// 将名称为文件名称从UTF-8格式转换为制定格式的编码
		String name =  UtilTools.getURLCodeInfoFromUTF8(mountFileBean.getMFBName());
	
		String size = mountFileBean.getMFBSize();
		String time =mountFileBean.getMFBTime();
		String limit = mountFileBean.getMFBLimit();
		String type = mountFileBean.getMFBType();
		
		addFileNodeToArray(id, path, name, type, 
				size, time, limit, true,originType);
	}
	
	private void addLocalFileInfoToArray(File[] files, int originType,
			int mode,int sortstyle)
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
		mFileNodeArray.clear();
		
		// A null array, which listFiles returns for a missing or unreadable folder, leaves the
		// list empty.
		if ( files == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		
		List<File> filelist = new ArrayList<File>();
		List<File> filefolder = new ArrayList<File>();
		
		int count = files.length;
		for (int i = 0; i < count; i++)
		{
			File f = files[i];
			// Hidden entries and entries that cannot be written are left out. Anything that is not
			// a regular file, directories included, goes to the folder bucket.
			if ( (!f.isHidden() ) && (f.canWrite()) ) {
				if (f.isFile ())
					filelist.add(f);
				else
					filefolder.add(f);
			}
		}
		// Folders and files are sorted separately with the same style, so folders still come
		// before files after sorting.
		if (sortstyle != -1) {
			ShowSortStyle.doSortForFile(filefolder, sortstyle);
			ShowSortStyle.doSortForFile(filelist, sortstyle);
		}
		if ( mode == PROPFIND_ADD_NODE_MODE_FOLDER_ONLY )
		{ 
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListInfoToArray( filefolder, true,originType);
		}
		else 
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addFileListInfoToArray( filefolder, true,originType);
			// 根据PROPFIND中提供的信息增加应用文件信息
			addFileListInfoToArray( filelist, false,originType);
		}
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	/**
	 * Returns null for an index out of range rather than throwing, so adapters may ask for
	 * positions beyond the current size.
	 */
	public FileNode getObjectAtIndex( int index )
	{
		FileNode fNode = null;
		
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 根据提供的下标，返回对应的文件节点指针
		int nCount = mFileNodeArray.size();
		if ( index >= 0 && index < nCount )
			fNode = mFileNodeArray.get(index);
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
		return fNode;
	}
	/**
	 * 根据文件列表，增加文件夹和文件到队列
	 * 
	 * 
	 * @param files
	 * @param bFolder
	 */
	private void addFileListInfoToArray( List<File> files, boolean bFolder, int originType )
	{
		// Keeps the order of the list it is given, which is the sorted order when a sort style was
		// applied.
		for ( File f: files )
		{
			addFileInfoToArray(f,bFolder,originType);
		}
	}
	
	/**
	 * 根据File中的文件结点信息，增加文件资源节点信息
	 * 
	 * 
	 * @param file
	 * @param isFolder
	 */
	private void addFileInfoToArray( File file, boolean isFolder, int originType )
	{
		String id = "";
		// Path and name go through getURLCodeInfoFromUTF8 before storage. Code that compares names
		// with raw file names must convert them the same way, as searchFileNodeArray does in
		// reverse.
		String path = UtilTools.getURLCodeInfoFromUTF8( file.getPath() );
		
		// 将名称为文件名称从UTF-8格式转换为制定格式的编码
		String name =  UtilTools.getURLCodeInfoFromUTF8( file.getName() );
		String size = "" + file.length();
		String time = UtilTools.getFileLastModifiedTime(file);
		
		// The limit is "rw" when the file is writable and "r" otherwise. Nodes from
		// addLocalFileInfoToArray are always "rw" because non-writable entries are filtered out
		// earlier.
		String limit = "r";
		if ( file.canWrite() )
			limit = "rw";
		
		String type = UtilTools.getFileTypeFromName( name );
		if ( isFolder )
			type = "DIR";
		
		addFileNodeToArray(id, path, name, type, 
				size, time, limit, true,originType);

	}
	
	/**
	 * 根据文件结点相关信息，增加文件节点对象到队列
	 * 
	 * 
	 * @param path
	 * @param name
	 * @param type
	 * @param size
	 * @param time
	 * @param limit
	 * @param isLocal
	 */
	private void addFileNodeToArray(String id, String path, String name, String type, 
			String size, String time, String limit, boolean isLocal, int fileOriginType )
	{
		// 创建文件节点对象，设置文件节点相关信息到该对象
		FileNode curFileNode = new FileNode();
		
		// Central builder for most loaders. It does not lock; the public loaders that call it hold
		// mNodeArrayReadLock. The device path is derived from the path and the local flag by
		// FileNode.converToDevicePath.
		curFileNode.setFileID(id);
		curFileNode.setFilePath( path );
		curFileNode.setFileName( name );
		curFileNode.setFileDevPath(curFileNode.converToDevicePath(path, isLocal));
		curFileNode.setFileType( type );
		curFileNode.setFileSize( size );
		curFileNode.setFileCreateTime( time );
		curFileNode.setLimit( limit );
		
		
		// 设置文件节点的文件类型标记数值
		curFileNode.setFileTypeMarked(getFileTypeMarked(type));
		curFileNode.setFileIsLocal(isLocal);
		curFileNode.setfileOriginType(fileOriginType);

		mFileNodeArray.add(curFileNode);
		
		// 同时保存到缓存列表
		tempFileNodeArray.add(curFileNode);	
	}
	/**模拟本地文件搜索	
	 * 
	 * @param folderPath
	 * @param searchFileName
	 */
	public void searchFileNodeArray(String folderPath, String searchFileName ){
		
		// Reloads the main list with the non-hidden, writable entries of folderPath, unsorted and
		// with origin type 4, then keeps the case-insensitive name matches in searchFileNodeArray.
		// The main list is left holding the full folder listing.
		File f = new File(folderPath);
		//依据路径获取当前路径目录下文件集合，在addLocalFileInfoToArray包含了加锁访问成员
		File[] files = f.listFiles();	
		
		// This call takes and releases the lock itself, so the filtering below runs without it.
		addLocalFileInfoToArray(files, 4);

		searchFileNodeArray.clear();
		if(mFileNodeArray != null && mFileNodeArray.size() > 0){
			for(int i = 0; i < mFileNodeArray.size(); i++){
				// Names were stored URL-encoded, so they are decoded with getInfoUTF8toStr before
				// matching. Example: searching "doc" keeps "MyDoc.txt" and drops "a.jpg".
				String tempFileName = UtilTools.getInfoUTF8toStr(mFileNodeArray.get(i).getFileName());
				if(tempFileName.toLowerCase().contains(searchFileName.toLowerCase())){
					searchFileNodeArray.add(mFileNodeArray.get(i));
					
				}else if(searchFileName.equalsIgnoreCase("")){
					searchFileNodeArray.add(mFileNodeArray.get(i));
				}
			}
		}
	}
	//设置全选
	public void selectAll(){
		// Selection and click are two independent flags on each node; selectAll and unSelect touch
		// only the selection flag.
		for(FileNode fileNode : mFileNodeArray){
			fileNode.setFileIsSelected(true);
		}
	}
	//设置取消全选
	public void unSelect(){
		for(FileNode fileNode : mFileNodeArray){
			fileNode.setFileIsSelected(false);
		}
	}
	//外部模块全部未点击
	public void unClickAll(){
		// These two change only the click flag, which getClickNumber, getClickFileNode and
		// getAllClickedFileNode read.
		for(FileNode fileNode : mFileNodeArray){
			fileNode.setClicked(false);
		}
	}
	//外部模块全部点击
	public void clickAll(){
		for(FileNode fileNode : mFileNodeArray){
			fileNode.setClicked(true);
		}
	}
	//获取点击个数
	public int getClickNumber(){
		// Counts nodes whose click flag is set, without taking the lock.
		int number = 0;
		for(FileNode fNode : mFileNodeArray){
			if(fNode.isClicked()){
				number++;
			}
		}
		return number;
	}
	//获取选择的FileNode的位置
	public int getSelectFileNodeIndex(){
		// Counts positions up to and including the first selected node. With an empty list the
		// result stays -1.
		int index = -1;
		for(FileNode fNode : mFileNodeArray){
			index++;
			if(fNode.isFileIsSelected()){
				break;
			}
		}
		return index;
	}
	
	// 获取选中的节点对象
	public FileNode getSelectFileNode()
	{
		// Returns the first selected node in list order, or null when nothing is selected.
		FileNode fileNode = null;
		
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		
		for ( FileNode fNode: mFileNodeArray )
		{
			if ( fNode.isFileIsSelected() )
			{
				fileNode = fNode;
				break;
			}
		}
		
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
		return fileNode;
		
	}
	
	public List<FileNode> getAllSelectedFileNode(){
		mNodeArrayReadLock.lock();
		
		// Builds a new list, so later changes to the selection do not change what this call
		// returned; the nodes themselves are shared.
		List<FileNode> fileNodeArray = new ArrayList<FileNode>();
		for ( FileNode fNode: mFileNodeArray )
		{
			if ( fNode.isFileIsSelected() )
			{
				fileNodeArray.add(fNode);
			}
		}
		mNodeArrayReadLock.unlock();
		
		return fileNodeArray;
	}
	
	/**
	 * Click counterpart of getSelectFileNode: first clicked node or null.
	 */
	public FileNode getClickFileNode(){
		mNodeArrayReadLock.lock();
		FileNode fileNode = null;
		for(FileNode fNode : mFileNodeArray) {
			if(fNode.isClicked()) {
				fileNode = fNode;
				break;
			}
		}
		mNodeArrayReadLock.unlock();
		return fileNode;
	}
	
	public List<FileNode> getAllClickedFileNode(){
		mNodeArrayReadLock.lock();
		
		List<FileNode> fileNodeArray = new ArrayList<FileNode>();
		for(FileNode fNode : mFileNodeArray) {
			if(fNode.isClicked()) {
				fileNodeArray.add(fNode);
			}
		}
		
		mNodeArrayReadLock.unlock();
		return fileNodeArray;
	}
	
	// 获取当前路径的选择状态
		public int getStatus( )
		{
			// Maps the selected count to the three HAS_SELECT constants: 0 gives NONE, 1 gives
			// SINGLE, 2 or more gives MULTIPLE. The count may be taken twice, since
			// selectedItemCount runs again for the second test.
			int nStatus = HAS_SELECT_MULTIPLE_ITEM;
			if ( selectedItemCount( ) == 0 )
				nStatus = HAS_SELECT_NONE_ITEM;
			else if ( selectedItemCount( ) == 1 )
				nStatus = HAS_SELECT_SINGLE_ITEM;
			
			return nStatus;
		}
		
	/**
	 * 返回当前选项中被选择的项目总个数值
	 * 
	 * 
	 * @return
	 */
	public int selectedItemCount( )
	{
		// Not locked, so the count may not match a list that another thread is reloading.
		int itemCount = 0;
		
		if ( mFileNodeArray != null )
		{
			for ( FileNode fileNode: mFileNodeArray )
			{
				if ( fileNode.isFileIsSelected() ) 
					itemCount++;
			}
		}
		
		return itemCount;
	}
	//是否选择了文件夹
	public boolean isChooseFolder(){
		boolean isFolder = false;
		for(FileNode fileNode : mFileNodeArray){
			// Mark 1 is the value addFileOrFolderToArray also treats as a folder.
			if(fileNode.isFileIsSelected() && fileNode.getFileTypeMarked() == 1){
				isFolder = true;
				break;
			}
		}
		return isFolder;
	}
	
	//是否选择的目标包含其他文件
	public boolean isChooseOtherFile(){
		boolean isOtherFilee = false;
		for(FileNode fileNode : mFileNodeArray){
			// True when any selected node has a mark other than 2 or 3, so one such node among
			// many selected images is enough.
			if(fileNode.isFileIsSelected() 
					&& fileNode.getFileTypeMarked() != 2 
					&& fileNode.getFileTypeMarked() != 3){
				isOtherFilee = true;
				break;
			}
		}
		return isOtherFilee;
	}
	
	//是否选择了大于20M的文件
		public boolean isChooseFileMoreThan20M(){
			// Scans only selected nodes and stops at the first one above the limit.
			boolean isMoreThan20M = false;
			for(FileNode fileNode : mFileNodeArray){
				if(fileNode.isFileIsSelected()){
					LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "max value is " + Long.MAX_VALUE + "");
					LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "file size is " + fileNode.getFileSize());
					// 20*1024*1024 = 20971520 bytes, and the test is strictly greater than.
					// Long.parseLong throws NumberFormatException for a size that is not a plain
					// integer, including an empty string; such a size is not counted as over 20M.
					try {
						if(Long.parseLong(fileNode.getFileSize())>20*1024*1024){
							isMoreThan20M = true;
							break;
						}
					} catch (NumberFormatException e) {
						LogSH.writeMsg(this, LogSH.MODE_FILE_DATA, "file size is not a number");
					}
				}
			}
			return isMoreThan20M;
		}
	/**
	 * 获取当前文件夹路径
	 * 
	 */	
	public String getCurFolderPath() {
		return curFolderPath;
	}
	/**
	 * 设置当前文件夹路径
	 * 
	 */	
	public void setCurFolderPath(String curFolderPath) {
		this.curFolderPath = curFolderPath;
	}
	/**
	 * 修改本地文件名称信息
	 * 
	 * 
	 * @param oldName
	 * @param newName
	 */
	public int alterFileNameInfoToArray( String oldName, String newName )
	{
		// Renames only the first node whose name equals oldName. Both the path and the device path
		// are rebuilt as parent plus "/" plus newName.
		int nIndex = -1;
		
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		int nCount = mFileNodeArray.size();
		for ( int i = 0; i < nCount; i ++ )
		{
			FileNode tmpNode = mFileNodeArray.get(i);
			if ( tmpNode.getFileName().equals(oldName) )
			{
				
				// 修改文件属性信息
				String filePath = UtilTools.getFilePath( tmpNode.getFilePath() );
				filePath = filePath + "/" +newName;
			
				String fileDevPath = UtilTools.getFilePath( tmpNode.getFileDevPath() );
				fileDevPath = fileDevPath + "/" + newName;
				
				
				// 设置文件相关的属性信息
				tmpNode.setFileName(newName);
				tmpNode.setFilePath(filePath);
				tmpNode.setFileDevPath(fileDevPath);
				
				// 比较老文件类型标识和新文件类型标识数值
				String oldFileType = oldName.substring(oldName.lastIndexOf(".")+1);
					
				// Example: "a.txt" to "a.jpg" recomputes the mark from "jpg"; "a.txt" to "b.txt"
				// keeps the mark; "a.txt" to "readme" sets mark 0. The type string set at load
				// time is not changed by a rename.
				if(newName.contains(".")){
					String newFileType = newName.substring(newName.lastIndexOf(".")+1);
					
					// 如果类型发生变化，进行相应的设置
					if ( !oldFileType.equals(newFileType) )
					{
						int type = FileAdapterType.getFileTypeMarked(newFileType);
						tmpNode.setFileTypeMarked(type);
					}
				}else{
					int type = 0;
					tmpNode.setFileTypeMarked(type);
				}
				break;
			}
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
		return nIndex;
	}
	

	public void addFileOrFolderToArray(FileNode fileNode){
		// Mark 1 sends the node to the folder insert and any other mark to the file insert.
		// Neither path takes the lock itself.
		if(fileNode.getFileTypeMarked() == 1){
			addFolderToArray(fileNode);
		}else{
			addFileToArray(fileNode);
		}
	}
	public void addFileToArray(FileNode fileNode){
		addFileNodeForSequence( fileNode );
	}
	
	public void addFolderToArray(FileNode fileNode){
		addFolderNodeForSequence( fileNode );
	}
	
	/**
	 * 添加文件夹信息到本地文件数组中
	 * 
	 * 
	 * @param name
	 * @param path
	 * @param isLocal
	 */
	public void addNewFolderInfoToArray( String name, String path,boolean isLocal, int fileOriginType )
	{
		// Builds a new DIR node at path + "/" + name with size "0" and empty time and limit. It is
		// inserted among the folders rather than appended, and it does not go into
		// tempFileNodeArray.
		String id = "";
		// 创建文件节点对象，设置文件节点相关信息到该对象
		FileNode curFileNode = new FileNode();
		curFileNode.setFileID(id);
		path = path + "/" + name;
		curFileNode.setFilePath( path );
		curFileNode.setFileName( name );
		curFileNode.setFileDevPath(curFileNode.converToDevicePath(path, isLocal));
		
		String type = "DIR";
		String size = "0";
		String time = "";
		String limit = "";
		
		curFileNode.setFileType( type );
		curFileNode.setFileSize( size );
		curFileNode.setFileCreateTime( time );
		curFileNode.setLimit( limit );
		
		curFileNode.setFileTypeMarked(getFileTypeMarked(type) );
		curFileNode.setFileIsLocal( isLocal );
		curFileNode.setfileOriginType(fileOriginType);
		
		// 按照一定的顺序添加文件节点对象到队列中，文件夹节点放在文件节点前面
		addFolderNodeForSequence( curFileNode );
	}

	/**
	 * Walks only non-folder nodes. A node with exactly the same name makes the new node be
	 * dropped. Otherwise the new node goes right after the first file whose name is less than or
	 * equal to it by String.compareTo, which is case-sensitive. Example: inserting "b" into files
	 * [a, c] puts it after "a", giving [a, b, c].
	 */
	private void addFileNodeForSequence( FileNode fileNode )
	{
		// 假定当前队列不为空
		boolean bInsert = false;
		int nCount = mFileNodeArray.size();
		for ( int i = 0; i < nCount; i ++ )
		{
			FileNode tmpNode = mFileNodeArray.get(i);
			// 如果已经是文件夹对象，则跳过
			if ( !tmpNode.getFileType().equals("DIR") )
			{
				// 如果名称完全一样，则不添加到队列
				if ( fileNode.getFileName().equals(tmpNode.getFileName()) )
				{
					bInsert = true;
					break;
				}
				else 
				{
					// 文件名称按照从小到大的次序放置，因此，如果当前的文件名称大于PP的文件名称，获得适合的位置
					if ( fileNode.getFileName().compareTo(tmpNode.getFileName()) >= 0 )
					{
						// 添加该对象到队列
						mFileNodeArray.add( i + 1, fileNode );
						bInsert = true;
						break;
					}
				}
			}
		}
		
		// 适合的地方未找到，添加该文件到队列尾部
		if ( !bInsert )
		{
			// 添加该对象到队列
			mFileNodeArray.add( fileNode );
		}
	}
	
	/**
	 * 按照一定的顺序添加文件节点对象到队列中
	 * 文件夹节点放在文件节点前面，并且文件夹之间、文件之间按照名称大小的次序排序
	 * 
	 * 
	 * @param fileNode
	 */
	private void addFolderNodeForSequence( FileNode fileNode )
	{
		// 假定当前队列不为空
		boolean bInsert = false;
		// Walks the leading run of DIR nodes and stops at the first non-folder. On an equal name
		// it does not insert. Otherwise it inserts after the first folder whose name is less than
		// or equal to the new one. Example: folder "B" into [A(dir), x(file)] gives [A, B, x].
		int nCount = mFileNodeArray.size();
		int nIndex = 0;
		for ( nIndex = 0; nIndex < nCount; nIndex ++ )
		{
			FileNode tmpNode = mFileNodeArray.get(nIndex);
			// 如果已经是文件对象，则返回
			if ( !tmpNode.getFileType().equals("DIR") )
			{
				break;
			}
			else 
			{
				// 如果名称完全一样，则不添加到队列
				if ( fileNode.getFileName().equals(tmpNode.getFileName()) )
				{
					bInsert = true;
					break;
				}
				else 
				{
					// 文件夹名称按照从小到大的次序放置，因此，如果当前的文件夹名称大于PP的文件夹名称，获得适合的位置
					if ( fileNode.getFileName().compareTo(tmpNode.getFileName()) >= 0 )
					{
						// 添加该对象到队列
						mFileNodeArray.add( nIndex + 1, fileNode );
						bInsert = true;
						break;
					}
				}
			}
		}
		
		// When no folder name sorted before the new one, nIndex is the first file position or the
		// list size, so the folder still lands ahead of every file. Example: "0" into [A(dir), x]
		// gives [A, 0, x].
		if ( !bInsert )
		{
			// 添加该对象到队列
			mFileNodeArray.add( nIndex, fileNode );
		}
	}
	
	public void deleteFileNodeWithFileName( String fileName )
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// Removes only the first node whose stored name equals fileName exactly.
		for ( int i = 0; i < mFileNodeArray.size(); i ++ )
		{
			FileNode node = mFileNodeArray.get(i);
			// 根据提供的名称删除对应的数组中的文件节点
			if ( node.getFileName().equals(fileName) )
			{
				mFileNodeArray.remove(i);
				break;
			}
		}
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	
	public void deleteFileNode( FileNode fileNode )
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		
		// Removal uses FileNode.equals through List.remove(Object).
		mFileNodeArray.remove(fileNode);
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	
	public void setFileNodeArrayValueFromDataBase( List<DlnaFileInfoBean> fileList )
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
		mFileNodeArray.clear();
		
		// Each database row becomes one node. Unlike the other loaders there is no null check, so
		// the caller must pass a list.
		for ( int i = 0; i < fileList.size(); i ++ )
		{
			// 根据提供的信息增加文件传输资源信息
			addDlnaFileInfoBeanToArrayFromDataBase( fileList.get(i) );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
	}
	/**
	 * 根据DLNA中的文件列表信息，更新其中的资源节点值
	 * 
	 * 
	 * @param pFileList
	 * @param mode
	 * @param clearOrAdd
	 */
	public void setFileNodeArrayValueFromDlnaInfo( DlnaFileList pFileList, int mode ,boolean clearOrAdd)
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
		if(clearOrAdd){
			// With clearOrAdd false the DLNA entries are appended to the current list, so further
			// pages can be added.
			mFileNodeArray.clear();
		}
		
		if ( pFileList == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		
		// 根据不同的模式添加不同的文件列表到资源对象数组中
		if ( mode == PROPFIND_ADD_NODE_MODE_FOLDER_ONLY )
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addDlnaFileListNodeInfoToArray( pFileList.getListFolderInfo(), true );
		}
		else 
		{
			// 根据PROPFIND中提供的信息增加文件夹信息
			addDlnaFileListNodeInfoToArray( pFileList.getListFolderInfo(), true );
			// 根据PROPFIND中提供的信息增加应用文件信息
			addDlnaFileListNodeInfoToArray( pFileList.getListAppInfo(), false );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
	}
	/**
	 * 添加本地DLNA视频和图片到本地文件浏览的列表中
	 * @param listAppInfo
	 */
	public void addLocalDlnaFileNodeToArrayManage(DlnaFileList listAppInfo){
		// Appends without the lock and without clearing. The type comes from the DLNA entry rather
		// than the file name. Only the listed extensions get a mark: TIFF, TIF, JPG, PNG and GIF
		// get 2, MP3 gets 4, and MP4, 3GP and MOV get 6. Any other type keeps whatever FileNode
		// starts with.
		List<DlnaFileInfo> fileList=listAppInfo.getListAppInfo();
		for(DlnaFileInfo info : fileList){
			String id=info.getFileID();
			String type=info.getFileType();
			String path=UtilTools.getURLCodeInfoFromUTF8(info.getFilePath());
			String name=UtilTools.getURLCodeInfoFromUTF8(info.getFileName());
			FileNode fileNode=new FileNode();
			fileNode.setFileID(id);
			fileNode.setFileName(name);
			fileNode.setFileType(type);
			fileNode.setFilePath(path);
			// The device path is the same decoded path, without converToDevicePath. Size and time
			// are left unset.
			fileNode.setFileDevPath(path);
			fileNode.setFileIsLocal(true);
			if(fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("TIFF")//添加文件的种类标识
					||fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("TIF")
					||fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("JPG")
					||fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("PNG")
					||fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("GIF")){//如果是图片
				fileNode.setFileTypeMarked(2);
			}else if(fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("MP3")){
				fileNode.setFileTypeMarked(4);
			}else if(fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("MP4")
					||fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("3GP")
					||fileNode.getFileType().toUpperCase(Locale.getDefault()).equals("MOV")){
				fileNode.setFileTypeMarked(6);
			}
			mFileNodeArray.add(fileNode);
		}
		
	}
	
	private void addDlnaFileInfoBeanToArrayFromDataBase( DlnaFileInfoBean dlnaFileInfoBean )
	{
		String id="";
		String path = dlnaFileInfoBean.getFilePath();
		String name =  dlnaFileInfoBean.getFileName();
		String size = dlnaFileInfoBean.getFileSize();

		String time = dlnaFileInfoBean.getFileTime();
		String limit = "";

		String type = UtilTools.getFileTypeFromName( name );
		// A stored islocal of 0 means remote; any other value means local.
		boolean islocal = dlnaFileInfoBean.getIslocal() == 0 ? false : true;
		// Origin type 1 when the save type is 1, otherwise 2.
		int originType = 2;
		if(dlnaFileInfoBean.getSaveType()==1){//本地视频
			originType = 1;
		}
		
		addFileNodeToArray(id, path, name, type, 
				size, time, limit, islocal,originType);
	}
	
	private void addDlnaFileListNodeInfoToArray( List<DlnaFileInfo> pFileList, 
			boolean bFolder )
	{
		// Same shape as addFileListNodeInfoToArray but for DlnaFileInfo. It runs under the
		// caller's lock.
		for ( int i = 0; i < pFileList.size(); i ++ )
		{
			DlnaFileInfo dlnaFileInfo = pFileList.get(i);
			// 根据提供的信息增加文件资源的信息
			addDlnaFileInfoToArray( dlnaFileInfo, bFolder );
		}
	}
	
	/**
	 * 根据DLNA中的文件结点信息，增加文件资源节点信息
	 * 
	 * 
	 * @param pFileInfo
	 * @param bFolder
	 */
	private void addDlnaFileInfoToArray( DlnaFileInfo pFileInfo, boolean bFolder )
	{
		String id=pFileInfo.getFileID();
		// DLNA paths are relative, so the head from AppPathInfo.getPathHead(2) is put in front
		// before the device path is derived.
		String path = AppPathInfo
				.getPathHead(2)
				+ pFileInfo.getFilePath();
		
		String name = pFileInfo.getFileName();
		String size = pFileInfo.getFileSize();
		String time = pFileInfo.getFileTime();
		String limit = "";

		String type = UtilTools.getFileTypeFromName( name );
		boolean isHaveHDThumb = pFileInfo.getIsHaveHDThumb();
		boolean isHaveSmallThumb = pFileInfo.getIsHaveThumb();
		// DLNA nodes are marked non-local with origin type 10 and keep the server's flags for HD
		// and small thumbnails.
		int fileOriginTYpe = 10;
		if ( bFolder )
		{
			type = "DIR";
		}
		
		
		
		addDLNAFileNodeToArray(id, path, name, type, 
				size, time, limit, false,isHaveHDThumb,isHaveSmallThumb,fileOriginTYpe);
	}
	
	/**
	 * Same as addFileNodeToArray except that it also stores the two thumbnail flags. Both builders
	 * feed mFileNodeArray and tempFileNodeArray.
	 */
	private void addDLNAFileNodeToArray(String id, String path, String name, String type, 
			String size, String time, String limit, boolean isLocal,boolean isHaveHDThumb,boolean isHaveSmallThumb,int fileOriginType)
	{
		// 创建文件节点对象，设置文件节点相关信息到该对象
		FileNode curFileNode = new FileNode();
		
		curFileNode.setFileID(id);
		curFileNode.setFilePath( path );
		curFileNode.setFileName( name );
		curFileNode.setFileDevPath(curFileNode.converToDevicePath(path, isLocal));
		curFileNode.setFileType( type );
		curFileNode.setFileSize( size );
		curFileNode.setFileCreateTime( time );
		curFileNode.setLimit( limit );
		
		
		// 设置文件节点的文件类型标记数值
		curFileNode.setFileTypeMarked(getFileTypeMarked(type));
		curFileNode.setFileIsLocal(isLocal);
		curFileNode.setfileOriginType(fileOriginType);
		curFileNode.setHaveHDThumb(isHaveHDThumb);
		curFileNode.setHaveSmallThumb(isHaveSmallThumb);
		
		mFileNodeArray.add(curFileNode);
		
		// 同时保存到缓存列表
		tempFileNodeArray.add(curFileNode);	
	}
/**
 * 获取当前路径下所有的文件
 * @param files
 * @param dlnaFileType
 */
public void addLocalAllFileInfoToArray(File[] files,int dlnaFileType)
{
	
	// 加锁访问成员变量
	mNodeArrayReadLock.lock();
	
	// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
	mFileNodeArray.clear();
	
	// A null array leaves the list cleared and empty.
	if ( files != null )
		addLocalAllFileInfo(files,dlnaFileType);
	
	// 加锁访问成员变量
	mNodeArrayReadLock.unlock();

}

	/**
	 * 递归遍历文件列表，按类型增加文件到队列
	 * 
	 * 
	 * @param files
	 * @param dlnaFileType
	 */
	public void addLocalAllFileInfo( File[] files,int dlnaFileType)
	{
		
		// Walks the tree depth first and adds only regular files, in the order listFiles returns
		// them. A subfolder whose listing is null or empty returns at once, so unreadable folders
		// are skipped. This method does not lock; the public caller above holds the lock.
		if ( files == null || files.length <=0 ){
			return;
		}
			
		for ( File f: files )
		{
			if(f.isHidden()){
				continue;
			}
			// Hidden entries are skipped before this test, so hidden folders are not walked into.
			if(f.isDirectory()){
				File [] newFileList=new File(f.getAbsolutePath()).listFiles();
				addLocalAllFileInfo(newFileList,dlnaFileType);
			}else{
				// Any path containing AppPathInfo.getThumbPath() is left out.
				if(!f.getPath().contains(AppPathInfo.getThumbPath())){//排除dlna的缩略图目录
					// dlnaFileType picks the mark filter: 1 keeps mark 4, 2 keeps mark 6, 3 keeps
					// mark 2, and 4 keeps marks 8, 11, 12, 14, 16 and 17. Any other value keeps
					// every file. Matches always become origin type 6.
					if(dlnaFileType==1){
                        if(getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==4){//显示的是音频类型
                            addFileInfoToArray(f,false,6);
                        }
					}else if(dlnaFileType==2){
                        if(getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==6){//显示的是视频类型
                            addFileInfoToArray(f,false,6);
        
                        }
					}else if(dlnaFileType==3){//图片
                        if(getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==2){//显示的是图片类型
                            addFileInfoToArray(f,false,6);
        
                        }
    
                    }
                    else if(dlnaFileType==4){
                        if(getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==8
                                ||getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==11
                                ||getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==16
                                ||getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==14
                                ||getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==12
                                ||getFileTypeMarked(UtilTools.getFileTypeFromName(f.getName()))==17){
                            addFileInfoToArray(f,false,6);
                        }
                    }
					else{
						addFileInfoToArray(f,false,6);
					}
				}
			}
		}
	}

	/**
	 * 从系统媒体库中获取指定类型的本地文件
	 * 
	 * @param dlnaFileType
	 */
	public void addLocalAllFileInfoToArray(int dlnaFileType)
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		mFileNodeArray.clear();
		
		// A type other than 1, 2 or 3 leaves the list cleared and empty.
		if ( dlnaFileType == 1 )
			getMusicData();
		else if ( dlnaFileType == 2 )
			getVideoData();
		else if ( dlnaFileType == 3 )
			getPicData();
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	
	//从媒体库获取图片
	public void getPicData()
	{
		// Reads id, path and title of every external image and skips paths containing
		// getCompareThumbPath. It then adds one origin-6 node per kept entry. Called directly, it
		// appends without clearing or locking.
		String[] imageColumns = {"_id", "_data", "title"};
		DlnaFileList picDataList = new DlnaFileList();
		Cursor cursor = MyApplication.getInstance().getContentResolver()
				.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageColumns, null, null, null);
		boolean isNotExist = true;
		if ( cursor != null )
		{
			while ( cursor.moveToNext() )
			{
				String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
				String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
				// The same file may be listed once under "/legacy/" and once under "/0/". Such a
				// path is swapped to its other form and looked up among the paths already kept. A
				// hit sets isNotExist false and skips the row.
				if ( !filePath.contains(AppPathInfo.getCompareThumbPath()) )
				{
					// 同一文件可能同时以/legacy/和/0/两种路径出现，已存在则跳过
					if ( picDataList.getListAppInfo().size() != 0
							&& (filePath.contains("/legacy/") || filePath.contains("/0/")) )
					{
						String path = "";
						if ( filePath.contains("/legacy/") )
							path = filePath.replace("/legacy/", "/0/");
						else if ( filePath.contains("/0/") )
							path = filePath.replace("/0/", "/legacy/");
						// The stored paths are the changeDefSDCardToMnt results, so the swapped
						// path is compared in that form.
						for ( int i = 0; i < picDataList.getListAppInfo().size(); i ++ )
						{
							if ( path.equals(picDataList.getListAppInfo().get(i).getFilePath()) )
							{
								isNotExist = false;
								break;
							}
						}
					}
					if ( isNotExist )
					{
						DlnaFileInfo info = new DlnaFileInfo();
						String newPath = UtilTools.changeDefSDCardToMnt(filePath);
						// The extension is the text after the last '.'. With no dot, lastIndexOf
						// gives -1 and the whole path is used.
						info.setFileInfoValue(id, title, newPath, "", newPath.substring(newPath.lastIndexOf(".") + 1), "");
						picDataList.addListAppInfo(info);
					}
					// Reset for every kept row, so one duplicate does not hide later rows.
					isNotExist = true;
				}
			}
			// The cursor is closed only after the loop finishes; node creation runs after the
			// close.
			cursor.close();
		}
		for ( DlnaFileInfo dlna: picDataList.getListAppInfo() )
		{
			File file = new File(dlna.getFilePath());
			addFileInfoToArray(file, false, 6);
		}
	}
	
	//从媒体库获取音频
	public void getMusicData()
	{
		// Audio counterpart of getPicData: same columns, the same legacy and "/0/" duplicate
		// check, and origin type 6.
		String[] audioColumns = {"_id", "_data", "title"};
		boolean isNotExist = true;
		DlnaFileList musicDataList = new DlnaFileList();
		Cursor cursor = MyApplication.getInstance().getContentResolver()
				.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioColumns, null, null, null);
		if ( cursor != null )
		{
			while ( cursor.moveToNext() )
			{
				String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
				String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
				if ( !filePath.contains(AppPathInfo.getCompareThumbPath()) )
				{
					// 同一文件可能同时以/legacy/和/0/两种路径出现，已存在则跳过
					if ( musicDataList.getListAppInfo().size() != 0
							&& (filePath.contains("/legacy/") || filePath.contains("/0/")) )
					{
						String path = "";
						if ( filePath.contains("/legacy/") )
							path = filePath.replace("/legacy/", "/0/");
						else if ( filePath.contains("/0/") )
							path = filePath.replace("/0/", "/legacy/");
						for ( int i = 0; i < musicDataList.getListAppInfo().size(); i ++ )
						{
							if ( path.equals(musicDataList.getListAppInfo().get(i).getFilePath()) )
							{
								isNotExist = false;
								break;
							}
						}
					}
					if ( isNotExist )
					{
						DlnaFileInfo info = new DlnaFileInfo();
						String newPath = UtilTools.changeDefSDCardToMnt(filePath);
						info.setFileInfoValue(id, title, newPath, "", newPath.substring(newPath.lastIndexOf(".") + 1), "");
						musicDataList.addListAppInfo(info);
					}
					isNotExist = true;
				}
			}
			cursor.close();
		}
		for ( DlnaFileInfo info: musicDataList.getListAppInfo() )
		{
			File file = new File(info.getFilePath());
			addFileInfoToArray(file, false, 6);
		}
	}
	
	//从媒体库获取视频
	public void getVideoData()
	{
		// Video counterpart of getPicData, with the same filtering, duplicate check and node
		// building.
		String[] videoColumns = {"_id", "_data", "title"};
		boolean isNotExist = true;
		DlnaFileList videoDataList = new DlnaFileList();
		Cursor cursor = MyApplication.getInstance().getContentResolver()
				.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoColumns, null, null, null);
		if ( cursor != null )
		{
			while ( cursor.moveToNext() )
			{
				String id = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
				String filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
				String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
				if ( !filePath.contains(AppPathInfo.getCompareThumbPath()) )
				{
					// 同一文件可能同时以/legacy/和/0/两种路径出现，已存在则跳过
					if ( videoDataList.getListAppInfo().size() != 0
							&& (filePath.contains("/legacy/") || filePath.contains("/0/")) )
					{
						String path = "";
						if ( filePath.contains("/legacy/") )
							path = filePath.replace("/legacy/", "/0/");
						else if ( filePath.contains("/0/") )
							path = filePath.replace("/0/", "/legacy/");
						for ( int i = 0; i < videoDataList.getListAppInfo().size(); i ++ )
						{
							if ( path.equals(videoDataList.getListAppInfo().get(i).getFilePath()) )
							{
								isNotExist = false;
								break;
							}
						}
					}
					if ( isNotExist )
					{
						DlnaFileInfo info = new DlnaFileInfo();
						String newPath = UtilTools.changeDefSDCardToMnt(filePath);
						info.setFileInfoValue(id, title, newPath, "", newPath.substring(newPath.lastIndexOf(".") + 1), "");
						videoDataList.addListAppInfo(info);
					}
					isNotExist = true;
				}
			}
			cursor.close();
		}
		for ( DlnaFileInfo info: videoDataList.getListAppInfo() )
		{
			File file = new File(info.getFilePath());
			addFileInfoToArray(file, false, 6);
		}
	}
	
	/**
	 * Clears and loads mount beans in the order given. A null list leaves the browser empty.
	 */
	public void addLocalFileInfoToArray(ArrayList<MountFileBean> mountFileBeans, int originType)
	{
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		
		// 加锁访问成员变量，因此向clear清空函数必须放在加锁代码中
		mFileNodeArray.clear();
		
		if ( mountFileBeans == null )
		{
			mNodeArrayReadLock.unlock();
			return;
		}
		
		for ( MountFileBean mountFileBean: mountFileBeans )
		{
			addFileInfoToArray(mountFileBean, true, originType);
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}

	public void setFileNodeArrayValueFromLocalPath(String path, int mode)
	{
	}
	
	/**
	 * 根据文件类型获取文件类型标记数值
	 * 
	 * @return
	 */
	private int getFileTypeMarked(String type) {
		return FileAdapterType.getFileTypeMarked(type);
	}
	
	/**
	 * 判断当前队列中是否已经存在该文件项目
	 * 
	 * 
	 * @param strName
	 * @return
	 */
	public boolean isExistFile( String strName )
	{
		// Exact, case-sensitive comparison against the stored names, which may be URL-converted.
		// It does not lock.
		boolean isExist = false;
		for ( int i = 0; i < mFileNodeArray.size(); i ++ )
		{
			FileNode node = mFileNodeArray.get(i);
			String name = node.getFileName();
			if( name.equals(strName) )
			{
				isExist = true;
				break;
			}
		}
		
		return isExist;
	}
	
	public void clearPropertyInfo( )
	{
		// 清空文件资源成员信息
		if ( mFileNodeArray != null && mFileNodeArray.size() > 0 )
			mFileNodeArray.clear();
		// tempFileNodeArray is not touched here, and nothing is locked.
		if ( searchFileNodeArray != null && searchFileNodeArray.size() > 0 )
			searchFileNodeArray.clear();
	}
	
	// 获取FileNodeArrayManage中内部数据对象
	public List<FileNode> getFileNodeArray() {
		// Returns the live list, not a copy, so changes made by the caller show up here and
		// reloads here show up for the caller.
		return mFileNodeArray;
	}

	/**
	 * 填入FileNodeArrayManage内部数据对象
	 * @param fileNodeArray
	 */
	public void setFileNodeArray(List<FileNode> fileNodeArray) {
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		// 清空旧的节点
		mFileNodeArray.clear();
		// Copies the elements after clearing. Passing the very list returned by getFileNodeArray
		// therefore leaves it empty, since the clear empties the source first.
		for ( FileNode fNode: fileNodeArray )
		{
			mFileNodeArray.add( fNode );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	
	public void addSearchFileNodeArray() {
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		// 清空旧的节点
		mFileNodeArray.clear();
		// Replaces the main list with the last search result. The same node objects are shared by
		// both lists, so flag changes show in both.
		for ( FileNode fNode: searchFileNodeArray )
		{
			mFileNodeArray.add( fNode );
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
	}
	//在转存文件列表中，获取此文件的百度转存状态
	public void setBaiduStatus(BaiduDLProgInfo baiduDLProgInfo){
		// Each node's name is decoded with getUTF8CodeInfoFromURL and compared with the last
		// segment of the download path. Example: "/a/b/movie.mp4" gives "movie.mp4". A match gets
		// status 0 and the downloaded size; every other node gets status 2.
		List<FileNode> tempFileNode = new ArrayList<FileNode>();
		tempFileNode.addAll(mFileNodeArray);
		for(int i = 0;i < tempFileNode.size();i ++){
			String tempName = UtilTools.getUTF8CodeInfoFromURL(tempFileNode.get(i).getFileName());
			String downloadName = baiduDLProgInfo.getPath().substring(baiduDLProgInfo.getPath().lastIndexOf("/") + 1);	
			if(tempName.equals(downloadName)){
				tempFileNode.get(i).setBaiduUploadStatus(0);
				tempFileNode.get(i).setFileSize(baiduDLProgInfo.getDownSize());
				
			}else{
				tempFileNode.get(i).setBaiduUploadStatus(2);
			}
		}
		// The same nodes go back in the same order. The copy only lets the loop work apart from
		// the list that is refilled here.
		mFileNodeArray.clear();
		mFileNodeArray.addAll(tempFileNode);	
	}
	/**
	 * 前文件列表
	 * @return
	 */
	public List<FileNode> getTempFileNodeArray() {
		// Returns the live cache list described at its field.
		return tempFileNodeArray;
	}
	
	/**
	 * 接收远端PSU文件列表，用于删除传输任务中不同的项目资源项目
	 * @param taskList
	 */
	public void delFileNodeArrayValueFromTransferTaskList(List<CopyTaskInfoBean> taskList){
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		// deleteFileNodeWithFileName takes the same ReentrantLock again, which works because the
		// holding thread may re-enter. Each task removes at most one node, matched on getFileName.
		for(int i=0 ;i<taskList.size();i++){
			CopyTaskInfoBean copyTaskInfoBean= taskList.get(i);
			deleteFileNodeWithFileName(copyTaskInfoBean.getFileName());
		}
		
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
	}
	/**
	 * 接收远端PSU文件列表，用于增加传输任务中不同的项目资源项目
	 * @param taskList
	 */
	public void addFileNodeArrayValueFromTransferTaskList(List<CopyTaskInfoBean> taskList){
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();
		// Each task becomes a node and is inserted in name order among the folders or the files,
		// under the lock held here.
		for(int i=0 ;i<taskList.size();i++){
			FileNode fileNode=converCopyTaskInfoToFileNode(taskList.get(i));
		addFileOrFolderToArray(fileNode);
			MyLog.log("filenodearraymanager", fileNode.getFilePath());
		}
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
	}
	/**
	 * 将当前正在传输的文件添加到已传输的文件列表中
	 * @param copyTaskInfo
	 * @return
	 */
	private FileNode converCopyTaskInfoToFileNode(CopyTaskInfoBean copyTaskInfo){
		 // The path is saveFolder + "/" + saveName and the name is saveName. Task types 3, 4, 7
		 // and 8 are local with origin type 4; all others are remote with origin type 8.
		 int fileOriginType  = 4;
		 
		 String filePath = "";
		 String name = "";
		 String size = "";
		 String limit = "";
		 String type = "";
		 String time = "";
		 
		 filePath =	copyTaskInfo.getSaveFolder()+"/"+copyTaskInfo.getSaveName();
		 name = copyTaskInfo.getSaveName();
		 size = copyTaskInfo.getFileSize();
		 boolean isLocal = false;
			if(copyTaskInfo.getTaskType()==3||
					copyTaskInfo.getTaskType()==4||
					copyTaskInfo.getTaskType()==7||
					copyTaskInfo.getTaskType()==8){
				isLocal=true;
			}
			if(!isLocal)
				fileOriginType = 8;
		 
		 FileNode fileNode=new FileNode();
			// 创建文件节点对象，设置文件节点相关信息到该对象
		 	fileNode.setFileID("");
			fileNode.setFilePath( filePath );
			fileNode.setFileName( name );
			fileNode.setFileDevPath(fileNode.converToDevicePath(filePath, isLocal));
			// A folder task gets DIR; a file task takes its type from the extension of saveName.
			if(copyTaskInfo.isFolder()){
				fileNode.setFileType("DIR");
			}else{
				type = UtilTools.getFileTypeFromName(copyTaskInfo.getSaveName());
				fileNode.setFileType( type );
			}
			fileNode.setFileSize( size );
			fileNode.setFileCreateTime( time );
			fileNode.setLimit( limit );
			// The mark comes from FileNode's own mapping rather than getFileTypeMarked, and it is
			// based on the type just set.
			fileNode.setFileTypeMarked(fileNode.getFileTypeMarkedFormType(fileNode.getFileType()));
			
			fileNode.setFileIsLocal(isLocal);
			fileNode.setfileOriginType(fileOriginType);
		return fileNode;
	
	}
	//根据mFileNodeArray设置要播放的音频播放器
	public List<FileNode> getMp3ToPlayer(){
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();

		List<FileNode> fileNodeArray = new ArrayList<FileNode>();
		for ( FileNode fNode: mFileNodeArray )
		{
			// Keeps the nodes with mark 4, the mark the audio filter in addLocalAllFileInfo uses,
			// in list order.
			if ( fNode.getFileTypeMarked()==4)
			{
				fileNodeArray.add(fNode);
			}
		}
	
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
		return fileNodeArray;
	}
	//根据mFileNodeArray设置要播放的图片播放器
	public List<FileNode> getPicToPlayer(){
		// 加锁访问成员变量
		mNodeArrayReadLock.lock();

		List<FileNode> fileNodeArray = new ArrayList<FileNode>();
		for ( FileNode fNode: mFileNodeArray )
		{
			// Keeps the nodes with mark 2, the mark the picture filter uses, in list order.
			if ( fNode.getFileTypeMarked()==2)
			{
				fileNodeArray.add(fNode);
			}
		}
	
		// 加锁访问成员变量
		mNodeArrayReadLock.unlock();
		
		return fileNodeArray;
	}
	
	/**
	 * Snapshot of one node's name and path, so addDiskInfoToFileNode can clear mFileNodeArray and
	 * still match partitions against the old entries.
	 */
	class TempDiskName{
		private String fileName;
		private String filePath;
		public String getFileName() {
			return fileName;
		}
		public String getFilePath() {
			return filePath;
		}
		public void setFileName(String fileName) {
			this.fileName = fileName;
		}
		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}
		@Override
		public String toString() {
			return "TempDiskName [fileName=" + fileName + ", filePath="
					+ filePath + "]";
		}
	}
}
