/*
 * Shows one row per disk with a capacity bar, and inflates a red layout when a disk is at least
 * 90% used. getView works out the used fraction from the node's size and limit strings. It then
 * reuses or rebuilds the row so that its layout matches that fraction, and stores the fraction in
 * the row's DiskCapacityListViewItem tag. updateListViewItem refreshes only whole rows.
 */
package com.caltavio.viewrelatived.directoryview.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.viewrelatived.baseframeview.adapter.BaseFileListAdapter;
import com.caltavio.viewrelatived.directoryview.adapter.item.DiskCapacityListViewItem;

import java.util.List;

public class DiskCapacityAdapter extends BaseFileListAdapter
{
	/**
	 * Set only by the three-argument constructor, to the same handler it passes to the base class.
	 */
	protected Handler mCmdHandler;
	/**
	 * These are the update types accepted by updateListViewItem; this adapter acts only on
	 * UPDATE_LISTVIEW_ITEM_TYPE_ALL.
	 */
	public final static int UPDATE_LISTVIEW_ITEM_TYPE_ALL = 1;
	public final static int UPDATE_LISTVIEW_ITEM_TYPE_IMAGE = 2;
	public final static int UPDATE_LISTVIEW_ITEM_TYPE_SELECT = 3;

	public DiskCapacityAdapter(Context context)
	{
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		if (fileNodes == null)
			return convertView;
		int size = fileNodes.size();
		if (size == 0 || size <= position)
			return convertView;

		final FileNode fileNode = fileNodes.get(position);

		// A node not marked 24 keeps percent 0, so it always gets the normal layout.
		float percent = 0.0f;
		// 24 marks a disk node; its size and limit hold total and used capacity
		if (fileNode.getFileTypeMarked() == 24)
		{

			// If either string does not parse as an integer, percent stays 0. Example:
			// size "1000" and limit "950" give percent 0.95.
			try
			{
				int totalSize = Integer.valueOf(fileNode.getFileSize());
				int usedSize = Integer.valueOf(fileNode.getLimit());
				// The float cast keeps the fraction; integer division would give 0 for any used
				// size below the total.
				percent = (float) usedSize / totalSize;
			}
			catch (NumberFormatException e)
			{
				percent = 0.0f;
			}

		}
		if (convertView == null)
		{
			convertView = getInView(parent, percent);
			DiskCapacityListViewItem newItem = new DiskCapacityListViewItem(convertView);
			newItem.setPercent(percent);
			convertView.setTag(newItem);
		}
		else
		{
			DiskCapacityListViewItem item = (DiskCapacityListViewItem) convertView.getTag();
			// A recycled row whose stored percent differs is dropped and a new one is inflated,
			// because its layout may be the wrong one for the new fraction. Example: a row built
			// at 0.5 and recycled for 0.95 is replaced by a red row, while a row with an equal
			// percent is reused as is.
			if (item.getPercent() != percent)
			{
				convertView = getInView(parent, percent);
				DiskCapacityListViewItem newItem = new DiskCapacityListViewItem(convertView);
				newItem.setPercent(percent);
				convertView.setTag(newItem);
			}
		}
		
		DiskCapacityListViewItem item = (DiskCapacityListViewItem) convertView.getTag();
		item.showItemDiskInfo(fileNode, position);
		return convertView;
	}

	/**
	 * Inflates the red layout when the disk is at least 90% full.
	 */
	private View getInView(ViewGroup parent, float percent)
	{
		View convertView;
		// Example: 500 used of 1000 gives 0.5 and the normal layout, and 990 of 1000 gives 0.99
		// and the red one.
		if (percent >= 0.9)
		{
			convertView = mInflater.inflate(R.layout.diskcapacity_red_item, parent, false);
		}
		else
		{
			convertView = mInflater.inflate(R.layout.diskcapacity_item, parent, false);
		}
		return convertView;
	}

	public DiskCapacityAdapter(Context context, List<FileNode> nodes, Handler cmdSender)
	{
		super(context, nodes, cmdSender);
		mCmdHandler = cmdSender;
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

		// The rows that getView makes carry a DiskCapacityListViewItem; a disk row has no image to
		// update.
		DiskCapacityListViewItem diskCapacityItem = (DiskCapacityListViewItem) showView.getTag();
		if (diskCapacityItem == null)
			return;

		// Image and select updates are ignored here; only a full update reruns showItemDiskInfo,
		// which may restart the bar animation.
		if (updateType == UPDATE_LISTVIEW_ITEM_TYPE_ALL)
		{
			diskCapacityItem.showItemDiskInfo(fileNode, nPos);
		}
	}
}
