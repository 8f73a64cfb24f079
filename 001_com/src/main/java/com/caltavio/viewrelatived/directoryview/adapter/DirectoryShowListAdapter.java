/*
 * Binds directory FileNode rows to recycled list views, and each view carries a
 * DirectoryFileListViewItem holder in its tag. getView creates or reuses the holder, fills it, and
 * wires the selection image so that a tap flips the node's clicked flag and sends message 2 to the
 * command handler. updateListViewItem later refreshes one visible row in place, according to an
 * update type.
 */
package com.caltavio.viewrelatived.directoryview.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.viewrelatived.baseframeview.adapter.BaseFileListAdapter;
import com.caltavio.viewrelatived.directoryview.adapter.item.DirectoryFileListViewItem;

import java.util.List;

public class DirectoryShowListAdapter extends BaseFileListAdapter
{

	public DirectoryShowListAdapter(Context context)
	{
		super(context);
	}

	public DirectoryShowListAdapter(Context context, List<FileNode> nodes, Handler cmdSender)
	{
		super(context, nodes, cmdSender);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (fileNodes == null)
			return convertView;
		int size = fileNodes.size();
		// An out-of-range position returns convertView unchanged, which is null when no view is
		// being recycled.
		if (size == 0 || size <= position)
			return convertView;
		
		final FileNode fileNode = fileNodes.get(position);

		final DirectoryFileListViewItem override;
		// A new row inflates the layout and runs both holder initialisers once; the holder stays
		// in the tag, so recycled rows skip inflation.
		if (convertView == null)
		{
			override = new DirectoryFileListViewItem();
			convertView = mInflater.inflate(R.layout.directory_filelist_listview_item, parent, false);
			override.initChildViewDiskInfo(convertView);
			override.initChildViewContentInfo(convertView);

			convertView.setTag(override);
		}
		else
		{
			override = (DirectoryFileListViewItem) convertView.getTag();
		}
		override.showListViewItemValue(fileNode, position);
		// Rebind the selection toggle for every row so recycled views act on the current node
		override.getmFileSelectedImage().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// The image is chosen from the flag before it is flipped: a clicked node shows
				// file_selected and an unclicked one shows file_selected_down.
				if(fileNode.isClicked())
				{
					override.getmFileSelectedImage().setImageResource(R.drawable.file_selected);
				}else{
					override.getmFileSelectedImage().setImageResource(R.drawable.file_selected_down);
				}
				fileNodes.get(position).setClicked(!fileNode.isClicked());
				mCmdHandler.sendEmptyMessage(2);
			}
		});

		return convertView;
	}

	@Override
	public void updateListViewItem(int nPos, View showView, int updateType)
	{
		if (fileNodes == null)
			return;
		int size = fileNodes.size();
		if (size == 0 || size <= nPos)
			return;

		FileNode fileNode = fileNodes.get(nPos);
		if (showView == null)
			return;

		DirectoryFileListViewItem fileListViewItem = (DirectoryFileListViewItem) showView.getTag();
		if (fileListViewItem == null)
			return;

		// Types 1, 2 and 3 match the ALL, IMAGE and SELECT constants in DiskCapacityAdapter; any
		// other value does nothing.
		if (updateType == 1)
		{
			fileListViewItem.showListViewItemValue(fileNode);
		}
		else if (updateType == 2)
		{
			fileListViewItem.updateItemImage(fileNode);
		}
		else if (updateType == 3)
		{
			fileListViewItem.updateFileSelectImage(fileNode);
		}
	}
}
