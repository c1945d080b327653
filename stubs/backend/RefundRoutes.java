// Part of the backend stand-in (see Backend): a minor's refund application. Step 1 holds the
// guardian's details and photo, step 2 the materials; with step 2 the application is under review
// (status 1) and the account enters refund mode (inRefundMode). The operator reviews it (a test
// calls review): 2 approved, 3 refused (kept among the refused records; the user may apply again).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norviza.clubprogram.entiy.RefundResultBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RefundRoutes {

    /** Each user's application: refundStatus, submitData, refusedRecords and the review's fields. */
    private static final Map<String, JsonObject> APPLICATIONS = new ConcurrentHashMap<>();

    /** The operator's review: approved with the money refunded, or refused with a reason. */
    public static void review(String userId, boolean approved, String moneyOrReason) {
        JsonObject application = APPLICATIONS.get(userId);
        synchronized (application) {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            application.addProperty("refundStatus", approved ? 2 : 3);
            application.addProperty(approved ? "refundMoney" : "refuseReason", moneyOrReason);
            application.addProperty("refundTime", now);
            if (!approved) {
                JsonObject record = new JsonObject();
                record.addProperty("refuseReason", moneyOrReason);
                record.addProperty("refuseTime", now);
                application.getAsJsonArray("refusedRecords").add(record);
            }
        }
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "underagerefunds/result", call -> {
            JsonObject application = application(users.session(call));
            synchronized (application) {
                return backend.gson.fromJson(application, RefundResultBean.class);
            }
        });
        backend.route("POST", "underagerefunds/submitStep1", call -> {
            JsonObject application = application(users.session(call));
            JsonObject form = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            require(form, "guardianName", "guardianIdcard", "guardianRelation", "guardianPhone", "guardianIdcardInhand", "childName", "childIdcard");
            synchronized (application) {
                int status = application.get("refundStatus").getAsInt();
                if (status == 1 || status == 2) {
                    throw new Backend.Failure("已申请");
                }
                application.add("submitData", form);
                application.addProperty("step1", true);
            }
            return null;
        });
        backend.route("POST", "underagerefunds/submitStep2", call -> {
            JsonObject user = users.session(call);
            JsonObject application = application(user);
            JsonObject form = JsonParser.parseString(call.bodyText()).getAsJsonObject();
            require(form, "guardianIdcardPhoto1", "guardianIdcardPhoto2", "guardianHouseholdRegisterPhoto",
                    "childHouseholdRegisterPhoto", "childBirthCertificate", "payerIdcard", "payerBankCard", "payAccountVerifyPhoto");
            if (!form.has("payBankStatementPhoto") || form.getAsJsonArray("payBankStatementPhoto").size() == 0
                    || !form.has("payAppRecordPhoto") || form.getAsJsonArray("payAppRecordPhoto").size() == 0) {
                throw new Backend.Failure("请添加付款记录截图");
            }
            synchronized (application) {
                if (!application.has("step1")) {
                    throw new Backend.Failure("请先填写监护人信息");
                }
                JsonObject data = application.getAsJsonObject("submitData");
                form.entrySet().forEach(field -> data.add(field.getKey(), field.getValue()));
                application.remove("step1");
                application.addProperty("refundStatus", 1);
            }
            user.addProperty("inRefundMode", 1);
            return null;
        });
    }

    private static JsonObject application(JsonObject user) {
        return APPLICATIONS.computeIfAbsent(user.get("userId").getAsString(), id -> {
            JsonObject application = new JsonObject();
            application.addProperty("refundStatus", 0);
            application.add("refusedRecords", new JsonArray());
            return application;
        });
    }

    private static void require(JsonObject form, String... names) throws Backend.Failure {
        for (String name : names) {
            if (!form.has(name) || form.get(name).isJsonNull() || form.get(name).getAsString().isEmpty()) {
                throw new Backend.Failure("缺少参数 " + name);
            }
        }
    }
}
