/*
 * List adapter that shows each FileNode's name in a single text row. It reads the caller's list
 * directly, so changes to that list appear once the adapter is notified. Each row's colour follows
 * the node's selected flag, and its text is the file name passed through getUTF8CodeInfoFromURL.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<FileNode> fileNodes;
	
	public VideoListAdapter(Context context,List<FileNode> fileNodes) {
		this.context=context;
		mInflater = LayoutInflater.from(context);
		this.fileNodes=fileNodes;

	}

	@Override
	public int getCount() {

		return fileNodes==null?0:fileNodes.size();
	}

	@Override
	public Object getItem(int position) {

		return fileNodes.get(position);

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An empty or absent list yields the recycled view as is; getCount reports zero in that
		// case, so the list asks for no rows.
		if (null == fileNodes || 0 == fileNodes.size()) {
			return convertView;
		}

		FileNode curFileNodes=fileNodes.get(position);
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.video_filelistview_item,
					null);
			holder = new ViewHolder();
			
			holder.title = (TextView) convertView
					.findViewById(R.id.filelist_item_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches set a colour, selected or normal, so a recycled row never keeps the colour
		// of the node it showed before.
		if(curFileNodes.isFileIsSelected()){
			holder.title.setTextColor(context.getResources().getColor(R.color.video_listview_item_selected_color));
		}else{
			holder.title.setTextColor(context.getResources().getColor(R.color.video_listview_item_normal_color));
		}
		
		holder.title.setText(UtilTools.getUTF8CodeInfoFromURL(fileNodes.get(position).getFileName()));
		return convertView;
	}

	final class ViewHolder {
		TextView title;
	}

}
