/*
 * Lets the user enter a share link and a four-character password, and prefills both from the
 * clipboard on every resume. OK accepts the link only if it contains BAIDUURL. It then queues an
 * upload of the link and password as JSON and opens VideoReourceWebViewActivity with both as
 * extras. The help and help-OK buttons hide and show the main panel. The server's answer is only
 * parsed, and any parse failure is logged.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.caltavio.application.R;
import com.caltavio.bean.ShareLink;
import com.caltavio.common.utils.SmartPreferences;
import com.caltavio.handlerelatived.logmanager.LogSH;
import com.caltavio.handlerelatived.mainframe.MainFrameHandleInstance;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoveryAddLinkActivity extends Activity implements View.OnClickListener
{
	private static final String TAG = "DiscoveryAddLinkActivity";

	/**
	 * Text the entered link must contain before openLink accepts it.
	 */
	private static final String BAIDUURL = "http://pan.baidu.com/";

	private WindowManager windowManager;

	private Button helpBtn;

	private Button cancelBtn;

	private Button okBtn;

	private EditText linkEdit;

	private EditText pwdEdit;

	private LinearLayout linkMain;

	private RelativeLayout linkHelp;

	private Button helpOkBtn;

	private int windowHeight;

	private int windowWidth;

	/**
	 * Created anew on each sendLink call.
	 */
	private FinalHttp finalHttp;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindowInfo();
		setContentView(R.layout.activity_discovery_addlink);
		initView();
		setListener();
		// Stores false through SmartPreferences.setBaiduCloudFirst each time this screen is
		// created.
		SmartPreferences.setBaiduCloudFirst(false);
	}

	private void getWindowInfo()
	{
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		Display display = windowManager.getDefaultDisplay();
		windowHeight = display.getHeight();
		windowWidth = display.getWidth();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, so the fields are refilled from the clipboard whenever the user
		// comes back, replacing anything typed.
		initData();
	}

	@SuppressLint("NewApi")
	private void initData()
	{
		@SuppressWarnings("deprecation")
		ClipboardManager clipboardManager = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
		// An empty clipboard leaves both fields as they are.
		if (clipboardManager.getText() != null)
		{
			CharSequence str = clipboardManager.getText();
			String linkstr = str.toString();
			List<String> ls = getLinkList(linkstr);
			ArrayList<String> pwdls = (ArrayList<String>) getPwdList(linkstr);
			// Only the first URL found is used.
			if (ls.size() > 0)
			{
				linkEdit.setText(ls.get(0));
			}

			// The second password match is used, and only its last four characters; a match ending
			// in ": ab12" gives "ab12". With fewer than two matches the field is left unchanged.
			if (pwdls.size() > 1)
			{
				String temp = pwdls.get(1);
				String pwd = temp.substring(temp.length() - 4, temp.length());
				pwdEdit.setText(pwd);
			}
		}
	}

	public List<String> getLinkList(String str)
	{
		List<String> ls = new ArrayList<String>();
		// Collects each run of letters followed by :// and then non-whitespace, so a link ends at
		// the first space or line break. Text without a match gives an empty list.
		Pattern pt = Pattern.compile("[a-zA-z]+://[^\\s]*");
		Matcher mc = pt.matcher(str);
		while (mc.find())
		{
			ls.add(mc.group());
		}
		return ls;
	}

	public List<String> getPwdList(String str)
	{
		List<String> ls = new ArrayList<String>();
		// Matches one character from the CJK range, a colon, one whitespace character and four
		// characters from the class. The class also admits '|'. Every match is 7 characters long,
		// so the substring in initData cannot go out of range.
		Pattern pt = Pattern.compile("[\\u4e00-\\u9fa5]:\\s[0-9|a-z|A-Z]{4}");
		Matcher mc = pt.matcher(str);
		while (mc.find())
		{
			ls.add(mc.group());
		}
		return ls;
	}

	private void setListener()
	{
		helpBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		okBtn.setOnClickListener(this);
		helpOkBtn.setOnClickListener(this);

	}

	private void initView()
	{
		helpBtn = (Button) findViewById(R.id.addview_help);
		cancelBtn = (Button) findViewById(R.id.addview_cancel);
		okBtn = (Button) findViewById(R.id.addview_ok);
		linkEdit = (EditText) findViewById(R.id.addview_link_edit);
		pwdEdit = (EditText) findViewById(R.id.addview_link_pwd);
		linkMain = (LinearLayout) findViewById(R.id.discovery_addview);
		linkHelp = (RelativeLayout) findViewById(R.id.discovery_helpview);
		helpOkBtn = (Button) findViewById(R.id.help_link_ok);
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.addview_help:
			showHelp();
			break;
		case R.id.addview_cancel:
			finish();
			break;
		case R.id.addview_ok:
			openLink();
			break;
		case R.id.help_link_ok:
			showMain();
			break;
		}
	}

	/**
	 * Created on the main thread, so sendLink runs from its queue after openLink has returned and
	 * the web view activity has been requested.
	 */
	private Handler mhHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			sendLink();
		}
	};

	private void openLink()
	{
		String link = linkEdit.getText().toString().trim();
		String linkStr = BAIDUURL;
		boolean isBaiDuLink = link.contains(linkStr);
		pwdEdit.getText().toString().trim();

		// An empty link already fails the contains check. In both cases the toast is shown and
		// nothing is sent.
		if (!link.equals("") && isBaiDuLink)
		{
			mhHandler.sendEmptyMessage(0);
			Intent intent = new Intent(DiscoveryAddLinkActivity.this, VideoReourceWebViewActivity.class);
			intent.putExtra("dload_link", linkEdit.getText().toString());
			intent.putExtra("dload_link_password", pwdEdit.getText().toString());
			intent.putExtra("resource_name", "百度云链接");
			// Started from MainFrameHandleInstance's current context, not from this activity. The
			// extras carry the untrimmed field text, while sendLink sends trimmed text.
			MainFrameHandleInstance.getInstance().getCurrentContext().startActivity(intent);
		}
		else
		{
			Toast.makeText(DiscoveryAddLinkActivity.this, "请完善分享链接信息", Toast.LENGTH_SHORT).show();
		}
	}

	private void showMain()
	{
		linkMain.setVisibility(View.VISIBLE);
	}

	/**
	 * showHelp and showMain only toggle linkMain. linkHelp keeps whatever visibility the layout
	 * gives it.
	 */
	private void showHelp()
	{
		linkMain.setVisibility(View.GONE);
	}

	private AjaxCallBack httpCallBack = new AjaxCallBack()
	{
		@Override
		public void onLoading(long count, long current)
		{
			super.onLoading(count, current);
		}

		@Override
		public void onSuccess(Object t)
		{
			super.onSuccess(t);
			// The body is read as JSON and its "error" field is fetched. A body that is not JSON,
			// or that lacks the field, throws JSONException, which is logged. Nothing is reported
			// to the user either way.
			String json = String.valueOf(t);
			try
			{
				JSONObject result = new JSONObject(json);
				String error = result.getString("error");
			}
			catch (JSONException e)
			{
				LogSH.writeMsg(e);
			}
		}

		@Override
		public void onFailure(Throwable t, int errorNo, String strMsg)
		{
			super.onFailure(t, errorNo, strMsg);
		}
	};

	public void sendLink()
	{
		finalHttp = new FinalHttp();
		finalHttp.addHeader("Content-Type", "application/json");
		HttpEntity entitys = null;
		Gson gson = new Gson();
		// The request body is the Gson JSON of a ShareLink holding the trimmed link and password.
		ShareLink shareLink = new ShareLink();
		shareLink.setLink(linkEdit.getText().toString().trim());
		shareLink.setPw(pwdEdit.getText().toString().trim());
		String jsons = gson.toJson(shareLink);
		try
		{
			// UTF-8 keeps non-ASCII text in the link or password intact. An encoding failure is
			// only logged.
			entitys = new StringEntity(jsons, "UTF-8");
		}
		catch (UnsupportedEncodingException e1)
		{
			LogSH.writeMsg(e1);
		}
		finalHttp.post("https://www.mediacloud.example/media/resource/info/upload", entitys, "application/json", httpCallBack);
	}

}
