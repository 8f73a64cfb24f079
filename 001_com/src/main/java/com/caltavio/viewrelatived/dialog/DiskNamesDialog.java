/*
 * Lists the disks known to AccessLoginDiskCapacity in a full-screen dialog and hands the tapped
 * disk's name to DiskNameClickCallBack. onCreate inflates the layout and calls initUI, which binds
 * the title, attaches DiskNameAdapter to the ListView and then fills diskNames through
 * getDiskData. Each row shows a numbered label with the disk's total capacity, while the callback
 * receives the raw disk name kept beside that label.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.access.capacity.DiskCapacityUsed;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;

import java.util.ArrayList;
import java.util.List;

public class DiskNamesDialog extends Dialog {

	private TextView dialogTitle;
	private ListView remove_disk_listview;
	private DiskNameAdapter diskAdapter;
	/**
	 * Backs the adapter; index i here matches index i in the disk info list read by getDiskData
	 * and the row position in the ListView.
	 */
	private List<DiskName> diskNames = new ArrayList<DiskNamesDialog.DiskName>();
	private DiskNameClickCallBack sCallBack;
	/**
	 * String resource id for the title text.
	 */
	private int title;

	public DiskNamesDialog(Context context, DiskNameClickCallBack sureRemoveDiskCallBack,
			int title) {
		super(context, R.style.wdDialog);
		sCallBack = sureRemoveDiskCallBack;
		this.title = title;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.remove_disk_names_dialog);
		setCanceledOnTouchOutside(false);
		initUI();
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;//更改全屏
		lp.height = WindowManager.LayoutParams.FILL_PARENT;//设置高度
		lp.alpha = 1f;// 更改透明
		dialogWindow.setAttributes(lp);
		getWindow().setWindowAnimations(R.style.dialogAnimation);
	}

	public void initUI() {
		dialogTitle = (TextView) findViewById(R.id.remove_disk_list_title_tv);
		dialogTitle.setText(title);
		remove_disk_listview = (ListView) findViewById(R.id.remove_disk_listview);
		diskAdapter = new DiskNameAdapter();
		remove_disk_listview.setAdapter(diskAdapter);
		remove_disk_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Sends DiskName.name, not the displayed nicky label, then closes the dialog.
				sCallBack.callbackDiskName(diskNames.get(position).name);
				DiskNamesDialog.this.dismiss();
			}
		});
		// Runs after the adapter is set, so the notifyDataSetChanged at the end of getDiskData
		// refreshes a list that is already bound.
		getDiskData();
	}

	private void getDiskData() {
		// Cleared first so a repeated call rebuilds the list instead of appending duplicates.
		diskNames.clear();
		List<DiskInfo> temp = AccessLoginDiskCapacity.getInstance().getmDiskInfoList()
				.getmListDiskInfo();
		for (int i = 0; i < temp.size(); i++) {
			DiskInfo diskInfo = temp.get(i);
			DiskName diskName = new DiskName();
			DiskCapacityUsed diskCapacityUsed = AccessLoginDiskCapacity.getInstance()
					.caculateDiskCapacity(i, false);
			String totalCapacity = null;
			// A total of 0 is treated as capacity not yet known, and a placeholder message is
			// shown in its place.
			if (diskCapacityUsed.getTotal() != 0) {
				totalCapacity = UtilTools.FormetkbTo(String.valueOf(diskCapacityUsed.getTotal()));
			} else {
				totalCapacity = "正在获取磁盘容量...";
			}
			diskName.name = diskInfo.getDiskName();
			// Labels count from one: the disk at index 0 with a non-zero total becomes the
			// capacity_disk string, then "1", then the formatted total in parentheses.
			diskName.nicky = getContext().getResources().getString(R.string.capacity_disk)
					+ (i + 1) + "(" + totalCapacity + ")";
			diskNames.add(diskName);
		}
		diskAdapter.notifyDataSetChanged();
	}

	/**
	 * Pairs the disk name returned to the caller with the label shown in the row.
	 */
	class DiskName {
		String name;
		String nicky;
	}

	class DiskNameAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return diskNames.size();
		}

		@Override
		public Object getItem(int position) {
			return diskNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on each call and does not reuse convertView.
			View view = LayoutInflater.from(getContext()).inflate(
					R.layout.remove_disk_names_items, null);
			TextView textView = (TextView) view
					.findViewById(R.id.disk_name);
			textView.setText(diskNames.get(position).nicky);
			return view;
		}
	}

	
	public interface DiskNameClickCallBack {
		public void callbackDiskName(String name);

	}

}
