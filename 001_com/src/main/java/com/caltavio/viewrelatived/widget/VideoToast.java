/*
 * A Toast that uses its own inflated layout and short duration, shown 100 px above the screen
 * centre. onShow and onHide make the view visible or gone around show and cancel.
 */
package com.caltavio.viewrelatived.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.caltavio.application.R;

public class VideoToast extends Toast {

    int mDuration;
    View mToastView;
    
    public VideoToast(Context context) {
        super(context);
        LayoutInflater inflate = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mToastView = inflate.inflate(R.layout.video_toast_transient_notification, null);
        mDuration = Toast.LENGTH_SHORT;
        super.setView(mToastView);
        super.setDuration(mDuration);
        // A y offset of −100 with centre gravity lifts the toast 100 pixels above the middle.
        super.setGravity(Gravity.CENTER, 0, -100);
    }
    
    /**
     * The view is hidden before cancel, so it stays gone until onShow makes it visible again.
     */
    public void onHide() {
        mToastView.setVisibility(View.GONE);
        super.cancel();
    }
    
    public void onShow() {
        mToastView.setVisibility(View.VISIBLE);
        super.show();
    }
}
