/*
 * Follows a woman whose voice check has passed as she applies as a video girl, uploads a video
 * avatar and sets her price, after which a VIP man calls her by video. apply drives the
 * application from the my tab through the camera screen to the status screen, and voiceChecked
 * creates her account with an approved voice check. After her IM session logs out and her pending
 * activity starts are drained, the man's app starts and places the call from her homepage. She
 * answers, the call pay service runs, and the test waits for his diamond balance to read 990.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.BeautyCameraActivity;
import com.norviza.clubprogram.view.club.activity.ClubTests;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import app.util.PermissionLists;
import backend.TagRoutes;
import backend.VideoCheckRoutes;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyVideoGirlActivityTest {

    /**
     * A woman whose voice check the operator passed applies from the my tab: she records a clip on
     * the camera screen and submits it; returns the status screen it opens.
     */
    static VideoGirlStatusActivity apply(MainActivity main) throws Exception {
        // Camera and mic permissions are granted first so the camera screen can record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.cameraAndMicPermissions());
        ApplyVideoGirlActivity apply = TestApp.launch(ApplyVideoGirlActivity.class, MyTests.openMenu(main, "申请视频女神"));
        apply.findViewById(R.id.layout_go_record).performClick();
        // The camera is started for a result, and its intent is kept so the result can be handed
        // back for it.
        Intent toCamera = shadowOf(apply).getNextStartedActivityForResult().intent;
        BeautyCameraActivity camera = TestApp.launch(BeautyCameraActivity.class, toCamera);
        // Two taps on the record button start and then stop a clip.
        camera.findViewById(R.id.iv_record_action).performClick();
        camera.findViewById(R.id.iv_record_action).performClick();
        TestApp.idle();
        camera.findViewById(R.id.img_commit_action).performClick();
        // Waiting for the camera to finish means its result intent is ready to hand back.
        TestApp.runUntil(camera::isFinishing);
        shadowOf(apply).receiveResult(toCamera, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        apply.findViewById(R.id.tv_confirm).performClick();
        VideoGirlStatusActivity status = TestApp.launch(VideoGirlStatusActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> TestApp.texts(status.getWindow().getDecorView()).contains("审核中"));
        return status;
    }

    static JsonObject voiceChecked(String mobile) throws Exception {
        JsonObject her = TestApp.backend().users.create(mobile, "小雪", "", 2);
        // She submits the voice check through her own request, and the backend then approves it.
        TestApp.request(her, "POST", "skillChecks", "videoUrl", "voice.mp3");
        TagRoutes.approveVoiceCheck(her.get("userId").getAsString());
        return her;
    }

    @Test
    public void anApprovedVideoCheckTakesHerVideoAvatarAndAManSVideoCallAtHerPrice() throws Exception {
        JsonObject her = voiceChecked("13900001901");
        String herId = her.get("userId").getAsString();
        MainActivity main = TestApp.startMain(her);
        apply(main);
        // Her video check from the application is reviewed on the server right after she applies.
        VideoCheckRoutes.review(herId, null);

        UploadVideoAvatarActivity upload = TestApp.launch(UploadVideoAvatarActivity.class, MyTests.openMenu(main, "上传视频形象"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionLists.storagePermissions());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker ignores taps within 0.6 s
        upload.findViewById(R.id.layout_add_video).performClick();
        File clip = File.createTempFile("avatar", ".mp4");
        // A short file with a video mime type is passed to the picker's listener as the chosen
        // clip.
        Files.write(clip.toPath(), new byte[]{0, 0, 0, 24});
        LocalMedia media = new LocalMedia();
        media.setPath(clip.getPath());
        media.setMimeType("video/mp4");
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));
        // The delete button shows once the clip is in place, and only then is the confirm tapped.
        TestApp.runUntil(() -> upload.findViewById(R.id.delete_video).getVisibility() == View.VISIBLE);
        upload.findViewById(R.id.tv_confirm).performClick();
        UploadVideoAvatarStatusActivity avatar = TestApp.launch(UploadVideoAvatarStatusActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> TestApp.texts(avatar.getWindow().getDecorView()).contains("审核中"));
        // her app sets her video price and switches video chats on
        TestApp.request(her, "POST", "videochecks/updateVideoPrice", "videoPrice", "40");
        TestApp.request(her, "POST", "videochecks/updateVideoOpenStatus", "isAcceptVideoChat", "1", "isAcceptVideoOrder", "1", "isVideoAvatarOpen", "1");

        V2TIMManager.getInstance().logout(new V2TIMCallback() { // her app's process ends, and its IM session
            public void onSuccess() {
            }

            public void onError(int code, String desc) {
            }
        });
        // The loop pops every start recorded so far until none remains, so nextStarted below
        // returns starts from the man's app and not hers.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // her screens' starts (the camera's, the picker's), so that his app's come next
        }
        MainActivity his = ClubTests.vipManToMain("13900001902", "阿明");
        // His server record is fetched by mobile after his app starts, so his diamond balance can
        // be read at the end.
        JsonObject man = TestApp.backend().users.byMobile("13900001902");
        UserHomepageActivity.start(his, herId);
        UserHomepageActivity page = TestApp.launch(UserHomepageActivity.class, TestApp.nextStarted());
        TestApp.runUntil(() -> page.findViewById(R.id.btn_video).isShown());
        page.findViewById(R.id.btn_video).performClick();
        // The call dialog's layout_voice option is the one tapped, and the started intent must be
        // for VideoCallActivity.
        TestApp.latestDialog().findViewById(R.id.layout_voice).performClick();
        Intent call = TestApp.nextStarted();
        assertEquals(VideoCallActivity.class.getName(), call.getComponent().getClassName());
        TestApp.launch(VideoCallActivity.class, call);
        ClubTests.peerAnswers(her);
        ClubTests.runCallPayService();
        // The balance is read from his server record as the pay service updates it, and the wait
        // ends when it reads 990.
        TestApp.runUntil(() -> "990".equals(man.get("assetDiamond").getAsString()));
    }
}
