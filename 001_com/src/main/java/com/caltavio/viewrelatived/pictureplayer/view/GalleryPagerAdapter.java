/*
 * Builds a new UrlTouchImageView for each page the pager instantiates and recycles it when the
 * page is destroyed. One static HandlerThread, started on first use, backs the loading handler
 * that every page receives.
 */
package com.caltavio.viewrelatived.pictureplayer.view;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.caltavio.handlerelatived.filenodemanage.FileNode;

import java.util.List;

/**
 * Pager of full-screen UrlTouchImageView pages, one per FileNode; all pages share one background
 * handler, and the page shown becomes the GalleryViewPager's current view.
 */
public class GalleryPagerAdapter extends PagerAdapter {

	private List<FileNode> listNode;
	private Context mContext;
	private Handler handlerImage;
	private static HandlerThread sHandlerThread;

	public GalleryPagerAdapter(Context context, List<FileNode> listNode) {
		this.mContext = context;
		this.listNode = listNode;
		// Because the thread is static, later adapters reuse it; each adapter still creates its
		// own Handler on that thread's looper.
		if (sHandlerThread == null) {
			sHandlerThread = new HandlerThread("gallery");
			sHandlerThread.start();
		}
		handlerImage = new Handler(sHandlerThread.getLooper());
	}

	@Override
	public int getCount() {
		return listNode.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page is its own key, since instantiateItem returns the view itself.
		return view.equals(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		UrlTouchImageView page = new UrlTouchImageView(mContext, handlerImage);
		page.showView(listNode.get(position));
		container.addView(page, 0);
		return page;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The container must be a GalleryViewPager and the object a UrlTouchImageView, or the
		// casts throw.
		super.setPrimaryItem(container, position, object);
		((GalleryViewPager) container).mCurrentView = ((UrlTouchImageView) object).getImageView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Pages are never reused: each destroyed page is recycled, and instantiateItem builds a
		// new one.
		container.removeView((View) object);
		((UrlTouchImageView) object).onRecycle();
	}
}
