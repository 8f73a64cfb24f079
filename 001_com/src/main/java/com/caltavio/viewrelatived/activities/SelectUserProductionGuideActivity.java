/*
 * Lets the user pick one of two production tools, opens that tool's guide activity and, if the
 * remember box is checked, saves the choice through SmartPreferences. onCreate reads showType
 * (default 25), listdata and the entry type from the launching intent, and the first two are
 * forwarded to the guide. When the entry type is HELP, the remember box and its description are
 * hidden and no choice is saved.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.SmartPreferences;

import java.util.ArrayList;

/**
 * 选择量产工具启动,根据量产工具,启动相应的向导页面. 另外，选择量产工具界面有两个属性，一个是自动检测到量产盘符界面跳转过来弹出选择量产界面
 * 另一个是选择手动安装后出现的量产界面，只有两个产品量产工具，含有复选框和说明.
 */
public class SelectUserProductionGuideActivity extends Activity implements View.OnClickListener {
	/**跳转进入类型 */
	public static final String ENTER_TYPE = "entranceTpye";
	/**帮助入口标记 */
	public static final String HELP = "help";
	/**
	 * Forwarded to the guide, but only when listDevice is non-null.
	 */
	private int showType;
	private ArrayList<String> listDevice;
	private String entranceType = "";
	/**是否选择记住量产工具,不再提示 */
	private ImageView del_origal_file_cbox;
	/**
	 * Tracks whether the remember box is checked; onClick toggles it and
	 * saveDefaultSelectProduction reads it.
	 */
	private boolean isSelectDelLocalFile = false;
	private TextView deleteDescription;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showType = getIntent().getIntExtra("showType", 25);
		listDevice = getIntent().getStringArrayListExtra("listdata");
		entranceType = getIntent().getStringExtra(ENTER_TYPE);;
		setContentView(R.layout.activity_select_user_production_guide);
		buildUI();
	}
	
	private void buildUI() {
		deleteDescription = (TextView)findViewById(R.id.select_user_production_description);
		deleteDescription.setOnClickListener(this);
		del_origal_file_cbox = (ImageView) findViewById(R.id.select_user_production_cbox);
		del_origal_file_cbox.setOnClickListener(this);
		// The box starts checked when a tool name is already saved and unchecked when the saved
		// value is empty.
		if (SmartPreferences.getUserSelectProduction().equals("")) {
			del_origal_file_cbox.setImageResource(R.drawable.file_selected);
			isSelectDelLocalFile = false;
		}else{
			del_origal_file_cbox.setImageResource(R.drawable.file_selected_down);
			isSelectDelLocalFile = true;
		}
		// HELP.equals stays false when the intent carried no entry type, so the box is shown in
		// that case.
		del_origal_file_cbox.setVisibility(HELP.equals(entranceType) ? View.GONE : View.VISIBLE);
		deleteDescription.setVisibility(HELP.equals(entranceType) ? View.GONE : View.VISIBLE);
	}

	/**
	 * 选择的是smarthdd选项
	 * @param view
	 */
	public void smarthddBtn(View view) {
		saveDefaultSelectProduction(MyApplication.getInstance().getString(R.string.smarthdd_production));
	}

	/**
	 * 选择的是Sparror选项
	 * @param view
	 */
	public void sparrorBtn(View view) {
		saveDefaultSelectProduction(MyApplication.getInstance().getString(R.string.sparror_production));
	}
	
	private void saveDefaultSelectProduction(String production) {
		// The choice is saved only when the remember box is checked; the guide for the chosen
		// tool always opens. From the help entry the choice is not saved.
		if (isSelectDelLocalFile) {
			if (!HELP.equals(entranceType)) {
				SmartPreferences.saveUserSelectProduction(production);
			}
		}
		gotoRelativedGuide(production);
		// The chooser closes after starting the guide, whether or not the choice was saved.
		finish();
	}

	/**
	 *启动默认量产工具对应的向导
	 */
	private void gotoRelativedGuide(String production) {
		Intent intent = new Intent();
		// When listdata is absent, neither it nor showType is forwarded.
		if (listDevice != null) {
			intent.putStringArrayListExtra("listdata", listDevice);
			intent.putExtra("showType", showType);
		}
		// The target is chosen from the production argument; if
		// neither name matches, the intent has no class set.
		String guideString = production;
		if (guideString.equals(MyApplication.getInstance().getString(R.string.smarthdd_production))) {
			intent.setClass(this, com.caltavio.viewrelatived.activities.CaltavioGuideActivity.class);
		} else if (guideString.equals(MyApplication.getInstance().getString(R.string.sparror_production))) {
			intent.setClass(this, com.caltavio.viewrelatived.activities.SparrorGuideActivity.class);
		}

		// REORDER_TO_FRONT brings an existing instance of the guide forward instead of stacking a
		// new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 *量产工具向导
	 */
	private String getProductionDefaultGuide() {
		return SmartPreferences.getUserSelectProduction();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_user_production_cbox:
		case R.id.select_user_production_description:
			// Tapping the box or its description flips the flag and its image; nothing is saved
			// until a tool button is pressed.
			if (!isSelectDelLocalFile) {
				isSelectDelLocalFile = true;
				del_origal_file_cbox.setImageResource(R.drawable.file_selected_down);
			}else{
				isSelectDelLocalFile = false;
				del_origal_file_cbox.setImageResource(R.drawable.file_selected);
			}
			break;

		default:
			break;
		}
	}
}
