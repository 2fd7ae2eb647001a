package standin.cloud;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The stand-in cloud's body temperature alarms (see CloudServer), answered from the account's
 * CloudState.ThermometryAlarm list, newest first: a page of them after the offset (an alarm's id, none: the first
 * page), one by id, and the face picture of one (a placeholder: a solid block, red for a fever); a device's alarm
 * threshold and its channels' alarm subscriptions.
 */
final class ThermometryApi {
    static final int PAGE_SIZE = 10;

    private ThermometryApi() {
    }

    static void register(CloudServer server) {
        server.route("POST", "/customer/proxy/vca/v1/thermalcamera/history", true, request -> {
            String offset = request.json != null && request.json.getAsJsonObject().has("offset")
                    ? request.json.getAsJsonObject().get("offset").getAsString() : "";
            List<Object> logs = new ArrayList<>();
            synchronized (server.state) {
                boolean past = offset.isEmpty();
                for (CloudState.ThermometryAlarm alarm : request.user.thermometryAlarms) {
                    if (past && logs.size() < PAGE_SIZE) {
                        logs.add(entry(alarm, request.origin));
                    }
                    past |= alarm.id.equals(offset);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logs", logs);
            return CloudApi.saas(data);
        });

        server.route("GET", "/customer/proxy/vca/v1/thermalcamera/history/{messageId}", true, request -> {
            synchronized (server.state) {
                for (CloudState.ThermometryAlarm alarm : request.user.thermometryAlarms) {
                    if (alarm.id.equals(request.get("messageId"))) {
                        return CloudApi.saas(entry(alarm, request.origin));
                    }
                }
            }
            return CloudApi.saasError("VCA0002", "record does not exist");
        });

        // A device's body temperature alarm threshold (°C, 37.3 until set) and its channels' alarm subscriptions
        // ("serial_channel_type"); the paths are made up (the app's SdkApi).
        server.route("GET", "/v3/thermometry/threshold", true, request -> {
            Map<String, Object> body = CloudApi.ok();
            synchronized (server.state) {
                body.put("threshold", request.user.thermometryThresholds.getOrDefault(request.get("deviceSerial"), 37.3f));
            }
            return body;
        });

        server.route("POST", "/v3/thermometry/threshold", true, request -> {
            float threshold;
            try {
                threshold = Float.parseFloat(request.get("threshold"));
            } catch (RuntimeException e) {
                return CloudApi.meta(1001, "bad threshold");
            }
            if (threshold < 30f || threshold > 45f) {
                return CloudApi.meta(1001, "bad threshold");
            }
            synchronized (server.state) {
                request.user.thermometryThresholds.put(request.get("deviceSerial"), threshold);
            }
            return CloudApi.ok();
        });

        server.route("POST", "/v3/thermometry/alarm/subscribe", true, request -> {
            com.google.gson.JsonObject body = request.json.getAsJsonObject();
            String channel = body.get("deviceSerial").getAsString() + "_" + body.get("channelNo").getAsInt();
            synchronized (server.state) {
                for (com.google.gson.JsonElement subscribe : body.getAsJsonArray("subscribes")) {
                    String key = channel + "_" + subscribe.getAsJsonObject().get("alarmType").getAsString();
                    if (subscribe.getAsJsonObject().get("enable").getAsBoolean()) {
                        request.user.thermometrySubscriptions.add(key);
                    } else {
                        request.user.thermometrySubscriptions.remove(key);
                    }
                }
            }
            return CloudApi.ok();
        });

        server.route("GET", "/thermometry/faces/{id}", false, request -> {
            boolean fever = false;
            synchronized (server.state) {
                for (CloudState.Account account : server.state.accounts) {
                    for (CloudState.ThermometryAlarm alarm : account.thermometryAlarms) {
                        fever |= alarm.id.equals(request.get("id")) && alarm.temperature >= 37.5f;
                    }
                }
            }
            BufferedImage image = new BufferedImage(360, 480, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0x263238));
            g.fillRect(0, 0, 360, 480);
            g.setColor(fever ? new Color(0xE53935) : new Color(0x43A047));
            g.fillRect(100, 120, 160, 200);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return png.toByteArray();
        });
    }

    private static Map<String, Object> entry(CloudState.ThermometryAlarm alarm, String origin) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", alarm.id);
        entry.put("deviceSerial", alarm.deviceSerial);
        entry.put("channelNo", alarm.channelNo);
        entry.put("temperature", alarm.temperature);
        entry.put("faceURL", origin + "/thermometry/faces/" + alarm.id);
        return entry;
    }
}
