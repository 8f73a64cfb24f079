/*
 * Shared base of the local and device file-browser handlers. Its public operations take
 * mNodeArrayReadLock, call a protected hook that the subclasses override (empty here), and release
 * the lock. Results are kept in fields (curFolderPath, addFolderName, oldFileName and newFileName,
 * and the two delete lists) so that later sync calls and reply handlers can apply them to the
 * FileNodeArrayManage. Copy, cut and paste go through the BatchTransferTaskObject held by
 * TransferFileHandleInStance: copy and cut fill its clipboard and origin, and paste sets the
 * destination and starts the copy tasks. setFileNodeArrayManage must be called before any
 * operation, since it supplies both the node array and curFolderPath.
 */
package com.caltavio.transfer.explorer.datasource.webdavcmd;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.iface.ICommandCallback;
import com.caltavio.handlerelatived.dbmanage.SqliteObjInStance;
import com.caltavio.handlerelatived.dbmanage.table.DlnaFileInfoBean;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.handlemode.BatchTransferTaskObject;
import com.caltavio.transfer.instance.TransferFileHandleInStance;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 文件浏览处理的主类
 */
public class FileListWebDavCommandHandle {
	/**
	 * Receives the integer result codes of every operation in this class and its subclasses.
	 */
	public ICommandCallback iCommcallBack;

	//当前所在的文件夹路径
	protected String curFolderPath;
	//记录重命名处理时，旧的文件夹名字
	protected String oldFileName;
	//记录重命名处理时，新的文件夹名字
	protected String newFileName;
	//记录新创建的文件夹名字
	protected String addFolderName;
	//记录需要删除的文件列表 
	protected List<FileNode> deleteFileArray;
	/**
	 * Nodes whose turn in the delete chain has ended; syncDeleteFileToFileNodeArray removes
	 * exactly these from the node array.
	 */
	protected List<FileNode> deleteFinishFileArray;
	
	protected FileNodeArrayManage mFileNodeArrayManage;	
	/**
	 * One ReentrantLock guards all node-array access, and a thread that already holds it can take
	 * it again.
	 */
	protected Lock mNodeArrayReadLock;	
	
	/**
	 * The sync methods here return only LOGICLAYER_FINISH_STATUS_SUCCESS.
	 */
	public static final int LOGICLAYER_FINISH_STATUS_SUCCESS = 0; // 成功
	public static final int LOGICLAYER_FINISH_STATUS_FAIL = 1; // 失败
	public static final int LOGICLAYER_FINISH_STATUS_IS_EXISTS = 2; // 文件已存在
	
	public FileListWebDavCommandHandle(ICommandCallback iCommcallBack) {
		this.iCommcallBack = iCommcallBack;
		mNodeArrayReadLock = new ReentrantLock();
	}

	/********全部选中效果处理*********************************************************************************************************/
	/**
	 * 选定全部
	 * 
	 * @param isSelect
	 *            boolean
	 */
	public void selectAllData(boolean isSelect) {
		mNodeArrayReadLock.lock();
		if (isSelect) {
			mFileNodeArrayManage.selectAll();
		} else {
			mFileNodeArrayManage.unSelect();
		}
		// callback(9) is raised while the lock is still held.
		this.iCommcallBack
				.callback(9);
		mNodeArrayReadLock.unlock();
	}

	/********创建新文件文件夹*********************************************************************************************************/
	/**
	 * 在当前文件路径下面创建文件夹
	 * 
	 * @param folderName
	 *            String 文件夹的名字
	 */
	public void createFolder(String folderName) {
		mNodeArrayReadLock.lock();
		// Stored before the hook runs, so that syncAddFolderToFileNodeArray can add the folder
		// once creation has been reported.
		addFolderName = folderName;
		createNewFolder(folderName);
		mNodeArrayReadLock.unlock();
	}

	/**
	 * 子类需要进行的实际处理
	 * 
	 * @param folderName
	 */
	protected void createNewFolder(String folderName) {
	}

	/**
	 * 对文件数据拷贝
	 */
	public void copyData() {
		mNodeArrayReadLock.lock();
		copyFileNodeList();
		mNodeArrayReadLock.unlock();
	}

	/**
	 * 子类需要进行的实际处理
	 */
	protected void copyFileNodeList() {
	}

	/********对文件或是文件夹的剪切*********************************************************************************************************/
	/**
	 * 对文件的裁减
	 */
	public void cutData() {
		mNodeArrayReadLock.lock();
		cutFileNodeList();
		mNodeArrayReadLock.unlock();
	}

	/**
	 * 子类需要进行的实际处理
	 */
	protected void cutFileNodeList() {
	}

	/********对文件或是文件夹的粘贴*********************************************************************************************************/
	/**
	 * 对文件数据的粘贴
	 * 
	 * @param isReplace
	 *            文件是否覆盖
	 */
	public void pasteData(boolean isReplace) {
		mNodeArrayReadLock.lock();
		pastFileNodeList(isReplace);
		mNodeArrayReadLock.unlock();
	}

	/**
	 * 子类需要进行的实际处理
	 * 
	 * @param isReplace
	 */
	protected void pastFileNodeList(boolean isReplace) {
	}

	/********更改文件或是文件夹的名字*********************************************************************************************************/
	/**
	 * 对当前选择文件名字的修改
	 * 
	 * @param newName
	 */
	public void renameData(String newName) {
		mNodeArrayReadLock.lock();
		FileNode fileNode = mFileNodeArrayManage.getSelectFileNode();
		// Without a selected node, callback(5) is reported and both stored names stay as they
		// were. Otherwise the names are kept for syncAlterFileNameToFileNodeArray and for the
		// device reply handler, which reads getNewFileName.
		if (fileNode != null) {
			oldFileName=fileNode.getFileName();			
			newFileName=newName;
			alterFileNodeName(oldFileName,newName);
		} else {
			this.iCommcallBack.callback(5);
		}

		mNodeArrayReadLock.unlock();
	}

	/**
	 * 子类需要进行的实际处理
	 */
	protected void alterFileNodeName(String oldName,String newName) {
	}

	/********对文件或是文件夹的删除*********************************************************************************************************/
	/**
	 * 删除选中的文件或是文件夹
	 */
	public void deleteData() {
		mNodeArrayReadLock.lock();
		// A fresh finish list for each run means the sync step sees only the nodes from this run.
		deleteFileArray=mFileNodeArrayManage.getAllSelectedFileNode();
		deleteFinishFileArray=new ArrayList<FileNode>();
		deleteFilesHandle();
		mNodeArrayReadLock.unlock();
	}
	
	/**
	 * 删除指定的文件或是文件夹
	 */
	public void deleteData(FileNode fileNode) {
		mNodeArrayReadLock.lock();
		// Wraps the single node so it goes through the same chain as a selection.
		deleteFileArray=new ArrayList<FileNode>();
		deleteFileArray.add(fileNode);
		deleteFinishFileArray=new ArrayList<FileNode>();
		
		deleteFilesHandle();
		mNodeArrayReadLock.unlock();
	}

	protected void deleteFilesHandle(){	
		
	}
	
	protected void deleteFilesFinishHandle(){
		// With nodes A and B the chain runs: A moved to finished and B handled, then B moved, then
		// the list is empty and callback(8) is reported once.
		int nCount=deleteFileArray.size();
		if(nCount!=0){	
			FileNode tmpNode=deleteFileArray.get(0);		
			deleteFinishFileArray.add(tmpNode);
			deleteFileArray.remove(0);
			deleteFilesHandle();
		}
		else{
			this.iCommcallBack.callback(8);
		}
	}
	
	/********用于将文件信息加入到主界面显示的结点数组中*********************************************************************************************************/
	/**
	 * 将新建的文件夹信息同步到结点数组中，由子类实现
	 */
	public void syncAddFolderToFileNodeArray(){
	}

	/**
	 * 将重命名结果同步到结点数组中
	 */
	public int syncAlterFileNameToFileNodeArray() {
		mNodeArrayReadLock.lock();	
		// Uses the names saved by renameData.
		mFileNodeArrayManage.alterFileNameInfoToArray(oldFileName,newFileName);
		mNodeArrayReadLock.unlock();
		
		return LOGICLAYER_FINISH_STATUS_SUCCESS;
	}
	
	/**
	 * 将已删除的文件从结点数组中移除
	 */
	public int syncDeleteFileToFileNodeArray() {
		mNodeArrayReadLock.lock();
		for(FileNode fNode:deleteFinishFileArray){
			mFileNodeArrayManage.deleteFileNode(fNode);
		}
		mNodeArrayReadLock.unlock();
		
		return LOGICLAYER_FINISH_STATUS_SUCCESS;

	}

	/********将复制或是剪切的信息传送交的传输组件 *****************************************************************************************************/
	/**
	 * 从刷新的列表中获取选中的文件，加入到传输组件的剪贴板中去
	 */
	protected void addFileNodeListToBatchObject(int originSource,boolean isDelete) {
		// The selection is read when copy or cut is called, not when pasting.
		List<FileNode> fileNodeArray=mFileNodeArrayManage.getAllSelectedFileNode();	
		//将当前数组的剪切或是拷贝信息更新传给传输控制
		BatchTransferTaskObject batchObject=TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getBatchObject();
		batchObject.setClipBoardArray(fileNodeArray);   //设置成需要拷贝的文件信息
		batchObject.setDelOrigin(isDelete);					//设置源文件的删除状态							      
		// Copy mode marks the clipboard as pending; addTransferFileInfoFromBatchObject clears it
		// on paste.
		batchObject.setCopyFile(true);            //设置为拷贝模式
		batchObject.setOriginSource(originSource);  //设置源文件的来源
		// The origin folder at copy time is later combined with the item names to detect pasting
		// into a copied folder.
		batchObject.setOriginPath(curFolderPath);  //设置拷贝的源文件路径
	}

	/********从传输组件中批量读取数据到缓存数组中去，再开始发送执行指令 *****************************************************************************************************/
	/**
	 * 将传输组件中batchObject数据读出到task中，并设置此任务的ID，发送处理
	 * 
	 * @param destiSource
	 *            int 传输目标对象 1-本地 2-设备
	 */
	protected void addTransferFileInfoFromBatchObject(int destiSource) {
		BatchTransferTaskObject batchObject=TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getBatchObject();
		String strOriginPath=batchObject.getOriginPath();
		
		// Pasting with an empty clipboard reports callback(2). A destination inside any
		// copied item reports callback(0), since a folder cannot be pasted into itself.
		if (batchObject.getClipBoardArray().size() == 0) {
			this.iCommcallBack.callback(2);
			return;
		} else if (isPathInsideClipBoardItem(batchObject, strOriginPath)) {
			this.iCommcallBack.callback(0);
			return;
		}

		// The batch fields are set before the copy tasks are queued and started. callback(1)
		// follows the start.
		batchObject.setCopyFile(false);   //取消拷贝模式
		batchObject.setDestiPath(curFolderPath); //设置拷贝的目标路径
		batchObject.setDestiSource(destiSource);   //设置目标文件的来源路径
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle().addCopyTaskFileArrayFromBatch();
		TransferFileHandleInStance.getInstance().getTransferFileParserHandle().beginCopyTaskFileHandleProcess();
		
		this.iCommcallBack.callback(1);
	}

	private boolean isPathInsideClipBoardItem(BatchTransferTaskObject batchObject, String strOriginPath) {
		for (int i = 0; i < batchObject.getClipBoardArray().size(); i++) {
			// With origin "/s" and item "a", the current folder "/s/a/b" matches through "/s/a/",
			// while "/s/ab" does not, because of the trailing "/".
			String itemPath = strOriginPath + "/" + batchObject.getClipBoardArray().get(i).getFileName();
			if (curFolderPath.equals(itemPath) || curFolderPath.startsWith(itemPath + "/")) {
				return true;
			}
		}
		return false;
	}
	
	public void updateDeleteFavAndTop(String deletepath){
		// Records are keyed by the registered user's ID, the path and the save type.
		int userID=RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID();
		
		int saveType=1;
		// Save types 1 and 2 are the records handled as top25Bean and favBean in
		// updateRenameFavAndTop25. Each is deleted only if it exists.
		if(SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().isExistRecord(userID, deletepath, saveType)){
			SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().deleteDlnaFileInfoWithFileInfo(userID, deletepath, saveType);
		}
		
		saveType=2;
		if(SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().isExistRecord(userID, deletepath, saveType)){
			SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().deleteDlnaFileInfoWithFileInfo(userID, deletepath, saveType);
		}
	}
	
	public void updateRenameFavAndTop25(String oldPath,String newPath,String newName){
		int userID=RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getUserInfoBean().getUID();
		
		DlnaFileInfoBean top25Bean,favBean;
		int saveType=1;
		// Both records are looked up by the old path before either is updated.
		top25Bean=SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().acceptDlnaFileInfoFromUserIDAndFilePath(userID, oldPath, saveType);
		
		saveType=2;
		favBean=SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().acceptDlnaFileInfoFromUserIDAndFilePath(userID, oldPath, saveType);
		
		if(top25Bean!=null){
			top25Bean.setFileName(newName);
			top25Bean.setFilePath(newPath);
			// The file type is recomputed from the new name, so a changed extension can move the
			// record to another category.
			top25Bean.setFileType(getFileType(FileAdapterType.getFileTypeMarked(UtilTools.getFileTypeFromName(newName))));
			top25Bean.setSaveType(1);
			SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().updateDlnaFileInfoRecord(top25Bean);
		}
		if(favBean!=null){
			favBean.setFileName(newName);
			favBean.setFilePath(newPath);
			favBean.setFileType(getFileType(FileAdapterType.getFileTypeMarked(UtilTools.getFileTypeFromName(newName))));
			favBean.setSaveType(2);
			SqliteObjInStance.getInstance().getDlnaFileInfoDataOpt().updateDlnaFileInfoRecord(favBean);
		}
	}
	
	/**
	 * 将通用的分类转化为数据库中的文件分类
	 * @param typeMarked 
	 * @return int
	 */
	private int getFileType(int typeMarked){
		// Maps the adapter mark to the stored type: 2 or 3 give 3, 4 or 5 give 1, 6 or 7 give 2,
		// and any other mark gives 4.
		int fileType=typeMarked;
		switch(fileType){
		case 2:
		case 3:
		    fileType=3;  
		    break;
		case 4:
		case 5:
		    fileType=1;        
	        break;
		case 6:
		case 7:
		    fileType=2;        
	        break;
		default:
			fileType=4;
			break;
		}
		
		return fileType;
	}
	
	/********用于获取内部的数据和算法*********************************************************************************************************/
	public FileNodeArrayManage getFileNodeArrayManage() {
		return mFileNodeArrayManage;
	}

	public void setFileNodeArrayManage(
			FileNodeArrayManage mFileNodeArrayManage) {
		this.mFileNodeArrayManage = mFileNodeArrayManage;
		// curFolderPath is copied from the manager at this moment; setCurFolderPath can change it
		// later on its own.
		curFolderPath=mFileNodeArrayManage.getCurFolderPath();
	}

	public String getOldFileName() {
		return oldFileName;
	}

	public void setOldFileName(String oldFileName) {
		this.oldFileName = oldFileName;
	}

	public String getNewFileName() {
		return newFileName;
	}

	public void setNewFileName(String newFileName) {
		this.newFileName = newFileName;
	}

	public String getAddFolderName() {
		return addFolderName;
	}

	public void setAddFolderName(String addFolderName) {
		this.addFolderName = addFolderName;
	}

	public String getCurFolderPath() {
		return curFolderPath;
	}

	public void setCurFolderPath(String curFolderPath) {
		this.curFolderPath = curFolderPath;
	}
}
