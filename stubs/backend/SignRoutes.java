// Part of the backend stand-in (see Backend): the daily sign-in wheel (the operator's prizes; one
// sign-in a day draws one of them, and the user's rewards are recorded) and the limited-time
// benefit tasks, whose progress is counted from what the user did today.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;
import com.norviza.clubprogram.entiy.TaskDtoBean;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SignRoutes {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final JsonArray PRIZES = new JsonArray();
    private static final JsonArray TASKS = new JsonArray();
    /** userId -> the days signed in, in order. */
    private static final Map<String, List<LocalDate>> SIGNED = new ConcurrentHashMap<>();
    private static final Map<String, List<SignRewardInfoBean>> REWARDS = new ConcurrentHashMap<>();
    /** userId + day -> the benefit task ids claimed that day (0: the all-tasks reward). */
    private static final Map<String, Set<Long>> CLAIMED = new ConcurrentHashMap<>();
    /** The diamonds for completing all of a day's benefit tasks (the operator's setting). */
    public static int allTasksReward = 0;

    /** The operator adds a prize to the sign-in wheel; goods types 1-5 are cards of that kind (see OrderRoutes.grantCard), put in the winner's bag. */
    public static synchronized void addPrize(String goodsName, int goodsType) {
        JsonObject prize = new JsonObject();
        prize.addProperty("signShopId", PRIZES.size() + 1);
        prize.addProperty("goodsName", goodsName);
        prize.addProperty("goodsType", goodsType);
        PRIZES.add(prize);
    }

    /** The operator adds a benefit task: type 1 counts today's order replies, 2 today's accosts. */
    public static synchronized void addTask(String taskName, int taskType, int totalNumber, int rewardDiamond) {
        JsonObject task = new JsonObject();
        task.addProperty("taskId", TASKS.size() + 1);
        task.addProperty("taskName", taskName);
        task.addProperty("taskType", taskType);
        task.addProperty("totalNumber", totalNumber);
        task.addProperty("rewardDiamond", rewardDiamond);
        TASKS.add(task);
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "signShop/getSignShopList", call -> {
            String userId = users.session(call).get("userId").getAsString();
            JsonObject info = new JsonObject();
            synchronized (SignRoutes.class) {
                List<LocalDate> days = SIGNED.getOrDefault(userId, new ArrayList<>());
                info.add("shopList", PRIZES.deepCopy());
                info.addProperty("todaySigned", days.contains(LocalDate.now()) ? 1 : 0);
                info.addProperty("continuousSignDays", streak(days));
            }
            return GSON.fromJson(info, SignInfoBean.class);
        });
        backend.route("POST", "signShop/sign", call -> {
            String userId = users.session(call).get("userId").getAsString();
            JsonObject prize;
            synchronized (SignRoutes.class) {
                List<LocalDate> days = SIGNED.computeIfAbsent(userId, id -> new ArrayList<>());
                if (days.contains(LocalDate.now())) {
                    throw new Backend.Failure("今日已签到");
                }
                if (PRIZES.size() == 0) {
                    throw new Backend.Failure("暂无签到任务");
                }
                prize = PRIZES.get(RANDOM.nextInt(PRIZES.size())).getAsJsonObject();
                days.add(LocalDate.now());
            }
            JsonObject reward = new JsonObject();
            reward.addProperty("gmtCreate", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            reward.addProperty("goodsName", prize.get("goodsName").getAsString());
            REWARDS.computeIfAbsent(userId, id -> new ArrayList<>()).add(0, GSON.fromJson(reward, SignRewardInfoBean.class));
            int type = prize.get("goodsType").getAsInt();
            if (type >= 1 && type <= 5) {
                OrderRoutes.grantCard(userId, type, prize.get("goodsName").getAsString());
            }
            return GSON.fromJson(prize, SignShopListBean.class);
        });
        backend.route("GET", "signUser/getUserRewardList", call ->
                new ArrayList<>(REWARDS.getOrDefault(users.session(call).get("userId").getAsString(), new ArrayList<>())));
        backend.route("GET", "userBenefitsTask/getUserBenefitsTaskList", call -> GSON.fromJson(tasks(users.session(call)), TaskDtoBean.class));
        backend.route("POST", "userBenefitsTask/claimPower", call -> {
            // taskId 0 is the reward for completing all of today's tasks
            JsonObject user = users.session(call);
            long taskId = call.longParam("taskId", 0);
            JsonObject dto = tasks(user);
            JsonObject claimed = dto.has("taskInfo") && taskId == 0 ? dto.getAsJsonObject("taskInfo") : null;
            for (int i = 0; dto.has("taskDtoList") && i < dto.getAsJsonArray("taskDtoList").size(); i++) {
                JsonObject task = dto.getAsJsonArray("taskDtoList").get(i).getAsJsonObject();
                claimed = task.get("taskId").getAsLong() == taskId ? task : claimed;
            }
            if (claimed == null || claimed.get("taskStatus").getAsInt() != 2) {
                throw new Backend.Failure(claimed == null ? "任务不存在" : claimed.get("taskStatus").getAsInt() == 3 ? "奖励已领取" : "任务未完成");
            }
            CLAIMED.computeIfAbsent(user.get("userId").getAsString() + "/" + LocalDate.now(), k -> ConcurrentHashMap.newKeySet()).add(taskId);
            if (claimed.get("rewardDiamond").getAsLong() > 0) {
                MyWalletRoutes.award(user, claimed.get("rewardDiamond").getAsLong(), "限时福利");
            }
            return null;
        });
    }

    /** Today's benefit tasks with the user's progress (status 1 unfinished, 2 claimable, 3 claimed), as TaskDtoBean JSON. */
    private static JsonObject tasks(JsonObject user) {
        Set<Long> claimed = CLAIMED.getOrDefault(user.get("userId").getAsString() + "/" + LocalDate.now(), new HashSet<>());
        JsonArray list = new JsonArray();
        synchronized (SignRoutes.class) {
            for (int i = 0; i < TASKS.size(); i++) {
                JsonObject task = TASKS.get(i).getAsJsonObject().deepCopy();
                long total = task.get("totalNumber").getAsLong();
                long done = Math.min(total, task.get("taskType").getAsInt() == 1 ? OrderRoutes.repliesToday(user) : AccostRoutes.accostsToday(user));
                task.addProperty("complateNumber", done);
                task.addProperty("complateProgressStr", done + "/" + total);
                task.addProperty("taskStatus", claimed.contains(task.get("taskId").getAsLong()) ? 3 : done >= total ? 2 : 1);
                list.add(task);
            }
        }
        JsonObject dto = new JsonObject();
        if (list.size() > 0) {
            long done = 0;
            for (int i = 0; i < list.size(); i++) {
                done += list.get(i).getAsJsonObject().get("taskStatus").getAsInt() >= 2 ? 1 : 0;
            }
            JsonObject info = new JsonObject();
            info.addProperty("taskId", 0);
            info.addProperty("taskName", "完成全部任务");
            info.addProperty("totalNumber", list.size());
            info.addProperty("complateNumber", done);
            info.addProperty("rewardDiamond", allTasksReward);
            info.addProperty("taskStatus", claimed.contains(0L) ? 3 : done == list.size() ? 2 : 1);
            info.addProperty("advancedBenefitsEndTime", LocalDate.now() + " 23:59");
            dto.add("taskInfo", info);
            dto.add("taskDtoList", list);
            dto.addProperty("maxId", list.size());
        }
        return dto;
    }

    /** Days signed in a row, ending today or yesterday. */
    private static int streak(List<LocalDate> days) {
        LocalDate day = days.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int count = 0;
        while (days.contains(day)) {
            count++;
            day = day.minusDays(1);
        }
        return count;
    }
}
