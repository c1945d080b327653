// Part of the backend stand-in (see Backend): reports of users and posts. The report reasons are the
// operator's (a test adds them); each report a user sends is kept for the operator to review.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;

import java.util.ArrayList;
import java.util.List;

public final class ReportRoutes {

    private static final JsonArray TEMPLATES = new JsonArray();
    private static final List<JsonObject> REPORTS = new ArrayList<>();

    /** The operator adds a report reason. */
    public static synchronized void addTemplate(String name) {
        JsonObject template = new JsonObject();
        template.addProperty("reportTemplateId", TEMPLATES.size() + 1);
        template.addProperty("name", name);
        TEMPLATES.add(template);
    }

    /** The reports received, in order: reporter, targetUserId, reason, photo, remark, targetId, type. */
    public static synchronized List<JsonObject> reports() {
        return new ArrayList<>(REPORTS);
    }

    static void register(Backend backend) {
        Users users = backend.users;
        backend.route("GET", "reportTemplates", call -> {
            synchronized (ReportRoutes.class) {
                return backend.gson.fromJson(TEMPLATES, ReportTemlateData[].class);
            }
        });
        backend.route("POST", "reports", call -> {
            JsonObject user = users.session(call);
            if (users.get(call.required("targetUserId")) == null) {
                throw new Backend.Failure("用户不存在");
            }
            int reason = (int) call.longParam("reportTemplateId", 0);
            JsonObject report = new JsonObject();
            synchronized (ReportRoutes.class) {
                if (reason < 1 || reason > TEMPLATES.size()) {
                    throw new Backend.Failure("请选择举报类型");
                }
                report.addProperty("reporter", user.get("userId").getAsString());
                report.addProperty("reason", TEMPLATES.get(reason - 1).getAsJsonObject().get("name").getAsString());
                for (String key : new String[]{"targetUserId", "photo", "remark", "targetId", "type"}) {
                    if (call.param(key) != null) {
                        report.addProperty(key, call.param(key));
                    }
                }
                REPORTS.add(report);
            }
            return null;
        });
    }
}
