/*
 * Feeds a two-group expandable list: group 0 lists active downloads and group 1 lists finished
 * ones, each read by position from lists handed in by the caller. Group rows show a name with a
 * count and an edit button. Child rows show file icon, name, size, progress or finish time, and a
 * selection image. Selection state lives on the item objects themselves through their select-type
 * fields, so it survives row rebinds. Every user action (open edit panel, recount selection, start
 * or pause a path) is passed out through OptSingleCommand, and only from click listeners.
 */
package com.caltavio.viewrelatived.download.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.pictureplayer.view.CustomView;
import com.caltavio.viewrelatived.source.baidu.DownloadGroupItem;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduDownloadStatus;
import com.wd.jnibean.receivestruct.receiveBaidustruct.BaiduFinishDownloadFile;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 这仅仅是下载界面BaseExpandableListAdapter的设置，让父item和子item都可点击
 */
public class DownloadAdapter extends BaseExpandableListAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * One entry per group; its size is the group count, and getGroupView reads name, count and
	 * edit label from it by position.
	 */
	private List<DownloadGroupItem> dGroupItems;
	/**
	 * Children of group 0; when empty the group still reports one child, which is drawn as a guide
	 * row.
	 */
	private List<BaiduDownloadStatus> downloadingList;
	/**
	 * Children of group 1; an empty list gives the group no children at all.
	 */
	private List<BaiduFinishDownloadFile> downloadComList;
	/**
	 * Receives every action from the rows; it is called only inside click listeners, never while
	 * rows are being built.
	 */
	private OptSingleCommand optCommand;

	/**
	 * Implemented by the host screen; showOptView and showSelectNumber are told which group raised
	 * the event, and start and pause receive the item's path.
	 */
	public interface  OptSingleCommand{
		public void showOptView(Egroup groupType);
		public void showSelectNumber(Egroup groupType);
		public void startDownloadFile(String filePath);
		public void pauseDownloadFile(String filePath);
		public void deleteDloadingTask();
		public void deleteFinishTask();
	}
	
	/**
	 * Group position 0 is reported as Dloading; in the edit button handler any other position is
	 * reported as Finish.
	 */
	public enum  Egroup{
		Dloading,Finish
	}
	
	/**
	 * The lists are kept as given; this adapter never adds or removes entries, it only changes the
	 * select type on items.
	 */
	public DownloadAdapter(Context context,
			List<BaiduFinishDownloadFile> downloadComList,
			List<BaiduDownloadStatus> downloadingList,
			List<DownloadGroupItem> dGroupItems,
			OptSingleCommand opt) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.downloadComList = downloadComList;
		this.downloadingList = downloadingList;
		this.dGroupItems = dGroupItems;
		this.optCommand = opt;
	}
	
	/**
	 * Page opened when the guide row of an empty downloading group is tapped.
	 */
	private static final String BAIDU_TUTORIAL_URL = "http://forum.example/forum.php?mod=forumdisplay&fid=2" ;
	
	@Override
	public int getGroupCount() {
		return dGroupItems.size();
	}

	/**
	 * 获得某个父项的子项数目
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// Positions other than 0 and 1 report zero children. Example: an empty downloading list
		// gives 1 so the guide row can appear, while 3 downloads give 3.
		int childNum = 0;
		if (groupPosition == 0)
		{
			childNum = downloadingList.size();
			if(childNum == 0)
				return 1; //一个空的
		}
		else if (groupPosition == 1)
			childNum = downloadComList.size();
		return childNum;
	}

	/**
	 * 获得某个父项
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return dGroupItems.get(groupPosition);
	}

	/**
	 * 获得某个父项的某个子项
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Mirrors getChildrenCount: with no downloads, position 0 gets a fresh placeholder on
		// every call, and groups other than 0 and 1 get null.
		if( groupPosition == 0) {
			if(downloadingList.size() != 0)
				return downloadingList.get(childPosition);
			else
				return addDownloadStatus();
		}
		else if (groupPosition == 1) {
			return downloadComList.get(childPosition);
		}
		return null;
	}
	
	/**
	 * Placeholder with zero sizes and status EMPTY; it is not stored anywhere, so changes made to
	 * it are lost on the next call.
	 */
	private BaiduDownloadStatus addDownloadStatus(){
		BaiduDownloadStatus baiduDownloadStatus = new BaiduDownloadStatus();
		baiduDownloadStatus.setDLNow("0");
		baiduDownloadStatus.setPath("path");
		baiduDownloadStatus.setStatus("EMPTY");
		baiduDownloadStatus.setSize("0");
		return baiduDownloadStatus ;
	}
	/**
	 * 获得父项的id
	 */
	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions; with hasStableIds false the list does not rely on them across
		// data changes.
		return groupPosition;
	}

	/**
	 * 获得子项的id
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * 获得父项显示的view
	 */
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		
		// Group rows reuse convertView, and the holder stored in its default tag is built only
		// when a row is first inflated.
		ViewParentHolder viewChildHolder = null;
		if (convertView == null)
		{
			viewChildHolder = new ViewParentHolder();
			convertView = inflater.inflate(R.layout.download_download_parent_item, parent, false);

			viewChildHolder.parentFileName = (TextView) convertView.findViewById(R.id.download_parent_file_name);
			viewChildHolder.arrowImage = (ImageView) convertView.findViewById(R.id.download_arrow_image);
			viewChildHolder.editButton = (TextView) convertView.findViewById(R.id.download_parent_edit_tv);

			convertView.setTag(viewChildHolder);
		}
		else
		{
			viewChildHolder = (ViewParentHolder) convertView.getTag();
		}
		// The label is the group name followed by its count in brackets, e.g. name A with count 3
		// shows as A(3).
		final DownloadGroupItem dGroupItem = (DownloadGroupItem) getGroup(groupPosition);
		String count = dGroupItem.getDownloadCount();
		count = "(" + count + ")";
		viewChildHolder.parentFileName.setText(dGroupItem.getGroupname()+count);
		viewChildHolder.editButton.setText(dGroupItem.getEditStr());

		// A new listener is attached on every bind so it captures the current groupPosition of a
		// reused row.
		viewChildHolder.editButton.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				// The part of the local firmware version returned by getExtensionFromName is
				// parsed as an int. A part that is not a plain integer makes parseInt throw on
				// click. Versions below 163 get a toast instead of the edit panel.
				String localVersion = MyApplication.getInstance().getmAutoUpdate().getLocalFirmwareVersion();
				String firmVersion = UtilTools.getExtensionFromName(localVersion);
				int version = Integer.parseInt(firmVersion);

				if (version < 163)
				{
					MyApplication.getInstance().showToast(R.string.many_select_item_str);
				}
				else {
					// While the operation panel is already visible the click does nothing.
					if(MainFrameHandleInstance.getInstance().isOptFileViewVisible()){
						return ;
					} else {
						if(groupPosition == 0)
							optCommand.showOptView(Egroup.Dloading);
						else
							optCommand.showOptView(Egroup.Finish);
					}
				}
			}
		});
		
		// The edit button is hidden whenever the group's list is empty, so the guide row of group
		// 0 never comes with an edit button.
		if (groupPosition == 0)
		{
			if(downloadingList.size() == 0)
			{
				viewChildHolder.editButton.setVisibility(View.GONE);
			}
			else
			{
				viewChildHolder.editButton.setVisibility(View.VISIBLE);
			}
			
		}
		else if (groupPosition == 1)
		{
			if(downloadComList.size() == 0)
			{
				viewChildHolder.editButton.setVisibility(View.GONE);
			}
			else
			{
				viewChildHolder.editButton.setVisibility(View.VISIBLE);
			}
		}
		
		if(isExpanded)
			viewChildHolder.arrowImage.setImageResource(R.drawable.donwload_arrow_up);
		else
			viewChildHolder.arrowImage.setImageResource(R.drawable.donwload_arrow_down);
		// btn_back holds the group position, and back_img holds -1 to mark a group row; child rows
		// store their child position under back_img instead.
		convertView.setTag(R.id.btn_back,groupPosition);
		convertView.setTag(R.id.back_img,-1);
		return convertView;
	}

	class ViewParentHolder {
		TextView parentFileName;
		ImageView arrowImage;
		TextView editButton;
	}
	class ViewChildHolder {
		ImageView fileHeadImg;
		TextView fileNameTv;
		TextView fileSizeTv;
		ImageView startPauseImg;
		ImageView selectImg;
		TextView fileSpeed;
		TextView hintTv;
		View view;
	}
	
	

	/**
	 * 获得子项显示的view
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, final ViewGroup parent) {
		// A fresh row and holder are inflated on every call and convertView is ignored, so each
		// row's visibility, colors and listeners start from the layout defaults.
		final ViewChildHolder viewChildHolder = new ViewChildHolder();
		View childView;
			childView = inflater.inflate(R.layout.download_download_child_item, parent, false);
			viewChildHolder.fileHeadImg = (ImageView) childView.findViewById(R.id.download_head_image);
			viewChildHolder.fileNameTv = (TextView) childView.findViewById(R.id.download_childe_file_name);
			viewChildHolder.fileSizeTv = (TextView) childView.findViewById(R.id.download_childe_filesize);
			viewChildHolder.startPauseImg = (ImageView) childView.findViewById(R.id.download_pause_start_img);
			viewChildHolder.selectImg = (ImageView) childView.findViewById(R.id.download_select_img);
			viewChildHolder.fileSpeed = (TextView) childView.findViewById(R.id.download_childe_speed);
			viewChildHolder.hintTv = (TextView) childView.findViewById(R.id.display_hint);
			viewChildHolder.view = childView.findViewById(R.id.download_filename_ll);
			childView.setTag(viewChildHolder);
		if (groupPosition == 0)
		{
			if(downloadingList.size()==0)
			{
				// The guide layout replaces the inflated row and is returned before the position
				// tags are set.
				childView = CustomView.getViewById(mContext, R.layout.download_guider);
				//跳转到相应的网页
				childView.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						UtilTools.startDefineUrl(mContext, BAIDU_TUTORIAL_URL);
					}
				});
				return childView;
				
			} else {
				// Gray is the normal speed color; only the FAILED status below turns it red.
				viewChildHolder.fileSpeed.setTextColor(Color.GRAY);
				
				final BaiduDownloadStatus dloadStatus = (BaiduDownloadStatus) getChild(groupPosition, childPosition);
				
				final String status = dloadStatus.getStatus();
				final int fileType = FileAdapterType.getFileTypeMarked(UtilTools.getExtensionFromName (dloadStatus.getPath()));
				viewChildHolder.fileHeadImg.setImageBitmap(FileAdapterType.getDefaultBitmap (fileType));
				viewChildHolder.fileNameTv.setText (UtilTools.getSpecialFromName (dloadStatus.getPath ()));
				
				// NONE is normal mode, where the start/pause image shows. The two select types are
				// edit mode, where it is hidden and the checkbox image shows unless the item is
				// CACHED.
				if(dloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.NONE)
				{
					viewChildHolder.startPauseImg.setVisibility(View.VISIBLE);
					viewChildHolder.selectImg.setVisibility(View.INVISIBLE);
				}
				else if(dloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.NO_SELECT_TYPE)
				{
					if (!status.equals("CACHED"))
						viewChildHolder.selectImg.setVisibility(View.VISIBLE);
					else
						viewChildHolder.selectImg.setVisibility(View.INVISIBLE);
					viewChildHolder.startPauseImg.setVisibility(View.INVISIBLE);
					viewChildHolder.selectImg.setImageResource(R.drawable.file_selected);
				}
				else if(dloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.SELECTED_TYPE)
				{
					if (!status.equals("CACHED"))
						viewChildHolder.selectImg.setVisibility(View.VISIBLE);
					else
						viewChildHolder.selectImg.setVisibility(View.INVISIBLE);
					viewChildHolder.startPauseImg.setVisibility(View.INVISIBLE);
					viewChildHolder.selectImg.setImageResource(R.drawable.file_selected_down);
				}		
				
				// The toggle flips the select type stored on the item and swaps the image, then
				// asks the host to recount selections in group Dloading.
				viewChildHolder.selectImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if(dloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.NO_SELECT_TYPE)
						{
							viewChildHolder.selectImg.setImageResource(R.drawable.file_selected_down);
							dloadStatus.setSelectType(BaiduDownloadStatus.EselectType.SELECTED_TYPE);
						}
						else if(dloadStatus.getSelectType() == BaiduDownloadStatus.EselectType.SELECTED_TYPE)
						{
							viewChildHolder.selectImg.setImageResource(R.drawable.file_selected);
							dloadStatus.setSelectType(BaiduDownloadStatus.EselectType.NO_SELECT_TYPE);
						}
						optCommand.showSelectNumber(Egroup.Dloading);
					}
				});
				
				// Shown as "downloaded / total", both formatted by FormetFileSize.
				String downloadedSize = UtilTools.FormetFileSize(dloadStatus.getDLNow());
				String totalSize = UtilTools.FormetFileSize(dloadStatus.getSize());
				viewChildHolder.fileSizeTv.setText(downloadedSize+" / "+totalSize);
				if (status.equals("ING"))
				{
					viewChildHolder.startPauseImg.setImageResource(R.drawable.download_ing);
					String progress ;
					// When the formatted total reads 0.0B, progress shows 0 without dividing.
					// Otherwise percent is dlNow/total*100 with two decimals, e.g. 512 of 2048
					// gives 25.00.
					if(totalSize.equals("0.0B")) {
						progress = "0";
					} else {
						double dlNow = Double.parseDouble(dloadStatus.getDLNow());
						double total = Double.parseDouble(dloadStatus.getSize());
						double percent = (dlNow/total)*100;
						DecimalFormat fenmat = new DecimalFormat("######0.00");   
						progress = fenmat.format(percent);
					}
					viewChildHolder.fileSpeed.setText(MyApplication.getInstance().getString(R.string.dload_downloaded)+progress+"%");
				}
				else if (status.equals("PAUSE"))
				{
					
					viewChildHolder.startPauseImg.setImageResource(R.drawable.download_pause);
					viewChildHolder.fileSpeed.setText(R.string.dload_pause);
				}
				else if (status.equals("WAIT"))
				{
					viewChildHolder.startPauseImg.setImageResource(R.drawable.download_wait);
					viewChildHolder.fileSpeed.setText(R.string.dload_wait);
				}
				else if (status.equals("FAILED"))
				{
					viewChildHolder.startPauseImg.setImageResource(R.drawable.download_error);
					viewChildHolder.fileSpeed.setText(R.string.dload_error);
					viewChildHolder.fileSpeed.setTextColor(Color.RED);
				}
				else if (status.equals("CACHED"))
				{
					viewChildHolder.fileSpeed.setText(R.string.Download_Button_Bidu_Cached);
				}
				
				// Status is read again at click time. ING or WAIT pauses, PAUSE or FAILED starts,
				// and any other status ignores the click.
				viewChildHolder.startPauseImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String status = dloadStatus.getStatus();
						if (status.equals("ING")||status.equals("WAIT"))
						{
							if (!status.equals("CACHED"))
								optCommand.pauseDownloadFile(dloadStatus.getPath());
						}
						else if (status.equals("PAUSE")||status.equals("FAILED"))
						{
							optCommand.startDownloadFile(dloadStatus.getPath());
						}
					}
				});
				// An item whose path equals the only_show_fifty_files string is a notice row: its
				// text goes into hintTv and the name area and icon are hidden.
				if(dloadStatus.getPath().equals(MyApplication.getInstance().getString(R.string.only_show_fifty_files))) {
					viewChildHolder.hintTv.setText(dloadStatus.getPath());
					viewChildHolder.hintTv.setVisibility(View.VISIBLE);
					viewChildHolder.view.setVisibility(View.GONE);
					viewChildHolder.fileHeadImg.setVisibility(View.GONE);
				} else {
					viewChildHolder.hintTv.setVisibility(View.GONE);
					viewChildHolder.view.setVisibility(View.VISIBLE);
					viewChildHolder.fileHeadImg.setVisibility(View.VISIBLE);
				}
				
			}
		}
		else if (groupPosition == 1) {
			final BaiduFinishDownloadFile finishDownloadFile = (BaiduFinishDownloadFile) getChild(groupPosition,
					childPosition);
			// A null entry returns the freshly inflated row unfilled and without position tags.
			if(finishDownloadFile == null){
				return childView ;
			}
			// Notice row for the only_show_hundred_files string, returned early without position
			// tags.
			if(finishDownloadFile.getFilename().equals(MyApplication.getInstance().getString(R.string.only_show_hundred_files))) {
				viewChildHolder.hintTv.setText(finishDownloadFile.getFilename());
				viewChildHolder.hintTv.setVisibility(View.VISIBLE);
				viewChildHolder.view.setVisibility(View.GONE);
				viewChildHolder.fileHeadImg.setVisibility(View.GONE);
				return childView ;
			} else {
				viewChildHolder.hintTv.setVisibility(View.GONE);
				viewChildHolder.view.setVisibility(View.VISIBLE);
				viewChildHolder.fileHeadImg.setVisibility(View.VISIBLE);
			}
			viewChildHolder.fileNameTv.setText(UtilTools.getSpecialFromName(finishDownloadFile.getFilename()));
			// A size of LAST stops binding after the name; size, selection, time and icon keep
			// layout defaults and the row gets no position tags.
			if (finishDownloadFile.getSize().equals("LAST"))
				return childView ;
			viewChildHolder.fileSizeTv.setText(UtilTools.FormetFileSize(finishDownloadFile.getSize()));
			
			// In NONE mode both images end up invisible and the start/pause image has no click
			// listener.
			if (finishDownloadFile.getElectType() == BaiduFinishDownloadFile.EelectType.NONE)
			{
				viewChildHolder.startPauseImg.setImageResource(R.drawable.download_finish);
				viewChildHolder.startPauseImg.setVisibility(View.VISIBLE);
				viewChildHolder.selectImg.setVisibility(View.INVISIBLE);
				viewChildHolder.startPauseImg.setOnClickListener(null);
				viewChildHolder.startPauseImg.setVisibility(View.INVISIBLE);
			}
			else if(finishDownloadFile.getElectType() == BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE)
			{
				viewChildHolder.selectImg.setVisibility(View.VISIBLE);
				viewChildHolder.startPauseImg.setVisibility(View.INVISIBLE);
				viewChildHolder.selectImg.setImageResource(R.drawable.file_selected);
			}
			else if(finishDownloadFile.getElectType() == BaiduFinishDownloadFile.EelectType.SELECTED_TYPE)
			{
				viewChildHolder.selectImg.setVisibility(View.VISIBLE);
				viewChildHolder.startPauseImg.setVisibility(View.INVISIBLE);
				viewChildHolder.selectImg.setImageResource(R.drawable.file_selected_down);
			}			
			
			// Same toggle as group 0, but stored in the finished item's elect type and reported as
			// Finish.
			viewChildHolder.selectImg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(finishDownloadFile.getElectType() == BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE)
					{
						viewChildHolder.selectImg.setImageResource(R.drawable.file_selected_down);
						finishDownloadFile.setElectType(BaiduFinishDownloadFile.EelectType.SELECTED_TYPE);
					}
					else if(finishDownloadFile.getElectType() == BaiduFinishDownloadFile.EelectType.SELECTED_TYPE)
					{
						viewChildHolder.selectImg.setImageResource(R.drawable.file_selected);
						finishDownloadFile.setElectType(BaiduFinishDownloadFile.EelectType.NO_SELECT_TYPE);
					}
					optCommand.showSelectNumber(Egroup.Finish);
				}
			});
			
			// For finished files the speed field shows the finish time formatted by formatGMTDate.
			viewChildHolder.fileSpeed.setText(UtilTools.formatGMTDate(finishDownloadFile.getLTime()));
			final int fileType = FileAdapterType.getFileTypeMarked(UtilTools.getExtensionFromName (finishDownloadFile.getFilename()));
			viewChildHolder.fileHeadImg.setImageBitmap (FileAdapterType.getDefaultBitmap(fileType));
		}
		// Rows that reach here are tagged with group and child position; early returns above skip
		// these tags.
		childView.setTag(R.id.btn_back,groupPosition);
		childView.setTag(R.id.back_img,childPosition);
		return childView;
	}

	/**
	 * 子项是否可选中，如果需要设置子项的点击事件，需要返回true
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int groupIndex) {
		// Returning true lets taps on child rows reach the list's child click listener.
		return true;
	}
}
