/*
 * Hosts the About page inside a MoreNavigateView stack, whose child count tracks how deep the user
 * has navigated. The back bar and the back key both go up one level when more than one child
 * exists and finish the activity at the top level. Coming back to the top level restores the About
 * title.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.more.view.MoreNavigateView;
import com.caltavio.viewrelatived.more.view.WSAboutView;

/**
 * 更多关于activity入口
 */
public class MoreAboutActivity extends Activity implements View.OnClickListener{
	
	private WSAboutView wsMainView;
	private MoreNavigateView navigateView;
	private RelativeLayout settingLayout;
	private RelativeLayout settingTopTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		
		initUI();
	}
	
	private void initUI(){
		settingLayout= (RelativeLayout) findViewById(R.id.settinglayout);
		settingTopTitle= (RelativeLayout) findViewById(R.id.setting_tab);
		//初始化引导页
		wsMainView=new WSAboutView(this);
		navigateView=new MoreNavigateView(settingLayout, wsMainView, settingTopTitle);
		navigateView.getmShowTextTitle().setText(R.string.More_Label_About);
		findViewById(R.id.directory_topbar_back_rl).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Goes back by sending message 11 to the navigator's handler; a count of 2 before that
		// means the top level comes next, so the About title is reset.
		int navChildCount=navigateView.getChildCount();
		if(navChildCount>1){
			navigateView.getmHandler().sendEmptyMessage(11);
			//返回顶层时恢复标题
			if(navChildCount==2){
				navigateView.getmShowTextTitle().setText(R.string.More_Label_About);
			}
		}else{
			finish();
		}
	}
	
	/**
	 * 屏幕切换时
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Rebuilds the views only at the top level, so a rotation leaves any opened inner pages in
		// place.
		if(navigateView.getChildCount()==1){
			//当顶层为简易引导页时，重置UI
			initUI();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isKeyDispared=true;
			//当点击back时跳出上一ViewGroup
			if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
				int chidCount=navigateView.getChildCount();
				if(chidCount==1){
					finish();
				}else{
					navigateView.popFromNavigateView();
					if(chidCount==2){
						navigateView.getmShowTextTitle().setText(R.string.More_Label_About);
					}
				}
				return true;
			}else{
				isKeyDispared=super.dispatchKeyEvent(event);
			}
		return isKeyDispared;
	}


	

}
