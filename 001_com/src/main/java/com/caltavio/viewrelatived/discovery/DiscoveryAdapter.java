/*
 * Lists video resources, one row per VideoResourceFileNode, and reuses inflated rows through a
 * ViewHold kept in each row's tag. Rows are grouped by day: a date header shows only where the
 * first ten characters of add_time differ from the previous item's. The constructor keeps the
 * caller's list itself, so that list's size and order when the list is drawn decide what getCount
 * and getView return.
 */
package com.caltavio.viewrelatived.discovery;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.videoresource.VideoResourceFileNode;

import java.util.List;

public class DiscoveryAdapter extends BaseAdapter{
	
	private Activity activity;
	
	private List<VideoResourceFileNode> vFileNodes;
	
	public DiscoveryAdapter(Activity activity, List<VideoResourceFileNode> vFileNodes){
		this.activity = activity;
		this.vFileNodes = vFileNodes;
	}

	@Override
	public int getCount() {
		return vFileNodes.size();
	}

	@Override
	public Object getItem(int position) {
		return vFileNodes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when items before it are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if(convertView==null){
			viewHold = new ViewHold();
			convertView = LayoutInflater.from(activity).inflate(R.layout.discovery_resource_item, parent, false);
			viewHold.movieDate = (TextView) convertView.findViewById(R.id.discovery_movie_date);
			viewHold.moviePoster = (ImageView) convertView.findViewById(R.id.discovery_movie_poster);
			viewHold.movieTitle = (TextView) convertView.findViewById(R.id.discovery_movie_title);
			viewHold.movieDes = (TextView) convertView.findViewById(R.id.discovery_movie_des);
			viewHold.movieSize = (TextView) convertView.findViewById(R.id.discovery_movie_size);
			viewHold.downloadView = convertView.findViewById(R.id.discovery_operate_ll);
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		
		VideoResourceFileNode curFileNode = vFileNodes.get(position);
		
		// Show the date header only for the first item of each day
		if(position==0){
			viewHold.movieDate.setVisibility(View.VISIBLE);
		}else{
			VideoResourceFileNode lastFileNode = vFileNodes.get(position-1);
			// Each add_time must have at least ten characters, or substring throws
			// StringIndexOutOfBoundsException.
			if(lastFileNode.getAdd_time().substring(0, 10).equals(curFileNode.getAdd_time().substring(0, 10))){
				viewHold.movieDate.setVisibility(View.GONE);
			}else{
				viewHold.movieDate.setVisibility(View.VISIBLE);
			}
		}
		viewHold.movieDate.setText(curFileNode.getAdd_time().substring(0, 10));	
		viewHold.movieTitle.setText(curFileNode.getName());
		String des = curFileNode.getDescription();
		// A null or empty description, or the literal "null", is replaced with a fixed placeholder
		// text.
		if(des==null||des.equals("")||des.equals("null")){
			des = "无简介";
		}
		viewHold.movieDes.setText(des);
		viewHold.movieSize.setText(curFileNode.getSize());
		
		// The default poster is set first, so a recycled row does not keep the previous item's
		// image while the loader fetches the new one.
		viewHold.moviePoster.setImageResource(R.drawable.video_resource_default);
		ImageLoader.getInstance().displayImage(curFileNode.getImg_url(), viewHold.moviePoster, MyApplication.getInstance().getOptions());
		return convertView;
	}
	
	class ViewHold{
		TextView movieDate;
		ImageView moviePoster;
		TextView movieTitle;
		ImageView movieDloadBtn;
		TextView movieDes;
		TextView movieSize;
		View downloadView;
	}

}
