/*
 * Shows a popup with a vertical seek bar that sets the music stream volume and follows volume
 * changes made elsewhere. showSharePopupWindow inflates the layout, loads the current volume into
 * the bar as a 0 to 100 percentage, registers a settings observer tied to the private handler, and
 * shows the popup under an anchor view. Dragging the bar writes a stream volume and forwards the
 * percentage to the caller's handler. Messages with what 10 refresh the bar from the observer, but
 * only while no touch is in progress, and for 2 seconds after one ends.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.caltavio.application.R;
import com.caltavio.viewrelatived.videoplayer.volumnobserver.SettingsContentObserver;

public class VideoVolumnWidget {
	/**
	 * Sent 2000 ms after a touch is released; handling it lets system volume changes move the bar
	 * again.
	 */
	private static final int DELAY_PROCESS_VOLUMN = 11;
	private static final int DELAY_SYSTEM_PROCESS_VOLUMN = 12;
	/**
	 * Message code posted to volumnHandler, with arg1 holding the bar percentage (0 to 100), not
	 * the stream volume index.
	 */
	public static final int SHOW_VOLUMN_IMAGE = 1;
	private VerticalSeekBar verticalSeekBar = null;
	private AudioManager mAudioManager;
	private SettingsContentObserver mSettingsContentObserver = null;
	private int currentVolume = 0;
	private int maxVolume = 0;
	/**
	 * While false, processSystemVolume ignores outside volume changes; touch down clears it and
	 * the delayed DELAY_PROCESS_VOLUMN message sets it again.
	 */
	private boolean isUpdateChangeProgress = true;
	/**
	 * True only between touch down and touch up, so programmatic setProgress calls never write the
	 * stream volume.
	 */
	private boolean enableProgress = false;
	private PopupWindow popupWindow;
	private Context context;
	private View contentView;
	
	private Handler volumnHandler;
	public VideoVolumnWidget(Context context, Handler volumnHandler){
		this.context = context;
		this.volumnHandler = volumnHandler;
	}
	
	/**
	 * The order matters: initVolumnValue uses the seek bar that initShowLayout inflates, and
	 * initPopWindow wraps contentView. Each call inflates a new view and registers a new observer.
	 */
	public void showSharePopupWindow(View dropView, View volumnView, int popBackgroundID) {
		initShowLayout();
		initVolumnValue();
		initPopWindow(dropView, volumnView, popBackgroundID);
	}
	
	private void initShowLayout(){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		contentView = inflater.inflate(R.layout.videoplayer_volumn, null);
		verticalSeekBar = (VerticalSeekBar) contentView.findViewById(R.id.videoplayer_volumn_seekbar);
	}
	
	private void initVolumnValue(){
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);  
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		
    	// Integer math truncates: max 15 and current 6 give 6 * 100 / 15 = 40.
    	int progress = currentVolume * 100 / maxVolume;
    	verticalSeekBar.setProgress(progress);
    	
		registerContentResolver();
		
		verticalSeekBar.setOnSeekBarChangeListener(verticalSeekBarChangeListener);
		
		verticalSeekBar.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// The 2 second delay keeps observer updates from snapping the thumb back just
					// after the user lets go.
					handler.sendEmptyMessageDelayed(DELAY_PROCESS_VOLUMN, 2000);
					enableProgress = false;
					break;

				case MotionEvent.ACTION_DOWN:
					isUpdateChangeProgress = false;
					enableProgress = true;
					break;
				}
				// Returning false lets the SeekBar still handle the touch and move its thumb.
				return false;
			}
		});
	}
	
	private void initPopWindow(View dropView, View volumnView, int popBackgroundID){
		int popupwindowWidth = (int) context.getResources().getDimension(R.dimen.video_volumn_width);
		int popupwindowHeigth = (int) context.getResources().getDimension(R.dimen.video_volumn_height);
		//创建PopupWindow实例
		popupWindow = new PopupWindow(contentView, popupwindowWidth, popupwindowHeigth);
		// 控制popupwindow可获得焦点
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(context.getResources().getDrawable(popBackgroundID));
		popupWindow.setAnimationStyle(R.style.PopupAnimation);
		//允许点击外部区域
		popupWindow.setOutsideTouchable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				unregisterVolumnObserver();
			}
		});
		//刷新状态
		popupWindow.update();
		//表示按照下面的锚定视图弹出dropdown菜单。
		popupWindow.showAsDropDown(dropView, (dropView.getWidth() - volumnView.getWidth() * 3 / 4), 0);
	}
	
	private SeekBar.OnSeekBarChangeListener verticalSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if(enableProgress){
				// Maps the percentage back to a stream index with truncation: progress 50 with max
				// 15 gives 750 / 100 = 7. Flag 0 asks for no system UI or sound.
				int volumn = progress * maxVolume / 100;
				mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumn, 0);
				sendToVideoActivity(progress);
			}
		}
	};
	
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Handled by reading the observer's current volume and redrawing the bar.
			case 10:
				processSystemVolume();
				break;

			case DELAY_PROCESS_VOLUMN:
				isUpdateChangeProgress = true;
				break;
			}
		}
	};
	
	private void processSystemVolume(){
		if(isUpdateChangeProgress){
			currentVolume = mSettingsContentObserver.getCurrentVolume();
			verticalSeekBar.setProgress(currentVolume * 100 / maxVolume);
		}
	}
	
	//向VideoActivity发送消息
	private void sendToVideoActivity(int volume){
		Message msg = volumnHandler.obtainMessage(SHOW_VOLUMN_IMAGE);
		msg.arg1 = volume;
		volumnHandler.sendMessage(msg);
	}
	
	public boolean isVisible(){
		return popupWindow != null&& popupWindow.isShowing();
	}
	
	/**
	 * Requires a prior showSharePopupWindow, since popupWindow is null until then.
	 */
	public void setPopDismiss(){
		popupWindow.dismiss();
		unregisterVolumnObserver();
	}
	
	private void registerContentResolver() {
		// Each show registers a new observer, which is unregistered when its popup is
		// dismissed.
		mSettingsContentObserver = new SettingsContentObserver(context, handler);
		// Passing true also reports changes under descendant URIs of Settings.System.
		context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mSettingsContentObserver);
	}
	
	public void unregisterVolumnObserver() {
		context.getContentResolver().unregisterContentObserver(mSettingsContentObserver);
	}
}
