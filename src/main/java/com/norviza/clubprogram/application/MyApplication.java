/*
 * Holds process-wide app state and startup setup. onCreate stores the static contexts and
 * singleton, configures the HTTP client and updater, and installs an HTTP response cache.
 * Third-party SDKs and crash reporting start only when AppUtils.isNotFirstIn() is true. User data,
 * version data, card list, login flag and login time are cached in fields and mirrored to
 * ConstantPrefs, so their getters reload lazily from prefs whenever the field is null or zero.
 * Labels, stickers, forward platforms and red points live only in memory. logout resets the
 * persisted session keys and drops the cached user so later reads fall back to prefs.
 */
package com.norviza.clubprogram.application;

import device.ImeiProvider;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.http.HttpResponseCache;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.cretin.www.cretinautoupdatelibrary.utils.h_2;
import com.google.gson.Gson;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.StickerGroupData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.view.CustomActivity;
import com.norviza.clubprogram.view.login.activity.LoadingActivity;
import com.tencent.bugly.crashreport.CrashReport;

import update.UpdateOptions;

import event.LevelUpCardEvent;

import app.chat.ChatMessageSender;
import app.chat2.CallKitListener;

import java.io.File;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import app.util.FileDirs;
import util.OkHttpConnection;
import app.util.CrashHandler;
import app.util.ConstantPrefs;
import app.util.StringUtils;
import app.util.AppUtils;
import app.util.DeviceInfo;

import config.AppConfig;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import startup.StartupInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import options.SdkOptions;
import provider.DeviceIdProvider;
import sdk.SdkClient;
import com.google.gson.reflect.TypeToken;

import shengyi.chat.app.R;

import org.greenrobot.eventbus.EventBus;

import app.chat2.ChatHelper;

public class MyApplication extends Application {
    /**
     * Set to this application in onCreate; null before that.
     */
    public static Context appContext;
    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;
    private boolean isLoggedIn;
    private ChatMessageSender chatManager;
    /**
     * Base context used by openLoadingPage to start an activity outside any activity; set in
     * onCreate.
     */
    private static Context baseContext;
    public boolean vipEnabled = false;
    public static int sessionCount;
    private VersionData versionData;
    public boolean inCall = false;
    private UserData userData;
    private UserInfo userInfo;
    private UserExtInfo userExtInfo;
    /**
     * Shared instance used by getVersionData; the other methods build a fresh Gson per call.
     */
    private Gson gson = new Gson();
    private List<LabelData> labelList;
    private List<LabelData> labelListAlt;
    private List<CardBean> cardList;
    private List<StickerGroupData> stickerGroups;
    private String areaCodes = "110000,310000,440000,440100,440300,330000,330100," +
            "330200,330281,330282,330300,330382,330600,330681,330400,330483," +
            "330481,330421,330700,330782,331000,331082,330500,330800,331100," +
            "330900,320000,320100,320500,510000,510100,460000,460200,120000,130000," +
            "140000,150000,210000,220000,230000,340000,350000,360000,370000," +
            "410000,420000,430000,450000,500000,520000,530000,540000,610000," +
            "620000,630000,640000,650000,810000,820000,710000";
    /**
     * Starts empty, and setForwardPlatforms ignores null, so getForwardPlatforms does not return
     * null.
     */
    private List<ForwardPlatformBean> forwardPlatforms = new ArrayList<>();

    private String lastLoginAccount ="";

    /**
     * Empty until setRedPoints replaces it, which accepts null as given.
     */
    private List<RedPointBean> redPoints = new ArrayList<>();

    /**
     * Zero means not loaded yet; getLoginTime reads the persisted value while this is zero.
     */
    private long loginTime =0;

    private boolean verified =false;

    /**
     * The lock only guards this read; the field itself is written once in onCreate.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    private void initChatManager() {
        chatManager = new ChatMessageSender();
    }

    /**
     * 以新任务栈重新打开启动页（闪屏页）
     */
    public static void openLoadingPage() {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context, and
        // CLEAR_TASK removes the existing task so Back does not return to old screens.
        Intent intent = new Intent(baseContext, LoadingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseContext.startActivity(intent);
    }

    /**
     * Routes through saveUserData so the in-memory copy and the persisted JSON stay in step.
     */
    public void setUserData(UserData userData) {
        saveUserData(userData);
    }

    public void setUserExtInfo(UserExtInfo userExtInfo) {
        this.userExtInfo = userExtInfo;
        // Subscribers are notified on every call, including when the value is null.
        EventBus.getDefault().post(new LevelUpCardEvent());
    }

    public void setStickerGroups(List<StickerGroupData> stickerGroups) {
        // Kept in memory only; not persisted.
        this.stickerGroups = stickerGroups;
    }

    public void setCardList(List<CardBean> cardList) {
        Gson gson = new Gson();
        String json = gson.toJson(cardList);
        // Persisted as JSON under "cardList" so getCardList can restore it after a process
        // restart.
        ConstantPrefs.putString("cardList", json);
        this.cardList = cardList;
    }

    public void setForwardPlatforms(List<ForwardPlatformBean> forwardPlatforms) {
        // Null leaves the previous list in place.
        if (forwardPlatforms == null) {
            return;
        }
        this.forwardPlatforms = forwardPlatforms;
        // Sorts the caller's list in place, so the stored list and the caller's list share one
        // order: descending by getLongIdBase, e.g. 3, 9, 5 becomes 9, 5, 3.
        Collections.sort(forwardPlatforms, new Comparator<ForwardPlatformBean>() {
            @Override
            public int compare(ForwardPlatformBean o1, ForwardPlatformBean o2) {
                return Long.compare(o2.getLongIdBase(), o1.getLongIdBase());
            }
        });
    }

    public void setInCall(boolean inCall) {
        this.inCall = inCall;
    }

    public void setLabelListAlt(List<LabelData> labelListAlt) {
        this.labelListAlt = labelListAlt;
    }

    public void setLoggedIn(boolean loggedIn) {
        // Persisted under "isLogin"; checkLoggedIn reads this key rather than the field.
        ConstantPrefs.putBoolean("isLogin", loggedIn);
        isLoggedIn = loggedIn;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
        // Persisted so getLoginTime can restore it in a new process.
        ConstantPrefs.putLong("loginTime",loginTime);
    }

    public void setVerified(boolean verified) {
        // Memory only, so it is false again in each new process.
        this.verified = verified;
    }

    public void setLabelList(List<LabelData> labelList) {
        this.labelList = labelList;
    }

    /**
     * 保存用户信息
     */
    public void saveUserData(UserData userData) {
        if (userData == null) {
            return;
        }

        // Requires userData.getUserInfo() to be non-null. When the incoming data has no signature
        // but belongs to the same user as the current one, the existing signature is carried over
        // so it is not lost on save.
        if (StringUtils.isEmptyOrNull(userData.getUserInfo().getUserSig()) &&
                userData.getUserInfo().getUserId().equals(getUserInfo().getUserId())) {
            userData.getUserInfo().setUserSig(getUserInfo().getUserSig());
        }

        Gson gson = new Gson();
        String userDataJson = gson.toJson(userData);
        // Stored under "userData", the key getUserData and getUserInfo parse when their fields are
        // null.
        ConstantPrefs.putString("userData", userDataJson);

        this.userData = userData;
        // userInfo is cached separately so getUserInfo need not reparse the JSON.
        this.userInfo = userData.getUserInfo();
    }

    public void setVersionData(VersionData versionData) {
        if (versionData == null) {
            return;
        }
        Gson gson = new Gson();
        String userDataJson = gson.toJson(versionData);
        // Stored under "versionData", which getVersionData reads back when the field is null.
        ConstantPrefs.putString("versionData", userDataJson);

        this.versionData = versionData;
    }

    public void initThirdPartySdks() {
        initAppSdk();
    }

    /**
     * 当退出登录时候，调用该方法来重置数据
     */
    public void logout() {
        this.setLoggedIn(false);
        ConstantPrefs.putLong("pushNoticeHideTime", 0);
        // Users with sex 1 get their summon and publish counts and card list reset; the card list
        // is stored as an empty JSON array and the field is cleared, so getCardList returns an
        // empty list. Other users only have their order unread count reset.
        if (getUserInfo().getSex() == 1) {
            ConstantPrefs.putInt("summonGirlCount", 0);
            ConstantPrefs.putInt("pubGirlCount", 0);
            ConstantPrefs.putString("cardList", new Gson().toJson(new ArrayList<CardBean>()));
            cardList = null;
            ConstantPrefs.putString("voiceOrderNum", null);
        } else ConstantPrefs.putInt("OrderUnreadCount", 0);

        ConstantPrefs.putLong("manCardVipTime", 0);
        // Unread counters held by ChatHelper are cleared as well as the persisted ones.
        ChatHelper.getInstance().setInteractUnreadCount(0);
        ChatHelper.getInstance().setSystemUnreadCount(0);
        ChatHelper.getInstance().setServiceUnreadCount(0);

        ConstantPrefs.putBoolean("isPraiseNoticeShow",false);
        ConstantPrefs.putBoolean("registerCheckAvatar",false);
        // With the key removed and both fields null, the next getUserData and getUserInfo read
        // prefs again instead of returning the logged-out user.
        ConstantPrefs.remove("userData");
        userData = null;
        userInfo = null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes from secondary dex files can load during startup.
        MultiDex.install(this);//适配程序大于64k
    }

    public UserData getUserData() {
        try {
            // Loaded lazily from the persisted JSON on first access.
            if (userData == null) {
                Gson gson = new Gson();
                userData = gson.fromJson(ConstantPrefs.getString("userData"), UserData.class);
            }
        } catch (Exception e) {
            // On a parse failure userData stays null and is returned as null, while userInfo is
            // replaced by an empty user with blank id and token.
            userInfo = new UserInfo();
            userInfo.setUserId("");
            userInfo.setToken("");
        }
        return userData;
    }

    public List<StickerGroupData> getStickerGroups() {
        return stickerGroups;
    }

    public List<CardBean> getCardList() {
        // Restored lazily from the "cardList" JSON when not held in memory.
        if (cardList == null) {
            Gson gson = new Gson();
            String userStr = ConstantPrefs.getString("cardList");
            cardList = gson.fromJson(userStr,
                    new TypeToken<List<CardBean>>() {
                    }.getType());
        }
        // Missing or null-valued JSON yields null, so this fallback means callers never receive
        // null.
        if (cardList == null) cardList = new ArrayList<>();
        return cardList;
    }

    public List<ForwardPlatformBean> getForwardPlatforms() {
        return forwardPlatforms;
    }

    public ChatMessageSender getChatManager() {
        return chatManager;
    }

    public List<LabelData> getLabelListAlt() {
        return labelListAlt;
    }

    public long getLoginTime() {
        // Zero is treated as not loaded, so a stored zero causes a prefs read on every call.
        if(loginTime==0)loginTime = ConstantPrefs.getLong("loginTime");
        return loginTime;
    }

    public List<RedPointBean> getRedPoints() {
        return redPoints;
    }

    public List<LabelData> getLabelList() {
        return labelList;
    }

    public UserInfo getUserInfo() {
        try {
            if (userInfo == null) {
                Gson gson = new Gson();
                // Parses the whole UserData JSON and keeps only its UserInfo; a missing or
                // malformed value throws and falls into the catch, so this method does not return
                // null.
                userInfo = gson.fromJson(ConstantPrefs.getString("userData"), UserData.class).getUserInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
            userInfo = new UserInfo();
            userInfo.setUserId("");
            userInfo.setToken("");
        }
        return userInfo;
    }

    public UserExtInfo getUserExtInfo() {
        // When unset, a new empty object is returned each call and not stored, so changes made to
        // it are lost.
        return userExtInfo ==null?new UserExtInfo(): userExtInfo;
    }

    public VersionData getVersionData() {
        if (versionData == null) {
            versionData = gson.fromJson(ConstantPrefs.getString("versionData"), VersionData.class);
        }
        return versionData;
    }

    public void initCrashReport() {
        // The last argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Reports are tagged with a user id only when the persisted login flag is set.
        if (getInstance().checkLoggedIn() && getInstance().getUserInfo() != null)
            CrashReport.setUserId(getInstance().getUserInfo().getUserId());

        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous default handler is handed to CrashHandler rather than discarded.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Glide needs its view tag id set before any ViewTarget is created, so this runs first.
        ViewTarget.setTagId(R.id.glide_tag);

        // Static context and singleton are set before any initialization step that may call
        // getInstance or use appContext.
        baseContext = getBaseContext();
        appContext = this;
        instance = this;

        initNetworkAndUpdater();

        // svga 的 HTTP 响应缓存，上限 128MB
        try {
            File cacheDir = new File(FileDirs.getAppDir(instance, AppConfig.CACHE_DIR), "svga");
            // 128 × 1024 × 1024 = 134,217,728 bytes; if installation fails the exception is only
            // printed and startup continues without the cache.
            long maxSize = 128 * 1024 * 1024;
            HttpResponseCache.install(cacheDir, maxSize);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Skipped on the first launch; SDKs, device id and crash reporting start from
        // initThirdPartySdks and the calls below only once AppUtils.isNotFirstIn() is true.
        if (AppUtils.isNotFirstIn()) {
            initThirdPartySdks();
            ImeiProvider.init(this);
            initCrashReport();
        }
        // Created on every start, so getChatManager returns non-null once onCreate has run.
        initChatManager();
        GSYVideoType.setRenderType(0);
        StartupInitializer.init(this);
    }

    public void initAppSdk() {
        ChatHelper.getInstance().initialize(appContext);
        CallKitListener.init(appContext);

    }

    public void initImageLibrary() {
        SdkOptions app = new SdkOptions();

        app.setDebugMode(false);
        app.setLogEnabled(false);
        // The Android ID is computed each time the SDK asks, not captured once here.
        app.setDeviceIdProvider(new DeviceIdProvider() {
            @NonNull
            @Override
            public String get() {
                return DeviceInfo.getAndroidId(getInstance());
            }
        });

        SdkClient.INSTANCE.init(this, app);
    }

    /**
     * 初始化 网络和升级框架
     */
    public void initNetworkAndUpdater() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Timeouts are 30 seconds each; the builder is handed to the download connection creator
        // unbuilt so it can build its own client.
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .writeTimeout(30000L, TimeUnit.MILLISECONDS)
                .hostnameVerifier(new h_2.a_2())
                .retryOnConnectionFailure(true);

        // Update checks show a notification, do not auto-download in the background, skip the MD5
        // check, and parse responses into VersionData.
        UpdateOptions agent = new UpdateOptions()
                .setDebug(true)
                .setDataSourceType(12)
                .setShowNotification(true)
                .setNotificationIconRes(R.mipmap.icon_launcher)
                .setUiThemeType(399)
                .setAutoDownloadBackground(false)
                .setCustomActivityClass(CustomActivity.class)
                .setNeedFileMD5Check(false)
                .setCustomDownloadConnectionCreator(new OkHttpConnection.Creator(builder))
                .setModelClass(new VersionData());

        // Registers the options with the update library; must follow the builder setup above.
        com.cretin.www.cretinautoupdatelibrary.utils.a_2.A(this, agent);

    }

    public boolean isCertificationRequired(){
        // Returns true only for users with sex 2 who lack community certification (value not 1) or
        // an ID card number; e.g. certification 1 but an empty card number still gives true.
        if(getUserData()==null) return false;
        return getInstance().getUserInfo().getSex() == 2 &&
                (getInstance().getUserInfo().getIsCommunityCertification()!=1||!getInstance().hasIdCard());
    }

    public boolean isInCall() {
        return inCall;
    }

    public boolean checkLoggedIn() {
        // Reads prefs on every call and refreshes the field, so the value last passed to
        // setLoggedIn wins even across processes.
        isLoggedIn = ConstantPrefs.getBoolean("isLogin");
        return isLoggedIn;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean hasIdCard() {
        if(getUserData()==null) return false;
        CertificationData idCardData = getUserData().getCertification();
        // A card counts only when its number is non-null and non-empty.
        return idCardData!=null&&idCardData.getCardNo()!=null&&idCardData.getCardNo().length()>0;
    }

    public void setRedPoints(List<RedPointBean> redPoints) {
        this.redPoints = redPoints;
    }
}
