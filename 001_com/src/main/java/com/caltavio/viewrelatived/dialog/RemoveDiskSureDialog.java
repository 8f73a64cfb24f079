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

/**
 * Full-screen confirmation before removing (unmounting) a disk; only OK reports back.
 */
public class RemoveDiskSureDialog extends Dialog implements View.OnClickListener {

    private int title;
    private int descriptionStr;
    private SureRemoveDiskCallBack sCallBack;

    public RemoveDiskSureDialog(Context context, SureRemoveDiskCallBack sCallBack, int descriptionStr, int title) {
        super(context, R.style.wdDialog);
        this.sCallBack = sCallBack;
        this.descriptionStr = descriptionStr;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sure_delete_file_dialog);
        setCanceledOnTouchOutside(false);
        initUI();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogAnimation);
    }

    public void initUI() {
        ((TextView) findViewById(R.id.delete_title_tv)).setText(title);
        ((TextView) findViewById(R.id.sure_delete_description)).setText(descriptionStr);
        ((Button) findViewById(R.id.ok)).setOnClickListener(this);
        ((Button) findViewById(R.id.cancel)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.ok) {
            sCallBack.removeDisk();
        }
    }

    public interface SureRemoveDiskCallBack {
        public void removeDisk();
    }
}
