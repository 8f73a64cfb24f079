/*
 * Shows one full-screen step of a guide overlay: a tip image placed at a given point, a light
 * bitmap set as a view background, and a button that dismisses the step. Callers configure it
 * before showing it: addTip sets the tip drawable and its position, addLights sets the light
 * bitmap, and addIShowNext sets an optional follow-up. onCreate lays out the views from that
 * stored state, so these setters take effect only if called before the first show. Pressing the
 * button dismisses the dialog and, if a follow-up is set, calls showNext.
 */
package com.caltavio.viewrelatived.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltavio.application.R;

import java.util.ArrayList;

public class GuideDialog extends Dialog implements
		android.view.View.OnClickListener {

	private RelativeLayout mainLayout;
	private Button dis;
	private PointF sureButtonPoint;
	private PointF viewPoint;
	private Drawable background;
	private ImageView light;
	private ImageView tips;
	private int tipsY;
	private int lightY;
	private int disY;
	private ArrayList<PointF> lightPoints;
	private boolean isCreate;
	private IShowNext iShowNext;
	private int tipsBackgroud;
	private Context context;
	private Bitmap lightBg;

	/**
	 * Protected constructors limit creation to this package and subclasses; the guide steps here
	 * are built by LockScreenDialog.createGuideDialog.
	 */
	protected GuideDialog(Context context, PointF sureButtonPoint) {
		super(context, R.style.guiduDialog);
		this.context = context;
		this.sureButtonPoint = sureButtonPoint;

	}

	protected GuideDialog(Context context) {
		super(context, R.style.guiduDialog);
		this.context = context;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidu_dialog);
		initUI();
		initSettingsProperty();
		isCreate = true;
	}

	private void initUI() {
		mainLayout = (RelativeLayout) findViewById(R.id.guide_main);
		// The layout's own background is read before it is replaced by guidu_bg_color at the end
		// of initUI.
		background = mainLayout.getBackground();
		dis = (Button) findViewById(R.id.guidu_dis);
		tips = (ImageView) findViewById(R.id.guidu_tips_img);
		light = (ImageView) findViewById(R.id.guidu_light_img);
		dis.setOnClickListener(this);
		setLightInBackground();
		setViewToPosition();	
		mainLayout.setBackgroundColor(context.getResources().getColor(
				R.color.guidu_bg_color));
	}

	private void setLightInBackground() {
		light.setBackgroundDrawable(new BitmapDrawable(lightBg));
		// When several points are present, each one overwrites the light position, so the last
		// point wins and lightY holds its y.
		if (lightPoints != null && lightPoints.size() != 0) {
			for (PointF p : lightPoints) {
				light.setX(p.x);
				light.setY(p.y);
				lightY = (int) p.y;
			}
		}
	}

	private void setViewToPosition() {
		// Reads viewPoint, so addTip must be called before the dialog is first shown.
		tips.setBackgroundResource(tipsBackgroud);
		tips.setX(viewPoint.x);
		tips.setY(viewPoint.y);
		// The dismiss button sits 10 pixels below the tip's top edge; disY records the same
		// offset.
		dis.setY(viewPoint.y + 10);
		tipsY = (int) viewPoint.y;
		disY = tipsY + 10;
	}

	public void addTip(int backgroundR, PointF point) {
		this.tipsBackgroud = backgroundR;
		viewPoint = point;
	}

	public void addLights(Bitmap bitmap ) {
		lightBg = bitmap;
	}

	private void initSettingsProperty() {
		setCanceledOnTouchOutside(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.FILL_PARENT;// 更改全屏
		lp.height = WindowManager.LayoutParams.FILL_PARENT;// 设置高度
		lp.alpha = 1f;// 更改透明
		dialogWindow.setAttributes(lp);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guidu_dis:
			dismiss();
			if (iShowNext != null) {
				iShowNext.showNext();
			}
			break;

		default:
			break;
		}
	}

	public interface IShowNext {
		public void showNext();
	}

	public void addIShowNext(IShowNext iShowNext) {
		this.iShowNext = iShowNext;
	}

	/**
	 * Clears the follow-up so a later button press only dismisses.
	 */
	public void removeIShowNext() {
		this.iShowNext = null;
	}

}
