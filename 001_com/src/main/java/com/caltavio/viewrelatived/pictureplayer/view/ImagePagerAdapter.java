/*
 * Supplies ViewPager pages for a list of FileNode images, one PicturePlayerItem per page.
 * instantiateItem inflates the page, lets the item start loading its image and tags the view with
 * it; destroyItem reads that tag back to recycle the item. All items share one background handler
 * thread, started in the constructor, for thumbnail work.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<FileNode> listNode;
    private LayoutInflater inflater;
    private Activity mActivity;

    // 超高清图片相关
    private ViewTreeObserver viewTreeObserver;// 图片适配
    private Handler handlerImage;

    private View imageLayout;

    public ImagePagerAdapter(Context context, List<FileNode> listNode) {
        this.listNode = listNode;
        inflater = LayoutInflater.from(context);
        // The context must be an Activity; the cast throws otherwise.
        mActivity = (Activity) context;

        // One thread serves every page, so thumbnail checks and saves from different pages run one
        // after another on its looper.
        HandlerThread handlerThread = new HandlerThread("thumb");
        handlerThread.start();
        handlerImage = new Handler(handlerThread.getLooper());
    }

    @Override
    public void destroyItem(ViewGroup c, int position, Object obj) {
        View destoryView = (View) obj;
        c.removeView(destoryView);
        // The tag set in instantiateItem is how the page's item is found again for recycling.
        PicturePlayerItem picturePlayerItem = (PicturePlayerItem) destoryView.getTag();
        picturePlayerItem.onRecycle();

    }

    @Override
    public int getCount() {
        return listNode.size();
    }

    /**
     * 刷新并删除Adapter中的数据
     *
     * @param listNodes
     */
    public void refreshData(List<FileNode> listNodes) {
        // Copying first keeps this correct when the caller passes this adapter's own list:
        // clearing it would otherwise empty the source before addAll.
        List<FileNode> tempNodes = new ArrayList<FileNode>();
        tempNodes.addAll(listNodes);
        this.listNode.clear();
        this.listNode.addAll(tempNodes);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the page key, so comparing the view with
        // the key is enough.
        return arg0.equals(arg1);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
        PicturePlayerItem picturePlayerItem = new PicturePlayerItem(handlerImage);
        // initView must come before setActivity and showView, since it creates the image view and
        // the load handler they use.
        picturePlayerItem.initView(imageLayout);
        picturePlayerItem.setActivity(mActivity);
        picturePlayerItem.showView(listNode.get(position));
        imageLayout.setTag(picturePlayerItem);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

}
