/*
 * Row holder for directory listings. On top of BaseFileListViewItem it loads the registered
 * device's IP and port before setting up disk controls, and it leaves content binding to the base
 * class.
 */
package com.caltavio.viewrelatived.directoryview.adapter.item;

import android.view.View;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.baseframeview.adapter.item.BaseFileListViewItem;

public class DirectoryFileListViewItem extends BaseFileListViewItem {
    @Override
    public void initChildViewContentInfo(View mParentView) {
        super.initChildViewContentInfo(mParentView);
    }

    /**
     * The position is not used; the node is bound by the base class's one-argument method.
     */
    public void showListViewItemValue(FileNode fileNode, int position) {
        super.showListViewItemValue(fileNode);
    }

    public void initChildViewDiskInfo(View mParentView) {
        mDeviceIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
        mDevicePort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
        initDiskUIControl(mParentView);
    }

    private void initDiskUIControl(View mParentView) {
    }


}
