// Part of the backend stand-in (see Backend): the games played in game calls. The games exist only
// as the operator adds them (addGame: name, description, price per minute); the list, a game's
// detail, the game house (setHouseGame) and the women a match call may ring (those who accept game
// matches) are computed from them and the accounts. A game's package (games/package) is a zip of
// its H5 page, in its plainest form: an index.html titled with the game's name.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.GameInfoData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GameRoutes {

    /** The games by id, as GameDetailData's JSON. */
    static final Map<Long, JsonObject> GAMES = new ConcurrentHashMap<>();
    private static volatile long houseGameId;

    /** The operator adds a game; returns its id. */
    public static synchronized long addGame(String name, String desc, int voicePrice) {
        JsonObject game = new JsonObject();
        long gameId = GAMES.size() + 1;
        game.addProperty("gameId", gameId);
        game.addProperty("name", name);
        game.addProperty("icon", "");
        game.addProperty("desc", desc);
        game.addProperty("voicePrice", voicePrice);
        game.addProperty("versionCode", "1");
        game.add("rewards", new JsonArray());
        GAMES.put(gameId, game);
        return gameId;
    }

    /** The operator makes a game the game house's. */
    public static void setHouseGame(long gameId) {
        houseGameId = gameId;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "games/list", call -> {
            users.session(call);
            List<GameInfoData> list = new ArrayList<>();
            for (JsonObject game : GAMES.values()) {
                list.add(backend.gson.fromJson(game, GameInfoData.class));
            }
            return list;
        });
        backend.route("GET", "games/detail", call -> {
            users.session(call);
            return backend.gson.fromJson(game(call.longParam("gameId", 0)), GameDetailData.class);
        });
        backend.route("GET", "games/getGameHouseInfo", call -> {
            users.session(call);
            return backend.gson.fromJson(game(houseGameId), GameDetailData.class);
        });
        backend.route("GET", "games/package", call -> {
            JsonObject game = game(call.longParam("gameId", 0));
            if (!game.get("versionCode").getAsString().equals(call.param("versionCode"))) {
                throw new Backend.Failure("版本不存在");
            }
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("index.html"));
                out.write(("<html><head><title>" + game.get("name").getAsString() + "</title></head><body></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            } catch (IOException e) {
                throw new Backend.Failure(e.toString());
            }
            return zip.toByteArray();
        });
        backend.route("GET", "games/gameMatchGirls", call -> {
            JsonObject me = users.session(call);
            game(call.longParam("gameId", 0));
            List<UserInfo> girls = new ArrayList<>();
            for (JsonObject user : users.all()) {
                if (user.get("sex").getAsInt() == 2 && ChatRoutes.sex(me) == 1
                        && user.has("isAcceptGameMatch") && user.get("isAcceptGameMatch").getAsInt() == 1) {
                    girls.add(users.publicInfo(user));
                }
            }
            return girls;
        });
    }

    private static JsonObject game(long gameId) throws Backend.Failure {
        JsonObject game = GAMES.get(gameId);
        if (game == null) {
            throw new Backend.Failure("游戏不存在");
        }
        return game;
    }
}
