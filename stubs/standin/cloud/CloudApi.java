package standin.cloud;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The endpoints of the stand-in cloud (see CloudServer), one route per call of the app's Retrofit
 * interfaces, each answered from CloudState. Envelopes follow the app's beans: V3 answers carry
 * meta.code (200 is success; other codes are the server's result codes, which the app maps, e.g.
 * 1014 to 101014 "wrong password").
 */
final class CloudApi {
    private CloudApi() {
    }

    static Map<String, Object> meta(int code, String message) {
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("code", code);
        meta.put("message", message);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("meta", meta);
        return body;
    }

    static Map<String, Object> ok() {
        return meta(200, "ok");
    }

    static void register(CloudServer server) {
        CloudState state = server.state;
        registerDevices(server);
        registerMessagesAndShares(server);
        AlarmApi.register(server);
        VerifyCodeApi.register(server);
        NoDisturbApi.register(server);
        CloudStorageApi.register(server);
        TrustApi.register(server);
        AddDeviceApi.register(server);
        EntranceFaceApi.register(server);
        CustomAudioApi.register(server);
        AcuSenceApi.register(server);
        PwdResetApi.register(server);
        OperationLogApi.register(server);
        RecordApi.register(server);
        PushApi.register(server);
        PushApi.registerWebConfig(server);
        AttendanceApi.register(server);
        FlowApi.register(server);
        GatewayBoxApi.register(server);
        ThermometryApi.register(server);
        registerRemoteLog(server);

        server.route("GET", "/v3/domains/country/telephone", false, request -> {
            Map<String, Object> body = ok();
            Map<String, Object> areaInfo = new LinkedHashMap<>();
            areaInfo.put("countryTelCode", state.clientTelephoneCode);
            body.put("areaInfo", areaInfo);
            return body;
        });

        server.route("GET", "/v3/areas", false, request -> {
            List<Object> areaList = new ArrayList<>();
            for (CloudState.Area area : state.areas.values()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", area.id);
                item.put("name", area.name);
                item.put("telephoneCode", area.telephoneCode);
                areaList.add(item);
            }
            Map<String, Object> body = ok();
            body.put("areaList", areaList);
            return body;
        });

        server.route("GET", "/v3/domains/area", false, request -> {
            Map<String, Object> body = ok();
            body.put("areaDomain", areaDomain(state, parseInt(request.get("areaId")), request.origin));
            return body;
        });

        server.route("POST", "/v3/users/login/v2", false, request -> {
            CloudState.Account account = state.findAccount(request.get("account"));
            if (account == null) {
                return meta(1072, "account does not exist");
            }
            if (!account.passwordMd5.equalsIgnoreCase(String.valueOf(request.get("password")))) {
                return meta(1014, "wrong password");
            }
            // An account that binds its phones asks a phone it doesn't know for the code sent to it first.
            String terminal = String.valueOf(request.get("featureCode"));
            if (account.terminalBind && !account.boundTerminals.contains(terminal)) {
                account.waitingTerminals.add(terminal);
                return meta(1015, "terminal not bound");
            }
            Map<String, Object> loginArea = areaDomain(state, account.areaId, request.origin);
            String clientArea = request.headers.get("areaid");
            if (clientArea != null && parseInt(clientArea) != account.areaId && !"1".equals(request.get("redirect"))) {
                Map<String, Object> body = meta(1100, "account is in another area");
                body.put("loginArea", loginArea);
                return body;
            }
            String[] session = state.openSession(account);
            Map<String, Object> body = ok();
            body.put("loginUser", loginUser(account));
            Map<String, Object> loginSession = new LinkedHashMap<>();
            loginSession.put("sessionId", session[0]);
            loginSession.put("rfSessionId", session[1]);
            body.put("loginSession", loginSession);
            body.put("loginArea", loginArea);
            return body;
        });

        server.route("POST", "/v3/users/refresh", false, request -> {
            String refreshSessionId = request.get("refreshSessionId");
            String sessionId = state.refreshSession(refreshSessionId);
            if (sessionId == null) {
                return meta(1003, "refresh session invalid");
            }
            Map<String, Object> body = ok();
            Map<String, Object> sessionInfo = new LinkedHashMap<>();
            sessionInfo.put("sessionId", sessionId);
            sessionInfo.put("refreshSessionId", refreshSessionId);
            body.put("sessionInfo", sessionInfo);
            return body;
        });

        server.route("POST", "/v3/users/logout", true, request -> {
            state.closeSession(request.headers.get("sessionid"));
            return ok();
        });

        server.route("PUT", "/v3/users/lang", true, request -> {
            request.user.langType = request.get("langType");
            return ok();
        });

        // The privacy policy: an account that hasn't accepted its version is asked to, with what changed and where
        // its text stands; consent records the version, a refusal leaves the account asked (the paths are made up).
        server.route("GET", "/v3/users/policy", true, request -> {
            Map<String, Object> body = ok();
            if (!CloudState.POLICY_VERSION.equals(request.user.agreedPolicy)) {
                body.put("version", CloudState.POLICY_VERSION);
                body.put("content", "We now keep the event log of your devices for 30 days instead of 7.");
                body.put("url", request.origin + "/policy.txt");
            }
            return body;
        });
        server.route("POST", "/v3/users/policy/agree", true, request -> {
            if ("true".equals(request.get("agree"))) {
                request.user.agreedPolicy = request.get("version");
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("resultCode", 0);
            return body;
        });
        server.route("GET", "/policy.txt", false, request -> ("Privacy policy " + CloudState.POLICY_VERSION
                + "\n\nThe app keeps your devices' events for 30 days and shares nothing with third parties.").getBytes(StandardCharsets.UTF_8));

        // The code sent to the account stays valid for the step that follows (reset, sign-up, ...).
        server.route("POST", "/v3/users/vercode/check", false, request -> {
            String sent = VerifyCodeApi.OUTBOX.get(String.valueOf(request.get("account")));
            if (sent == null || !sent.equals(request.get("checkCode"))) {
                return meta(1011, "verification code wrong");
            }
            // A right code for a terminal bind binds the phones that signed in and were asked for it.
            CloudState.Account account = state.findAccount(request.get("account"));
            if (account != null && "TERMINAL_BIND".equals(request.get("bizType"))) {
                account.boundTerminals.addAll(account.waitingTerminals);
                account.waitingTerminals.clear();
            }
            return ok();
        });

        // An area that this cloud serves lets its devices be unbound.
        server.route("GET", "/v3/areas/support/unbind", true, request -> {
            Map<String, Object> body = ok();
            body.put("support", state.areas.containsKey(request.user.areaId));
            return body;
        });

        // The account's gray configs among the keys asked for (comma-separated).
        server.route("GET", "/v3/configs/gray", true, request -> {
            List<Object> configs = new ArrayList<>();
            synchronized (server.state) {
                for (String key : String.valueOf(request.get("keys")).split(",")) {
                    Integer value = request.user.grayConfigs.get(key);
                    if (value != null) {
                        Map<String, Object> config = new LinkedHashMap<>();
                        config.put("key", key);
                        config.put("value", value);
                        configs.add(config);
                    }
                }
            }
            Map<String, Object> body = ok();
            body.put("configs", configs);
            return body;
        });
    }

    static Map<String, Object> saas(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", "0");
        body.put("message", "ok");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> saasError(String errorCode, String message) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errorCode", errorCode);
        body.put("message", message);
        return body;
    }

    /**
     * Service messages (SaaS envelope: errorCode "0" is success) and device shares.
     */
    /**
     * A panel's remote log collection: its state (status 1 while it runs), a start for some
     * minutes, and a stop.
     */
    static void registerRemoteLog(CloudServer server) {
        String path = "/v3/devconfig/v1/remoteLog/{deviceSerial}";
        server.route("GET", path, true, request -> {
            synchronized (server.state) {
                CloudState.Device device = device(request);
                if (device == null) {
                    return meta(2003, "device not found");
                }
                Map<String, Object> body = ok();
                if (device.remoteLogMinutes > 0
                        && device.remoteLogStart + device.remoteLogMinutes * 60_000L > System.currentTimeMillis()) {
                    Map<String, Object> authorization = new LinkedHashMap<>();
                    authorization.put("status", 1);
                    authorization.put("startTime", device.remoteLogStart);
                    authorization.put("duration", device.remoteLogMinutes);
                    body.put("authorization", authorization);
                }
                return body;
            }
        });
        server.route("PUT", path, true, request -> {
            synchronized (server.state) {
                CloudState.Device device = device(request);
                int minutes = parseInt(request.get("duration"));
                if (device == null || minutes <= 0) {
                    return meta(device == null ? 2003 : 1001, "bad request");
                }
                device.remoteLogStart = System.currentTimeMillis();
                device.remoteLogMinutes = minutes;
                return ok();
            }
        });
        server.route("DELETE", path, true, request -> {
            synchronized (server.state) {
                CloudState.Device device = device(request);
                if (device == null) {
                    return meta(2003, "device not found");
                }
                device.remoteLogMinutes = 0;
                return ok();
            }
        });
    }

    static void registerMessagesAndShares(CloudServer server) {
        CloudServer.Handler search = request -> {
            int pushType = request.get("pushType") == null ? 0 : parseInt(request.get("pushType"));
            // The service message list asks for page 0 first, the same as page 1.
            int page = Math.max(1, jsonInt(request, "page", 1));
            int pageSize = jsonInt(request, "pageSize", 20);
            List<Object> rows = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Message message : request.user.messages) {
                    if (pushType == 0 || message.pushStatus == pushType) {
                        rows.add(message);
                    }
                }
            }
            int from = Math.min((page - 1) * pageSize, rows.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("rows", rows.subList(from, Math.min(from + pageSize, rows.size())));
            data.put("page", page);
            data.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
            return saas(data);
        };
        server.route("POST", "/customer/proxy/customer/trust/v1/msg/{pushType}/search", true, search);

        server.route("POST", "/customer/proxy/customer/trust/v1/msg/{msgId}/read", true, request -> {
            CloudState.Message message = message(request);
            if (message == null) {
                return saasError("MSG0001", "message does not exist");
            }
            message.readStatus = 1;
            return saas(null);
        });

        server.route("POST", "/customer/proxy/customer/trust/v1/msg/{msgId}/consume/{acceptance}", true, request -> {
            CloudState.Message message = message(request);
            // Once its site shows the grant, the app answers a trust request by the site's id
            // (SaasMsgDetailActivity.onSiteAuthorized).
            for (CloudState.Message asked : request.user.messages) {
                if (message == null && asked.consumed == 0 && !asked.devices.isEmpty() && asked.groupId.equals(request.get("msgId"))) {
                    message = asked;
                }
            }
            if (message == null) {
                return saasError("MSG0001", "message does not exist");
            }
            message.readStatus = 1;
            message.consumed = 1;
            // The app answers 1 or 0; the message then reads as the page shows it, "true" for agreed.
            message.acceptance = "1".equals(request.get("acceptance")) ? "true" : "false";
            return saas(null);
        });

        server.route("POST", "/customer/proxy/customer/trust/v1/msg/{pushType}/{readStatus}/count", true, request -> {
            int pushType = parseInt(request.get("pushType"));
            int readStatus = parseInt(request.get("readStatus"));
            int count = 0;
            synchronized (server.state) {
                for (CloudState.Message message : request.user.messages) {
                    if ((pushType == 0 || message.pushStatus == pushType) && message.readStatus == readStatus) {
                        count++;
                    }
                }
            }
            return saas(count);
        });

        server.route("POST", "/v3/share/group/devices", true, request -> {
            CloudState.Share share = server.state.shares.get(request.get("qrCode"));
            if (share == null) {
                return meta(404, "invalid share code");
            }
            if (!share.passwordMd5.isEmpty() && !share.passwordMd5.equalsIgnoreCase(request.get("password"))) {
                return meta(7012, "wrong share password");
            }
            Map<String, Object> userInfo = new LinkedHashMap<>();
            userInfo.put("username", share.owner.username);
            userInfo.put("mail", share.owner.email);
            userInfo.put("phone", share.owner.phone);
            List<Object> deviceInfos = new ArrayList<>();
            for (CloudState.Device device : share.devices) {
                Map<String, Object> resource = new LinkedHashMap<>();
                resource.put("permission", share.permission);
                List<Object> resources = new ArrayList<>();
                resources.add(resource);
                Map<String, Object> deviceInfo = new LinkedHashMap<>();
                deviceInfo.put("subSerial", device.deviceSerial);
                deviceInfo.put("devName", device.name);
                deviceInfo.put("devType", device.deviceType);
                deviceInfo.put("deviceSubCategory", device.deviceSubCategory);
                deviceInfo.put("deviceResources", resources);
                deviceInfos.add(deviceInfo);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("userInfo", userInfo);
            info.put("deviceInfos", deviceInfos);
            Map<String, Object> body = ok();
            body.put("info", info);
            return body;
        });
    }

    static CloudState.Message message(CloudServer.Request request) {
        for (CloudState.Message message : request.user.messages) {
            if (message.id.equals(request.get("msgId"))) {
                return message;
            }
        }
        return null;
    }

    static int jsonInt(CloudServer.Request request, String name, int defaultValue) {
        if (request.json == null || !request.json.isJsonObject() || !request.json.getAsJsonObject().has(name)) {
            return defaultValue;
        }
        return request.json.getAsJsonObject().get(name).getAsInt();
    }

    /**
     * The device manager's calls: the account's devices page by page, each with its state, switches
     * and cameras keyed by serial, one device's state, and a device switch.
     */
    static void registerDevices(CloudServer server) {
        server.route("GET", "/api/device/pagelist", true, request -> {
            List<CloudState.Device> devices = new ArrayList<>();
            String serial = request.get("deviceSerial");
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    if (serial == null || serial.isEmpty() || serial.equals(device.deviceSerial)) {
                        devices.add(device);
                    }
                }
            }
            int offset = request.get("offset") == null ? 0 : parseInt(request.get("offset"));
            int limit = request.get("limit") == null ? devices.size() : parseInt(request.get("limit"));
            List<CloudState.Device> page = devices.subList(Math.min(offset, devices.size()), Math.min(offset + limit, devices.size()));
            List<Object> deviceInfos = new ArrayList<>();
            Map<String, Object> statusInfos = new LinkedHashMap<>();
            Map<String, Object> cameraInfos = new LinkedHashMap<>();
            Map<String, Object> switchStatusInfos = new LinkedHashMap<>();
            Map<String, Object> connectionInfos = new LinkedHashMap<>();
            Map<String, Object> wifiInfos = new LinkedHashMap<>();
            for (CloudState.Device device : page) {
                // A device reached on the network tells its local address.
                if (device.netType != null) {
                    wifiInfos.put(device.deviceSerial, Map.of("deviceSerial", device.deviceSerial, "netType", device.netType));
                }
                if (device.isapiAddress != null) {
                    connectionInfos.put(device.deviceSerial, Map.of("localIp", URI.create(device.isapiAddress).getHost()));
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("deviceSerial", device.deviceSerial);
                info.put("name", device.name);
                info.put("deviceType", device.deviceType);
                info.put("deviceCategory", device.deviceCategory);
                info.put("deviceSubCategory", device.deviceSubCategory);
                info.put("version", device.version);
                info.put("status", device.status);
                info.put("channelNumber", device.cameras.size());
                if (device.supportExt != null) {
                    info.put("supportExt", device.supportExt);
                }
                String owner = request.user.sharedFrom.get(device.deviceSerial);
                if (owner != null) {
                    info.put("isShared", 2);
                    info.put("ownerName", owner);
                }
                deviceInfos.add(info);
                statusInfos.put(device.deviceSerial, statusInfo(device));
                List<Object> switches = new ArrayList<>();
                for (Map.Entry<String, Boolean> entry : device.switches.entrySet()) {
                    String[] key = entry.getKey().split(":");
                    Map<String, Object> switchInfo = new LinkedHashMap<>();
                    switchInfo.put("deviceSerial", device.deviceSerial);
                    switchInfo.put("channelNo", Integer.parseInt(key[0]));
                    switchInfo.put("type", Integer.parseInt(key[1]));
                    switchInfo.put("enable", entry.getValue());
                    switches.add(switchInfo);
                }
                switchStatusInfos.put(device.deviceSerial, switches);
                List<Object> cameras = new ArrayList<>();
                for (CloudState.Camera camera : device.cameras) {
                    Map<String, Object> cameraInfo = new LinkedHashMap<>();
                    cameraInfo.put("deviceSerial", device.deviceSerial);
                    cameraInfo.put("channelNo", camera.channelNo);
                    cameraInfo.put("cameraName", camera.cameraName);
                    cameraInfo.put("cameraId", device.deviceSerial + "-" + camera.channelNo);
                    cameras.add(cameraInfo);
                }
                cameraInfos.put(device.deviceSerial, cameras);
            }
            Map<String, Object> pageInfo = new LinkedHashMap<>();
            pageInfo.put("offset", offset);
            pageInfo.put("limit", limit);
            pageInfo.put("hasNext", offset + limit < devices.size());
            Map<String, Object> body = ok();
            body.put("page", pageInfo);
            body.put("deviceInfos", deviceInfos);
            body.put("statusInfos", statusInfos);
            body.put("switchStatusInfos", switchStatusInfos);
            body.put("connectionInfos", connectionInfos);
            body.put("wifiInfos", wifiInfos);
            body.put("cameraInfos", cameraInfos);
            return body;
        });

        server.route("GET", "/v3/cloud/devices", true, request -> {
            List<Object> cloudDevices = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Device device : request.user.devices) {
                    for (CloudState.Camera camera : device.cameras) {
                        Map<String, Object> cloudDevice = new LinkedHashMap<>();
                        cloudDevice.put("serial", device.deviceSerial);
                        cloudDevice.put("channelNo", camera.channelNo);
                        cloudDevice.put("enable", camera.cloudEnable);
                        cloudDevices.add(cloudDevice);
                    }
                }
            }
            Map<String, Object> body = ok();
            body.put("cloudDevices", cloudDevices);
            return body;
        });

        server.route("POST", "/v3/userdevices/v1/isapi", true, CloudApi::transmit);
        server.route("POST", "/v3/devconfig/transmission/isapi", true, CloudApi::transmit);

        // A battery camera's channel kept awake while the user goes on watching it (type 1), as the play time
        // limit's continue asks; the path is made up like the app's.
        server.route("POST", "/v3/devices/battery/keepAlive", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            System.out.println("cloud stand-in: " + device.deviceSerial + "/" + request.get("channelNo") + " kept awake");
            return ok();
        });

        // Before the device switch below, whose path would take "activeDefense" for a serial.
        // enable: 2 turns a camera's active defence on, 1 off.
        server.route("POST", "/api/device/activeDefense/switch", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            synchronized (server.state) {
                device.activeDefence.put(parseInt(request.get("channelNo")), "2".equals(request.get("enable")));
            }
            Map<String, Object> body = ok();
            body.put("resultCode", 0);
            return body;
        });

        server.route("POST", "/api/device/{deviceSerial}/switch", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            synchronized (server.state) {
                device.switches.put(parseInt(request.get("channelNo")) + ":" + parseInt(request.get("type")),
                        "1".equals(request.get("enable")));
            }
            return ok();
        });

        // A camera's PTZ presets: SET_PRESET keeps one, CLE_PRESET drops it, GOTO_PRESET moves to
        // one that is set.
        server.route("PUT", "/api/device/{deviceSerial}/ptz/preset", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            int channel = parseInt(request.get("channelNo"));
            int index = parseInt(request.get("index"));
            synchronized (server.state) {
                Set<Integer> set = device.presets.computeIfAbsent(channel, c -> new TreeSet<>());
                switch (String.valueOf(request.get("action"))) {
                    case "SET_PRESET":
                        set.add(index);
                        break;
                    case "CLE_PRESET":
                        set.remove(index);
                        break;
                    case "GOTO_PRESET":
                        if (!set.contains(index)) {
                            return meta(2009, "preset not set");
                        }
                        device.presetAt.put(channel, index);
                        break;
                    default:
                        return meta(1001, "bad request");
                }
            }
            return ok();
        });

        server.route("PUT", "/api/device/{deviceSerial}/defence", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            synchronized (server.state) {
                device.defence = parseInt(request.get("isDefence")) == 1 ? 1 : 0;
            }
            return ok();
        });

        server.route("PUT", "/api/device/{deviceSerial}/config", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            synchronized (server.state) {
                device.configs.put(parseInt(request.get("channelNo")) + ":" + request.get("key"), request.get("value"));
            }
            return ok();
        });

        // A camera's motion detection grid as the cloud keeps it, for a camera without ISAPI: 22 cells by 18 rows,
        // one 32-bit mask a row (Base64), none checked until the app saves one.
        server.route("GET", "/api/device/{deviceSerial}/motionDetectArea", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            Map<String, Object> area = new LinkedHashMap<>();
            area.put("width", 22);
            area.put("height", 18);
            synchronized (server.state) {
                area.put("area", device.configs.getOrDefault(parseInt(request.get("channelNo")) + ":motionDetectArea",
                        java.util.Base64.getEncoder().encodeToString(new byte[4 * 18])));
            }
            Map<String, Object> body = ok();
            body.put("data", area);
            return body;
        });

        server.route("PUT", "/api/device/{deviceSerial}/motionDetectArea", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            synchronized (server.state) {
                device.configs.put(parseInt(request.get("channelNo")) + ":motionDetectArea", request.get("area").replace("\n", ""));
            }
            return ok();
        });

        // A device handed over to another account (named by its e-mail or phone): it leaves this one.
        server.route("PUT", "/api/device/{deviceSerial}/transfer", true, request -> {
            CloudState.Device device = device(request);
            if (device == null || request.user.sharedFrom.containsKey(device.deviceSerial)) {
                return meta(2000, "device does not exist");
            }
            synchronized (server.state) {
                for (CloudState.Account account : server.state.accounts) {
                    if (account != request.user && (request.get("account").equalsIgnoreCase(account.email)
                            || request.get("account").equals(account.phone))) {
                        request.user.devices.remove(device);
                        account.devices.add(device);
                        return ok();
                    }
                }
            }
            return meta(1013, "account does not exist");
        });

        // A device's alarms sent to the account's LINE Notify (LineNotify, channel 0), once the account has granted LINE access.
        server.route("PUT", "/v3/line/v1/notify/{deviceSerial}", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            if (!request.user.lineGranted) {
                return meta(40000001, "LINE access not granted");
            }
            synchronized (server.state) {
                device.configs.put("0:LineNotify", request.get("enable"));
            }
            return ok();
        });

        // A door command reaches only an online device.
        server.route("PUT", "/api/device/{deviceSerial}/door", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            if (device.status != 1) {
                return meta(2003, "device offline");
            }
            synchronized (server.state) {
                device.doors.put(parseInt(request.get("channelNo")) + ":" + parseInt(request.get("doorNo")), request.get("command"));
            }
            return ok();
        });

        // The upgrade state of each channel of the device: one entry a channel, none of them upgrading.
        server.route("GET", "/v3/devconfig/channels/upgrade", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            List<Object> status = new ArrayList<>();
            synchronized (server.state) {
                for (CloudState.Camera camera : device.cameras) {
                    Map<String, Object> channel = new LinkedHashMap<>();
                    channel.put("channelNo", camera.channelNo);
                    status.add(channel);
                }
            }
            Map<String, Object> body = ok();
            body.put("status", status);
            return body;
        });

        // Starts a device's firmware upgrade (made up: no file of the app names the call); refused
        // while there is no newer firmware or an upgrade runs.
        server.route("POST", "/api/device/{deviceSerial}/upgrade", true, request -> {
            CloudState.Device device = device(request);
            if (device == null) {
                return meta(2000, "device does not exist");
            }
            int status = device.upgradeStatus();
            if (device.upgradeAvailable != 1 || status == 0 || status == 1) {
                return meta(2030, "no upgrade available");
            }
            device.upgradeStartedAt = System.currentTimeMillis();
            return ok();
        });

        server.route("GET", "/api/device/{deviceSerial}/status", true, request -> {
            Map<String, Object> body = ok();
            body.put("statusInfo", statusInfo(device(request)));
            return body;
        });
    }

    /**
     * Passes an ISAPI request ("METHOD path\r\nbody") to the device and returns its reply as text in
     * data; a device that can't be reached answers 2003 (device offline).
     */
    static Object transmit(CloudServer.Request request) {
        CloudState.Device device = device(request);
        if (device == null) {
            return meta(2000, "device does not exist");
        }
        if (device.isapiAddress == null || device.status != 1) {
            return meta(2003, "device offline");
        }
        String apiData = request.get("apiData");
        int lineEnd = apiData.indexOf("\r\n");
        String line = lineEnd < 0 ? apiData : apiData.substring(0, lineEnd);
        String content = lineEnd < 0 ? "" : apiData.substring(lineEnd + 2);
        int space = line.indexOf(' ');
        // A device reached through the cloud answers in network time, -Dcloud.relayMillis (none unless a start gives it).
        java.util.concurrent.locks.LockSupport.parkNanos(Long.getLong("cloud.relayMillis", 0) * 1_000_000);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(device.isapiAddress
                    + line.substring(space + 1).trim()).openConnection();
            connection.setRequestMethod(line.substring(0, space));
            // A fresh connection each time: a kept-alive one the device has since closed fails the call.
            connection.setRequestProperty("Connection", "close");
            // The device the request is for, as a stand-in serving several (the panel's) tells them apart.
            connection.setRequestProperty("EZO-DeviceSerial", device.deviceSerial);
            if (!content.isEmpty()) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(content.getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                reply.write(buffer, 0, n);
            }
            Map<String, Object> body = ok();
            body.put("resultCode", 0);
            body.put("data", reply.toString("UTF-8"));
            return body;
        } catch (IOException e) {
            return meta(2003, "device offline");
        }
    }

    static CloudState.Device device(CloudServer.Request request) {
        for (CloudState.Device device : request.user.devices) {
            if (device.deviceSerial.equals(request.get("deviceSerial"))) {
                return device;
            }
        }
        return null;
    }

    static Map<String, Object> statusInfo(CloudState.Device device) {
        if (device == null) {
            return null;
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("deviceSerial", device.deviceSerial);
        status.put("globalStatus", device.defence);
        // The camera cards' no-disturb icon (CameraListAdapter2): 1 its alarm off, 2 on.
        status.put("ipcDisturbStatus", device.defence == 1 ? 2 : 1);
        status.put("upgradeStatus", device.upgradeStatus());
        status.put("upgradeProgress", device.upgradeProgress());
        status.put("upgradeAvailable", device.upgradeAvailable);
        // An entrance device reports its door (channel 1, door 1): 1 open, 0 closed, after the last command.
        Map<String, Object> optionals = new LinkedHashMap<>();
        if (device.deviceCategory != null && device.deviceCategory.endsWith("EntranceDoor")) {
            optionals.put("acsDoorStatus", "open".equals(device.doors.get("1:1")) ? 1 : 0);
            // And how long its door stays open (s): the config value the app sets (AcsOpenTime, channel 1), once it has one.
            String openTime = device.configs.get("1:AcsOpenTime");
            if (openTime != null) {
                optionals.put("acsOpenTime", parseInt(openTime));
            }
        }
        // A device whose function key the app switches (FuncKeyEnable, channel 1) reports it, and encryption once on (IsEncrypt).
        if (device.configs.containsKey("1:FuncKeyEnable")) {
            optionals.put("funcKeyEnable", parseInt(device.configs.get("1:FuncKeyEnable")));
        }
        status.put("isEncrypt", parseInt(device.configs.getOrDefault("0:IsEncrypt", "0")));
        // A chime reports its sound as last set (PUT …/config, ChimeMusic).
        if (device.configs.containsKey("1:ChimeMusic")) {
            optionals.put("chimeMusic", device.configs.get("1:ChimeMusic"));
        }
        if (!optionals.isEmpty()) {
            status.put("optionals", optionals);
        }
        return status;
    }

    /**
     * An area and its domain; every area is served by this one server.
     */
    static Map<String, Object> areaDomain(CloudState state, int areaId, String origin) {
        CloudState.Area area = state.areas.get(areaId);
        Map<String, Object> domain = new LinkedHashMap<>();
        domain.put("areaId", areaId);
        domain.put("telephoneCode", area == null ? "" : area.telephoneCode);
        domain.put("apiDomain", origin);
        domain.put("domainId", areaId);
        domain.put("regionId", areaId);
        return domain;
    }

    static Map<String, Object> loginUser(CloudState.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", account.userId);
        user.put("username", account.username);
        user.put("email", account.email);
        user.put("phone", account.phone);
        user.put("homeTitle", account.username);
        user.put("langType", account.langType);
        return user;
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new CloudServer.HttpStatus(400);
        }
    }
}
