/*
 * Runs a web-based game from files installed on the device inside a WebView. The presenter
 * supplies the game's details through showGameDetail. loadGame then checks the installed package
 * and either opens the page at once or clears and downloads it first. loadWebPage configures the
 * WebView and opens a page on the loopback host, whose requests setupWebViewClient answers from
 * the game's version folder when resolveGameFile finds the file. Page script reports progress and
 * asks to close through JsBridge. The loading overlay, its status text and its retry button are
 * shared by download failures, presenter errors and progress updates.
 */
package com.norviza.clubprogram.view.main.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.widget.GameHouseLoadingView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import app.mvp.GameDetailFetchPresenter;
import app.mvp.GameDetailFetchView;

import app.util.FileDirs;
import app.util.GamePackageManager;
import app.util.MimeTypes;

import shengyi.chat.app.R;

public class HouseWebviewActivity extends BaseMvpActivity<GameDetailFetchPresenter>
    implements GameDetailFetchView {

  private static final String TAG = HouseWebviewActivity.class.getSimpleName();

  @BindView(R.id.webview)
  WebView webView;
  @BindView(R.id.view_game_loading)
  FrameLayout gameLoading;
  @BindView(R.id.tv_loading_status)
  TextView gameLoadingStatusTv;
  @BindView(R.id.tv_retry)
  TextView gameLoadingRetryTv;
  @BindView(R.id.game_loading_progress)
  GameHouseLoadingView gameLoadingView;

  /**
   * Set in initView with the "co.user." prefix removed, and sent to the page as a query parameter.
   */
  private String targetId = null;
  private GameDetailData gameDetail;
  /**
   * Stays null until loadWebPage runs. Until then resolveGameFile returns null, so loopback
   * requests fall through to default handling.
   */
  private String gamePath;

  /**
   * Its methods are called from page JavaScript, not on the UI thread, so each one posts its view
   * changes through runOnUiThread.
   */
  public class JsBridge {
    @JavascriptInterface
    public void onLoad(final int progress) {
      HouseWebviewActivity.this.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          HouseWebviewActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // A value of 100 hides the overlay and shows the page. Any other value updates the
              // progress view and the status text; for example, 42 shows the loading text followed
              // by "42%".
              if (progress == 100) {
                gameLoading.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                dismissProgress();
              } else {
                gameLoadingView.setProgress(progress);
                gameLoading.setVisibility(View.VISIBLE);
                gameLoadingStatusTv.setText("努力加载中" + progress + "%");
              }
            }
          });
        }
      });
    }

    @JavascriptInterface
    public void closeWebview() {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          finish();
        }
      });
    }
  }

  /**
   * 释放资源
   */
  private void releaseWebView(WebView webView) {
    // The view is detached from its parent, its listeners and clients are cleared, and it loads a
    // blank page before being paused and destroyed. Any Throwable is printed and swallowed, so
    // onDestroy still reaches super.
    if (webView != null) {
      try {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
          parent.removeView(webView);
        }

        webView.setOnTouchListener(null);
        webView.setOnKeyListener(null);
        webView.setOnFocusChangeListener(null);
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);

        webView.loadUrl("about:blank");
        webView.onPause();
        webView.removeAllViews();
        webView.destroy();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  private void loadGame() {
    // Resets the overlay to visible with retry hidden, so a retry tap starts from a clean state.
    gameLoading.setVisibility(View.VISIBLE);
    gameLoadingRetryTv.setVisibility(View.GONE);
    int status = GamePackageManager.getGameStatus(this, gameDetail);
    // An installed, ready package is opened without downloading.
    if (status == GamePackageManager.STATUS_READY) {
      loadWebPage();
      return;
    }
    // Only a missing or mismatched version has its old files cleared first; other statuses that
    // are not ready download without clearing.
    if (status == GamePackageManager.STATUS_VERSION_MISSING || status == GamePackageManager.STATUS_VERSION_MISMATCH) {
      GamePackageManager.clearGame(this, gameDetail);
    }
    gameLoadingStatusTv.setText("下载中...");
    GamePackageManager.downloadGame(this, gameDetail, new GamePackageManager.GameInstallListener() {
      @Override
      public void onSuccess(String gamePath) {
        // The path passed in is not used; loadWebPage rebuilds it from the game id and version
        // code.
        dismissProgress();
        loadWebPage();
      }

      @Override
      public void onFailure() {
        dismissProgress();
        // The failure text and retry button are set on the UI thread.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            gameLoadingStatusTv.setText("下载失败");
            gameLoadingRetryTv.setVisibility(View.VISIBLE);
          }
        });
      }
    });
  }

  @SuppressLint("JavascriptInterface")
  private void loadWebPage() {
    // The app's "game" folder plus the game id. Adding the version code below gives gamePath; for
    // example, id 12 and version 3 give <game dir>/12/3.
    String gameRootPath = FileDirs.getAppDir(this, "game") + "/" + gameDetail.getGameId();
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setDomStorageEnabled(true);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setBuiltInZoomControls(false);
    webView.getSettings().setSupportMultipleWindows(true);
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setAllowFileAccessFromFileURLs(true);//开启从一个源加载的javascript访问其它的源
    webView.getSettings().setAllowFileAccess(true);
    webView.getSettings().setAllowContentAccess(true);

    // The client is installed before loadUrl so that the first page request is already
    // intercepted.
    setupWebViewClient();
    // Assigned before the load so the interceptor can resolve files from the first request on.
    gamePath = gameRootPath + "/" + gameDetail.getVersionCode();
    try {
      // The query carries the user id, targetId, token and the URL-encoded API base. UTF-8 is a
      // charset every Java platform must support, so the catch is not expected to run.
      webView.loadUrl("http://127.0.0.1/index.html?userId=" + MyApplication.getInstance().getUserInfo().getUserId() + "&targetId=" + targetId + "&release=1&token=" + MyApplication.getInstance().getUserInfo().getToken() + "&api=" + URLEncoder.encode("https://www.game-server.example/api/", "UTF-8"));
    } catch (UnsupportedEncodingException e) {

    }
    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    // Page script reaches JsBridge under the name JBridge.
    webView.addJavascriptInterface(new JsBridge(), "JBridge");
  }

  private void setupWebViewClient() {
    webView.setWebViewClient(new WebViewClient() {
      // Requests to 127.0.0.1 are answered from the locally installed game files
      @Override
      public
      @Nullable
      WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Uri uri = webResourceRequest.getUrl();
        // Only URLs containing the loopback address are served from local files; every other
        // request gets the default handling.
        if (uri.toString().contains("127.0.0.1")) {
          try {
            Map<String, String> header = new HashMap<>();
            // These CORS headers let script from any origin read the local responses.
            header.put("Access-Control-Allow-Origin", "*");
            header.put("Access-Control-Allow-Headers", "Content-Type");
            String mimeType;
            // Paths containing ".js" are always sent as text/javascript. Other paths are looked up
            // by MimeTypes, and an empty result falls back to application/octet-stream.
            if (uri.getPath().contains(".js")) {
              mimeType = "text/javascript";
            } else {
              mimeType = MimeTypes.getMimeType(uri.toString());
            }
            if (TextUtils.isEmpty(mimeType)) mimeType = "application/octet-stream";
            // A null file skips the local response. A resolved file that cannot be opened throws
            // FileNotFoundException, which is printed. In both cases the request falls through to
            // super.
            File file = resolveGameFile(uri.getPath());

            if (file != null && !TextUtils.isEmpty(mimeType)) {
              return new WebResourceResponse(mimeType, "", 200, "ok", header, new FileInputStream(file));
            }
          } catch (FileNotFoundException e) {
            e.printStackTrace();
          }
        }
        return super.shouldInterceptRequest(webView, webResourceRequest);
      }
    });
  }

  private File resolveGameFile(String requestPath) {
    if (gamePath == null || requestPath == null) {
      return null;
    }
    try {
      // Canonical forms resolve ".." and symbolic links, and the result must lie strictly under
      // base plus a separator. With base /g/12/3, "/index.html" gives /g/12/3/index.html and is
      // accepted. "/../x" resolves outside base and returns null, and so does base itself.
      File base = new File(gamePath).getCanonicalFile();
      File file = new File(base, requestPath).getCanonicalFile();
      if (file.getPath().startsWith(base.getPath() + File.separator)) {
        return file;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_house_webview;
  }

  @Override
  protected void initData() {
    presenter.loadDefaultGameDetail();
  }

  @Override
  protected void initView() {
    super.initView();
    // Strips the "co.user." prefix; for example, "co.user.42" becomes "42".
    targetId = getIntent().getStringExtra("targetId").replace("co.user.", "");
    // A retry reruns loadGame with the stored gameDetail, without asking the presenter again.
    gameLoadingRetryTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadGame();
      }
    });
  }

  @Override
  protected void initListener() {
  }

  @Override
  protected GameDetailFetchPresenter createPresenter() {
    return new GameDetailFetchPresenter();
  }

  @Override
  public void showError(String msg) {
    showToast(msg);
    // A presenter error shows the same failed state as a download failure, with the retry button
    // visible.
    gameLoadingStatusTv.setText("下载失败");
    gameLoadingRetryTv.setVisibility(View.VISIBLE);
  }

  @Override
  public void showGameDetail(GameDetailData gameDetail) {
    // Stored before loadGame, because loadGame, loadWebPage and the download callbacks all read
    // the field.
    this.gameDetail = gameDetail;
    loadGame();
  }

  @Override
  protected void onDestroy() {
    // The WebView is torn down before super.onDestroy runs.
    releaseWebView(webView);
    super.onDestroy();
  }
}
