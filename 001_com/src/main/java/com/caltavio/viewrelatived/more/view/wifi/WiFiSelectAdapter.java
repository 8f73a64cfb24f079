/*
 * Backs a list of scanned access points, one row per ApInfo, showing its SSID, a lock when it is
 * secured and a four-step signal icon. getView builds each row from the item at its position, and
 * setSingalImageView turns the percent strength into the icon.
 */
package com.caltavio.viewrelatived.more.view.wifi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.wd.jnibean.receivestruct.receivewifinetstruct.ApInfo;

import java.util.List;

/**
 * 选择连接WiFi适配器
 */
public class WiFiSelectAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so rows reflect the caller's list as it is when getView runs.
     */
    private List<ApInfo> selectWiFiList;

    public WiFiSelectAdapter(Context context, List<ApInfo> selectWiFiList) {
        this.mContext = context;
        this.selectWiFiList = selectWiFiList;
    }

    @Override
    public int getCount() {
        return selectWiFiList.size();
    }

    @Override
    public Object getItem(int position) {
        return selectWiFiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModeHolder viewHold = new ModeHolder();
        // A fresh row is inflated on each call instead of reusing convertView, so nothing from
        // another position needs resetting.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.wifi_select_item, parent, false);
        // 绑定控件
        viewHold.ssidTv = (TextView) view
                .findViewById(R.id.internet_settings_ssid_tv);
        viewHold.lockImageView = (ImageView) view.findViewById(R.id.internet_settings_lock_img);
        viewHold.singalImageView = (ImageView) view
                .findViewById(R.id.wifi_select_signal_img);
        ApInfo apInfo = selectWiFiList.get(position);
        // The raw SSID is passed through UtilTools.getUTF8CodeInfoFromURL before it is shown.
        viewHold.ssidTv.setText(UtilTools.getUTF8CodeInfoFromURL(selectWiFiList.get(position)
                .getWifiInfo().getSSID()));
        // Nonzero security shows the lock; 0 hides it.
        if (apInfo.getWifiInfo().getSecurity() != 0) {
            viewHold.lockImageView.setVisibility(View.VISIBLE);
        } else {
            viewHold.lockImageView.setVisibility(View.INVISIBLE);
        }
        // Each ApInfo here must carry a WifiInfo and a strength string; e.g. "40%" is stripped to
        // 40, which selects icon1.
        setSingalImageView(viewHold.singalImageView, apInfo.getDbm().replace("%", ""));
        return view;
    }

    /**
     * 设置信号强度
     *
     * @param imageView 相应的信号强度Image层
     * @param DBMSTR 信号强度值
     */

    private void setSingalImageView(ImageView imageView, String DBMSTR) {
        // Same banding as the mode adapter: up to 25 icon0, 26 to 50 icon1, 51 to 75 icon2, above
        // 75 icon3; a non-numeric string throws NumberFormatException.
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

    class ModeHolder {
        // 信号强度
        ImageView singalImageView;
        // 锁
        ImageView lockImageView;
        //ssid
        TextView ssidTv;
    }
}
