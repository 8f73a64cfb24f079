/*
 * Feeds a view pager three fixed fragments: in-progress, upload and download. Each fragment gets
 * its own list of CopyTaskInfoBean in a Bundle under the key "CopyTaskInfoBeans". The constructor
 * creates the fragments once and stores the three lists. The setters swap in a new list only when
 * it is non-null. getItem attaches the matching list just before returning a fragment, so a list
 * set later reaches a fragment only when getItem runs again for that position. The page count is
 * stored on its own and is not tied to the size of the fragment list.
 */
package com.caltavio.transfer.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import java.util.ArrayList;

public class TransferFragmentPagerdapter extends FragmentPagerAdapter {
    private static final String TAG = "TransferFragmentPagerdapter";
    /**
     * Returned unchanged by getCount. The fragment list always holds three entries, so getItem can
     * serve only positions 0 to 2.
     */
    private int pageCount;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment ingFragment;
    private Fragment upFragment;
    private Fragment downFragment;

    public boolean[] isSees() {
        return isSees;
    }

    public void setSees(boolean[] isSees) {
        this.isSees = isSees;
    }

    private boolean[] isSees;

    private ArrayList<CopyTaskInfoBean> transferingFileBeans;
    private ArrayList<CopyTaskInfoBean> uploadFileBeans;
    private ArrayList<CopyTaskInfoBean> downloadFileBeans;

    public void setTransferingFileBeans(ArrayList<CopyTaskInfoBean> CopyTaskInfoBeans) {
        // A null argument is ignored and the previous list stays in place, so the size logged
        // below is never read from null.
        if (CopyTaskInfoBeans != null) {
            this.transferingFileBeans = CopyTaskInfoBeans;
            Log.i(TAG, "数据长度" + transferingFileBeans.size());
        }
    }

    public void setUploadFileBeans(ArrayList<CopyTaskInfoBean> CopyTaskInfoBeans) {
        if (CopyTaskInfoBeans != null) {
            this.uploadFileBeans = CopyTaskInfoBeans;
            Log.i(TAG,"数据长度"+uploadFileBeans.size());
        }
    }

    public void setDownloadFileBeans(ArrayList<CopyTaskInfoBean> CopyTaskInfoBeans) {
        if (CopyTaskInfoBeans != null) {
            this.downloadFileBeans = CopyTaskInfoBeans;
            Log.i(TAG, "数据长度" + downloadFileBeans.size());
        }
    }

    /**
     * The order of the adds fixes the page order: 0 is in-progress, 1 is upload, 2 is download.
     * Unlike the setters, the constructor stores the lists without a null check. A null list
     * becomes a null argument, which each fragment tests for before building its adapter.
     */
    public TransferFragmentPagerdapter(FragmentManager fm, int pageCount, ArrayList<CopyTaskInfoBean> transferingFileBeans, ArrayList<CopyTaskInfoBean> uploadFileBeans, ArrayList<CopyTaskInfoBean> downloadFileBeans) {
        super(fm);
        this.pageCount = pageCount;
        ingFragment = new TransferingFragment();
        upFragment = new TransferUploadFragment();
        downFragment = new TransferDownloadFragment();
        fragments.add(ingFragment);
        fragments.add(upFragment);
        fragments.add(downFragment);
        this.transferingFileBeans = transferingFileBeans;
        this.uploadFileBeans = uploadFileBeans;
        this.downloadFileBeans = downloadFileBeans;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Every call builds a fresh Bundle, so a fragment's arguments hold only its own list. A
        // position outside 0 to 2 skips the switch and then fragments.get throws
        // IndexOutOfBoundsException.
        switch (position) {
            case 0:
                bundle.putSerializable("CopyTaskInfoBeans", transferingFileBeans);
                fragments.get(0).setArguments(bundle);
                break;
            case 1:
                bundle.putSerializable("CopyTaskInfoBeans", uploadFileBeans);
                fragments.get(1).setArguments(bundle);
                break;
            case 2:
                bundle.putSerializable("CopyTaskInfoBeans", downloadFileBeans);
                fragments.get(2).setArguments(bundle);
                break;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
