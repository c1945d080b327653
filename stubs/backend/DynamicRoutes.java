// Part of the backend stand-in (see Backend): posts ("dynamics") with their likes and comments, the
// community feeds (newest first, paged by the last dynamicId shown), the picture check before a
// post, and the interactions list (likes and comments others made on my posts and comments).
// Comment requests carrying IM content (easemobContent) are relayed to the recipient through the
// IM stand-in. Video posts wait for the operator's review (review, called by a test) and until then
// only their author sees them. Moderators (the operator's, addModerator) see each post's status
// and switch it: hidden (only its author sees it), friends only (users who talked with its
// author), shown to the store's review account, recommended. Game videos are the game service's
// (addGameVideo); a share of one posts it again as the sharer's.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class DynamicRoutes {

    /** Posts per feed page and comments per comment page. */
    static final int PAGE = 10;
    /** What a post costs a user who is not female (no card is kept here). */
    static final int POST_PRICE = 6;
    static final String NOT_CERTIFIED = "人脸认证和实名认证审核通过后，解锁全部功能";

    private static final class Post {
        long id;
        String userId;
        String content;
        String photo;
        int contentType;
        /** 1 a user's post; otherwise a game video (content "game|assignId", photo the video). */
        int type = 1;
        int allowRecommend;
        boolean reviewed;
        boolean deleted;
        long time;
        /** When its author pinned it, or 0. */
        long pinned;
        /** The diamonds of the gifts it received. */
        long receiveDiamond;
        /** Its status as moderators set it. */
        int isVisible = 1;
        int isOnlyVisibleToFriend;
        int isVisibleToCheckAccount = 1;
        /** Who liked it, in order, with the sequence number of the like. */
        final Map<String, Long> likes = new LinkedHashMap<>();
    }

    private static final class Comment {
        long id;
        Post post;
        Comment parent;
        String userId;
        String targetUserId;
        String content;
        String photo;
        int contentType;
        long time;
        boolean deleted;
        long receiveDiamond;
    }

    /** The feed's activity banner (the operator's), in order. */
    private static final List<ActivityBean> ACTIVITIES = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The operator adds an activity to the feed's banner: its picture, and the page or deep link a tap opens. */
    public static void addActivity(String image, String url) {
        JsonObject activity = new JsonObject();
        activity.addProperty("image", image);
        activity.addProperty("url", url);
        ACTIVITIES.add(new Gson().fromJson(activity, ActivityBean.class));
    }

    private static DynamicRoutes current;
    private static final java.util.Set<String> MODERATORS = java.util.concurrent.ConcurrentHashMap.newKeySet();
    private final Backend backend;
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private long sequence;

    private DynamicRoutes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        DynamicRoutes d = new DynamicRoutes(backend);
        current = d;
        Users users = backend.users;
        backend.route("GET", "activities", call -> new ArrayList<>(ACTIVITIES));
        backend.route("GET", "censors/ishumei", call -> {
            users.session(call);
            String url = call.required("url");
            byte[] file = url.startsWith(backend.baseUrl + "files/") ? AppRoutes.FILES.get(url.substring(backend.baseUrl.length() + 6)) : null;
            return file != null && isPicture(file) ? "PASS" : "REJECT";
        });
        backend.route("POST", "dynamics/v2", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                return d.publish(user, call);
            }
        });
        backend.route("GET", "dynamics/friends", call -> d.feed(users.session(call), call, p -> true));
        backend.route("GET", "dynamics/recommends", call -> d.feed(users.session(call), call, p -> p.pinned == 0 && p.allowRecommend == 1));
        backend.route("GET", "dynamics/videos", call -> d.feed(users.session(call), call, p -> p.contentType == 3));
        backend.route("GET", "dynamics/top", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                List<DynamicData> list = new ArrayList<>();
                d.posts.stream().filter(p -> p.pinned > 0 && d.visible(p, user)).sorted(Comparator.comparingLong(p -> -p.pinned))
                        .forEach(p -> list.add(d.data(p, user, false)));
                return list;
            }
        });
        // one user's posts for their home page, pinned first, then newest first, after the cursor
        // topTimestamp ("0" or none: from the start); isVideo 1 keeps the video posts only
        backend.route("GET", "dynamics/byTime", call -> {
            JsonObject user = users.session(call);
            String target = call.required("targetUserId");
            String cursor = call.param("topTimestamp") == null || "0".equals(call.param("topTimestamp")) ? "" : call.param("topTimestamp");
            boolean video = call.longParam("isVideo", 0) == 1;
            synchronized (d) {
                return d.posts.stream().filter(p -> p.userId.equals(target) && d.visible(p, user) && (!video || p.contentType == 3))
                        .map(p -> d.data(p, user, false)).filter(p -> cursor.isEmpty() || p.getTopTimestamp().compareTo(cursor) < 0)
                        .sorted(Comparator.comparing(DynamicData::getTopTimestamp).reversed()).limit(PAGE).collect(Collectors.toList());
            }
        });
        backend.route("GET", "dynamics/v6", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                return d.data(d.post(call.required("dynamicId"), user), user, true);
            }
        });
        backend.route("POST", "dynamics/updateLike", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                Post post = d.post(call.required("dynamicId"), user);
                String userId = user.get("userId").getAsString();
                if (call.longParam("isLike", 0) == 1) {
                    post.likes.putIfAbsent(userId, ++d.sequence);
                } else {
                    post.likes.remove(userId);
                }
                return null;
            }
        });
        backend.route("POST", "dynamics/dynamicStatus", call -> {
            JsonObject user = users.session(call);
            if (!MODERATORS.contains(user.get("userId").getAsString())) {
                throw new Backend.Failure("没有权限");
            }
            synchronized (d) {
                Post post = d.post(call.required("dynamicId"), user);
                post.isVisible = (int) call.longParam("isVisible", post.isVisible);
                post.isOnlyVisibleToFriend = (int) call.longParam("isOnlyVisibleToFriend", post.isOnlyVisibleToFriend);
                post.isVisibleToCheckAccount = (int) call.longParam("isVisibleToCheckAccount", post.isVisibleToCheckAccount);
                post.allowRecommend = (int) call.longParam("isRecommend", post.allowRecommend);
                return d.data(post, user, false);
            }
        });
        backend.route("PUT", "dynamics", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                Post post = d.own(d.post(call.required("dynamicId"), user), user);
                post.pinned = post.pinned > 0 ? 0 : ++d.sequence;
                return null;
            }
        });
        backend.route("DELETE", "dynamics", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                d.own(d.post(call.required("dynamicId"), user), user).deleted = true;
                return null;
            }
        });
        backend.route("GET", "comments", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                return d.comments(d.post(call.required("dynamicId"), user), (int) call.longParam("page", 1));
            }
        });
        backend.route("POST", "comments/v2", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                return d.comment(user, call);
            }
        });
        backend.route("DELETE", "comments", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                String userId = user.get("userId").getAsString();
                Comment comment = d.comment(call.required("commentId"));
                if (!userId.equals(comment.userId) && !userId.equals(comment.post.userId)) {
                    throw new Backend.Failure("只能删除自己的评论");
                }
                comment.deleted = true;
                return null;
            }
        });
        backend.route("GET", "dynamicDetails", call -> {
            JsonObject user = users.session(call);
            synchronized (d) {
                return d.interactions(user, (int) call.longParam("page", 1));
            }
        });
    }

    /** The operator passes the review of a post (a video post waits for it before others see it). */
    public static void review(String dynamicId) {
        synchronized (current) {
            for (Post p : current.posts) {
                if (String.valueOf(p.id).equals(dynamicId)) {
                    p.reviewed = true;
                }
            }
        }
    }

    /** The author of a post others may see (a gift to it is theirs). */
    static String author(String dynamicId) throws Backend.Failure {
        synchronized (current) {
            return current.post(dynamicId, null).userId;
        }
    }

    /** The game service posts a player's video of the game (type 2) to the player's posts. */
    public static void addGameVideo(String userId, String game, String assignId, String video) {
        synchronized (current) {
            Post post = new Post();
            post.id = ++current.sequence;
            post.time = System.currentTimeMillis();
            post.userId = userId;
            post.content = game + "|" + assignId;
            post.photo = video;
            post.type = 2;
            post.reviewed = true;
            current.posts.add(post);
        }
    }

    /** The author of a comment others may see (a gift to it is theirs). */
    static String commentAuthor(String commentId) throws Backend.Failure {
        synchronized (current) {
            return current.comment(commentId).userId;
        }
    }

    /** Counts a gift's diamonds to the comment; the sender's reply under it, content, is answered (the detail screen adds it). */
    static JsonObject commentGifted(JsonObject sender, String commentId, String content, long diamonds) throws Backend.Failure {
        synchronized (current) {
            Comment replied = current.comment(commentId);
            replied.receiveDiamond += diamonds;
            Comment c = new Comment();
            c.post = replied.post;
            c.parent = replied.parent != null ? replied.parent : replied;
            c.targetUserId = replied.userId;
            c.id = ++current.sequence;
            c.time = System.currentTimeMillis();
            c.userId = sender.get("userId").getAsString();
            c.content = content;
            c.contentType = 1;
            current.comments.add(c);
            return current.commentJson(c);
        }
    }

    /** The operator makes the user a moderator of posts. */
    public static void addModerator(String userId) {
        MODERATORS.add(userId);
    }

    /** Counts a gift's diamonds to the post. */
    static void gifted(String dynamicId, long diamonds) throws Backend.Failure {
        synchronized (current) {
            current.post(dynamicId, null).receiveDiamond += diamonds;
        }
    }

    /** A stored file counts as a picture when it starts like a JPEG, PNG, GIF or WebP file. */
    private static boolean isPicture(byte[] f) {
        String head = new String(f, 0, Math.min(12, f.length), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("\u0089PNG") || head.startsWith("GIF8")
                || (head.startsWith("RIFF") && head.endsWith("WEBP"));
    }

    private PublishDynamicData publish(JsonObject user, Backend.Call call) throws Backend.Failure {
        // a share of a game video (redpacketAssignId, dynamicType 3) posts that video as the sharer's
        String assign = call.param("redpacketAssignId");
        Post shared = assign == null ? null : posts.stream().filter(p -> p.type != 1 && visible(p, user) && p.content.endsWith("|" + assign))
                .findFirst().orElseThrow(() -> new Backend.Failure("动态不存在或已删除"));
        String content = shared != null ? shared.content : call.required("content");
        if (sex(user) == 2) {
            if (intOf(user, "isCommunityCertification") != 1) {
                throw new Backend.Failure(NOT_CERTIFIED);
            }
        } else {
            MyWalletRoutes.spend(user, POST_PRICE, "发布动态");
        }
        Post post = new Post();
        post.id = ++sequence;
        post.time = System.currentTimeMillis();
        post.userId = user.get("userId").getAsString();
        post.content = content;
        post.photo = shared != null ? shared.photo : call.param("photo") == null ? "" : call.param("photo");
        post.type = shared != null ? (int) call.longParam("dynamicType", 3) : 1;
        post.contentType = (int) call.longParam("contentType", 1);
        post.allowRecommend = (int) call.longParam("allowRecommend", 1);
        post.reviewed = post.contentType != 3;
        posts.add(post);
        return new PublishDynamicData();
    }

    /** One page of the posts the caller may see that pass the filter, newest first, after the cursor. */
    private List<DynamicData> feed(JsonObject user, Backend.Call call, Predicate<Post> filter) {
        long cursor = call.longParam("dynamicId", 0);
        List<DynamicData> list = new ArrayList<>();
        synchronized (this) {
            for (int i = posts.size() - 1; i >= 0 && list.size() < PAGE; i--) {
                Post p = posts.get(i);
                if ((cursor <= 0 || p.id < cursor) && visible(p, user) && filter.test(p)) {
                    list.add(data(p, user, false));
                }
            }
        }
        return list;
    }

    private boolean visible(Post p, JsonObject user) {
        String me = user == null ? "" : user.get("userId").getAsString();
        String pair = me.compareTo(p.userId) < 0 ? me + ":" + p.userId : p.userId + ":" + me;
        return !p.deleted && (p.userId.equals(me) || MODERATORS.contains(me) || p.reviewed && p.isVisible == 1
                && (p.isOnlyVisibleToFriend == 0 || ProfileRoutes.TALKS.contains(pair)));
    }

    private Post post(String id, JsonObject user) throws Backend.Failure {
        for (Post p : posts) {
            if (String.valueOf(p.id).equals(id) && visible(p, user)) {
                return p;
            }
        }
        throw new Backend.Failure("动态不存在或已删除");
    }

    private Post own(Post post, JsonObject user) throws Backend.Failure {
        if (!post.userId.equals(user.get("userId").getAsString())) {
            throw new Backend.Failure("只能操作自己的动态");
        }
        return post;
    }

    private Comment comment(String id) throws Backend.Failure {
        for (Comment c : comments) {
            if (String.valueOf(c.id).equals(id) && !c.deleted && !c.post.deleted && (c.parent == null || !c.parent.deleted)) {
                return c;
            }
        }
        throw new Backend.Failure("评论不存在或已删除");
    }

    /** type 1 comments on the post targetId, type 2 replies to the comment targetId. */
    private GrabData comment(JsonObject user, Backend.Call call) throws Backend.Failure {
        if (sex(user) == 2 && intOf(user, "isCommunityCertification") != 1) {
            throw new Backend.Failure(NOT_CERTIFIED);
        }
        Comment c = new Comment();
        String targetId = call.required("targetId");
        if (call.longParam("type", 1) == 2) {
            Comment replied = comment(targetId);
            c.post = replied.post;
            c.parent = replied.parent != null ? replied.parent : replied;
            c.targetUserId = replied.userId;
        } else {
            c.post = post(targetId, user);
            c.targetUserId = c.post.userId;
        }
        c.id = ++sequence;
        c.time = System.currentTimeMillis();
        c.userId = user.get("userId").getAsString();
        c.content = call.required("content");
        c.photo = call.param("photo");
        c.contentType = (int) call.longParam("contentType", 1);
        comments.add(c);
        String im = call.param("easemobContent");
        if (im != null && !im.isEmpty() && !c.targetUserId.equals(c.userId)) {
            V2TIMManager.getInstance().deliverFromPeer("co.user." + c.userId, "co.user." + c.targetUserId, im.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject grab = new JsonObject();
        grab.add("commentData", commentJson(c));
        return backend.gson.fromJson(grab, GrabData.class);
    }

    private List<Comment> topComments(Post post) {
        List<Comment> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.post == post && c.parent == null && !c.deleted) {
                list.add(c);
            }
        }
        return list;
    }

    private List<CommentData> comments(Post post, int page) {
        List<Comment> top = topComments(post);
        int from = Math.min(top.size(), (Math.max(page, 1) - 1) * PAGE);
        List<CommentData> list = new ArrayList<>();
        for (Comment c : top.subList(from, Math.min(top.size(), from + PAGE))) {
            list.add(backend.gson.fromJson(commentJson(c), CommentData.class));
        }
        return list;
    }

    private JsonObject commentJson(Comment c) {
        JsonObject json = new JsonObject();
        json.addProperty("commentId", String.valueOf(c.id));
        json.addProperty("userId", c.userId);
        JsonObject author = backend.users.get(c.userId);
        json.add("userBox", box(author));
        json.addProperty("sex", sex(author));
        json.addProperty("vip", intOf(author, "vip"));
        json.addProperty("commentType", 1);
        json.addProperty("content", c.content);
        json.addProperty("contentType", c.contentType);
        json.addProperty("photo", c.photo);
        json.addProperty("receiveDiamond", String.valueOf(c.receiveDiamond));
        json.addProperty("targetUserId", c.targetUserId);
        json.addProperty("targetNickname", backend.users.get(c.targetUserId).get("nickname").getAsString());
        JsonArray replies = new JsonArray();
        for (Comment r : comments) {
            if (r.parent == c && !r.deleted) {
                replies.add(commentJson(r));
            }
        }
        json.add("secondCommentList", replies);
        return json;
    }

    private int commentCount(Post post) {
        int count = 0;
        for (Comment c : comments) {
            if (c.post == post && !c.deleted && (c.parent == null || !c.parent.deleted)) {
                count++;
            }
        }
        return count;
    }

    /** The post as the caller sees it; withComments adds the first page of comments. */
    private DynamicData data(Post p, JsonObject user, boolean withComments) {
        JsonObject author = backend.users.get(p.userId);
        JsonObject json = new JsonObject();
        json.addProperty("dynamicId", String.valueOf(p.id));
        json.addProperty("userId", p.userId);
        json.add("userBox", box(author));
        json.addProperty("sex", sex(author));
        json.addProperty("vip", intOf(author, "vip"));
        json.addProperty("type", p.type);
        json.addProperty("contentType", p.contentType);
        json.addProperty("content", p.content);
        json.addProperty("photo", p.photo);
        json.addProperty("gmtCreate", time(p.time));
        // sorts pinned posts ("9…") before the others ("1…"), each newest first
        json.addProperty("topTimestamp", p.pinned > 0 ? String.format("9%013d", p.pinned) : String.format("1%013d", p.id));
        json.addProperty("isCheck", p.reviewed ? 1 : 0);
        json.addProperty("likeCount", p.likes.size());
        json.addProperty("isLike", user != null && p.likes.containsKey(user.get("userId").getAsString()) ? 1 : 0);
        json.addProperty("commentCount", commentCount(p));
        json.addProperty("receiveDiamond", String.valueOf(p.receiveDiamond));
        List<Comment> top = topComments(p);
        JsonArray hot = new JsonArray();
        for (Comment c : top.subList(0, Math.min(3, top.size()))) {
            hot.add(commentJson(c));
        }
        json.add("hotCommentList", hot);
        json.add("commentList", withComments ? backend.gson.toJsonTree(comments(p, 1)) : new JsonArray());
        if (user != null && MODERATORS.contains(user.get("userId").getAsString())) {
            JsonObject status = new JsonObject();
            status.addProperty("isVisible", p.isVisible);
            status.addProperty("isOnlyVisibleToFriend", p.isOnlyVisibleToFriend);
            status.addProperty("isVisibleToCheckAccount", p.isVisibleToCheckAccount);
            status.addProperty("isRecommend", p.allowRecommend);
            json.add("dynamicStatus", status);
        }
        return backend.gson.fromJson(json, DynamicData.class);
    }

    /** Likes on my posts and comments on my posts or replies to my comments by others, newest first; then comments on my song orders. */
    private List<InteractData> interactions(JsonObject user, int page) {
        String me = user.get("userId").getAsString();
        Map<Long, JsonObject> events = new TreeMap<>(Comparator.reverseOrder());
        for (Post p : posts) {
            if (!p.userId.equals(me)) {
                continue;
            }
            for (Map.Entry<String, Long> like : p.likes.entrySet()) {
                if (!like.getKey().equals(me)) {
                    events.put(like.getValue(), interaction(1, like.getKey(), p, null));
                }
            }
        }
        for (Comment c : comments) {
            if (!c.userId.equals(me) && c.targetUserId.equals(me)) {
                events.put(c.id, interaction(c.parent == null ? 4 : 5, c.userId, c.post, c));
            }
        }
        List<JsonObject> all = new ArrayList<>(events.values());
        // comments others made on the song orders I sang (type 10), which open the song order
        for (JsonObject order : SingerRoutes.ORDERS.values()) {
            if (order.get("singer").getAsString().equals(me) && !order.has("hidden")) {
                for (JsonObject c : new ArrayList<>(SingerRoutes.COMMENTS.getOrDefault(order.get("songOrderId").getAsLong(), new ArrayList<>()))) {
                    if (!c.get("userId").getAsString().equals(me)) {
                        all.add(songOrderComment(order, c));
                    }
                }
            }
        }
        int from = Math.min(all.size(), (Math.max(page, 1) - 1) * 20);
        List<InteractData> list = new ArrayList<>();
        for (JsonObject json : all.subList(from, Math.min(all.size(), from + 20))) {
            list.add(backend.gson.fromJson(json, InteractData.class));
        }
        return list;
    }

    private JsonObject interaction(int type, String userId, Post p, Comment c) {
        JsonObject remark = new JsonObject();
        remark.addProperty("dynamicContent", p.content);
        remark.addProperty("dynamicPhoto", p.photo);
        remark.addProperty("deleted", p.deleted || c != null && (c.deleted || c.parent != null && c.parent.deleted) ? "1" : "");
        if (c != null) {
            remark.addProperty("commentContent", c.content);
            remark.addProperty("contentType", String.valueOf(c.contentType));
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("userId", userId);
        json.add("userBox", box(backend.users.get(userId)));
        json.addProperty("dynamicId", String.valueOf(p.id));
        json.addProperty("dynamicDetailId", (c == null ? "like-" + p.id + "-" + userId : "comment-" + c.id));
        json.addProperty("selfId", c == null ? null : String.valueOf(c.id));
        json.addProperty("remark", remark.toString());
        return json;
    }

    private JsonObject songOrderComment(JsonObject order, JsonObject c) {
        JsonObject remark = new JsonObject();
        remark.addProperty("dynamicContent", order.get("songName").getAsString());
        remark.addProperty("commentContent", c.get("content").getAsString());
        remark.addProperty("contentType", c.get("contentType").getAsString());
        JsonObject json = new JsonObject();
        json.addProperty("type", 10);
        json.addProperty("userId", c.get("userId").getAsString());
        json.add("userBox", box(backend.users.get(c.get("userId").getAsString())));
        json.addProperty("dynamicId", order.get("songOrderId").getAsString());
        json.addProperty("dynamicDetailId", "songcomment-" + c.get("commentId").getAsString());
        json.addProperty("remark", remark.toString());
        return json;
    }

    private JsonElement box(JsonObject user) {
        return backend.gson.toJsonTree(backend.users.publicInfo(user));
    }

    private static int sex(JsonObject user) {
        return intOf(user, "sex");
    }

    private static int intOf(JsonObject user, String key) {
        return user.has(key) && !user.get(key).isJsonNull() ? user.get(key).getAsInt() : 0;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
