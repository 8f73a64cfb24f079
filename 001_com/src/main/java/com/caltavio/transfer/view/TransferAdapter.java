/*
 * Binds a list of copy tasks to list rows, each showing a name, a status label with a size or
 * progress text, an icon, and either a selection checkbox or a download-state button. getView
 * reuses row views through a ViewHolder kept in the view tag. It stores the row's task in the
 * shared copyTaskInfoBean field before calling setDatas, which reads that field, so the order
 * inside getView matters. Icons come from a folder drawable, the image loader for type marks 2 and
 * 6, or a background task that fetches a default bitmap. Checkbox changes write the select flag
 * back into the task list and enable the activity's delete button only while some task is
 * selected.
 */
package com.caltavio.transfer.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import java.util.ArrayList;

public class TransferAdapter extends BaseAdapter
{
	private static final String TAG = "TransferAdapter";
	/**
	 * Held by reference, so a caller that refills this same list object and then notifies sees its
	 * new contents; checkbox changes write select flags back into it.
	 */
	private ArrayList<CopyTaskInfoBean> transferFileBeans;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Status labels indexed by task status in setDatas; statuses 6 and 7 read indices 6 and 7, so
	 * the array needs eight entries when those statuses occur.
	 */
	private String[] stateTexts;
	private int itemtype;
	private Iholderselect holderselect;
	private Activity ac;
	/**
	 * The delete button and the selected-count view belong to the hosting activity's layout, not
	 * to the rows, and are updated from every row bind and checkbox change.
	 */
	private Button delete;
	private TextView selectNum;
	/**
	 * Read on each getView, so after setEdit the caller must notify the adapter for rows already
	 * on screen to switch.
	 */
	private boolean isEdit;
	/**
	 * Type mark of the row most recently bound; overwritten on every getView.
	 */
	private int typeMaked;
	/**
	 * Task of the row currently being bound; setDatas reads it instead of taking it as a
	 * parameter.
	 */
	private CopyTaskInfoBean copyTaskInfoBean;
	/**
	 * Read once in the constructor from the registration singleton and used to build remote
	 * thumbnail paths, so later device changes need a new adapter.
	 */
	protected String mDeviceIp;
	protected int mDevicePort;

	public boolean isEdit()
	{
		return isEdit;
	}

	public void setEdit(boolean isEdit)
	{
		this.isEdit = isEdit;
	}

	/**
	 * The context is cast to Activity and searched for the delete button and count view, so it
	 * must be an Activity whose layout already contains them.
	 */
	public TransferAdapter(Context mContext, ArrayList<CopyTaskInfoBean> transferFileBeans)
	{
		this.context = mContext;
		this.transferFileBeans = transferFileBeans;
	
		inflater = LayoutInflater.from(mContext);
		stateTexts = mContext.getResources().getStringArray(R.array.transferStatu);
		ac = (Activity) mContext;
		delete = (Button) ac.findViewById(R.id.delete_transfer);
		selectNum = (TextView) ac.findViewById(R.id.selected_count_transfer);
		mDeviceIp = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP();
		mDevicePort = RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort();
	}

	public int getItemtype()
	{
		return itemtype;
	}

	public void setItemtype(int itemtype)
	{
		this.itemtype = itemtype;
	}

	@Override
	public int getCount()
	{
		// A null list yields zero rows, so getView is never called in that case.
		return transferFileBeans == null ? 0 : transferFileBeans.size();
	}

	@Override
	public Object getItem(int position)
	{
		return transferFileBeans == null ? 0 : transferFileBeans.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Holder of the row being bound; reassigned at the start of each getView.
	 */
	private ViewHolder holder;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated only when no recycled view is offered; the holder stored in the
		// tag spares recycled rows the findViewById lookups.
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.transfer_listview_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.transfer_item_file_icon);
			holder.fileName = (TextView) convertView.findViewById(R.id.transfer_item_filename);
			holder.fileSize = (TextView) convertView.findViewById(R.id.transfer_item_filesize);
			holder.state = (TextView) convertView.findViewById(R.id.transfer_item_state);
			holder.selectBt = (CheckBox) convertView.findViewById(R.id.transfer_item_select_btn);
			holder.downloadBt = (ImageView) convertView.findViewById(R.id.transfer_item_download_btn);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Visibility is reset on every bind because a recycled row still carries whatever the
		// previous item set.
		if (isEdit)
		{
			holder.selectBt.setVisibility(View.VISIBLE);
			holder.downloadBt.setVisibility(View.GONE);
			selectNum.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.selectBt.setVisibility(View.GONE);
			holder.downloadBt.setVisibility(View.VISIBLE);
			selectNum.setVisibility(View.GONE);
		}
		copyTaskInfoBean = transferFileBeans.get(position);
		// The stored name passes through UtilTools.getUTF8CodeInfoFromURL; the result is shown and
		// also supplies the extension for the type mark below.
		String fileName = UtilTools.getUTF8CodeInfoFromURL(copyTaskInfoBean.getFileName());
		holder.fileName.setText(fileName);

		// Must follow the assignment of copyTaskInfoBean above, since setDatas reads that field.
		setDatas(holder, stateTexts, isEdit);

		typeMaked = FileAdapterType.getFileTypeMarked(UtilTools.getExtensionFromName(fileName));
		FileNode fileNode = converCopyTaskInfoToFileNode(copyTaskInfoBean);
		// Folders clear the image so a bitmap left by a recycled row does not cover the folder
		// background.
		if (fileNode.isFileFolder())
		{
			holder.icon.setImageDrawable(null);
			holder.icon.setBackgroundResource(R.drawable.folder_have_file);
		}
		else if (typeMaked == 2 || typeMaked == 6) // call image loader
		{

			loadMediaThumb(fileNode, holder);

		}
		else
		{
			// Other types fetch their default bitmap off the UI thread and set it on this row's
			// icon view when done.
			new MyAsnyctask(holder.icon).execute(typeMaked);
		}

		// the checkbox tag holds the item position
		if (holder.selectBt.getTag() == null)
		{
			holder.selectBt.setTag(position);
		}
		else
		{
			holder.selectBt.setTag(position);
		}
		// setChecked runs while the recycled row's old listener is still attached; that listener
		// reads the tag just set to this position and stores the value the task already has, so no
		// other task's flag changes.
		holder.selectBt.setChecked(copyTaskInfoBean.isSelect());
		holder.selectBt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			int count = 0;

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				transferFileBeans.get((Integer) buttonView.getTag()).setSelect(isChecked);
				// Counts over the whole list, not just visible rows, so the delete button stays
				// enabled while any scrolled-off task is selected.
				if (hasSelect())
				{
					delete.setEnabled(true);
				}
				else
				{
					delete.setEnabled(false);
				}
			}

			/**
			 * Whether any task is selected.
			 */
			private boolean hasSelect()
			{
				// Full scan on every check change; the tally is also copied into the listener's
				// own count field.
				int count = 0;
				for (CopyTaskInfoBean e : transferFileBeans)
				{
					if (e.isSelect())
					{
						count++;
					}
				}
				this.count = count;
				return count != 0;
			}
		});

		return convertView;
	}

	public void addHolderListener(Iholderselect holderselect)
	{
		this.holderselect = holderselect;
	}

	public interface Iholderselect
	{
		void setSelect(int position, boolean isSelect);
	}

	private Bitmap getFileIcon()
	{
		return FileAdapterType.getDefaultBitmap(typeMaked);
	}

	private void loadMediaThumb(FileNode fileNode, ViewHolder holder)
	{
		String filePath = "";
		if (FileAdapterType.isNeedLoadThumb(fileNode.getFileTypeMarked()))
		{
			if (fileNode.isFileIsLocal())
			{
				filePath = UtilTools.getUTF8CodeInfoFromURL(fileNode.getFileDevPath());
				if (fileNode.getFileTypeMarked() == 2 || fileNode.getFileTypeMarked() == 6)
				{
					filePath = "file://" + filePath;
				}
			}
			else
			{
				filePath = fileNode.getFileThumbDeviceSavePathWithIP(mDeviceIp, mDevicePort);
			}

		}
		ImageLoader.getInstance().displayImage(filePath, holder.icon, MyApplication.getInstance().getOptions());

	}

	private class ViewHolder
	{
		ImageView icon;
		TextView fileName;
		TextView fileSize;
		TextView state;
		CheckBox selectBt;
		ImageView downloadBt;

	}

	/**
	 * Picks label, colour, size text and button drawable from the task status; unknown statuses
	 * show label 0. For statuses 2 and 3 the transferred amount is progress * size / 100, e.g.
	 * progress 40 of size "2048" gives 81920 / 100 = 819 before formatting; folders show the
	 * percentage instead. Long.parseLong throws if the size string is not a plain integer.
	 */
	private void setDatas(ViewHolder holder, String[] data, boolean isEdit)
	{
		switch (copyTaskInfoBean.getStatus())
		{
		case 0:
			holder.state.setText(data[0]);
			holder.downloadBt.setVisibility(View.GONE);
			break;
		case 1:
			if (!copyTaskInfoBean.isFolder())
			{
				holder.fileSize.setText(UtilTools.FormetFileSize(copyTaskInfoBean.getFileSize()));
			}
			else
			{
				holder.fileSize.setText("");
			}
			holder.state.setText(data[1]);
			// Grey is set explicitly because status 4 turns the label red and rows are recycled.
			holder.state.setTextColor(context.getResources().getColor(R.color.default_grey));
			holder.downloadBt.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			holder.downloadBt.setBackgroundResource(R.drawable.download_wait);
			break;
		case 2:
		{
			final String fileinfo = UtilTools.FormetFileSize(String.valueOf(copyTaskInfoBean.getProgerss() * Long.parseLong(copyTaskInfoBean.getFileSize()) / 100))
					+ "/" + UtilTools.FormetFileSize(copyTaskInfoBean.getFileSize());
			if (!copyTaskInfoBean.isFolder())
			{
				holder.fileSize.setText(fileinfo);
			}
			else
			{
				holder.fileSize.setText(copyTaskInfoBean.getProgerss() + "%");
			}
			holder.state.setText(data[2]);
			holder.state.setTextColor(context.getResources().getColor(R.color.default_grey));
			holder.downloadBt.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			holder.downloadBt.setBackgroundResource(R.drawable.download_ing);
		}
			break;
		case 3:
		{
			Log.i(TAG, "progress" + String.valueOf(copyTaskInfoBean.getProgerss()));
			final String fileinfo = UtilTools.FormetFileSize(String.valueOf(copyTaskInfoBean.getProgerss() * Long.parseLong(copyTaskInfoBean.getFileSize()) / 100))
					+ "/" + UtilTools.FormetFileSize(copyTaskInfoBean.getFileSize());
			if (!copyTaskInfoBean.isFolder())
			{
				holder.fileSize.setText(fileinfo);
			}
			else
			{
				holder.fileSize.setText(copyTaskInfoBean.getProgerss() + "%");
			}
			holder.state.setText(data[3]);
			holder.state.setTextColor(context.getResources().getColor(R.color.default_grey));
			holder.downloadBt.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			holder.downloadBt.setBackgroundResource(R.drawable.download_pause);
		}
			break;
		case 4:
			if (!copyTaskInfoBean.isFolder())
			{
				holder.fileSize.setText(UtilTools.FormetFileSize(copyTaskInfoBean.getFileSize()));
			}
			else
			{
				holder.fileSize.setText(copyTaskInfoBean.getProgerss() + "%");
			}
			holder.state.setText(data[4]);
			// Status 4 is the only red label; statuses 1–3 and 5–7 reset it to grey.
			holder.state.setTextColor(Color.RED);
			holder.downloadBt.setVisibility(isEdit ? View.GONE : View.VISIBLE);
			holder.downloadBt.setBackgroundResource(R.drawable.download_error);
			break;
		case 5:
			holder.state.setTextColor(context.getResources().getColor(R.color.default_grey));

			if (!copyTaskInfoBean.isFolder())
			{
				holder.fileSize.setText(UtilTools.FormetFileSize(copyTaskInfoBean.getFileSize()));
			}
			holder.state.setText("");
			holder.downloadBt.setVisibility(View.GONE);

			break;
		case 6:
			holder.state.setTextColor(context.getResources().getColor(R.color.default_grey));
			holder.state.setText(data[6]);
			holder.downloadBt.setVisibility(View.GONE);
			break;
		case 7:
			holder.state.setTextColor(context.getResources().getColor(R.color.default_grey));
			holder.state.setText(data[7]);
			holder.downloadBt.setVisibility(View.GONE);
			break;
		default:
			holder.state.setText(data[0]);
		}
	}

	/**
	 * Loads the default bitmap for the type mark passed to execute and sets it on the icon view
	 * captured at construction.
	 */
	private class MyAsnyctask extends AsyncTask<Integer, Integer, Bitmap>
	{
		private final ImageView icon;

		MyAsnyctask(ImageView icon)
		{
			this.icon = icon;
		}

		@Override
		protected Bitmap doInBackground(Integer... params)
		{
			Bitmap bitmap = FileAdapterType.getDefaultBitmap(params[0]);
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result)
		{
			icon.setImageBitmap(result);
			super.onPostExecute(result);
		}
	}

	/**
	 * Task types 3, 4, 7 and 8 count as local with origin type 4; any other type is remote with
	 * origin type 8. The path joins save folder and save name with "/", e.g. "/a" and "b.mp4" give
	 * "/a/b.mp4". Folders get type "DIR", other files a type from the name, and the type mark is
	 * then derived from that type.
	 */
	private FileNode converCopyTaskInfoToFileNode(CopyTaskInfoBean copyTaskInfo)
	{
		int fileOriginType = 4;
		String filePath = copyTaskInfo.getSaveFolder() + "/" + copyTaskInfo.getSaveName();
		// whether the file is stored locally
		boolean isLocal = false;
		if (copyTaskInfo.getTaskType() == 3 || copyTaskInfo.getTaskType() == 4
				|| copyTaskInfo.getTaskType() == 7 || copyTaskInfo.getTaskType() == 8)
		{
			isLocal = true;
		}
		if (!isLocal)
		{
			fileOriginType = 8;
		}
		FileNode fileNode = new FileNode();
		fileNode.setFileID("");
		fileNode.setFilePath(filePath);
		fileNode.setFileName(copyTaskInfo.getSaveName());
		fileNode.setFileDevPath(fileNode.converToDevicePath(filePath, isLocal));
		if (copyTaskInfo.isFolder())
		{
			fileNode.setFileType("DIR");
		}
		else
		{
			fileNode.setFileType(UtilTools.getFileTypeFromName(copyTaskInfo.getSaveName()));
		}
		fileNode.setFileSize(copyTaskInfo.getFileSize());
		fileNode.setFileCreateTime("");
		fileNode.setLimit("");
		fileNode.setFileTypeMarked(fileNode.getFileTypeMarkedFormType(fileNode.getFileType()));
		fileNode.setFileIsLocal(isLocal);
		fileNode.setfileOriginType(fileOriginType);
		return fileNode;
	}
}
