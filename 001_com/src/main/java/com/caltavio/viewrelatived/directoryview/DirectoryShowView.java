/*
 * Shows a device directory listing and opens subfolders by stacking a new view of the same type.
 * Message 11 carries a node and its arg1 to handlerMessageForOpenFileNode.
 * openChildFolderCommandHandle then builds the child view with its toolbar and content view and
 * configures the child's data source. It saves the path to preferences, pushes the child onto the
 * navigation stack and starts a thread that loads the folder.
 */
package com.caltavio.viewrelatived.directoryview;

import android.content.Context;
import android.os.Message;

import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.explore.ExplorerDeviceDataSourceHandle;
import com.caltavio.handlerelatived.datasource.thread.FileListDataSourceRunnable;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.baseframeview.BaseFileListShowContentView;
import com.caltavio.viewrelatived.baseframeview.BaseFileListShowView;
import com.caltavio.viewrelatived.baseframeview.BaseFileListToolBarView;

public class DirectoryShowView extends BaseFileListShowView
{

    public DirectoryShowView(Context context)
    {
        super(context);
        mContext = context;
    }

    public DirectoryShowView(Context context, boolean isLocal)
    {
        super(context, isLocal);
        mContext = context;
    }

    @Override
    protected void initDataSourceValue()
    {
        // Every directory view, at the root or below it, loads through an explorer device data
        // source created with this view's callback.
        filelistDataSourceHandle = new ExplorerDeviceDataSourceHandle(
                iDataSourceHandleCallBack, true);
    }

    @Override
    protected void handlerMessageCommandHandler(Message msg)
    {
        super.handlerMessageCommandHandler(msg);
        switch (msg.what)
        {
            case 11: // 打开子目录
                handlerMessageForOpenFileNode(msg.arg1, (FileNode) msg.obj);
                break;
            default:
                break;
        }
    }

    @Override
    protected void openChildFolderCommandHandle(FileNode fileNode)
    {
        // Without a data source there is no current path to build from, so nothing is opened.
        if (null != filelistDataSourceHandle)
        {
            String rootPath = filelistDataSourceHandle.getRootFolderPath();
            String curPath = filelistDataSourceHandle.getCurFolderPath();
            int workType;
            String currentNeedOpenFolderPath;
            String diskName;
            // 根据当前路径状态确定要打开的路径、请求类型和磁盘名
            if (filelistDataSourceHandle.getCurPathStatus() == 1)
            {
                // With path status 1, the node's device path is opened directly, with request type
                // 2 and the raw name as disk name. Otherwise the name is appended (current path /a
                // and name b give /a/b), with type 3 and the name decoded by
                // getUTF8CodeInfoFromURL.
                currentNeedOpenFolderPath = fileNode.getFileDevPath();
                workType = 2;
                diskName = fileNode.getFileName();
            }
            else
            {
                currentNeedOpenFolderPath = curPath + "/"
                        + fileNode.getFileName();
                workType = 3;
                diskName = UtilTools
                        .getUTF8CodeInfoFromURL(fileNode.getFileName());
            }
            BaseFileListShowView fileListShowView = new DirectoryShowView(
                    getContext(), false);
            fileListShowView.setShowOptViewImp(MainFrameHandleInstance
                    .getInstance().getShowOptViewImp());
            BaseFileListToolBarView fileListToolBarView = new DirectoryToolBarView(
                    getContext());
            // The content view is built on the child view and its own data source, with loading
            // shown and isRootDir false.
            BaseFileListShowContentView fileListShowContentView = new DirectoryShowContentView(
                    fileListShowView,
                    ((DirectoryShowView) fileListShowView)
                            .getFilelistDataSourceHandle(), true, false);

            // The root path is inherited and the new path, disk name and sort type are set before
            // the load thread below starts with this same handle.
            fileListShowView.getFilelistDataSourceHandle().setRootFolderPath(
                    rootPath);
            fileListShowView.getFilelistDataSourceHandle().setCurFolderPath(
                    currentNeedOpenFolderPath);
            fileListShowView.getFilelistDataSourceHandle().setCurrentDiskName(
                    diskName);
            fileListShowView.getFilelistDataSourceHandle().setSortType(
                    204);
            // The opened path, its disk name and the registered device's serial are saved to
            // SmartPreferences each time a folder opens.
            SmartPreferences.saveOpenPathInfo(currentNeedOpenFolderPath);
            SmartPreferences.saveOpenPathName(diskName);
            SmartPreferences.saveDiviceSn(RegistDeviceUserInfoInStance
                    .getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
                    .getDeviceSN());
            fileListShowView.setShowViewLayout(fileListToolBarView,
                    fileListShowContentView);
            pushViewToNavigateView(fileListShowView);
            // Loading runs off the calling thread with the chosen work type and path, and it
            // starts only after the child view has been pushed.
            Thread thread = new Thread(
                    new FileListDataSourceRunnable(fileListShowView
                            .getFilelistDataSourceHandle(), workType,
                            currentNeedOpenFolderPath));
            thread.start();
        }
    }
}
