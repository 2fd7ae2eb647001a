package standin.cloud;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in cloud's message settings (see CloudServer): which pushes the account gets, and
 * no-disturb for a message type (24 device messages, 27 calls), per device and per camera, kept in
 * the account's state.
 */
final class NoDisturbApi {
    private NoDisturbApi() {
    }

    static void register(CloudServer server) {
        server.route("GET", "/customer/proxy/customer/config/v1/push/get", true, request -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("exceptionEnable", request.user.exceptionEnable);
            config.put("logEnable", request.user.logEnable);
            return CloudApi.saas(config);
        });

        // Only the flags the body carries change.
        server.route("POST", "/customer/proxy/customer/config/v1/push/update", true, request -> {
            JsonObject config = request.json == null ? new JsonObject() : request.json.getAsJsonObject();
            if (config.has("exceptionEnable") && !config.get("exceptionEnable").isJsonNull()) {
                request.user.exceptionEnable = config.get("exceptionEnable").getAsInt();
            }
            if (config.has("logEnable") && !config.get("logEnable").isJsonNull()) {
                request.user.logEnable = config.get("logEnable").getAsInt();
            }
            return CloudApi.saas(null);
        });

        // The account's no-disturb of the type, and for each device named whether its messages
        // are let through.
        server.route("GET", "/v3/unifiedmsg/notify/nodisturb", true, request -> {
            String type = request.get("type");
            Map<String, Object> msgType = new LinkedHashMap<>();
            List<Object> deviceData = new ArrayList<>();
            synchronized (server.state) {
                msgType.put("nodisturb", request.user.noDisturb.getOrDefault(type, false) ? 1 : 0);
                for (String serial : AlarmApi.split(request.get("devices"))) {
                    deviceData.add(Collections.singletonMap(serial, !request.user.noDisturb.getOrDefault(type + ":" + serial, false)));
                }
            }
            Map<String, Object> body = CloudApi.ok();
            body.put("msgType", msgType);
            body.put("deviceData", deviceData);
            return body;
        });

        // With no devices the account's flag is set, otherwise each device's.
        server.route("POST", "/v3/unifiedmsg/notify/nodisturb", true, request -> {
            String type = request.get("type");
            boolean enable = Boolean.parseBoolean(request.get("enableNoDisturb"));
            List<String> serials = AlarmApi.split(request.get("devices"));
            synchronized (server.state) {
                if (serials.isEmpty()) {
                    request.user.noDisturb.put(type, enable);
                }
                for (String serial : serials) {
                    request.user.noDisturb.put(type + ":" + serial, enable);
                }
            }
            return CloudApi.ok();
        });

        server.route("GET", "/v3/alarms/{deviceSerials}/{channelNo}/nodisturb", true, request -> {
            Map<String, Object> body = CloudApi.ok();
            synchronized (server.state) {
                String key = request.get("deviceSerials") + "_" + request.get("channelNo");
                body.put("nodisturbStatus", request.user.noDisturb.getOrDefault(key, false) ? 1 : 0);
            }
            return body;
        });

        server.route("PUT", "/v3/alarms/{deviceSerial}/{channelNo}/nodisturb", true, request -> {
            synchronized (server.state) {
                String key = request.get("deviceSerial") + "_" + request.get("channelNo");
                request.user.noDisturb.put(key, "1".equals(request.get("enable")));
            }
            return CloudApi.ok();
        });
    }
}
