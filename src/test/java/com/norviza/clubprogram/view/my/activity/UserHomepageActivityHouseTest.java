/*
 * Registers a game as the house game, then signs in a user and opens his own homepage. The test
 * taps the house image and waits for HouseWebviewActivity's WebView to load a URL. It then checks
 * that the game's entry page exists on disk under the app's game directory.
 */
package com.norviza.clubprogram.view.my.activity;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.HouseWebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.FileDirs;
import backend.GameRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserHomepageActivityHouseTest {

    @Test
    public void theOperatorsHouseGameLoadsInTheGameHouseOfOnesOwnPage() throws Exception {
        long gameId = GameRoutes.addGame("小屋", "装扮小屋", 0);
        GameRoutes.setHouseGame(gameId);
        JsonObject me = TestApp.signIn("13900000004", "阿明", 1);
        MainActivity main = TestApp.launch(MainActivity.class, TestApp.nextStarted());
        UserHomepageActivity.start(main, me.get("userId").getAsString());
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        // The click listener is attached only once the page has loaded its data, so tapping
        // earlier would do nothing.
        TestApp.runUntil(() -> page.findViewById(R.id.img_house).hasOnClickListeners()); // shown on his own page
        page.findViewById(R.id.img_house).performClick();
        HouseWebviewActivity house = TestApp.launch(HouseWebviewActivity.class, TestApp.nextStarted());
        WebView web = house.findViewById(R.id.webview);
        // Any loaded URL ends the wait; the URL's value is not checked.
        TestApp.runUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The path joins the game id with 1/index.html, so an id of 7 gives 7/1/index.html under
        // the game directory.
        assertTrue(new File(FileDirs.getAppDir(house, "game"), gameId + "/1/index.html").isFile());
    }
}
