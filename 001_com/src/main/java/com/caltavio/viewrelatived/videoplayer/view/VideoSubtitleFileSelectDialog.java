/*
 * Static factory that wraps a VideoSelectSubtitleListView in a dialog with the wdDialog style.
 */
package com.caltavio.viewrelatived.videoplayer.view;

import android.app.Dialog;
import android.content.Context;

import com.caltavio.application.R;

/**
 * 字幕文件选择对话框
 */
public class VideoSubtitleFileSelectDialog {
    
    /**
     * 禁用构造函数
     */
    private VideoSubtitleFileSelectDialog() {
    }
    
    /**
     * 生成对话框
     * @param context           上下文
     * @param videoFilePath     视频文件路径
     * @param callback          回调接口
     * @return                  对话框
     */
    public static Dialog createDialog(Context context, String videoFilePath, FileSelectedCallBackBundle callback) {
        
        Dialog dialog = new Dialog(context, R.style.wdDialog);
        
        // Building the view already starts the login check and the folder request, so loading
        // begins before the dialog is shown.
        VideoSelectSubtitleListView listView = new VideoSelectSubtitleListView(context,
                                                                videoFilePath,callback);
        // The dialog never dismisses itself; the view only reports picks, and the back button as
        // null, to the callback.
        dialog.setContentView(listView);
        
        return dialog;
    }
}
