package com.caltavio.viewrelatived.dialog;

import android.content.Context;

/**
 * Full-screen confirmation before deleting; only OK reports back, cancel just closes it.
 */
public class DeleteFileSureDialog extends CommonDialog {

    /**
     * Wraps the delete callback as an OkCallBack; descriptionStr and title are string resource
     * ids, in that order.
     */
    public DeleteFileSureDialog(Context context, final SureDeleteFileCallBack sCallBack, int descriptionStr, int title) {
        super(context, new OkCallBack() {
            @Override
            public void ok() {
                sCallBack.deleteFile();
            }
        }, descriptionStr, title);
    }

    public interface SureDeleteFileCallBack {
        public void deleteFile();
    }
}
