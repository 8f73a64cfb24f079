/*
 * Shows each FileNode as a row with a type icon, a converted file name and a modification time.
 * Row views are reused through a ViewHolder kept in the view's tag. The adapter stores the
 * caller's list reference rather than a copy, so changes to that list appear only after
 * notifyDataSetChanged.
 */
package com.caltavio.viewrelatived.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.List;

/**
 * 文件列表(视频/图片标签)的简单adapter: 图标、文件名、修改时间
 */
public class FileNodeAdapter extends BaseAdapter {

	private List<FileNode> fileNodes;
	private LayoutInflater inflater;

	public FileNodeAdapter(Context context, List<FileNode> fileNodes) {
		this.fileNodes = fileNodes;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return fileNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return fileNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with a node when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row does the findViewById lookups; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.filelist_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_file_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_file_name);
			holder.msg = (TextView) convertView.findViewById(R.id.tv_file_msg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FileNode node = fileNodes.get(position);
		// The icon depends only on the node's type mark, so every file of one type shows the same
		// default bitmap.
		holder.icon.setImageBitmap(FileAdapterType.getDefaultBitmap(node.getFileTypeMarked()));
		holder.name.setText(UtilTools.getUTF8CodeInfoFromURL(node.getFileName()));
		holder.msg.setText(node.getmFileModifyTime());
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView name;
		TextView msg;
	}
}
