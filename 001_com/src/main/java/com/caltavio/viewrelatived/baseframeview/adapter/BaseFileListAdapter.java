/*
 * Adapter that binds a list of FileNode objects to rows built from base_file_listview_item,
 * keeping each row's child views in a BaseFileListViewItem stored as the row's tag. getView
 * creates or reuses that holder and fills every field of the row. updateListViewItem lets a caller
 * refresh one visible row, either fully or only its thumbnail, without rebuilding the list. The
 * list passed in is kept as the same object, so changes to it show at the next getCount or
 * getView.
 */
package com.caltavio.viewrelatived.baseframeview.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.caltavio.application.R;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.viewrelatived.baseframeview.adapter.item.BaseFileListViewItem;

import java.util.List;

public class BaseFileListAdapter extends ArrayAdapter<FileNode> {

    protected Context mContext = null;
    protected List<FileNode> fileNodes;
    protected Handler mCmdHandler;
    protected LayoutInflater mInflater = null;
    public static final int UPDATE_LISTVIEW_ITEM_TYPE_ALL = 1;
    public static final int UPDATE_LISTVIEW_ITEM_TYPE_IMAGE = 2;
    public static final int UPDATE_LISTVIEW_ITEM_TYPE_SELECT = 3;

    public BaseFileListAdapter(Context context) {
        // This constructor leaves fileNodes and mInflater null, so getCount returns 0 and getView
        // returns convertView unchanged.
        super(context, android.R.id.text1);
    }

    public BaseFileListAdapter(Context context, List<FileNode> data, Handler mainHandle) {
        super(context, android.R.id.text1, data);
        mContext = context;
        fileNodes = data;
        mCmdHandler = mainHandle;
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // The count comes from fileNodes, not from the base adapter's own storage.
        return fileNodes != null ? fileNodes.size() : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseFileListViewItem mPicturePathListViewItem = null;
        // For a position past the end, or an empty or null list, convertView is returned as given,
        // which may be null.
        if (fileNodes != null && fileNodes.size() != 0 && fileNodes.size() > position) {
            final FileNode mFileNode = fileNodes.get(position);
            if (null == convertView) {
                mPicturePathListViewItem = new BaseFileListViewItem();
                convertView = mInflater.inflate(R.layout.base_file_listview_item, parent, false);
                mPicturePathListViewItem.initChildViewContentInfo(convertView);
                // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
                convertView.setTag(mPicturePathListViewItem);
            } else {
                mPicturePathListViewItem = (BaseFileListViewItem) convertView.getTag();
            }

            mPicturePathListViewItem.showListViewItemValue(mFileNode);

        }
        return convertView;
    }

    public void updateListViewItem(int nPos, View mContainerView, int nUpdateType) {
        if (fileNodes != null && fileNodes.size() != 0 && fileNodes.size() > nPos && null != mContainerView) {
            final FileNode mFileNode = fileNodes.get(nPos);

            // mContainerView must be a row built by getView; a row without a tag makes the call a
            // no-op.
            BaseFileListViewItem mPicturePathListViewItem = (BaseFileListViewItem) mContainerView.getTag();
            if (null != mPicturePathListViewItem) {
                // UPDATE_LISTVIEW_ITEM_TYPE_SELECT and any other value match neither branch and
                // change nothing.
                if (UPDATE_LISTVIEW_ITEM_TYPE_ALL == nUpdateType) {
                    mPicturePathListViewItem.showListViewItemValue(mFileNode);
                } else if (UPDATE_LISTVIEW_ITEM_TYPE_IMAGE == nUpdateType) {
                    LogSH.writeMsg(this, LogSH.MODE_FRAMEWORK_UI, "nPos : " + nPos);
                    mPicturePathListViewItem.updateItemImage(mFileNode);
                }
            }
        }
    }
}
