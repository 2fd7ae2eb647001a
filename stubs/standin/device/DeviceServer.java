package standin.device;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.hikvision.sadp.Sadp;
import standin.cloud.CloudState;

/**
 * Stand-in for a camera being set up (the device), which can't be had here: a plain HTTP server on
 * the loopback interface that keeps one device's state and answers the set-up requests of the
 * app's activation page (ActivatePresenter). Its requests are made up, as no file of the app
 * names the device's own: PUT /ISAPI/System/activate {"password"} gives a device with no password
 * its admin password; PUT /ISAPI/System/cloudPlatform {"enabled","verificationCode"} with the
 * header "Device-Password" opens its cloud platform with the verify code, refusing a wrong admin
 * password (error 2024, with the tries left) and, after the tries, locking (error 2018, with the
 * minutes). On its hotspot it hands the Wi-Fi set-up what the Wi-Fi request is signed with
 * (GET /PreNetwork/SecurityAndAccessPoint: a salt, iterations and a one-time challenge) and takes the
 * Wi-Fi to join (PUT /PreNetwork/WifiConfig?iv=): the request is signed (Authorization, HMAC-SHA256
 * of the challenge and the request) and its password encrypted (AES-CBC) with a key made from the
 * verify code and the salt; a request that doesn't check out is refused with statusCode 4. It keeps
 * each channel's supplement light (GET/PUT /ISAPI/Image/channels/{channel}/supplementLight: JSON with
 * ?format=json, else XML, the same record's plain fields as elements) and each
 * door's open duration and name (GET/PUT /ISAPI/AccessControl/Door/param/{door}, JSON, made up). While it
 * runs it answers the local-network search (Sadp) with its serial, address and state.
 * Start it with DeviceServer.start(port) (0 picks a free port) or from the command line:
 * It also keeps the camera's motion detection (a grid of 18 by 22 cells, the sensitivity, the
 * target and the polygon regions), which the app reads and writes as JSON at
 * /ISAPI/System/Video/inputs/channels/{channel}/motionDetection through the cloud's ISAPI
 * transmission (also made up in its form).
 * It answers the playback transcoding it offers (GET /ISAPI/ContentMgmt/channels/{channel}/playbackConvert, made up).
 * It keeps what the live page's siren button last told each siren (PUT
 * /ISAPI/SecurityCP/control/siren/{id}, {"SirenCtrl":{"operation":"start"|"stop"}}, the body made up), and
 * what the alarm lamp's button last told each strobe (PUT /ISAPI/SecurityCP/control/alarmStrobe/{id},
 * {"alarmStrobeCtrl":{"sch":...}}).
 * It tells whether it is activated (GET /ISAPI/Security/activateStatus, XML {@code <Activated>}, made up).
 * It keeps a door station's scene (GET/PUT /ISAPI/VideoIntercom/scene/nowMode, {"sceneNowMode":{"sceneId"}},
 * made up), which the home card reads and switches through the cloud's ISAPI transmission.
 * As an older alarm panel it keeps the users the app adds (POST /ISAPI/Security/users, XML, answered with the
 * new user's id) and their permissions (PUT /ISAPI/Security/UserPermission/{id}, XML); the add path is inferred.
 * java -cp ... standin.device.DeviceServer [port]   (default 8070).
 */
public class DeviceServer {
    public static final int ERROR_ACTIVATED = 2019;
    public static final int ERROR_LOCKED = 2018;
    public static final int ERROR_PASSWORD = 2024;
    private static final int TRIES = 5;
    private static final int LOCK_MINUTES = 30;

    public final String serial;
    /** Null until the device is activated. */
    public volatile String password;
    public volatile String verifyCode;
    public volatile boolean cloudPlatformOpen;
    /** The Wi-Fi the device was told to join, null until then. */
    public volatile String wifiSsid;
    public volatile String wifiPassword;
    /** The cloud that a device in its box reaches once it has joined a Wi-Fi; null for one already on a network. */
    public volatile CloudState cloud;
    /** The Wi-Fi networks in the device's reach by name, with their passwords: told a wrong one, it can't join and doesn't reach the cloud. */
    public final Map<String, String> wifiInReach = new HashMap<>();
    /** Each channel's supplement light (mode and brightness, as ISAPI's supplementLight JSON). */
    public final Map<Integer, JsonObject> supplementLights = new HashMap<>();
    /**
     * The alarm triggers that the camera reports it has (GET /ISAPI/Event/triggersCap, JSON, made up:
     * {"isSupportAudioTrigger": true, "audioTriggerSchedule": {...}, ...}); none unless a test gives them.
     * The live page sets one (PUT /ISAPI/Event/triggers/{audioAlarm|whiteLightAlarm}, made up), and
     * {@link #triggers} keeps each one's last triggerType ("start" or "stop").
     */
    public final JsonObject triggersCap = new JsonObject();
    public final Map<String, String> triggers = new HashMap<>();

    /** How long each door stays open after unlocking, in seconds (5 until the app sets it), at /ISAPI/AccessControl/Door/param/{door}. */
    public final Map<Integer, Integer> doorOpenDurations = new HashMap<>();
    /** Each door's name ("Door 1" … until the app names it), in the same document as its open duration. */
    public final Map<Integer, String> doorNames = new HashMap<>();

    /**
     * A PoE switch's ports by id, each {"name", "linkState" ("up", "down"), "portRunType" ("poe",
     * "normal", "uplink"), "power" (watts it draws)}; none unless a test gives them. The switch
     * answers its state (/ISAPI/System/status: CPU and memory use, the power its PoE ports draw of
     * {@link #poeBudget}) and its ports (/ISAPI/Switches/workState, basicInfo, panels), JSON, made up.
     */
    public final Map<Integer, JsonObject> switchPorts = new TreeMap<>();
    public int cpuUtilization = 10;
    public float memoryUsage = 64;
    public float memoryAvailable = 192;
    public float poeBudget = 60;
    private final long startedAt = System.currentTimeMillis();
    /** The door station's scene (1 stay, 2 away, 3 sleep, 4 custom), which the home card reads and switches. */
    public volatile int sceneId = 1;
    /**
     * Its ring and talk volumes (GET /ISAPI/System/Audio/AudioOut/channels/1) and its speaker's
     * (GET /ISAPI/System/Audio/speaker), JSON {"audioOutVolumelist":{"audioOutVolume":{"volume","talkVolume"}}}, made up.
     */
    public volatile int ringVolume = 6;
    public volatile int talkVolume = 7;
    public volatile int speakerVolume = 5;
    /**
     * A recorder's Wi-Fi cascade (GET /ISAPI/ContentMgmt/InputProxy/Cascade, JSON {"NVRCascadeInput":[{"channelID",
     * "channelName","ipAddress","isOnline","linkMode","cascadeEnable","childNodeList"}]}, made up); empty unless given.
     * Its input channels are those cameras (GET /ISAPI/ContentMgmt/InputProxy/channels, XML InputProxyChannelList,
     * each channel's id one past its channelID, its name and address).
     */
    public final JsonObject cascade = new JsonObject();
    /**
     * Its storages by id (GET /ISAPI/ContentMgmt/Storage, JSON {"storageList":[{"id","name","status","progress"}]}; PUT
     * /ISAPI/ContentMgmt/Storage/hdd/{id}/format starts a format; both made up): -1 when ready, else the format's progress.
     */
    public final Map<String, Integer> storages = new TreeMap<>();
    /** Its safe mode password, its admin password until changed (PUT /ISAPI/Security/safeModePassword {"oldPassword","newPassword"}, made up). */
    public volatile String safeModePassword;
    /** The token of a safe mode password reset, handed out for the admin password and good for RESET_SECONDS
     * (POST /ISAPI/Security/safeModePassword/resetToken {"password"}, PUT .../reset {"token","newPassword"}, made up). */
    private volatile String resetToken;
    private volatile long resetUntil;
    private static final int RESET_SECONDS = 60;
    /** Its mobile signal in percent (GET /ISAPI/System/Network/WirelessDial/Interfaces/1/dialstatus, XML {@code <SignalStrength>}, made up). */
    public volatile int signalStrength = 65;
    /** The address set by hand ("ip/mask/gateway"; PUT /ISAPI/System/Network/interfaces/1/ipAddress with its admin password, made up); null until then. */
    public volatile String ipAddress;
    /** Its language (GET/PUT /ISAPI/System/DeviceLanguage, {"language"}, made up). */
    public volatile String language = "English";

    /**
     * As an older alarm panel: its users as the app added them (POST /ISAPI/Security/users, XML, the path
     * inferred), by the id each was given, and each user's permission as last set
     * (PUT /ISAPI/Security/UserPermission/{id}, XML), kept as the XML sent.
     */
    public final Map<Integer, String> panelUsers = new TreeMap<>();
    public final Map<Integer, String> panelUserPermissions = new TreeMap<>();
    /**
     * As an alarm box: its alarm outputs by number, each on (true) or off; none unless a test gives them.
     * The live page reads them with the external devices' state (GET /ISAPI/SecurityCP/status/exDevStatus,
     * {"ExDevStatus":{"OutputList":[{"Output":{"id","name","status":"on"|"off"}}]}}, each named "Output {id}")
     * and switches one (PUT /ISAPI/System/IO/outputs/{id}/trigger, {"OutputsCtrl":{"sch":"open"|"close"}}).
     */
    public final Map<Integer, Boolean> alarmOutputs = new TreeMap<>();
    /** The names the app gave its outputs (PUT /ISAPI/SecurityCP/Configuration/outputs/{id}, {"Output":{"name"}}; listed by POST /ISAPI/System/IO/outputs/search, made up). */
    public final Map<Integer, String> outputNames = new HashMap<>();
    /**
     * Each fire detector zone's last alarm command as the live page's eliminate warn sent it
     * (PUT /ISAPI/FireControl/Control/detectorAlarm/{zone}, {"DetectorAlarm":{"operation","alarmID"}}), as "operation/alarmID".
     */
    public final Map<Integer, String> detectorAlarms = new HashMap<>();
    /** Each siren's last operation ("start" sounds it, "stop" silences it), as the live page sent it. */
    public final Map<Integer, String> sirens = new HashMap<>();
    public final Map<Integer, String> strobes = new HashMap<>();
    private static final int ITERATIONS = 100;
    private final String salt = randomHex(16);
    private String challenge;
    private final Supplier<SADP_DEVICE_INFO> searchAnswer = this::searchRecord;
    private int triesLeft = TRIES;
    /** The camera's motion detection grid: ROWS rows of COLUMNS cells, one byte a cell (1 detects). */
    public static final int ROWS = 18;
    public static final int COLUMNS = 22;
    public final byte[] motionGrid = new byte[ROWS * COLUMNS];
    public volatile int sensitivityLevel = 50;
    /** What motion detection reacts to: "", "human", "vehicle" or "human,vehicle". */
    public volatile String target = "";
    /** The polygon regions ({"regions":[...]}), none at first; a save that names none keeps them. */
    public volatile JsonElement regionList = JsonParser.parseString("{\"regions\":[]}");
    private final HttpServer server;

    private DeviceServer(String serial, int port) throws IOException {
        this.serial = serial;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
    }

    /** A device with this serial and no password yet. */
    public static DeviceServer start(String serial, int port) throws IOException {
        DeviceServer device = new DeviceServer(serial, port);
        device.server.start();
        Sadp.appear(device.searchAnswer);
        return device;
    }

    /**
     * The demo's devices on the local network: one stand-in for each device of the demo account that answers
     * ISAPI itself (not the panel and the router, which have stand-ins of their own) and for the friend account's alarm box, activated with the
     * account's password and told to the cloud (CloudState.connectDevice), and one for the camera the account can
     * add (CloudState.unboundDevices), not yet activated, its light off, and one for each device in its box (CloudState.boxedDevices),
     * not yet activated, answering on its hotspot until it is given a Wi-Fi, which takes it to the cloud. A camera's supplement light is on in white light and it
     * reports sound and white light alarms; the switch has four ports, two of them powering devices.
     */
    public static List<DeviceServer> startDemo(CloudState cloud) throws IOException {
        List<DeviceServer> devices = new ArrayList<>();
        List<CloudState.Device> demo;
        synchronized (cloud) {
            demo = new ArrayList<>(cloud.findAccount("demo").devices);
            cloud.findAccount("friend").devices.stream().filter(d -> "AlarmBox".equals(d.deviceCategory)).forEach(demo::add);
        }
        for (CloudState.Device device : demo) {
            if (!"AxPro".equals(device.deviceCategory) && !"Router".equals(device.deviceCategory)) {
                DeviceServer server = start(device.deviceSerial, 0);
                server.password = "Demo1234";
                server.verifyCode = device.verifyCode;
                server.cloudPlatformOpen = true;
                // Each device has one storage (its SD card or disk), ready.
                server.storages.put("1", -1);
                if ("IPC".equals(device.deviceCategory)) {
                    // A colour camera's supplement light, on, in white light; its sound and white light alarms.
                    server.supplementLights.put(1, JsonParser.parseString("{\"lightStatus\":1,"
                            + "\"supplementLightMode\":\"colorVuWhiteLight\",\"whiteLightBrightness\":60,\"irLightBrightness\":40}").getAsJsonObject());
                    server.triggersCap.addProperty("isSupportAudioTrigger", true);
                    server.triggersCap.addProperty("isSupportWhiteLightTrigger", true);
                    // One polygon motion region drawn on its picture's left half (corners on the 0..1000 grid, y up).
                    server.regionList = JsonParser.parseString("{\"regions\":[{\"id\":1,\"regionCoordinatesList\":{\"regionCoordinates\":["
                            + "{\"positionX\":100,\"positionY\":800},{\"positionX\":450,\"positionY\":800},{\"positionX\":450,\"positionY\":300},{\"positionX\":100,\"positionY\":300}]}}]}");
                } else if ("AlarmBox".equals(device.deviceCategory)) {
                    // The alarm box's two alarm outputs, off.
                    server.alarmOutputs.put(1, false);
                    server.alarmOutputs.put(2, false);
                } else if ("VIS".equals(device.deviceCategory) || "Doorbell".equals(device.deviceCategory)) {
                    if ("VIS".equals(device.deviceCategory)) {
                        // The door station's two relays (its door lock and a gate).
                        server.alarmOutputs.put(1, false);
                        server.alarmOutputs.put(2, false);
                    }
                    // A door station's and a doorbell's picture is taller than wide (the full-screen pages show it).
                    com.ez.player.EZMediaPlayer.setPictureSize(device.deviceSerial, 1080, 1920);
                } else if ("DVR".equals(device.deviceCategory)) {
                    // Its cameras over Wi-Fi: the shed's hangs from the garden's, the porch's is wired and off line.
                    server.cascade.add("NVRCascadeInput", JsonParser.parseString("["
                            + "{\"channelID\":0,\"channelName\":\"Garden camera\",\"ipAddress\":\"192.168.1.64\",\"isOnline\":true,\"linkMode\":\"WLAN\",\"cascadeEnable\":\"true\",\"childNodeList\":[1]},"
                            + "{\"channelID\":1,\"channelName\":\"Shed camera\",\"ipAddress\":\"192.168.1.65\",\"isOnline\":true,\"linkMode\":\"WLAN\",\"cascadeEnable\":\"true\",\"childNodeList\":[]},"
                            + "{\"channelID\":2,\"channelName\":\"Porch camera\",\"ipAddress\":\"192.168.1.66\",\"isOnline\":false,\"linkMode\":\"LAN\",\"cascadeEnable\":\"false\",\"childNodeList\":[]}]"));
                } else if ("Switch".equals(device.deviceCategory)) {
                    server.switchPorts.put(1, JsonParser.parseString("{\"name\":\"Front door\",\"linkState\":\"up\",\"portRunType\":\"poe\",\"power\":6.5}").getAsJsonObject());
                    server.switchPorts.put(2, JsonParser.parseString("{\"name\":\"Gate station\",\"linkState\":\"up\",\"portRunType\":\"poe\",\"power\":4.2}").getAsJsonObject());
                    server.switchPorts.put(3, JsonParser.parseString("{\"name\":\"Port 3\",\"linkState\":\"down\",\"portRunType\":\"normal\"}").getAsJsonObject());
                    server.switchPorts.put(4, JsonParser.parseString("{\"name\":\"Uplink\",\"linkState\":\"up\",\"portRunType\":\"uplink\"}").getAsJsonObject());
                }
                cloud.connectDevice(device.deviceSerial, "http://" + server.getHost() + ":" + server.getPort());
                devices.add(server);
            }
        }
        for (CloudState.Device device : cloud.unboundDevices.values()) {
            DeviceServer server = start(device.deviceSerial, 0);
            // The new camera's supplement light, off; the cloud reaches it on the network once it is added.
            server.supplementLights.put(1, JsonParser.parseString("{\"lightStatus\":0,\"supplementLightMode\":\"close\"}").getAsJsonObject());
            device.isapiAddress = "http://" + server.getHost() + ":" + server.getPort();
            devices.add(server);
        }
        for (CloudState.Device device : cloud.boxedDevices.values()) {
            DeviceServer server = start(device.deviceSerial, 0);
            server.verifyCode = device.verifyCode;
            server.cloud = cloud;
            // the phone's Wi-Fi (the host's HomeNet) is in its reach
            server.wifiInReach.put("HomeNet", "homepass1");
            devices.add(server);
        }
        return devices;
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        Sadp.disappear(searchAnswer);
        server.stop(0);
    }

    /** The full serial that a search reports: a model and the serial. */
    public String getFullSerial() {
        return "DS-2CD2143G2-IWS" + serial;
    }

    private SADP_DEVICE_INFO searchRecord() {
        SADP_DEVICE_INFO info = new SADP_DEVICE_INFO();
        byte[] full = getFullSerial().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(full, 0, info.szSerialNO, 0, full.length);
        byte[] ip = getHost().getBytes(StandardCharsets.UTF_8);
        System.arraycopy(ip, 0, info.szIPv4Address, 0, ip.length);
        info.dwPort = getPort();
        info.byActivated = password == null ? 1 : 0;
        info.byHCPlatform = 1;
        info.byEnableHCPlatform = cloudPlatformOpen ? 1 : 0;
        return info;
    }

    private synchronized JsonObject securityInfo() {
        challenge = randomHex(16);
        JsonObject info = new JsonObject();
        info.addProperty("salt", salt);
        info.addProperty("iterations", ITERATIONS);
        info.addProperty("challenge", challenge);
        JsonObject json = ok();
        json.add("SecurityInfo", info);
        return json;
    }

    /** Checks the signature with the key made from the verify code, then decrypts the password. */
    private synchronized JsonObject wifiConfig(String iv, String authorization, JsonObject body) throws GeneralSecurityException {
        JsonObject wifi = body.getAsJsonObject("WifiInfo");
        String ssid = wifi.get("ssid").getAsString();
        String encrypted = wifi.get("password").getAsString();
        if (verifyCode == null || challenge == null) {
            return error(4, 0);
        }
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        byte[] hash = sha.digest((verifyCode + salt).getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < ITERATIONS - 1; i++) {
            hash = sha.digest(hex(hash).getBytes(StandardCharsets.UTF_8));
        }
        Mac hmac = Mac.getInstance("HmacSHA256");
        hmac.init(new SecretKeySpec(hash, "HmacSHA256"));
        String signed = challenge + "/PreNetwork/WifiConfig?format=json&iv=" + iv + ssid + encrypted;
        String expected = Base64.getEncoder().encodeToString(hmac.doFinal(signed.getBytes(StandardCharsets.UTF_8)));
        challenge = null;
        if (!expected.equals(authorization)) {
            return error(4, 0);
        }
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"), new IvParameterSpec(unhex(iv)));
        wifiPassword = new String(aes.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        wifiSsid = ssid;
        if (cloud != null && wifiPassword.equals(wifiInReach.getOrDefault(ssid, wifiPassword))) {
            cloud.reachCloud(serial, "http://" + getHost() + ":" + getPort());
        }
        return ok();
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        new SecureRandom().nextBytes(random);
        return hex(random);
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }

    private static byte[] unhex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private synchronized JsonObject answer(String method, String path, String devicePassword, JsonObject body) {
        if ("PUT".equals(method) && "/ISAPI/System/activate".equals(path)) {
            if (password != null) {
                return error(ERROR_ACTIVATED, 0);
            }
            password = body.get("password").getAsString();
            return ok();
        }
        if ("/ISAPI/System/DeviceLanguage".equals(path)) {
            if ("PUT".equals(method)) {
                language = body.get("language").getAsString();
                return ok();
            }
            JsonObject json = new JsonObject();
            json.addProperty("language", language);
            return json;
        }
        if ("GET".equals(method) && ("/ISAPI/System/Audio/AudioOut/channels/1".equals(path) || "/ISAPI/System/Audio/speaker".equals(path))) {
            JsonObject volume = new JsonObject();
            volume.addProperty("volume", path.endsWith("speaker") ? speakerVolume : ringVolume);
            if (!path.endsWith("speaker")) {
                volume.addProperty("talkVolume", talkVolume);
            }
            JsonObject list = new JsonObject();
            list.add("audioOutVolume", volume);
            JsonObject json = new JsonObject();
            json.add("audioOutVolumelist", list);
            return json;
        }
        if ("GET".equals(method) && "/ISAPI/ContentMgmt/InputProxy/Cascade".equals(path)) {
            return cascade.deepCopy();
        }
        if ("GET".equals(method) && "/ISAPI/ContentMgmt/Storage".equals(path)) {
            JsonArray list = new JsonArray();
            storages.forEach((id, progress) -> {
                JsonObject storage = new JsonObject();
                storage.addProperty("id", id);
                storage.addProperty("name", "Storage " + id);
                // Each read moves a format on by half: 50 %, then done.
                storage.addProperty("status", progress < 0 ? 0 : 3);
                storage.addProperty("progress", Math.max(progress, 0));
                if (progress >= 0) {
                    storages.put(id, progress + 50 >= 100 ? -1 : progress + 50);
                }
                list.add(storage);
            });
            JsonObject json = new JsonObject();
            json.add("storageList", list);
            return json;
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/ContentMgmt/Storage/hdd/\\w+/format")) {
            String id = path.split("/")[5];
            if (!storages.containsKey(id)) {
                return error(400, 0);
            }
            storages.put(id, 0);
            return ok();
        }
        if ("POST".equals(method) && "/ISAPI/Security/safeModePassword/resetToken".equals(path)) {
            if (password == null || !password.equals(body.get("password").getAsString())) {
                return error(ERROR_PASSWORD, 0);
            }
            resetToken = java.util.UUID.randomUUID().toString();
            resetUntil = System.currentTimeMillis() + RESET_SECONDS * 1000L;
            JsonObject json = ok();
            json.addProperty("token", resetToken);
            json.addProperty("expires", RESET_SECONDS);
            return json;
        }
        if ("PUT".equals(method) && "/ISAPI/Security/safeModePassword/reset".equals(path)) {
            if (resetToken == null || !resetToken.equals(body.get("token").getAsString()) || System.currentTimeMillis() > resetUntil) {
                return error(ERROR_PASSWORD, 0);
            }
            resetToken = null;
            safeModePassword = body.get("newPassword").getAsString();
            return ok();
        }
        if ("PUT".equals(method) && "/ISAPI/Security/safeModePassword".equals(path)) {
            String old = safeModePassword != null ? safeModePassword : password;
            if (old == null || !old.equals(body.get("oldPassword").getAsString())) {
                return error(ERROR_PASSWORD, 0);
            }
            safeModePassword = body.get("newPassword").getAsString();
            return ok();
        }
        if ("PUT".equals(method) && "/ISAPI/System/Network/interfaces/1/ipAddress".equals(path)) {
            if (password == null || !password.equals(devicePassword)) {
                return error(ERROR_PASSWORD, 0);
            }
            ipAddress = body.get("ipAddress").getAsString() + "/" + body.get("subnetMask").getAsString() + "/" + body.get("gateway").getAsString();
            return ok();
        }
        if ("/ISAPI/VideoIntercom/scene/nowMode".equals(path)) {
            if ("PUT".equals(method)) {
                sceneId = body.getAsJsonObject("sceneNowMode").get("sceneId").getAsInt();
                return ok();
            }
            JsonObject mode = new JsonObject();
            mode.addProperty("sceneId", sceneId);
            JsonObject json = new JsonObject();
            json.add("sceneNowMode", mode);
            return json;
        }
        if ("GET".equals(method) && "/ISAPI/SecurityCP/status/exDevStatus".equals(path)) {
            JsonArray list = new JsonArray();
            alarmOutputs.forEach((id, on) -> {
                JsonObject output = new JsonObject();
                output.addProperty("id", id);
                output.addProperty("name", "Output " + id);
                output.addProperty("status", on ? "on" : "off");
                JsonObject item = new JsonObject();
                item.add("Output", output);
                list.add(item);
            });
            JsonObject status = new JsonObject();
            status.add("OutputList", list);
            JsonObject json = ok();
            json.add("ExDevStatus", status);
            return json;
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/FireControl/Control/detectorAlarm/\\d+")) {
            JsonObject alarm = body.getAsJsonObject("DetectorAlarm");
            detectorAlarms.put(Integer.parseInt(path.split("/")[5]),
                    alarm.get("operation").getAsString() + "/" + alarm.get("alarmID").getAsInt());
            return ok();
        }
        if ("POST".equals(method) && "/ISAPI/System/IO/outputs/search".equals(path)) {
            JsonArray list = new JsonArray();
            alarmOutputs.forEach((id, on) -> {
                JsonObject output = new JsonObject();
                output.addProperty("id", id);
                output.addProperty("name", outputNames.getOrDefault(id, "Output " + id));
                output.addProperty("status", on ? "on" : "off");
                output.addProperty("duration", 5);
                JsonObject item = new JsonObject();
                item.add("Output", output);
                list.add(item);
            });
            JsonObject search = new JsonObject();
            search.add("OutputList", list);
            JsonObject json = new JsonObject();
            json.add("OutputSearch", search);
            return json;
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/SecurityCP/Configuration/outputs/\\d+")) {
            int id = Integer.parseInt(path.split("/")[5]);
            if (!alarmOutputs.containsKey(id)) {
                return error(400, 0);
            }
            outputNames.put(id, body.getAsJsonObject("Output").get("name").getAsString());
            return ok();
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/System/IO/outputs/\\d+/trigger")) {
            int id = Integer.parseInt(path.split("/")[5]);
            if (!alarmOutputs.containsKey(id)) {
                return error(400, 0);
            }
            alarmOutputs.put(id, "open".equals(body.getAsJsonObject("OutputsCtrl").get("sch").getAsString()));
            return ok();
        }
        if ("/ISAPI/Event/triggersCap".equals(path)) {
            return triggersCap.deepCopy();
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/Event/triggers/\\w+")) {
            JsonObject trigger = body.getAsJsonObject(path.substring(path.lastIndexOf('/') + 1) + "Trigger");
            triggers.put(path.substring(path.lastIndexOf('/') + 1), trigger.get("triggerType").getAsString());
            return ok();
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/SecurityCP/control/siren/\\d+")) {
            sirens.put(Integer.parseInt(path.split("/")[5]), body.getAsJsonObject("SirenCtrl").get("operation").getAsString());
            return ok();
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/SecurityCP/control/alarmStrobe/\\d+")) {
            strobes.put(Integer.parseInt(path.split("/")[5]), body.getAsJsonObject("alarmStrobeCtrl").get("sch").getAsString());
            return ok();
        }
        if ("PUT".equals(method) && "/ISAPI/System/cloudPlatform".equals(path)) {
            if (triesLeft == 0) {
                return error(ERROR_LOCKED, LOCK_MINUTES);
            }
            if (password == null || !password.equals(devicePassword)) {
                triesLeft--;
                return triesLeft == 0 ? error(ERROR_LOCKED, LOCK_MINUTES) : error(ERROR_PASSWORD, triesLeft);
            }
            triesLeft = TRIES;
            cloudPlatformOpen = body.get("enabled").getAsBoolean();
            verifyCode = body.get("verificationCode").getAsString();
            return ok();
        }
        if ("GET".equals(method) && "/ISAPI/System/status".equals(path)) {
            return switchStatus();
        }
        if ("GET".equals(method) && path.startsWith("/ISAPI/Switches/")) {
            return switchPorts(path.substring("/ISAPI/Switches/".length()));
        }
        if (path.matches("/ISAPI/AccessControl/Door/param/\\d+")) {
            int door = Integer.parseInt(path.split("/")[5]);
            if ("PUT".equals(method)) {
                JsonObject sent = body.getAsJsonObject("DoorParam");
                if (sent.has("openDuration")) {
                    doorOpenDurations.put(door, sent.get("openDuration").getAsInt());
                }
                if (sent.has("doorName")) {
                    doorNames.put(door, sent.get("doorName").getAsString());
                }
                return ok();
            }
            JsonObject param = new JsonObject();
            param.addProperty("openDuration", doorOpenDurations.getOrDefault(door, 5));
            param.addProperty("doorName", doorNames.getOrDefault(door, "Door " + door));
            JsonObject json = new JsonObject();
            json.add("DoorParam", param);
            return json;
        }
        if (path.matches("/ISAPI/ContentMgmt/channels/\\d+/playbackConvert") && "GET".equals(method)) {
            JsonObject compress = new JsonObject();
            compress.add("resolution", option(CONVERT_RESOLUTIONS, convertCurrent[0]));
            compress.add("frameRate", option(CONVERT_FRAME_RATES, convertCurrent[1]));
            compress.add("bitrate", option(CONVERT_BITRATES, convertCurrent[2]));
            compress.addProperty("playbackCompressSupported", playbackConvertSupported);
            JsonObject json = new JsonObject();
            json.addProperty("compressSupported", playbackConvertSupported);
            json.add("deviceCompress", compress);
            return json;
        }
        if (path.matches("/ISAPI/System/Video/inputs/channels/\\d+/motionDetection")) {
            if ("PUT".equals(method)) {
                byte[] grid = Base64.getDecoder().decode(body.get("gridMap").getAsString());
                if (body.get("rowNum").getAsInt() != ROWS || body.get("columnNum").getAsInt() != COLUMNS || grid.length != motionGrid.length) {
                    return error(400, 0);
                }
                System.arraycopy(grid, 0, motionGrid, 0, grid.length);
                sensitivityLevel = body.get("sensitivityLevel").getAsInt();
                target = body.has("target") ? body.get("target").getAsString() : "";
                regionList = body.has("regionList") ? body.get("regionList") : regionList;
                return ok();
            }
            JsonObject json = new JsonObject();
            json.addProperty("rowNum", ROWS);
            json.addProperty("columnNum", COLUMNS);
            json.addProperty("gridMap", Base64.getEncoder().encodeToString(motionGrid));
            json.addProperty("sensitivityLevel", sensitivityLevel);
            json.addProperty("target", target);
            json.add("regionList", regionList);
            return json;
        }
        return error(404, 0);
    }

    /** What the device can transcode its recordings to for playback, and what its stream uses now. */
    private static final String[] CONVERT_RESOLUTIONS = {"352*288", "640*480", "1280*720", "1920*1080"};
    private static final String[] CONVERT_FRAME_RATES = {"6 fps", "12 fps", "25 fps"};
    private static final String[] CONVERT_BITRATES = {"256 Kbps", "512 Kbps", "1024 Kbps", "2048 Kbps"};
    private final int[] convertCurrent = {3, 2, 3};
    /** Whether it transcodes playback (GET /ISAPI/ContentMgmt/channels/{channel}/playbackConvert, made up). */
    public boolean playbackConvertSupported = true;

    private static JsonObject option(String[] names, int current) {
        JsonObject json = new JsonObject();
        JsonArray list = new JsonArray();
        for (String name : names) {
            list.add(name);
        }
        json.add("names", list);
        json.addProperty("currentIndex", current);
        return json;
    }

    private JsonObject switchStatus() {
        float used = 0;
        for (JsonObject port : switchPorts.values()) {
            if ("up".equals(port.get("linkState").getAsString()) && "poe".equals(port.get("portRunType").getAsString())) {
                used += port.has("power") ? port.get("power").getAsFloat() : 0;
            }
        }
        JsonObject json = new JsonObject();
        json.add("cpuList", list(item("cpuUtilization", cpuUtilization)));
        JsonObject memory = item("memoryUsage", memoryUsage);
        memory.addProperty("memoryAvailable", memoryAvailable);
        json.add("memoryList", list(memory));
        JsonObject power = item("usedPower", used);
        power.addProperty("fullPower", poeBudget);
        power.addProperty("weekPOECrest", used);
        json.add("powPowerList", list(power));
        json.addProperty("deviceUpTime", (System.currentTimeMillis() - startedAt) / 3600000);
        json.addProperty("deviceStatus", used > poeBudget ? "abnormal" : "normal");
        return json;
    }

    private JsonObject switchPorts(String what) {
        JsonArray ports = new JsonArray();
        for (Map.Entry<Integer, JsonObject> entry : switchPorts.entrySet()) {
            JsonObject port = item("id", entry.getKey());
            if ("basicInfo".equals(what)) {
                port.add("name", entry.getValue().get("name"));
            } else if ("workState".equals(what)) {
                port.add("linkState", entry.getValue().get("linkState"));
                port.add("portRunType", entry.getValue().get("portRunType"));
                port.addProperty("portFailure", "normal");
            }
            ports.add("panels".equals(what) ? port.get("id") : port);
        }
        JsonObject json = new JsonObject();
        if ("basicInfo".equals(what)) {
            json.add("portInfoList", ports);
        } else if ("workState".equals(what)) {
            json.add("portStateList", ports);
            json.addProperty("panelPortType", "portNO1");
        } else if ("panels".equals(what)) {
            json.add("portIdList", ports);
        } else {
            return error(404, 0);
        }
        return json;
    }

    private static JsonObject item(String key, Number value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json;
    }

    private static JsonArray list(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", 1);
        return json;
    }

    /** count is the tries left for a wrong password, the minutes locked for a lock. */
    private static JsonObject error(int errorCode, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("statusCode", 0);
        json.addProperty("errorCode", errorCode);
        json.addProperty("count", count);
        return json;
    }

    /** A channel's supplement light, as the app last set it: GET answers it, PUT replaces it. */
    private synchronized JsonObject supplementLight(String method, int channel, String text) {
        if ("PUT".equals(method)) {
            supplementLights.put(channel, JsonParser.parseString(text).getAsJsonObject());
            return ok();
        }
        return supplementLights.getOrDefault(channel, new JsonObject()).deepCopy();
    }

    /** The same record as XML: GET gives its plain fields as elements, PUT sets the elements sent. */
    private synchronized String supplementLightXml(String method, int channel, String xml) {
        JsonObject light = supplementLights.computeIfAbsent(channel, c -> new JsonObject());
        if ("PUT".equals(method)) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<(\\w+)>([^<]*)</\\1>").matcher(xml);
            while (m.find()) {
                if (m.group(2).matches("-?\\d+")) {
                    light.addProperty(m.group(1), Integer.valueOf(m.group(2)));
                } else {
                    light.addProperty(m.group(1), m.group(2));
                }
            }
            return xmlStatus(1, "");
        }
        StringBuilder reply = new StringBuilder("<SupplementLight>");
        light.entrySet().stream().filter(e -> e.getValue().isJsonPrimitive()).forEach(e ->
                reply.append('<').append(e.getKey()).append('>').append(e.getValue().getAsString()).append("</").append(e.getKey()).append('>'));
        return reply.append("</SupplementLight>").toString();
    }

    /** An older alarm panel's user requests (XML): adds a user, or sets an added user's permission. */
    private synchronized String panelUser(String method, String path, String xml) {
        if ("POST".equals(method) && "/ISAPI/Security/users".equals(path)) {
            int id = panelUsers.isEmpty() ? 1 : ((TreeMap<Integer, String>) panelUsers).lastKey() + 1;
            panelUsers.put(id, xml);
            return xmlStatus(1, "<id>" + id + "</id>");
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/Security/UserPermission/\\d+")) {
            int id = Integer.parseInt(path.substring(path.lastIndexOf('/') + 1));
            if (!panelUsers.containsKey(id)) {
                return xmlStatus(4, "<subStatusCode>invalidID</subStatusCode>");
            }
            panelUserPermissions.put(id, xml);
            return xmlStatus(1, "");
        }
        return xmlStatus(4, "<subStatusCode>notSupport</subStatusCode>");
    }

    private static String xmlStatus(int statusCode, String more) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResponseStatus><statusCode>" + statusCode
                + "</statusCode>" + more + "</ResponseStatus>";
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject body;
        String xmlReply = null;
        try {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/ISAPI/Security/users") || path.startsWith("/ISAPI/Security/UserPermission/")) {
                xmlReply = panelUser(exchange.getRequestMethod(), path, text);
            }
            String query = exchange.getRequestURI().getRawQuery();
            if (xmlReply != null) {
                body = null;
            } else if ("/PreNetwork/SecurityAndAccessPoint".equals(path)) {
                body = securityInfo();
            } else if ("/PreNetwork/WifiConfig".equals(path)) {
                String iv = query == null ? "" : query.replaceAll(".*(?:^|&)iv=([0-9a-f]*).*", "$1");
                body = wifiConfig(iv, exchange.getRequestHeaders().getFirst("Authorization"),
                        JsonParser.parseString(text).getAsJsonObject());
            } else if (path.matches("/ISAPI/Image/channels/\\d+/supplementLight") && (query == null || !query.contains("format=json"))) {
                xmlReply = supplementLightXml(exchange.getRequestMethod(), Integer.parseInt(path.split("/")[4]), text);
                body = null;
            } else if ("/ISAPI/System/Network/WirelessDial/Interfaces/1/dialstatus".equals(path)) {
                xmlReply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Dialstatus><SignalStrength>" + signalStrength
                        + "</SignalStrength></Dialstatus>";
                body = null;
            } else if ("/ISAPI/Security/activateStatus".equals(path)) {
                xmlReply = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ActivateStatus><Activated>" + (password != null)
                        + "</Activated></ActivateStatus>";
                body = null;
            } else if ("/ISAPI/ContentMgmt/InputProxy/channels".equals(path) && cascade.has("NVRCascadeInput")) {
                StringBuilder list = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<InputProxyChannelList>");
                for (JsonElement input : cascade.getAsJsonArray("NVRCascadeInput")) {
                    JsonObject channel = input.getAsJsonObject();
                    list.append("<InputProxyChannel><id>").append(channel.get("channelID").getAsInt() + 1).append("</id><name>")
                            .append(channel.get("channelName").getAsString()).append("</name><sourceInputPortDescriptor><ipAddress>")
                            .append(channel.get("ipAddress").getAsString()).append("</ipAddress></sourceInputPortDescriptor></InputProxyChannel>");
                }
                xmlReply = list.append("</InputProxyChannelList>").toString();
                body = null;
            } else if (path.matches("/ISAPI/Image/channels/\\d+/supplementLight")) {
                body = supplementLight(exchange.getRequestMethod(), Integer.parseInt(path.split("/")[4]), text);
            } else {
                body = answer(exchange.getRequestMethod(), path, exchange.getRequestHeaders().getFirst("Device-Password"),
                        text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject());
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            body = error(400, 0);
        }
        byte[] bytes = (xmlReply != null ? xmlReply : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (xmlReply != null ? "application/xml" : "application/json") + ";charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        DeviceServer device = start("D12345678", args.length > 0 ? Integer.parseInt(args[0]) : 8070);
        System.out.println("device stand-in listening on " + device.getHost() + ":" + device.getPort());
    }
}
