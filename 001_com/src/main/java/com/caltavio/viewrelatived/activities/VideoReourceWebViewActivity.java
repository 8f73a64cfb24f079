/*
 * Shows a web page for a download link inside a WebView and automates that page with injected
 * JavaScript. onCreate reads the link, an optional password and a display name from the Intent,
 * binds the views, configures the WebView and only then loads the link. The WebViewClient
 * callbacks drive the automation: each page start sets a sessionStorage flag, and each page finish
 * injects either an asset script or a password-filling snippet. Page scripts can call back into
 * this activity through the bridge name "sohu_smartdiskhdd", for example to show a toast.
 */
package com.caltavio.viewrelatived.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.caltavio.application.MyApplication;
import com.caltavio.application.R;
import com.caltavio.common.utils.FileOperateTool;
import com.caltavio.common.utils.UtilTools;

@SuppressLint("SetJavaScriptEnabled")
public class VideoReourceWebViewActivity extends BaseFragmentActivity implements View.OnClickListener{
	/**
	 * Intent extra keys read in receiverIntentData; callers put the link, the password and the
	 * title under these names.
	 */
	public static final String RESOURCE_DLOAD_LINK = "dload_link";
	public static final String RESOURCE_DLOAD_LINK_PASSWORD = "dload_link_password";
	public static final String RESOURCE_NAME = "resource_name";
	
	
	private Resources resources;
	
	private String downloadLink = "";
	
	/**
	 * A non-empty value makes onPageFinished fill the password and request a token on pages that
	 * match none of the three configured URL fragments.
	 */
	private String downloadLink_password = "";
	
	private String resourceName = "";
	private View backBtnView;
	
	private WebView webView;
	private View loadingView;
	private TextView loadingPercentTv;
	private TextView titleTv;
	
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		mContext = this;
		setContentView(R.layout.video_resource_web_view);
		
		// Order matters: the title in initUI uses resourceName, and the clients and bridge must be
		// registered before startRunFunction issues the first load.
		receiverIntentData();
		
		initUI();
		
		initSettingProperty();
		
		startRunFunction();
	}
	
	private void receiverIntentData(){
		downloadLink = getIntent().getStringExtra(RESOURCE_DLOAD_LINK);
		downloadLink_password = getIntent().getStringExtra(RESOURCE_DLOAD_LINK_PASSWORD);
		resourceName = getIntent().getStringExtra(RESOURCE_NAME);
	}
	
	private void initUI(){
		backBtnView = findViewById(R.id.video_resource_web_view_topbar_rl);
		titleTv = (TextView)findViewById(R.id.videoresource_web_title_tv);
		titleTv.setSelected(true);
		titleTv.setText(resourceName);
		webView = (WebView) findViewById(R.id.video_resource_web_view_webview);
		loadingView = findViewById(R.id.sohu_loading_rl);
		loadingPercentTv = ((TextView)findViewById(R.id.sohu_loading_percent_tv));
		
		backBtnView.setOnClickListener(this);
	}
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initSettingProperty(){
		//允许javaScript执行
		webView.getSettings().setJavaScriptEnabled(true);
		//设置支持缩放
		webView.getSettings().setSupportZoom(true);
		//设置编码为"UTF-8"
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		//设置滚动条样式
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// No cache is used, so every load and reload fetches the page from the network.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		//设置处理页面跳转以及页面的加载进度监听
		webView.setWebChromeClient(webChromeClient);
		// Without this client, shouldOverrideUrlLoading and the page callbacks below would never
		// run, and the injection would never happen.
		webView.setWebViewClient(webViewClient);
		//将Java方法映射为JavaScript方法，参数二为JavaScript方法所在的类
		webView.addJavascriptInterface(this, "sohu_smartdiskhdd");
	}
	
	//点击一个Button
	public void AndroidCallJS(View view){
		// Calls the page's own openVideo() function; the View parameter fits a layout onClick
		// binding.
		androidCallHtmlCode("javascript:openVideo()"); 
	}
	
	@JavascriptInterface
	public void htmlCallAndroidCode(final String str){
		// JavascriptInterface methods run on a WebView background thread, so the toast is posted
		// to the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MyApplication.getInstance().showToast(str);
			}
		});
	}
	/**
	 * 本地播放器播放视频
	 * @param videoAddress
	 */
	@JavascriptInterface
	public void openLocalVideoPlayer(String videoAddress){
		
	}
	
	public void androidCallHtmlCode(final String methoadString){
		if(methoadString == null || !methoadString.regionMatches(true, 0, "javascript:", 0, "javascript:".length())){
			return;
		}
		// loadUrl must run on the UI thread, and this method can be reached from bridge threads.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				webView.loadUrl(methoadString); 
			}
		});
	}
	
	/**
	 * 显示网页加载进度
	 */
	private WebChromeClient webChromeClient = new WebChromeClient(){
		
		@Override
		public void onProgressChanged(WebView view, int newProgress){
			// newProgress runs from 0 to 100; for example, 45 shows as "45 %".
			loadingPercentTv.setText(newProgress + " %");
		}
	};
	
	/**
	 * 监听页面变化的事件，shouldOverrideUrlLoading返回false，页面跳转只在WebView中展示
	 */
	private WebViewClient webViewClient = new WebViewClient(){
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView itself navigate, so links stay inside this
			// activity.
			return false;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// After finish() has destroyed the WebView, late callbacks return here without
			// touching it.
			if(VideoReourceWebViewActivity.this.isFinishing()){return;}
			// Sends the script that sets sessionStorage autotransfer to '0' at the start of every
			// page load.
			androidCallHtmlCode(getRemoveAutoSaveFunction());
			super.onPageStarted(view, url, favicon);
			showLoadingView(true);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(VideoReourceWebViewActivity.this.isFinishing()){return;}
			super.onPageFinished(view, url);
			
			showLoadingView(false);
			
			// Insert my java script to sohu web view.
			if( url.contains(getResources().getString(R.string.video_resource_web_view_link_url)) ||
					url.contains(getResources().getString(R.string.video_resource_web_view_folder_url)) ||
					url.contains(getResources().getString(R.string.video_resource_web_view_no_secrete_url))){
				// Reads the script text from the asset file named in a string resource and runs it
				// with a "javascript:" prefix.
				String wholeJS = FileOperateTool.getFromAssets
						(mContext,
								resources.getString(
										R.string.video_resource_web_view_insert_js_file_name));
				
				androidCallHtmlCode("javascript:" + wholeJS);
				
			}else if(!downloadLink_password.equals("")){//AUTO EXECUTE: input password and commit  after page finish
				androidCallHtmlCode(getJsAnonymousFunction());
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			if(VideoReourceWebViewActivity.this.isFinishing()){return;}
			super.onReceivedError(view, errorCode, description, failingUrl);
			
			showLoadingView(false);
		}
	};
	
	/**
	 * 开始执行
	 */
	private void startRunFunction(){
		webView.loadUrl(downloadLink);
	}
	
	/**
	 * 显示/隐藏loading 视图
	 * 
	 * @param isVisible boolean 是否显示loading框
	 */
	private void showLoadingView(boolean isVisible) {
		loadingView.setVisibility(
				isVisible?View.VISIBLE : View.GONE);	
	}
	/**
	 * 自执行匿名函数
	 * @return
	 */
	private String getJsAnonymousFunction(){
		// 转义密码，避免破坏JavaScript字符串
		String password = downloadLink_password.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
		// Escaping has already been done, so a password ab'c becomes ab\'c inside the literal; the
		// same value fills the accessCode field and is passed to mpan.requestToken.
		String ret = "javascript:(function(){document.getElementById('accessCode').value = '" + password + "';mpan.requestToken('" + password +"')})()";
		return ret;
	}
	/**
	 * 不开启自动储存
	 * @return
	 */
	private String getRemoveAutoSaveFunction(){
		return "javascript:(function(){sessionStorage.setItem(\"autotransfer\", '0');})()";
	}
	
	@Override
	public void onResume() {
		// Runs on every resume, including the one right after onCreate, so the current page is
		// fetched again.
		webView.reload();
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	public void onClick(View v) {
		// Only the top bar view is registered, so any click here closes the screen.
		finish();
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			// A touch-down anywhere hides the soft keyboard before normal dispatch continues.
			UtilTools.hideSoftKeyboard(this, getWindow().getDecorView().getWindowToken());
		}
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	public void finish() {
		// The WebView is torn down before the activity finishes; the null check covers a finish
		// before initUI has run.
		if(webView != null){
			webView.removeAllViews();
			webView.destroy();
		}
		super.finish();
	}
	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Ignores the requested animations and always uses in_from_left_normal and
		// out_to_right_normal.
		super.overridePendingTransition(R.anim.in_from_left_normal, R.anim.out_to_right_normal);
	}
}
