/*
 * Registers the account routes on StubServer. Each handler reads the caller's Call (user object,
 * params, token, raw body) and returns a reply built by StubServer.ok or StubServer.fail.
 * Passwords, settings and the photo URL are written straight into the caller's user JsonObject.
 * Cards, feedback and scan logins go into shared tables, lock codes into s.data, and photo bytes
 * into FirmRoutes.FILES. forgetPassword is the only open route: it finds the user by phone and
 * checks the code kept by AuthRoutes.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * The signed-in user's own account: feedback, settings, passwords, cards, door code, photo and
 * the computer sign-ins confirmed by scanning.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        s.route("/auth_service/app/saveFeedbackInfo", call -> {
            if (blank(call.param("suggestion"))) {
                return StubServer.fail("请输入您的意见");
            }
            // Every request parameter is copied into the stored feedback row as it came, and
            // userId is added from the session rather than from the params.
            JsonObject feedback = StubServer.GSON.toJsonTree(call.params).getAsJsonObject();
            feedback.addProperty("userId", callerId(call));
            s.table("feedback").add(feedback);
            return StubServer.ok(null);
        });
        // Settings by code on the user; a setting never saved reads "0".
        s.route("/auth_service/app/queryUserConfig", call -> {
            JsonElement value = config(call).get(call.param("code"));
            return StubServer.ok(value == null ? "0" : value.getAsString());
        });
        s.route("/auth_service/app/saveUserConfig", call -> {
            // The code must be non-blank and the value must be exactly "0" or "1"; "true" or " 1"
            // is rejected.
            if (blank(call.param("code")) || !"0".equals(call.param("value")) && !"1".equals(call.param("value"))) {
                return StubServer.fail("配置参数错误");
            }
            // Settings live in the caller's own config object, so the same code saved by two users
            // keeps two separate values.
            config(call).addProperty(call.param("code"), call.param("value"));
            return StubServer.ok(null);
        });
        s.route("/firm_service/api/modifyPassword", call -> {
            // A user with no stored password always fails here, because there is nothing to
            // compare oldPassword with.
            if (!call.user.has("password") || !call.user.get("password").getAsString().equals(call.param("oldPassword"))) {
                return StubServer.fail("原密码错误");
            }
            return setPassword(call.user, call.param("newPassword"));
        });
        s.openRoute("/auth_service/app/forgetPassword", call -> {
            String phone = call.param("phone");
            JsonObject codes = AuthRoutes.codes(s);
            JsonObject user = AuthRoutes.findUser(s, phone);
            // An unknown phone, a phone with no pending code and a wrong code all get the same
            // reply.
            if (phone == null || user == null || !codes.has(phone) || !codes.get(phone).getAsString().equals(call.param("code"))) {
                return StubServer.fail("验证码错误");
            }
            JsonObject reply = setPassword(user, call.param("password"));
            // The code is dropped only when the new password is accepted, so after a too-short
            // password the same code can be sent again.
            if ("1".equals(reply.get("code").getAsString())) {
                codes.remove(phone);
            }
            return reply;
        });
        s.route("/firm_service/api/bindingCard", call -> {
            // A missing cardOutNo is treated like an empty one, and surrounding spaces are trimmed
            // before the uniqueness check.
            String no = call.param("cardOutNo") == null ? "" : call.param("cardOutNo").trim();
            if (no.isEmpty()) {
                return StubServer.fail("请输入卡号");
            }
            // employeeId may be left out; when it is given, it must be the caller's own id.
            if (!blank(call.param("employeeId")) && !callerId(call).equals(call.param("employeeId"))) {
                return StubServer.fail("只能为本人绑卡");
            }
            if (FirmRoutes.find(s, "cards", "cardOutNo", no) != null) {
                return StubServer.fail("该卡已被绑定");
            }
            // Any card row holding the caller's id blocks a new binding, whatever its type or
            // status, so each employee gets at most one card from this route.
            if (FirmRoutes.find(s, "cards", "employeeId", callerId(call)) != null) {
                return StubServer.fail("您已绑定卡片");
            }
            JsonObject card = new JsonObject();
            card.addProperty("employeeId", callerId(call));
            card.addProperty("cardOutNo", no);
            card.addProperty("cardType", "ACCESS-CARD");
            card.addProperty("cardStatus", "2");
            card.add("employeeName", call.user.get("chineseName"));
            card.add("departmentName", call.user.get("departmentName"));
            card.add("positionName", call.user.get("positionName"));
            s.table("cards").add(card);
            return StubServer.ok(card);
        });
        // Reporting the staff card lost blocks it (status "2").
        s.route("/firm_service/api/unbindingStaffCardApp", call -> {
            // Only the caller's first STAFF-CARD row with status "1" changes. Access cards and
            // staff cards already in another status are skipped, and the route falls through to
            // the failure.
            for (JsonElement e : s.table("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("employeeId").getAsString().equals(callerId(call)) && "STAFF-CARD".equals(card.get("cardType").getAsString())
                        && "1".equals(card.get("cardStatus").getAsString())) {
                    card.addProperty("cardStatus", "2");
                    return StubServer.ok(null);
                }
            }
            return StubServer.fail("没有可挂失的员工卡");
        });
        // A new door code each call; the lock accepts the latest one of each user.
        s.route("/access_service/api/getLockQrCode", call -> {
            // For caller id 7 this gives "BSITLOCK7-" followed by 32 hex digits, because the
            // dashes of the random UUID are removed.
            String code = "BSITLOCK" + callerId(call) + "-" + UUID.randomUUID().toString().replace("-", "");
            // Keyed by user id, so a new call overwrites that user's previous code.
            lockCodes(s).addProperty(callerId(call), code);
            return StubServer.ok(code);
        });
        s.route("/firm_service/api/uploadPhoto", call -> {
            byte[] file = upload(call);
            if (file == null) {
                return StubServer.fail("请选择图片");
            }
            // Takes the first 8 characters of a random UUID, e.g. photo-7-1a2b3c4d.png. The .png
            // ending is used whatever the uploaded bytes are.
            String name = "photo-" + callerId(call) + "-" + UUID.randomUUID().toString().substring(0, 8) + ".png";
            FirmRoutes.FILES.put(name, file);
            // The URL is built from s.url(), so it points at the file_service path on this same
            // server.
            call.user.addProperty("photoUrl", s.url() + "/file_service/files/" + name);
            return StubServer.ok(call.user.get("photoUrl").getAsString());
        });
        // The computer's login page shows a code; the phone hands its session to it.
        s.route("/auth_service/app/deliveryLoginToken", call -> {
            // The token sent in the params must equal the caller's own session token; any other
            // value gets the expired-code message.
            if (blank(call.param("identificationCode")) || !call.token.equals(call.param("token"))) {
                return StubServer.fail("二维码已失效");
            }
            JsonObject login = new JsonObject();
            login.addProperty("identificationCode", call.param("identificationCode"));
            login.addProperty("userId", callerId(call));
            login.addProperty("usertype", call.user.get("usertype").getAsString());
            s.table("scanLogins").add(login);
            return StubServer.ok(null);
        });
    }

    private static String callerId(StubServer.Call call) {
        return call.user.get("id").getAsString();
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Shared by modifyPassword and forgetPassword. forgetPassword tells success from the reply's
     * code "1". The password is stored exactly as sent once it has at least 6 characters.
     */
    private static JsonObject setPassword(JsonObject user, String password) {
        if (password == null || password.length() < 6) {
            return StubServer.fail("密码至少6位");
        }
        user.addProperty("password", password);
        return StubServer.ok(null);
    }

    /**
     * Creates the config object on first use, so queryUserConfig on a fresh user finds no key and
     * answers "0".
     */
    private static JsonObject config(StubServer.Call call) {
        if (!call.user.has("config")) {
            call.user.add("config", new JsonObject());
        }
        return call.user.getAsJsonObject("config");
    }

    /**
     * Creates the lockQrCodes map in s.data on first use; it holds one code per user id.
     */
    private static JsonObject lockCodes(StubServer s) {
        if (!s.data.has("lockQrCodes")) {
            s.data.add("lockQrCodes", new JsonObject());
        }
        return s.data.getAsJsonObject("lockQrCodes");
    }

    /** The bytes of the first file part of a multipart upload, or null. */
    private static byte[] upload(StubServer.Call call) {
        // Decoding as ISO-8859-1 maps each byte to exactly one char, so string indexes equal byte
        // offsets and can be used with copyOfRange on the raw body.
        int b = call.contentType.indexOf("boundary=");
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        int part = body.indexOf("filename=");
        if (b < 0 || part < 0) {
            return null;
        }
        // The file bytes start after the blank line that ends the part headers. When no blank line
        // follows, indexOf gives -1 and start becomes 3.
        int start = body.indexOf("\r\n\r\n", part) + 4;
        // "boundary=" is 9 characters long. Quotes around the boundary are stripped, so
        // boundary="abc" makes the search look for "\r\n--abc".
        int end = body.indexOf("\r\n--" + call.contentType.substring(b + 9).replace("\"", ""), start);
        // start < 4 means the part headers never ended. end <= start means no closing boundary was
        // found or the file part is empty, and either way the route answers "请选择图片".
        return start < 4 || end <= start ? null : Arrays.copyOfRange(call.body, start, end);
    }
}
