package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;

import com.norviza.clubprogram.easemob.widget.EaseChatMessageList;
import com.norviza.clubprogram.easemob.widget.MoreMenuAdapter;
import com.norviza.clubprogram.entiy.MoreMenuBean;
import com.norviza.clubprogram.view.CallPayService;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.OrderRoutes;
import io.agora.rtc2.RtcEngine;
import shengyi.chat.app.R;
import support.TestApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the club tests share: a signed-in user on the main screen, a peer's IM messages, the chat. */
public final class ClubTests {

    private ClubTests() {
    }

    /** Makes an account, signs it in and opens the main screen, which logs in to IM. */
    public static MainActivity signInToMain(String mobile, String nickname, int sex) throws Exception {
        MainActivity main = TestApp.startMain(TestApp.backend().users.create(mobile, nickname, "", sex));
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        return main;
    }

    /**
     * A man the operator made VIP, with his call switch on and 1030 diamonds from a recharge of the
     * operator's price his app ordered and the test paid, signed in on the main screen.
     */
    public static MainActivity vipManToMain(String mobile, String nickname) throws Exception {
        MainActivity main = TestApp.startMain(vipMan(mobile, nickname));
        TestApp.runUntil(() -> AdapterClient.getInstance().isLoggedIn());
        return main;
    }

    static JsonObject vipMan(String mobile, String nickname) throws Exception {
        JsonObject me = TestApp.backend().users.create(mobile, nickname, "", 1);
        me.addProperty("vip", 5);
        me.addProperty("isAvi", 1);
        TestApp.paidRecharge(me, "98", 1030);
        return me;
    }

    /** The man's pub order (paid with a pub card), taken and replied to by the woman, which opens their pub; returns its id. */
    public static String pubOrderReplied(JsonObject man, JsonObject woman) throws Exception {
        String order = TestApp.request(man, "POST", "chatOrders", "type", "1", "chatTopicName", "喝一杯",
                "cardId", OrderRoutes.grantCard(man.get("userId").getAsString(), 4)).getAsJsonObject("data").get("chatOrderId").getAsString();
        TestApp.request(woman, "POST", "chatOrders/accept", "chatOrderId", order);
        TestApp.request(woman, "POST", "chatReplys", "chatOrderId", order, "easemobContent",
                "{\"message_type\":\"text\",\"chat_order_type\":\"1\",\"message_content\":{\"text\":\"来啦\"}}");
        return order;
    }

    /** Taps the chat's more-menu item (连麦, 视频) and confirms the price; returns the call screen's intent. */
    static Intent startCall(Activity chat, String item) {
        tapMoreMenu(chat, item);
        TestApp.idle();
        TestApp.latestDialog().findViewById(R.id.layout_voice).performClick();
        return started(item.equals("视频") ? VideoCallActivity.class : VoiceCallActivity.class);
    }

    static void tapMoreMenu(Activity chat, String item) {
        chat.findViewById(R.id.iv_more_icon).performClick();
        RecyclerView menu = chat.findViewById(R.id.recycleView);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 600);
        List<MoreMenuBean> items = ((MoreMenuAdapter) menu.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(item)) {
                menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            }
        }
    }

    /**
     * The callee answers this device's call once its token joined the channel: its ring and its
     * accept come through IM, then it joins the channel.
     */
    public static void peerAnswers(JsonObject peer) {
        TestApp.runUntil(() -> RtcEngine.current() != null && RtcEngine.current().channelId != null);
        String call = ",\"callId\":\"" + EaseCallKit.getInstance().getCallID() + "\",\"callerDevId\":\"" + EaseCallKit.deviceId
                + "\",\"calleeDevId\":\"dev_peer\",\"forward_version\":1}";
        fromPeer(peer, "cmd", "{\"callAction\":\"alert\"" + call);
        fromPeer(peer, "cmd", "{\"callAction\":\"answerCall\",\"result\":\"accept\"" + call);
        TestApp.idle();
        RtcEngine.peerJoined(Integer.parseInt(peer.get("userId").getAsString()));
        TestApp.idle();
    }

    /** Runs the billing service as Android would for each start the app asked for (Robolectric only records them). */
    public static void runCallPayService() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (CallPayService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(CallPayService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** An IM message from peer to the signed-in user, shaped as the server relays it. */
    public static void fromPeer(JsonObject peer, String type, String content) {
        JsonObject card = new JsonObject();
        for (String key : new String[]{"userId", "nickname", "sex", "avatar", "vip"}) {
            card.addProperty(key, peer.get(key).getAsString());
        }
        card.addProperty("charmLevel", "0");
        JsonObject message = new JsonObject();
        message.addProperty("message_type", type);
        message.add("message_content", com.google.gson.JsonParser.parseString(content));
        message.addProperty("message_userinfo", card.toString());
        message.addProperty("intimacy", "0");
        V2TIMManager.getInstance().deliverFromPeer("co.user." + peer.get("userId").getAsString(),
                message.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The texts of the chat's message rows, one row a line. */
    static String rows(Activity chat) {
        ListView list = ((EaseChatMessageList) chat.findViewById(R.id.message_list)).getListView();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(TestApp.texts(list.getAdapter().getView(i, null, list)).replace('\n', ' ')).append('\n');
        }
        return out.toString();
    }

    /**
     * The peer writes first: the message tab lists the conversation with one unread message; a tap
     * on it opens the chat, which shows the message.
     */
    static ChatActivity openChatFromMessageTab(MainActivity main, JsonObject peer) {
        main.findViewById(R.id.tab_message).performClick();
        fromPeer(peer, "text", "{\"text\":\"你好\"}");
        String nickname = peer.get("nickname").getAsString();
        TestApp.runUntil(() -> TestApp.texts(main.getWindow().getDecorView()).matches("(?s).*" + nickname + "\n1\n.*你好.*"));
        click(main.getWindow().getDecorView(), nickname);
        ChatActivity chat = TestApp.launch(ChatActivity.class, started(ChatActivity.class));
        TestApp.runUntil(() -> rows(chat).contains("你好"));
        return chat;
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        chat.findViewById(R.id.btn_send).performClick();
    }

    /** A call signal from peer (an IM cmd message), with the caller's device id and this call's id. */
    static void signal(JsonObject peer, String action, String fields) {
        fromPeer(peer, "cmd", "{\"callAction\":\"" + action + "\",\"callId\":\"call1\",\"callerDevId\":\"dev_peer\","
                + "\"forward_version\":1" + fields + "}");
    }

    /**
     * The peer calls (invite; its ring confirmation after this device's alert), the incoming call
     * screen opens and the user answers; the peer confirms this device as the one that answered.
     */
    static VoiceCallActivity answerIncomingVoiceCall(JsonObject peer) {
        return answerIncomingCall(peer, VoiceCallActivity.class);
    }

    static <T extends Activity> T answerIncomingCall(JsonObject peer, Class<T> screen) {
        T call = TestApp.launch(screen, ring(peer, screen));
        TestApp.runUntil(() -> TestApp.texts(call.getWindow().getDecorView()).contains(peer.get("nickname").getAsString()));
        call.findViewById(R.id.btn_answer_call).performClick();
        signal(peer, "confirmCallee", ",\"result\":\"accept\",\"calleeDevId\":\"" + EaseCallKit.deviceId + "\"");
        TestApp.idle();
        return call;
    }

    /** The peer's invite rings this device (not answered busy): returns the incoming call screen's intent. */
    static Intent ring(JsonObject peer, Class<?> screen) {
        signal(peer, "invite", ",\"channelName\":\"ch_call1\",\"callType\":" + (screen == VideoCallActivity.class ? 1 : 0));
        signal(peer, "confirmRing", ",\"status\":true,\"calleeDevId\":\"" + EaseCallKit.deviceId + "\"");
        Intent ring = started(screen);
        assertTrue(ring.getBooleanExtra("isComingCall", false));
        return ring;
    }

    /** The next screen of this type the app starts (other starts before it are passed over). */
    static Intent started(Class<?> type) {
        Intent[] next = new Intent[1];
        TestApp.runUntil(() -> {
            next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null && type.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    /** Clicks the shown view with this text: its list row, or it or its nearest clickable parent. */
    static void click(View root, String text) {
        View view = find(root, text);
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view == null) {
            throw new AssertionError("nothing to click: " + text);
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        TestApp.idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
