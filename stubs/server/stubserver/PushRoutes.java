package stubserver;

import com.google.gson.JsonObject;

/** push_service of the stand-in backend: the push messages that a notification opens. */
final class PushRoutes {

    private PushRoutes() {
    }

    static void register(StubServer s) {
        // A message is shown only to the user it was pushed to.
        s.route("/push_service/api/getPushMessageById", call -> {
            JsonObject message = FirmRoutes.find(s, "pushMessages", "id", call.param("id"));
            if (message == null || !message.get("userId").getAsString().equals(call.user.get("id").getAsString())) {
                return StubServer.fail("消息不存在");
            }
            return StubServer.ok(message);
        });
    }
}
