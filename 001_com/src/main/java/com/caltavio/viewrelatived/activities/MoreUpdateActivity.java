/*
 * Shows a list with a software version row and a firmware version row, each with an upgrade hint,
 * and opens the matching upgrade view on tap. versions and hasNews are filled once in initData and
 * share indexes with updates. The firmware listener rewrites them and posts FW_OK, so myHandler
 * refreshes the adapter on the UI thread. Offline, the list shows only the software row and no
 * check runs. Online, onResume and the check button start the firmware check behind a lock dialog
 * that handler messages close. A broadcast receiver, registered from onStart to onStop, redraws
 * rows on device-status changes.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;
import com.caltavio.viewrelatived.dialog.LockScreenDialog;
import com.caltavio.viewrelatived.more.view.WSFwUpdataView;
import com.caltavio.viewrelatived.more.view.WSVersion;
import com.caltavio.viewrelatived.updata.ProcessAPKUpdate;

import java.util.ArrayList;
import java.util.List;

public class MoreUpdateActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Codes the firmware listener posts to myHandler: FW_OK refreshes the rows and closes the
     * dialog, FW_FAIL only closes it.
     */
    private static final int FW_FAIL = 11;
    private static final int FW_OK = 12;
    private RelativeLayout backRl;
    private ListView lv;
    private ProcessAPKUpdate apkUpdate;
    private LinearLayout rootView;
    private WSFwUpdataView fwUpdata;
    private Button checkBtn;
    private LinearLayout bg;
    private Dialog lockDialog; // 锁屏提示
    private WSVersion clientview;
    /**
     * Row titles "software version" and "firmware version". Position 0 is the software row and
     * position 1 the firmware row, and versions and hasNews use the same indexes.
     */
    private String[] updates = { "软件版本", "固件版本" };
    private List<String> versions = new ArrayList<String>();
    private List<Boolean> hasNews = new ArrayList<Boolean>();
    /**
     * Built during activity construction on the main thread, so handleMessage runs there, where
     * touching the adapter and dialog is allowed.
     */
    private Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 94:
                dismissDialog();
            // Notifies the adapter so getView reads the values obtainFWVersion just set.
            case FW_OK:
                myAdapter.notifyDataSetChanged();
                dismissDialog();
            case FW_FAIL:
                dismissDialog();
                break;
            case 92:
                dismissDialog();
                break;
            case 97:
                dismissDialog();
                break;
            default:
                break;
            }
        };
    };;
    /**
     * Of the three actions, only CaltavioDeviceStatusChangeNotify with status 1, 2 or 3 redraws
     * the list, so getCount re-reads isDeviceOnline.
     */
    private BroadcastReceiver deviceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("MoreChanggeDiskCapacity")) {
                // 主界面修改容量后发过来的消息
            } else if (action.equals("DiskPlugAction")) {
                String state = intent.getStringExtra("DiskPlugKey");
                // 表示U盘已拔出
                if (state.equals("0")) {
                }
            } else if (action.equals("CaltavioDeviceStatusChangeNotify")) {
                // A missing extra gives 0, which matches no branch, so nothing is redrawn.
                int status = intent.getIntExtra("CaltavioDeviceStatus", 0);
                if (status == 1) {
                    // Status 1 also writes a log entry marking the device coming online.
                    LogSH.writeMsg(this, LogSH.MODE_GET_DISK_INFO, "上线处理");
                    myAdapter.notifyDataSetChanged();
                } else if (status == 2) {
                    myAdapter.notifyDataSetChanged();
                } else if (status == 3) {
                    myAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_update);
        // initData fills versions and hasNews with two entries before initView attaches the
        // adapter that reads them.
        initData();
        initView();
        setlistener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the firmware version and hints are fetched again
        // while online.
        checkUpdata();
    }

    private void initData() {
        fwUpdata = new WSFwUpdataView(this);
        clientview = new WSVersion(this);
        apkUpdate = new ProcessAPKUpdate(this, false);
        // Index 0 is the software row and index 1 the firmware row. The firmware version stays
        // empty until obtainFWVersion supplies it.
        hasNews.add(isCanUpgradeClient());
        hasNews.add(isCanUpgradeFirmware());
        versions.add(getClientVersion());
        versions.add("");
        fwUpdata.addIMoreUpdateListener(new WSFwUpdataView.IMoreUpdate() {
            @Override
            public void obtainFailed() {
                // A failed fetch leaves both lists unchanged and only closes the lock dialog.
                App.sendCommandHandlerEmptyMessage(myHandler, FW_FAIL);
            }

            @Override
            public void obtainFWVersion(String FWVersion) {
                // Both pairs are set in place, so a row drawn meanwhile on the UI thread never
                // meets a shorter list; indexes 0 and 1 stay in line with updates.
                versions.set(0, getClientVersion());
                versions.set(1, FWVersion);
                hasNews.set(0, isCanUpgradeClient());
                hasNews.set(1, isCanUpgradeFirmware());
                App.sendCommandHandlerEmptyMessage(myHandler, FW_OK);
            }
        });
    }

    private void checkUpdata() {
        // Only when the device status is 1; offline, neither the button nor onResume starts a
        // check or shows the dialog.
        if (isDeviceOnline()) {
            fwUpdata.startCheckInternet();
            showDialog();
        }
    }

    private String getClientVersion() {
        // Fallback text meaning the software version could not be read; it stays if the package
        // lookup throws.
        String clientVersionName = "未获取到软件版本";
        try {
            clientVersionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        return clientVersionName;
    }

    private boolean isCanUpgradeFirmware() {
        // Firmware hint comes from a stored preference flag, not from the version fetched here.
        return SmartPreferences.getFirmwareUpdateNewHin();
    }

    private boolean isCanUpgradeClient() {
        return MyApplication.getInstance().hasNewClient(this);
    }

    private void setlistener() {
        backRl.setOnClickListener(this);
        lv.setOnItemClickListener(this);
        checkBtn.setOnClickListener(this);
    }

    private void initView() {
        bg = (LinearLayout) findViewById(R.id.more_update_bg);
        // Created once and reused by each showDialog and dismissDialog.
        lockDialog = LockScreenDialog.createLockScreenDialog(this);
        // 检查升级
        checkBtn = (Button) findViewById(R.id.more_update_check_btn);
        rootView = (LinearLayout) findViewById(R.id.more_update_view);
        backRl = (RelativeLayout) findViewById(R.id.directory_topbar_back_rl);
        lv = (ListView) findViewById(R.id.more_update_listview);
        lv.setAdapter(myAdapter);

    }

    private void showDialog() {
        lockDialog.show();
    }

    private void dismissDialog() {
        if (lockDialog != null) {
            lockDialog.dismiss();
        }
    }

    private BaseAdapter myAdapter = new BaseAdapter() {
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(MoreUpdateActivity.this).inflate(R.layout.update_listview_item, null);
            TextView title = (TextView) view.findViewById(R.id.update_lv_textview);
            TextView tips = (TextView) view.findViewById(R.id.update_lv_tips);
            TextView tipstv = (TextView) view.findViewById(R.id.update_lv_tipstv);
            TextView version = (TextView) view.findViewById(R.id.update_lv_code);
            version.setText(versions.get(position));
            title.setText(updates[position]);
            // Exactly one of tips and tipstv shows: hasNews [false, true] shows tipstv on row 0
            // and tips on row 1.
            tips.setVisibility(hasNews.get(position) ? View.VISIBLE : View.GONE);
            tipstv.setVisibility(hasNews.get(position) ? View.GONE : View.VISIBLE);
            return view;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            // Online gives 2 rows, otherwise 1, so positions never go past the two entries in each
            // list and the firmware row is offered only while the device is online.
            return isDeviceOnline() ? updates.length : 1;
        }
    };

    /**
     * Status 1 counts as online; any other value hides the firmware row and skips checks.
     */
    public boolean isDeviceOnline() {
        return RegistDeviceUserInfoInStance.getInstance().getDeviceStatus() == 1;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.more_update_check_btn:
            checkUpdata();
            break;
        case R.id.directory_topbar_back_rl:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
        case 0:
            // Row 0 stays in this activity: the list, its background and the check button are
            // removed and the WSVersion view takes their place in rootView.
            rootView.removeView(bg);
            rootView.removeView(lv);
            rootView.removeView(checkBtn);
            rootView.addView(clientview);
            break;
        case 1:
            // Row 1 exists only while online; it opens the firmware upgrade screen and finishes
            // this one.
            Intent intent = new Intent(this, MoreFwUpdateActivity.class);
            startActivity(intent);
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the receiver is registered only while the
        // activity is visible.
        registBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        unRegistBroadcastReceiver();
        super.onStop();
    }

    /**
     * 注册BroadcastReceiver
     */
    private void registBroadcastReceiver() {
        // Only these three actions reach deviceReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("CaltavioDeviceStatusChangeNotify");
        intentFilter.addAction("MoreChanggeDiskCapacity");
        intentFilter.addAction("DiskPlugAction");
        registerReceiver(deviceReceiver, intentFilter);
    }

    /**
     * 注销BroadcastReceiver
     */
    private void unRegistBroadcastReceiver() {
        if (deviceReceiver != null) {
            unregisterReceiver(deviceReceiver);
        }
    }
}
