/*
 * Checks that tapping a voice post (contentType 2) in the newest tab starts its playback through
 * Robolectric's shadowed media player. The post's control must then show the pause image.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityListFragmentVoiceTest {

    @Test
    public void aTapOnAVoicePostPlaysItWithThePauseIcon() throws Exception {
        JsonObject author = TestApp.backend().users.create("13911130001", "小红", "", 2);
        author.addProperty("isCommunityCertification", 1);
        TestApp.request(author, "POST", "dynamics/v2", "content", "听我唱", "contentType", "2", "photo", "http://127.0.0.1/files/a.aac?duration=3");
        // the phone's player takes the clip, a minute long (Robolectric's plays only clips it is told of)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        RecyclerView list = CommunityListFragmentTest.openTab(TestApp.backend().users.create("13911130002", "阿强", "", 1), R.id.layout_new, "99");
        // findViewById on the RecyclerView searches its child rows. This wait therefore ends as
        // soon as any bound row contains a voice layout, and the click below goes to that first
        // match.
        TestApp.runUntil(() -> list.findViewById(R.id.layout_voice) != null);
        View voice = list.findViewById(R.id.layout_voice);
        voice.performClick();
        // Lets the click's playback setup run on the main looper before the icon is inspected.
        TestApp.idle();
        ImageView icon = voice.findViewById(R.id.iv_voice_control);
        // Compares the resource id the drawable was created from, because the drawable objects
        // themselves cannot be compared directly.
        assertEquals(R.mipmap.club_icon_main_voice_suspend, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
