package com.caltavio.transfer.view;

import android.view.View;

import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.baseframeview.adapter.item.BaseFileListViewItem;

public class SelectFileListAdapterItem extends BaseFileListViewItem {
	/**
	 * @功能描述 : 初始化内容信息区域控件
	 * @输入参数 : View mParentView : 条目View
	 */
	@Override
	public void initChildViewContentInfo(View mParentView) {
		super.initChildViewContentInfo(mParentView);
	}

	/**
	 * @功能描述 : 显示每个Item中内容
	 * @输入参数 : FileNode fileNode : 文件节点信息
	 */
	public void showListViewItemValue(FileNode fileNode, int position) {
		// The position is ignored; the row is drawn from the node alone.
		super.showListViewItemValue(fileNode);

	}

	/**
	 * @功能描述 : 初始化硬盘信息区域控件
	 * @输入参数 : View mParentView : 条目View
	 */
	public void initChildViewDiskInfo(View mParentView) {
		// 初始化设备IP
		mDeviceIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
				.getDeviceIP();
		// The device IP and port are read from the registered user info, which must be set before
		// any row is made.
		mDevicePort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean()
				.getPort();

		initDiskUIControl(mParentView);
	}

	/**
	 * @功能描述 : 初始化硬盘信息区域UI
	 * @输入参数 : View mParentView : 条目View
	 * @返回值 : 无
	 */

	private void initDiskUIControl(View mParentView) {
		// Left empty, so the disk info area gets no UI setup for this item.
		return;
	}

}
