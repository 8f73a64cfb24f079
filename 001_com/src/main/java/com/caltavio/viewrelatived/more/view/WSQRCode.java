/*
 * Shows one full-size QR code image, chosen by the client version type reported by UtilTools.
 */
package com.caltavio.viewrelatived.more.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.caltavio.application.R;
import com.caltavio.common.utils.UtilTools;

public class WSQRCode extends CenterView implements View.OnClickListener {
	/** 二维码图片 */
	private ImageView qrcodeImage;

	public WSQRCode(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.wsqrcode, this);
		buildComponents();
	}

	/**
	 * 构建组件
	 */
	private void buildComponents() {
		qrcodeImage = (ImageView) findViewById(R.id.more_about_qrcode_image);
		getQRCodeImage();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.setLayoutParams(params);
	}

	/**
	 * 根据客户端版本类型设置对应的二维码
	 */
	private void getQRCodeImage() {
		int qrcodeId = R.drawable.offical_qrcode;
		// Type 1 and type 2 select the test images. Type 0 and any other value keep
		// offical_qrcode, the default set just above.
		if (UtilTools.getClientVersionType()==0) {
			qrcodeId = R.drawable.offical_qrcode;
		} else if (UtilTools.getClientVersionType()==1) {
			qrcodeId = R.drawable.interanl_test_qrcode;

		} else if (UtilTools.getClientVersionType()==2) {
			qrcodeId = R.drawable.test_test_qrcode;
		}
		qrcodeImage.setImageResource(qrcodeId);
	}

	@Override
	public void onClick(View v) {
	}
}
