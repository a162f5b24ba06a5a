package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/** auth_service of the stand-in backend: sign-in and the signed-in user's own settings. */
final class AuthRoutes {

    private static final Random RANDOM = new Random();

    private AuthRoutes() {
    }

    static void register(StubServer s) {
        s.openRoute("/auth_service/app/employeeLogin", call -> {
            JsonObject user = findUser(s, call.param("phone"));
            if (user == null || !user.has("password") || !user.get("password").getAsString().equals(call.param("password"))) {
                return StubServer.fail("账号或密码错误");
            }
            return login(s, user, user.get("usertype").getAsString());
        });
        s.openRoute("/auth_service/app/getMsgCode", call -> {
            String phone = call.param("phone");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                return StubServer.fail("手机号格式不正确");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            codes(s).addProperty(phone, code);
            return StubServer.ok(null);
        });
        s.openRoute("/auth_service/app/visitorLogin", call -> {
            String phone = call.param("phone");
            if (phone == null || !codes(s).has(phone) || !codes(s).get(phone).getAsString().equals(call.param("code"))) {
                return StubServer.fail("验证码错误");
            }
            codes(s).remove(phone);
            return login(s, visitor(s, phone), "VISIT");
        });
        // An employee becomes the visitor of the same phone, a visitor the employee of that phone.
        s.route("/auth_service/app/switchToken", call -> {
            String phone = call.user.get("phone").getAsString();
            JsonObject employee = findUser(s, phone);
            boolean isVisitor = "VISIT".equals(call.user.get("usertype").getAsString());
            if (isVisitor && employee == null) {
                return StubServer.fail("您还不是企业员工");
            }
            s.dropToken(call.token);
            return isVisitor ? login(s, employee, employee.get("usertype").getAsString()) : login(s, visitor(s, phone), "VISIT");
        });
        s.route("/auth_service/app/bindDeviceToken", call -> {
            call.user.addProperty("deviceToken", call.param("deviceToken"));
            return StubServer.ok(null);
        });
    }

    /** The SMS codes sent, by phone: the stand-in's SMS gateway. */
    static JsonObject codes(StubServer s) {
        if (!s.data.has("smsCodes")) {
            s.data.add("smsCodes", new JsonObject());
        }
        return s.data.getAsJsonObject("smsCodes");
    }

    static JsonObject findUser(StubServer s, String phone) {
        for (JsonElement e : s.table("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The visitor of a phone, made on its first sign-in. */
    static JsonObject visitor(StubServer s, String phone) {
        for (JsonElement e : s.table("visitors")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("id", "v" + (s.table("visitors").size() + 1));
        v.addProperty("phone", phone);
        v.addProperty("usertype", "VISIT");
        v.addProperty("flag", "1");
        s.table("visitors").add(v);
        return v;
    }

    /** The LoginInfo reply: a new token, the user type and the user. */
    static JsonObject login(StubServer s, JsonObject user, String usertype) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("ACCESS_TOKEN", s.newToken(user));
        info.put("usertype", usertype);
        info.put("corpType", user.has("corpType") ? user.get("corpType").getAsString() : null);
        info.put("isLeader", user.has("leader") && user.get("leader").getAsBoolean());
        JsonObject shown = user.deepCopy();
        shown.remove("password");
        // the app keeps the leader flag from the user (UserInfo.isLeader)
        shown.addProperty("isLeader", user.has("leader") && user.get("leader").getAsBoolean());
        // and reads the department as department.departName (UserInfo.Department)
        JsonObject department = new JsonObject();
        department.add("departName", shown.remove("departmentName"));
        shown.add("department", department);
        info.put("user", shown);
        return StubServer.ok(info);
    }
}
