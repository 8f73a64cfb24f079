/*
 * Builds a file-list screen from a toolbar view and a content view laid out with RelativeLayout
 * rules, and sends data-source results, thumbnail completions and action-bar commands through one
 * shared Handler. The isLocal constructor creates the data-source callback, then the Handler, then
 * the FileListDataSourceHandle, in that order. The data source reports integer result codes;
 * handlerDataCallback turns them into message codes, and handlerMessageCommandHandler dispatches
 * those to a list refresh, a delete update or a rename update. Action-bar events (cancel, delete,
 * select all, deselect, rename, download) act on the clicked nodes in the FileNodeArrayManage,
 * refresh the content view and update the selection count. Delete and rename show a lock-screen
 * dialog, and the matching result message dismisses it.
 */
package com.caltavio.viewrelatived.baseframeview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.FileListDataSourceHandle;
import com.caltavio.handlerelatived.datasource.iface.IDataSourceHandleCallBack;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.filenodemanage.FileNodeArrayManage;
import com.caltavio.handlerelatived.filenodemanage.filenodeopen.FileNodeOpen;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.thumbnail.ThumbnailProcessInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.handlemode.BatchTransferTaskObject;
import com.caltavio.transfer.instance.TransferFileHandleInStance;
import com.caltavio.transfer.view.DownloadSelectLocalFileDialog;
import com.caltavio.viewrelatived.baseframeview.imp.IThumbImageHandleNotifyDelegate;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.dialog.RenameFileDialog;

import java.util.List;

// 这个view主要是用来把显示界面的总的view进行合成,toolbarlayout和ShowViewLayout
public class BaseFileListShowView extends NaviShowView implements IThumbImageHandleNotifyDelegate {
    /**
     * View ids, so that the content view can be placed BELOW the toolbar by id in
     * initCurrentLayoutInfo.
     */
    public static final int ID_TOOL_BAR_LAYOUT = 0x01;
    public static final int ID_SHOW_VIEW_LAYOUT = 0x02;
    /**
     * Message what codes; handlerDataCallback maps data-source results 0, 1, 9, 10, 11 and 12 to
     * these six values.
     */
    public static final int MSG_UPDATA_DATA_UI_FAILED = 0xfe;
    public static final int MSG_UPDATA_DATA_UI_SUCCESS = 0xff;
    public static final int MSG_UPDATA_DELETE_FAILED = 0xfc;
    public static final int MSG_UPDATA_DELETE_SUCCESS = 0xfd;
    public static final int MSG_UPDATA_RENAME_FAILED = 0xfa;
    public static final int MSG_UPDATA_RENAME_SUCCESS = 0xfb;

    /**
     * Private code for refreshing one item's thumbnail; the node index travels in arg2.
     */
    private static final int UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE = 0x08;

    protected BaseFileListToolBarView mToolbarLayout;     // child view主要两个1.是左侧的导航目录显示view 2.是在业务逻辑中的文件操作view
    protected BaseFileListShowContentView mShowContentViewLayout; // child view主要2个1.是展示文件列表数据内容 2.单文件/多文件操作的说明
    /**
     * Created in initHandleCommand and given to both child views, so their commands come back
     * here. It is nulled by clearPropertyInfo, after which handlerDataCallback and
     * refreshThumbImageShowForFileNode send nothing.
     */
    protected Handler mHandler;   // 中间命令消息发送的基本执行处理
    protected Context mContext;
    protected FileListDataSourceHandle filelistDataSourceHandle;    // 文件列表数据的逻辑处理对象,包括了数据请求处理,文件数据同步到数组列表对象
    protected IDataSourceHandleCallBack iDataSourceHandleCallBack;
    /**
     * Shown while a delete, rename or download runs; renameFileUpdateUI and deleteFileUpdateUI
     * dismiss it when the result message arrives.
     */
    protected Dialog lockScreenDialog;
    /**
     * Created lazily on the first download and reused afterwards.
     */
    private Dialog mFileSelectDialog; // 选择对象
    /**
     * Holds the pending rename between the dialog and the result message; each rename replaces it.
     */
    private RenameBean renameBean;// 重命名对象

    // 显示操作提示框view的接口的具体实现
    private BaseFileListShowContentView.DisplayFileOperateView dOperateViewImp;

    /**
     * Sets none of the fields, so mContext, mHandler and the data source stay null until a
     * subclass assigns them.
     */
    public BaseFileListShowView(Context context) {
        super(context);
    }

    // 初始化数据命令
    public BaseFileListShowView(Context context, boolean isLocal) {
        // The order matters: initDataSourceValue passes iDataSourceHandleCallBack into the data
        // source, so the callback must exist first, and the callback posts to mHandler.
        super(context);
        mContext = context;
        initRecallDataInterfaces();
        initHandleCommand();
        initDataSourceValue();
    }

    // 初始化界面显示的内容和布局
    protected void initChildContentAndLayoutViewInfo(BaseFileListToolBarView toolBarView,
                                                     BaseFileListShowContentView showContentView) {
        // Clears the old child references before the new ones are assigned.
        initAllViewDeafultValueInfo();
        initChildViewContentInfo(toolBarView, showContentView);
        initChildViewLayoutInfo();
        // Lets the content view show or hide the top edit button through the inherited
        // showEditButton.
        mShowContentViewLayout.setShowTopToolEditBtn(new BaseFileListShowContentView.ShowTopToolEditBtn() {
            @Override
            public void show(boolean isShow) {
                showEditButton(isShow);
            }
        });
    }

    // 各个子view的默认值信息
    protected void initAllViewDeafultValueInfo() {
        mToolbarLayout = null;
        mShowContentViewLayout = null;
    }

    // 初始化子view的内容信息
    protected void initChildViewContentInfo(BaseFileListToolBarView toolBarView,
                                            BaseFileListShowContentView showContentView) {
        initToobBarContentInfo(toolBarView);
        initShowViewContentInfo(showContentView);
    }

    // 初始化toolbar上的导航链接的内容信息view
    protected void initToobBarContentInfo(BaseFileListToolBarView toolBarView) {
        mToolbarLayout = toolBarView;
        // The id must be set before initCurrentLayoutInfo, whose BELOW rule reads
        // mToolbarLayout.getId().
        mToolbarLayout.setId(ID_TOOL_BAR_LAYOUT);
        this.addView(mToolbarLayout);
        mToolbarLayout.setCommandHandle(mHandler);
    }

    // 初始化界面显示的内容view的信息
    protected void initShowViewContentInfo(BaseFileListShowContentView showContentView) {
        mShowContentViewLayout = showContentView;
        mShowContentViewLayout.setmCmdHandler(mHandler);
        // Must run before setdOperateViewImp; otherwise dOperateViewImp would still be null when
        // handed to the content view.
        initShowOperateView();
        mShowContentViewLayout.setdOperateViewImp(dOperateViewImp);
    }

    // 初始化子view的layout位置信息
    protected void initChildViewLayoutInfo() {
        initCurrentLayoutInfo();
    }

    // 初始化当前view的layout的item位置信息
    protected void initCurrentLayoutInfo() {
        RelativeLayout.LayoutParams toolbarLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // The fixed height of 52dp, converted to pixels, replaces the WRAP_CONTENT given above.
        toolbarLayoutParams.height = AppSrceenInfo.getInstance().dip2px(mContext, 52f);
        mToolbarLayout.setLayoutParams(toolbarLayoutParams);

        RelativeLayout.LayoutParams showViewLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Aligned to the bottom and placed below the toolbar, the content view fills whatever
        // height the toolbar leaves.
        showViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        showViewLayoutParams.addRule(RelativeLayout.BELOW, mToolbarLayout.getId());
        mShowContentViewLayout.setViewLayoutParams(showViewLayoutParams);
    }

    // 设置显示的view
    public void setShowViewLayout(BaseFileListToolBarView toolbarLayout,
                                  BaseFileListShowContentView showViewLayout) {
        // Subclasses call this to install their toolbar and content views; it wires the shared
        // handler, the operate-view callback and the layout rules.
        initChildContentAndLayoutViewInfo(toolbarLayout, showViewLayout);
        initCurrentLayoutInfo();
    }

    protected void initDataSourceValue() {
        // The data source gets the callback built in initRecallDataInterfaces and reports each
        // request result through it.
        filelistDataSourceHandle = new FileListDataSourceHandle(iDataSourceHandleCallBack, true);
    }

    // 用来初始化数据改变后回调的接口
    protected void initRecallDataInterfaces() {
        iDataSourceHandleCallBack = new IDataSourceHandleCallBack() {
            @Override
            public void finishAcceptDataHandle(int result) {
                // The result is passed to handlerDataCallback, which posts it to mHandler, so the
                // UI work runs on the thread that created the handler.
                LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "请求数据回调成功之后的信息处理函数哦 ");
                // result请求返回的结果标志
                handlerDataCallback(result);
            }
        };
    }

    /**
     * Keeps the raw result in arg2 and picks what from it. For example, result 9 becomes
     * MSG_UPDATA_DELETE_SUCCESS, which leads to deleteFileUpdateUI. Result -1 and any unlisted
     * code leave what at -1; no case in handlerMessageCommandHandler matches -1, so the message is
     * sent but does nothing.
     */
    protected void handlerDataCallback(int result) {
        if (mHandler != null) {
            int what = -1;
            Message msg = mHandler.obtainMessage();
            msg.arg2 = result;
            switch (result) {
                case -1: // 无效了
                    break;
                case 0:
                    what = MSG_UPDATA_DATA_UI_SUCCESS;
                    break;

                case 1:
                    what = MSG_UPDATA_DATA_UI_FAILED;
                    break;
                case 9:
                    what = MSG_UPDATA_DELETE_SUCCESS;
                    break;
                case 10:
                    what = MSG_UPDATA_DELETE_FAILED;
                    break;
                case 11:
                    what = MSG_UPDATA_RENAME_SUCCESS;
                    break;
                case 12:
                    what = MSG_UPDATA_RENAME_FAILED;
                    break;
                default:
                    break;
            }
            msg.what = what;
            mHandler.sendMessage(msg);
        }
    }

    // 启动文件列表数据的缩略图生成处理
    protected void startHandlerThumbImage() {
        // Registration status 1 starts thumbnail generation over the whole node array from index
        // 0, with this view as the delegate. Status 2 and every other value start nothing.
        if (RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 1) {
            ThumbnailProcessInstance.getInstance().startProcessThumbnailForFileNodes(filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray(),
                    0, this);
        } else if (RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDevUserInfoBean().getRegStatus() == 2) {//注册用户不生成缩略图

        }
    }


    /**
     * Public entry that reruns thumbnail generation for the current node array.
     */
    public void backDirRenewMakeThumbnail() {
        startHandlerThumbImage();
    }

    // 设置中间的命令处理机制
    @SuppressLint("HandlerLeak")
    protected void initHandleCommand() {
        // Because dispatchMessage is overridden, every message goes to
        // handlerMessageCommandHandler, and a Runnable posted to this handler is not run.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                handlerMessageCommandHandler(msg);
            }

        };
    }

    // 消息命令处理
    protected void handlerMessageCommandHandler(Message msg) {
        switch (msg.what) {
            case UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE:
                // arg2 holds the node index set by refreshThumbImageShowForFileNode.
                handlerMessageUpdata(UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE, msg.arg2);
                break;
            case MSG_UPDATA_DATA_UI_SUCCESS:
                handlerMessageUpdata(MSG_UPDATA_DATA_UI_SUCCESS);
                break;
            case MSG_UPDATA_DATA_UI_FAILED:
                handlerMessageUpdata(MSG_UPDATA_DATA_UI_FAILED);
                break;
            case MSG_UPDATA_DELETE_SUCCESS:
                deleteFileUpdateUI(MSG_UPDATA_DELETE_SUCCESS);
                break;
            case MSG_UPDATA_DELETE_FAILED:
                deleteFileUpdateUI(MSG_UPDATA_DELETE_FAILED);
                break;
            case MSG_UPDATA_RENAME_SUCCESS:
                renameFileUpdateUI(MSG_UPDATA_RENAME_SUCCESS);
                break;
            case MSG_UPDATA_RENAME_FAILED:
                renameFileUpdateUI(MSG_UPDATA_RENAME_FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * 重命名组装UI
     *
     * @param msgUpdataRenameFailed 判断是否是重命名成功还是失败
     */
    private void renameFileUpdateUI(int msgUpdataRenameFailed) {
        if (msgUpdataRenameFailed == MSG_UPDATA_RENAME_SUCCESS) {
            // Nodes are updated only while the lock dialog is showing and a RenameBean exists;
            // otherwise the list is just redrawn.
            if (lockScreenDialog != null && lockScreenDialog.isShowing() && renameBean != null) {
                int size = filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size();
                for (int i = 0; i < size; i++) {
                    FileNode fileNode = filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().get(i);
                    // A node matches only when both its decoded name and its type mark match, so a
                    // folder and a file with the same name are told apart.
                    if (UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName()).equals(renameBean.getOrigalFileName()) && fileNode.getFileTypeMarked() == renameBean.isFolderType) {
                        String alterFileName = renameBean.getAlterFileName();
                        // The node takes the new name URL-coded, as the disk lists it, in its name
                        // and both paths, so open and delete reach the renamed file.
                        String urlName = UtilTools.getURLCodeInfoFromUTF8(alterFileName);
                        fileNode.setFileName(urlName);
                        fileNode.setFilePath(UtilTools.getFilePath(fileNode.getFilePath()) + "/" + urlName);
                        fileNode.setFileDevPath(UtilTools.getFilePath(fileNode.getFileDevPath()) + "/" + urlName);
                        // Type mark 1 is a folder, and renameFilePopDialogSure uses it the same
                        // way. For other nodes, if the extension changes, the type mark is
                        // recomputed: renaming "a.txt" to "a.mp4" compares "txt" with "mp4" and
                        // looks up the type for "mp4". A name without a dot gives lastIndexOf -1,
                        // then +1 = 0, so the whole name is used as the extension.
                        if (fileNode.getFileTypeMarked() != 1) {
                            //如果重命名时 更改了后缀,则 显示图标需要改变
                            String newFileType = alterFileName.substring((alterFileName.lastIndexOf(".") + 1));
                            String oldFileType = renameBean.getOrigalFileName().substring((renameBean.getOrigalFileName().lastIndexOf(".") + 1));
                            if (!oldFileType.equals(newFileType)) {
                                //调用根据后缀名查询图标文件
                                int type = FileAdapterType.getFileTypeMarked(newFileType);
                                filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().get(i).setFileTypeMarked(type);
                            }
                        }
                    }
                }
            }
            // Redraws the whole list after a success, even when no node matched.
            mShowContentViewLayout.updateAllDataInfo();

        } else if (msgUpdataRenameFailed == MSG_UPDATA_RENAME_FAILED) {
            MyApplication.getInstance().showToast("重命名失败");
        }
        // Both outcomes dismiss the lock dialog and hide the inherited action bar.
        lockScreenDialog.dismiss();
        showOptViewImp.hideActionBar();

    }


    // 消息处理更新ui界面
    protected void handlerMessageUpdata(int isSuccessflag, int index) {
        // The content view gets index + 1 rather than the node index; for example, node 0 updates
        // item 1.
        if (isSuccessflag == UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE) {
            if (mShowContentViewLayout != null) {
                mShowContentViewLayout.updateSpecItemImageInfo(index + 1, false);
            }
        } else {
            // Any other flag goes to the one-argument overload.
            handlerMessageUpdata(isSuccessflag);
        }
    }

    // 消息处理更新ui界面
    protected void handlerMessageUpdata(int isSuccessflag) {
        if (mShowContentViewLayout != null) {
            // Success with a data source: the fetched list is synced into the node array, the list
            // is redrawn, and thumbnails are regenerated for the new nodes.
            if (isSuccessflag == MSG_UPDATA_DATA_UI_SUCCESS && filelistDataSourceHandle != null) {
                // 刷新数据
                filelistDataSourceHandle.syncFileListToFileNodeArray();
                mShowContentViewLayout.updateAllDataInfo();
                // 重新生成缩略图
                startHandlerThumbImage();
            } else {
                // 回调到view进行数据维护和显示
                int error = 0;
                // On failure, device status 1 still syncs whatever list the data source holds and
                // reports error 1; any other status reports error 0.
                if (RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1) {
                    filelistDataSourceHandle.syncFileListToFileNodeArray();
                    error = 1;
                }
                mShowContentViewLayout.updateAllDataToGetDataFailed(error);
            }
        }
    }


    /**
     * 删除成功后 从视图中删除
     *
     * @param what 是删除成功还是删除失败
     */
    private void deleteFileUpdateUI(int what) {
        if (MSG_UPDATA_DELETE_SUCCESS == what) {
            // The list is redrawn and thumbnails restarted only while the lock dialog is showing.
            if (lockScreenDialog != null && lockScreenDialog.isShowing()) {
                Log.i("delet", "删除成功");
                mShowContentViewLayout.updateAllDataInfo();
                startHandlerThumbImage();
            }
        } else if (MSG_UPDATA_DELETE_FAILED == what) {
            // The toast names the last node in the fail array, decoded from its URL form. With a
            // null or empty array, the message has no name.
            List<FileNode> delList = filelistDataSourceHandle.getDeleteFailArray();

            String deleteName = "";
            if (delList != null && delList.size() > 0) {
                deleteName = UtilTools.getUTF8CodeInfoFromURL(delList.get(delList.size() - 1).getFileName());
            }
            MyApplication.getInstance().showToast(deleteName + "文件删除失败");
        }
        // Both outcomes dismiss the lock dialog and hide the action bar.
        lockScreenDialog.dismiss();
        showOptViewImp.hideActionBar();
    }

    // 打开文件或文件夹，openFileType = 1时才打开文件夹
    protected void handlerMessageForOpenFileNode(int openFileType, FileNode aFileNode) {
        if (aFileNode != null) {
            // Type marks 1 and 24 are handled as folders and open only when openFileType is 1; any
            // other openFileType does nothing for them. Every other type is handed on with its
            // openFileType.
            if (aFileNode.getFileTypeMarked() == 1
                    || aFileNode.getFileTypeMarked() == 24) {
                if (openFileType == 1) {
                    // 文件夹打开操作的命令处理
                    openChildFolderCommandHandle(aFileNode);
                }
            } else {
                openChildFileCommandHandle(openFileType, aFileNode);
            }
        }
    }

    // 文件夹打开操作的命令处理
    protected void openChildFolderCommandHandle(FileNode aFileNode) {

    }

    // 文件打开操作的命令处理
    protected void openChildFileCommandHandle(int openFileType, FileNode aFileNode) {
        // A node whose upload status is 0 only shows the opendownloadfile toast. Any other status
        // opens the node through FileNodeOpen, together with the node array.
        if (aFileNode.getBaiduUploadStatus() == 0) {
            Toast.makeText(mContext, R.string.opendownloadfile, Toast.LENGTH_SHORT).show();
        } else {
            FileNodeArrayManage fileArrayManage = filelistDataSourceHandle
                    .getFileNodeArrayManage();
            FileNodeOpen fileNodeOpen = new FileNodeOpen(this, aFileNode,
                    fileArrayManage);
            fileNodeOpen.openFile(openFileType);
        }

    }

    @Override
    public void clearPropertyInfo() {
        // Clears and drops the toolbar and nulls the context and handler. From then on, data and
        // thumbnail callbacks return without posting.
        super.clearPropertyInfo();
        if (mToolbarLayout != null) {
            mToolbarLayout.clearPropertyInfo();
            mToolbarLayout = null;
        }
        mContext = null;
        mHandler = null;
    }

    // 文件数据的缩略图完成后进行刷新回调接口函数，@param index 当前命令对应的数据索引
    @Override
    public void refreshThumbImageShowForFileNode(int index) {
        if (mHandler != null) {
            Message msg = mHandler.obtainMessage(UPDATE_UI_SINGLE_THUMBIMAGE_GENERATE);
            msg.arg2 = index;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Does nothing before the content view is installed.
     */
    public void showRelativedView(BaseFileListShowContentView.SpecificView specificView) {
        if (mShowContentViewLayout != null) {
            mShowContentViewLayout.showSpecificContentsView(specificView);
        }
    }

    public BaseFileListShowContentView getShowViewLayout() {
        return mShowContentViewLayout;
    }

    public BaseFileListToolBarView getToolbarLayout() {
        return mToolbarLayout;
    }

    public FileListDataSourceHandle getFilelistDataSourceHandle() {
        return filelistDataSourceHandle;
    }

    /**
     * A replacement data source reports through whatever callback it was built with, not
     * necessarily iDataSourceHandleCallBack.
     */
    public void setFilelistDataSourceHandle(
            FileListDataSourceHandle filelistDataSourceHandle) {
        this.filelistDataSourceHandle = filelistDataSourceHandle;
    }

    // 请求刷新当前界面的数据信息
    public void requestCurrentViewDataSource() {
        // The content view issues the request; its result comes back through the data-source
        // callback and mHandler.
        if (mShowContentViewLayout != null) {
            mShowContentViewLayout.requestCurrentFolderData();
        }
    }

    /**
     * 遍历表的所有状态
     */
    private NaviShowView.ActionBarEventImp oFileLogicImp = new NaviShowView.ActionBarEventImp() {

        @Override
        public void operateFileEvent(int optFileType) {
            // Returned by getOptFileLogic, so the parent class routes action-bar events here;
            // codes outside 0 to 5 are ignored.
            switch (optFileType) {
                case 0: // 取消
                    cancelFileOperate();
                    break;
                case 1: // 删除
                    deleteSelectFileOperate();
                    break;
                case 2: // 全选
                    selectAllFileOperate();
                    break;
                case 3: // 取消全选
                    selectNotAllFileOperate();
                    break;
                case 4: // 重命名
                    renameFilePopDialogSure();
                    break;
                case 5: // 下载
                    downloadSelectFileOperation();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected ActionBarEventImp getOptFileLogic() {
        return oFileLogicImp;
    }

    /**
     * 取消的逻辑实现
     */
    protected void cancelFileOperate() {
        // 刷新数据
        filelistDataSourceHandle.getFileNodeArrayManage().unClickAll();
        // After unclicking all nodes: load-more is on only while the data is incomplete,
        // pull-to-refresh is always re-enabled, and the title shows clicked count over total, for
        // example 0 of 25.
        mShowContentViewLayout.updateAllDataInfo();
        if (filelistDataSourceHandle.isDataComplete()) {
            // 数据是完整的，不可加载更多
            mShowContentViewLayout.getCustomListView().setCanLoadMore(false);
        } else {
            mShowContentViewLayout.getCustomListView().setCanLoadMore(true);
        }
        mShowContentViewLayout.getCustomListView().setCanRefresh(true);
        //设置 标题栏上的选择个数
        MainFrameHandleInstance.getInstance().setSelectNumberTv(
                filelistDataSourceHandle.getFileNodeArrayManage().getClickNumber(),
                filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size()	);
    }

    /**
     * 删除逻辑实现
     */
    protected void deleteSelectFileOperate() {
        // The lock dialog is shown before the delete starts, so the user cannot act until result 9
        // or 10 arrives and deleteFileUpdateUI dismisses it.
        if (mShowContentViewLayout != null) {
            // 首先锁屏不允许用户再操作。
            if (null != lockScreenDialog && !lockScreenDialog.isShowing()) {
                lockScreenDialog.show();
            } else {
                lockScreenDialog = LockScreenDialog.createLockScreenDialog(mContext);
                lockScreenDialog.show();
            }
            // 删除文件
            mShowContentViewLayout.deleteFileData();
        }
    }

    /**
     * 全选文件夹中的各项
     */
    protected void selectAllFileOperate() {
        // 刷新数据
        filelistDataSourceHandle.getFileNodeArrayManage().clickAll();
        // With every node clicked, the title count reads, for example, 25 of 25.
        mShowContentViewLayout.updateAllDataInfo();
        //设置 标题栏上的选择个数
        MainFrameHandleInstance.getInstance().setSelectNumberTv(
                filelistDataSourceHandle.getFileNodeArrayManage().getClickNumber(),
                filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size()	);
    }

    /**
     * 取消全选文件夹中的各项
     */
    protected void selectNotAllFileOperate() {
        // 刷新数据
        filelistDataSourceHandle.getFileNodeArrayManage().unClickAll();
        // With every node unclicked, the title count reads, for example, 0 of 25.
        mShowContentViewLayout.updateAllDataInfo();
        //设置 标题栏上的选择个数
        MainFrameHandleInstance.getInstance().setSelectNumberTv(
                filelistDataSourceHandle.getFileNodeArrayManage().getClickNumber(),
                filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray().size()	);
    }


    // 打开编辑弹出框
    private void renameFilePopDialogSure() {
        renameBean = null;
        renameBean = new RenameBean();
        // Renames the one node returned by getClickFileNode; type mark 1 selects the folder
        // prompt, any other mark the file prompt.
        FileNode fileNode = filelistDataSourceHandle.getFileNodeArrayManage().getClickFileNode();
        String renameDes;
        if (fileNode.getFileTypeMarked() == 1) {
            renameDes = MyApplication.getInstance().getIdString(R.string.Directory_Input_Folder_Name);
        } else {
            renameDes = MyApplication.getInstance().getIdString(R.string.Directory_Input_File_Name);
        }

        // 记录单先要重命名的单位原来的名称所在
        renameBean.setFolderType(fileNode.getFileTypeMarked());
        // The decoded original name and type mark are stored so that renameFileUpdateUI can find
        // the node when the result arrives.
        renameBean.setOrigalFileName(UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileName()));
        RenameFileDialog renameFileDialog = new RenameFileDialog(mContext, new RenameFileDialog.SureRenameFileCallBack() {
            @Override
            public void renameFile(String rename) {
                // The lock dialog is created only if it does not exist yet, and it stays up until
                // the result message or a duplicate name dismisses it.
                if (lockScreenDialog == null) {
                    lockScreenDialog = LockScreenDialog.createLockScreenDialog(mContext);
                }
                lockScreenDialog.show();
                renameBean.setAlterFileName(rename);
                //判断是否 名字已经存在 如果存在 数据库就不更新 直接显示 重命名失败
                boolean isRenameFile = true;
                // Duplicate check on decoded name plus type mark. Renaming "a.txt" to "a.txt"
                // matches the node itself, so the rename is refused with a toast and no request is
                // sent.
                for (FileNode f : filelistDataSourceHandle.getFileNodeArrayManage().getFileNodeArray()) {
                    if (UtilTools.getUTF8CodeInfoFromURL(f.getFileName()).equals(renameBean.getAlterFileName()) && f.getFileTypeMarked() == renameBean.isFolderType()) {
                        isRenameFile = false;
                        break;
                    }
                }
                if (isRenameFile) {
                    // The content view issues the rename; its result returns as code 11 or 12.
                    mShowContentViewLayout.renameFileData(rename);
                } else {
                    MyApplication.getInstance().showToast(R.string.Directory_Rename_Failed);
                    lockScreenDialog.dismiss();
                }

            }
        }, renameDes, renameBean.getOrigalFileName());
        renameFileDialog.show();
    }


    /**
     * 下载复制该文件夹中或者文件夹中文件到本地指定路径下
     */
    private void downloadSelectFileOperation() {
        createSelectSubtitleFileDialog();
    }

    private void createSelectSubtitleFileDialog() {
        // Built on the first download and reused; its callbacks read the current fields of this
        // view each time.
        if (mFileSelectDialog == null) {
            mFileSelectDialog = DownloadSelectLocalFileDialog
                    .createDialog(mContext, new DownloadSelectLocalFileDialog.LocalFileSelectedCallBack() {
                        @Override
                        public void selectDownloadPath(String localPath) {
                            // The lock dialog covers the screen while the copy task is queued.
                            if (lockScreenDialog != null && !lockScreenDialog.isShowing()) {
                                lockScreenDialog.show();
                            } else {
                                lockScreenDialog = LockScreenDialog.createLockScreenDialog(mContext);
                                lockScreenDialog.show();
                            }
                            // The source is the data source's current folder path; the clicked
                            // nodes are queued for transfer to the chosen local path, and
                            // afterwards every selection is cleared.
                            copyFileNodeList(filelistDataSourceHandle.getCurFolderPath(), localPath);
                            if (mFileSelectDialog != null && mFileSelectDialog.isShowing()) {
                                mFileSelectDialog.dismiss();
                            }
                            lockScreenDialog.dismiss();
                            selectNotAllFileOperate();
                        }

                        @Override
                        public void dismissDialog() {
                            // Closing the picker without a path cancels the selection just as the
                            // cancel action does.
                            if (mFileSelectDialog != null && mFileSelectDialog.isShowing()) {
                                mFileSelectDialog.dismiss();
                            }
                            cancelFileOperate();
                        }
                    });
        }
        mFileSelectDialog.show();
    }

    /**
     * Carries one rename from the dialog to the result message. isFolderType holds the node's full
     * type mark, not a boolean, and is compared with == in both the duplicate check and the result
     * match.
     */
    class RenameBean {
        private String origalFileName;
        private String alterFileName;
        private int isFolderType;

        public int isFolderType() {
            return this.isFolderType;
        }

        public void setFolderType(int isFolder) {
            this.isFolderType = isFolder;
        }

        public String getOrigalFileName() {
            return origalFileName;
        }

        public String getAlterFileName() {
            return alterFileName;
        }

        public void setOrigalFileName(String origalFileName) {

            this.origalFileName = origalFileName;
        }

        public void setAlterFileName(String alterFileName) {

            this.alterFileName = alterFileName;
        }
    }

    /**
     * 复制文件列表到指定的路径文件夹下
     *
     * @param originPath       原始路径根目录
     * @param destiSourcePath 目标路径根目录
     */
    protected void copyFileNodeList(String originPath, String destiSourcePath) {
        // Queues the clicked nodes with origin source 2, keeping the originals (isDelete false).
        addFileNodeListToBatchObject(2, false, originPath, destiSourcePath);
    }

    //自定义向批量传输任务添加数据的函数
    protected void addFileNodeListToBatchObject(int originSource, boolean isDelete, String originPath, String destiSourcePath) {
        // Every clicked node becomes the clipboard array of the batch object that the transfer
        // singleton holds, so each call overwrites the previous settings.
        List<FileNode> fileNodeArray = filelistDataSourceHandle.getFileNodeArrayManage().getAllClickedFileNode();
        BatchTransferTaskObject batchObject = TransferFileHandleInStance.getInstance().getTransferFileParserHandle().getBatchObject();
        batchObject.setClipBoardArray(fileNodeArray);
        batchObject.setDelOrigin(isDelete);
        batchObject.setCopyFile(true);
        batchObject.setOriginSource(originSource);
        batchObject.setOriginPath(originPath);
        batchObject.setCopyFile(false);
        batchObject.setDestiPath(destiSourcePath);
        batchObject.setDestiSource(1);
        // Tasks are built from the batch before processing starts; then the selection is cleared
        // and the toast is shown.
        TransferFileHandleInStance.getInstance().getTransferFileParserHandle().addCopyTaskFileArrayFromBatch(); 	//批量传输添加到传输任务中
        TransferFileHandleInStance.getInstance().getTransferFileParserHandle().beginCopyTaskFileHandleProcess();    // 开始处理拷贝文件
        selectNotAllFileOperate();
        showTransferManageActivity();
    }

    /**
     * 显示 传输管理的功能
     */
    public void showTransferManageActivity() {
        // Shows only a short toast saying the files were added to the download list.
        Toast.makeText(mContext, "已添加到下载列表中", Toast.LENGTH_SHORT).show();
    }


    private void initShowOperateView() {
        // Lets the content view show or hide the operation view through the inherited
        // showDeleteView and hideDeleteView.
        dOperateViewImp = new BaseFileListShowContentView.DisplayFileOperateView() {
            @Override
            public void show() {
                showDeleteView();
            }

            @Override
            public void hide() {
                hideDeleteView();
            }
        };
    }

}
