/*
 * Checks that tapping a voice comment on the post detail screen starts playback and switches its
 * control icon to the pause image. The comment is added straight through the backend before the
 * screen opens. The media player's clip info must be registered before the tap.
 */
package com.norviza.clubprogram.view.community.activity;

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

import static com.norviza.clubprogram.view.community.activity.CommunityDetailActivityTest.certifiedWoman;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommunityDetailActivityVoiceTest {

    @Test
    public void aTapOnAVoiceCommentPlaysItWithThePauseIcon() throws Exception {
        JsonObject author = certifiedWoman("13944450001", "小红");
        String dynamicId = CommunityDetailActivityTest.post(author, "湖边散步");
        // contentType 2 makes this a voice comment whose content is the clip's address.
        TestApp.request(certifiedWoman("13944450002", "小美"), "POST", "comments/v2", "targetId", dynamicId, "type", "1",
                "content", "http://127.0.0.1/files/b.aac?duration=2", "contentType", "2");
        // the phone's player takes the clip, a minute long (Robolectric's plays only clips it is told of)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Opens the screen as the author, not as the commenter.
        CommunityDetailActivity detail = CommunityDetailActivityTest.open(author, dynamicId);
        RecyclerView list = detail.findViewById(R.id.recycleView);
        // Adapter position 0 is the post itself, so the single comment sits at position 1;
        // scrolling makes sure its row gets bound.
        list.scrollToPosition(1);
        TestApp.runUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View voice = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout_voice);
        voice.performClick();
        TestApp.idle();
        ImageView icon = voice.findViewById(R.id.iv_voice_control);
        // Compares the resource id the icon's drawable was created from, not its pixels.
        assertEquals(R.mipmap.club_icon_main_voice_suspend, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
