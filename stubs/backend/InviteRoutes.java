// Part of the backend stand-in (see Backend): invite records. The users who signed up with the
// caller's invite code (LoginRoutes: invitedBy) are her records; her invite income is what her
// income records hold under 邀请收益 (type 1: yesterday's, else all): her share (the operator's
// inviteIncomeSharing on her account; none without it) of the diamonds each invitee's paid recharges
// buy, summed for each record too. A search finds an invited user by id.
package backend;

import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class InviteRoutes {

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "invites/summary", call -> {
            JsonObject me = users.session(call);
            List<JsonObject> invited = invited(users, me, null);
            long type = call.longParam("type", 1);
            JsonObject data = new JsonObject();
            data.addProperty("inviteUserCount", invited.size());
            data.addProperty("inviteTotalIncome", income(me, null, type));
            data.add("list", backend.gson.toJsonTree(ProfileRoutes.page(items(backend, me, invited, type), (int) call.longParam("page", 1), 20)));
            return backend.gson.fromJson(data, InviteSummaryData.class);
        });
        backend.route("GET", "invites/search", call -> {
            JsonObject me = users.session(call);
            return items(backend, me, invited(users, me, call.required("search")), 2);
        });
    }

    /** A paid recharge of diamonds by invitee: her inviter earns her share as 邀请收益 from that invitee. */
    static void recharged(Users users, JsonObject invitee, long diamonds) {
        JsonObject inviter = invitee.has("invitedBy") ? users.get(invitee.get("invitedBy").getAsString()) : null;
        if (inviter == null || !inviter.has("inviteIncomeSharing")) {
            return;
        }
        BigDecimal income = BigDecimal.valueOf(diamonds).multiply(inviter.get("inviteIncomeSharing").getAsBigDecimal());
        MyWalletRoutes.credit(inviter, income, "邀请收益").addProperty("from", invitee.get("userId").getAsString());
    }

    /** The sum of my 邀请收益 records (from one invitee, or from all with from null): type 1 yesterday's, else all. */
    private static String income(JsonObject me, String from, long type) {
        String yesterday = LocalDate.now().minusDays(1).toString();
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject record : new ArrayList<>(MyWalletRoutes.INCOME.getOrDefault(me.get("userId").getAsString(), new ArrayList<>()))) {
            if ("邀请收益".equals(record.get("title").getAsString()) && (from == null || record.has("from") && from.equals(record.get("from").getAsString()))
                    && (type != 1 || yesterday.equals(record.get("date").getAsString()))) {
                income = income.add(record.get("diamond").getAsBigDecimal());
            }
        }
        return income.stripTrailingZeros().toPlainString();
    }

    /** The users invited by me, or the one of them whose id is search. */
    private static List<JsonObject> invited(Users users, JsonObject me, String search) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : users.all()) {
            if (user.has("invitedBy") && user.get("invitedBy").getAsString().equals(me.get("userId").getAsString())
                    && (search == null || search.equals(user.get("userId").getAsString()) || search.equals(user.get("uniqueCode").getAsString()))) {
                list.add(0, user);
            }
        }
        return list;
    }

    private static List<InviteSummaryItemBean> items(Backend backend, JsonObject me, List<JsonObject> invited, long type) {
        List<InviteSummaryItemBean> items = new ArrayList<>();
        for (JsonObject user : invited) {
            JsonObject item = new JsonObject();
            for (String key : new String[]{"userId", "nickname", "avatar", "sex", "vip"}) {
                item.add(key, user.get(key));
            }
            item.addProperty("charmLevel", user.has("charmLevel") ? user.get("charmLevel").getAsInt() : 0);
            // a man who paid a recharge, a woman who is certified
            boolean done = user.get("sex").getAsInt() == 1 ? MyWalletRoutes.DETAILS.getOrDefault(user.get("userId").getAsString(), new ArrayList<>())
                    .stream().anyMatch(d -> "充值".equals(d.getRemark())) : ProfileRoutes.certification(user).has("cardNo");
            item.addProperty("rechargeOrVerified", done ? 1 : 0);
            item.addProperty("inviteIncome", income(me, user.get("userId").getAsString(), type));
            items.add(backend.gson.fromJson(item, InviteSummaryItemBean.class));
        }
        return items;
    }
}
