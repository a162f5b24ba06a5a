package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.VisitRoutes.str;

/**
 * firm_service of the stand-in backend, organisation part: the signed-in user's company as a tree
 * of departments ("departments", each with its parentId) holding its employees ("users", placed by
 * their departmentName; those of no department sit at the top), the paged employee list, and
 * adding an employee.
 */
final class StructureRoutes {

    private StructureRoutes() {
    }

    static void register(StubServer s) {
        s.route("/firm_service/api/getStructure", call -> {
            if ("VISIT".equals(str(call.user, "usertype"))) {
                return StubServer.fail("访客无权查看通讯录");
            }
            List<JsonObject> depts = of(s, "departments", str(call.user, "corpNo"));
            List<String> names = new ArrayList<>();
            depts.forEach(d -> names.add(str(d, "departName")));
            JsonArray roots = new JsonArray();
            for (JsonObject d : depts) {
                if (str(d, "parentId").isEmpty()) {
                    roots.add(node(s, d, depts, names, roots.size() == 0));
                }
            }
            return StubServer.ok(roots);
        });
        s.route("/firm_service/api/getEmployeePages", call -> {
            String name = call.param("param") == null ? "" : call.param("param").trim();
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject u : of(s, "users", str(call.user, "corpNo"))) {
                if (str(u, "chineseName").contains(name)) {
                    JsonObject row = u.deepCopy();
                    row.remove("password");
                    rows.add(row);
                }
            }
            return StubServer.ok(StubServer.page(rows, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.route("/firm_service/api/saveEmployee", call -> {
            String name = call.param("chineseName") == null ? "" : call.param("chineseName").trim();
            String phone = call.param("phone") == null ? "" : call.param("phone").trim();
            if (!"FIRM".equals(str(call.user, "usertype"))) {
                return StubServer.fail("只有企业用户可以添加员工");
            }
            if (name.isEmpty() || !phone.matches("1[3-9]\\d{9}")) {
                return StubServer.fail(name.isEmpty() ? "姓名不能为空" : "手机号格式不正确");
            }
            if (AuthRoutes.findUser(s, phone) != null) {
                return StubServer.fail("该手机号已存在");
            }
            int n = 1;
            while (FirmRoutes.find(s, "users", "id", "st" + n) != null) {
                n++;
            }
            JsonObject u = new JsonObject();
            u.addProperty("id", "st" + n);
            u.addProperty("phone", phone);
            u.addProperty("password", "123456");
            u.addProperty("usertype", "APP");
            u.addProperty("corpType", str(call.user, "corpType"));
            u.addProperty("chineseName", name);
            u.addProperty("corpNo", str(call.user, "corpNo"));
            u.addProperty("corpName", str(call.user, "corpName"));
            u.addProperty("departmentName", "");
            u.addProperty("positionName", "");
            u.addProperty("leader", false);
            u.addProperty("photoUrl", "");
            s.table("users").add(u);
            return StubServer.ok(u.get("id").getAsString());
        });
    }

    /** A department with its sub-departments, its employees and the count of all staff below it. */
    private static JsonObject node(StubServer s, JsonObject dept, List<JsonObject> depts, List<String> names, boolean top) {
        JsonObject n = dept.deepCopy();
        n.remove("parentId");
        JsonArray children = new JsonArray();
        JsonArray employees = new JsonArray();
        int count = 0;
        for (JsonObject d : depts) {
            if (str(d, "parentId").equals(str(dept, "id"))) {
                JsonObject child = node(s, d, depts, names, false);
                count += child.get("count").getAsInt();
                children.add(child);
            }
        }
        for (JsonObject u : of(s, "users", str(dept, "corpNo"))) {
            String in = str(u, "departmentName");
            if (in.equals(str(dept, "departName")) || top && !names.contains(in)) {
                JsonObject e = new JsonObject();
                for (String key : new String[]{"id", "chineseName", "phone", "photoUrl", "gender", "positionName"}) {
                    e.addProperty(key, str(u, key));
                }
                e.addProperty("dutyName", str(u, "positionName"));
                e.addProperty("departName", str(dept, "departName"));
                employees.add(e);
                count++;
            }
        }
        n.add("childDeparts", children);
        n.add("employees", employees);
        n.addProperty("count", String.valueOf(count));
        return n;
    }

    /** The rows of a table that belong to the company. */
    private static List<JsonObject> of(StubServer s, String table, String corpNo) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            if (corpNo.equals(str(e.getAsJsonObject(), "corpNo"))) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }
}
