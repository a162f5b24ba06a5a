package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * equ_service and file_service of the stand-in backend for devices: the property service menu,
 * the management hub, the device ledger, device pictures and files, inspection records of a
 * device, check sheets and the knowledge base.
 */
final class DeviceRoutes {

    private DeviceRoutes() {
    }

    static void register(StubServer s) {
        s.route("/auth_service/app/getAppUserMenus", call ->
                StubServer.ok(rows(s, "menus", m -> str(m, "corpType").equals(str(call.user, "corpType")))));
        s.route("/equ_service/api/getPollingSheet", call -> {
            String type = call.param("pollingType");
            JsonObject member = member(s, call.user, type);
            if (member == null) {
                return StubServer.fail("您不是" + ("1".equals(type) ? "巡更" : "巡检") + "组成员");
            }
            List<Map<String, Object>> sheets = new ArrayList<>();
            for (String title : "1".equals(type) ? new String[]{"巡更任务", "我的任务", "巡更点列表", "防作弊验证"}
                    : new String[]{"设备台账", "巡检任务", "我的任务", "知识仓库"}) {
                Map<String, Object> sheet = new LinkedHashMap<>();
                sheet.put("title", title);
                // 我的任务 counts the user's records still to be done (waiting, running, overdue).
                sheet.put("unDealCount", !"我的任务".equals(title) ? 0 : rows(s, "taskRecords", r -> mine(r, call.user)
                        && Arrays.asList("1", "2", "4").contains(str(r, "taskStatus"))
                        && type.equals(str(task(s, r), "pollingType"))).size());
                sheets.add(sheet);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("pollingSheets", sheets);
            content.put("userType", str(member, "userType"));
            return StubServer.ok(content);
        });
        s.route("/equ_service/api/getEquModelPage", call -> StubServer.ok(StubServer.page(rows(s, "devices", d ->
                        (empty(call.param("equStatus")) || call.param("equStatus").equals(str(d, "equStatus")))
                                && str(d, "equName").contains(call.params.getOrDefault("equName", ""))
                                && str(d, "equId").contains(call.params.getOrDefault("equId", ""))
                                && (empty(call.param("equParamId")) || call.param("equParamId").equals(str(d, "equParamCode")))),
                call.intParam("current", 1), call.intParam("rowCount", 10))));
        // The pictures of a device: a bare array of URLs, not the usual reply.
        s.route("/file_service/api/findFileDataBaseByContactIdImgPath", call -> {
            JsonObject device = FirmRoutes.find(s, "devices", "id", call.param("contactId"));
            return device == null ? new JsonArray() : device.get("pics");
        });
        s.route("/equ_service/api/getEquModelById", call -> {
            JsonObject device = FirmRoutes.find(s, "devices", "id", call.param("id"));
            return device == null ? StubServer.fail("设备不存在") : StubServer.ok(device);
        });
        s.route("/equ_service/api/changeEquModelStatus", call -> {
            JsonObject device = FirmRoutes.find(s, "devices", "id", call.param("id"));
            if (device == null) {
                return StubServer.fail("设备不存在");
            }
            if (!Arrays.asList("01", "02", "03").contains(call.param("equStatus"))) {
                return StubServer.fail("请选择设备状态");
            }
            device.addProperty("equStatus", call.param("equStatus"));
            return StubServer.ok(null);
        });
        s.route("/equ_service/api/deleteEquModel", call -> {
            JsonObject device = FirmRoutes.find(s, "devices", "id", call.param("id"));
            if (device == null) {
                return StubServer.fail("设备不存在");
            }
            if (!admin(s, call.user, "0")) {
                return StubServer.fail("只有设备主管可以删除设备");
            }
            if (!rows(s, "pollingTasks", t -> has(t, "equIds", str(device, "id"))).isEmpty()) {
                return StubServer.fail("设备已关联巡检任务，不能删除");
            }
            s.table("devices").remove(device);
            return StubServer.ok(null);
        });
        s.route("/file_service/api/findFileDataBaseByContactIdFile", call ->
                StubServer.ok(files(rows(s, "files", f -> str(f, "contactId").equals(call.param("contactId"))))));
        s.route("/file_service/api/getFileDataBasePage", call -> StubServer.ok(StubServer.page(files(rows(s, "files", f ->
                        str(f, "source").equals(call.param("source")) && str(f, "type").startsWith(call.params.getOrDefault("type", "")))),
                call.intParam("current", 1), call.intParam("rowCount", 10))));
        s.route("/equ_service/api/getEquParamByMerchantNoAndCorpNo", call -> StubServer.ok(s.table("equParams")));
        // The finished records of tasks that checked a device, with the device's result.
        s.route("/equ_service/api/getEquPollingTaskRecordPage", call -> {
            String equId = call.param("equId");
            List<String> states = Arrays.asList(call.params.getOrDefault("taskStatus", "").split(","));
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : rows(s, "taskRecords", r -> states.contains(str(r, "taskStatus")) && r.getAsJsonObject("results").has(equId))) {
                JsonObject r = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", str(r, "id"));
                row.addProperty("taskRecordId", str(r, "id"));
                row.addProperty("respUser", str(r, "respUser"));
                row.addProperty("taskType", str(task(s, r), "taskType"));
                row.addProperty("startTime", str(r, "executeStartTime"));
                row.add("taskRespStatus", r.getAsJsonObject("results").get(equId));
                out.add(row);
            }
            return StubServer.ok(StubServer.page(out, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        // A device's check items in a task record, with what was entered for them; a task's id
        // (the admin's task detail sends it) answers the items with nothing entered.
        s.route("/equ_service/api/getEquPollingRecordByTaskRecordIdAndEquId", call -> {
            String id = call.param("taskRecordId");
            JsonObject record = FirmRoutes.find(s, "taskRecords", "id", id);
            if (record == null && FirmRoutes.find(s, "pollingTasks", "id", id) == null) {
                return StubServer.fail("任务记录不存在");
            }
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : rows(s, "checkItems", c -> str(c, "equId").equals(call.param("equId")))) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonElement done = record == null ? null : record.getAsJsonObject("details").get(str(item, "id"));
                if (done != null) {
                    done.getAsJsonObject().entrySet().forEach(d -> item.add(d.getKey(), d.getValue()));
                }
                item.addProperty("id", id + ":" + str(item, "id"));
                item.addProperty("taskRecordId", str(record, "id"));
                out.add(item);
            }
            return StubServer.ok(out);
        });
    }

    static List<JsonElement> rows(StubServer s, String table, Predicate<JsonObject> keep) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    static boolean has(JsonObject o, String arrayKey, String value) {
        for (JsonElement e : o.getAsJsonArray(arrayKey) == null ? new JsonArray() : o.getAsJsonArray(arrayKey)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The user's place in the inspection ("0") or patrol ("1") group, or null. */
    static JsonObject member(StubServer s, JsonObject user, String pollingType) {
        for (JsonElement e : rows(s, "pollingGroups", g -> str(g, "userId").equals(str(user, "id")) && str(g, "pollingType").equals(pollingType))) {
            return e.getAsJsonObject();
        }
        return null;
    }

    static boolean admin(StubServer s, JsonObject user, String pollingType) {
        return "2".equals(str(member(s, user, pollingType), "userType"));
    }

    static JsonObject task(StubServer s, JsonObject record) {
        return FirmRoutes.find(s, "pollingTasks", "id", str(record, "taskId"));
    }

    /** A task record that the user is one of the executors of. */
    static boolean mine(JsonObject record, JsonObject user) {
        return has(record, "userIds", str(user, "id"));
    }

    /** Files as the app reads them: the path without its scheme. */
    private static List<JsonElement> files(List<JsonElement> rows) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            f.addProperty("filePath", str(f, "filePath").replaceFirst("^https?://", ""));
            out.add(f);
        }
        return out;
    }
}
