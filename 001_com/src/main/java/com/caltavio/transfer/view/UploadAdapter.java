/*
 * Binds a list of copy-task beans to rows showing a name, a size, a type icon and a selection
 * toggle, for use by an Android list view. Rows are inflated once and then recycled through a
 * tag-held view holder, so every bind must reset all views it may have changed. The list given to
 * the constructor is kept by reference, and the adapter writes each bean's selected flag on click,
 * so the list's owner sees those flags. The caller must call notifyDataSetChanged after changing
 * the list.
 */
package com.caltavio.transfer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import java.util.List;

public class UploadAdapter extends BaseAdapter {
	/**
	 * Keeps the caller's list without copying it; the row selection state lives in these shared
	 * beans.
	 */
	private List<CopyTaskInfoBean> uploadFileBeans;	
	private LayoutInflater inflater;
	
	public UploadAdapter(List<CopyTaskInfoBean> transferingFileBeans,Context mContext){
		this.uploadFileBeans = transferingFileBeans;
		this.inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view never asks getView for a row.
		return uploadFileBeans != null ? uploadFileBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// This returns null only for a null list; with a list, an out-of-range position throws
		// from List.get.
		return uploadFileBeans != null ? uploadFileBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Caches the row's child views so that a recycled row skips the findViewById lookups.
	 */
	private class ViewHolder {
		ImageView posterImg;
		TextView fileNameTv;
		TextView fileSizeTv;
		TextView uploadTime;
		ImageView selectImg;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means a new row: inflate it and attach a holder as its tag. Otherwise
		// reuse the holder stored when the row was made.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.transfer_upload_listview_item, parent, false);
			viewHolder.posterImg = (ImageView)convertView.findViewById(R.id.upload_to_device_poster);
			viewHolder.fileNameTv = (TextView) convertView.findViewById(R.id.upload_to_device_filename);
			viewHolder.uploadTime = (TextView) convertView.findViewById(R.id.upload_to_device_uploadtime);
			viewHolder.fileSizeTv = (TextView) convertView.findViewById(R.id.upload_to_device_filesize);
			viewHolder.selectImg = (ImageView) convertView.findViewById(R.id.upload_to_device_select_btn);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// There is no null check here, because getCount returns 0 for a null list, so this is
		// reached only when a list exists.
		final CopyTaskInfoBean uploadFileBean = uploadFileBeans.get(position);
		
		final ViewHolder holder = viewHolder;
		// The name is decoded before display and before taking its extension, so the icon type
		// follows the decoded name.
		String fileName = UtilTools.getUTF8CodeInfoFromURL(uploadFileBean.getFileName());
		viewHolder.fileNameTv.setText(fileName);
		int type = 0;
		if (uploadFileBean.isFolder()) {
			// Both branches set the visibility because rows are recycled: a row last used for a
			// folder would otherwise keep its size hidden when it shows a file.
			viewHolder.fileSizeTv.setVisibility(View.INVISIBLE);
			type = 1;
		} else {
			viewHolder.fileSizeTv.setText(UtilTools.FormetFileSize(uploadFileBean.getFileSize()));
			viewHolder.fileSizeTv.setVisibility(View.VISIBLE);			
			type = FileAdapterType.getFileTypeMarked(UtilTools.getSpecialFromName(fileName));
		}
		Bitmap bitmap = FileAdapterType.getDefaultBitmap(type);
		viewHolder.posterImg.setImageBitmap(bitmap);
		viewHolder.selectImg.setImageResource(uploadFileBean.isSelect() ? R.drawable.file_selected_down : R.drawable.file_selected);
		// A new listener is set on every bind, so the toggle acts on the bean for this position
		// and not on the bean the recycled row showed first.
		viewHolder.selectImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (uploadFileBean.isSelect()) {
					uploadFileBean.setSelect(false);
				}else {
					uploadFileBean.setSelect(true);
				}
				// The icon is set from isSelect on each bind and updated here on click.
				holder.selectImg.setImageResource(uploadFileBean.isSelect() ? R.drawable.file_selected_down : R.drawable.file_selected);
				
			}
		});
		uploadFileBean.getTaskType();
		return convertView;
	}

}
