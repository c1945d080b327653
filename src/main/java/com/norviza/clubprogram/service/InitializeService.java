/*
 * Does app start-up work on the IntentService worker thread when it receives the INIT action.
 * Networking and auto-update are configured first, then an HTTP response cache is installed, and
 * the chat SDK is started last, only when AppUtils.isNotFirstIn returns true. Intents are handled
 * one at a time.
 */
package com.norviza.clubprogram.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.http.HttpResponseCache;

import app.util.AppUtils;
import app.util.FileDirs;
import util.OkHttpConnection;
import app.chat2.ChatHelper;

import com.cretin.www.cretinautoupdatelibrary.utils.h_2;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.view.CustomActivity;

import update.UpdateOptions;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import config.AppConfig;

import shengyi.chat.app.R;

public class InitializeService extends IntentService {


    public InitializeService() {
        super("InitializeService");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Any other action, or an intent with no action, is ignored.
            if ("com.norviza.clubprogram.service.action.INIT".equals(action)) {
                initialize();
            }
        }
    }



    private void initialize() {
        setupNetworking();
        try {
            //指定svga缓存文件目录
            HttpResponseCache.install(new File(FileDirs.getAppDir(getApplicationContext(), AppConfig.APP_DIR_NAME), "svga"), 128 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // When this returns false, the chat SDK is not started here.
        if(AppUtils.isNotFirstIn()) initSdk();
    }

    /**
     * 初始化聊天sdk
     */
    public void initSdkCore() {

        // The Application object is passed, so the SDK holds no reference to this short-lived
        // service.
        ChatHelper.getInstance().initialize(getApplication());
    }

    /**
     * 初始化网络
     */
    public void setupNetworking() {
        // The builder is not built here; OkHttpConnection.Creator receives it for download
        // connections, each with 30-second connect, read and write timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new h_2.a_2())
                .retryOnConnectionFailure(true);

        // These options pass the builder's connections and the VersionData model class to the
        // update component.
        UpdateOptions auto = new UpdateOptions()//设置进行自动化的操作。
                .setDebug(true)//打印log
                .setDataSourceType(12)//请求超时时间
                .setShowNotification(true)//自动模式，高度可定制化。
                .setNotificationIconRes(R.mipmap.icon_launcher)//apk的图标
                .setUiThemeType(399)//当前版本的code
                .setAutoDownloadBackground(false)//是自动根据服务器的版本情况操作 (true: 有新版本会底部弹窗,若版本过低，会强制弹窗)，false:静默下载，在通知栏中会出现下载的进度条，并自动弹安装页面
                .setCustomActivityClass(CustomActivity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttpConnection.Creator(builder))
                .setModelClass(new VersionData());//自动的相关配置

        // 自动更新
        com.cretin.www.cretinautoupdatelibrary.utils.a_2.A(getApplication(), auto);

    }

    /**
     * 初始化sdk
     */

    public void initSdk() {
        initSdkCore();
    }

}
