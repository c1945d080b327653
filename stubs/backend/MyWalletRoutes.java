// Part of the backend stand-in (see Backend): the wallet. Diamonds (assetDiamond) come only from a
// paid recharge: orders/v2 makes an unpaid order and hands the app an Alipay order string whose
// notify_url is this backend's orders/alipayNotify; the payment service (the Alipay stand-in) calls
// it when the order is paid, and only then are the order's diamonds credited. Every change of the
// balance is a record of diamondDetails. A withdrawal needs the real-name certification, a bound
// Alipay account and that much income, in multiples of the setting withdrawConfig. A receiver's
// income (earn) is her share (her voiceIncomeSharing, else INCOME_SHARING) of what the sender paid,
// credited to her balance and kept as an income record by kind for users/incomeSummary; what is
// not yet withdrawn is her joinOpenClub's incomeDiamond (a man's cash-out screen shows it).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.entiy.my.MyIncomeBean;
import com.norviza.clubprogram.entiy.my.WithdrawData;
import com.norviza.clubprogram.entiy.recharge.RechargeData;
import com.norviza.clubprogram.entiy.recharge.RechargeSummaryBean;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class MyWalletRoutes {

    /**
     * The operator's recharge templates, as RechargeTemplate JSON with a "kind": "normal" (the
     * price list), "first" (offered to a user who never recharged) or "limited" (the time-limited
     * offer, until its "expiredTime").
     */
    static final JsonArray PAY_TEMPLATES = new JsonArray();
    /** Recharge orders by order number: userId, diamonds, money, paid. */
    static final Map<String, JsonObject> ORDERS = new ConcurrentHashMap<>();
    /** Each user's balance records, newest first. */
    static final Map<String, List<DiamondDetailListData>> DETAILS = new ConcurrentHashMap<>();
    /**
     * The receiver's share of what a sender pays where her account sets no voiceIncomeSharing: all of
     * it, as the call screens show a minute's income (voiceIncomePerMinute) equal to its price.
     */
    public static final String INCOME_SHARING = "1";
    /** The income summary's titles by the remark of what the sender paid for. */
    private static final Map<String, String> INCOME_TITLES = new java.util.LinkedHashMap<>();
    /** Each user's income records (title, diamond, date yyyy-MM-dd), in the order earned. */
    static final Map<String, List<JsonObject>> INCOME = new ConcurrentHashMap<>();
    /** Each user's withdrawals, newest first. */
    static final Map<String, List<WithdrawData>> WITHDRAWALS = new ConcurrentHashMap<>();

    static {
        String[] titles = {"私信", "聊天收益", "语音通话", "语音收益", "视频通话", "视频收益", "送礼物", "礼物收益", "点歌", "点歌收益"};
        for (int i = 0; i < titles.length; i += 2) {
            INCOME_TITLES.put(titles[i], titles[i + 1]);
        }
    }

    /** The operator adds a price to the recharge list; returns its id. */
    public static String addPayTemplate(String money, int diamond, int plusDiamond) {
        return addTemplate("normal", money, diamond, plusDiamond, null, 0);
    }

    /** The operator sets the first-charge offer (for users who never recharged); returns its id. */
    public static String addFirstPayTemplate(String money, int diamond, String underlinedPrice) {
        return addTemplate("first", money, diamond, 0, underlinedPrice, 0);
    }

    /** The operator adds a time-limited offer (the view shows three) until expiredTime (epoch ms). */
    public static String addTimeLimitedTemplate(String money, int diamond, int chatCards, int callCards, long expiredTime) {
        String id = addTemplate("limited", money, diamond, 0, null, expiredTime);
        JsonObject options = new JsonObject();
        options.addProperty("giftChatCardCount", chatCards);
        options.addProperty("giftCallDiscountCardCount", callCards);
        synchronized (PAY_TEMPLATES) {
            PAY_TEMPLATES.get(PAY_TEMPLATES.size() - 1).getAsJsonObject().add("giftOptions", options);
        }
        return id;
    }

    private static String addTemplate(String kind, String money, int diamond, int plusDiamond, String underlinedPrice, long expiredTime) {
        synchronized (PAY_TEMPLATES) {
            JsonObject template = new JsonObject();
            template.addProperty("payTemplateId", String.valueOf(PAY_TEMPLATES.size() + 1));
            template.addProperty("kind", kind);
            template.addProperty("money", money);
            template.addProperty("diamond", diamond);
            template.addProperty("plusDiamond", plusDiamond);
            template.addProperty("underlinedPrice", underlinedPrice);
            template.addProperty("expiredTime", expiredTime);
            PAY_TEMPLATES.add(template);
            return template.get("payTemplateId").getAsString();
        }
    }

    /** Whether the user has a paid recharge. */
    static boolean recharged(String userId) {
        for (JsonObject order : ORDERS.values()) {
            if (order.get("userId").getAsString().equals(userId) && order.get("paid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** The templates the user is offered: the price list, the first charge if never recharged, unexpired limited offers. */
    private static JsonObject summary(String userId) {
        JsonObject summary = new JsonObject();
        JsonArray list = new JsonArray();
        JsonArray limited = new JsonArray();
        long expiry = Long.MAX_VALUE;
        boolean first = !recharged(userId);
        synchronized (PAY_TEMPLATES) {
            for (com.google.gson.JsonElement each : PAY_TEMPLATES) {
                JsonObject template = each.getAsJsonObject();
                String kind = template.get("kind").getAsString();
                if (kind.equals("normal")) {
                    list.add(template);
                } else if (kind.equals("first") && first) {
                    summary.add("firstPay", template);
                } else if (kind.equals("limited") && template.get("expiredTime").getAsLong() > System.currentTimeMillis()) {
                    JsonObject offer = template.deepCopy();
                    offer.addProperty("isFirst", first ? 1 : 0);
                    limited.add(offer);
                    expiry = Math.min(expiry, template.get("expiredTime").getAsLong());
                }
            }
        }
        summary.add("list", list);
        if (limited.size() > 0) {
            summary.add("timeLimitedList", limited);
            summary.addProperty("timeLimitedExpiredTime", expiry);
        }
        return summary;
    }

    static void register(Backend backend) {
        Users users = backend.users;
        if (!AppRoutes.VERSION.has("withdrawConfig")) {
            AppRoutes.VERSION.add("withdrawConfig", JsonParser.parseString(
                    "{\"diamondExchangeRatio\":12,\"firstTimeWithdrawMoney\":50,\"normalWithdrawMoney\":100}"));
        }
        backend.route("GET", "payTemplates/summary", call -> {
            return backend.gson.fromJson(summary(users.session(call).get("userId").getAsString()), RechargeSummaryBean.class);
        });
        backend.route("POST", "orders/v2", call -> {
            JsonObject user = users.session(call);
            JsonObject offered = summary(user.get("userId").getAsString());
            JsonObject template = null;
            for (com.google.gson.JsonElement each : PAY_TEMPLATES) {
                String id = each.getAsJsonObject().get("payTemplateId").getAsString();
                if (id.equals(call.required("payTemplateId")) && offered.toString().contains("\"payTemplateId\":\"" + id + "\"")) {
                    template = each.getAsJsonObject();
                }
            }
            if (template == null) {
                throw new Backend.Failure("充值档位不存在");
            }
            if (!"1".equals(call.param("payType")) && !"2".equals(call.param("payType"))) {
                throw new Backend.Failure("暂不支持该支付方式");
            }
            String orderNo = UUID.randomUUID().toString().replace("-", "");
            JsonObject order = new JsonObject();
            order.addProperty("userId", user.get("userId").getAsString());
            order.addProperty("diamond", template.get("diamond").getAsLong() + template.get("plusDiamond").getAsLong());
            order.addProperty("money", template.get("money").getAsString());
            order.addProperty("paid", false);
            // a time-limited pack's chat cards come with the paid order
            order.addProperty("chatCards", template.has("giftOptions")
                    ? template.getAsJsonObject("giftOptions").get("giftChatCardCount").getAsInt() : 0);
            ORDERS.put(orderNo, order);
            if ("2".equals(call.param("payType"))) {
                // WeChat Pay's unified order: WeChat keeps the notify URL and hands back a prepay id
                wxpay.WxPayUtils.unifiedOrder(orderNo, order.get("money").getAsString(), backend.baseUrl + "orders/wxpayNotify");
                JsonObject data = new JsonObject();
                data.addProperty("prepayId", orderNo);
                return backend.gson.fromJson(data, RechargeData.class);
            }
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("total_amount", template.get("money").getAsString());
            biz.addProperty("subject", order.get("diamond").getAsString() + "电量");
            JsonObject data = new JsonObject();
            data.addProperty("aliPayOrderStr", "method=alipay.trade.app.pay&notify_url="
                    + URLEncoder.encode(backend.baseUrl + "orders/alipayNotify", StandardCharsets.UTF_8)
                    + "&biz_content=" + URLEncoder.encode(biz.toString(), StandardCharsets.UTF_8));
            return backend.gson.fromJson(data, RechargeData.class);
        });
        Backend.Route notify = call -> {
            JsonObject order = ORDERS.get(call.required("out_trade_no"));
            if (order == null || !"TRADE_SUCCESS".equals(call.param("trade_status"))
                    || !order.get("money").getAsString().equals(call.param("total_amount"))) {
                throw new Backend.Failure("fail");
            }
            synchronized (order) {
                if (!order.get("paid").getAsBoolean()) {
                    order.addProperty("paid", true);
                    change(users.get(order.get("userId").getAsString()), order.get("diamond").getAsLong(), "充值");
                    InviteRoutes.recharged(users, users.get(order.get("userId").getAsString()), order.get("diamond").getAsLong());
                    for (int i = 0; i < order.get("chatCards").getAsInt(); i++) {
                        OrderRoutes.grantCard(order.get("userId").getAsString(), 1);
                    }
                    // the VIP level follows the paid total: the app reloads the user
                    PubRoutes.notice(order.get("userId").getAsString(), "userinfo_update", new JsonObject());
                }
            }
            return "success";
        };
        backend.route("POST", "orders/alipayNotify", notify);
        backend.route("POST", "orders/wxpayNotify", notify);
        backend.route("GET", "diamondDetails", call -> page(DETAILS, users.session(call), call));
        backend.route("GET", "withdraws", call -> page(WITHDRAWALS, users.session(call), call));
        Backend.Route withdraw = call -> {
            JsonObject user = users.session(call);
            String userId = user.get("userId").getAsString();
            JsonObject certification = ProfileRoutes.certification(user);
            if (!certification.has("cardNo")) {
                throw new Backend.Failure("请先完成实名认证");
            }
            if (!certification.has("alipayAccount")) {
                throw new Backend.Failure("请先绑定支付宝账号");
            }
            JsonObject config = AppRoutes.VERSION.getAsJsonObject("withdrawConfig");
            long ratio = config.get("diamondExchangeRatio").getAsLong();
            long unit = ratio * config.get(WITHDRAWALS.getOrDefault(userId, new ArrayList<>()).isEmpty()
                    ? "firstTimeWithdrawMoney" : "normalWithdrawMoney").getAsLong();
            long amount = call.longParam("withdrawDiamond", 0);
            if (amount <= 0 || amount % unit != 0) {
                throw new Backend.Failure("提现电量须为" + unit + "的整数倍");
            }
            synchronized (user) {
                if (new BigDecimal(club(user).get("incomeDiamond").getAsString()).compareTo(BigDecimal.valueOf(amount)) < 0) {
                    throw new Backend.Failure("余额不足");
                }
                spend(user, amount, "提现");
                unwithdrawn(user, BigDecimal.valueOf(-amount));
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("gmtCreate", now());
            withdrawal.addProperty("status", 0);
            withdrawal.addProperty("withdrawMoney", String.valueOf(amount / ratio));
            WITHDRAWALS.computeIfAbsent(userId, k -> Collections.synchronizedList(new ArrayList<>()))
                    .add(0, backend.gson.fromJson(withdrawal, WithdrawData.class));
            return new CashOutData();
        };
        backend.route("POST", "withdraws", withdraw);
        // the men's form of the same request (CashOutActivity sends it for sex other than 2)
        backend.route("POST", "withdraws/v2", withdraw);
        // the account check before the Alipay account is changed: the code sent to the account's phone
        backend.route("POST", "verfications/verifyCode", call -> {
            String mobile = users.session(call).get("mobile").getAsString();
            if (!call.required("vercode").equals(LoginRoutes.SMS_CODES.get(mobile))) {
                throw new Backend.Failure("验证码错误");
            }
            LoginRoutes.SMS_CODES.remove(mobile);
            return null;
        });
        backend.route("GET", "users/incomeSummary", call -> {
            boolean today = call.longParam("type", 1) == 1;
            Map<String, BigDecimal> byTitle = new java.util.LinkedHashMap<>();
            for (String title : INCOME_TITLES.values()) {
                byTitle.put(title, BigDecimal.ZERO);
            }
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject record : new ArrayList<>(INCOME.getOrDefault(users.session(call).get("userId").getAsString(), new ArrayList<>()))) {
                if (!today || record.get("date").getAsString().equals(now().substring(0, 10))) {
                    BigDecimal diamond = record.get("diamond").getAsBigDecimal();
                    byTitle.merge(record.get("title").getAsString(), diamond, BigDecimal::add);
                    total = total.add(diamond);
                }
            }
            JsonObject summary = new JsonObject();
            summary.addProperty("totalIncome", plain(total));
            JsonArray list = new JsonArray();
            for (Map.Entry<String, BigDecimal> each : byTitle.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("title", each.getKey());
                item.addProperty("income", plain(each.getValue()));
                list.add(item);
            }
            summary.add("incomeList", list);
            return backend.gson.fromJson(summary, MyIncomeBean.class);
        });
    }

    /** The wallet's part of the user's own data (login): the first-charge promotion while it is offered. */
    static void addOwnData(JsonObject user, JsonObject data) {
        data.addProperty("showFirstPayPromo", summary(user.get("userId").getAsString()).has("firstPay") ? 1 : 0);
        data.getAsJsonObject("userInfo").add("joinOpenClub", club(user));
    }

    /** The user's joinOpenClub, whose incomeDiamond is the income not yet withdrawn. */
    private static JsonObject club(JsonObject user) {
        synchronized (user) {
            if (!user.has("joinOpenClub")) {
                user.add("joinOpenClub", JsonParser.parseString("{\"incomeDiamond\":\"0\"}"));
            }
            return user.getAsJsonObject("joinOpenClub");
        }
    }

    /** Adds change to the user's income not yet withdrawn. */
    private static void unwithdrawn(JsonObject user, BigDecimal change) {
        synchronized (user) {
            club(user).addProperty("incomeDiamond", plain(new BigDecimal(club(user).get("incomeDiamond").getAsString()).add(change)));
        }
    }

    /** Takes diamonds from the user with a record, or refuses with "余额不足" when the balance is short. */
    static void spend(JsonObject user, long diamonds, String remark) throws Backend.Failure {
        synchronized (user) {
            if (new BigDecimal(user.get("assetDiamond").getAsString()).compareTo(BigDecimal.valueOf(diamonds)) < 0) {
                throw new Backend.Failure("余额不足");
            }
            change(user, -diamonds, remark);
        }
    }

    /** Credits the receiver's income for diamonds another user paid (a message, call minute or gift). */
    static void earn(JsonObject receiver, long diamonds, String remark) {
        String share = receiver.has("voiceIncomeSharing") ? receiver.get("voiceIncomeSharing").getAsString() : INCOME_SHARING;
        BigDecimal income = BigDecimal.valueOf(diamonds).multiply(new BigDecimal(share));
        String title = INCOME_TITLES.getOrDefault(remark, remark);
        credit(receiver, income, title);
        RankRoutes.earned(receiver, diamonds, remark);
    }

    /** Credits income to the user's balance and income not yet withdrawn and keeps it as an income record of the title, which is returned. */
    static JsonObject credit(JsonObject user, BigDecimal income, String title) {
        change(user, income, title);
        unwithdrawn(user, income);
        JsonObject record = new JsonObject();
        record.addProperty("title", title);
        record.addProperty("diamond", income);
        record.addProperty("date", now().substring(0, 10));
        INCOME.computeIfAbsent(user.get("userId").getAsString(), k -> Collections.synchronizedList(new ArrayList<>())).add(record);
        return record;
    }

    /** Credits the user diamonds won (a lucky gift's award). */
    static void award(JsonObject user, long diamonds, String remark) {
        change(user, diamonds, remark);
    }

    /** Gives a payer back diamonds of something that did not take place (a refused order). */
    static void refund(JsonObject user, long diamonds, String remark) {
        change(user, diamonds, remark);
    }

    private static void change(JsonObject user, long diamonds, String remark) {
        change(user, BigDecimal.valueOf(diamonds), remark);
    }

    private static void change(JsonObject user, BigDecimal diamonds, String remark) {
        synchronized (user) {
            user.addProperty("assetDiamond", plain(new BigDecimal(user.get("assetDiamond").getAsString()).add(diamonds)));
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("avatar", diamonds.signum() > 0 ? "coin" : "diamond");
        detail.addProperty("diamond", plain(diamonds.abs()));
        detail.addProperty("gmtCreate", now());
        detail.addProperty("remark", remark);
        detail.addProperty("status", diamonds.signum() > 0 ? 1 : 2);
        DETAILS.computeIfAbsent(user.get("userId").getAsString(), k -> Collections.synchronizedList(new ArrayList<>()))
                .add(0, new com.google.gson.Gson().fromJson(detail, DiamondDetailListData.class));
    }

    private static <T> List<T> page(Map<String, List<T>> records, JsonObject user, Backend.Call call) {
        List<T> list = new ArrayList<>(records.getOrDefault(user.get("userId").getAsString(), new ArrayList<>()));
        return ProfileRoutes.page(list, (int) call.longParam("page", 1), (int) call.longParam("rows", 20));
    }

    private static String plain(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
