/*
 * Drives thumbnail creation over a list of file nodes in the background, one node at a time. A
 * start call records the list and index range and launches a worker thread. The search then walks
 * forward from the start index to the first picture that needs a thumbnail and hands it to a
 * subclass hook. The chain continues through processThumbnailExists when a thumbnail already
 * exists, or through finishSingleThumbnailProcess after generation, each time resuming one past
 * the current index. List and index state is shared between threads and guarded by one reentrant
 * lock, and isStartWorkThread marks a running chain.
 */
package com.caltavio.handlerelatived.thumbnail;

import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.thumbnail.base.GenerateThumbnailBase;
import com.caltavio.handlerelatived.thumbnail.imp.ThumbnailProcessImp;
import com.caltavio.handlerelatived.thumbnail.runnable.ThumbnailProcessRunnable;
import com.caltavio.viewrelatived.baseframeview.imp.IThumbImageHandleNotifyDelegate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ThumbnailProcessInstanceBase implements ThumbnailProcessImp
{

	/**
	 * Set when the list or start index changes, so the next search restarts at startProcessIndex
	 * instead of after the current node.
	 */
	private boolean							isRemodifyFileNodes			= false;
	/**
	 * True while a processing chain runs; it keeps a second chain from starting and is cleared
	 * whenever the search ends.
	 */
	private boolean							isStartWorkThread			= false;
	/**
	 * Set by clearThumbImageHandlerData and cleared on a new start; it ends the chain at its next
	 * search.
	 */
	private boolean							isStopThumbnailProcess		= false;

	private GenerateThumbnailBase			generateThumbnailBase		= null;

	private IThumbImageHandleNotifyDelegate	iNotifyDelegateUpdateUI		= null;

	// 节点参数
	private List<FileNode>					fileNodes					= new ArrayList<FileNode>();
	private FileNode						currentFileNode				= null;
	protected int							currentProcessingIndex;
	private int								searchStartIndex			= 0;
	private int								startProcessIndex;
	private int								endProcessIndex;

	/**
	 * Reentrant, so remodifyStartProcessingIndex can call startThumbnailProcess while already
	 * holding it.
	 */
	private Lock							mNodeArrayReadLock			= new ReentrantLock();

	@Override
	public void startProcessThumbnailForFileNodes(List<FileNode> fileNodes, int startIndex, Object updateUIdelegate)
	{
		mNodeArrayReadLock.lock();
		isRemodifyFileNodes = true;
		isStopThumbnailProcess = false;
		// ------ 1. 设置整个节点参数内容
		this.fileNodes = fileNodes;
		this.startProcessIndex = startIndex;
		// The list is kept by reference, and the range always ends at its last element; an empty
		// list gives -1, so the search loop never runs.
		this.endProcessIndex = fileNodes.size() - 1;
		iNotifyDelegateUpdateUI = (IThumbImageHandleNotifyDelegate) updateUIdelegate;
		mNodeArrayReadLock.unlock();

		startThumbnailProcess();
	}

	@Override
	public void remodifyStartProcessingIndex(int startProcessIndex)
	{
		mNodeArrayReadLock.lock();
		isRemodifyFileNodes = true;
		this.startProcessIndex = startProcessIndex;
		if (!isStartWorkThread)
		{
			startThumbnailProcess();
		}
		mNodeArrayReadLock.unlock();
	}

	@Override
	public void startThumbnailProcess()
	{
		// 如果线程没有启动开始,开启一个线程进行异步自动处理
		mNodeArrayReadLock.lock();
		LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "isStartWorkThread : " + isStartWorkThread);
		// Only a call made while no chain runs launches a thread; later calls just log.
		if (!isStartWorkThread)
		{
			isStartWorkThread = true;
			startThreadProcessThumbnail();
		}
		mNodeArrayReadLock.unlock();
	}

	/**
	 * Runs without taking the lock, and continues with a new worker thread only if the chain is
	 * still marked running.
	 */
	@Override
	public void finishSingleThumbnailProcess(boolean isSuccess, Object showView)
	{

		// ========== 1. 打印完成信息
		finishMakeThumbnailPrint(isSuccess);

		// ========= 2. 如果成功,通知界面,刷新当前图片,不成功不刷新
		if (isSuccess == true)
		{
			// The refresh uses currentProcessingIndex, which is the node most recently visited by
			// the search.
			if (showView != null)
			{
				IThumbImageHandleNotifyDelegate delegate = (IThumbImageHandleNotifyDelegate) showView;
				delegate.refreshThumbImageShowForFileNode(currentProcessingIndex);
			}
		}

		// ========== 3. 完成后,继续处理
		startThreadProcessThumbnail();
	}

	/**
	 * 
	 * (打印完成信息)
	 * 
	 * @param isSuccess
	 *            是否成功
	 */
	protected void finishMakeThumbnailPrint(boolean isSuccess)
	{
		LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "当前已经" + (isSuccess ? "成功" : "没有成功") + "处理完第 " + currentProcessingIndex + "个数据");
	}

	/**
	 * 
	 * (开始异步线程进行线程处理,对元素进行缩略图的生成)
	 */
	private void startThreadProcessThumbnail()
	{
		// ----- 停止线程处理
		if (isStartWorkThread == false)
		{
			LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "停止做缩略图");
		} else
		{
			// ----- 如果线程一直进行着,开始做缩略图
			ThumbnailProcessRunnable tProcessRunnable = new ThumbnailProcessRunnable(this);
			Thread thread = new Thread(tProcessRunnable);
			thread.start();
		}
	}

	/**
	 * 
	 * (线程处理,开始对缩略图的处理)
	 */
	public void beginThumbImageHandle()
	{
		mNodeArrayReadLock.lock();
		// A cleared list (null) ends the chain.
		if (fileNodes == null)
		{
			// ==== 停止异步处理
			remodifyIsStartWorkThread();
			mNodeArrayReadLock.unlock();
		} else
		{

			// =========== 1. 判断处理区域
			if (isRemodifyFileNodes == true)
			{
				// Example: after node 4 finishes, the search resumes at 5, unless a new list or
				// start index arrived, in which case it resumes at startProcessIndex.
				isRemodifyFileNodes = false;
				searchStartIndex = startProcessIndex;
			} else
			{
				searchStartIndex = currentProcessingIndex + 1;
			}

			// =========== 2. 处理缩略图或者停止处理缩略图
			isProcessThumbnailCompleted(searchStartIndex);
			mNodeArrayReadLock.unlock();
		}
	}

	/**
	 * 
	 * @param startIndex
	 *            开始的索引
	 */
	private void isProcessThumbnailCompleted(int startIndex)
	{
		// 是否停止缩略图异步处理
		if (isStopThumbnailProcess == false)
		{
			// ------是否还需要继续处理
			if (startIndex < startProcessIndex)
			{
				// ======重新解释异步任务
				remodifyIsStartWorkThread();
			} else
			{
				// ------ 2. 查找需要做缩略图的文件节点
				searchMakeThumbnailFileNode(endProcessIndex);
			}
		} else
		{
			// 重新解释异步线程
			remodifyIsStartWorkThread();
		}
	}

	/**
	 * 
	 * (为生成缩略图做准备,交给对应的实现类处理生成缩略图)
	 */
	protected void beginGenerateThumbImageHandle()
	{
		// The current node and delegate are read under the lock, and the generator is started only
		// after the lock is released.
		mNodeArrayReadLock.lock();
		FileNode fileNode = currentFileNode;
		IThumbImageHandleNotifyDelegate notifyDelegate = iNotifyDelegateUpdateUI;
		if (fileNode == null)
		{
			// ======停止异步处理
			remodifyIsStartWorkThread();
			mNodeArrayReadLock.unlock();
			return;
		}
		// A new GenerateDeviceThumbnail is created for every node.
		GenerateThumbnailBase generator = new GenerateDeviceThumbnail();
		generateThumbnailBase = generator;
		mNodeArrayReadLock.unlock();
		generator.startThreadToGenerateThumbnailFile(fileNode, notifyDelegate, this);
	}

	/**
	 * 
	 * (开始查找缩略图)
	 * 
	 * @param searchEndIndex
	 *            寻找处理的终点索引
	 */
	protected void searchMakeThumbnailFileNode(int searchEndIndex)
	{
		// A negative start index ends the chain.
		if (searchStartIndex < 0)
		{
			// ======重新解释异步任务
			remodifyIsStartWorkThread();
		} else
		{
			// If the list has shrunk below the recorded end index, no node is scanned and the
			// chain ends.
			if (searchEndIndex < fileNodes.size())
			{
				// ------ 2. 开求进行遍历数组
				for (int index = searchStartIndex; index <= searchEndIndex; index++)
				{
					FileNode fileNode = fileNodes.get(index);

					// ------ 记录当前处理的索引
					currentProcessingIndex = index;
					// Every visited node becomes the current one, even when skipped, so the next
					// resume point is one past the last node checked.
					currentFileNode = fileNode;

					// ------ 1. 如果是需要加载原图的图片,就进行缩略图的处理
					if (fileNode.getFileTypeMarked() == 2 && UtilTools.isLoadingOrigalPicture(fileNode.getFileSize()))
					{
						// ------ 2. 是否有缩略图
						checkFileNodeIsHaveHDThumbnail(fileNode);
						// The chain stays marked as running and continues only through the hook's
						// later callback.
						return;
					}
				}
			}

			// 剩余的缩略图没有查找到,则重新设置异步线程解释点
			remodifyIsStartWorkThread();

			// Dlna的扫描图片如果不够，从下一页中收集数据
			requestNexPageDlnaPictureFileNodes();
		}
	}

	/**
	 * 
	 * (重新解释异步线程,可以重新进行缩略图的判断)
	 */
	private void remodifyIsStartWorkThread()
	{
		// Resets the search to 0 and lets a later start call launch a new chain.
		this.searchStartIndex = 0;
		this.isStartWorkThread = false;
	}

	/**
	 * 
	 * (这里是Device设备做缩略图的功能会进行缩略图的判断,先获取当前图片的属性,来判断当前设备中的缩略图是否存在,如果不存在,再去做缩略图)
	 * 
	 * @param filenode
	 *            文件节点信息
	 */
	protected void checkFileNodeIsHaveHDThumbnail(FileNode filenode)
	{

	}

	/**
	 * 
	 * (请求下一页的Dlna设备的图片数据)
	 */
	protected void requestNexPageDlnaPictureFileNodes()
	{

	}

	/**
	 * 
	 * (这里主要是对已经有缩略图的文件夹,处理下一张图片)
	 */
	protected void processThumbnailExists()
	{
		mNodeArrayReadLock.lock();
		// Called after a node needs no work: a stopped chain only logs, a cleared list ends the
		// chain, and otherwise the search moves one past the current node.
		if (isStartWorkThread == false)
		{
			// ======停止异步操作
			LogSH.writeMsg(this, LogSH.MODE_THUMBNAIL, "停止做缩略图");
		} else if (fileNodes == null)
		{
			// ======停止异步处理
			remodifyIsStartWorkThread();
		} else
		{
			searchStartIndex = currentProcessingIndex + 1;

			// ======开始寻找下一张图片
			searchMakeThumbnailFileNode(endProcessIndex);
		}
		mNodeArrayReadLock.unlock();
	}

	/**
	 * 
	 * (清除线程相关的数据)
	 */
	public void clearThumbImageHandlerData()
	{
		mNodeArrayReadLock.lock();
		generateThumbnailBase = null;
		if (fileNodes != null)
		{
			// This empties the list object the caller passed in, because it is held by reference.
			fileNodes.clear();
			fileNodes = null;
		}
		currentFileNode = null;

		startProcessIndex = 0;
		endProcessIndex = 0;

		isRemodifyFileNodes = true;
		// isStartWorkThread is left unchanged; a running chain ends at its next search because of
		// the stop flag or the null list.
		isStopThumbnailProcess = true;
		iNotifyDelegateUpdateUI = null;
		mNodeArrayReadLock.unlock();
	}

	/**
	 * 
	 * <p>
	 * 获取
	 * </p>
	 */
	protected boolean isStartWorkThread()
	{
		return isStartWorkThread;
	}

	/**
	 * 
	 * <p>
	 * 设置值
	 * </p>
	 * 
	 * @param isStartWorkThread
	 */
	protected void setStartWorkThread(boolean isStartWorkThread)
	{
		this.isStartWorkThread = isStartWorkThread;
		// Setting the flag also clears any stop request.
		this.isStopThumbnailProcess = false;
	}

}
