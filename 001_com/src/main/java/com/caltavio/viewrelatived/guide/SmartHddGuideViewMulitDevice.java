/*
 * Shows a guide screen that finds device WiFi networks, lets the user pick one and joins it,
 * reporting to the parent handler. Scan results arrive in onDevice: a single network is joined
 * straight away, while several fill the list and schedule another scan one second later. Joining
 * arms a broadcast receiver and an 8-second timeout on connTimeHandler, and the two race. A
 * matching CONNECTED broadcast cancels the timeout and reports success. The first timeout retries
 * once, and a later one falls back to the WiFi guide view. Call onDestory to drop pending messages
 * and unregister the receiver.
 */
package com.caltavio.viewrelatived.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

import java.util.ArrayList;
import java.util.List;

public class SmartHddGuideViewMulitDevice extends SmartHddGuideBaseView implements AdapterView.OnItemClickListener, ConnectHddCallback, View.OnClickListener {
    /**
     * Delay in milliseconds between a confirmed connection and the success message being sent to
     * the parent handler.
     */
    private static final int CONNECT_WIFI_WAITTING_TIME = 3000; //成功连接wifi后，等待时间
    private Context context;
    private Handler handlerParent;
    private TextView textMsg;
    private ListView listView;
    private List<String> listDevice;
    private DeviceSelectAdapter deviceAdapter;
    private TextView texttitle;
    private AutoConnectHddWiFi autoConnectWifi;
    /**
     * Each connect attempt gets 8000 ms: with the single retry, failure is declared at about 16 s
     * after the first attempt.
     */
    private final int CONNECT_WIFI_TIMEOUT = 8000; // 连接wifi,超时时间为8秒
    private final int MSG_WIFI_TIMEOUT = 1;
    /**
     * SSID of the network being joined, set before connectDevice and compared against the SSID the
     * receiver sees.
     */
    private String selectSSID = "";
    /**
     * Set to true at the end of every timeout, so only the first timeout retries and any later one
     * falls back to the WiFi guide.
     */
    private boolean hasConDouble = false;

    /**
     * Leaves context and handler unset and inflates nothing; only the two-argument constructor
     * builds a usable view.
     */
    public SmartHddGuideViewMulitDevice(Context context) {
        super(context);
    }

    public SmartHddGuideViewMulitDevice(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handlerParent = handler;
        // The layout must be inflated and autoConnectWifi created before the receiver is
        // registered, because the receiver callback uses both.
        initChildValue();
        registWifiReceiver();
    }

    /**
     * 
     * 函数介绍:   初始化其他控件
     * 输入参数:    无
     * 返回类型    void
     */
    private void initChildValue() {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.selectdevicedialog, this);
        texttitle = (TextView) this.findViewById(R.id.title);
        texttitle.setText(R.string.Directory_Select_Smart_Device);
        textMsg = (TextView) this.findViewById(R.id.msg);
        textMsg.setSelected(true);
        textMsg.setVisibility(View.INVISIBLE);
        this.findViewById(R.id.guide_skip).setOnClickListener(this);
        listView = (ListView) this.findViewById(R.id.devicelist);
        listDevice = new ArrayList<String>();
        deviceAdapter = new DeviceSelectAdapter(context);
        listView.setAdapter(deviceAdapter);
        listView.setOnItemClickListener(this);
        // Passes this view as the callback, so scan results come back through onDevice.
        autoConnectWifi = new AutoConnectHddWiFi(context, this, true);
    }

    /**
     * Posted on connTimeHandler, so a pending scan can be cancelled with removeCallbacks before it
     * starts.
     */
    Runnable scanWiFiRunnable = new Runnable() {

        @Override
        public void run() {
            if (autoConnectWifi != null) {
                autoConnectWifi.startScan(true);
            }
        }
    };

    private void startScanWifi() {
        // Waits 1000 ms before scanning; each time several devices are reported, setDeviceList
        // calls this again, so scanning repeats until a device is chosen or the guide is skipped.
        connTimeHandler.postDelayed(scanWiFiRunnable, 1000);
    }

    public void setDeviceList(List<String> devicelist) {
        // Replaces the contents of the same list object in place, because the adapter reads
        // listDevice directly rather than keeping its own copy.
        listDevice.clear();
        listDevice.addAll(devicelist);
        deviceAdapter.notifyDataSetChanged();
        startScanWifi();
    }

    /**
     * 
     * 函数介绍:   单个设备回调界面
     * 输入参数:    ssid
     * 返回类型    void
     */
    public void showConnectingView(String ssid) {
        LogSH.writeMsg(this, LogSH.MODE_WIFI, "开始连接设备 ");
        // Cancels a queued scan so that a late scan result cannot call showConnectingView again
        // while this attempt is running.
        connTimeHandler.removeCallbacks(scanWiFiRunnable); //取消扫描连接机制
        selectSSID = ssid;
        // Arms the receiver; CONNECTED broadcasts are ignored until this is true, and it is
        // cleared again on the first matching one.
        isCanRecive = true;
        autoConnectWifi.connectDevice(selectSSID);
        texttitle.setText(R.string.guide_connecting);
        listView.setVisibility(View.GONE);
        textMsg.setVisibility(View.VISIBLE);
        String strconnect = getResources().getString(R.string.guide_connecting);
        textMsg.setText(strconnect + ssid);
        findViewById(R.id.guide_skip).setVisibility(View.INVISIBLE);
        // Starts the first 8 s window; if no matching broadcast removes this message,
        // connTimeHandler retries or gives up.
        connTimeHandler.sendEmptyMessageDelayed(MSG_WIFI_TIMEOUT, CONNECT_WIFI_TIMEOUT);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        connTimeHandler.removeCallbacks(scanWiFiRunnable); //取消扫描连接机制
        selectSSID = listDevice.get(position);
        // If the phone is already on the chosen network, there is nothing to join and the parent
        // is told at once with message 1.
        String sSID = autoConnectWifi.getCurrentConnectedDeviceWiFiSSID();
        if (sSID.equals(selectSSID)) {
            handlerParent.sendEmptyMessage(1);
        } else {
            // Ends the session with the currently attached device before switching networks.
            MainFrameHandleInstance.getInstance().destoryMainFrameActivity(); //连接设备时候，解除跟原来设备的连接
            showConnectingView(selectSSID);
        }
    }

    @Override
    public void onClick(View v) {
        // Skipping sends message 4 to the parent and stops any scan that is still scheduled.
        handlerParent.sendEmptyMessage(4);
        connTimeHandler.removeCallbacks(scanWiFiRunnable); //取消扫描连接机制
    }

    /**
     * 
     * 函数介绍:   listview 的adapter
     */
    private class DeviceSelectAdapter extends BaseAdapter {
        /**
         * Adapter over listDevice; it holds no data of its own, so it must be notified after every
         * change to that list.
         */
        protected LayoutInflater mInflater;

        public DeviceSelectAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return listDevice.size();
        }

        @Override
        public Object getItem(int position) {
            return listDevice.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, because the list holds plain SSID strings.
            return position;
        }

        @Override
        public View getView(int position, View comvertView, ViewGroup parent) {
            ViewHold viewHold;
            // Inflates a row only when no recycled view is given; the ViewHold kept in the tag
            // saves repeating findViewById on reuse.
            if (comvertView == null) {
                comvertView = mInflater.inflate(R.layout.item_device, parent, false);
                viewHold = new ViewHold();
                viewHold.deviceName = (TextView) comvertView.findViewById(R.id.device_name);
                viewHold.selectedImage = (ImageView) comvertView.findViewById(R.id.device_selected);
                comvertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) comvertView.getTag();
            }

            viewHold.deviceName.setText(listDevice.get(position));
            return comvertView;
        }
    }

    @Override
    public void onDevice(int result, Object obj) {
        /** 扫描返回单个连接 */
        List<String> singleDeviceList;
        /** 扫描返回多个如何连接 */
        List<String> deviceList;
        switch (result) {
        case 1:
            // Unchecked cast: the callback must pass a List of SSID strings for these codes.
            singleDeviceList = (List<String>) obj;
            if (singleDeviceList != null && singleDeviceList.size() == 1) {
                showConnectingView(singleDeviceList.get(0));
            }
            LogSH.writeMsg(this, LogSH.MODE_WIFI, "扫描返回，单个连接");
            break;
        case 2:
            deviceList = (List<String>) obj;
            if (deviceList != null && deviceList.size() > 1) {
                setDeviceList(deviceList);
            }
            LogSH.writeMsg(this, LogSH.MODE_WIFI, "扫描返回，多个设备");
            break;
        }
    }

    /**
     * Created without a Looper, so it runs on the thread that builds this view; the timeout, retry
     * and scan runnable all run there.
     */
    private Handler connTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WIFI_TIMEOUT) {
                // Example: an attempt starts at 0 s; at 8 s the flag is false, so it reconnects
                // and re-arms; at 16 s the flag is true, so the WiFi guide is shown with a toast.
                if (!hasConDouble) {
                    LogSH.writeMsg(this, LogSH.MODE_WIFI, "正在重连设备 ");
                    String strconnect = getResources().getString(R.string.guide_reconnecting);
                    textMsg.setText(strconnect + selectSSID);
                    autoConnectWifi.connectDevice(selectSSID);
                    // Re-arms the timeout for the retry, so the flag update below decides what the
                    // next expiry does.
                    connTimeHandler.sendEmptyMessageDelayed(MSG_WIFI_TIMEOUT, CONNECT_WIFI_TIMEOUT);
                } else {
                    LogSH.writeMsg(this, LogSH.MODE_WIFI, "wifi连接失败，重新指导流程 ");
                    showGuidWifi();
                    MyApplication.getInstance().showToast("WiFi连接失败,请手动连接硬盘WiFi");
                }
                hasConDouble = true;
            }
        }
    };

    /**
     * 
     * 函数介绍:   列表item类
     */
    class ViewHold {
        TextView deviceName;
        ImageView selectedImage;
    }

    /**
     * 
     * 函数介绍:   显示连接硬盘界面
     * 输入参数:    无
     * 返回类型    void
     */
    private void showGuidWifi() {
        // Builds the next guide view and hands it to the parent as the obj of message 0.
        SmartHddGuideViewWifi guideViewLight = new SmartHddGuideViewWifi(context, handlerParent);
        Message msg = new Message();
        msg.what = 0;
        msg.obj = guideViewLight;
        handlerParent.sendMessage(msg);
    }

    @Override
    public void onDestory() {
        // A null token removes every pending message and runnable, so neither a timeout nor a scan
        // fires after teardown.
        connTimeHandler.removeCallbacksAndMessages(null);
        unregisterWifiReceiver();
        if (autoConnectWifi != null) {
            autoConnectWifi.onDestory();
        }
        super.onDestory();
    }

    //监听wifi回调
    private boolean isCanRecive = false;
    /**
     * Finishes the connection race: the first CONNECTED broadcast for the chosen SSID while armed
     * counts as success.
     */
    private BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                System.out.println("网络状态改变");
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Only the CONNECTED state matters; connecting and disconnected states are
                // ignored.
                if (info.getState().equals(NetworkInfo.State.CONNECTED)) {
                    WifiManager wifiManager = (WifiManager) MyApplication.getInstance().getSystemService(
                            Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // WifiInfo.getSSID returns the name wrapped in double quotes when it is
                    // valid UTF-8, so the quotes are removed before comparing and storing it.
                    String ssid = wifiInfo.getSSID().replace("\"", "");
                    // CONNECTED is also broadcast for networks the user did not pick here. It is
                    // ignored unless a connect attempt to the chosen SSID is pending.
                    if (isCanRecive && selectSSID.equals(ssid)) {
                        // Removing the timeout first keeps a late retry or fallback from running
                        // after success.
                        connTimeHandler.removeMessages(MSG_WIFI_TIMEOUT);
                        isCanRecive = false;
                        // Auto registration is started before the delayed message 1 reaches the
                        // parent, which gives it the 3 s wait to run.
                        MainFrameHandleInstance.getInstance().beginAutoRegisterDeviceHandle();
                        //等待三秒钟，允许添加硬件
                        handlerParent.sendEmptyMessageDelayed(1, CONNECT_WIFI_WAITTING_TIME);
                        MainFrameHandleInstance.getInstance().setCurrentDeviceSSID(ssid);
                        LogSH.writeMsg(this, LogSH.MODE_WIFI, "wifi连接成功 " + ssid);
                    }
                }
            }
        }
    };

    //注册Receive
    private void registWifiReceiver() {
        LogSH.writeMsg(this, LogSH.MODE_WIFI, "MulitDevice View registerReceiver.1");
        IntentFilter intentFilter = new IntentFilter();
        //监听wifi的连接状态即是否连上了一个有效无线路由
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered on the context given to the constructor; onDestory must unregister it on that
        // same context.
        context.registerReceiver(wifiReceiver, intentFilter);
    }

    //关掉一个Receive
    private void unregisterWifiReceiver() {
        LogSH.writeMsg(this, LogSH.MODE_WIFI, "MulitDevice View unregisterReceiver.2");
        // Intended to be called once from onDestory to pair with the registration made in the
        // constructor.
        context.unregisterReceiver(wifiReceiver);
    }

}
