/*
 * Holds the views of one disk-capacity row and fills them from a FileNode whose size and limit
 * strings give total and used space. showItemDiskInfo sets the bar's maximum, starts an animated
 * fill through the handler when the used value changes, writes the text, and appends a
 * OneSaveDiskInfo record to the shared OneSaveHanlder.tempDiskInfos list. percent is stored only
 * so the adapter can tell whether a recycled row's layout still fits.
 */
package com.caltavio.viewrelatived.directoryview.adapter.item;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.bean.OneSaveDiskInfo;
import com.caltavio.common.utils.UtilTools;
import com.caltavio.handlerelatived.datasource.explore.localfilemanager.OneSaveHanlder;
import com.caltavio.handlerelatived.filenodemanage.FileNode;
import com.caltavio.viewrelatived.widget.DirectoryDiskSeekBar;

public class DiskCapacityListViewItem {
    protected DirectoryDiskSeekBar mDiskBar;
    protected TextView diskNameTextView;
    protected TextView diskSizeTextView;
    protected float percent;
    // Animates the seek bar towards the target value in steps of 1/100
    private Handler handler = new Handler() {
        // Step and target live in the handler, so a new message 1 restarts this row's sweep from
        // zero.
        private int progress = 0;
        private int purpose = 0;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 starts a run: it takes the target from arg1, sets the bar to a
                // thousandth of it, and schedules message 2 after 1 ms.
                case 1:
                    progress = 0;
                    purpose = 0;
                    purpose = msg.arg1;
                    progress += 1;
                    // The long cast keeps purpose times progress from overflowing int when the
                    // target is large.
                    mDiskBar.setProgress((int) ((long) purpose * progress / 1000));
                    sendEmptyMessageDelayed(2, 1);
                    break;
                case 2:
                    // Each message 2 adds 10 until progress passes 1000, then sets the exact
                    // target. Example: target 500 goes 0, 5, 10 … 495, 500, and the final message
                    // sets 500.
                    if (progress <= 1000) {
                        progress += 10;
                        mDiskBar.setProgress((int) ((long) purpose * progress / 1000));
                        sendEmptyMessageDelayed(2, 1);
                    } else {
                        mDiskBar.setProgress(purpose);
                    }
                    break;
                default:
                    break;
            }

        }

    };

    public DiskCapacityListViewItem(View mParentView) {
        mDiskBar = (DirectoryDiskSeekBar) mParentView.findViewById(R.id.direct_disk_progressbar);
        diskNameTextView = (TextView) mParentView.findViewById(R.id.direct_disk_name);
        diskSizeTextView = (TextView) mParentView.findViewById(R.id.direct_disk_size);

    }

    /**
     * An empty string does not count as numeric; a null string throws. Every character is printed to
     * standard output.
     */
    public static boolean isNumeric(String str) {
        if (str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            System.out.println(str.charAt(i));
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public void showItemDiskInfo(FileNode fileNode, int position) {
        String sizeTemp = fileNode.getFileSize();
        // Only plain digits pass, so values such as "-5" or "1.5" are treated as 0.
        if (!(isNumeric(sizeTemp))) {
            sizeTemp = "0";
        }
        String limitTemp = fileNode.getLimit();
        if (!(isNumeric(limitTemp))) {
            limitTemp = "0";
        }
        if (fileNode.getFileSize().equals("rw")) {
            sizeTemp = "0";
        }
        int size = Integer.valueOf(sizeTemp);
        if (fileNode.getLimit().equals("rw")) {
            limitTemp = "0";
        }
        int useSpace = Integer.valueOf(limitTemp);
        // The maximum is the total size, so progress in the same units shows the used share
        // directly; the animation runs only when the current progress differs from the used value.
        mDiskBar.setMax(size);
        mDiskBar.getProgress();
        if (mDiskBar.getProgress() != useSpace) {
            setAnimationSeekBar(useSpace);
        }
        int redSize = size - useSpace;
        setOneSaveBean(redSize, useSpace);
        diskNameTextView.setText(fileNode.getFileName());
        // When both values are 0, which includes non-numeric input, the
        // Directory_Calc_Disk_Capacity text is shown instead of numbers.
        if (size == 0 && useSpace == 0) {
            diskSizeTextView.setText(R.string.Directory_Calc_Disk_Capacity);
        } else {
            String unUseSpace = MyApplication.getInstance().getString(R.string.Directory_Used_Disk) + UtilTools.FormetkbTo(String.valueOf(useSpace))
                    + MyApplication.getInstance().getString(R.string.Directory_Available_Disk) + UtilTools.FormetkbTo(String.valueOf(redSize));
            diskSizeTextView.setText(unUseSpace);
        }
    }

    private void setAnimationSeekBar(int progess2) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.arg1 = progess2;
        handler.sendMessage(message);
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * Each call appends a new record to the static list; the first argument is free space, meaning
     * total minus used.
     */
    private void setOneSaveBean(long size, long progess2) {
        OneSaveDiskInfo info = new OneSaveDiskInfo();
        info.free = size;

        info.unFree = progess2;
        OneSaveHanlder.tempDiskInfos.add(info);
    }
}
