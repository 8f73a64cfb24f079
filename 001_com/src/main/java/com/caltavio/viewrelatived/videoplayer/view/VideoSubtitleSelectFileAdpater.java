/*
 * Array adapter that lists file nodes, each with a type icon and a decoded name. ArrayAdapter
 * keeps the list passed to the constructor and answers getCount from it, while getView reads the
 * separate filenodes field, which starts as that same list. Rows are inflated once and their views
 * cached in a holder set as the tag.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.List;

public class VideoSubtitleSelectFileAdpater extends ArrayAdapter<FileNode>{

	private List<FileNode> filenodes;

	LayoutInflater inflater;
	public VideoSubtitleSelectFileAdpater(Context context,
			List<FileNode> objects, Handler handler) {
		super(context, R.layout.videopalyer_select_subtitle_list_item,android.R.id.text1, objects);
		this.filenodes=objects;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}
	
	
	
	

	@Override
	public int getCount() {
		return super.getCount();
	}





	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
	
		return super.getDropDownView(position, convertView, parent);
	}





	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
			
	    	// An empty list or an out-of-range position returns the recycled view unchanged, which
	    	// may be null.
	    	if(filenodes==null||filenodes.size()==0||filenodes.size()<=position){
		    	return convertView;
	    	}

		GridHolder holder;
		if(convertView == null){
			holder = new GridHolder();
			convertView = inflater.inflate(R.layout.videopalyer_select_subtitle_list_item, null);
			holder.imageView=(ImageView) convertView.findViewById(R.id.file_imageview);
			holder.mTvName = (TextView)convertView.findViewById(R.id.file_name);
			// Set only when the row is first inflated; recycled rows keep the selected state.
			holder.mTvName.setSelected(true);
			
			convertView.setTag(holder);
		}else{
			holder = (GridHolder) convertView.getTag();
		}
	
		holder.mTvName.setText(UtilTools.getUTF8CodeInfoFromURL(filenodes.get(position).getFileName()));
		holder.imageView.setImageBitmap(FileAdapterType.getDefaultBitmap(filenodes.get(position).getFileTypeMarked()));
		return convertView;
	}
	
	public List<FileNode> getObjects(){
		return filenodes;
	}

	/**
	 * Replaces only the list that getView reads; ArrayAdapter, and with it getCount, still uses
	 * the list from the constructor.
	 */
	public void setObjects(List<FileNode> mObjects) {
		this.filenodes = mObjects;
	}
	
	
	//缩略图相关
	private class GridHolder {
		ImageView imageView;
		TextView mTvName;
	
	}
	
}
