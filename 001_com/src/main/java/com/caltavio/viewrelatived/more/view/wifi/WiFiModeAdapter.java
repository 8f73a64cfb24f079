/*
 * Feeds a list view with one row per WifiBridgeMode entry, showing either a bridged network by its
 * SSID or a connection mode by a fixed label. getView reads the entry's ApInfo to set the lock and
 * signal icons, then branches on whether a bridge SSID is set; the mode number only matters when
 * it is empty. Tapping the row's text view opens InternetIPSettingsActivity with the entry's SSID,
 * mode and ApInfo, and the hosting InternetSettingsActivity receives the result under request code
 * 1.
 */
package com.caltavio.viewrelatived.more.view.wifi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.activities.InternetIPSettingsActivity;
import com.caltavio.viewrelatived.activities.InternetSettingsActivity;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;

import java.util.List;

public class WiFiModeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list as it is at
     * the time of each call.
     */
    private List<WifiBridgeMode> modeList;

    public WiFiModeAdapter(Context context, List<WifiBridgeMode> modeList) {
        this.mContext = context;
        this.modeList = modeList;
    }

    @Override
    public int getCount() {
        return modeList.size();
    }

    @Override
    public Object getItem(int position) {
        return modeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row rather than reusing convertView, so every visibility set
        // below starts from the layout's defaults and no state carries over between positions.
        ModeHolder viewHold = new ModeHolder();
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.ws_wifi_mode_settings_item, parent, false);
        // 绑定控件
        viewHold.checkMarkImageView = (ImageView) view.findViewById(R.id.internet_settings_checkmark_img);
        viewHold.itemName = (TextView) view.findViewById(R.id.internet_settings_mode_item_tv);
        viewHold.lockImageView = (ImageView) view.findViewById(R.id.internet_settings_mode_lock_item_img);
        viewHold.singalImageView = (ImageView) view.findViewById(R.id.internet_settings_mode_singal_level_item_img);
        // setIP and textView are looked up by the same id, so both fields point at one view;
        // hiding setIP in the 4G case also hides the click target.
        viewHold.setIP = (TextView) view.findViewById(R.id.internet_settings_mode_item_img);
        viewHold.textView = (TextView) view.findViewById(R.id.internet_settings_mode_item_img);
        final WifiBridgeMode wifiBridgeMode = modeList.get(position);

        // The listener captures this position's final wifiBridgeMode, so each row launches with
        // its own entry's data.
        viewHold.textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The launch goes through a cast of the context to InternetSettingsActivity, so
                // the adapter must be built with that activity; any other context makes the click
                // throw ClassCastException.
                Intent intent = new Intent(mContext, InternetIPSettingsActivity.class);
                intent.putExtra("ap_ssid_value", wifiBridgeMode.getBridgeSSID());
                intent.putExtra("ap_wifi_mode_value", wifiBridgeMode.getWifiMode().getMode());
                intent.putExtra("ap_apinfo", wifiBridgeMode.getApInfo());
                ((InternetSettingsActivity) mContext).startActivityForResult(intent, 1);
            }
        });

        ApInfo apinfo = wifiBridgeMode.getApInfo();
        // Without an ApInfo there is no security or strength to show, so both icons are hidden.
        if (apinfo != null) {
            // Any nonzero security value shows the lock; only 0 hides it.
            if (wifiBridgeMode.getApInfo().getWifiInfo().getSecurity() != 0) {
                viewHold.lockImageView.setVisibility(View.VISIBLE);
            } else {
                viewHold.lockImageView.setVisibility(View.INVISIBLE);
            }
            // The strength string has its percent sign stripped before parsing, e.g. "60%" becomes
            // 60 and selects icon2.
            setSingalImageView(viewHold.singalImageView, wifiBridgeMode.getApInfo().getDbm()
                    .replace("%", ""));
        } else {
            viewHold.lockImageView.setVisibility(View.INVISIBLE);
            viewHold.singalImageView.setVisibility(View.INVISIBLE);
        }
        // A non-empty bridge SSID takes precedence over the mode: the row shows that SSID, the
        // check mark and green text, and the mode switch is skipped. WifiBridgeMode starts
        // bridgeSSID as "", so entries that never had it set take the else branch.
        if (!wifiBridgeMode.getBridgeSSID().equals("")) {
            viewHold.itemName.setText(wifiBridgeMode.getBridgeSSID());
            // 设置 桥接WIFI项为已选中状态
            viewHold.checkMarkImageView.setVisibility(View.VISIBLE);
            viewHold.itemName.setTextColor(mContext.getResources().getColor(
                    R.color.default_green));

        } else {
            viewHold.checkMarkImageView.setVisibility(View.INVISIBLE);
            // Modes 3, 1 and 2 pick the labels named Wireless, Wired and 4G; any other value falls
            // to the NONE label.
            switch (wifiBridgeMode.getWifiMode().getMode()) {
                case 3:
                    viewHold.itemName.setText(R.string.NetWorkSetting_Sections_Label_Mode_Wireless);
                    break;
                case 1:
                    viewHold.itemName.setText(R.string.NetWorkSetting_Sections_Label_Mode_Wired);
                    break;
                case 2:
                    viewHold.itemName.setText(R.string.NetWorkSetting_Sections_Label_Mode_4G);
                    // 4G模式下，进行如下设置
                    viewHold.setIP.setVisibility(View.GONE);
                    // In mode 2 the check mark is shown again after being hidden above, so the 4G
                    // row appears selected even without a bridge SSID.
                    viewHold.checkMarkImageView.setVisibility(View.VISIBLE);
                    break;
                default:
                    // For an unknown mode the lock, signal and text views are hidden too,
                    // overriding whatever the ApInfo branch set.
                    viewHold.itemName.setText(R.string.NetWorkSetting_Sections_Label_Mode_NONE);
                    viewHold.lockImageView.setVisibility(View.INVISIBLE);
                    viewHold.singalImageView.setVisibility(View.INVISIBLE);
                    viewHold.textView.setVisibility(View.INVISIBLE);
                    break;
            }
            // Every row without a bridge SSID, the 4G one included, gets black text.
            viewHold.itemName.setTextColor(mContext.getResources().getColor(
                    R.color.black));
        }
        return view;
    }

    /**
     * Maps a percentage to one of four icons: up to 25 gives icon0, 26 to 50 icon1, 51 to 75
     * icon2, above 75 icon3; negative values also land in icon0. A string that is not a whole
     * number makes parseInt throw NumberFormatException.
     */
    private void setSingalImageView(ImageView imageView, String DBMSTR) {
        int wifiSingalLevel = Integer.parseInt(DBMSTR);
        if (wifiSingalLevel <= 25) {
            imageView.setImageResource(R.drawable.wifi_settings_singal_icon0);
        } else if (wifiSingalLevel > 25 && wifiSingalLevel <= 50) {
            imageView.setImageResource(R.drawable.wifi_settings_singal_icon1);
        } else if (wifiSingalLevel > 50 && wifiSingalLevel <= 75) {
            imageView.setImageResource(R.drawable.wifi_settings_singal_icon2);
        } else if (wifiSingalLevel > 75) {
            imageView.setImageResource(R.drawable.wifi_settings_singal_icon3);
        }
    }

    /**
     * Holds the views found in one row; a new one is made in each getView call and is not stored
     * on the view.
     */
    class ModeHolder {
        // 信号强度
        ImageView singalImageView;
        // 锁
        ImageView lockImageView;
        // ip设置
        TextView setIP;
        // 选中标记
        ImageView checkMarkImageView;
        // 要显示的文字
        TextView itemName;
        TextView textView;
    }
}
