/*
 * Binds CopyTaskInfoBean entries to ListView rows showing a file name, a type icon, transferred
 * and total size, a progress button and a direction label. getView reuses row views through a
 * ViewChildHolder kept in each view's tag, so child lookups run only when a new row is inflated.
 * Folders hide the size text and use icon type 1. Files work out the transferred size from their
 * percent progress and pick the icon from the name's extension. A null list counts as an empty
 * list.
 */
package com.caltavio.transfer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.filenodemanage.FileAdapterType;
import com.caltavio.transfer.handlemode.CopyTaskInfoBean;

import java.util.List;

public class TransferingAdapter extends BaseAdapter {

    /**
     * Keeps the caller's list by reference, so changes made to that list show up on the next
     * notifyDataSetChanged.
     */
    private List<CopyTaskInfoBean> transferingFileBeans;
    private LayoutInflater inflater;

    public TransferingAdapter(List<CopyTaskInfoBean> transferingFileBeans,Context mContext) {
        this.transferingFileBeans=transferingFileBeans;
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * @return 数据项的数量
     */
    @Override
    public int getCount() {
        return transferingFileBeans!=null?transferingFileBeans.size():0;
    }

    /**
     * @return 获取与指定索引对应的数据项
     */
    @Override
    public Object getItem(int position) {
        return transferingFileBeans!=null? transferingFileBeans.get(position):null;
    }

    /**
     * @return 获取指定行对应的ID
     */
    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and shift when items are
        // inserted or removed.
        return position;
    }

    /**
     * 返回Item的View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewChildHolder viewHolder;
        // A null convertView means no recycled row is available. The row is inflated with
        // attachToRoot false because the ListView adds it to the parent itself.
        if (convertView == null) {
            viewHolder = new ViewChildHolder();
            convertView = inflater.inflate(R.layout.transfer_transfering_listview_item, parent , false);
            viewHolder.transferingPoster = (ImageView) convertView.findViewById(R.id.transfering_poster);
            viewHolder.fileNameTv = (TextView) convertView.findViewById(R.id.transfering_filename);
            viewHolder.fileSizeTv = (TextView) convertView.findViewById(R.id.transfering_transfer_file_size);
            viewHolder.transferTaskTypeTv = (TextView) convertView.findViewById(R.id.transfering_transfer_status);
            viewHolder.downLoadingButton = (DownLoadingButton) convertView.findViewById(R.id.transfering_progress);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewChildHolder) convertView.getTag();
        }

        CopyTaskInfoBean transferingFileBean=transferingFileBeans.get(position);
        // The decoded name is used both for display and, below, for the extension lookup that
        // picks the icon.
        String fileName=UtilTools.getUTF8CodeInfoFromURL(transferingFileBean.getFileName());

        viewHolder.fileNameTv.setText(fileName);

        int resourceType;
        Bitmap bm;
        if(transferingFileBean.isFolder()){
            // INVISIBLE rather than GONE keeps the size text's space in the row layout.
            viewHolder.fileSizeTv.setVisibility(View.INVISIBLE);
            resourceType= 1;
        }else{
            // Progress is read as a percent, so 50 gives 0.5; with a file size of "2048" the
            // transferred text becomes "1024". The size must parse as a long, otherwise parseLong
            // throws.
            float mFloatData=(float)(transferingFileBean.getProgerss()*0.01);
            // The double product is cast to long, which drops any fraction: progress 25 on a size
            // of "10" gives 2.5 and shows 2.
            String mTransferedSize=String.valueOf((long)(Long.parseLong(transferingFileBean.getFileSize())*(double)mFloatData));
            viewHolder.downLoadingButton.setProgressRate(mFloatData);
            viewHolder.fileSizeTv.setText(UtilTools.FormetFileSize(mTransferedSize)+"/"+UtilTools.FormetFileSize(transferingFileBean.getFileSize()));
            // Made visible again because a recycled row may come from a folder entry, where the
            // text was hidden.
            viewHolder.fileSizeTv.setVisibility(View.VISIBLE);
            String fileExt=UtilTools.getExtensionFromName(fileName);
            resourceType= FileAdapterType.getFileTypeMarked(fileExt);
        }
        // Folders always use the type-1 default bitmap. Files use whatever type FileAdapterType
        // derives from the extension.
        bm= FileAdapterType.getDefaultBitmap(resourceType);
        viewHolder.transferingPoster.setImageBitmap(bm);

        int taskType=transferingFileBean.getTaskType();

        // 1、2 为上传任务，3、4 为下载任务
        switch (taskType){
            case 1:
            case 2:
                viewHolder.transferTaskTypeTv.setText("正在上传");
                break;
            case 3:
            case 4:
                viewHolder.transferTaskTypeTv.setText("正在下载");
                break;
        }

        return convertView;
    }

    /**
     * Caches the five child views of one row so getView can rebind them without searching the view
     * tree again.
     */
    private class ViewChildHolder{
        ImageView transferingPoster;
        TextView fileNameTv;
        TextView fileSizeTv;
        TextView transferTaskTypeTv;
        DownLoadingButton downLoadingButton;
    }
}
