/*
 * Settings page view that lists three network entries, each opening its own activity, plus a
 * one-save row and a clear-cache row. The constructor inflates the layout into this view, wires
 * the widgets and builds the list items from string resource ids; refreshChildValue rebuilds them.
 * Two targets are gated on the local firmware version read from MyApplication's AutoUpdate: Wi-Fi
 * optimization on HDD devices and the one-save screen. Clearing the cache asks for confirmation,
 * deletes the image loader's disk cache on a background thread and then shows the thumbnail
 * directory size again.
 */
package com.caltavio.viewrelatived.more.view.wifi;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.access.capacity.AccessLoginDiskCapacity;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.activities.InternetSettingsActivity;
import com.caltavio.viewrelatived.activities.MoreWiFiSettingsActivity;
import com.caltavio.viewrelatived.activities.OneSaveActivity;
import com.caltavio.viewrelatived.activities.OptimizeWiFiChannelActivity;
import com.caltavio.viewrelatived.dialog.CommonDialog;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.more.view.CenterView;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfo;
import com.wd.jnibean.receivestruct.receivestoragestruct.DiskInfoList;
import com.wd.jnibean.receivestruct.receivesystemstruct.AutoUpdate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WSInternetView extends CenterView {
    private List<InternetItem> internetSettingsItems = new ArrayList<>();
    /**
     * String resource ids in display order; the positions handled by onItemClickListener follow
     * this order.
     */
    private int[] nameResourceId;
    private ListView listView;
    private InternetItemAdapter internetItemAdapter;
    private Activity context;

    private RelativeLayout mOneSave;
    //清空缓存
    private LinearLayout clearCach;
    private TextView cachSize;
    private CommonDialog commonDialog;

    public WSInternetView(Activity context) {
        super(context);
        this.context = context;
        // Inflating with this as the root attaches the layout here, which the findViewById calls
        // in initUI rely on.
        LayoutInflater.from(context).inflate(R.layout.ws_internet_settings, this);
        // initUI must run first, because initData uses the id array and the adapter it creates.
        initUI();
        initData();
    }

    private void initUI() {
        nameResourceId = new int[]{R.string.NetWorkSetting_Label_Wifi_Setting, R.string.NetWorkSetting_Label_Wifi_Optimiztion, R.string.NetWorkSetting_Label_Wifi_Internet,
        };
        internetItemAdapter = new InternetItemAdapter();
        listView = (ListView) findViewById(R.id.internet_settings_listvew);
        listView.setAdapter(internetItemAdapter);
        listView.setOnItemClickListener(onItemClickListener);

        mOneSave = (RelativeLayout) findViewById(R.id.onesave_settings_rl);
        // Called only after mOneSave is looked up, since it changes that row's visibility.
        isShowOneSave();

        mOneSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
					obtainFwVersionInfo();
            }
        });
        
        commonDialog = LockScreenDialog.createCommonDialog(context, new CommonDialog.OkCallBack() {
            @Override
            public void ok() {
                // A new task is created for each confirmation, because an AsyncTask instance can
                // be executed only once.
                new MyAyctask().execute("");
            }
        }, R.string.Settings_Clear_title, R.string.Settings_Clear_content);

        cachSize = (TextView) findViewById(R.id.settings_cach_size);
        // The size is read once here and again only after a cache clear, not when the view is
        // refreshed.
        cachSize.setText(UtilTools.getDirSize(new File(AppPathInfo.getThumbPath())) + "M");
        clearCach = (LinearLayout) findViewById(R.id.settings_clear_cach);
        clearCach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonDialog.show();
            }
        });
    }

    private void initData() {
        refreshChildValue();
    }

    @Override
    public void refreshChildValue() {
        super.refreshChildValue();
        initListAdapterData();
    }

    private void initListAdapterData() {
        // Clearing first keeps repeated refreshes from stacking duplicate entries.
        internetSettingsItems.clear();
        for (int i = 0; i < nameResourceId.length; i++) {
            InternetItem aboutItem = new InternetItem();
            aboutItem.setAboutTitle(nameResourceId[i]);
            internetSettingsItems.add(aboutItem);
        }
        internetItemAdapter.notifyDataSetChanged();
    }

    private void jumpActivity(Class<?> clazz) {
        Intent intent = new Intent();
        intent.setClass(context, clazz);
        context.startActivity(intent);
    }

    private final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions follow nameResourceId: 0 is Wi-Fi setting, 1 is optimization and 2 is
            // internet.
            switch (position) {
                case 0: {
                    jumpActivity(MoreWiFiSettingsActivity.class);
                    break;
                }
                case 1: {
                    // Non-HDD devices open the optimization screen directly; HDD devices need
                    // firmware information, and without an AutoUpdate the click does nothing.
                    if(!MainFrameHandleInstance.getInstance().isCaltavioHDD()) {
                        jumpActivity(OptimizeWiFiChannelActivity.class);
                    } else {
                        AutoUpdate mAutoUpdate = MyApplication.getInstance().getmAutoUpdate();
                        if(mAutoUpdate!=null){
        					String mLocalVersion = mAutoUpdate.getLocalFirmwareVersion();
                        	
							StringBuilder localVersion = new StringBuilder();
							// The version parts are concatenated without their dots, e.g.
							// "2.00.193" becomes 200193. This works only while every part keeps
							// the same digit width; parseInt throws on non-digit text.
							String[] version = mLocalVersion.split("\\.");
							for (int i = 0; i < version.length; i++) {
								localVersion.append(version[i]);
							}
							
							int mNBase = Integer.parseInt(localVersion.toString());
	                        // For example 2.00.192 gives 200192 and shows the update toast, while
	                        // 2.00.200 gives 200200 and opens the screen.
	                        if(mNBase < 200193) {//2.00.193
	
	                    		MyApplication.getInstance().showToast( R.string.Wifi_Channel_Please_Update_New_Version);
	                        } else {
	                            jumpActivity(OptimizeWiFiChannelActivity.class);
	                        }
                        }
                        
                    }
                    break;
                }
                case 2: {
                    jumpActivity(InternetSettingsActivity.class);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Shows the row when any disk's second nickname is sdcard, ignoring case, and the list holds
     * at least two disks. The row is never hidden here, so in every other case it keeps the
     * visibility the layout gives it. The disk list from AccessLoginDiskCapacity must be non-null.
     */
    public void isShowOneSave() {
        // 有sdcard且磁盘数不少于2时显示
    	DiskInfoList  diskInfos = AccessLoginDiskCapacity.getInstance().getmDiskInfoList();
		List<DiskInfo> mListDiskInfo = diskInfos.getmListDiskInfo();
		for(DiskInfo diskInfo:mListDiskInfo){
			if(diskInfo.getNickySecond().toLowerCase(Locale.getDefault()).equals("sdcard")){
				if(mListDiskInfo.size() > 2 ||mListDiskInfo.size() == 2 ){
					mOneSave.setVisibility(View.VISIBLE);
				}
			}
		}
        invalidate();
    }

    private void obtainFwVersionInfo() {
        AutoUpdate mAutoUpdate = MyApplication.getInstance().getmAutoUpdate();
        // Without firmware information the click does nothing.
        if (mAutoUpdate == null) {
            return;
        }
        // The version parts are compared in order against 2.00.230; a lower version whose last
        // part is also below 230 asks for a firmware upgrade first, so 2.01.100 and 1.0.231 pass.
        String[] s = mAutoUpdate.getLocalFirmwareVersion().split("\\.");
        int[] min = {2, 0, 230};
        int cmp = 0;
        for (int i = 0; i < min.length && i < s.length && cmp == 0; i++) {
            // Compares part by part and stops at the first difference; a version with fewer parts
            // ends the loop with cmp at 0, so 2.00 passes. A non-numeric part makes parseInt
            // throw.
            cmp = Integer.parseInt(s[i]) - min[i];
        }
        Log.i("webview", "弹出对话框");
        // For example 2.00.229 gives cmp -1 with a last part of 229, so the toast is shown instead
        // of opening OneSaveActivity.
        if (cmp < 0 && Integer.parseInt(s[s.length - 1]) < 230) {
            MyApplication.getInstance().showToast("请先升级固件");
        } else {
            Intent intent = new Intent(context, OneSaveActivity.class);
            context.startActivity(intent);
        }
    }
    /**
     * Holds one string resource id, which getView sets as the row text.
     */
    class InternetItem {
        private int aboutTitle;

        public int getAboutTitle() {
            return aboutTitle;
        }

        public void setAboutTitle(int aboutTitle) {
            this.aboutTitle = aboutTitle;
        }

    }

    class InternetItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the outer list directly, so any change to it needs notifyDataSetChanged, as
            // initListAdapterData does.
            return internetSettingsItems.size();
        }

        @Override
        public Object getItem(int position) {
            return internetSettingsItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            // Rows are recycled, and the ViewHold kept in the tag spares a repeated findViewById.
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(R.layout.ws_internet_settings_item, parent, false);
                viewHold.itemName = (TextView) convertView.findViewById(R.id.internet_settings_item_tv);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            viewHold.itemName.setText(internetSettingsItems.get(position).getAboutTitle());
            return convertView;
        }
    }

    class ViewHold {
        TextView itemName;
    }


    /**
     * doInBackground runs the cache deletion off the main thread, and onPostExecute runs on the UI
     * thread, where updating cachSize is allowed; the string argument is not used.
     */
    private class MyAyctask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {

            ImageLoader.getInstance().getDiskCache().clear();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            cachSize.setText(UtilTools.getDirSize(new File(AppPathInfo.getThumbPath())) + "M");
        }
    }

}
