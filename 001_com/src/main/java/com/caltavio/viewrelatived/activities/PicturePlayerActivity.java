/*
 * A full-screen photo viewer that pages through the photo list loaded from the "mediaphoto" media
 * table, starting at the index passed in the intent. Each page change updates the "n/total" title
 * and saves a record for the picture just left: its decoded file name and how many whole seconds
 * it was shown. Tapping a picture toggles the top and bottom bars, and a one-shot timer hides them
 * five seconds after creation. A wake lock and a rounded-corner image display mode are set in
 * onCreate and undone in onDestroy.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.behavior.BehaviorManager;
import com.caltavio.handlerelatived.behavior.DbPictureInfo;
import com.caltavio.handlerelatived.dbmanage.dbhdobject.MediaDataOpt;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;
import com.caltavio.viewrelatived.pictureplayer.view.GalleryPagerAdapter;
import com.caltavio.viewrelatived.pictureplayer.view.GalleryViewPager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Pager state (current index, title, bars) is shared with the viewing-time fields, startTime,
 * berforeName and pictureInfo, which onPageSelected and onBackPressed read and rewrite.
 */
public class PicturePlayerActivity extends Activity implements View.OnClickListener 
{
	/** 图片文件列表 */
	private ArrayList<FileNode> listFileNode;

    /**
     * Built in onCreate from listFileNode, so the list must already be loaded when this is
     * created.
     */
    private GalleryPagerAdapter imageAdapter;

	/** 隐藏顶部和底部的消息 */
	private final int MSG_HIDE_TOP = 0;
	//也就是进入PicturePlayerActivity的时候的当前位置index
	private int mCurrPlayIndex = 0;
	/** 图片显示控件 */
	private GalleryViewPager picturePager;
    //手势滑动
	private GestureDetector mGestureScanner;
	/** 显示页面索引的控件 */
	private TextView textNumber;
    //顶部布局
    private RelativeLayout topLayout;
    //底部布局
    private RelativeLayout buttomLayout;
    //启动现实计时器的时间
    private final int HIDETIME=5000;
    //判断底部和顶部是否现实
    private boolean isShowTitle=false;
    //隐藏时间计时器
    private  Timer hideTimer;
    //判断是否是第一次进入
    private boolean isFirst=false;
    //行为统计管理
    private BehaviorManager behaviorManager;
    //将照片存入数据库信息
    private DbPictureInfo pictureInfo;
	// 设置亮屏
	private PowerManager.WakeLock wakeLock = null;

    //当前图片开始显示的时间
	private long startTime=0;

	//前一张图片的名字
	private String berforeName="";
    

	/**
	 * Order matters here: isFirst is set before the pager listener runs, and the intent data must
	 * be read before the title and adapter use listFileNode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Returns before anything is set up, so onDestroy sees a null wakeLock and skips the
		// release.
		if (MainFrameHandleInstance.getInstance().isNeedRestartProcess(this)) {
			finish();
			return;
		}
		isFirst=true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_picture_player);
		findViewById(R.id.picture_back).setOnClickListener(this);
		//设置标题
		textNumber  = (TextView) findViewById(R.id.title);
		receiverIntentDate();
		setTitleNumber();
	    // Switched back to NO_CORNER in onDestroy.
	    MyApplication.getInstance().initDisplayImageOptions(MyApplication.DisplayType.HAVE_CORNER);
	    picturePager = (GalleryViewPager) findViewById(R.id.pager);
	    imageAdapter = new GalleryPagerAdapter(this,listFileNode);
	    picturePager.setOnPageChangeListener(onPageChangeListener);
	    picturePager.setAdapter(imageAdapter);
	    picturePager.setCurrentItem(mCurrPlayIndex);
	    // ViewPager starts at item 0, so setCurrentItem(0) fires no selection callback; calling it
	    // by hand starts timing the first picture.
	    if (mCurrPlayIndex == 0) onPageChangeListener.onPageSelected(0);
	    picturePager.setFocusable(true);
	    picturePager.requestFocus();
	    // Keeps focus on the pager itself rather than on its image pages.
	    picturePager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);  
	    picturePager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
			@Override
			public void onItemClicked(View view, int position) {
				showTopTitle();
			}
		});
	    topLayout = (RelativeLayout) findViewById(R.id.top);
	    buttomLayout = (RelativeLayout) findViewById(R.id.bottom);
	    // Started once here, so the bars hide five seconds after opening whatever their state.
	    hideTimer();
	    AppSrceenInfo.getInstance().initScreenPixValue(this);
	    behaviorManager = BehaviorManager.getInstance();
		lightScreen();
	}

	/**
	 * The partial lock keeps the CPU awake; the screen itself stays on through FLAG_KEEP_SCREEN_ON
	 * set in onCreate.
	 */
	private void lightScreen() {
		PowerManager pManager;
		pManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		wakeLock = pManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
		if (wakeLock != null) {
			wakeLock.acquire();
		}
	}

	/**
	 * 获取传送过来的数据
	 */
	private void receiverIntentDate() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// A zero-based index into the queried photo list; defaults to 0 if the key is absent.
			mCurrPlayIndex = bundle.getInt("currentindex");
			//查询相册
			listFileNode=(ArrayList<FileNode>)new MediaDataOpt("mediaphoto").queryMediaFileNode();
			bundle.clear();
		}
	}
	
	private void setTitleNumber()
	{
		// The index is zero-based, so index 2 in a list of 10 shows "3", the slash string, then
		// "10".
		textNumber.setText((mCurrPlayIndex+1)+getResources().getString(R.string.Pictureplayer_Slash)+listFileNode.size());
	} 
	/**
	 * 点击显示到隐藏的动画
	 */
	private void showTopTitle(){
		 Animation up_in_Animation=AnimationUtils.loadAnimation(this,R.anim.push_up_in);
		 Animation up_out_Animation=AnimationUtils.loadAnimation(this,R.anim.push_up_out);
		 Animation down_in_Animation=AnimationUtils.loadAnimation(this,R.anim.push_down_in);
		 Animation down_out_Animation=AnimationUtils.loadAnimation(this,R.anim.push_down_out);
	// Flips isShowTitle. From false, the first tap slides both bars in; the next tap slides them
	// out.
	if(isShowTitle==false){
	isShowTitle=true;
    topLayout.startAnimation(up_in_Animation);
    topLayout.setVisibility(View.VISIBLE);
    buttomLayout.setVisibility(View.VISIBLE);
    buttomLayout.startAnimation(down_in_Animation);
	}else{
	isShowTitle=false;
	topLayout.startAnimation(up_out_Animation);
	topLayout.setVisibility(View.INVISIBLE);
	buttomLayout.setVisibility(View.INVISIBLE);
	buttomLayout.startAnimation(down_out_Animation);
	}
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	 
	/**
	 * 启动计时器隐藏底部和顶部
	 */
	private void hideTimer(){
        // Cancels any earlier timer so only one pending hide exists.
        if (hideTimer != null){
	    hideTimer.cancel();
		hideTimer = null;
        }
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask(){
            public void run(){
                // TimerTask runs on the timer's own thread, so the view changes are posted to
                // mHandler on the main thread.
                mHandler.sendEmptyMessage(MSG_HIDE_TOP);
                hideTimer.cancel();
            }
        }, HIDETIME); // 设置5秒钟后发送
	}
    /**
     * Created on the activity's thread, so handleMessage can touch the layouts. It hides both bars
     * without changing isShowTitle.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case MSG_HIDE_TOP:
                Animation up_out_Animation=AnimationUtils.loadAnimation(PicturePlayerActivity.this,R.anim.push_up_out);
                Animation down_out_Animation=AnimationUtils.loadAnimation(PicturePlayerActivity.this,R.anim.push_down_out);
                topLayout.startAnimation(up_out_Animation);
                topLayout.setVisibility(View.INVISIBLE);
                buttomLayout.setVisibility(View.INVISIBLE);
                buttomLayout.startAnimation(down_out_Animation);
                    break;
            }
        }
    };
	 
	private class MySimpleGesture extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			showTopTitle();
			return super.onSingleTapUp(e);
		}


	}

    @Override
    public void onClick(View v)
    {
    	// The back button on screen only finishes the activity; unlike onBackPressed, it saves no
    	// viewing record.
    	finish();
    }

    @Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// pictureInfo is non-null only after the first onPageSelected. This saves the picture on
		// screen, timed from its startTime to now.
		if(pictureInfo!=null) {
			pictureInfo.setCreateTime(UtilTools.getCurrentDate());
			pictureInfo.setId(UtilTools.getBehaviorId());
			long currentTime=System.currentTimeMillis();
			// Whole seconds, truncated: 4,800 ms gives 4.
			int duraction= (int)((currentTime-startTime)/1000.0);
			pictureInfo.setPictureDuration( duraction );
			pictureInfo.setPictureName(berforeName);
			// 写入数据库
			behaviorManager.savePictureInfo(pictureInfo);
		}
		finish();
	}
    
    @Override
    protected void onDestroy()
    {
		// Null if onCreate returned early.
		if (wakeLock != null) {
			wakeLock.release();
			wakeLock = null;
		}
		MyApplication.getInstance().initDisplayImageOptions(MyApplication.DisplayType.NO_CORNER);
		super.onDestroy();
    }

	/**
	 * On the first call it only records the start time and name of the shown picture. On each
	 * later call it saves the previous picture's record, then starts timing the new one.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			mCurrPlayIndex = position;
			setTitleNumber();
			if(isFirst){
				startTime=System.currentTimeMillis();
				berforeName=listFileNode.get(mCurrPlayIndex).getFileName();
				try {
					// File names are stored URL-encoded. If decoding fails, the error is logged
					// and the raw name is kept.
					berforeName= URLDecoder.decode(berforeName,"utf-8");
				}catch (UnsupportedEncodingException e){
					LogSH.writeMsg(e);
				}
				isFirst=false;
				pictureInfo=new DbPictureInfo();
			}else{
				pictureInfo=new DbPictureInfo();
				pictureInfo.setCreateTime(UtilTools.getCurrentDate());
				pictureInfo.setId(UtilTools.getBehaviorId());
				long currentTime=System.currentTimeMillis();
				int duraction= (int)((currentTime-startTime)/1000.0);
				pictureInfo.setPictureDuration( duraction );
				pictureInfo.setPictureName(berforeName);
				// 写入数据库
				behaviorManager.savePictureInfo(pictureInfo);
				// Reuses the same timestamp, so no time is lost between one picture's end and the
				// next one's start.
				startTime=currentTime;
				berforeName=listFileNode.get(mCurrPlayIndex).getFileName();
				try {
					berforeName= URLDecoder.decode(berforeName,"utf-8");
				}catch (UnsupportedEncodingException e){
					LogSH.writeMsg(e);
				}
			}

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	}
