/*
 * Shows a full-window confirmation dialog whose title and description come from the string
 * resource ids passed to the constructor, and reports the user's choice through
 * SureReplaceFileCallBack. The constructor only stores the ids and the callback. onCreate inflates
 * the layout, binds the text and buttons in initUI, then stretches the window and sets its
 * animation.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.caltavio.application.R;

public class SureReplaceFileDialog extends Dialog implements View.OnClickListener{

    private TextView dialogTitle;
    /**
     * This is a string resource id, not text. It is passed to setText(int), so it must name an
     * existing string resource.
     */
    private int title;
    private int replaceDescriptionStr;
    private Button cancelBtn;
    private TextView deleteDescription;
    private Button replaceBtn;
    /**
     * onClick calls this without a null check, so it must not be null.
     */
    private SureReplaceFileCallBack sCallBack;
    public SureReplaceFileDialog(Context context, SureReplaceFileCallBack sCallBack, int replaceDescriptionStr, int title) {
        super(context, R.style.wdDialog);
        this.sCallBack = sCallBack;
        this.replaceDescriptionStr = replaceDescriptionStr;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_replace_file_dialog);
        setCanceledOnTouchOutside(false);
        // initUI has to run after setContentView, because findViewById searches the inflated
        // layout.
        initUI();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogAnimation);
    }

    public void initUI(){
        dialogTitle = (TextView) findViewById(R.id.replace_delete_title_tv);
        dialogTitle.setText(title);
        deleteDescription = (TextView) findViewById(R.id.replace_sure_delete_description);
        deleteDescription.setText(replaceDescriptionStr);
        cancelBtn = (Button) findViewById(R.id.replace_cancel);
        replaceBtn = (Button) findViewById(R.id.replace_ok);
        replaceBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before either callback runs, so anything the callback shows
        // appears after this dialog has closed.
        dismiss();
        switch (v.getId()) {
            case R.id.replace_ok:
                sCallBack.replaceFile();
                break;
            case R.id.replace_cancel:
                sCallBack.cancleReplcaeFile();
            break;
        }
    }

    /**
     * Each button press calls exactly one of these: replaceFile for the confirm button,
     * cancleReplcaeFile for the cancel button.
     */
    public interface SureReplaceFileCallBack{
        public void replaceFile();
        public void cancleReplcaeFile();
    }
}
