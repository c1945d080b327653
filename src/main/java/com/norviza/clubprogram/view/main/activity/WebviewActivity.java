/*
 * Loads one URL from the Intent into a WebView with JavaScript and DOM storage on, showing load
 * progress in a bar and the page title in the title bar. Navigation is intercepted: marker strings
 * in a URL close the screen, go to the main or login screen, or hide the back button. Any other
 * URL goes to DeepLinkRouter, whose answer decides whether the WebView loads it itself. With
 * hideTitle set, the title area is hidden and the user's id and token are added as query
 * parameters.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import app.util.DeepLinkRouter;
import app.util.TitleBarHolder;

public class WebviewActivity extends BaseActivity {
	@BindView(shengyi.chat.app.R.id.rl_title)
	RelativeLayout rlTitle;
	@BindView(shengyi.chat.app.R.id.webview)
	WebView webview;
	@BindView(shengyi.chat.app.R.id.progressBar)
	ProgressBar progressBar;
	private TitleBarHolder titleBar;
	private boolean keyboardHidden = false;

	public static void startWithUrl(Context context, String url) {
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	public static void startWithUrlHideTitle(Context context, String url, boolean hideTitle) {
		context.startActivity(new Intent(context, WebviewActivity.class)
			.putExtra("url", url)
			.putExtra("hideTitle", hideTitle)
		);
	}

	private void initWebView() {
		final WebChromeClient webChromeClient = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is hidden. Any lower value shows the bar again if it was hidden,
				// so a new navigation after a finished load brings it back.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);//加载完网页进度条消失
				} else {
					if (progressBar.getVisibility() == View.GONE) {//开始加载网页时显示进度条
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);//设置进度值
				}
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleBar.setTitle(title);
			}
		};
		webview.setWebChromeClient(webChromeClient);
		WebViewClient webViewClient = new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the URL. The checks are substring
				// matches taken in this order, so a URL containing "in-app" finishes the screen
				// even if it also holds a close marker.
				if (url.contains("mlt://back") || url.contains("in-app")) {
					finish();
					return true;
				} else if (url.contains("mls://close-model")) {
					navigateHome();
					return true;
				} else if (url.contains("mls://close-keyboard")) {
					titleBar.getBackLayout().setVisibility(View.GONE);
					keyboardHidden = true;
					return true;
				} else {
					// The router's boolean is returned as is: true means it handled the URL, false
					// lets the WebView load it.
					return DeepLinkRouter.handleDeepLink(WebviewActivity.this, getSupportFragmentManager(), url);
				}
			}
		};
		webview.setWebViewClient(webViewClient);
	}

	@Override
	protected int getLayoutId() {
		return shengyi.chat.app.R.layout.activity_webview;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		titleBar = new TitleBarHolder(this);
		String url = getIntent().getStringExtra("url");
		// With no url nothing is configured or loaded, and the WebView stays empty.
		if (url == null) return;
		if (getIntent().getBooleanExtra("hideTitle", false)) {
			UserInfo userInfo = MyApplication.getInstance().getUserInfo();
			// For example, "page" with user id 7 and token t becomes "page?user_id=7&token=t".
			url = url + "?user_id=" + userInfo.getUserId() + "&token=" + userInfo.getToken();
			rlTitle.setVisibility(View.GONE);
		}
		// A URL containing "login" hides the back button, so the title bar offers no way back from
		// that page.
		if (url.contains("login")) {
			titleBar.getBackLayout().setVisibility(View.GONE);
		}
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setBuiltInZoomControls(false);
		webview.getSettings().setSupportMultipleWindows(false);
		webview.loadUrl(url);
		initWebView();
		// Compatibility mode lets an HTTPS page load some HTTP content instead of blocking all of
		// it.
		webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	}

	@Override
	protected void initListener() {

	}

	/**
	 * Goes to MainActivity when the user is logged in and to LoginActivity otherwise, then
	 * finishes so that back does not return to the web page.
	 */
	public void navigateHome() {
		Intent intent;
		if (MyApplication.getInstance().checkLoggedIn()) {
			intent = new Intent(this, MainActivity.class);
		} else {
			intent = new Intent(this, LoginActivity.class);
		}
		startActivity(intent);
		finish();
	}

}
