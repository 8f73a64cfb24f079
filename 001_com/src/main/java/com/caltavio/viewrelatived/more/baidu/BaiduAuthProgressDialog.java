/*
 * Shows a cancelable progress dialog with a message set by resource id and a second text view that
 * cycles through one, two and three dots. A Handler starts the cycle 200 ms after creation and
 * then reschedules itself every 600 ms. Dismissing closes the dialog and stops that loop only when
 * the shared ProcessBaiduAuth instance reports a non-null context.
 */
package com.caltavio.viewrelatived.more.baidu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.caltavio.application.R;

public class BaiduAuthProgressDialog extends Dialog{
     private TextView  textview;
     private TextView  textPoint;
     private int pointCount ;
     private int MSG_POINT = 0;
     
	public BaiduAuthProgressDialog(Context context) {
		super(context,R.style.progressDialog);
		this.setCancelable(true);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.authdialog);
		this.textview = (TextView) this.findViewById(R.id.baiduprogresstext);
		this.textPoint = (TextView) this.findViewById(R.id.point);
		handler.sendEmptyMessageDelayed(MSG_POINT, 200);
	}
	/**
	 * Call only after onCreate, since textview is assigned there.
	 */
	public void setMessage(int resId)
	  {
		  textview.setText(resId);
	  }
	public void dismiss(){
		ProcessBaiduAuth bAuth = ProcessBaiduAuth.getInstance();
		// When the auth singleton has no context, the dialog stays open and the dot loop keeps
		// running.
		if(bAuth.getmContext() != null){
			super.dismiss();
			handler.removeMessages(MSG_POINT);
		}
		
	}
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			
			pointCount ++;
			// Count 1 shows one dot and 2 shows two; 3 shows three and resets to 0, so the next
			// tick starts again at one dot.
			if(pointCount == 1){
				textPoint.setText(".");
			}else if(pointCount == 2){
				textPoint.setText(". .");
			}else if(pointCount == 3){
				textPoint.setText(". . .");
				pointCount = 0;
			}else{
				pointCount = 0;
			}
			handler.sendEmptyMessageDelayed(MSG_POINT, 600);
		}
	};
}
