package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * attence_service and access_service of the stand-in backend: punch records, each day settled
 * against 09:00-18:00, my day, month and statistics, the team's, the rankings and the lacks a
 * punch correction may fix. Everything is computed from the punch records, so an approved punch
 * correction shows everywhere.
 *
 * The seed's "attendancePlans" give each employee's usual punches for the last `days` days up to
 * today, with "exceptions" keyed by day offset (0 today, -1 yesterday: the punches of that day);
 * the "punches" table adds punches at full times.
 */
final class AttendanceRoutes {

    private static final String API = "/attence_service/api/";
    private static final LocalTime AM_START = LocalTime.of(9, 0);
    private static final LocalTime NOON = LocalTime.of(12, 0);
    private static final LocalTime PM_END = LocalTime.of(18, 0);
    private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
    private static final String[] LABELS = {"vacate", "请假", "extraWork", "加班", "businessTrip", "出差", "outsideWork", "外勤", "supplyRecord", "补卡"};

    private AttendanceRoutes() {
    }

    /** One settled day of one employee. */
    static final class Day {
        final String employeeId;
        final LocalDate date;
        final LocalTime first;
        final LocalTime last;
        /** "0" normal, "1" late (am) / left early (pm), "2" missing */
        final String am;
        final String pm;

        Day(String employeeId, LocalDate date, List<LocalTime> punches) {
            this.employeeId = employeeId;
            this.date = date;
            first = punches.isEmpty() || !punches.get(0).isBefore(NOON) ? null : punches.get(0);
            // one morning punch leaves the evening one missing
            last = punches.size() > 1 || (first == null && !punches.isEmpty()) ? punches.get(punches.size() - 1) : null;
            am = first == null ? "2" : first.isAfter(AM_START) ? "1" : "0";
            pm = last == null ? "2" : last.isBefore(PM_END) ? "1" : "0";
        }

        boolean absent() {
            return first == null && last == null;
        }

        double hours() {
            return first == null || last == null ? 0 : java.time.Duration.between(first, last).toMinutes() / 60.0;
        }
    }

    static void register(StubServer s) {
        s.route(API + "personalAttendance/getPunchRecord", call -> {
            LocalDate date = date(call.param("dateStr"));
            if (date == null) {
                return StubServer.fail("日期格式不正确");
            }
            Day d = day(s, callerId(call), date);
            JsonObject info = new JsonObject();
            info.addProperty("startTime", AM_START.format(HM));
            info.addProperty("endTime", PM_END.format(HM));
            JsonArray list = new JsonArray();
            String amRemark = "";
            String pmRemark = "";
            for (JsonObject r : records(s, callerId(call), date, date)) {
                String label = label(r) + ("end".equals(ApproveRoutes.str(r, "nodeKey")) ? "" : "审批中");
                JsonObject item = new JsonObject();
                item.addProperty("id", r.get("id").getAsString());
                item.addProperty("type", label(r));
                list.add(item);
                boolean supply = "supplyRecord".equals(ApproveRoutes.str(r, "businessType"));
                if ("extraWork".equals(ApproveRoutes.str(r, "businessType"))) {
                    continue;
                }
                if (!supply || "AM".equals(ApproveRoutes.str(r, "settlementTime"))) {
                    amRemark = label;
                }
                if (!supply || "PM".equals(ApproveRoutes.str(r, "settlementTime"))) {
                    pmRemark = label;
                }
            }
            if (d != null) {
                info.addProperty("amAttendance", d.am);
                info.addProperty("pmAttendance", d.pm);
                info.addProperty("accessTimeFirst", d.first == null ? "" : d.first + ":00");
                info.addProperty("accessTimeLast", d.last == null ? "" : d.last + ":00");
            }
            info.addProperty("amRemark", amRemark);
            info.addProperty("pmRemark", pmRemark);
            info.add("list", list);
            return StubServer.ok(info);
        });
        s.route(API + "personalAttendance/getPersonalAttendance", call -> {
            JsonObject month = new JsonObject();
            for (Day d : days(s, callerId(call), monthStart(call.param("month")), monthEnd(call.param("month")))) {
                JsonObject mark = new JsonObject();
                mark.addProperty("workType", "WORK");
                mark.addProperty("status", "0".equals(d.am) && "0".equals(d.pm) ? "NORMAL" : "EXCEPTION");
                month.add(d.date.toString(), mark);
            }
            return StubServer.ok(month);
        });
        s.route(API + "personalAttendance/getAttendanceStatisticsByMonth", call -> {
            LocalDate from = monthStart(call.param("monthStr"));
            return from == null ? StubServer.fail("月份格式不正确") : StubServer.ok(statistics(s, callerId(call), from, monthEnd(call.param("monthStr"))));
        });
        s.route(API + "personalAttendance/getAttendanceStatistics", call -> {
            LocalDate from = date(call.param("startDate"));
            LocalDate to = date(call.param("endDate"));
            return from == null || to == null ? StubServer.fail("日期格式不正确") : StubServer.ok(statistics(s, callerId(call), from, to));
        });
        s.route(API + "personalAttendance/queryStatisticsDetails", call -> {
            String start = String.valueOf(call.param("startDate"));
            LocalDate from = start.length() == 7 ? monthStart(start) : date(start);
            LocalDate to = start.length() == 7 ? monthEnd(start) : date(call.param("endDate"));
            if (from == null || to == null) {
                return StubServer.fail("日期格式不正确");
            }
            return StubServer.ok(details(s, callerId(call), from, to));
        });
        s.route(API + "personalAttendance/getAttendanceSettlement", call -> {
            LocalDate today = LocalDate.now();
            return StubServer.ok(settlement(s, callerId(call), today.withDayOfMonth(1), today));
        });
        s.route(API + "supplementCard/queryLackList", call -> {
            LocalDate from = monthStart(call.param("month"));
            if (from == null) {
                return StubServer.fail("月份格式不正确");
            }
            JsonArray lacks = lacks(s, callerId(call), call.param("month"));
            return lacks.size() == 0 ? StubServer.fail("本月暂无缺卡记录") : StubServer.ok(lacks);
        });
        s.route("/access_service/api/getEarlyRank", call -> rank(s, call, true));
        s.route(API + "approved/getWorkTimeRank", call -> rank(s, call, false));

        s.route(API + "teamAttendance/teamAttendanceCount", call -> {
            LocalDate date = date(call.param("accessTime"));
            List<JsonObject> team = team(s, call, null);
            if (team == null || date == null) {
                return StubServer.fail(team == null ? "您不是部门负责人" : "日期格式不正确");
            }
            int punched = 0;
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String type : new String[]{"CD", "ZT", "QK", "QJ"}) {
                counts.put(type, 0);
            }
            for (JsonObject u : team) {
                Day d = day(s, u.get("id").getAsString(), date);
                for (String type : counts.keySet()) {
                    counts.put(type, counts.get(type) + (teamRow(s, u, d, type) != null ? 1 : 0));
                }
                punched += d != null && !d.absent() ? 1 : 0;
            }
            JsonArray items = new JsonArray();
            items.add(item("打卡人数", punched, "DK"));
            items.add(item("应到人数", team.size(), "YD"));
            String[] names = {"迟到", "早退", "缺卡", "请假"};
            int i = 0;
            for (Map.Entry<String, Integer> c : counts.entrySet()) {
                items.add(item(names[i++], c.getValue(), c.getKey()));
            }
            return StubServer.ok(items);
        });
        s.route(API + "teamAttendance/teamAttendancePageV2", call -> {
            LocalDate date = date(call.param("accessTime"));
            List<JsonObject> team = team(s, call, call.param("departmentId"));
            if (team == null || date == null) {
                return StubServer.fail(team == null ? "您不是部门负责人" : "日期格式不正确");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject u : team) {
                JsonObject row = teamRow(s, u, day(s, u.get("id").getAsString(), date), String.valueOf(call.param("type")));
                if (row != null) {
                    rows.add(row);
                }
            }
            return StubServer.ok(StubServer.page(rows, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route(API + "teamAttendance/teamAttendanceCountForWeekOrMonth", call -> {
            LocalDate from = date(call.param("startDay"));
            LocalDate to = date(call.param("endDay"));
            List<JsonObject> team = team(s, call, null);
            if (team == null || from == null || to == null) {
                return StubServer.fail(team == null ? "您不是部门负责人" : "日期格式不正确");
            }
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("总人数", team.size());
            counts.put("总人次", 0);
            for (String name : new String[]{"正常", "迟到", "早退", "缺卡"}) {
                counts.put(name, 0);
            }
            for (JsonObject u : team) {
                for (Day d : days(s, u.get("id").getAsString(), from, to)) {
                    counts.put("总人次", counts.get("总人次") + 1);
                    for (String name : kinds(d)) {
                        counts.put(name, counts.get(name) + 1);
                    }
                }
            }
            return StubServer.ok(counts);
        });
        s.route(API + "teamAttendance/teamAttendanceCountForWeekOrMonthDetail", call -> {
            LocalDate from = date(call.param("startDay"));
            LocalDate to = date(call.param("endDay"));
            List<JsonObject> team = team(s, call, null);
            if (team == null || from == null || to == null) {
                return StubServer.fail(team == null ? "您不是部门负责人" : "日期格式不正确");
            }
            JsonArray rows = new JsonArray();
            for (JsonObject u : team) {
                int n = 0;
                for (Day d : days(s, u.get("id").getAsString(), from, to)) {
                    n += kinds(d).contains(call.param("name")) ? 1 : 0;
                }
                if (n > 0) {
                    JsonObject row = person(u);
                    row.addProperty("type", call.param("name"));
                    row.addProperty("value", n + "次");
                    rows.add(row);
                }
            }
            return StubServer.ok(rows);
        });
        s.route("/firm_service/api/queryDepartmentAndSubDepartment", call -> {
            JsonArray departs = new JsonArray();
            for (String id : departments(s, call.user.get("departmentId") == null ? "" : call.user.get("departmentId").getAsString())) {
                JsonObject depart = new JsonObject();
                depart.addProperty("departId", id);
                depart.addProperty("departName", FirmRoutes.find(s, "teamDepartments", "id", id).get("departName").getAsString());
                departs.add(depart);
            }
            return StubServer.ok(departs);
        });
    }

    private static String callerId(StubServer.Call call) {
        return call.user.get("id").getAsString();
    }

    private static LocalDate date(String v) {
        try {
            return LocalDate.parse(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate monthStart(String month) {
        return date(month + "-01");
    }

    private static LocalDate monthEnd(String month) {
        LocalDate start = monthStart(month);
        return start == null ? null : start.plusMonths(1).minusDays(1);
    }

    private static JsonObject plan(StubServer s, String employeeId) {
        return FirmRoutes.find(s, "attendancePlans", "employeeId", employeeId);
    }

    /** The settled day, or null when it is no work day of the employee's plan. */
    static Day day(StubServer s, String employeeId, LocalDate date) {
        JsonObject plan = plan(s, employeeId);
        LocalDate today = LocalDate.now();
        if (plan == null || date == null || date.isAfter(today) || !date.isAfter(today.minusDays(plan.get("days").getAsInt()))) {
            return null;
        }
        List<LocalTime> punches = new ArrayList<>();
        String offset = String.valueOf(date.toEpochDay() - today.toEpochDay());
        JsonObject exceptions = plan.getAsJsonObject("exceptions");
        if (exceptions != null && exceptions.has(offset)) {
            for (JsonElement t : exceptions.getAsJsonArray(offset)) {
                punches.add(LocalTime.parse(t.getAsString()));
            }
        } else {
            punches.add(LocalTime.parse(plan.get("in").getAsString()));
            punches.add(LocalTime.parse(plan.get("out").getAsString()));
        }
        for (JsonElement e : s.table("punches")) {
            String time = e.getAsJsonObject().get("time").getAsString();
            if (employeeId.equals(e.getAsJsonObject().get("employeeId").getAsString()) && time.startsWith(date.toString())) {
                punches.add(LocalTime.parse(time.substring(11, 16)));
            }
        }
        Collections.sort(punches);
        return new Day(employeeId, date, punches);
    }

    private static List<Day> days(StubServer s, String employeeId, LocalDate from, LocalDate to) {
        List<Day> days = new ArrayList<>();
        for (LocalDate d = from; d != null && to != null && !d.isAfter(to); d = d.plusDays(1)) {
            Day day = day(s, employeeId, d);
            if (day != null) {
                days.add(day);
            }
        }
        return days;
    }

    /** The kinds of a day for the team's breakdown. */
    private static List<String> kinds(Day d) {
        List<String> kinds = new ArrayList<>();
        if ("1".equals(d.am)) {
            kinds.add("迟到");
        }
        if ("1".equals(d.pm)) {
            kinds.add("早退");
        }
        if ("2".equals(d.am) || "2".equals(d.pm)) {
            kinds.add("缺卡");
        }
        if (kinds.isEmpty()) {
            kinds.add("正常");
        }
        return kinds;
    }

    /** The user's live applications touching [from, to] (a punch correction: its own day). */
    private static List<JsonObject> records(StubServer s, String user, LocalDate from, LocalDate to) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("businessRecords")) {
            JsonObject r = e.getAsJsonObject();
            String start = ApproveRoutes.str(r, "startTime");
            String end = "supplyRecord".equals(ApproveRoutes.str(r, "businessType")) ? start : ApproveRoutes.str(r, "endTime");
            if (user.equals(r.get("initiateId").getAsString()) && ApproveRoutes.live(r) && start.length() >= 10 && end.length() >= 10
                    && start.substring(0, 10).compareTo(to.toString()) <= 0 && end.substring(0, 10).compareTo(from.toString()) >= 0) {
                list.add(r);
            }
        }
        return list;
    }

    private static String label(JsonObject r) {
        for (int i = 0; i < LABELS.length; i += 2) {
            if (LABELS[i].equals(ApproveRoutes.str(r, "businessType"))) {
                return LABELS[i + 1];
            }
        }
        return "报销";
    }

    /** Late arrivals, early leaves and missing punches of a month (all months when null) not yet corrected. */
    static JsonArray lacks(StubServer s, String user, String month) {
        JsonArray lacks = new JsonArray();
        JsonObject plan = plan(s, user);
        if (plan == null) {
            return lacks;
        }
        LocalDate today = LocalDate.now();
        LocalDate from = month == null ? today.minusDays(plan.get("days").getAsInt() - 1) : monthStart(month);
        LocalDate to = month == null ? today : monthEnd(month);
        for (Day d : days(s, user, from, to)) {
            addLack(s, lacks, d, "AM", d.am, "上班", d.first);
            addLack(s, lacks, d, "PM", d.pm, "下班", d.last);
        }
        return lacks;
    }

    private static void addLack(StubServer s, JsonArray lacks, Day d, String half, String state, String word, LocalTime time) {
        String id = d.employeeId + "_" + d.date + "_" + half;
        for (JsonElement e : s.table("businessRecords")) {
            if (id.equals(ApproveRoutes.str(e.getAsJsonObject(), "attenceSettlementId")) && ApproveRoutes.live(e.getAsJsonObject())) {
                return;
            }
        }
        if (!"0".equals(state)) {
            JsonObject lack = new JsonObject();
            lack.addProperty("id", id);
            lack.addProperty("lackTime", half);
            lack.addProperty("content", d.date + " " + word + ("2".equals(state) ? "缺卡" : ("AM".equals(half) ? "迟到 " : "早退 ") + time));
            lacks.add(lack);
        }
    }

    private static double recordHours(StubServer s, String user, String type, LocalDate from, LocalDate to, JsonArray details) {
        double hours = 0;
        for (JsonObject r : records(s, user, from, to)) {
            if (type.equals(ApproveRoutes.str(r, "businessType")) && "end".equals(ApproveRoutes.str(r, "nodeKey"))) {
                hours += ApproveRoutes.num(ApproveRoutes.str(r, "timeNum"));
                details.add(detail("", r.get("startTime").getAsString().substring(0, 10), ApproveRoutes.str(r, "timeNum") + "小时"));
            }
        }
        return hours;
    }

    private static JsonObject detail(String type, String date, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("date", date);
        o.addProperty("content", content);
        return o;
    }

    /** Every statistic of a range with the dates behind it, by the statistic's name. */
    private static Map<String, JsonArray> details(StubServer s, String user, LocalDate from, LocalDate to) {
        Map<String, JsonArray> details = new LinkedHashMap<>();
        for (String name : new String[]{"出勤(天)", "总工时(小时)", "迟到(次)", "早退(次)", "缺卡(次)", "请假(小时)", "加班(小时)"}) {
            details.put(name, new JsonArray());
        }
        for (Day d : days(s, user, from, to)) {
            String date = d.date.toString();
            if (!d.absent()) {
                details.get("出勤(天)").add(detail("", date, (d.first == null ? "--" : d.first) + "~" + (d.last == null ? "--" : d.last)));
            }
            if (d.hours() > 0) {
                details.get("总工时(小时)").add(detail("", date, String.format("%.1f小时", d.hours())));
            }
            if ("1".equals(d.am)) {
                details.get("迟到(次)").add(detail("AM", date, d.first.format(HM)));
            }
            if ("1".equals(d.pm)) {
                details.get("早退(次)").add(detail("PM", date, d.last.format(HM)));
            }
            if ("2".equals(d.am)) {
                details.get("缺卡(次)").add(detail("AM", date, "上班缺卡"));
            }
            if ("2".equals(d.pm)) {
                details.get("缺卡(次)").add(detail("PM", date, "下班缺卡"));
            }
        }
        recordHours(s, user, "vacate", from, to, details.get("请假(小时)"));
        recordHours(s, user, "extraWork", from, to, details.get("加班(小时)"));
        return details;
    }

    private static JsonArray statistics(StubServer s, String user, LocalDate from, LocalDate to) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : details(s, user, from, to).entrySet()) {
            double value = e.getValue().size();
            if (e.getKey().contains("小时")) {
                value = 0;
                for (JsonElement d : e.getValue()) {
                    value += ApproveRoutes.num(d.getAsJsonObject().get("content").getAsString().replace("小时", ""));
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", e.getKey());
            item.addProperty("value", ApproveRoutes.trim(value));
            list.add(item);
        }
        return list;
    }

    /** The home page's cards: the month's days by settlement and the applications by kind. */
    private static JsonArray settlement(StubServer s, String user, LocalDate from, LocalDate to) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (String type : new String[]{"NORMAL", "LATE", "LEAVE_EARLY", "LACK", "ABSENT"}) {
            days.put(type, new JsonArray());
        }
        for (Day d : days(s, user, from, to)) {
            JsonObject in = new JsonObject();
            in.addProperty("data", d.date.toString());
            in.addProperty("firstPunchTime", d.first == null ? "" : d.date + " " + d.first + ":00");
            in.addProperty("lastPunchTime", d.last == null ? "" : d.date + " " + d.last + ":00");
            String type = d.absent() ? "ABSENT" : "2".equals(d.am) || "2".equals(d.pm) ? "LACK"
                    : "1".equals(d.am) ? "LATE" : "1".equals(d.pm) ? "LEAVE_EARLY" : "NORMAL";
            days.get(type).add(in);
        }
        JsonArray cards = new JsonArray();
        for (Map.Entry<String, JsonArray> e : days.entrySet()) {
            JsonObject card = new JsonObject();
            card.addProperty("settlementType", e.getKey());
            card.add("jsonAttenceSettlementIn", e.getValue());
            cards.add(card);
        }
        String[] kinds = {"vacate", "LEAVE", "extraWork", "OVER_TIME", "businessTrip", "TRIP", "outsideWork", "OUTSIDE_WOKER"};
        for (int i = 0; i < kinds.length; i += 2) {
            JsonArray tasks = new JsonArray();
            for (JsonObject r : records(s, user, from, to)) {
                if (kinds[i].equals(ApproveRoutes.str(r, "businessType"))) {
                    JsonObject interval = new JsonObject();
                    interval.addProperty("startTime", ApproveRoutes.str(r, "startTime"));
                    interval.addProperty("endTime", ApproveRoutes.str(r, "endTime"));
                    interval.addProperty("times", ApproveRoutes.str(r, "timeNum") + ("extraWork,vacate".contains(kinds[i]) ? "小时" : "天"));
                    JsonObject task = new JsonObject();
                    task.addProperty("id", r.get("id").getAsString());
                    task.add("jsonApproveTaskTimeInterval", interval);
                    tasks.add(task);
                }
            }
            JsonObject card = new JsonObject();
            card.addProperty("settlementType", kinds[i + 1]);
            card.add("jsonTask", tasks);
            cards.add(card);
        }
        return cards;
    }

    /** Early arrivals (first punch, earliest first) or work hours (longest first) of a day. */
    private static Object rank(StubServer s, StubServer.Call call, boolean early) {
        LocalDate date = date(call.param("date"));
        if (date == null) {
            return StubServer.fail("日期格式不正确");
        }
        List<Day> days = new ArrayList<>();
        for (JsonElement e : s.table("attendancePlans")) {
            Day d = day(s, e.getAsJsonObject().get("employeeId").getAsString(), date);
            if (d != null && (early ? d.first != null : d.hours() > 0)) {
                days.add(d);
            }
        }
        days.sort((a, b) -> early ? a.first.compareTo(b.first) : Double.compare(b.hours(), a.hours()));
        JsonArray list = new JsonArray();
        for (Day d : days) {
            JsonObject row = new JsonObject();
            row.addProperty("employeeId", d.employeeId);
            row.addProperty("employeeName", ApproveRoutes.name(s, d.employeeId));
            row.addProperty("accessTime", d.first == null ? "" : d.first + ":00");
            row.addProperty("workTime", String.format("%.1f", d.hours()));
            list.add(row);
        }
        return StubServer.ok(list);
    }

    /** A department and the ones below it. */
    private static List<String> departments(StubServer s, String id) {
        List<String> ids = new ArrayList<>();
        if (FirmRoutes.find(s, "teamDepartments", "id", id) != null) {
            ids.add(id);
            for (JsonElement e : s.table("teamDepartments")) {
                if (id.equals(ApproveRoutes.str(e.getAsJsonObject(), "parentId"))) {
                    ids.addAll(departments(s, e.getAsJsonObject().get("id").getAsString()));
                }
            }
        }
        return ids;
    }

    /** The leader's team (of one department of it when given), or null for a user who leads none. */
    private static List<JsonObject> team(StubServer s, StubServer.Call call, String departmentId) {
        if (!call.user.has("leader") || !call.user.get("leader").getAsBoolean() || !call.user.has("departmentId")) {
            return null;
        }
        List<String> departs = departments(s, call.user.get("departmentId").getAsString());
        List<JsonObject> team = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            String depart = ApproveRoutes.str(e.getAsJsonObject(), "departmentId");
            if (departs.contains(depart) && (ApproveRoutes.empty(departmentId) || departmentId.equals(depart))) {
                team.add(e.getAsJsonObject());
            }
        }
        return team;
    }

    private static JsonObject person(JsonObject u) {
        JsonObject row = new JsonObject();
        row.addProperty("employeeId", u.get("id").getAsString());
        row.addProperty("employeeName", u.get("chineseName").getAsString());
        row.addProperty("department", ApproveRoutes.str(u, "departmentName"));
        row.addProperty("position", ApproveRoutes.str(u, "positionName"));
        row.addProperty("standardTime", AM_START.format(HM) + "-" + PM_END.format(HM));
        return row;
    }

    /** A member's row under a type of the day (DK punched, YD not punched, CD late, ZT early, QK missing, QJ on leave), or null. */
    private static JsonObject teamRow(StubServer s, JsonObject u, Day d, String type) {
        JsonObject row = person(u);
        row.addProperty("status", d != null && !d.absent());
        switch (type) {
            case "DK":
                row.addProperty("time", d == null || d.absent() ? null : String.valueOf(d.first != null ? d.first : d.last));
                return d != null && !d.absent() ? row : null;
            case "YD":
                return d == null || d.absent() ? row : null;
            case "CD":
                row.addProperty("time", d == null || d.first == null ? "" : d.first.format(HM));
                row.addProperty("value", d == null || d.first == null ? "" : "迟到" + java.time.Duration.between(AM_START, d.first).toMinutes() + "分钟");
                return d != null && "1".equals(d.am) ? row : null;
            case "ZT":
                row.addProperty("type", "早退");
                row.addProperty("value", d == null || d.last == null ? "" : d.last.format(HM));
                return d != null && "1".equals(d.pm) ? row : null;
            case "QK":
                row.addProperty("type", "缺卡");
                row.addProperty("value", d == null ? "" : "2".equals(d.am) ? "上班缺卡" : "下班缺卡");
                return d != null && !d.absent() && ("2".equals(d.am) || "2".equals(d.pm)) ? row : null;
            case "QJ":
                row.addProperty("type", "请假");
                List<JsonObject> leaves = new ArrayList<>();
                LocalDate date = d == null ? null : d.date;
                for (JsonObject r : date == null ? leaves : records(s, u.get("id").getAsString(), date, date)) {
                    if ("vacate".equals(ApproveRoutes.str(r, "businessType")) && "end".equals(ApproveRoutes.str(r, "nodeKey"))) {
                        row.addProperty("value", ApproveRoutes.str(r, "rulerName"));
                        return row;
                    }
                }
                return null;
            default:
                return null;
        }
    }

    private static JsonObject item(String name, int value, String type) {
        JsonObject item = new JsonObject();
        item.addProperty("name", name);
        item.addProperty("value", value);
        item.addProperty("type", type);
        return item;
    }
}
