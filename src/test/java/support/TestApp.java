package support;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import alipay.AliPayUtils;
import app.network.RetrofitProvider;
import app.util.AppUtils;
import backend.AppRoutes;
import backend.Backend;
import backend.MyWalletRoutes;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import shengyi.chat.app.R;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the backend stand-in, launching screens, and letting the app run. */
public final class TestApp {

    private TestApp() {
    }

    /** The backend stand-in at the app's setting api_base_url. */
    public static Backend backend() throws Exception {
        return Backend.start(RuntimeEnvironment.getApplication().getString(R.string.api_base_url));
    }

    /**
     * Starts the app from its launcher (the splash), agrees to the consent if it is asked, and
     * returns the intent of the screen the splash opens.
     */
    public static Intent launchApp() {
        Application app = RuntimeEnvironment.getApplication();
        launch(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing() && consent.findViewById(R.id.tv_confirm) != null) {
            consent.findViewById(R.id.tv_confirm).performClick();
        }
        return nextStarted();
    }

    /**
     * Makes an account on the backend, saves it in the app as the signed-in user and starts the app
     * from its launcher (past the consent); returns the account. The splash opens the main screen:
     * nextStarted() gives its intent.
     */
    public static JsonObject signIn(String mobile, String nickname, int sex) throws Exception {
        JsonObject user = backend().users.create(mobile, nickname, "", sex);
        signInAs(user);
        Application app = RuntimeEnvironment.getApplication();
        launch(LoadingActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return user;
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps a button that takes one tap per half second of real time (app.util.ClickThrottle). */
    public static void tapThrottled(View button) throws InterruptedException {
        Thread.sleep(500);
        button.performClick();
    }

    /**
     * Glide takes the app's view tag id only before it has tagged a view, and that flag outlives one
     * test's app: a class whose tests reach the main screen (its hidden tabs load images) clears it after each.
     */
    public static void forgetGlideTag() {
        ReflectionHelpers.setStaticField(ViewTarget.class, "isTagUsedAtLeastOnce", false);
    }

    /** Starts the app as user's saved login does: the splash checks the version, then opens the main screen. */
    public static MainActivity startMain(JsonObject user) {
        signInAs(user);
        launch(LoadingActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        return launch(MainActivity.class, nextStarted());
    }

    /**
     * Runs the main looper until it and the app's requests to the backend are done (for up to
     * 30 s), so that a screen's data has arrived however slow the machine is.
     */
    public static void idle() {
        Dispatcher requests = ((OkHttpClient) RetrofitProvider.getRetrofit().callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 30_000;
        boolean asked = false;
        int quiet = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (requests.runningCallsCount() > 0) {
                asked = true;
                quiet = 0;
            } else if (quiet++ == 1) {
                return;
            }
            try {
                // a request's answer reaches the looper shortly after its call ends
                Thread.sleep(quiet == 0 ? 10 : asked ? 30 : 5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper and the app's background work (HTTP) run until done, for up to 30 s. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the app starts and returns its intent. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Dialog latestDialog() {
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The visible texts under view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Saves the backend account user in the app as the signed-in user, as a login does; consent was
     * given at an earlier launch, so the SDKs start as they do at start-up then.
     */
    public static void signInAs(JsonObject user) {
        AppUtils.setNotFirstIn(true);
        MyApplication.getInstance().initThirdPartySdks();
        JsonObject data = new JsonObject();
        data.addProperty("isUserExist", "1");
        data.add("userInfo", user);
        data.add("certification", user.get("certification"));
        MyApplication.getInstance().setUserData(new Gson().fromJson(data, UserData.class));
        MyApplication.getInstance().setLoggedIn(true);
        MyApplication.getInstance().setVersionData(new Gson().fromJson(AppRoutes.VERSION, VersionData.class));
    }

    /** A request another user's app makes (query parameters as name, value, ...); returns the envelope. */
    public static JsonObject request(JsonObject user, String method, String path, String... params) throws Exception {
        HttpUrl.Builder url = HttpUrl.get(backend().baseUrl + path).newBuilder()
                .addQueryParameter("userId", user.get("userId").getAsString())
                .addQueryParameter("token", user.get("token").getAsString());
        for (int i = 0; i < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        RequestBody body = method.equals("GET") ? null : RequestBody.create(null, new byte[0]);
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).method(method, body).build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    /** The user's app orders a recharge at a price the operator adds, and the test pays it (Alipay stand-in). */
    public static void paidRecharge(JsonObject user, String money, int diamonds) throws Exception {
        String price = MyWalletRoutes.addPayTemplate(money, diamonds, 0);
        String before = user.get("assetDiamond").getAsString();
        JsonObject order = request(user, "POST", "orders/v2", "payTemplateId", price, "payType", "1");
        AliPayUtils.setNextResultPaidForTest(true);
        AliPayUtils.pay(RuntimeEnvironment.getApplication(), order.getAsJsonObject("data").get("aliPayOrderStr").getAsString());
        runUntil(() -> !before.equals(user.get("assetDiamond").getAsString()));
    }
}
