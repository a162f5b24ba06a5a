/*
 * Registers maintenance-order routes over the "maintenances" table, together with dictionaries,
 * repairer lists, rankings and totals, reports, the merchant phone and a multipart picture upload
 * kept in FirmRoutes.FILES. Each route that changes an order first finds it by processInstanceId.
 * It then checks how the caller relates to it, as reporter by maintenanceReporterId or as repairer
 * by mine, and checks its current maintenanceStatus. Only then does it call change, which sets the
 * new status, stamps a time field and rebuilds the unread list from the reporter and repairers
 * other than the caller. The hub counts and list read that unread list to flag orders; list also
 * pages a deep copy of each order, newest initiateTime first. The static counters uploads and
 * created are shared by all calls and number new file names and orders. totals counts only orders
 * in "end" state that were finished since the given time, parsing their start and finish times
 * with TIME.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * activity_service repairs (maintenance, dictionaries, repairers, reports) and the picture upload
 * of the stand-in backend. Orders go initiated → ready (taken or dispatched) → started → finished
 * (report filed) → end (rated), or canceled; each change marks the order unread for the other
 * parties. A user's repairUserType: "1" reporter, ending in "2" dispatcher, other repairer.
 */
final class RepairRoutes {

    private static final String M = "/activity_service/maintenance/";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static int uploads;
    private static int created;

    private RepairRoutes() {
    }

    static void register(StubServer s) {
        s.route(M + "getMaintenanceSheet", call -> {
            String me = callerId(call);
            String type = role(call.user, "repairUserType");
            List<Object[]> tiles = new ArrayList<>();
            tiles.add(new Object[]{"我发起的", count(s, o -> me.equals(str(o, "maintenanceReporterId"))),
                    count(s, o -> me.equals(str(o, "maintenanceReporterId")) && unread(o, me))});
            if (!"1".equals(type)) {
                int open = count(s, o -> "initiated".equals(str(o, "maintenanceStatus")));
                tiles.add(new Object[]{"待处理的", open, open});
                if (!type.endsWith("2")) {
                    tiles.add(new Object[]{"我待办的", count(s, o -> mine(o, me)),
                            count(s, o -> mine(o, me) && str(o, "maintenanceStatus").matches("ready|started"))});
                }
                tiles.add(new Object[]{"已完成的", count(s, o -> "end".equals(str(o, "maintenanceStatus"))), 0});
            }
            return StubServer.ok(sheets(tiles, type));
        });
        s.route("/activity_service/maintenance_dictionary/getDictionaries", call -> {
            Map<String, String> dict = dictionary(s, call.param("type"), call.param("maintenanceLevel"));
            return dict.isEmpty() ? StubServer.fail("暂无字典数据") : StubServer.ok(dict);
        });
        s.route(M + "initiateMaintenance", call -> {
            JsonObject b = body(call);
            String level = str(b, "maintenanceLevel");
            if (!dictionary(s, "maintenanceType", level).containsValue(str(b, "maintenanceType"))) {
                return StubServer.fail("请选择报修类型");
            }
            if (str(b, "maintenanceDescription").isEmpty() || str(b, "maintenanceLocation").isEmpty()) {
                return StubServer.fail("请填写问题描述和报修位置");
            }
            if (!str(b, "contactPhone").matches("1[3-9]\\d{9}")) {
                return StubServer.fail("联系方式格式不正确");
            }
            if ("room".equals(level) && str(b, "subscribeTime").isEmpty()) {
                return StubServer.fail("请选择预约时间");
            }
            JsonArray all = s.table("maintenances");
            JsonObject o = new JsonObject();
            for (String k : Arrays.asList("maintenanceType", "maintenanceLevel", "maintenanceDescription", "maintenanceLocation",
                    "contactPhone", "subscribeTime", "maintenanceReportPictures")) {
                o.addProperty(k, str(b, k));
            }
            o.addProperty("processInstanceId", "p" + (1000 + ++created));
            o.addProperty("maintenanceNo", "BX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + created);
            o.addProperty("maintenanceStatus", "initiated");
            o.addProperty("maintenanceReporterId", callerId(call));
            o.addProperty("maintenanceReporterName", str(call.user, "chineseName"));
            o.addProperty("corpNo", str(call.user, "corpNo"));
            o.addProperty("initiateTime", now());
            all.add(o);
            return ok("报修成功");
        });
        s.route(M + "getAllCreatedMaintenance", call -> list(s, call, o -> callerId(call).equals(str(o, "maintenanceReporterId"))
                && status(o, call.param("finishedStatus"))));
        s.route(M + "getAllUntreatedMaintenance", call -> list(s, call, o -> status(o, "initiated")
                && (str(call.params, "type").isEmpty() || call.param("type").equals(str(o, "maintenanceType")))));
        s.route(M + "getAllFinishedMaintenance", call -> list(s, call, o -> status(o, "end")));
        s.route(M + "getAllDispatchMaintenance", call -> list(s, call, o -> mine(o, callerId(call)) && status(o, call.param("finishedStatus"))));
        s.route(M + "readMessage", call -> {
            JsonObject o = order(s, call.param("processInstanceId"));
            if (o == null) {
                return StubServer.fail("工单不存在");
            }
            unread(o, callerId(call));
            o.getAsJsonArray("unread").remove(new JsonPrimitive(callerId(call)));
            return ok("操作成功");
        });
        s.route(M + "dispatchTask", call -> {
            JsonObject b = body(call);
            JsonObject o = order(s, str(b, "processInstanceId"));
            if (o == null || !status(o, "initiated")) {
                return StubServer.fail("该工单已被接单");
            }
            JsonArray chosen = new JsonArray();
            boolean dispatch = b.has("repairers");
            if (dispatch) {
                if (!role(call.user, "repairUserType").endsWith("2")) {
                    return StubServer.fail("您没有派单权限");
                }
                for (JsonElement r : b.getAsJsonArray("repairers")) {
                    JsonObject repairer = FirmRoutes.find(s, "repairers", "repairerId", str(r.getAsJsonObject(), "repairerId"));
                    if (repairer == null) {
                        return StubServer.fail("维修人员不存在");
                    }
                    chosen.add(repairerInfo(repairer));
                }
            } else if (FirmRoutes.find(s, "repairers", "repairerId", callerId(call)) != null) {
                chosen.add(repairerInfo(FirmRoutes.find(s, "repairers", "repairerId", callerId(call))));
            } else {
                return StubServer.fail("您不是维修人员");
            }
            if (chosen.size() == 0) {
                return StubServer.fail("维修人员不能为空");
            }
            o.add("repairers", chosen);
            return change(o, call, "ready", "dispatchTaskTime", dispatch ? "派单成功" : "接单成功");
        });
        s.route(M + "startMaintenance", call -> {
            JsonObject o = order(s, call.param("processInstanceId"));
            if (o == null || !mine(o, callerId(call)) || !status(o, "ready")) {
                return StubServer.fail("该工单不能开始维修");
            }
            if (!str(call.params, "costType").matches("pay|free")) {
                return StubServer.fail("请选择维修方式");
            }
            o.addProperty("costType", call.param("costType"));
            return change(o, call, "started", "startMaintenanceTime", "开始维修");
        });
        s.route(M + "completeMaintenance", call -> {
            JsonObject o = order(s, call.param("processInstanceId"));
            if (o == null || !mine(o, callerId(call)) || !status(o, "started")) {
                return StubServer.fail("该工单不在维修中");
            }
            if (str(call.params, "problemReason").isEmpty() || str(call.params, "repairDescription").isEmpty()) {
                return StubServer.fail("请填写故障原因和维修结果");
            }
            boolean pay = "pay".equals(str(o, "costType"));
            if (pay && !(str(call.params, "artificialCost").matches("\\d+(\\.\\d{1,2})?") && str(call.params, "materialCost").matches("\\d+(\\.\\d{1,2})?"))) {
                return StubServer.fail("请输入正确的金额");
            }
            for (String k : Arrays.asList("problemReason", "repairDescription", "maintenancePictures")) {
                o.addProperty(k, call.param(k));
            }
            o.addProperty("maintenanceResult", call.param("repairDescription"));
            o.addProperty("artificialCost", pay ? call.param("artificialCost") : "0");
            o.addProperty("materialCost", pay ? call.param("materialCost") : "0");
            return change(o, call, "finished", "finishMaintenanceTime", "维修完成");
        });
        s.route(M + "cancelMaintenance", call -> {
            JsonObject o = order(s, call.param("processInstanceId"));
            boolean reporter = o != null && callerId(call).equals(str(o, "maintenanceReporterId"));
            if (o == null || !(reporter && status(o, "initiated") || (reporter || mine(o, callerId(call))) && status(o, "ready"))) {
                return StubServer.fail("维修已开始，不能取消");
            }
            if (!reporter && str(call.params, "cancelReason").isEmpty()) {
                return StubServer.fail("请选择取消原因");
            }
            o.addProperty("cancelerId", callerId(call));
            o.addProperty("cancelReason", str(call.params, "cancelReason"));
            return change(o, call, "canceled", null, "取消成功");
        });
        s.route(M + "deleteMaintenanceOrder", call -> {
            JsonObject o = order(s, call.param("processInstanceId"));
            if (o == null || !callerId(call).equals(str(o, "maintenanceReporterId")) || !status(o, "canceled")) {
                return StubServer.fail("只能删除已取消的工单");
            }
            s.table("maintenances").remove(o);
            return ok("删除成功");
        });
        s.route(M + "serviceEvaluation", call -> {
            JsonObject o = order(s, call.param("processInstanceId"));
            if (o == null || !callerId(call).equals(str(o, "maintenanceReporterId")) || !status(o, "finished")) {
                return StubServer.fail("该工单不能评价");
            }
            if (!str(call.params, "maintenanceEvaluation").matches("[1-5]")) {
                return StubServer.fail("请选择评分");
            }
            o.addProperty("maintenanceEvaluation", call.param("maintenanceEvaluation"));
            return change(o, call, "end", "evaluateMaintenanceTime", "评价成功");
        });
        s.route("/activity_service/repairer/getAllRepairers", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("repairers")) {
                String rid = str(e.getAsJsonObject(), "repairerId");
                JsonObject r = repairerInfo(e.getAsJsonObject());
                r.addProperty("status", count(s, o -> mine(o, rid) && status(o, "started")) > 0 ? "2"
                        : count(s, o -> mine(o, rid) && status(o, "ready")) > 0 ? "1" : "0");
                rows.add(r);
            }
            return StubServer.ok(rows);
        });
        s.route("/activity_service/repairer/getRepairersRank", call -> {
            int type = call.intParam("type", 1);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.table("repairers")) {
                JsonObject r = e.getAsJsonObject();
                int[] t = totals(s, str(r, "repairerId"), LocalDateTime.MIN);
                JsonObject row = new JsonObject();
                row.addProperty("repairerId", str(r, "repairerId"));
                row.addProperty("employeeName", str(r, "name"));
                row.addProperty("corpName", str(r, "corpName"));
                row.addProperty("photoUrl", str(r, "photoUrl"));
                row.addProperty("count", String.valueOf(t[type == 2 ? 1 : type == 3 ? 2 : type == 4 ? 3 : 0]));
                rows.add(row);
            }
            rows.sort((a, b) -> Integer.parseInt(str(b, "count")) - Integer.parseInt(str(a, "count")));
            return StubServer.ok(rows);
        });
        s.route("/activity_service/repairer/getRepairerTotalById", call -> {
            JsonObject r = FirmRoutes.find(s, "repairers", "repairerId", call.param("repairerId"));
            if (r == null) {
                return StubServer.fail("维修工不存在");
            }
            LocalDate today = LocalDate.now();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("WEEK", item(totals(s, str(r, "repairerId"), today.with(DayOfWeek.MONDAY).atStartOfDay())));
            info.put("MONTH", item(totals(s, str(r, "repairerId"), today.withDayOfMonth(1).atStartOfDay())));
            info.put("YEAR", item(totals(s, str(r, "repairerId"), today.withDayOfYear(1).atStartOfDay())));
            JsonObject user = new JsonObject();
            user.addProperty("employeeName", str(r, "name"));
            user.addProperty("positionName", str(r, "positionName"));
            user.addProperty("corpName", str(r, "corpName"));
            info.put("info", user);
            return StubServer.ok(info);
        });
        s.route("/activity_service/report/saveReport", call -> {
            JsonObject b = body(call);
            JsonObject o = order(s, str(b, "processInstanceId"));
            if (o == null || !callerId(call).equals(str(o, "maintenanceReporterId"))) {
                return StubServer.fail("只能举报自己报修单的维修工");
            }
            if (!b.has("repairerIds") || b.getAsJsonArray("repairerIds").size() == 0) {
                return StubServer.fail("举报对象不能为空");
            }
            for (JsonElement r : b.getAsJsonArray("repairerIds")) {
                if (!mine(o, r.getAsString())) {
                    return StubServer.fail("举报对象不是该工单的维修工");
                }
            }
            if (!dictionary(s, "reportType", null).containsValue(str(b, "reportReason"))) {
                return StubServer.fail("请选择举报原因");
            }
            b.addProperty("reporterId", callerId(call));
            b.addProperty("reportTime", now());
            s.table("repairReports").add(b);
            return ok("举报成功");
        });
        s.route("/auth_service/app/getCurrentMerchantPhone", call -> {
            JsonObject corp = FirmRoutes.find(s, "corps", "corpNo", str(call.user, "corpNo"));
            JsonObject merchant = corp == null ? null : FirmRoutes.find(s, "merchants", "merchantNo", str(corp, "merchantNo"));
            return merchant == null ? StubServer.fail("暂无客服电话") : ok(str(merchant, "servicePhone"));
        });
        // Multipart "file" parts are kept and served back; the reply is their URLs, comma-separated.
        s.route("/firm_service/images/uploadFiles", call -> {
            String boundary = "--" + call.contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            String body = new String(call.body, StandardCharsets.ISO_8859_1);
            List<String> urls = new ArrayList<>();
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                if (head < 0 || !name.find() || head < name.start()) {
                    continue;
                }
                String file = "upload" + (++uploads) + "-" + name.group(1).replaceAll("[^\\w.-]", "_");
                FirmRoutes.FILES.put(file, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                urls.add(s.url() + "/file_service/files/" + file);
            }
            if (urls.isEmpty()) {
                return new StubServer.Raw(400, "application/json", "{\"message\":\"no file\"}".getBytes(StandardCharsets.UTF_8));
            }
            return new StubServer.Raw(200, "text/plain;charset=UTF-8", String.join(",", urls).getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The hub reply: tiles {title, subTitle, totalCount, unDealCount} and the user's type. */
    static Map<String, Object> sheets(List<Object[]> tiles, String userType) {
        List<Map<String, Object>> sheets = new ArrayList<>();
        for (Object[] t : tiles) {
            Map<String, Object> sheet = new LinkedHashMap<>();
            sheet.put("title", t[0]);
            sheet.put("subTitle", "");
            sheet.put("totalCount", t[1]);
            sheet.put("unDealCount", t[2]);
            sheets.add(sheet);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("maintenanceSheets", sheets);
        content.put("userType", userType);
        return content;
    }

    /** A dictionary of a type (and maintenance level, if given) as key → name, in seed order. */
    static Map<String, String> dictionary(StubServer s, String type, String level) {
        Map<String, String> dict = new LinkedHashMap<>();
        for (JsonElement e : s.table("dictionaries")) {
            JsonObject d = e.getAsJsonObject();
            if (str(d, "type").equals(type) && (level == null || level.isEmpty() || level.equals(str(d, "level")))) {
                dict.put(str(d, "key"), str(d, "name"));
            }
        }
        return dict;
    }

    /** One page (current from 1, 10 rows) of the matching orders, newest first, as the user sees them. */
    private static Object list(StubServer s, StubServer.Call call, Predicate<JsonObject> filter) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : s.table("maintenances")) {
            if (filter.test(e.getAsJsonObject())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("flag", unread(row, callerId(call)));
                row.remove("unread");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> str(b.getAsJsonObject(), "initiateTime").compareTo(str(a.getAsJsonObject(), "initiateTime")));
        return StubServer.ok(StubServer.page(rows, call.intParam("current", 1), call.intParam("rowCount", 10)).get("rows"));
    }

    /** Moves an order to a state, stamps the time and marks it unread for the other parties. */
    private static JsonObject change(JsonObject o, StubServer.Call call, String status, String timeField, String message) {
        o.addProperty("maintenanceStatus", status);
        if (timeField != null) {
            o.addProperty(timeField, now());
        }
        JsonArray unread = new JsonArray();
        List<String> parties = new ArrayList<>();
        parties.add(str(o, "maintenanceReporterId"));
        for (JsonElement r : o.has("repairers") ? o.getAsJsonArray("repairers") : new JsonArray()) {
            parties.add(str(r.getAsJsonObject(), "repairerId"));
        }
        for (String p : parties) {
            if (!p.equals(callerId(call)) && !unread.contains(new JsonPrimitive(p))) {
                unread.add(p);
            }
        }
        o.add("unread", unread);
        return ok(message);
    }

    /** {orders, good reviews, bad reviews, hours} of a repairer's rated orders finished since a time. */
    private static int[] totals(StubServer s, String repairerId, LocalDateTime since) {
        int[] t = new int[4];
        for (JsonElement e : s.table("maintenances")) {
            JsonObject o = e.getAsJsonObject();
            if (mine(o, repairerId) && status(o, "end") && !LocalDateTime.parse(str(o, "finishMaintenanceTime"), TIME).isBefore(since)) {
                int rating = Integer.parseInt(str(o, "maintenanceEvaluation"));
                t[0]++;
                t[1] += rating >= 4 ? 1 : 0;
                t[2] += rating <= 2 ? 1 : 0;
                t[3] += Duration.between(LocalDateTime.parse(str(o, "startMaintenanceTime"), TIME),
                        LocalDateTime.parse(str(o, "finishMaintenanceTime"), TIME)).toHours();
            }
        }
        return t;
    }

    private static Map<String, String> item(int[] t) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("positiveReviewsCount", String.valueOf(t[1]));
        item.put("orderCount", String.valueOf(t[0]));
        item.put("orderHours", String.valueOf(t[3]));
        return item;
    }

    private static JsonObject repairerInfo(JsonObject r) {
        JsonObject info = new JsonObject();
        for (String k : Arrays.asList("repairerId", "name", "phone", "positionName", "photoUrl")) {
            info.addProperty(k, str(r, k));
        }
        return info;
    }

    private static int count(StubServer s, Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonElement e : s.table("maintenances")) {
            n += filter.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject order(StubServer s, String processInstanceId) {
        return FirmRoutes.find(s, "maintenances", "processInstanceId", processInstanceId);
    }

    /** True when the repairer is one of the order's repairers. */
    private static boolean mine(JsonObject o, String repairerId) {
        for (JsonElement r : o.has("repairers") ? o.getAsJsonArray("repairers") : new JsonArray()) {
            if (repairerId.equals(str(r.getAsJsonObject(), "repairerId"))) {
                return true;
            }
        }
        return false;
    }

    /** An empty status matches every order. */
    private static boolean status(JsonObject o, String status) {
        return status == null || status.isEmpty() || status.equals(str(o, "maintenanceStatus"));
    }

    private static boolean unread(JsonObject o, String user) {
        if (!o.has("unread")) {
            o.add("unread", new JsonArray());
        }
        return o.getAsJsonArray("unread").contains(new JsonPrimitive(user));
    }

    /** The user's type in an area (seed field), "1" when not set. */
    static String role(JsonObject user, String field) {
        return user.has(field) ? user.get(field).getAsString() : "1";
    }

    static String callerId(StubServer.Call call) {
        return call.user.get("id").getAsString();
    }

    static JsonObject body(StubServer.Call call) {
        return JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static String str(Map<String, String> params, String key) {
        String v = params.get(key);
        return v == null ? "" : v;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A success reply with its own message and no content. */
    static JsonObject ok(String message) {
        JsonObject o = StubServer.ok(null);
        o.addProperty("message", message);
        return o;
    }
}
