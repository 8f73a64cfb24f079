/*
 * Shows the help page bundled in the app's assets in a WebView, with previous, next and reload
 * buttons plus links to feedback and back. Each finished page load posts to mHandler, which
 * enables the previous and next buttons from the WebView's history; both buttons start disabled.
 * The page is loaded in onStart and swapped out in onStop.
 */
package com.caltavio.viewrelatived.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.caltavio.application.R;
import com.caltavio.common.utils.App;
import com.caltavio.common.utils.MyLog;

public class MoreHelpActivity extends Activity implements View.OnClickListener {
    private RelativeLayout backRl;
    private Button feedBackBtn;
    private WebView helpView;
    private Button previousBtn;

    private Button nextBtn;
    private Button refreshBtn;
    private MyWebChromeClient client;
    private MyWebClient webClient;
    /**
     * Help start page from the assets folder, loaded again on every onStart.
     */
    private String URL = "file:///android_asset/help/help.html";
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Ignores the message code and only re-reads the back and forward history, enabling
            // each button to match.
            if (helpView.canGoBack()) {
                previousBtn.setEnabled(true);
            } else {
                previousBtn.setEnabled(false);
            }
            if (helpView.canGoForward()) {
                nextBtn.setEnabled(true);
            } else {
                nextBtn.setEnabled(false);
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_help);
        initView();
        setListener();
    }

    @Override
    protected void onStop() {
        // Swaps out the help page while the activity is stopped. onStart loads URL again, so on
        // return the screen shows the help start page.
        helpView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after initView, which onCreate calls first, so helpView and both clients are
        // already set.
        helpView.loadUrl(URL);
    }

    private void setListener() {
        backRl.setOnClickListener(this);
        feedBackBtn.setOnClickListener(this);
        previousBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);
    }

    private void initView() {
        backRl = (RelativeLayout) findViewById(R.id.directory_topbar_back_rl);
        feedBackBtn = (Button) findViewById(R.id.more_feedback_btn);
        helpView = (WebView) findViewById(R.id.more_help_web);
        // goRefresh reloads through a javascript: URL, which works only with JavaScript enabled.
        helpView.getSettings().setJavaScriptEnabled(true);
        client = new MyWebChromeClient();
        webClient = new MyWebClient();
        helpView.setWebChromeClient(client);
        helpView.setWebViewClient(webClient);
        previousBtn = (Button) findViewById(R.id.more_help_previous);
        nextBtn = (Button) findViewById(R.id.more_help_next);
        refreshBtn = (Button) findViewById(R.id.more_help_refresh);
        // There is no history yet, so both buttons stay disabled until the first page finishes and
        // mHandler updates them.
        previousBtn.setEnabled(false);
        nextBtn.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.more_feedback_btn:
            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);
            break;
        case R.id.more_help_previous:
            goPreviousUrl();
            break;
        case R.id.more_help_next:
            goNextUrl();
            break;
        case R.id.more_help_refresh:
            goRefresh();
            break;
        case R.id.directory_topbar_back_rl:
            finish();
            break;
        default:
            break;
        }
    }

    private void goRefresh() {
        // Reloads the page now shown, not URL, so the user stays where they navigated to.
        helpView.loadUrl("javascript:location.reload()");
    }

    private void goPreviousUrl() {
        helpView.goBack();
    }

    private void goNextUrl() {
        helpView.goForward();
    }

    private class MyWebChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int newProgress) {
            MyLog.log("---", newProgress + "");
            super.onProgressChanged(view, newProgress);
        }
    }

    private class MyWebClient extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps every navigation inside this WebView
            // and its history, which the previous and next buttons walk.
            view.loadUrl(url);
            return true;
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Posts message 0 to mHandler so the button states follow the history after this load.
            App.sendCommandHandlerEmptyMessage(mHandler, 0);
        }
    }
}
