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
 * attence_service of the stand-in backend: punch records, each day settled against 09:00-18:00,
 * and the lacks a punch correction may fix.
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
        s.route(API + "supplementCard/queryLackList", call -> {
            LocalDate from = monthStart(call.param("month"));
            if (from == null) {
                return StubServer.fail("月份格式不正确");
            }
            JsonArray lacks = lacks(s, me(call), call.param("month"));
            return lacks.size() == 0 ? StubServer.fail("本月暂无缺卡记录") : StubServer.ok(lacks);
        });
    }

    private static String me(StubServer.Call call) {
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
}
