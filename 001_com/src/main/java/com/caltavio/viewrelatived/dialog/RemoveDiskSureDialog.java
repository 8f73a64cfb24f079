/*
 * Adapts CommonDialog to a removeDisk callback: the anonymous OkCallBack forwards only OK to
 * SureRemoveDiskCallBack, so cancel and back never reach it.
 */
package com.caltavio.viewrelatived.dialog;

import android.content.Context;

/**
 * Full-screen confirmation before removing (unmounting) a disk; only OK reports back.
 */
public class RemoveDiskSureDialog extends CommonDialog {

    /**
     * The parameter is final so the anonymous class can capture it.
     */
    public RemoveDiskSureDialog(Context context, final SureRemoveDiskCallBack sCallBack, int descriptionStr, int title) {
        super(context, new OkCallBack() {
            @Override
            public void ok() {
                sCallBack.removeDisk();
            }
        }, descriptionStr, title);
    }

    public interface SureRemoveDiskCallBack {
        public void removeDisk();
    }
}
