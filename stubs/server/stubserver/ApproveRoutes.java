/*
 * Registers the approval routes of StubServer. An application is a JsonObject in
 * s.table("businessRecords") and is changed in place. A form lists the processes, checks the
 * caller may start one, and asks findBranch for the chain. It can use calTime for the length
 * before an init route hands its params to apply(). apply() stores the chosen approvers as nodes:
 * the first approve node waits ("02"), later nodes are pending ("01"). act() moves the record on:
 * approving marks the node "03" and wakes the next pending one, rejecting marks it "04", and
 * cancelling appends an init node "05". listed, matches and shown serve the list and detail reads.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * activity_service approvals of the stand-in backend: the processes with their approver chains,
 * applications (leave, overtime, trips, field work, punch corrections, reimbursement) with their
 * nodes and read marks, approving, rejecting, withdrawing; and the company tree and dictionaries
 * the forms pick from.
 */
final class ApproveRoutes {

    /**
     * Used for createTime and node times. With the year first, comparing these strings matches
     * time order, which the list sort and the month-prefix filter in matches depend on.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String API = "/activity_service/api/";
    /** The business types each approve / turnDown / cancel path serves. */
    private static final String TRIPS = "vacate,businessTrip,extraWork,outsideWork";

    private ApproveRoutes() {
    }

    static void register(StubServer s) {
        // Only processes of the caller's corpNo are listed. Each one is a deep copy, so removing
        // branches and initiators from the reply leaves the stored process whole.
        s.route("/activity_service/approve/getApproveProcessUsedNow", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("approveProcesses")) {
                if (!str(e.getAsJsonObject(), "corpNo").equals(str(call.user, "corpNo"))) {
                    continue;
                }
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("branches");
                p.remove("initiators");
                list.add(p);
            }
            return StubServer.ok(list);
        });
        s.route(API + "businessRecord/checkInitiateId", call -> {
            JsonObject p = FirmRoutes.find(s, "approveProcesses", "id", call.param("approveProcessId"));
            if (p == null) {
                return StubServer.fail("暂无可用的审批流程");
            }
            // Matching on the quoted id in the JSON text means ["u1","u12"] accepts u1 but not u.
            // A process without an initiators list accepts any caller.
            if (p.has("initiators") && !p.get("initiators").toString().contains("\"" + callerId(call) + "\"")) {
                return StubServer.fail("您不在该流程的发起人范围内");
            }
            return StubServer.ok("1");
        });
        s.route(API + "businessRecord/findBranch", call -> {
            JsonObject p = FirmRoutes.find(s, "approveProcesses", "id", call.param("approveProcessId"));
            if (p == null) {
                return StubServer.fail("审批流程不存在");
            }
            // A missing or non-numeric num counts as 0, which picks the first branch that has no
            // max or a max of at least 0.
            JsonObject branch = branch(p, num(call.param("num")));
            JsonArray nodes = new JsonArray();
            // The first node (candidateType "0") is the caller as initiator. Each entry of the
            // branch's approvers is one approval step listing its candidates, and the copies make
            // the last node.
            nodes.add(node("0", List.of(callerId(call)), s));
            for (JsonElement ids : branch.getAsJsonArray("approvers")) {
                nodes.add(node("1", strings(ids.getAsJsonArray()), s));
            }
            nodes.add(node("2", strings(branch.getAsJsonArray("copies")), s));
            // The reply is built from fail("") and then turned into a success, so that branch,
            // branchNum and allNodes can sit as top-level fields beside code and message.
            JsonObject reply = StubServer.fail("");
            reply.addProperty("code", "1");
            reply.addProperty("message", "操作成功");
            reply.addProperty("branch", branch.get("branch").getAsString());
            reply.addProperty("branchNum", branch.get("branchNum").getAsString());
            reply.add("allNodes", nodes);
            return reply;
        });
        s.route(API + "vacateBusiness/getVacationEmployeeV2", call -> {
            JsonArray rules = new JsonArray();
            for (JsonElement e : s.table("vacationRules")) {
                JsonObject rule = new JsonObject();
                rule.addProperty("ruleId", e.getAsJsonObject().get("ruleId").getAsString());
                rule.addProperty("ruleName", e.getAsJsonObject().get("ruleName").getAsString());
                // The balance is computed per caller and rule from the stored applications; see
                // balance().
                rule.addProperty("balance", balance(s, callerId(call), e.getAsJsonObject()));
                rules.add(rule);
            }
            JsonObject reply = StubServer.fail("");
            // code "0" tells the form that no leave rules exist at all.
            reply.addProperty("code", rules.size() == 0 ? "0" : "1");
            reply.add("ruleList", rules);
            return reply;
        });
        s.route(API + "businessRecord/calTime", call -> calTime(call));

        s.route(API + "vacateBusiness/initVacateBusiness", call -> {
            JsonObject rule = FirmRoutes.find(s, "vacationRules", "ruleId", call.param("rulerId"));
            if (rule == null) {
                return StubServer.fail("请选择请假类型");
            }
            String balance = balance(s, callerId(call), rule);
            // Hours are turned into days at 8 per day: 12 hours is 1.5 days and fails against a
            // balance of "1". Rules without a quota ("--") are never checked.
            if (!"--".equals(balance) && num(call.param("timeNum")) / 8 > Double.parseDouble(balance)) {
                return StubServer.fail("假期余额不足");
            }
            return apply(s, call, "vacate", call.params);
        });
        s.route(API + "extraWorkBusiness/initExtraWork", call -> apply(s, call, "extraWork", call.params));
        s.route(API + "businessTripBusiness/initBusinessTrip", call -> {
            if (empty(call.param("address"))) {
                return StubServer.fail("请输入地点");
            }
            String type = call.param("businessType");
            // Only "outsideWork" is kept as sent; any other value, or none, is stored as
            // businessTrip.
            return apply(s, call, "outsideWork".equals(type) ? type : "businessTrip", call.params);
        });
        s.route(API + "supplementCard/applySupplementCard", call -> {
            boolean lacking = false;
            // The id must match one of the records AttendanceRoutes.lacks returns for the caller,
            // so a correction already applied for, or for someone else's record, is refused.
            for (JsonElement e : AttendanceRoutes.lacks(s, callerId(call), null)) {
                lacking |= e.getAsJsonObject().get("id").getAsString().equals(call.param("attenceSettlementId"));
            }
            if (!lacking) {
                return StubServer.fail("该缺卡记录不存在或已申请补卡");
            }
            return apply(s, call, "supplyRecord", call.params);
        });
        s.route(API + "reimbursement/applyReimbursement", call -> {
            // This route takes a JSON body instead of form params. Only top-level primitive values
            // become params, so the details array is handled separately below.
            JsonObject body = JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonObject();
            Map<String, String> params = new LinkedHashMap<>();
            double total = 0;
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.put(e.getKey(), e.getValue().getAsString());
                }
            }
            JsonArray details = body.has("businessRecordDetails") ? body.getAsJsonArray("businessRecordDetails") : new JsonArray();
            for (JsonElement d : details) {
                // A missing or unparsable amount counts as 0 and fails the check, as does a row
                // without a date.
                double amount = num(d.getAsJsonObject().has("amount") ? d.getAsJsonObject().get("amount").getAsString() : "");
                if (amount <= 0 || !d.getAsJsonObject().has("date")) {
                    return StubServer.fail("请填写报销日期和金额");
                }
                total += amount;
            }
            // The empty-list check runs after the loop, so an empty details array passes it and
            // fails here.
            if (details.size() == 0) {
                return StubServer.fail("请添加报销明细");
            }
            // Amounts 12.5 and 3 give "15.50". The fixed reason also satisfies apply()'s reason
            // check, which this form has no field for.
            params.put("refundMoneyAll", String.format("%.2f", total));
            params.put("reason", "报销");
            Object reply = apply(s, call, "refund", params);
            // apply() appends the new record at the end of the table, so on success the last row
            // is the one that gets the details attached.
            if (reply instanceof JsonObject && "1".equals(((JsonObject) reply).get("code").getAsString())) {
                JsonArray table = s.table("businessRecords");
                table.get(table.size() - 1).getAsJsonObject().add("businessRecordDetails", details);
            }
            return reply;
        });

        s.route(API + "businessRecord/getBusinessRecordByCondition", call -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.table("businessRecords")) {
                JsonObject r = e.getAsJsonObject();
                if (listed(r, call) && matches(s, r, call)) {
                    // The unread flag is computed only for the copy list (type 03); other lists
                    // always show false.
                    rows.add(shown(s, r, "03".equals(call.param("type")) && !reads(r, callerId(call))));
                }
            }
            // Newest first. Plain string comparison is enough because createTime uses the TIME
            // pattern.
            rows.sort(Comparator.comparing((JsonElement r) -> r.getAsJsonObject().get("createTime").getAsString()).reversed());
            return StubServer.ok(StubServer.page(rows, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route(API + "businessRecord/getBusinessRecordById", call -> {
            JsonObject r = FirmRoutes.find(s, "businessRecords", "id", call.param("id"));
            String type = call.param("type");
            // "init" means the caller applied. "approve" means the caller is in any approve node,
            // not only the waiting one. Any other type, or none, means the caller is in the copy
            // node.
            boolean mine = r != null && ("init".equals(type) ? callerId(call).equals(r.get("initiateId").getAsString())
                    : "approve".equals(type) ? inNodes(r, "approve", callerId(call)) : inNodes(r, "copy", callerId(call)));
            if (!mine) {
                return StubServer.fail("无权查看该申请");
            }
            // Opening a record as a copy reader marks it read for that caller, which removes it
            // from the unread count.
            if ("copy".equals(type) && !reads(r, callerId(call))) {
                r.getAsJsonArray("reads").add(callerId(call));
            }
            return StubServer.ok(shown(s, r, false));
        });
        s.route(API + "businessRecord/getUserMessageNum", call -> {
            int unread = 0;
            for (JsonElement e : s.table("businessRecords")) {
                JsonObject r = e.getAsJsonObject();
                // Counts ended records that copy the caller and that the caller has not read yet.
                unread += "end".equals(r.get("nodeKey").getAsString()) && inNodes(r, "copy", callerId(call)) && !reads(r, callerId(call)) ? 1 : 0;
            }
            return StubServer.ok(unread);
        });
        s.route(API + "businessRecord/messageRead", call -> {
            for (JsonElement e : s.table("businessRecords")) {
                JsonObject r = e.getAsJsonObject();
                // Marks every such record read in one call, using the same test as
                // getUserMessageNum so the count drops to 0.
                if ("end".equals(r.get("nodeKey").getAsString()) && inNodes(r, "copy", callerId(call)) && !reads(r, callerId(call))) {
                    r.getAsJsonArray("reads").add(callerId(call));
                }
            }
            return StubServer.ok(null);
        });

        // Each path serves only the listed business types. The trip approve path covers both
        // businessTrip and outsideWork, and TRIPS lets one turnDown or cancel path serve four
        // types.
        act(s, "vacateBusiness/approveVacateBusiness", "vacate", "approve");
        act(s, "businessTripBusiness/approveBusinessTrip", "businessTrip,outsideWork", "approve");
        act(s, "extraWorkBusiness/approveExtraWork", "extraWork", "approve");
        act(s, "supplementCard/approveSupplementCard", "supplyRecord", "approve");
        act(s, "reimbursement/approveReimbursement", "refund", "approve");
        act(s, "businessRecord/turnDownBusiness", TRIPS, "turnDown");
        act(s, "supplementCard/turnDownSupplementCard", "supplyRecord", "turnDown");
        act(s, "reimbursement/turnDownReimbursement", "refund", "turnDown");
        act(s, "businessRecord/cancelBusiness", TRIPS, "cancel");
        act(s, "supplementCard/cancelSupplementCard", "supplyRecord", "cancel");
        act(s, "reimbursement/cancelReimbursement", "refund", "cancel");
    }

    static String callerId(StubServer.Call call) {
        return call.user.get("id").getAsString();
    }

    /**
     * Falls back to the raw id when no user has it, so lists still show something for unknown ids.
     */
    static String name(StubServer s, String id) {
        JsonObject u = FirmRoutes.find(s, "users", "id", id);
        return u == null ? id : u.get("chineseName").getAsString();
    }

    static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /**
     * Null, blank or non-numeric input gives 0 instead of an exception, because both
     * NullPointerException and NumberFormatException are caught.
     */
    static double num(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** The first branch whose max the number does not pass (a branch without max takes any). */
    private static JsonObject branch(JsonObject process, double num) {
        JsonArray branches = process.getAsJsonArray("branches");
        for (JsonElement b : branches) {
            if (!b.getAsJsonObject().has("max") || num <= b.getAsJsonObject().get("max").getAsDouble()) {
                return b.getAsJsonObject();
            }
        }
        return branches.get(branches.size() - 1).getAsJsonObject();
    }

    /**
     * Builds one node of the findBranch reply, with the employee id and display name of each
     * candidate.
     */
    private static JsonObject node(String candidateType, List<String> ids, StubServer s) {
        JsonObject node = new JsonObject();
        node.addProperty("candidateType", candidateType);
        JsonArray persons = new JsonArray();
        for (String id : ids) {
            JsonObject p = new JsonObject();
            p.addProperty("employeeId", id);
            p.addProperty("chineseName", name(s, id));
            persons.add(p);
        }
        node.add("persons", persons);
        return node;
    }

    /** Days of a leave rule left to the user ("--" for a rule without a quota). */
    private static String balance(StubServer s, String user, JsonObject rule) {
        // Sums the timeNum hours of the user's vacate records for this rule that are not cancelled
        // or rejected, so pending applications already use up the balance. For example, 5 days
        // with 12 and 6 hours taken gives 5 - 18/8 = 2.75, which trim shows as "2.8".
        if (!rule.has("days")) {
            return "--";
        }
        double hours = 0;
        for (JsonElement e : s.table("businessRecords")) {
            JsonObject r = e.getAsJsonObject();
            if (user.equals(r.get("initiateId").getAsString()) && "vacate".equals(r.get("businessType").getAsString())
                    && rule.get("ruleId").getAsString().equals(str(r, "rulerId")) && live(r)) {
                hours += num(str(r, "timeNum"));
            }
        }
        return trim(rule.get("days").getAsDouble() - hours / 8);
    }

    /**
     * Whole values lose the ".0" (3.0 gives "3"); others are rounded to one decimal (2.75 gives
     * "2.8").
     */
    static String trim(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 10) / 10.0);
    }

    /**
     * A missing key and a JSON null both read as "", so the comparisons elsewhere need no null
     * checks.
     */
    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** Still counts: neither withdrawn nor rejected. */
    static boolean live(JsonObject r) {
        return !"cancel".equals(str(r, "nodeKey")) && !"turnDown".equals(str(r, "nodeKey"));
    }

    /** The length of a leave (work hours), an overtime (hours) or a trip (days, by half days). */
    private static JsonObject calTime(StubServer.Call call) {
        String type = call.param("businessType");
        double num;
        String unit;
        try {
            if ("vacate".equals(type) || "extraWork".equals(type)) {
                DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
                LocalDateTime start = LocalDateTime.parse(call.param("startTime"), f);
                LocalDateTime end = LocalDateTime.parse(call.param("endTime"), f);
                // Overtime counts whole half hours: 100 minutes becomes 3 half hours by integer
                // division, which gives 1.5.
                num = "vacate".equals(type) ? workHours(start, end) : java.time.Duration.between(start, end).toMinutes() / 30 / 2.0;
                unit = "小时";
            } else {
                LocalDate start = LocalDate.parse(call.param("startTime"));
                LocalDate end = LocalDate.parse(call.param("endTime"));
                // Half days are counted from the AM/PM marks. On a single day, AM to PM gives 0 +
                // 1 - 0 = 1; from PM to AM of the next day gives 1 + 0.5 - 0.5 = 1.
                num = java.time.temporal.ChronoUnit.DAYS.between(start, end) + ("PM".equals(call.param("endStatus")) ? 1 : 0.5)
                        - ("PM".equals(call.param("startStatus")) ? 0.5 : 0);
                unit = "天";
            }
        } catch (RuntimeException e) {
            return StubServer.fail("时间格式不正确");
        }
        // A zero or negative length is refused. For leave this includes ranges that fall entirely
        // outside working hours.
        if (num <= 0) {
            return StubServer.fail("vacate".equals(type) ? "所选时间内没有工作时间" : "结束时间必须晚于开始时间");
        }
        JsonObject reply = StubServer.fail("");
        reply.addProperty("code", "1");
        reply.addProperty("message", "操作成功");
        reply.addProperty("timeNum", trim(num));
        reply.addProperty("unit", unit);
        if ("extraWork".equals(type)) {
            reply.addProperty("swapRulerId", "r3");
            reply.addProperty("swapType", "01");
        }
        return reply;
    }

    /** Hours within 09:00-12:00 and 13:00-18:00 of each day. */
    private static double workHours(LocalDateTime start, LocalDateTime end) {
        double minutes = 0;
        for (LocalDate d = start.toLocalDate(); !d.isAfter(end.toLocalDate()); d = d.plusDays(1)) {
            for (int[] span : new int[][]{{9, 12}, {13, 18}}) {
                LocalDateTime from = d.atTime(span[0], 0);
                LocalDateTime to = d.atTime(span[1], 0);
                LocalDateTime a = start.isAfter(from) ? start : from;
                LocalDateTime b = end.isBefore(to) ? end : to;
                minutes += Math.max(0, java.time.Duration.between(a, b).toMinutes());
            }
        }
        return minutes / 60;
    }

    /** Stores an application with the chain the form sends: approveIdsNode1..n in order, copyIds. */
    private static Object apply(StubServer s, StubServer.Call call, String type, Map<String, String> params) {
        JsonObject process = FirmRoutes.find(s, "approveProcesses", "id", params.get("approveProcessId"));
        if (process == null || !type.equals(process.get("type").getAsString())) {
            return StubServer.fail("审批流程不存在");
        }
        boolean branchFound = false;
        for (JsonElement b : process.getAsJsonArray("branches")) {
            branchFound |= b.getAsJsonObject().get("branchNum").getAsString().equals(params.get("branchNum"));
        }
        if (!branchFound) {
            return StubServer.fail("暂无审批人");
        }
        if (empty(params.get("reason"))) {
            return StubServer.fail("请输入事由");
        }
        JsonObject r = new JsonObject();
        Map<Integer, String> approvers = new TreeMap<>();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getKey().startsWith("approveIdsNode")) {
                approvers.put(Integer.parseInt(p.getKey().substring("approveIdsNode".length())), p.getValue());
            } else if (!p.getKey().equals("copyIds")) {
                r.addProperty(p.getKey(), p.getValue());
            }
        }
        JsonArray nodes = new JsonArray();
        for (String ids : approvers.values()) {
            if (!empty(ids)) {
                nodes.add(chainNode("approve", ids, nodes.size() == 0 ? "02" : "01"));
            }
        }
        if (nodes.size() == 0) {
            return StubServer.fail("请选择审批人");
        }
        if (!empty(params.get("copyIds"))) {
            nodes.add(chainNode("copy", params.get("copyIds"), "01"));
        }
        JsonArray table = s.table("businessRecords");
        // With 4 records already stored, the new one gets id "b5".
        r.addProperty("id", "b" + (table.size() + 1));
        r.addProperty("businessType", type);
        r.addProperty("initiateId", callerId(call));
        r.addProperty("nodeKey", "approve");
        r.addProperty("createTime", LocalDateTime.now().format(TIME));
        r.add("nodes", nodes);
        // Starts the list of users who have read the record as a copy reader.
        r.add("reads", new JsonArray());
        table.add(r);
        return StubServer.ok(r.get("id").getAsString());
    }

    /**
     * Splits a comma list into trimmed ids. The node time stays "" until someone acts on it.
     */
    private static JsonObject chainNode(String type, String ids, String status) {
        JsonObject node = new JsonObject();
        node.addProperty("type", type);
        JsonArray list = new JsonArray();
        for (String id : ids.split(",")) {
            list.add(id.trim());
        }
        node.add("ids", list);
        node.addProperty("status", status);
        node.addProperty("time", "");
        return node;
    }

    /**
     * Matching on the quoted id inside the JSON text means only a whole id counts: "7" does not
     * match "17".
     */
    private static boolean inNodes(JsonObject r, String type, String user) {
        for (JsonElement n : r.getAsJsonArray("nodes")) {
            if (type.equals(n.getAsJsonObject().get("type").getAsString()) && n.getAsJsonObject().get("ids").toString().contains("\"" + user + "\"")) {
                return true;
            }
        }
        return false;
    }

    /** The approve node waiting for its approver, or null. */
    private static JsonObject current(JsonObject r) {
        for (JsonElement n : r.getAsJsonArray("nodes")) {
            if ("approve".equals(n.getAsJsonObject().get("type").getAsString()) && "02".equals(n.getAsJsonObject().get("status").getAsString())) {
                return n.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean reads(JsonObject r, String user) {
        return r.getAsJsonArray("reads").toString().contains("\"" + user + "\"");
    }

    /** Whose list a record is in: 01 mine, 02 to approve (type2 01) or approved by me (02), 03 copied to me once ended. */
    private static boolean listed(JsonObject r, StubServer.Call call) {
        String user = callerId(call);
        // String.valueOf turns a missing type into "null", which falls to default and lists
        // nothing instead of failing the switch.
        switch (String.valueOf(call.param("type"))) {
            case "01":
                return user.equals(r.get("initiateId").getAsString());
            case "02":
                if ("01".equals(call.param("type2"))) {
                    JsonObject node = current(r);
                    return "approve".equals(str(r, "nodeKey")) && node != null && node.get("ids").toString().contains("\"" + user + "\"");
                }
                for (JsonElement n : r.getAsJsonArray("nodes")) {
                    if (user.equals(str(n.getAsJsonObject(), "actor"))) {
                        return true;
                    }
                }
                return false;
            case "03":
                return inNodes(r, "copy", user) && !("01".equals(call.param("copyStatus")) && reads(r, user));
            default:
                return false;
        }
    }

    /** The filters: business type, state, month of the application, applicant's name. */
    private static boolean matches(StubServer s, JsonObject r, StubServer.Call call) {
        String type = call.param("businessType");
        String nodeKey = call.param("nodeKey");
        String month = call.param("createTime");
        String text = call.param("text");
        return (empty(type) || type.equals(str(r, "businessType")))
                && (empty(nodeKey) || nodeKey.equals(str(r, "nodeKey")))
                && (empty(month) || str(r, "createTime").startsWith(month))
                && (empty(text) || name(s, str(r, "initiateId")).contains(text.trim()));
    }

    /** A record as the app reads it: names, department, node views, unread mark. */
    private static JsonObject shown(StubServer s, JsonObject r, boolean unread) {
        JsonObject o = r.deepCopy();
        String initiator = r.get("initiateId").getAsString();
        JsonObject u = FirmRoutes.find(s, "users", "id", initiator);
        o.addProperty("initiateName", name(s, initiator));
        // Department and position are joined with "||"; an unknown applicant gets "".
        o.addProperty("initiateDeptName", u == null ? "" : str(u, "departmentName") + "||" + str(u, "positionName"));
        JsonArray views = new JsonArray();
        for (JsonElement n : r.getAsJsonArray("nodes")) {
            JsonObject view = new JsonObject();
            List<String> names = new ArrayList<>();
            for (String id : strings(n.getAsJsonObject().getAsJsonArray("ids"))) {
                names.add(name(s, id));
            }
            view.addProperty("type", n.getAsJsonObject().get("type").getAsString());
            view.addProperty("names", String.join(",", names));
            view.addProperty("status", n.getAsJsonObject().get("status").getAsString());
            view.addProperty("time", n.getAsJsonObject().get("time").getAsString());
            views.add(view);
        }
        o.add("businessRecordNodeViews", views);
        // Every node, copy nodes included, becomes a view of names, status and time.
        o.addProperty("messageStatus", unread);
        return o;
    }

    /** approve / turnDown by the current approver, cancel by the applicant while in progress. */
    private static void act(StubServer s, String path, String types, String action) {
        s.route(API + path, call -> {
            JsonObject r = FirmRoutes.find(s, "businessRecords", "id", call.param("id"));
            if (r == null || !("," + types + ",").contains("," + str(r, "businessType") + ",")) {
                return StubServer.fail("申请不存在");
            }
            if (!"approve".equals(str(r, "nodeKey"))) {
                return StubServer.fail("该申请已结束");
            }
            String now = LocalDateTime.now().format(TIME);
            JsonObject node = current(r);
            if ("cancel".equals(action)) {
                if (!callerId(call).equals(r.get("initiateId").getAsString())) {
                    return StubServer.fail("只有申请人可以撤销");
                }
                JsonObject cancelled = chainNode("init", r.get("initiateId").getAsString(), "05");
                cancelled.addProperty("time", now);
                r.getAsJsonArray("nodes").add(cancelled);
                r.addProperty("nodeKey", "cancel");
                return StubServer.ok(null);
            }
            // Only a candidate of the waiting approve node may approve or reject.
            if (node == null || !node.get("ids").toString().contains("\"" + callerId(call) + "\"")) {
                return StubServer.fail("您不是当前审批人");
            }
            node.addProperty("status", "approve".equals(action) ? "03" : "04");
            node.addProperty("time", now);
            // The actor is what puts the record into the caller's "approved by me" list in
            // listed().
            node.addProperty("actor", callerId(call));
            if ("turnDown".equals(action)) {
                r.addProperty("nodeKey", "turnDown");
                return StubServer.ok(null);
            }
            // Nodes are walked in order. The first pending approve node becomes waiting and the
            // route returns. Pending copy nodes met on the way become "03" with the current time.
            // When no approve node is left, the loop ends and the record is finished below.
            for (JsonElement n : r.getAsJsonArray("nodes")) {
                if ("01".equals(n.getAsJsonObject().get("status").getAsString())) {
                    n.getAsJsonObject().addProperty("status", "approve".equals(n.getAsJsonObject().get("type").getAsString()) ? "02" : "03");
                    n.getAsJsonObject().addProperty("time", "copy".equals(n.getAsJsonObject().get("type").getAsString()) ? now : "");
                    if ("approve".equals(n.getAsJsonObject().get("type").getAsString())) {
                        return StubServer.ok(null);
                    }
                }
            }
            r.addProperty("nodeKey", "end");
            // A finished punch correction adds a punch for the applicant at the record's
            // startTime.
            if ("supplyRecord".equals(str(r, "businessType"))) {
                // The corrected punch joins the punch records.
                JsonObject punch = new JsonObject();
                punch.addProperty("employeeId", r.get("initiateId").getAsString());
                punch.addProperty("time", str(r, "startTime"));
                s.table("punches").add(punch);
            }
            return StubServer.ok(null);
        });
    }
}
