/*
 * Shows one picture full-size in a layout that holds a touch image view, a circular progress view
 * and an error image, and loads the picture through Universal Image Loader. showView chooses the
 * source. When UtilTools.isLoadingHDThumb accepts the file size, it builds an HD thumbnail path
 * from the registered device's IP and port and posts a check task to the background handler;
 * otherwise it loads the file path at once. The check task falls back to the file path when the
 * thumbnail URL fails UtilTools.checkURL, then messages displayImageViewHandler, which starts the
 * load on its own thread. When a load completes without an existing thumbnail, the bitmap is
 * handed to SaveThumbnailProcessRunnable on the background handler.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.thumbnail.runnable.SaveThumbnailProcessRunnable;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class UrlTouchImageView extends RelativeLayout {

	protected TouchImageView mImageView;//展示图片的视图
	protected ProgressBar mProgressBar;

	/**
	 * Created without an explicit Looper, so it is bound to the thread that constructs this view;
	 * the thumbnail check posts to it so that imageLoader runs there rather than on the background
	 * handler's thread.
	 */
	private Handler displayImageViewHandler = null;
	private String hdThumbfilePath = "";
	private ThumbnailProcessRunnable thumbProcessRunnable;//读取缩略图的耗时，后台运行

	//保存高清缩略图队列
	private SaveThumbnailProcessRunnable saveThumbnailRunnable;

	// 加载进度视图
	private CircleView circleView;

	private BigDecimal bPercent;
	private float usedPercent;
	private int pointAngle;
	private ImageView imageError;
	protected Context mContext;
	private FileNode fileNode;

	//额外来个线程做耗时操作(读取保存照片缩略图)
	private Handler handlerImageThread;
	

	/**
	 * Starts true and is cleared only by the thumbnail check when it falls back to the original
	 * file; onLoadingComplete then saves the loaded bitmap as the HD thumbnail.
	 */
	private boolean isHaveHDThumb = true;  //是否已经有高清缩略图，

	/**
	 * Only this constructor sets handlerImageThread, which showView's thumbnail branch,
	 * onLoadingComplete and onRecycle post to or remove from.
	 */
	public UrlTouchImageView(Context context, Handler handler) {
		super(context);
		this.mContext = context;
		this.handlerImageThread = handler;
		init();
	}

	public UrlTouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	public TouchImageView getImageView() {
		return mImageView;
	}
	
	protected void init() {
		//初始化展示图片的UI
		initHandlerImageLoader();
		setBackgroundResource(R.color.black);
		
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated with attachToRoot false and then added explicitly, so the inflated layout
		// becomes the single child of this view.
		View imageLayout = inflater.inflate(R.layout.item_pager_image, this, false);
		mImageView = (TouchImageView) imageLayout.findViewById(R.id.image);
		circleView = (CircleView)imageLayout.findViewById(R.id.loading);
		imageError = (ImageView)imageLayout.findViewById(R.id.error);
		this.addView(imageLayout);
	}
	
	public void showView(FileNode fileNode) {
		this.fileNode = fileNode;
		// Both branches set hdThumbfilePath before any load, because the deferred handler message
		// carries no path and the load reads this field instead.
		if(UtilTools.isLoadingHDThumb(fileNode.getFileSize())) {
			//显示高清缩略图
			//配置显示高清缩略图
			hdThumbfilePath = fileNode.getFileHDThumbDeviceSavePathWithIP(RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
					RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getPort());
			
			//在后台读取高清缩略图配置
			thumbProcessRunnable = new ThumbnailProcessRunnable(this);
	        handlerImageThread.post(thumbProcessRunnable);
		} else {
			hdThumbfilePath = fileNode.getFilePath();
			imageLoader(hdThumbfilePath);
		}
	}
	
	private void initHandlerImageLoader() {
		displayImageViewHandler = new Handler(){
			public void handleMessage(Message msg) {
				try {
					imageLoader(hdThumbfilePath);
				} catch (Exception e) {
					LogSH.writeMsg(e);
				}
			};
		};
	}
	
	public void imageLoader(String baseUrl) {
    	// Progress and completion come back through the two listeners below; each checks
    	// circleView, which onRecycle nulls, so a load that finishes after recycling changes
    	// nothing.
    	ImageLoader.getInstance().displayImage(baseUrl, mImageView, MyApplication.getInstance().getOptions(), new SimpleImageLoadingListener(){
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				super.onLoadingStarted(imageUri, view);
				if(circleView != null){
					circleView.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				super.onLoadingCancelled(imageUri, view);
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
				super.onLoadingComplete(imageUri, view, loadedImage);
				
				if(circleView != null) {
					circleView.setVisibility(View.GONE);
					imageError.setVisibility(View.GONE);
					mImageView.setVisibility(View.VISIBLE);
					//已经有高清缩略图，不需要再保存
					LogSH.writeMsg(this, LogSH.MODE_PICTURE, "isHaveHDThumb--------->>>>>>" + isHaveHDThumb);
					
					// The save runs on the background handler with the bitmap just shown, and only
					// when the thumbnail check found no usable HD thumbnail URL.
					if(!isHaveHDThumb) {
						//保存高清缩略图
						saveThumbnailRunnable = new SaveThumbnailProcessRunnable(fileNode, loadedImage);
						handlerImageThread.post(saveThumbnailRunnable);
					}
				}
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
				super.onLoadingFailed(imageUri, view, failReason);
				if(circleView != null && imageError != null) {
					circleView.setVisibility(View.GONE);
					imageError.setVisibility(View.VISIBLE);
				}
			}
			
    	}, new ImageLoadingProgressListener() {
			@Override
			public void onProgressUpdate(final String imageUri, View view, final int current, final int total) {
				if(circleView != null) {
					circleView.setVisibility(View.VISIBLE);
					imageError.setVisibility(View.GONE);
    				// The fraction is rounded half-up to two places and mapped to degrees: current
    				// 1 and total 3 give 0.333…, rounded to 0.33, so pointAngle is (int)118.8 =
    				// 118.
    				bPercent = new BigDecimal((float)current/(float)total);   
    				usedPercent =  bPercent.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    				pointAngle = (int)(360 * usedPercent);
    				circleView.setValue(pointAngle, usedPercent);
				}
			}
		});
    }
    
    /**
     * 释放
     */
    public void onRecycle() {
		 // Pending thumbnail checks and saves are removed before the view references are dropped,
		 // so queued tasks do not run after the view is recycled.
		 handlerImageThread.removeCallbacks(thumbProcessRunnable);
		 if(saveThumbnailRunnable != null) {
			 handlerImageThread.removeCallbacks(saveThumbnailRunnable);
		 }
		 
		 if (mImageView != null) {
			 mImageView.setBackgroundDrawable(null);
			 mImageView=null;
		 }
		 if(imageError!=null) {
			 imageError.setBackgroundDrawable(null);
	         imageError = null;
		 }
		 if(circleView!=null) {
			 circleView.setBackgroundDrawable(null);
			 circleView = null;
		 }
		 fileNode = null;
		 // The thumbnail task checks this field before sending its message, so clearing it also
		 // stops a task already running from starting a load.
		 displayImageViewHandler = null;
		 System.gc();
	}
    
    //处理一些耗时任务
    class ThumbnailProcessRunnable implements Runnable {
		protected WeakReference<UrlTouchImageView> mParserHandle;
		public ThumbnailProcessRunnable(UrlTouchImageView parserHandle) {
			mParserHandle = new WeakReference<UrlTouchImageView>(parserHandle);
		}

		@Override
		public void run() {
			// Runs on the background handler's thread and updates hdThumbfilePath and
			// isHaveHDThumb, which the load started from displayImageViewHandler then reads.
			if(!UtilTools.checkURL(hdThumbfilePath)) { 
				if(fileNode != null) {
					hdThumbfilePath = fileNode.getFilePath();
				}
				isHaveHDThumb = false;
			}
			if(displayImageViewHandler != null) {
				Message msg = displayImageViewHandler.obtainMessage();
				displayImageViewHandler.sendMessage(msg);
			}
		}
    	
    }
}
