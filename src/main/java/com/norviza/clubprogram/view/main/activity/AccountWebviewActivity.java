/*
 * Hosts a two-tab web screen in a WebView. One tab opens an account page and the other a health
 * page, each with the signed-in user's id and token added as query parameters. initView reads the
 * starting tab from the "pos" extra, sets up the WebView, wires the two tab layouts and the back
 * text, then calls loadTabUrl. Each tab click sets currentTab and calls loadTabUrl again. Page
 * links are screened in shouldOverrideUrlLoading: some close the screen, one exits to the home or
 * login screen, and the rest go to DeepLinkRouter.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;

import app.util.DeepLinkRouter;

import shengyi.chat.app.R;

/**
 * 我的账户
 */
public class AccountWebviewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ll_account)
    LinearLayout accountLayout;
    @BindView(R.id.ll_health)
    LinearLayout healthLayout;
    @BindView(R.id.tv_left)
    TextView backTv;


    /**
     * Starts at 0 because the static accountTab and healthTab below are set when the class loads,
     * before any instance field, so their later position does not matter. Only 0 and 1 pick a tab
     * in loadTabUrl.
     */
    private int currentTab = accountTab;
    public static int healthTab = 1;
    public static int accountTab = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        // A "pos" value other than accountTab or healthTab, such as 2, matches neither branch in
        // loadTabUrl, so no page loads and neither tab is marked selected.
        currentTab = getIntent().getIntExtra("pos",accountTab);


        WebSettings webSettings = webview.getSettings();

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadsImagesAutomatically(true);//开启图片加载
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        // Links that ask for a new window load in this one, through the clients set just below.
        webSettings.setSupportMultipleWindows(false);
        initWebClients();

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);


        accountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = accountTab;
                loadTabUrl();
            }
        });

        healthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentTab = healthTab;
                loadTabUrl();
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadTabUrl();
    }

    private void loadTabUrl(){
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // With no user info nothing loads and the tab selection is left as it was, so the WebView
        // keeps its previous page or stays blank.
        if (userInfo == null) {
            return;
        }
        if (currentTab == accountTab) {
            accountLayout.setSelected(true);
            healthLayout.setSelected(false);
            // The account tab splits on sex: 1 loads the user-vip page and any other value loads
            // the charm-level page, both with the same user_id and token query.
            if (userInfo.getSex() == 1) {
                webview.loadUrl("https://h5.example/background/user-vip?user_id=" +userInfo.getUserId()+"&token="+userInfo.getToken());
            } else {
                webview.loadUrl("https://h5.example/background/charm-level-v2.html?user_id=" +userInfo.getUserId()+"&token="+userInfo.getToken());
            }
        } else if (currentTab == healthTab){
            accountLayout.setSelected(false);
            healthLayout.setSelected(true);
            webview.loadUrl("https://h5.example/background/health-level.html?user_id=" +userInfo.getUserId()+"&token="+userInfo.getToken());

        }
    }


    private void initWebClients() {
        webview.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The bar hides at 100 and shows again when a later load, such as a tab switch,
                // reports less than 100.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }


        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself. The checks are
                // substring matches, so a URL that has in-app anywhere in it, even in a query
                // value, also closes the screen.
                if (url.contains("mlt://back") || url.contains("in-app")) {
                    finish();
                    return true;
                }
                else if (url.contains("mls://close-model")) {
                    exitToHome();
                    return true;
                } else {
                    // Any other URL goes to DeepLinkRouter, and its boolean becomes this method's
                    // answer: true stops the WebView from loading it, false lets the WebView load
                    // it.
                    return DeepLinkRouter.handleDeepLink(AccountWebviewActivity.this, getSupportFragmentManager(), url);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * Opens MainActivity when a login is recorded and LoginActivity otherwise, then finishes this
     * screen in both cases.
     */
    public void exitToHome(){
        if (MyApplication.getInstance().checkLoggedIn()){
            startActivity(new Intent(this, MainActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
