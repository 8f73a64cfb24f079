package com.caltavio.viewrelatived.more.view;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppPathInfo;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.activities.CaltavioGuideActivity;
import com.caltavio.viewrelatived.widget.BadgeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/* 关于界面 */
public class WSAboutView extends CenterView implements AdapterView.OnItemClickListener {

    private TextView textCurrentVersion; //当前版本号
    private ListView listView; //展示项
    private TextView textCopyright; //版权信息
    private LinearLayout clearcach; //清除缓存
    private TextView cachSize;

    private int[] nameResourceId  ; //每一项名称
    private List<AboutItem> aboutItems = new ArrayList<AboutItem>(); //展示项集
    private AboutItemAdapter aboutItemAdapter;
    private Activity context;

    public WSAboutView(Activity context) {
        super(context);
        this.context=context;
        // Inflating with this as the root attaches the layout before initUI looks up its children.
        LayoutInflater.from(context).inflate(R.layout.wsabout, this);
        initUI();
        initData();
    }

    /** 初始化UI */
    private void initUI() {
        // Three titles give three rows at positions 0 to 2, which onItemClick maps to the QR code
        // page, the forum address and the contact page.
        nameResourceId = new int[] {R.string.More_Label_About_QRcode, R.string.More_Label_About_Go_Forum, R.string.More_Label_About_Contact_Us};
        aboutItemAdapter = new AboutItemAdapter();
        textCurrentVersion = (TextView) findViewById(R.id.version);

        listView = (ListView) findViewById(R.id.about_listview_items);
        listView.setAdapter(aboutItemAdapter);
        listView.setOnItemClickListener(this);

        textCopyright = (TextView) findViewById(R.id.about_copyright);
        textCopyright.setText(R.string.More_Label_Copyright);


        clearcach = (LinearLayout) findViewById(R.id.about_clearcach);
        clearcach.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageLoader.getInstance().getDiskCache().clear();
                // After clearing, the size is read again from the thumbnail path and shown with an
                // M suffix.
                cachSize.setText(UtilTools.getDirSize(new File(AppPathInfo.getThumbPath()))+ "M");
            }
        });
        // cachSize is assigned after the listener is created but before any click can run it.
        cachSize = (TextView) findViewById(R.id.about_cachsize);
        cachSize.setText(UtilTools.getDirSize(new File(AppPathInfo.getThumbPath())) + "M");
    }

    private void initData() {
        textCurrentVersion.setText(getApplicationVersion());
        refreshChildValue();
    }

    @Override
    public void refreshChildValue() {
        super.refreshChildValue();
        // The list is cleared first, so repeated refreshes rebuild it rather than append duplicate
        // rows.
        initListAdapterData();
    }

    /** 更新界面UI数据项 */
    private void initListAdapterData() {
        aboutItems.clear();
        for (int i = 0; i < nameResourceId.length; i++) {
            AboutItem aboutItem = new AboutItem();
            aboutItem.setAboutTitle(nameResourceId[i]);
            aboutItems.add(aboutItem);
        }
        aboutItemAdapter.notifyDataSetChanged();
    }
    /** 获取版本号信息 */
    private String getApplicationVersion() {
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
            // On NameNotFoundException this line is skipped, and only the build-type text is
            // returned.
            versionName = context.getResources().getString(R.string.More_Label_About_Current_Vesion) + ":" + versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogSH.writeMsg(e);
        }
        // Build type 0, 1 or 2 selects the matching label resource, which is appended to the
        // version text.
        int resourId = 0;
        if(UtilTools.getClientVersionType() == 0){
            resourId = R.string.More_Label_Client_Version_Offical_Version;
        } else if(UtilTools.getClientVersionType() == 1){
            resourId = R.string.More_Label_Client_Internal_Test_Version;
        } else if(UtilTools.getClientVersionType() == 2){
            resourId = R.string.More_Label_Client_Test_Test_Version;
        }
        // Example: the label, a colon and versionName v, then the build-type text with no
        // separator in between.
        return versionName + MyApplication.getInstance().getResources().getString(resourId);
    }

    class AboutItem {
        private int aboutTitle; //title名称
        private boolean hasNew; //是否有红点

        public int getAboutTitle() {
            return aboutTitle;
        }

        public boolean isHasNew() {
            return hasNew;
        }

        public void setAboutTitle(int aboutTitle) {
            this.aboutTitle = aboutTitle;
        }

        public void setHasNew(boolean hasNew) {
            this.hasNew = hasNew;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CenterView cView=null;
        // Position 1 returns before this is used, and position 4 leaves cView null, so only
        // positions that build a page need a title.
        int title=0;
        switch (position) {
            case 0:
                cView = new WSQRCode(context);
                title = R.string.More_Label_About_QRcode;
                break;
            case 1:
                UtilTools.startDefineUrl(
                        context,
                        context.getResources().getString(
                                R.string.More_Label_About_Forum_Website_Value));
                // The forum address string goes to UtilTools.startDefineUrl. The method then
                // returns, so no page is pushed.
                return;
            case 2:
                cView = new WSConnectView(context);
                title = R.string.More_Label_About_Contact_Us;
                break;
            case 3:
                title = R.string.More_Label_Upgrage_NewVersion;
                cView = new WSVersion(context);
                break;
            case 4://产品功能向导
                Intent intent = new Intent();
                intent.setClass(context, CaltavioGuideActivity.class);
                context.startActivity(intent);
                // Starts the guide activity and finishes the hosting activity; cView stays null,
                // so nothing is pushed.
                context.finish();
                break;
            default:
                break;
        }
        if (cView != null) {
            // The child gets the same navigator handler, so its own push and back messages reach
            // the stack. The title id is set before the push because addNewView reads it for the
            // title bar.
            cView.setHandler(getHandler());
            cView.setCvTitle(title);
            Message msg = new Message();
            msg.what = MoreNavigateView.HANDLER_MESSAGE_NAVBAR_PUSH_NEWVIEW;
            msg.obj = cView;
            // getHandler is CenterView's override. It returns the navigator handler, which is
            // non-null once the navigator has added this page.
            getHandler().sendMessage(msg);
        }
    }

    class AboutItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return aboutItems.size();
        }

        @Override
        public Object getItem(int position) {
            return aboutItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHold viewHold;
            // Each row is inflated once and then reused through the holder stored as its tag, so
            // findViewById runs only for new rows.
            if (convertView == null) {
                viewHold = new ViewHold();
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ws_about_item, parent, false);
                viewHold.itemName = (TextView) convertView
                        .findViewById(R.id.more_about_item_tv);
                viewHold.badgeView = (BadgeView) convertView
                        .findViewById(R.id.more_about_item_remind);
                convertView.setTag(viewHold);
            } else {
                viewHold = (ViewHold) convertView.getTag();
            }
            // setText with an int treats the value as a string resource id.
            viewHold.itemName.setText(aboutItems.get(position).getAboutTitle());
            if (aboutItems.get(position).hasNew) {
                viewHold.badgeView.setText(R.string.Directory_New_Prompt);
                viewHold.badgeView.setVisibility(View.VISIBLE);
            } else {
                viewHold.badgeView.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    class ViewHold {
        BadgeView badgeView;
        TextView itemName;
    }

    private String getProductionDefaultGuide() {
        String userSelectProduction = SmartPreferences
                .getUserSelectProduction();
        return userSelectProduction;
    }
}
