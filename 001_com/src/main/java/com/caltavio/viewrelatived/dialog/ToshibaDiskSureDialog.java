/*
 * Full-window confirmation dialog with confirm and cancel buttons that calls a single no-argument
 * callback only when confirm is pressed. onCreate inflates the layout and wires the buttons
 * through initUI, then resizes the window to fill the screen.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.caltavio.application.R;

public class ToshibaDiskSureDialog extends Dialog implements View.OnClickListener{

    private Button cancelBtn, okBtn;
    private ToshibaSureCallback sCallBack;
    public ToshibaDiskSureDialog(Context context, ToshibaSureCallback sureCallback){
        super(context, R.style.wdDialog);
        this.sCallBack = sureCallback;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toshiba_disk_surre_dialog);
        // Touching outside the content does not close the dialog, so the user has to press one of
        // the buttons.
        setCanceledOnTouchOutside(false);
        initUI();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width and height are set to fill the parent, so the themed layout covers the whole
        // screen.
        lp.width = WindowManager.LayoutParams.FILL_PARENT; 
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
        lp.alpha = 1f;
        dialogWindow.setAttributes(lp);
        getWindow().setWindowAnimations(R.style.dialogAnimation);
    }

    public void initUI(){
        cancelBtn = (Button) findViewById(R.id.cancel);
        okBtn = (Button) findViewById(R.id.ok);
        okBtn.setEnabled(true);
        okBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this); 
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first. The cancel button has no case below, so it only
        // dismisses and reports nothing to the callback.
        dismiss();
        switch (v.getId()) {
            case R.id.ok:
                sCallBack.callback();
                break;
        }
    }

    public interface ToshibaSureCallback{
        public void callback();
    }

}
