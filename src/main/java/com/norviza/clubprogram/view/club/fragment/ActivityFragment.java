/*
 * Loads one web page into a WebView. newInstance stores the url in the fragment arguments,
 * initView configures the view, loadData loads the stored url, and releaseResources destroys the
 * view.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norviza.clubprogram.base.fragment.BaseFragment;

import butterknife.BindView;
import shengyi.chat.app.R;

/**
 * 活动中心: shows the promotion page whose url comes from the version config.
 */
public class ActivityFragment extends BaseFragment {

    private static final String KEY_URL = "url";

    @BindView(R.id.webview)
    WebView webview;

    public static ActivityFragment newInstance(String url) {
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void initView() {
        // JavaScript and DOM storage are enabled for the page, and a plain WebViewClient keeps
        // link navigation inside this WebView.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void loadData() {
        // Without arguments, as when the fragment is built with its no-argument constructor
        // instead of newInstance, nothing is loaded.
        if (getArguments() != null) {
            webview.loadUrl(getArguments().getString(KEY_URL));
        }
    }

    @Override
    protected void releaseResources() {
        // The field is null if binding never happened or was already cleared.
        if (webview != null) {
            webview.destroy();
        }
    }
}
