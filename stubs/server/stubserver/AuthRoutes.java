package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** auth_service of the stand-in backend: sign-in and the signed-in user's own settings. */
final class AuthRoutes {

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
    }

    static JsonObject findUser(StubServer s, String phone) {
        for (JsonElement e : s.table("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                return e.getAsJsonObject();
            }
        }
        return null;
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
        info.put("user", shown);
        return StubServer.ok(info);
    }
}
