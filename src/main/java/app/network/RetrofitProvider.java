/*
 * Hands out one shared Retrofit client and the ClubApiService built from it, each created lazily
 * on first request under the class lock. The OkHttp client inside carries SessionInterceptor,
 * which reads the current user again for each request, so logging in or out takes effect without
 * rebuilding anything. Callers such as FileDownloader reuse this client's settings after removing
 * the interceptors.
 */
package app.network;

import android.text.TextUtils;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import api2.ClubApiService;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import shengyi.chat.app.R;

/**
 * Builds the one Retrofit client of the app. The base URL is the string resource api_base_url.
 * Every request gets the saved user's userId and token as query parameters unless it already
 * carries them; nothing is added while no user is logged in.
 */
public class RetrofitProvider {

    private static Retrofit retrofit;
    private static ClubApiService apiService;

    /**
     * MyApplication.appContext must already be set on the first call, because the base URL is read
     * from it; later calls return the cached instance and never read the resource again.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new SessionInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(MyApplication.appContext.getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * Creates the service proxy from getRetrofit once and keeps it, so every caller shares the
     * same client and interceptor.
     */
    public static synchronized ClubApiService getApiService() {
        if (apiService == null) {
            apiService = getRetrofit().create(ClubApiService.class);
        }
        return apiService;
    }

    private static class SessionInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Looked up on every request rather than when the client is built, so the parameters
            // follow the user who is logged in at that moment.
            UserInfo user = MyApplication.getInstance().getUserInfo();
            if (user == null || TextUtils.isEmpty(user.getUserId())) {
                return chain.proceed(request);
            }
            HttpUrl url = request.url();
            HttpUrl.Builder builder = url.newBuilder();
            // Each parameter is checked on its own: a URL already holding userId=5 keeps that
            // value and only gets token added.
            if (url.queryParameter("userId") == null) {
                builder.addQueryParameter("userId", user.getUserId());
            }
            if (url.queryParameter("token") == null) {
                builder.addQueryParameter("token", user.getToken());
            }
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        }
    }
}
