/*
 * List adapter that shows device names as rows and marks one of them as the current selection.
 * getView inflates a row once, caches its name label and progress bar in a holder stored as the
 * view's tag, then colours the row by comparing its position with currentSelectDeviceIndex. The
 * index is held only here, so a caller that changes it must have the list redraw before the
 * marking moves.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltavio.application.R;

import java.util.List;

public class VideoLeftSideAdpater extends BaseAdapter{
	
	private List<String> devices;
	private Context context;
	/**
	 * Position painted green with a visible progress bar; any value outside the list, such as -1,
	 * leaves every row white with its progress bar gone.
	 */
	private int currentSelectDeviceIndex;
	
	LayoutInflater inflater;
	public VideoLeftSideAdpater(Context context,int currentSelectDeviceIndex,List<String> objects){
		this.context=context;
		this.currentSelectDeviceIndex=currentSelectDeviceIndex;
		this.devices=objects;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		
	    	// With no list, or a position at or past its end, the recycled view is handed back
	    	// unchanged, which may be null.
	    	if(devices==null||devices.size()==0||devices.size()<=position){
		    	return convertView;
	    	}

		GridHolder holder;
		if(convertView == null){
			holder = new GridHolder();
			convertView = inflater.inflate(R.layout.video_push_leftside_device_item, null);
			holder.progressbar=(ProgressBar) convertView.findViewById(R.id.leftside_device_progressbar);
			holder.mTvName = (TextView)convertView.findViewById(R.id.leftside_device_name);
			convertView.setTag(holder);
		}else{
			holder = (GridHolder) convertView.getTag();
		}
		
		if(currentSelectDeviceIndex==position){
			holder.mTvName.setTextColor(context.getResources().getColor(R.color.default_green));
			holder.progressbar.setVisibility(View.VISIBLE);
			
		}else{
			holder.mTvName.setTextColor(context.getResources().getColor(R.color.white));
			holder.progressbar.setVisibility(View.GONE);
		}
		
		holder.mTvName.setText(devices.get(position));
		return convertView;
	}

	
	
	@Override
	public int getCount() {
		return devices != null? devices.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return devices == null ? null : devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getCurrentSelectDeviceIndex() {
		return currentSelectDeviceIndex;
	}

	/**
	 * Stores the index only; no row is repainted until getView runs again, for example after
	 * notifyDataSetChanged.
	 */
	public void setCurrentSelectDeviceIndex(int currentSelectDeviceIndex) {
		this.currentSelectDeviceIndex = currentSelectDeviceIndex;
	}

	
	private class GridHolder{
		ProgressBar progressbar;
		TextView mTvName;
	}
}
