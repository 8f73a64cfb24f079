/*
 * Collects free-text feedback plus an email address or phone number and sends it through the
 * FeedbackAgent library's default conversation. Typing in the content field enables submit only
 * while the trimmed text is 1 to 1999 characters long. On submit, the contact is validated, saved
 * as the next prefill hint and written into the user info before the reply is added and synced.
 * When the reply is sent, the listener posts OK to myHandler, which restores the button and shows
 * a success toast.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.SmartPreferences;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 反馈页面
 */
public class FeedbackActivity extends Activity implements View.OnClickListener{

	private RelativeLayout backRl;
	
	private EditText email;
	private FeedbackAgent fb;
	private UserInfo userInfo;
	private Conversation mComversation;
	private Button submit;
	private EditText content;
	private HashMap<String, String> contact;
	private static final int OK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_feedback);
		initView();
		setListener();
		initUmeng();
		initEdit();

	}

	/**
	 * Prefills the contact field with the contact saved by the last valid submit, and leaves it
	 * empty when none was saved.
	 */
	private void initEdit() {
		String str="";
		if(!str.equals(SmartPreferences.getFeedbackInfoNewHint())){
			email.setText(SmartPreferences.getFeedbackInfoNewHint());
		}
	}

	private void initUmeng() {
		fb = new FeedbackAgent(this);
		userInfo = fb.getUserInfo();
		//如果没有联系方式即为空
		contact = new HashMap<String, String>();
		mComversation  = fb.getDefaultConversation();
		 
	}

	private void setListener() {
		backRl.setOnClickListener(this);
		submit.setOnClickListener(this);
		content.addTextChangedListener(contentwatcher);
	}

	private void initView() {
		backRl = (RelativeLayout) findViewById(R.id.directory_topbar_back_rl);
		content = (EditText) findViewById(R.id.more_feedback_content);
		email = (EditText) findViewById(R.id.more_feedback_mail);
		submit = (Button) findViewById(R.id.more_feedback_submit);
	}
	
	private TextWatcher contentwatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			// Whitespace-only text trims to length 0 and keeps submit disabled; text of 2000 or
			// more characters also disables it.
			int length = content.getText().toString().trim().length();
			if(length != 0 && length < 2000){
				submit.setEnabled(true);
			}else{
				submit.setEnabled(false);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.directory_topbar_back_rl:
			finish();
			break;
		case R.id.more_feedback_submit:
			submit();
			break;
		}
	}

	private void submit() {
		
		String feedbackText = content.getText().toString();
		String user = email.getText().toString().trim();
		//非法字符处理
		if(!isMail(user) && !isPhone(user)){
			Toast.makeText(this, "您输入邮箱地址或者手机号码格式无效", Toast.LENGTH_SHORT).show();
		}else if(isMail(user)){
			//将最新邮箱保存，但不做别的处理
			SmartPreferences.saveFeedbackInfoNewHint(user);
			contact.put("email", user);
			setInfoAndFeedBack(feedbackText);
		}else if(isPhone(user)){
			SmartPreferences.saveFeedbackInfoNewHint(user);
			contact.put("phone", user);
			setInfoAndFeedBack(feedbackText);
		} 
		
	}

	/**
	 * Writes the contact map, a fixed age group 2 and a gender into the agent's user info, then
	 * appends the text to the conversation and syncs it.
	 */
	private void setInfoAndFeedBack(String feedbackText) {
		//设置用户联系方式
		userInfo.setContact(contact);
		//设置年龄
		userInfo.setAgeGroup(2);
		//设置性别
		userInfo.setGender("male");
		//提交用户信息
		fb.setUserInfo(userInfo);
		//添加要发送的事件
		mComversation.addUserReply(feedbackText);
		//同步服务器
		mComversation.sync(new SyncListener() {
			@Override
			public void onSendUserReply(List<Reply> arg0) {
				//反馈发送后通知界面
				App.sendCommandHandlerEmptyMessage(myHandler, OK);
			}
			
			@Override
			public void onReceiveDevReply(List<Reply> arg0) {			
				
			}
		});
		// The button stays disabled until myHandler receives OK, which blocks repeat taps while
		// the sync runs.
		submit.setEnabled(false);
		submit.setText("提交中...");
	}

	/**
	 * Created with the activity on the main thread, so the OK message posted from the sync
	 * listener is handled where views may be touched.
	 */
	private Handler myHandler = new Handler(){

		@Override
		public void handleMessage(android.os.Message msg) {
			
			switch (msg.what) {
			case OK:
				submit.setEnabled(true);
				submit.setText(getResources().getString(R.string.feedback_submit));
				Toast.makeText(FeedbackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
				
				break;

			default:
				break;
			}
		}
		
	};
	
	/**
	 * find() searches anywhere in the string, so any run of 11 digits matches, e.g. "tel
	 * 12345678901" or a longer number.
	 */
	private boolean isPhone(String user) {
			Pattern phonePattern = Pattern.compile("\\d{11}");
			Matcher phoneMatcher = phonePattern.matcher(user);
			return phoneMatcher.find() ;
			
	}
	
	private boolean isMail(String user) {
		Pattern pt = Pattern
				.compile("[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?");
		Matcher mh = pt.matcher(user);
		return mh.find();
	}


}
