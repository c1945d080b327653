// Part of the backend stand-in (see Backend): the rank boards, computed from what users actually
// received. Each income the wallet credits (MyWalletRoutes.earn) is tallied here on a board by its
// remark: gifts ("礼物"), voice calls ("语音", "连麦"), chat ("私信", "消息"). The daily boards
// (voice 1, chat 2, gift 3) rank today's and yesterday's totals, the week star (4) this and last
// week's gifts (weeks from Monday); the game board ranks each game's callees by the minutes of its
// calls billed today and yesterday (gameMinute).
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RankRoutes {

    static final int VOICE = 1;
    static final int CHAT = 2;
    static final int GIFT = 3;
    /** Places on a board. */
    static final int PLACES = 20;

    /** One income: who received it, on which board, how many diamonds, on which day. */
    private static final class Income {
        final String userId;
        final int board;
        final long diamonds;
        final LocalDate day;

        Income(String userId, int board, long diamonds, LocalDate day) {
            this.userId = userId;
            this.board = board;
            this.diamonds = diamonds;
            this.day = day;
        }
    }

    private static final List<Income> INCOMES = Collections.synchronizedList(new ArrayList<>());

    /** Tallies an income the wallet credited (called by MyWalletRoutes.earn). */
    static void earned(JsonObject receiver, long diamonds, String remark) {
        int board = remark.contains("礼物") ? GIFT : remark.contains("语音") || remark.contains("连麦") ? VOICE
                : remark.contains("私信") || remark.contains("消息") ? CHAT : 0;
        if (board > 0 && diamonds > 0) {
            INCOMES.add(new Income(receiver.get("userId").getAsString(), board, diamonds, LocalDate.now()));
        }
    }

    /** Tallies a billed minute of a call (PUT voices) on its game's board (-gameId), if it is a game call. */
    static void gameMinute(Backend.Call call, JsonObject callee) {
        if (GameRoutes.GAMES.containsKey(call.longParam("gameId", 0))) {
            INCOMES.add(new Income(callee.get("userId").getAsString(), (int) -call.longParam("gameId", 0), 1, LocalDate.now()));
        }
    }

    /** Each user's total on the board for the days from..to (inclusive), largest first. */
    static List<Map.Entry<String, Long>> totals(int board, LocalDate from, LocalDate to) {
        Map<String, Long> totals = new HashMap<>();
        synchronized (INCOMES) {
            for (Income income : INCOMES) {
                if (income.board == board && !income.day.isBefore(from) && !income.day.isAfter(to)) {
                    totals.merge(income.userId, income.diamonds, Long::sum);
                }
            }
        }
        List<Map.Entry<String, Long>> list = new ArrayList<>(totals.entrySet());
        list.sort(Map.Entry.<String, Long>comparingByValue().reversed());
        return list;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "ranks/rankByType", call -> {
            String me = users.session(call).get("userId").getAsString();
            return backend.gson.fromJson(days(backend, (int) call.longParam("type", VOICE), me), RankResultBean.class);
        });
        backend.route("GET", "ranks/weeklyRankByType", call -> {
            String me = users.session(call).get("userId").getAsString();
            LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
            JsonObject data = new JsonObject();
            data.addProperty("rankDesc", "本周女神榜，实时更新");
            List<Map.Entry<String, Long>> thisWeek = totals(GIFT, monday, monday.plusDays(6));
            data.add("thisWeekRankList", board(backend, thisWeek));
            data.addProperty("thisWeekUserValue", value(thisWeek, me));
            data.add("lastWeekRankList", board(backend, totals(GIFT, monday.minusWeeks(1), monday.minusDays(1))));
            return backend.gson.fromJson(data, WeeklyRankResultBean.class);
        });
        backend.route("GET", "ranks/gameRankList", call -> {
            String me = users.session(call).get("userId").getAsString();
            List<GameRankInfoData> list = new ArrayList<>();
            for (JsonObject game : GameRoutes.GAMES.values()) {
                JsonObject data = days(backend, -game.get("gameId").getAsInt(), me);
                data.add("gameId", game.get("gameId"));
                data.add("gameName", game.get("name"));
                list.add(backend.gson.fromJson(data, GameRankInfoData.class));
            }
            return list;
        });
    }

    /** A daily board: today's and yesterday's totals, and the user's value today. */
    private static JsonObject days(Backend backend, int board, String me) {
        LocalDate today = LocalDate.now();
        JsonObject data = new JsonObject();
        data.addProperty("rankDesc", "今日排行榜，实时更新");
        List<Map.Entry<String, Long>> todays = totals(board, today, today);
        data.add("todayRankList", board(backend, todays));
        data.addProperty("todayUserValue", value(todays, me));
        data.add("yesterdayRankList", board(backend, totals(board, today.minusDays(1), today.minusDays(1))));
        return data;
    }

    private static com.google.gson.JsonArray board(Backend backend, List<Map.Entry<String, Long>> totals) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Map.Entry<String, Long> total : totals.subList(0, Math.min(PLACES, totals.size()))) {
            JsonObject item = new JsonObject();
            item.add("user", backend.gson.toJsonTree(backend.users.publicInfo(backend.users.get(total.getKey()))));
            item.addProperty("value", String.valueOf(total.getValue()));
            list.add(item);
        }
        return list;
    }

    private static String value(List<Map.Entry<String, Long>> totals, String userId) {
        for (Map.Entry<String, Long> total : totals) {
            if (total.getKey().equals(userId)) {
                return String.valueOf(total.getValue());
            }
        }
        return "0";
    }
}
