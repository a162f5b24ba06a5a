package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * activity_service complaints of the stand-in backend. A complaint goes "0" (to claim) → "1"
 * (claimed by a handler) → "2" (result recorded) → "3" (confirmed and rated), or "4" (cancelled);
 * each change marks it unread for the other party. A user's complainUserType: "1" complainant,
 * ending in "2" handler. Lists page from current=0.
 */
final class ComplaintRoutes {

    private static final String C = "/activity_service/complain/";
    private static int created;

    private ComplaintRoutes() {
    }

    static void register(StubServer s) {
        s.route(C + "queryComplaintModules", call -> {
            String me = RepairRoutes.callerId(call);
            String type = RepairRoutes.role(call.user, "complainUserType");
            List<Object[]> tiles = new ArrayList<>();
            tiles.add(new Object[]{"我发起的", count(s, o -> starter(o, me)), count(s, o -> starter(o, me) && unread(o, me))});
            if (!"1".equals(type)) {
                int open = count(s, o -> status(o, "0"));
                int todo = count(s, o -> handler(o, me) && status(o, "1"));
                tiles.add(new Object[]{"待处理的", open, open});
                tiles.add(new Object[]{"我待办的", todo, todo});
                tiles.add(new Object[]{"已完成的", count(s, o -> status(o, "3")), 0});
            }
            return StubServer.ok(RepairRoutes.sheets(tiles, type));
        });
        s.route(C + "saveComplain", call -> {
            String category = RepairRoutes.dictionary(s, "complainType", null).get(RepairRoutes.str(call.params, "categoryId"));
            if (category == null) {
                return StubServer.fail("请选择投诉类型");
            }
            if (RepairRoutes.str(call.params, "desc").isEmpty()) {
                return StubServer.fail("请填写投诉内容");
            }
            JsonObject o = new JsonObject();
            for (String k : new String[]{"categoryId", "address", "complainObj", "desc", "imagesStr", "dataSource"}) {
                o.addProperty(k, RepairRoutes.str(call.params, k));
            }
            created++;
            o.addProperty("id", "c" + (1000 + created));
            o.addProperty("complainNo", "TS" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + created);
            o.addProperty("categoryName", category);
            o.addProperty("status", "0");
            o.addProperty("startDate", RepairRoutes.now());
            o.addProperty("startUserId", RepairRoutes.callerId(call));
            o.addProperty("startUserName", RepairRoutes.str(call.user, "chineseName"));
            o.addProperty("startUserPhone", RepairRoutes.str(call.user, "phone"));
            s.table("complaints").add(o);
            return RepairRoutes.ok("投诉成功");
        });
        s.route(C + "queryMyComplains", call -> list(s, call, o -> starter(o, RepairRoutes.callerId(call))
                && (RepairRoutes.str(call.params, "status").isEmpty() || status(o, call.param("status")))));
        s.route(C + "queryClaimListPages", call -> list(s, call, o -> status(o, "0")
                && (RepairRoutes.str(call.params, "categoryId").isEmpty() || call.param("categoryId").equals(RepairRoutes.str(o, "categoryId")))));
        s.route(C + "queryCompletedPages", call -> list(s, call, o -> status(o, "3")));
        s.route(C + "queryMyTodoPages", call -> list(s, call, o -> handler(o, RepairRoutes.callerId(call)) && status(o, "1")));
        s.route(C + "queryHaveProcessedPages", call -> list(s, call, o -> handler(o, RepairRoutes.callerId(call))
                && (status(o, "2") || status(o, "3"))));
        s.route(C + "readDetail", call -> {
            JsonObject o = complaint(s, call.param("id"));
            if (o == null) {
                return StubServer.fail("投诉不存在");
            }
            unread(o, RepairRoutes.callerId(call));
            o.getAsJsonArray("unread").remove(new JsonPrimitive(RepairRoutes.callerId(call)));
            return RepairRoutes.ok("操作成功");
        });
        s.route(C + "cancelComplain", call -> {
            JsonObject o = complaint(s, call.param("id"));
            if (o == null || !starter(o, RepairRoutes.callerId(call)) || !(status(o, "0") || status(o, "1"))) {
                return StubServer.fail("投诉已处理，不能取消");
            }
            return change(o, call, "4", "取消成功");
        });
        s.route(C + "deleteComplain", call -> {
            JsonObject o = complaint(s, call.param("id"));
            if (o == null || !starter(o, RepairRoutes.callerId(call)) || !(status(o, "3") || status(o, "4"))) {
                return StubServer.fail("只能删除已完成或已取消的投诉");
            }
            s.table("complaints").remove(o);
            return RepairRoutes.ok("删除成功");
        });
        // Without feedback a handler claims the complaint; with it the claimer records the result.
        s.route(C + "claimComplain", call -> {
            String me = RepairRoutes.callerId(call);
            JsonObject o = complaint(s, call.param("taskId"));
            if (!call.params.containsKey("feedback")) {
                if (!RepairRoutes.role(call.user, "complainUserType").endsWith("2")) {
                    return StubServer.fail("您没有处理投诉的权限");
                }
                if (o == null || !status(o, "0")) {
                    return StubServer.fail("该投诉已被认领");
                }
                o.addProperty("handlerId", me);
                return change(o, call, "1", "认领成功");
            }
            if (o == null || !handler(o, me) || !status(o, "1")) {
                return StubServer.fail("该投诉不在您的待办中");
            }
            if (call.param("feedback").isEmpty()) {
                return StubServer.fail("请填写处理结果");
            }
            o.addProperty("feedback", call.param("feedback"));
            o.addProperty("feedbackImages", RepairRoutes.str(call.params, "feedbackImages"));
            o.addProperty("processingDepartment", RepairRoutes.str(call.user, "departmentName"));
            return change(o, call, "2", "处理成功");
        });
        s.route(C + "confirmComplete", call -> {
            JsonObject o = complaint(s, call.param("id"));
            if (o == null || !starter(o, RepairRoutes.callerId(call)) || !status(o, "2")) {
                return StubServer.fail("该投诉还未处理");
            }
            if (!RepairRoutes.str(call.params, "evaluate").matches("[1-5]")) {
                return StubServer.fail("请选择评分");
            }
            o.addProperty("evaluate", call.param("evaluate"));
            return change(o, call, "3", "评价成功");
        });
    }

    /** One page (current from 0) of the matching complaints, newest first, as the user sees them. */
    private static Object list(StubServer s, StubServer.Call call, Predicate<JsonObject> filter) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : s.table("complaints")) {
            if (filter.test(e.getAsJsonObject())) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("flag", unread(row, RepairRoutes.callerId(call)));
                row.remove("unread");
                rows.add(row);
            }
        }
        rows.sort((a, b) -> RepairRoutes.str(b.getAsJsonObject(), "startDate").compareTo(RepairRoutes.str(a.getAsJsonObject(), "startDate")));
        return StubServer.ok(StubServer.page(rows, call.intParam("current", 0) + 1, call.intParam("rowCount", 10)).get("rows"));
    }

    /** Moves a complaint to a status and marks it unread for the other party. */
    private static JsonObject change(JsonObject o, StubServer.Call call, String status, String message) {
        o.addProperty("status", status);
        JsonArray unread = new JsonArray();
        for (String party : new String[]{RepairRoutes.str(o, "startUserId"), RepairRoutes.str(o, "handlerId")}) {
            if (!party.isEmpty() && !party.equals(RepairRoutes.callerId(call))) {
                unread.add(party);
            }
        }
        o.add("unread", unread);
        return RepairRoutes.ok(message);
    }

    private static int count(StubServer s, Predicate<JsonObject> filter) {
        int n = 0;
        for (JsonElement e : s.table("complaints")) {
            n += filter.test(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    private static JsonObject complaint(StubServer s, String id) {
        return FirmRoutes.find(s, "complaints", "id", id);
    }

    private static boolean starter(JsonObject o, String user) {
        return user.equals(RepairRoutes.str(o, "startUserId"));
    }

    private static boolean handler(JsonObject o, String user) {
        return user.equals(RepairRoutes.str(o, "handlerId"));
    }

    private static boolean status(JsonObject o, String status) {
        return status.equals(RepairRoutes.str(o, "status"));
    }

    private static boolean unread(JsonObject o, String user) {
        if (!o.has("unread")) {
            o.add("unread", new JsonArray());
        }
        return o.getAsJsonArray("unread").contains(new JsonPrimitive(user));
    }
}
