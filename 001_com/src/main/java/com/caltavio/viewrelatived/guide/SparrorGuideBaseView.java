/*
 * LinearLayout base with empty setTitle and onDestory hooks, for subclasses to override as needed.
 */
package com.caltavio.viewrelatived.guide;

import android.content.Context;
import android.widget.LinearLayout;

public class SparrorGuideBaseView extends LinearLayout {
    public SparrorGuideBaseView(Context context) {
        super(context);
    }

    public void setTitle(boolean isHelp) {

    }

    public void onDestory() {

    }
}
