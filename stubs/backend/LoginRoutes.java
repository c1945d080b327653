// Part of the backend stand-in (see Backend): SMS codes, code login, sign-up with an optional invite
// code and a face photo, and the reads the main screen makes about the signed-in user. SMS codes are
// random and printed to the log (there is no SMS gateway here).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.StickerGroupData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LoginRoutes {

    /** The last code sent to each mobile number. */
    public static final Map<String, String> SMS_CODES = new ConcurrentHashMap<>();
    /** Face photos uploaded before sign-up, by mobile number. */
    static final Map<String, String> FACES = new ConcurrentHashMap<>();

    /** Each user's voice-skill check (status 0: not applied yet). */
    static final Map<String, JsonObject> SKILL_CHECKS = new ConcurrentHashMap<>();

    private static final SecureRandom RANDOM = new SecureRandom();

    /** The card kind (OrderRoutes.grantCard) a VIP man claims each day (the operator's setting; 0: none). */
    public static int vipDailyCard = 0;
    /** The day each user last claimed it. */
    private static final Map<String, LocalDate> VIP_CARD_DAYS = new ConcurrentHashMap<>();

    /** The picture sticker groups (the operator's), in order. */
    private static final List<StickerGroupData> STICKER_GROUPS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * The operator adds a group of picture stickers (type 0) with its cover, given each sticker's
     * name and picture url in turn; returns the group's pack id.
     */
    public static synchronized long addStickerGroup(String name, String coverUrl, String... namesAndUrls) {
        long packId = STICKER_GROUPS.size() + 1;
        JsonArray stickers = new JsonArray();
        for (int i = 0; i + 1 < namesAndUrls.length; i += 2) {
            JsonObject sticker = new JsonObject();
            sticker.addProperty("stickerId", packId * 1000 + i / 2 + 1);
            sticker.addProperty("stickerPackId", packId);
            sticker.addProperty("name", namesAndUrls[i]);
            sticker.addProperty("url", namesAndUrls[i + 1]);
            stickers.add(sticker);
        }
        JsonObject group = new JsonObject();
        group.addProperty("stickerPackId", packId);
        group.addProperty("type", 0);
        group.addProperty("name", name);
        group.addProperty("coverUrl", coverUrl);
        group.add("stickers", stickers);
        STICKER_GROUPS.add(new Gson().fromJson(group, StickerGroupData.class));
        return packId;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "verfications", call -> {
            String mobile = call.required("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Backend.Failure("手机号格式不正确");
            }
            String code = String.format("%04d", RANDOM.nextInt(10_000));
            SMS_CODES.put(mobile, code);
            System.out.println("[backend] SMS code for " + mobile + ": " + code);
            return null;
        });
        backend.route("POST", "verfications", call -> {
            String mobile = checkCode(call);
            JsonObject user = users.byMobile(mobile);
            if (user != null && user.has("unregistered")) {
                throw new Backend.Failure("该账号已注销");
            }
            JsonObject data = new JsonObject();
            if (user == null) {
                data.addProperty("isUserExist", "0");
            } else {
                SMS_CODES.remove(mobile);
                users.newSession(user);
                data.addProperty("isUserExist", "1");
                data.add("userInfo", user);
                addOwnData(data, user);
            }
            return backend.gson.fromJson(data, UserData.class);
        });
        backend.route("GET", "invites/byInviteCode", call -> {
            JsonObject inviter = byInviteCode(users, call.required("inviteCode"));
            if (inviter == null) {
                throw new Backend.Failure("邀请码不存在");
            }
            return backend.gson.fromJson(inviter, SimpleUserData.class);
        });
        backend.route("GET", "users/verifyInviteCode", call -> {
            JsonObject check = new JsonObject();
            check.addProperty("isExist", byInviteCode(users, call.required("inviteCode")) == null ? 0 : 1);
            return backend.gson.fromJson(check, CheckData.class);
        });
        backend.route("POST", "faces", call -> {
            FACES.put(call.required("mobile"), call.required("faceUrl"));
            JsonObject face = new JsonObject();
            face.addProperty("faceUrl", call.param("faceUrl"));
            face.addProperty("status", 1);
            JsonObject data = new JsonObject();
            data.add("face", face);
            return backend.gson.fromJson(data, UserData.class);
        });
        backend.route("POST", "users/register/v3", call -> {
            String mobile = checkCode(call);
            if (users.byMobile(mobile) != null) {
                throw new Backend.Failure("该手机号已注册");
            }
            int sex = (int) call.longParam("sex", 0);
            if (sex != 1 && sex != 2) {
                throw new Backend.Failure("请选择性别");
            }
            if (sex == 2 && !FACES.containsKey(mobile)) {
                throw new Backend.Failure("请先完成真人认证");
            }
            String inviteCode = call.param("inviteCode");
            JsonObject inviter = inviteCode == null || inviteCode.isEmpty() ? null : byInviteCode(users, inviteCode);
            if (inviteCode != null && !inviteCode.isEmpty() && inviter == null) {
                throw new Backend.Failure("邀请码不存在");
            }
            // the app signs up without a nickname: the server gives one, changed later in the profile
            String nickname = call.param("nickname");
            nickname = nickname == null || nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname;
            JsonObject user = users.create(mobile, nickname, call.param("avatar"), sex);
            SMS_CODES.remove(mobile);
            JsonObject data = new JsonObject();
            data.addProperty("isUserExist", "1");
            data.add("userInfo", user);
            addOwnData(data, user);
            if (inviter != null) {
                data.addProperty("usedInviteCode", inviteCode);
                user.addProperty("invitedBy", inviter.get("userId").getAsString());
            }
            return backend.gson.fromJson(data, UserData.class);
        });
        backend.route("GET", "users/v6", call -> {
            JsonObject self = users.session(call);
            String target = call.param("targetUserId");
            JsonObject user = target == null || target.isEmpty() ? self : users.get(target);
            if (user == null) {
                throw new Backend.Failure("用户不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("isUserExist", "1");
            data.add("userInfo", user == self ? user : backend.gson.toJsonTree(users.publicInfo(user)));
            if (user == self) {
                addOwnData(data, user);
            }
            ProfileRoutes.addViewerData(self, user, data);
            return backend.gson.fromJson(data, UserData.class);
        });
        backend.route("GET", "users/getExtInfo", call -> RewardRoutes.extInfo(users.session(call)));
        backend.route("GET", "talks/friendList", call -> {
            // the users in a chat relation with me (ProfileRoutes.TALKS); no close or pub friends are kept
            String myId = users.session(call).get("userId").getAsString();
            JsonArray friends = new JsonArray();
            for (JsonObject user : users.all()) {
                String id = user.get("userId").getAsString();
                if (!id.equals(myId) && ProfileRoutes.TALKS.contains(ProfileRoutes.pair(myId, id))) {
                    JsonObject friend = new JsonObject();
                    for (String key : new String[]{"userId", "nickname", "avatar", "sex", "vip"}) {
                        friend.add(key, user.get(key));
                    }
                    friend.addProperty("remark", ProfileRoutes.REMARKS.get(myId + ":" + id));
                    friends.add(friend);
                }
            }
            JsonObject lists = new JsonObject();
            lists.add("closeFriends", new JsonArray());
            lists.add("normalFriends", friends);
            lists.add("pubFriends", new JsonArray());
            return backend.gson.fromJson(lists, FriendListData.class);
        });
        backend.route("GET", "redpoints/all", call -> SingerRoutes.redPoints(backend, users.session(call), null));
        backend.route("GET", "stickers", call -> new ArrayList<>(STICKER_GROUPS));
        backend.route("GET", "cards/vip", call -> {
            JsonObject user = users.session(call);
            if (!user.has("vip") || user.get("vip").getAsInt() <= 0) {
                throw new Backend.Failure("开通VIP后每日可领取");
            }
            if (LocalDate.now().equals(VIP_CARD_DAYS.put(user.get("userId").getAsString(), LocalDate.now()))) {
                throw new Backend.Failure("今日已领取");
            }
            if (vipDailyCard > 0) {
                OrderRoutes.grantCard(user.get("userId").getAsString(), vipDailyCard);
            }
            return null;
        });
    }

    /** What the account's owner is told beside the profile: certification and voice-skill check. */
    private static void addOwnData(JsonObject data, JsonObject user) {
        data.add("certification", ProfileRoutes.certification(user));
        data.add("skillCheck", SKILL_CHECKS.computeIfAbsent(user.get("userId").getAsString(),
                id -> JsonParser.parseString("{\"skillCheckStatus\":0,\"summonTypeListOnShelves\":[]}").getAsJsonObject()));
        OrderRoutes.addOwnData(user, data);
        MyWalletRoutes.addOwnData(user, data);
        RewardRoutes.addOwnData(user, data);
    }

    private static String checkCode(Backend.Call call) throws Backend.Failure {
        String mobile = call.required("mobile");
        String code = SMS_CODES.get(mobile);
        if (code == null || !code.equals(call.param("vercode"))) {
            throw new Backend.Failure("验证码错误");
        }
        return mobile;
    }

    private static JsonObject byInviteCode(Users users, String inviteCode) {
        for (JsonObject user : users.all()) {
            if (inviteCode.equalsIgnoreCase(user.get("inviteCode").getAsString())) {
                return user;
            }
        }
        return null;
    }
}
