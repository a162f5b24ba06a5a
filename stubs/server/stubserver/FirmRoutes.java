package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** firm_service and file_service of the stand-in backend: company, cards, notices, files. */
final class FirmRoutes {

    /** Uploaded files by name; seeded pictures are drawn on first request. */
    static final Map<String, byte[]> FILES = new HashMap<>();

    private FirmRoutes() {
    }

    static void register(StubServer s) {
        s.openRoute("/firm_service/api/getCurrentLaunchImage", call -> {
            for (JsonElement e : s.table("launchImages")) {
                if (e.getAsJsonObject().get("terminalType").getAsString().equals(call.param("terminalType"))) {
                    return StubServer.ok(e);
                }
            }
            return StubServer.fail("暂无启动图");
        });
        s.route("/firm_service/api/getCorpInfoByCorpNo", call -> {
            JsonObject corp = find(s, "corps", "corpNo", call.param("corpNo"));
            return corp == null ? StubServer.fail("企业不存在") : StubServer.ok(corp);
        });
        s.route("/firm_service/api/saveLogonData", call -> {
            JsonObject card = find(s, "cards", "employeeId", call.user.get("id").getAsString());
            return StubServer.ok(card == null ? null : card.get("cardOutNo").getAsString());
        });
        s.route("/firm_service/api/getCardByEmployeeId", call ->
                StubServer.ok(find(s, "cards", "employeeId", call.user.get("id").getAsString())));
        s.route("/firm_service/api/getAllMessagePages", call -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement e : s.table("notices")) {
                String corpNo = RepairRoutes.str(e.getAsJsonObject(), "corpNo");
                if (e.getAsJsonObject().get("type").getAsString().equals(call.param("type"))
                        && (corpNo.isEmpty() || corpNo.equals(RepairRoutes.str(call.user, "corpNo")))) {
                    rows.add(e);
                }
            }
            return StubServer.ok(StubServer.page(rows, call.intParam("current", 1), call.intParam("rowCount", 10)));
        });
        s.openRoute("/file_service/files/*", call -> {
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            byte[] bytes = FILES.computeIfAbsent(name, FirmRoutes::picture);
            return new StubServer.Raw(200, name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
        });
    }

    static JsonObject find(StubServer s, String table, String key, String value) {
        for (JsonElement e : s.table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seeded picture: one solid colour, picked from its name. */
    private static byte[] picture(String name) {
        try {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
