/*
 * Base screen for settings pages: it inflates a fixed layout with a title bar, adds a center view
 * to it and routes the view's messages through a handler. onCreate builds the handler before the
 * UI, so the center view receives a non-null handler. Taps on the right-side button switch the
 * page to edit mode, enabling the two value fields, and the save button passes the save request to
 * the center view. Subclasses can override handlerMesg, initCenterView and setTopToolBarTitle.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.R;

public  class BaseMoreActivity extends Activity implements View.OnClickListener {

	private TextView rightSideBtn = null;
	private TextView saveBtn = null;
	protected com.caltavio.viewrelatived.more.view.CenterView wsMainView;
	private RelativeLayout topToolBarLayout;
	private View backLayoutBtn;
	private boolean isShowRightSlideBtn = false;
	/**
	 * Created in onCreate before initUI so that initCenterView can pass it to the center view.
	 */
	protected Handler myHandler;
	private TextView topToolBarTitle;
	private EditText value1;
	private EditText value2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		initHandler();
		initUI();
	}

	private void initHandler() {
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				handlerMesg(msg);
			}
		};
	}

	/**
	 * Message 0 closes the screen; other codes are ignored here unless a subclass overrides this
	 * method.
	 */
	protected void handlerMesg(Message msg) {
		switch (msg.what) {
		case 0:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initUI() {
		// This runs before the right-side button is set up, so the flag chosen here controls that
		// button's visibility a few lines below.
		initCenterView(this.isShowRightSlideBtn);
		topToolBarLayout = (RelativeLayout) findViewById(R.id.settinglayout);
		backLayoutBtn = findViewById(R.id.directory_topbar_back_rl);
		backLayoutBtn.setOnClickListener(this);
		
		topToolBarTitle = (TextView) findViewById(R.id.setting_title);
		
		// Title id 0 leaves the title unset here; subclasses are expected to call this again with a
		// real string id.
		setTopToolBarTitle(0);

		rightSideBtn = (TextView)findViewById(R.id.setting_edit);
		rightSideBtn.setOnClickListener(this);
		rightSideBtn.setVisibility(isShowRightSlideBtn ? View.VISIBLE
				: View.INVISIBLE);
		topToolBarLayout.addView(wsMainView);
		
		saveBtn = (TextView)findViewById(R.id.setting_save_wificode);
		saveBtn.setOnClickListener(this);
		
		// The fields are looked up inside the title bar layout and may be missing; they start
		// disabled until edit mode is entered.
		value1=(EditText)topToolBarLayout.findViewById(R.id.value1);
		value2=(EditText)topToolBarLayout.findViewById(R.id.value2);
		if (value1!=null&&value2!=null) {
			value1.setEnabled(false);
			value2.setEnabled(false);
		}
	}

	protected void initCenterView(boolean isRightBtnVisible) {
		this.isShowRightSlideBtn = isRightBtnVisible;
		wsMainView.setHandler(myHandler);
	}

	/**
	 * A zero id leaves the current title text unchanged.
	 */
	protected void setTopToolBarTitle(int titleId) {
		if (titleId != 0) {
			topToolBarTitle.setText(titleId);
		}
	}

	/*
	 * 非正常获取程序的软键盘隐藏，
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean ret = true;
		// While the window's soft-input mode is still unspecified, the mode is set to hidden and
		// the event is consumed. Later back releases (action 1 is ACTION_UP) close the screen, and
		// all other keys go to the default dispatch.
		if (this.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == 1) {
			finish();
		} else {
			ret = super.dispatchKeyEvent(event);
		}
		return ret;
	}
	
	@Override
	public void onClick(View v){
		switch(v.getId()){
		case R.id.setting_edit:
			// Edit mode swaps the edit button for the save button and makes the value fields
			// editable.
			rightSideBtn.setVisibility(View.GONE);
			saveBtn.setVisibility(View.VISIBLE);
			if (value1!=null&&value2!=null) {
				value1.setEnabled(true);
				value2.setEnabled(true);
			}
			
			break;
		case R.id.setting_save_wificode:
			wsMainView.saveWiFiSettings();
			break;
		case R.id.directory_topbar_back_rl:
			finish();
			break;
		default:
			break;
			
			
		}
		
	}

	public TextView getRightSideBtn() {
		return rightSideBtn;
	}
	
}
