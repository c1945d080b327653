// Part of the backend stand-in (see Backend): the routes of the app's start (version check, device
// report, the guest screen's voice users) and the upload route that stores files and serves them.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AppRoutes {

    /** The server's settings that the version route hands out; a test may change them. */
    public static final JsonObject VERSION = new JsonObject();
    /** The platforms messages are forwarded from (none until one is added). */
    public static final List<ForwardPlatformBean> FORWARD_PLATFORMS = Collections.synchronizedList(new ArrayList<>());
    /** The device reports (event/active) received, in order. */
    public static final List<Map<String, String>> ACTIVATIONS = Collections.synchronizedList(new ArrayList<>());
    /** Uploaded files by name. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    static {
        VERSION.addProperty("androidLatestVersion", "1");
        VERSION.addProperty("androidCheckVersion", "1.0");
        VERSION.addProperty("androidIsForce", 0);
        VERSION.addProperty("checkLevel", 0);
        VERSION.addProperty("messageForwardStatus", 1);
        VERSION.addProperty("androidUpdateContent", "修复已知问题，提升稳定性");
        // the version under the app store's review (none: the gift buttons show)
        VERSION.addProperty("androidAllCheckVersion", "{\"yingyongbaoVersion\":\"0\"}");
        VERSION.addProperty("voiceIntroduce", "大家好，我喜欢唱歌和聊天，希望能认识你;读一句你最喜欢的歌词吧");
        VERSION.addProperty("voiceChampionMinutes", 60);
        VERSION.addProperty("chatReplyDesc", "回复召唤越快、越多，召唤等级越高，收到的召唤就越多");
        VERSION.addProperty("supportGameVoice", 1);
        VERSION.addProperty("videoChatMinVip", 5);
        VERSION.addProperty("shareUrl", "https://club.example/share");
        VERSION.addProperty("userTaskPage", "https://club.example/background/user-task.html");
        VERSION.addProperty("deleteRelationBlockHours", 24);
        VERSION.addProperty("dynamicHotLikeCount", 100);
        // a new user is given no cards
        VERSION.addProperty("registerGivingTalkCardCount", "0");
        VERSION.addProperty("registerGivingChatOrderCardCount", "0");
        VERSION.addProperty("registerGivingVoiceChatOrderCardCount", "0");
        VERSION.add("pmMessageCodecConfig", com.google.gson.JsonParser.parseString(
                "{\"imageEncryptEnable\":false,\"videoCompressEnable\":true,\"videoCompressThresholdBytes\":20971520}"));
    }

    static void register(Backend backend) {
        if (!VERSION.has("shareRule")) {
            // the share card and rule pictures, served as files (a one-pixel PNG)
            FILES.put("share_card.png", java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
            JsonObject rule = new JsonObject();
            rule.addProperty("shareCardPic", backend.baseUrl + "files/share_card.png");
            rule.addProperty("ruleDialogPic", backend.baseUrl + "files/share_card.png");
            VERSION.add("shareRule", rule);
        }
        backend.route("GET", "version", call -> backend.gson.fromJson(VERSION, VersionData.class));
        backend.route("GET", "messageForward/list", call -> new ArrayList<>(FORWARD_PLATFORMS));
        backend.route("POST", "event/active", call -> {
            ACTIVATIONS.add(call.query);
            return null;
        });
        backend.route("GET", "voices/voiceGirls", call -> {
            List<VoiceUserData> list = new ArrayList<>();
            for (JsonObject user : backend.users.all()) {
                if (user.has("isVoiceOpen") && user.get("isVoiceOpen").getAsInt() == 1 && user.get("sex").getAsInt() == 2) {
                    list.add(backend.gson.fromJson(user, VoiceUserData.class));
                }
            }
            int page = (int) call.longParam("page", 1);
            int from = Math.min(list.size(), (page - 1) * 20);
            return list.subList(from, Math.min(list.size(), from + 20));
        });
        backend.route("POST", "upload", call -> {
            Multipart form = new Multipart(call);
            // the face photo of a sign-up is taken before the account exists
            if (!"face-verification".equals(form.fields.get("module"))) {
                backend.users.session(call);
            }
            byte[] file = form.files.get("file");
            if (file == null) {
                throw new Backend.Failure("没有文件");
            }
            String name = form.fields.getOrDefault("module", "file").replace('/', '_') + "_" + UUID.randomUUID() + "_" + form.fileNames.get("file");
            FILES.put(name, file);
            JsonObject data = new JsonObject();
            data.addProperty("url", backend.baseUrl + "files/" + name);
            return data;
        });
    }

    /** The parts of a multipart/form-data body: text fields and files. */
    static final class Multipart {
        final Map<String, String> fields = new ConcurrentHashMap<>();
        final Map<String, byte[]> files = new ConcurrentHashMap<>();
        final Map<String, String> fileNames = new ConcurrentHashMap<>();

        Multipart(Backend.Call call) throws Backend.Failure {
            String type = call.header("Content-Type");
            int at = type == null ? -1 : type.indexOf("boundary=");
            if (at < 0) {
                throw new Backend.Failure("不是表单");
            }
            byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            byte[] body = call.body;
            int start = indexOf(body, boundary, 0);
            while (start >= 0) {
                int headersStart = start + boundary.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, boundary, headersStart);
                if (headersEnd < 0 || next < 0) {
                    break;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                if (fileName != null) {
                    files.put(name, content);
                    fileNames.put(name, fileName);
                } else if (name != null) {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String key) {
            int at = headers.indexOf(" " + key + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + key + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int from = at + key.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
