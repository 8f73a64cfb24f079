/*
 * Shows a centred popup with a subtitle on/off switch and a subtitle file picker for a video
 * player. The switch state is kept in SharedPreferences under "subtitle". Each change is reported
 * to the caller's Handler as message 1000. A chosen file's uri goes to the Handler as the obj of
 * message 1001. showSubtitlePopupWindow first inflates the layout and then builds the window
 * around it, so that order has to hold.
 */
package com.caltavio.viewrelatived.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.viewrelatived.videoplayer.view.FileSelectedCallBackBundle;
import com.caltavio.viewrelatived.videoplayer.view.VideoSubtitleFileSelectDialog;
import com.caltavio.viewrelatived.videoplayer.volumnobserver.VideoSubtitleSlipButton;

public class VideoSubtitleWidget implements View.OnClickListener
{

	private View contentView;
	private PopupWindow popupWindow;
	
	/**
	 * Name of the SharedPreferences file that holds the "first" and "subtitle" flags.
	 */
	public static final String SUBTITLE_SWITCH_DATABASE = "subtitleswitch";
		
	private VideoSubtitleSlipButton showSwitchButton;
	
	private ImageView subtitleImageView;
	
	private TextView subtitle_path;
	private String subtitleFilePath;
	private String currentTitle;
	private String currentSubtitleName;
	
	private Dialog mFileSelectDialog;
	
	private Context context;
	
	private Handler mHandler;
	
	/**
	 * Message what codes sent to the Handler from the constructor: 1000 after the switch changes,
	 * and 1001 with the subtitle uri as obj.
	 */
	public static final int VIDEOPALYER_SHOW_SUBTITLE_SWITCH = 1000;

	public static final int VIDEOPALYER_LOADING_SUBTITLE_FILE = 1001;
	
	public VideoSubtitleWidget(Context context ,Handler mHandler)
	{
		this.context = context;
		this.mHandler = mHandler;
	}
	
	/**
	 * Every call inflates a fresh layout and creates a new PopupWindow, storing the title and
	 * subtitle name for this display.
	 */
	public void showSubtitlePopupWindow(View dropView , int popBackgroundID ,String currentTitle ,String currentSubtitleName)
	{
		this.currentTitle = currentTitle;
		this.currentSubtitleName = currentSubtitleName;
		initShowLayout();
		initPopWindow(dropView , popBackgroundID);
	}
	
	private void initShowLayout()
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.videoplayer_subtitle, null);
		showSwitchButton = (VideoSubtitleSlipButton) contentView.findViewById(R.id.video_subtitle_show);
		
		subtitleImageView = (ImageView) contentView.findViewById(R.id.video_subtitle_choose);
		
		// A slide on the switch saves the new state and notifies the Handler.
		showSwitchButton.SetOnChangedListener(new VideoSubtitleSlipButton.OnChangedListener() {
			@Override
			public void OnChanged(boolean CheckState) {
				setShowSubTitle(CheckState);
				mHandler.sendEmptyMessage(VIDEOPALYER_SHOW_SUBTITLE_SWITCH);
			}
		});
		
		// A tap on the switch goes to onClick, which flips the stored preference instead of
		// reading the button.
		showSwitchButton.setOnClickListener(this);
		
		// The switch starts from the stored preference, which is on by default.
		if(isShowSubTitle()){
			showSwitchButton.setCheck(true);
		} else {
			showSwitchButton.setCheck(false);
		}
		
		subtitle_path = (TextView) contentView.findViewById(R.id.subtitle_path);
		subtitle_path.setSelected(true);
		subtitle_path.setText(currentSubtitleName);
		
		subtitle_path.setOnClickListener(this);
		subtitleImageView.setOnClickListener(this);
	}
	
	private void initPopWindow(View dropView , int popBackgroundID)
	{
		// The window is 300 by 160 in dp, converted with dip2px.
		int popupwindowWidth = AppSrceenInfo.getInstance().dip2px(context, 300);
		int popupwindowHeigth = AppSrceenInfo.getInstance().dip2px(context, 160);
		
		popupWindow = new PopupWindow(contentView, popupwindowWidth, popupwindowHeigth);
		
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(popBackgroundID));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		// An outside touch together with the background drawable set above lets a tap outside
		// close the focusable popup.
		popupWindow.setOutsideTouchable(true);
		
		popupWindow.update();
		// Shown at the centre of the window that holds dropView, with no offset.
		popupWindow.showAtLocation(dropView, Gravity.CENTER, 0, 0);
		
	}
	
	public boolean isVisible()
	{
		// False before the first show, because popupWindow is still null.
		return (popupWindow!=null && popupWindow.isShowing());
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()){
		case R.id.video_subtitle_show :
			onTouchChangeShowSubtitle();
			break;
		// Both the path text and the choose icon open the subtitle file dialog.
		case R.id.subtitle_path :
		case R.id.video_subtitle_choose :
			createSelectSubtitleFileDialog();
			break;
		}
	}
	
	private void onTouchChangeShowSubtitle()
	{
		boolean isShow = isShowSubTitle();
		
		// The new state is the inverse of the stored preference. The button is then set to match
		// it.
		setShowSubTitle(!isShow);
		if(!isShow){
			showSwitchButton.setCheck(true);
		} else {
			showSwitchButton.setCheck(false);
		}
		
		mHandler.sendEmptyMessage(VIDEOPALYER_SHOW_SUBTITLE_SWITCH);
	}
	
	private void createSelectSubtitleFileDialog()
	{
		// The dialog is built only once and reused, so it keeps the title from its first creation.
		if(null == mFileSelectDialog){
			mFileSelectDialog = VideoSubtitleFileSelectDialog.createDialog(	context , currentTitle ,
					new FileSelectedCallBackBundle() {
						@Override
						public void onFileSelected(Bundle bundle) {
							// The selection arrives in a Bundle under "uri" and "name". The name
							// is decoded for display, and the uri goes to the Handler unchanged.
							if(bundle != null) {
								String uri = bundle.getString("uri");
								String name = bundle.getString("name");
								subtitle_path.setText(UtilTools.getUTF8CodeInfoFromURL(name));
								Message msg = mHandler.obtainMessage(VIDEOPALYER_LOADING_SUBTITLE_FILE, uri);
								mHandler.sendMessage(msg);
							}
							
							// The dialog is dismissed after any callback, including one with a
							// null bundle.
							if(mFileSelectDialog != null && mFileSelectDialog.isShowing()) {
								mFileSelectDialog.dismiss();
							}
						}
			});
		}
		mFileSelectDialog.show();
	}
	
	public static void setShowSubTitle(boolean show)
	{
		// Mode 0 is MODE_PRIVATE. commit writes to disk before it returns.
		SharedPreferences sPreferences = MyApplication.getInstance().getSharedPreferences(SUBTITLE_SWITCH_DATABASE, 0);
		SharedPreferences.Editor editor = sPreferences.edit();
		editor.putBoolean("subtitle", show);
		editor.commit();
	}
	
	public static boolean isShowSubTitle()
	{
		SharedPreferences sPreferences = MyApplication.getInstance().getSharedPreferences(SUBTITLE_SWITCH_DATABASE, 0);
		boolean first = sPreferences.getBoolean("first", true);
		// The first read ever marks "first" false and saves subtitles as on. Later reads return
		// the stored value.
		if(first){
			SharedPreferences.Editor editor = sPreferences.edit();
			editor.putBoolean("first", false);
			editor.putBoolean("subtitle", true);
			editor.commit();
		}
		
		return sPreferences.getBoolean("subtitle", true);
	}
	
}
