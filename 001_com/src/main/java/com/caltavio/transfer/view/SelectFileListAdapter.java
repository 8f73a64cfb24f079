/*
 * List adapter that draws FileNode rows through DirectoryFileListViewItem holders and lets the
 * user toggle a row's selection by tapping its select image. A toggle flips the node's clicked
 * flag, sends message 2 to the base class handler, and reports the new state to the optional
 * bottom-bar callback. updateListViewItem refreshes one existing row in one of three modes.
 */
package com.caltavio.transfer.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.viewrelatived.baseframeview.adapter.BaseFileListAdapter;
import com.caltavio.viewrelatived.directoryview.adapter.item.DirectoryFileListViewItem;

import java.util.List;

/**
 * @功能描述 : 选择文件适配器
 */

public class SelectFileListAdapter extends BaseFileListAdapter {
	/** 是否显示选择框 */
	private boolean isShowSelectImage = true;

	/** 是否显示选择后的底部Bar选择 */
	private DisplayBottomBarImpl displayBottomBarImpl;

	/**
	 * Leaves isShowSelectImage true and displayBottomBarImpl null, so toggles report to no bottom
	 * bar.
	 */
	public SelectFileListAdapter(Context context) {
		super(context);
	}

	public SelectFileListAdapter(Context context, List<FileNode> listFile, Handler handler,
			boolean isShowSelectImage, DisplayBottomBarImpl displayBottomBarImpl) {
		super(context, listFile, handler);
		this.isShowSelectImage = isShowSelectImage;
		this.displayBottomBarImpl = displayBottomBarImpl;
	}

	/**
	 * @功能描述 : 获取View
	 * 
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null list, an empty list or a position past the end returns convertView unchanged,
		// which may be null.
		if (null == fileNodes) {
			return convertView;
		}

		int nLength = fileNodes.size();
		if (0 == nLength) {
			return convertView;
		}

		if (nLength <= position) {
			return convertView;
		}
		final FileNode fileNode = fileNodes.get(position);

		final DirectoryFileListViewItem item;
		// Holder pattern: a new row is inflated and its holder is stored as the tag. A recycled
		// row reuses the holder from its tag.
		if (convertView == null) {
			item = new DirectoryFileListViewItem();
			convertView = mInflater.inflate(R.layout.directory_filelist_listview_item, parent, false);
			item.initChildViewDiskInfo(convertView);
			item.initChildViewContentInfo(convertView);

			// 放进item
			convertView.setTag(item);

		} else {
			item = (DirectoryFileListViewItem) convertView.getTag();
		}
		item.showListViewItemValue(fileNode, position);
		// A new listener is set on every bind, so it captures this position's node rather than the
		// node the recycled view showed before.
		item.getmFileSelectedImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The image is picked from the flag before the flip: a node that was clicked gets
				// file_selected, and one that was not gets file_selected_down.
				if (fileNode.isClicked()) {
					item.getmFileSelectedImage().setImageResource(R.drawable.file_selected);
				} else {
					item.getmFileSelectedImage().setImageResource(R.drawable.file_selected_down);
				}
				fileNodes.get(position).setClicked(!fileNode.isClicked());
				mCmdHandler.sendEmptyMessage(2);
				// Called after the flip, so the callback receives the node's new clicked state.
				if (displayBottomBarImpl != null) {
					displayBottomBarImpl.show(fileNode.isClicked());
				}
			}
		});
		if (isShowSelectImage) {
			item.getmFileSelectedImage().setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE instead of GONE keeps the image's space, so the row layout is the same
			// either way.
			item.getmFileSelectedImage().setVisibility(View.INVISIBLE);
		}
		return convertView;

	}

	@Override
	public void updateListViewItem(int nPos, View showView, int nIsUpdate) {
		if (null == fileNodes) {
			return;
		}

		int nLength = fileNodes.size();
		if (0 == nLength) {
			return;
		}

		if (nLength <= nPos) {
			return;
		}

		if (null == showView) {
			return;
		}

		FileNode fileNode = fileNodes.get(nPos);
		DirectoryFileListViewItem item = (DirectoryFileListViewItem) showView.getTag();
		if (null == item) {
			return;
		}

		// Mode 1 redraws the whole row, 2 only its image, and 3 only the select image. Any other
		// value changes nothing.
		if (1 == nIsUpdate) {
			item.showListViewItemValue(fileNode);
		} else if (2 == nIsUpdate) {
			item.updateItemImage(fileNode);
		} else if (3 == nIsUpdate) {
			item.updateFileSelectImage(fileNode);
		}
		return;
	}

	/**
	 * Callback that is told whether the toggled node is now clicked.
	 */
	public interface DisplayBottomBarImpl {
		public void show(boolean flag);
	}

}
