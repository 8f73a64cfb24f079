/*
 * Binds a list of DownloadFileBean records to list rows, showing each file's name, a
 * "transferred/total" size string and an image loaded from the bean's download URL. Rows are
 * recycled through a ViewChildHolder stored as the row's tag, so the findViewById lookups run only
 * when a row is first inflated.
 */
package com.caltavio.transfer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;

import java.util.List;

public class DownloadAdapter extends BaseAdapter {

	private List<DownloadFileBean> transferingFileBeans; // 正在传输的文件记录List
	private LayoutInflater inflater;

	public DownloadAdapter(List<DownloadFileBean> transferingFileBeans, Context mContext) {
		this.transferingFileBeans = transferingFileBeans;
		this.inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, and getItem returns null for it.
		return transferingFileBeans != null ? transferingFileBeans.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return transferingFileBeans != null ? transferingFileBeans.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewChildHolder viewChildHolder = null;
		if (convertView == null) {
			viewChildHolder = new ViewChildHolder();
			// Passing the parent with false applies the parent's layout params without attaching
			// the row, because the ListView attaches returned rows itself.
			convertView = inflater.inflate(R.layout.transfer_upload_listview_item, parent, false);
			viewChildHolder.fileHeadImg = (ImageView) convertView.findViewById(R.id.upload_to_device_poster);
			viewChildHolder.fileNameTv = (TextView) convertView.findViewById(R.id.upload_to_device_filename);
			viewChildHolder.fileSizeTv = (TextView) convertView.findViewById(R.id.upload_to_device_filesize);
			// The holder rides on the row as its tag, so a recycled convertView gives back the
			// same three views in the else branch.
			convertView.setTag(viewChildHolder);
		} else {
			viewChildHolder = (ViewChildHolder) convertView.getTag();
		}

		DownloadFileBean transferingFileBean = transferingFileBeans.get(position);
		viewChildHolder.fileNameTv.setText(transferingFileBean.getFileName());
		// Both parts are stored strings joined as they are, e.g. "12MB" and "40MB" give
		// "12MB/40MB".
		viewChildHolder.fileSizeTv.setText(transferingFileBean.getTransferingSize() + "/" + transferingFileBean.getFileSize());
		// The shared ImageLoader singleton loads the URL with the application's display options; a
		// recycled ImageView is rebound to the current row's URL on each call.
		ImageLoader.getInstance().displayImage(transferingFileBean.getDownloadUrl(), viewChildHolder.fileHeadImg, MyApplication.getInstance().getOptions());
		return convertView;
	}

	/**
	 * getView fills only fileHeadImg, fileNameTv and fileSizeTv.
	 */
	private class ViewChildHolder {
		ImageView fileHeadImg, startPauseImg, selectImg;
		TextView fileNameTv, fileSizeTv, fileSpeed, hintTv;
		View view;
	}
}
