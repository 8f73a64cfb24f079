/*
 * Row holder that looks up a file row's thumbnail, selection marker, name, size and time views
 * once, then writes a FileNode into them. initChildViewContentInfo must run before any show or
 * update call, because the view fields start null. showListViewItemValue runs the setters in a
 * fixed order. updateItemImage first sets the type's default bitmap, then starts an asynchronous
 * load through the Universal Image Loader. updataBaiduItem runs last, so for matching folders it
 * replaces whatever thumbnail was set before it.
 */
package com.caltavio.viewrelatived.baseframeview.adapter.item;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.handlerelatived.filenodemanage.FileNode;


public class BaseFileListViewItem {

    /**
     * Used only to build remote thumbnail addresses; this class never assigns them, so they keep
     * whatever value is set from outside it.
     */
    protected String mDeviceIp;
    protected int mDevicePort = 0;

    private ImageView mThumbImage = null;
    private ImageView mFileSelectedImage = null;
    private TextView mNameText = null;
    private TextView mSizeText = null;
    private TextView mTimeText = null;

    public void initChildViewContentInfo(View mParentView) {
        // The lookup is protected, so a subclass can override iniChildUIControl to find further
        // views.
        iniChildUIControl(mParentView);
    }

    protected void iniChildUIControl(View mParentView) {
        this.mThumbImage = (ImageView) mParentView.findViewById(R.id.item_thumb);
        this.mFileSelectedImage = (ImageView) mParentView.findViewById(R.id.item_selected);
        this.mNameText = (TextView) mParentView.findViewById(R.id.item_name);
        this.mSizeText = (TextView) mParentView.findViewById(R.id.item_size);
        this.mTimeText = (TextView) mParentView.findViewById(R.id.item_time);
    }


    public void showListViewItemValue(FileNode mFileNode) {
        setFileName(mFileNode);
        setFileTime(mFileNode);
        setFileSize(mFileNode);
        updateItemImage(mFileNode);
        updateFileSelectImage(mFileNode);
        // Runs after updateItemImage so that the folder icon overrides the default bitmap.
        updataBaiduItem(mFileNode);
    }

    public void updateFileSelectImage(FileNode mFileNode) {
        // The selection marker switches drawable on the node's clicked flag on every bind, so a
        // recycled row never keeps the previous node's state.
        if (mFileNode.isClicked()) {
            this.mFileSelectedImage.setImageResource(R.drawable.file_selected_down);
        } else {
            this.mFileSelectedImage.setImageResource(R.drawable.file_selected);
        }
    }


    private void setFileName(FileNode mFileNode) {
        // Only the name and time views are null-checked; the size, thumbnail and selection views
        // are used directly, so the layout must contain them.
        if (null != mNameText) {
            mNameText.setText(UtilTools.getUTF8CodeInfoFromURL(mFileNode.getFileName()));
        }
    }

    private void setFileTime(FileNode mFileNode) {
        if (null != mTimeText) {
            // Every "T" in the stored time is replaced with a space, which turns a "dateTtime"
            // string into "date time".
            mTimeText.setText(mFileNode.getFileCreateTime().replace("T", " "));
        }
    }

    private void setFileSize(FileNode mFileNode) {
        // Type mark 1 hides the size line; any other mark shows the formatted size.
        if (mFileNode.getFileTypeMarked() == 1) {
            this.mSizeText.setVisibility(View.GONE);

        } else {
            this.mSizeText.setVisibility(View.VISIBLE);
            this.mSizeText.setText(UtilTools.FormetFileSize(mFileNode.getFileSize()));
        }
    }

    public void updateItemImage(FileNode mFileNode) {
        // The default bitmap is set first so a recycled row does not show the previous node's
        // image while the new one loads.
        Bitmap mBitmap = FileAdapterType.getDefaultBitmap(mFileNode
                .getFileTypeMarked());
        this.mThumbImage.setImageBitmap(mBitmap);
        String filePath = "";
        if (mFileNode.isFileIsLocal()) {
            filePath = UtilTools.getUTF8CodeInfoFromURL(mFileNode.getFileDevPath());
            if (mFileNode.getFileTypeMarked() == 2 || mFileNode.getFileTypeMarked() == 6) {
                filePath = "file://" + filePath;
            }
        } else {
            if (mFileNode.getFileTypeMarked() == 2) {
                // Remote type 2 uses the device thumbnail when isLoadingOrigalPicture holds for
                // the size, otherwise the file path itself. Remote types other than 2 and 6 keep
                // an empty path and load nothing.
                if (UtilTools.isLoadingOrigalPicture(mFileNode.getFileSize())) {
                    filePath = mFileNode.getFileThumbDeviceSavePathWithIP(mDeviceIp, mDevicePort);
                } else {
                    filePath = mFileNode.getFilePath();
                }
            } else if (mFileNode.getFileTypeMarked() == 6) {
                filePath = mFileNode.getFileThumbDeviceSavePathWithIP(mDeviceIp, mDevicePort);
            }
        }
        // An empty path keeps the type's default bitmap: the loader would clear the view for it,
        // so only the view's pending load is cancelled.
        if (filePath.isEmpty()) {
            ImageLoader.getInstance().cancelDisplayTask(mThumbImage);
        } else {
            // The load runs asynchronously with the application's shared display options,
            // replacing the default bitmap when it completes.
            ImageLoader.getInstance().displayImage(filePath, mThumbImage, MyApplication.getInstance().getOptions());
        }
    }

    public void updateSingleItemImage(FileNode mFileNode) {

    }

    // Folders inside the Baidu directory get their own icon
    private void updataBaiduItem(FileNode mFileNode) {
        // The rule applies when the decoded device path contains the configured directory name or
        // the decoded name starts with it, and only to folders.
        String baiduDir = MyApplication.getInstance().getResources().getString(R.string.baidu_dir);
        String fileDevPath = UtilTools.getUTF8CodeInfoFromURL(mFileNode.getFileDevPath());
        String fileName = UtilTools.getUTF8CodeInfoFromURL(mFileNode.getFileName());
        if ((fileDevPath.contains(baiduDir) || (fileName.startsWith(baiduDir)))) {
            if (mFileNode.isFileFolder()) {
                this.mThumbImage.setImageResource(R.drawable.folder_baidu);
            }
        }
    }

    public TextView getmNameText() {
        return mNameText;
    }

    /**
     * Replacing a view here changes which view the setters write to from then on.
     */
    public void setmNameText(TextView mNameText) {
        this.mNameText = mNameText;
    }

    public TextView getmSizeText() {
        return mSizeText;
    }

    public void setmSizeText(TextView mSizeText) {
        this.mSizeText = mSizeText;
    }

    public ImageView getmFileSelectedImage() {
        return mFileSelectedImage;
    }

    public void setmFileSelectedImage(ImageView mFileSelectedImage) {
        this.mFileSelectedImage = mFileSelectedImage;
    }
}
