/*
 * A frame layout that inflates a layout holding a text label and an icon, then paints a green
 * stroked ring over its children whose sweep is mProgress out of mMax of a full circle.
 * setProgress stores the value and invalidates, so the ring redraws at once. setMax and
 * setProgressEnable only store their values, which take effect at the next draw.
 */
package com.caltavio.viewrelatived.baseframeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.R;

public class ProgressView extends FrameLayout {
    private TextView mProgressText;
    private ImageView mProgressIcon;
    private long mProgress;
    /**
     * Default scale, so progress values read as percentages unless setMax is called.
     */
    private long mMax = 100;
    private boolean isProgressEnable = true;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rView = View.inflate(context, R.layout.onesave_progressview, this);
        mProgressText = (TextView) rView.findViewById(R.id.onesave_progress);
        mProgressIcon = (ImageView) rView.findViewById(R.id.onesave_progress_icon);
    }

    public void setProgressEnable(boolean isProgressEnable) {
        this.isProgressEnable = isProgressEnable;
    }

    public void setMax(long max) {
        // Does not invalidate, so the ring keeps its old sweep until the next redraw.
        mMax = max;
    }

    public void setProgress(long progress) {
        mProgress = progress;
        invalidate();
    }

    public void setNote(String note) {
        mProgressText.setText(note);
    }

    public void setIcon(int id) {
        mProgressIcon.setImageResource(id);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the ring is painted on top of the icon rather than
        // hidden behind it.
        super.dispatchDraw(canvas);
        if (isProgressEnable) {
            Paint mPaint = new Paint();
            mPaint.setColor(Color.argb(255, 33, 191, 99));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(15);
            mPaint.setAntiAlias(true);
            // Progress ring drawn clockwise from the top, around the icon
            RectF oval = new RectF(mProgressIcon.getLeft() + 9, mProgressIcon.getTop() + 9, mProgressIcon.getRight() - 7, mProgressIcon.getBottom() - 7);
            // Starting at -90 puts zero at the top; for example progress 25 with max 100 sweeps 25
            // * 360 / 100 = 90 degrees, a quarter ring ending at the right side.
            canvas.drawArc(oval, -90, mProgress * 360.0f / mMax, false, mPaint);
        }
    }
}
