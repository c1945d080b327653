/*
 * Tests that, at the picture intimacy, a photo taken from the chat's photo sheet is uploaded and
 * sent as an IM image. photoSheet builds that state and opens the sheet, photo writes a small JPEG
 * into the cache dir, and imageSent polls the IM store for an image message. The test links them
 * by faking the camera screen's result in place of a real capture.
 */
package com.norviza.clubprogram.view.club.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityPhotoTest {

    /** Her chat with him at the picture intimacy, its photo sheet open. */
    static ChatActivity photoSheet(JsonObject woman, JsonObject man) throws Exception {
        MainActivity main = TestApp.startMain(woman);
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        ChatActivity chat = ClubTests.openChatFromMessageTab(main, man);
        // twenty messages of hers (relayed to her devices too) raise their intimacy to the picture level
        for (int i = 0; i < 20; i++) {
            TestApp.request(woman, "POST", "pms/pmAndEasemob", "targetUserId", man.get("userId").getAsString(),
                    "easemobContent", "{\"message_type\":\"text\",\"message_content\":{\"text\":\"第" + i + "条\"}}");
        }
        // 第19条 is the last of indexes 0 to 19, so waiting for it means all twenty sends have
        // reached the open chat before the sheet is opened.
        TestApp.runUntil(() -> ClubTests.rows(chat).contains("第19条"));
        // Robolectric grants no permission until told to, so the camera permission is granted
        // before the photo option is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TestApp.runUntil(() -> TestApp.texts(chat.getWindow().getDecorView()).contains("照片/视频")
                || !chat.findViewById(R.id.iv_more_icon).performClick());
        ClubTests.click(chat.getWindow().getDecorView(), "照片/视频");
        return chat;
    }

    static File photo() throws Exception {
        // A real 40x30 JPEG at quality 90 gives the upload path decodable bytes, and the test
        // passes the same 40 and 30 as media_width and media_height.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    static void imageSent(JsonObject woman, JsonObject man) {
        // The recipient's co.user id comes first and the sender's second, so this finds messages
        // the woman sent to the man, and any one containing "image" ends the wait.
        TestApp.runUntil(() -> V2TIMManager.getInstance().storedMessages("co.user." + man.get("userId").getAsString(),
                "co.user." + woman.get("userId").getAsString()).stream().anyMatch(message -> message.contains("\"image\"")));
    }

    @Test
    public void atThePictureIntimacyAPhotoTakenInTheChatIsUploadedAndSent() throws Exception {
        JsonObject woman = TestApp.backend().users.create("13900000391", "小美", "", 2);
        JsonObject man = TestApp.backend().users.create("13900000392", "阿强", "", 1);
        ChatActivity chat = photoSheet(woman, man);
        // tv_live_pic on the newest dialog picks the camera option, and idle lets the app start
        // the camera screen before the started intent is read.
        TestApp.latestDialog().findViewById(R.id.tv_live_pic).performClick();
        TestApp.idle();
        // the camera screen returns the photo it took, as the system hands back a result
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(ChatLiveCameraActivity.class.getName(), camera.getComponent().getClassName());
        // receiveResult hands the recorded intent back to the chat with RESULT_OK and the path and
        // size extras, as if the camera screen had finished.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("intent_path", photo().getAbsolutePath())
                .putExtra("media_width", 40).putExtra("media_height", 30));
        imageSent(woman, man);
    }
}
