/*
 * Hosts the settings screen: a WSMainView, the settings layer and its title bar go to a
 * MoreNavigateView, which keeps a stack of child pages. The top-bar back control and the hardware
 * back key pop that stack. At the root page the back key instead needs two presses within three
 * seconds to end the process. The WSMainView's internet check runs only between onResume and
 * onPause.
 */
package com.caltavio.viewrelatived.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.more.view.MoreNavigateView;
import com.caltavio.viewrelatived.more.view.WSMainView;

public class MoreActivity extends BaseFragmentActivity implements View.OnClickListener {
    private MoreNavigateView navigateView;
    private RelativeLayout settingLayout; // 设置层
    private RelativeLayout settingTopTitle;
    private WSMainView wsMainView;

    /**
     * Back presses counted at the root page, and the time of the last one in milliseconds;
     * together they form the three-second exit window.
     */
    private int backCount = 0;
    private long berforeTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // Must run in onCreate, because onResume calls wsMainView, which initChildValue creates.
        initChildValue();
    }

    @Override
    public void onResume() {
        super.onResume();
        wsMainView.startCheckInternet();
        wsMainView.refreshChildValue();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wsMainView.pauseCheckInternet();
    }

    private void initChildValue() {
        settingLayout = (RelativeLayout)findViewById(R.id.settinglayout);
        settingTopTitle = (RelativeLayout)findViewById(R.id.setting_tab);
        wsMainView = new WSMainView(this);
        navigateView = new MoreNavigateView(settingLayout, wsMainView, settingTopTitle);
        findViewById(R.id.directory_topbar_back_rl).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Pops only above the root page; at the root this control does nothing.
        if (navigateView.getChildCount() > 1) {
            navigateView.popFromNavigateView();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Each new touch hides the soft keyboard, and the event still goes on to the views.
            UtilTools.hideSoftKeyboard(this, getWindow().getDecorView().getWindowToken());
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acting only on ACTION_UP counts each press and release once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            int chidCount = navigateView.getChildCount();
            if (chidCount == 1) {
                long currentTime = System.currentTimeMillis();
                // Example: presses at 10000 and 11500 ms give counts 1 then 2, so the second press
                // ends the process. A second press at 14500 ms is more than 3000 ms later, so the
                // count restarts and only the toast shows.
                if (currentTime - berforeTime > 3000) {
                    backCount = 0;
                }
                backCount++;
                if (backCount < 2) {
                    MyApplication.getInstance().showToast(R.string.RepressExitProgram);
                } else {
                    MainFrameHandleInstance.getInstance().killProcess();
                }
                berforeTime = currentTime;
                return true;
            } else {
                navigateView.popFromNavigateView();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The animations passed in are ignored; every transition uses the left-in, right-out pair.
        super.overridePendingTransition(R.anim.in_from_left_normal, R.anim.out_to_right_normal);
    }
}
