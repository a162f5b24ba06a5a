package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * visit_service of the stand-in backend: the invitations ("visitRecords") that employees make for
 * visitors, with their states (0 unused, 1 used, 3 expired, 4 revoked) and pass codes. The
 * visitor's list and the employee's list are read from the same records.
 */
final class VisitRoutes {

    private static final DateTimeFormatter FORM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private VisitRoutes() {
    }

    static void register(StubServer s) {
        s.route("/visit_service/api/getMyInvitedRecord", call -> {
            String phone = call.user.get("phone").getAsString();
            if (!"VISIT".equals(call.user.get("usertype").getAsString()) || !phone.equals(call.param("visitorPhone"))) {
                return StubServer.fail("无权查看该访客的邀约");
            }
            return list(s, call, r -> phone.equals(str(r, "visitorPhone")));
        });
        s.route("/visit_service/api/getVisitorRecordByEmployeeId", call -> {
            String id = call.user.get("id").getAsString();
            if (!id.equals(call.param("employeeId"))) {
                return StubServer.fail("无权查看该员工的访客");
            }
            String name = orEmpty(call.param("param"));
            String status = orEmpty(call.param("useStatus"));
            return list(s, call, r -> id.equals(str(r, "interviewEmployeeId")) && str(r, "visitorName").contains(name)
                    && (status.isEmpty() || status.equals(str(r, "useStatus"))));
        });
        s.route("/visit_service/api/getVisitRecordQrcode", call -> {
            JsonObject r = mine(s, call);
            if (r == null) {
                return StubServer.fail("邀约不存在");
            }
            if ("3".equals(str(r, "useStatus")) || "4".equals(str(r, "useStatus"))) {
                return StubServer.fail("3".equals(str(r, "useStatus")) ? "该邀约已失效" : "该邀约已撤销");
            }
            JsonObject qr = new JsonObject();
            qr.addProperty("qrcode", str(r, "qrCode"));
            qr.addProperty("startTime", str(r, "startTime"));
            return StubServer.ok(qr);
        });
        s.route("/visit_service/api/addVisitorRecord", call -> {
            if ("VISIT".equals(call.user.get("usertype").getAsString()) || !call.user.get("id").getAsString().equals(call.param("employeeId"))) {
                return StubServer.fail("只有本人可以发起邀约");
            }
            for (String key : new String[]{"visitorName", "visitorPhone", "startTime", "endTime", "visitReason"}) {
                if (orEmpty(call.param(key)).trim().isEmpty()) {
                    return StubServer.fail("邀约信息不完整");
                }
            }
            if (!call.param("visitorPhone").matches("1[3-9]\\d{9}")) {
                return StubServer.fail("手机号格式不正确");
            }
            LocalDateTime start;
            LocalDateTime end;
            try {
                start = LocalDateTime.parse(call.param("startTime"), FORM);
                end = LocalDateTime.parse(call.param("endTime"), FORM);
            } catch (java.time.format.DateTimeParseException e) {
                return StubServer.fail("时间格式不正确");
            }
            if (!end.isAfter(start)) {
                return StubServer.fail("结束时间须晚于开始时间");
            }
            JsonObject corp = FirmRoutes.find(s, "corps", "corpNo", str(call.user, "corpNo"));
            JsonObject r = new JsonObject();
            String id = "vr" + (s.table("visitRecords").size() + 1);
            r.addProperty("id", id);
            r.addProperty("createTime", LocalDateTime.now().format(FORM) + ":00");
            r.addProperty("visitorName", call.param("visitorName").trim());
            r.addProperty("visitorPhone", call.param("visitorPhone"));
            r.addProperty("visitReason", call.param("visitReason"));
            r.addProperty("startTime", call.param("startTime") + ":00");
            r.addProperty("endTime", call.param("endTime") + ":00");
            r.addProperty("useStatus", "0");
            r.addProperty("interviewEmployeeId", str(call.user, "id"));
            r.addProperty("intervieweeName", str(call.user, "chineseName"));
            r.addProperty("intervieweePhone", str(call.user, "phone"));
            r.addProperty("corpNo", str(call.user, "corpNo"));
            r.addProperty("corpName", corp == null ? "" : str(corp, "corpName"));
            r.addProperty("address", corp == null ? "" : str(corp, "address"));
            r.addProperty("qrCode", "VISIT:" + id + ":" + UUID.randomUUID().toString().substring(0, 8));
            s.table("visitRecords").add(r);
            return StubServer.ok(id);
        });
        s.route("/visit_service/api/revokeVisitorRecordById", call -> {
            JsonObject r = mine(s, call);
            if (r == null || !str(call.user, "id").equals(str(r, "interviewEmployeeId"))) {
                return StubServer.fail("邀约不存在");
            }
            if (!"0".equals(str(r, "useStatus"))) {
                return StubServer.fail("只有未使用的邀约可以撤销");
            }
            r.addProperty("useStatus", "4");
            return StubServer.ok(null);
        });
    }

    /** One page of the records that match, of the month in "startTime" (yyyy-MM), newest first. */
    private static Object list(StubServer s, StubServer.Call call, Predicate<JsonObject> match) {
        String month = orEmpty(call.param("startTime"));
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : s.table("visitRecords")) {
            if (str(e.getAsJsonObject(), "startTime").startsWith(month) && match.test(e.getAsJsonObject())) {
                rows.add(e);
            }
        }
        rows.sort(Comparator.comparing((JsonElement e) -> str(e.getAsJsonObject(), "startTime")).reversed());
        return StubServer.ok(StubServer.page(rows, call.intParam("current", 1), call.intParam("rowCount", 10)));
    }

    /** The record of the "id" param if the caller is its visitor or its host, else null. */
    private static JsonObject mine(StubServer s, StubServer.Call call) {
        JsonObject r = FirmRoutes.find(s, "visitRecords", "id", call.param("id"));
        boolean visitor = "VISIT".equals(str(call.user, "usertype"));
        if (r == null || !(visitor ? str(call.user, "phone").equals(str(r, "visitorPhone"))
                : str(call.user, "id").equals(str(r, "interviewEmployeeId")))) {
            return null;
        }
        return r;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static String orEmpty(String v) {
        return v == null ? "" : v;
    }
}
