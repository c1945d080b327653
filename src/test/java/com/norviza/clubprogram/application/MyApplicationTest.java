/*
 * Checks what MyApplication sets up at startup: the HTTP response cache is installed and a chat
 * manager exists, yet the first IM login ends in error. After setNotFirstIn(true) and a second
 * onCreate, the same login succeeds. imLogin clears the shared result slot, logs in through
 * AdapterClient and waits in TestApp.runUntil until either callback has filled it.
 */
package com.norviza.clubprogram.application;

import android.net.http.HttpResponseCache;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * A one-element array lets the anonymous callback record the outcome; null means no callback
     * has run yet.
     */
    private final String[] result = new String[1];

    private void imLogin() {
        result[0] = null;
        AdapterClient.getInstance().login("co.user.10000001", "sig", new AdapterCallBack() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(int code, String error) {
                result[0] = "error";
            }
        });
        TestApp.runUntil(() -> result[0] != null);
    }

    @Test
    public void startInitsTheChatSdksOnlyOnceConsentWasGiven() {
        MyApplication app = MyApplication.getInstance();
        assertNotNull(HttpResponseCache.getInstalled());
        assertNotNull(app.getChatManager());
        imLogin();
        assertEquals("error", result[0]);

        AppUtils.setNotFirstIn(true);
        app.onCreate();
        imLogin();
        assertEquals("ok", result[0]);
    }
}
