/*
 * Registers HTTP routes that read and change the server's in-memory JSON tables of polling tasks,
 * task records, groups, devices, watch points, check items and users. The task routes for open,
 * bind and delete go through adminTask, which requires an admin of the task's pollingType, and
 * binding and deleting also need taskStatus "0". A record moves from taskStatus "1" to "2" when
 * its executor starts it. The two upload routes then accept results only through running, that is,
 * for a record in state "2" that belongs to the caller. Each upload ends in finishIfDone. Once
 * every target id has a non-empty result, finishIfDone sets state "3", pollingStatus and the
 * elapsed minutes; it treats "01" as the normal device result and "0" as the normal point result.
 * view builds the list and detail replies from a deep copy of the task, adding record fields and
 * the devices, points and users it looks up.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.DeviceRoutes.admin;
import static stubserver.DeviceRoutes.empty;
import static stubserver.DeviceRoutes.has;
import static stubserver.DeviceRoutes.member;
import static stubserver.DeviceRoutes.mine;
import static stubserver.DeviceRoutes.rows;
import static stubserver.DeviceRoutes.str;
import static stubserver.DeviceRoutes.task;

/**
 * equ_service of the stand-in backend for inspection (pollingType "0", over devices) and patrol
 * ("1", over watch points) tasks: tasks and their executors, task records with their states, the
 * per-device and per-point results, and watch points.
 */
final class PatrolRoutes {

    private PatrolRoutes() {
    }

    static void register(StubServer s) {
        s.route("/equ_service/api/getPollingTaskPage", call -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement t : rows(s, "pollingTasks", t -> str(t, "pollingType").equals(call.param("pollingType"))
                    && (empty(call.param("taskStatus")) || call.param("taskStatus").equals(str(t, "taskStatus"))))) {
                out.add(view(s, t.getAsJsonObject(), null));
            }
            return StubServer.ok(StubServer.page(out, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route("/equ_service/api/getPollingTaskById", call -> {
            JsonObject t = FirmRoutes.find(s, "pollingTasks", "id", call.param("id"));
            return t == null ? StubServer.fail("任务不存在") : StubServer.ok(view(s, t, null));
        });
        s.route("/equ_service/api/openPollingTask", call -> {
            JsonObject t = adminTask(s, call);
            if (t == null) {
                return StubServer.fail("只有主管可以管理任务");
            }
            if ("1".equals(call.param("taskStatus")) && t.getAsJsonArray("userIds").size() == 0) {
                return StubServer.fail("请先添加执行人");
            }
            t.addProperty("taskStatus", "1".equals(call.param("taskStatus")) ? "1" : "0");
            return StubServer.ok(null);
        });
        s.route("/equ_service/api/bindUsersToPollingTask", call -> {
            JsonObject t = adminTask(s, call);
            if (t == null || !"0".equals(str(t, "taskStatus"))) {
                return StubServer.fail(t == null ? "只有主管可以管理任务" : "请先停用任务");
            }
            JsonArray ids = new JsonArray();
            for (String id : call.params.getOrDefault("userIds", "").split(",")) {
                if (member(s, FirmRoutes.find(s, "users", "id", id), str(t, "pollingType")) == null) {
                    return StubServer.fail("请选择执行人");
                }
                ids.add(id);
            }
            t.add("userIds", ids);
            return StubServer.ok(null);
        });
        s.route("/equ_service/api/deletePollingTask", call -> {
            JsonObject t = adminTask(s, call);
            if (t == null || !"0".equals(str(t, "taskStatus"))) {
                return StubServer.fail(t == null ? "只有主管可以管理任务" : "请先停用任务");
            }
            s.table("pollingTasks").remove(t);
            return StubServer.ok(null);
        });
        s.route("/equ_service/api/getEquPollingGroupUsers", call -> {
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : rows(s, "pollingGroups", g -> str(g, "pollingType").equals(call.param("pollingType")))) {
                JsonObject user = FirmRoutes.find(s, "users", "id", str(e.getAsJsonObject(), "userId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(user, "id"));
                row.addProperty("username", str(user, "chineseName"));
                row.addProperty("photoUrl", str(user, "photoUrl"));
                JsonObject role = new JsonObject();
                role.add("roleName", e.getAsJsonObject().get("roleName"));
                row.add("roles", new JsonArray());
                row.getAsJsonArray("roles").add(role);
                out.add(row);
            }
            return StubServer.ok(out);
        });
        s.route("/equ_service/api/getPollingTaskRecordPage", call -> {
            List<String> states = Arrays.asList(call.params.getOrDefault("taskStatus", "").split(","));
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement e : rows(s, "taskRecords", r -> str(task(s, r), "pollingType").equals(call.param("pollingType"))
                    && (empty(call.param("taskStatus")) || states.contains(str(r, "taskStatus")))
                    && str(r, "startTime").startsWith(call.params.getOrDefault("startTime", ""))
                    && (empty(call.param("taskId")) || call.param("taskId").equals(str(r, "taskId")))
                    && (!"1".equals(call.param("businessType")) || mine(r, call.user))
                    && (!"1".equals(call.param("errorType")) || abnormal(r))
                    && (empty(call.param("pollingStatus")) || call.param("pollingStatus").equals(str(r, "pollingStatus"))))) {
                out.add(view(s, task(s, e.getAsJsonObject()), e.getAsJsonObject()));
            }
            return StubServer.ok(StubServer.page(out, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route("/equ_service/api/startPollingTask", call -> {
            JsonObject r = FirmRoutes.find(s, "taskRecords", "id", call.param("pollingTaskRecordId"));
            if (r == null || !mine(r, call.user)) {
                return StubServer.fail("您不是该任务的执行人");
            }
            if (!"1".equals(str(r, "taskStatus"))) {
                return StubServer.fail("任务不在等待执行");
            }
            r.addProperty("taskStatus", "2");
            r.addProperty("executeStartTime", now());
            r.addProperty("respUser", str(call.user, "chineseName"));
            return StubServer.ok(str(r, "executeStartTime"));
        });
        // Each device or watch point of a record with its result ("" until checked).
        s.route("/equ_service/api/getEquPollingTaskRecordByTaskRecordId", call -> {
            JsonObject r = FirmRoutes.find(s, "taskRecords", "id", call.param("taskRecordId"));
            if (r == null) {
                return StubServer.fail("任务记录不存在");
            }
            List<JsonObject> out = new ArrayList<>();
            boolean devices = "0".equals(str(task(s, r), "pollingType"));
            for (JsonElement id : targets(s, r)) {
                JsonObject row = new JsonObject();
                row.add(devices ? "equModel" : "watchPoint", FirmRoutes.find(s, devices ? "devices" : "watchPoints", "id", id.getAsString()));
                row.addProperty("taskRespStatus", str(r.getAsJsonObject("results"), id.getAsString()));
                out.add(row);
            }
            return StubServer.ok(out);
        });
        // One check item of a device; the last one of the device carries its result.
        s.route("/equ_service/api/uploadEquPollingDetail", call -> {
            String[] ids = call.params.getOrDefault("id", "").split(":");
            JsonObject r = running(s, call, ids[0]);
            JsonObject item = ids.length < 2 ? null : FirmRoutes.find(s, "checkItems", "id", ids[1]);
            if (r == null || item == null) {
                return StubServer.fail(r == null ? "任务不在执行中" : "点检项不存在");
            }
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"respType", "respValue", "detailResp"}) {
                detail.addProperty(key, call.params.getOrDefault(key, ""));
            }
            detail.addProperty("respTime", now());
            r.getAsJsonObject("details").add(str(item, "id"), detail);
            if (!empty(call.param("taskRespStatus"))) {
                r.getAsJsonObject("results").addProperty(str(item, "equId"), call.param("taskRespStatus"));
            }
            return StubServer.ok(finishIfDone(s, r, "01"));
        });
        s.route("/equ_service/api/uploadWatchPointPollingTaskRecord", call -> {
            JsonObject r = running(s, call, call.param("taskRecordId"));
            if (r == null || !has(task(s, r), "watchPointIds", call.param("watchPointId"))) {
                return StubServer.fail(r == null ? "任务不在执行中" : "巡更点不属于该任务");
            }
            r.getAsJsonObject("results").addProperty(call.param("watchPointId"), "1".equals(call.param("taskRespStatus")) ? "1" : "0");
            if (!empty(call.param("taskResp"))) {
                r.addProperty("taskResp", call.param("taskResp"));
            }
            return StubServer.ok(finishIfDone(s, r, "0"));
        });
        s.route("/equ_service/api/getWatchPointPage", call -> StubServer.ok(StubServer.page(rows(s, "watchPoints", w ->
                        str(w, "watchName").contains(call.params.getOrDefault("watchName", ""))),
                call.intParam("current", 1), call.intParam("rowCount", 10))));
        s.route("/equ_service/api/getWatchPointById", call -> {
            JsonObject w = FirmRoutes.find(s, "watchPoints", "id", call.param("id"));
            return w == null ? StubServer.fail("巡更点不存在") : StubServer.ok(w);
        });
    }

    /** The task of the call's id, if the user is an admin of its kind. */
    private static JsonObject adminTask(StubServer s, StubServer.Call call) {
        JsonObject t = FirmRoutes.find(s, "pollingTasks", "id", call.param("id"));
        return t != null && admin(s, call.user, str(t, "pollingType")) ? t : null;
    }

    /** A record that the user is running. */
    private static JsonObject running(StubServer s, StubServer.Call call, String recordId) {
        JsonObject r = FirmRoutes.find(s, "taskRecords", "id", recordId);
        return r != null && mine(r, call.user) && "2".equals(str(r, "taskStatus")) ? r : null;
    }

    private static JsonArray targets(StubServer s, JsonObject record) {
        JsonObject t = task(s, record);
        return t.has("equIds") ? t.getAsJsonArray("equIds") : t.getAsJsonArray("watchPointIds");
    }

    /** Finishes a record once every device or point has a result; "1" when it did. */
    private static String finishIfDone(StubServer s, JsonObject r, String normal) throws Exception {
        boolean allNormal = true;
        for (JsonElement id : targets(s, r)) {
            String result = str(r.getAsJsonObject("results"), id.getAsString());
            if (result.isEmpty()) {
                return "0";
            }
            allNormal &= normal.equals(result);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long minutes = (System.currentTimeMillis() - format.parse(str(r, "executeStartTime")).getTime()) / 60000;
        r.addProperty("taskStatus", "3");
        r.addProperty("pollingStatus", allNormal ? "0" : "1");
        r.addProperty("realTimes", String.valueOf(Math.max(0, minutes)));
        r.addProperty("executeEndTime", now());
        return "1";
    }

    private static boolean abnormal(JsonObject r) {
        String status = str(r, "taskStatus");
        return "4".equals(status) || "5".equals(status) || "3".equals(status) && !"0".equals(str(r, "pollingStatus"));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A task (and, given a record, that record of it) as the app's MyTaskInfo reads it. */
    private static JsonObject view(StubServer s, JsonObject task, JsonObject record) {
        JsonObject v = task.deepCopy();
        JsonArray equs = new JsonArray(), points = new JsonArray(), users = new JsonArray();
        for (JsonElement id : task.has("equIds") ? task.getAsJsonArray("equIds") : new JsonArray()) {
            equs.add(FirmRoutes.find(s, "devices", "id", id.getAsString()));
        }
        for (JsonElement id : task.has("watchPointIds") ? task.getAsJsonArray("watchPointIds") : new JsonArray()) {
            points.add(FirmRoutes.find(s, "watchPoints", "id", id.getAsString()));
        }
        if (record != null) {
            for (String key : new String[]{"id", "taskId", "taskStatus", "pollingStatus", "startTime", "executeStartTime", "realTimes", "respUser", "taskResp"}) {
                v.add(key, record.get(key));
            }
        }
        for (JsonElement id : (record != null ? record : task).getAsJsonArray("userIds")) {
            JsonObject user = FirmRoutes.find(s, "users", "id", id.getAsString());
            JsonObject u = new JsonObject();
            u.addProperty("userName", str(user, "chineseName"));
            u.addProperty("position", str(user, "positionName"));
            u.addProperty("phone", str(user, "phone"));
            u.addProperty("photoUrl", str(user, "photoUrl"));
            users.add(u);
        }
        v.add("equs", equs);
        v.add("watchPoints", points);
        v.add("pollingUsers", users);
        return v;
    }
}
