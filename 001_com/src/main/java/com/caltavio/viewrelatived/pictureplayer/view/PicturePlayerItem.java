/*
 * Loads and shows one image page, with a ring for download progress and an error image on failure.
 * For large files showView builds the HD thumbnail URL from the registered device's IP and port
 * and posts a check to the shared background handler; the check keeps that URL or falls back to
 * the file path, then signals a handler on the initView thread to start the load. Smaller files
 * load their file path at once. When a load that fell back completes, the bitmap is passed to
 * SaveThumbnailProcessRunnable on the background thread, and onRecycle cancels pending work and
 * drops the views.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.AppSrceenInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.thumbnail.runnable.SaveThumbnailProcessRunnable;
import com.caltavio.handlerelatived.userrecord.RegistDeviceUserInfoInStance;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

class PicturePlayerItem {
    private ImageView imageError;
    private DragImageView imageView;

    private CircleView circleView;
    private FileNode fileNode;

    // 超高清图片相关
    private Handler displayImageViewHandler = null;// 加载图片
    /**
     * URL or path the next load uses; written by showView and possibly replaced by the background
     * check before the handler reads it.
     */
    private String hdThumbfilePath = "";
    private BigDecimal bPercent;
    private float usedPercent;
    private int pointAngle;
    /**
     * Starts true and is set false only when the HD thumbnail check fails; it then makes a
     * completed load save a local copy.
     */
    private boolean isHaveHDThumb = true;
    private SaveThumbnailProcessRunnable saveThumbnailRunnable;
    private ThumbnailProcessRunnable thumbProcessRunnable;
    /**
     * Background handler shared with the other pages, supplied by the adapter.
     */
    private Handler handlerImageThread;

    private ViewTreeObserver viewTreeObserver;

    public PicturePlayerItem(Handler handlerThread) {
        handlerImageThread = handlerThread;
    }


    /**
     * Must run before setActivity and showView: it creates the load handler and binds the image,
     * ring and error views.
     */
    public void initView(View v) {
        initHandlerImageLoader();
        imageView = (DragImageView) v.findViewById(R.id.image);
        circleView = (CircleView) v.findViewById(R.id.loading);
        imageError = (ImageView) v.findViewById(R.id.error);
        // 布局完成后设置图片的显示区域尺寸
        viewTreeObserver = imageView.getViewTreeObserver();
        // On every layout pass the image view gets the screen width and the screen height minus
        // state_height; the null check covers layouts that come after onRecycle.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (imageView != null) {
                    imageView.setScreen_H(AppSrceenInfo.getInstance().mScreenHeight
                            - AppSrceenInfo.getInstance().state_height);
                    imageView.setScreen_W(AppSrceenInfo.getInstance().mScreenWidth);

                }

            }
        });
    }

    /**
     * 超高清图片
     */
    private void initHandlerImageLoader() {
        // Built without a looper argument, so it is bound to the thread that calls initView; the
        // background check sends to it so the image load is started there rather than on the
        // background thread.
        displayImageViewHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // 加载相应图片
                    imageLoader(hdThumbfilePath);
                } catch (Exception ex) {
                    LogSH.writeMsg(ex);
                }
            }

        };
    }

    public void setActivity(Activity activity) {
        imageView.setmActivity(activity);
    }

    public void showView(FileNode node) {
        fileNode = node;
        // UtilTools.isLoadingHDThumb decides from the file size whether to go through the HD
        // thumbnail path.
        if (UtilTools.isLoadingHDThumb(node.getFileSize())) {
            // 加载高清缩略图
            hdThumbfilePath = node.getFileHDThumbDeviceSavePathWithIP(RegistDeviceUserInfoInStance
                            .getInstance().getRegestDeviceUserInfo().getDeviceInfoBean().getDeviceIP(),
                    RegistDeviceUserInfoInStance.getInstance().getRegestDeviceUserInfo()
                            .getDeviceInfoBean().getPort());
            thumbProcessRunnable = new ThumbnailProcessRunnable(this);
            // Posted at the front of the queue so this page's check runs ahead of work already
            // queued by other pages.
            handlerImageThread.postAtFrontOfQueue(thumbProcessRunnable);
        } else {
            // On this path isHaveHDThumb stays true, so a completed load does not trigger a
            // thumbnail save.
            hdThumbfilePath = node.getFilePath();
            imageLoader(hdThumbfilePath);
        }
    }

    // 显示单件View
    private void imageLoader(String photoPath) {
        ImageLoader
                .getInstance()
                .displayImage(photoPath, imageView, MyApplication.getInstance().getOptions(),
                        new SimpleImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                if (circleView != null) {
                                    circleView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                    FailReason failReason) {
                                // Both views are checked because onRecycle may have nulled them
                                // before the callback arrives.
                                if (null != circleView && null != imageError) {
                                    circleView.setVisibility(View.GONE);
                                    imageError.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                    Bitmap loadedImage) {
                                // After onRecycle circleView is null, so a late completion does
                                // nothing, including no save.
                                if (circleView != null) {
                                    circleView.setVisibility(View.GONE);
                                    imageError.setVisibility(View.GONE);
                                    LogSH.writeMsg(this, LogSH.MODE_PICTURE, "isHaveHDThumb--------->>>>>>"
                                            + isHaveHDThumb);
                                    // Only a load that fell back from the HD thumbnail saves the
                                    // received bitmap, and the save runs on the background thread.
                                    if (isHaveHDThumb == false) {// 后台进行进程本地缓存高清图片
                                        saveThumbnailRunnable = new SaveThumbnailProcessRunnable(
                                                fileNode, loadedImage);
                                        handlerImageThread.post(saveThumbnailRunnable);
                                    }
                                }

                            }

                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current,
                                    int total) {
                                if (circleView != null) {
                                    circleView.setVisibility(View.VISIBLE);
                                    imageError.setVisibility(View.GONE);
                                    // Progress is rounded to two decimals half up, e.g. 1234 of
                                    // 4000 gives 0.3085, then 0.31, an angle of (int)(0.31 × 360)
                                    // = 111 and 31% in the ring.
                                    bPercent = new BigDecimal((float) current / (float) total);
                                    usedPercent = bPercent.setScale(2, BigDecimal.ROUND_HALF_UP)
                                            .floatValue();
                                    pointAngle = (int) (usedPercent * 360);
                                    circleView.setValue(pointAngle, usedPercent);
                                }
                            }
                        });
    }

    public void onRecycle() {
        // This page's pending runnables are removed from the shared handler so they don't run
        // after the page is gone; one already running still meets the null checks on fileNode and
        // the handler.
        handlerImageThread.removeCallbacks(thumbProcessRunnable);
        if (saveThumbnailRunnable != null) {
            handlerImageThread.removeCallbacks(saveThumbnailRunnable);
        }

        if (imageView != null) {
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }

        if (imageError != null) {
            imageError.setBackgroundDrawable(null);
            imageError = null;
        }

        if (circleView != null) {
            circleView.setBackgroundDrawable(null);
            circleView = null;
        }

        // With fileNode and the handler cleared, a ThumbnailProcessRunnable still running skips
        // its path fallback and sends no message.
        fileNode = null;
        displayImageViewHandler = null;
        System.gc();

    }

    // 加载缩略线程
    class ThumbnailProcessRunnable implements Runnable {

        protected WeakReference<PicturePlayerItem> mParserHandle;

        public ThumbnailProcessRunnable(PicturePlayerItem pictureShowHandle) {
            mParserHandle = new WeakReference<PicturePlayerItem>(pictureShowHandle);

        }

        @Override
        public void run() {
            // 判断此图片是否存在
            if (!UtilTools.checkURL(hdThumbfilePath)) {
                if (fileNode != null) {
                    hdThumbfilePath = fileNode.getFilePath();
                }
                isHaveHDThumb = false;
            }
            // The load itself starts from a message to the initView thread's handler, which calls
            // imageLoader with the possibly replaced path.
            if (displayImageViewHandler != null) {
                Message msg = displayImageViewHandler.obtainMessage();
                displayImageViewHandler.sendMessage(msg);
            }

        }
    }

}
