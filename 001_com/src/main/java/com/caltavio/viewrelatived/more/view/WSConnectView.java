/*
 * Inflates a contact layout and fills four title and value text pairs from string resources. It
 * then passes three of the values through setNoUnderlineTextView, which attaches a NoUnderlineSpan
 * over their full text.
 */
package com.caltavio.viewrelatived.more.view;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.caltavio.application.R;

public class WSConnectView  extends CenterView{
	
	private TextView textWebTitle;
	private TextView textWebValue;
	private TextView textWeiboTitle;
	private TextView textWeiboValue;
	private TextView textPhoneTitle;
	private TextView textPhoneValue;
	private TextView textQQTitle;
	private TextView textQQValue;
	
	@SuppressWarnings("deprecation")
	public WSConnectView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.wsconnect, this);
		initChildValue();
	}

	/**
	 * The texts must be set before the span step, since the span is attached to the text object
	 * the view holds at that moment, and a later setText replaces that object.
	 */
	private void initChildValue() {
		textWebTitle = (TextView) findViewById(R.id.wentitle);
		textWebValue = (TextView) findViewById(R.id.webvalue);
		
		textWeiboTitle = (TextView) findViewById(R.id.weibotitle);
		textWeiboValue = (TextView) findViewById(R.id.weibovalue);
		
		textPhoneTitle = (TextView) findViewById(R.id.phonetitle);
		textPhoneValue = (TextView) findViewById(R.id.phonevalue);
		
		textQQTitle = (TextView) findViewById(R.id.qqtitle);
		textQQValue = (TextView) findViewById(R.id.qqvalue);
		
		textWebTitle.setText(R.string.More_Label_About_Website);
		textWeiboTitle.setText(R.string.More_Label_About_Webo);
		textPhoneTitle.setText(R.string.More_Label_About_Telephone);
		textQQTitle.setText(R.string.More_Label_About_qq);
		
		textWebValue.setText(R.string.More_Label_About_Official_Website_Value);
		textWeiboValue.setText(R.string.More_Label_About_Webo_Website_Value);
		textPhoneValue.setText(R.string.More_Label_About_Telephone_Value);
		textQQValue.setText(R.string.More_Label_About_QQ_Value);
		
		setNoUnderlineTextView(textWebValue);
		setNoUnderlineTextView(textWeiboValue);
		setNoUnderlineTextView(textPhoneValue);
	}
	
	/**
	 * Only Spannable text gets the span, covering index 0 to its length; with
	 * SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start is covered and text appended at the end
	 * is not. Plain text is left unchanged.
	 */
	private void setNoUnderlineTextView(TextView tv) {
		NoUnderlineSpan mNoUnderlineSpan = new NoUnderlineSpan();
		if (tv.getText() instanceof Spannable) {
			Spannable s = (Spannable) tv.getText();
			s.setSpan(mNoUnderlineSpan, 0, s.length(),
					Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

}
