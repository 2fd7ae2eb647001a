package standin.cloud;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in cloud's memory (see CloudServer): areas, accounts and their sessions. It starts
 * with a few areas and one demo account; nothing is written to disk (a host may keep its sessions, see sessions()).
 */
public class CloudState {
    /** The privacy policy's present version, which each account is to accept. */
    public static final String POLICY_VERSION = "2026-12";

    public static class Area {
        public final int id;
        public final String name;
        public final String telephoneCode;

        Area(int id, String name, String telephoneCode) {
            this.id = id;
            this.name = name;
            this.telephoneCode = telephoneCode;
        }
    }

    public static class Account {
        public final String userId;
        public String username;
        public String email;
        public String phone;
        public String telephoneCode;
        public String passwordMd5;
        public int areaId;
        public String langType = "";
        /** The privacy policy version the account accepted. */
        public String agreedPolicy = POLICY_VERSION;
        public final List<Device> devices = new ArrayList<>();
        /** The devices among them that other accounts share with this one: the owner's name by serial. */
        public final Map<String, String> sharedFrom = new LinkedHashMap<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Alarm> alarms = new ArrayList<>();
        /** What installers did to the account's devices, for the operation log. */
        public final List<Operation> operations = new ArrayList<>();
        /** The service's operation notices (promotions) for the account: how each shows (type), its words, at most displayCount times. */
        public final List<Map<String, Object>> notices = new ArrayList<>();
        /** Push of device exceptions and of installer logs, 1 while on. */
        public int exceptionEnable = 1;
        public int logEnable = 1;
        /** No-disturb flags: "type" for the account, "type:serial" per device, "serial_channel" per camera's alarms. */
        public final Map<String, Boolean> noDisturb = new LinkedHashMap<>();
        /** The installer (developer id) the account is bound to by the installer's app; null when none. */
        public String boundInstaller;
        /** The sign-in codes given to installers' apps with the account's consent, by the app's identity key. */
        public final Map<String, String> authCodes = new LinkedHashMap<>();
        /** Whether a phone must be bound by a code sent to the account before it signs in (1015 until it is). */
        public boolean terminalBind;
        /** Whether the account has granted LINE Notify access (the demo account has). */
        public boolean lineGranted;
        /** The phones (feature codes) bound to the account, and those that signed in and wait for their code. */
        public final Set<String> boundTerminals = new LinkedHashSet<>();
        public final Set<String> waitingTerminals = new LinkedHashSet<>();
        /** Gray configs the cloud has set for the account, by key. */
        public final Map<String, Integer> grayConfigs = new LinkedHashMap<>();
        /** Exceptions the SaaS service recorded for the account's devices, and its linkage runs. */
        public final List<DeviceException> deviceExceptions = new ArrayList<>();
        public final List<LinkageRecord> linkageRecords = new ArrayList<>();
        /** The devices of the account's attendance system (see AttendanceApi); none by default. */
        public final List<AttendanceDevice> attendanceDevices = new ArrayList<>();
        /** The account's passenger flow groups (see FlowApi); none by default. */
        public final List<FlowGroup> flowGroups = new ArrayList<>();
        /** The account's body temperature alarms, newest first (see ThermometryApi); none by default. */
        public final List<ThermometryAlarm> thermometryAlarms = new ArrayList<>();
        /** Each device's body temperature alarm threshold (°C), and the subscribed alarms ("serial_channel_type"). */
        public final Map<String, Float> thermometryThresholds = new LinkedHashMap<>();
        public final Set<String> thermometrySubscriptions = new LinkedHashSet<>();
        /** Video intercom calls a phone of the account hung up: the call's id and the hang-up type. */
        public final Map<String, Integer> hungUpCalls = new LinkedHashMap<>();

        Account(String userId) {
            this.userId = userId;
        }
    }

    /**
     * A device of an account; status 1 is online. Each channel is a camera.
     */
    /**
     * A device of an account's attendance system: online (status 1), whether the app may open its
     * door (openDoorRemote 1) and watch it (previewPermission 1), and its door contact (open or not).
     */
    /** A passenger flow group: the devices that count its people, and today's counts in and out. */
    public static class FlowGroup {
        public final String groupId;
        public String groupName;
        public final List<String> devices = new ArrayList<>();
        public int enterNum;
        public int exitNum;

        public FlowGroup(String groupId, String groupName, int enterNum, int exitNum) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.enterNum = enterNum;
            this.exitNum = exitNum;
        }
    }

    /** A body temperature alarm of a camera: the temperature it measured (°C). */
    public static class ThermometryAlarm {
        public final String id;
        public final String deviceSerial;
        public final int channelNo;
        public final float temperature;

        public ThermometryAlarm(String id, String deviceSerial, int channelNo, float temperature) {
            this.id = id;
            this.deviceSerial = deviceSerial;
            this.channelNo = channelNo;
            this.temperature = temperature;
        }
    }

    public static class AttendanceDevice {
        public final String deviceSerial;
        public String name;
        public int status = 1;
        public int openDoorRemote = 1;
        public int previewPermission;
        public boolean doorOpen;
        /** The times (UTC) the user checked in at the device. */
        public final List<String> checkIns = new ArrayList<>();

        public AttendanceDevice(String deviceSerial, String name) {
            this.deviceSerial = deviceSerial;
            this.name = name;
        }
    }

    public static class Device {
        public final String deviceSerial;
        public String name;
        public String deviceType;
        public String deviceCategory;
        public String deviceSubCategory = "";
        public String version = "V1.0.0 build 200101";
        public int status = 1;
        /** The capability map the device reports, {"index":value,...}; null reports none. */
        public String supportExt;
        /** Where the device answers ISAPI, e.g. a device stand-in's address; null when unreachable. */
        public String isapiAddress;
        /** The network it reports it is on (wifiInfos' netType: "wire", "wireless", "4G"); null when it reports none. */
        public String netType;
        public final List<Camera> cameras = new ArrayList<>();
        /** A gateway box's (cloud host's) devices behind it: serial, name, model and channel names. */
        public final List<Device> agencyDevices = new ArrayList<>();
        /** On/off switches by "channelNo:type" (channel 0: the whole device). */
        public final Map<String, Boolean> switches = new LinkedHashMap<>();
        /** Each channel's PTZ presets that are set, and the preset each channel last went to. */
        public final Map<Integer, Set<Integer>> presets = new LinkedHashMap<>();
        public final Map<Integer, Integer> presetAt = new LinkedHashMap<>();
        /** Each channel's active defence (light and sound deterrence): on or off. */
        public final Map<Integer, Boolean> activeDefence = new LinkedHashMap<>();
        /** The alarm (defence) state: 1 on, 0 off; the device's statusInfo.globalStatus. */
        public int defence;
        /** Named config values (e.g. ChimeMusic) by "channelNo:key". */
        public final Map<String, String> configs = new LinkedHashMap<>();
        /** The last command given to each door by "channelNo:doorNo". */
        public final Map<String, String> doors = new LinkedHashMap<>();
        /** The installer's site that hosts the device (see TrustApi); null when not hosted. */
        public Hosting hosting;
        /** The verify code on the device's label, which adding it to an account needs. */
        public String verifyCode = "ABCDEF";
        /** The remote log collection the account started on the device: since when, for how many minutes (0: none). */
        public long remoteLogStart;
        public int remoteLogMinutes;
        /** True while a door station talks with a phone over a call. */
        public boolean talking;
        /** 1 while the cloud has newer firmware for the device. */
        public int upgradeAvailable;
        /** When the firmware upgrade the account started began (0: none); it runs UPGRADE_MILLIS, then the device reboots for as long. */
        public long upgradeStartedAt;
        public static final long UPGRADE_MILLIS = 3000;

        /** The upgrade's state by now: -1 none, 0 upgrading, 1 rebooting, 2 done (the firmware is then current). */
        public synchronized int upgradeStatus() {
            if (upgradeStartedAt == 0) {
                return -1;
            }
            long elapsed = System.currentTimeMillis() - upgradeStartedAt;
            if (elapsed >= 2 * UPGRADE_MILLIS) {
                upgradeAvailable = 0;
                return 2;
            }
            return elapsed >= UPGRADE_MILLIS ? 1 : 0;
        }

        public synchronized int upgradeProgress() {
            return upgradeStartedAt == 0 ? 0 : (int) Math.min(100, (System.currentTimeMillis() - upgradeStartedAt) * 100 / UPGRADE_MILLIS);
        }

        Device(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }
    }

    /**
     * A device hosted by an installer's site: the site, its company and developer, and the
     * services (policy type to its time type) the owner granted, each with the time it was granted.
     */
    public static class Hosting {
        public final String groupId;
        public final String companyName;
        public final String developerId;
        public final Map<Integer, Integer> policyTimeTypes = new LinkedHashMap<>();
        public final Map<Integer, Long> policyGrantedAt = new LinkedHashMap<>();
        /** The alarm receiving centre that watches the site, null for none (the company itself where it runs one). */
        public String arcCompany;
        /** The partner company the installer shares the site's service with, null for none. */
        public String partnerCompany;
        /** The site-wide permissions (policy types) the installer holds as the site's super installer; none for another. */
        public final List<Integer> sitePermissions = new ArrayList<>();

        public Hosting(String groupId, String companyName, String developerId) {
            this.groupId = groupId;
            this.companyName = companyName;
            this.developerId = developerId;
        }

        public void grant(int type, int timeType) {
            policyTimeTypes.put(type, timeType);
            policyGrantedAt.put(type, System.currentTimeMillis());
        }
    }

    public static class Camera {
        public final int channelNo;
        public String cameraName;
        /** 1 while the camera's cloud storage is on. */
        public int cloudEnable;
        /** What the cloud storage holds of the camera. */
        public final List<Recording> recordings = new ArrayList<>();
        /** What the camera's memory card holds, oldest first. */
        public final List<CardRecord> cardRecords = new ArrayList<>();

        Camera(int channelNo, String cameraName) {
            this.channelNo = channelNo;
            this.cameraName = cameraName;
        }
    }

    /** A recording on a camera's memory card; times in milliseconds, type "TIMING" or "ALARM". */
    public static class CardRecord {
        public final long startTime;
        public final long stopTime;
        public final String type;

        CardRecord(long startTime, long stopTime, String type) {
            this.startTime = startTime;
            this.stopTime = stopTime;
            this.type = type;
        }
    }

    /**
     * A recording kept by the cloud storage; times in milliseconds. videoType 2 is what the app
     * lists; coverPic stays null until the cover is asked for by keyChecksum. An encrypted one (crypt 1)
     * has the double MD5 of its key as keyChecksum.
     */
    public static class Recording {
        public final String fileId;
        public final long startTime;
        public final long stopTime;
        public int videoType = 2;
        public String keyChecksum;
        public String coverPic;
        public int crypt;

        Recording(String fileId, long startTime, long stopTime) {
            this.fileId = fileId;
            this.startTime = startTime;
            this.stopTime = stopTime;
            this.keyChecksum = md5(fileId);
        }
    }

    /**
     * A service message from an installer's site to the user: pushStatus tells its kind (a trust
     * request, a share, ...), readStatus 1 once read, consumed 1 once answered.
     */
    /**
     * One entry of the operation log: a company (installer) did operationType to a device at
     * operationTime (milliseconds).
     */
    public static class Operation {
        public String companyId;
        public String companyName;
        public String operationType;
        public String deviceSerial;
        public long operationTime;
        public String logo;
    }

    /**
     * An exception of a device that the SaaS service recorded: its type and sub-type, when
     * (milliseconds) and its handling state (0 untreated).
     */
    public static class DeviceException {
        public String deviceSerial;
        public int exceptionType;
        public int exceptionSubType;
        public long time;
        public int dealState;
    }

    /**
     * One run of a linkage: a device's trigger event made another device act; result 0 is success.
     * executeTime is in milliseconds, actionValue the action's values joined by commas.
     */
    public static class LinkageRecord {
        public String triggerDeviceSerial;
        public int triggerChannelNo;
        public int triggerType;
        public String actionDeviceSerial;
        public int actionChannel;
        public int actionType;
        public String actionValue;
        public long executeTime;
        public int result;
    }

    public static class Message {
        public final String id;
        public int pushStatus;
        public int readStatus;
        public final long createTime = System.currentTimeMillis();
        public int consumed;
        public String acceptance;
        public String groupId;
        public String companyName;
        public String describe;
        /** An owner transfer's present owner. */
        public String ownerAccount;
        /** An installer's binding or unbinding (pushStatus 20, 21), or its batch share (19): the installer's card. */
        public String intro, email, installerEmail, phone, addr, website;
        /** The id the older trust calls (push/authorize, push/reject) know the message by. */
        public final String ezvMsgId;
        /** A trust request's developer (the installer) and the devices it asks for, each with the policies offered. */
        public String developerId;
        public final List<Map<String, Object>> devices = new ArrayList<>();
        /** A batch share's change (pushStatus 19): the devices, and the accounts they are now shared with or no longer. */
        public List<Map<String, Object>> batchHcDevices, batchHcAccounts, batchCancelHcAccounts;

        Message(String id) {
            this.id = id;
            this.ezvMsgId = "ezv-" + id;
        }
    }

    /**
     * An alarm a device raised, or a call from it (msgType 27); state 0 is unread, 1 read. time is
     * in milliseconds.
     */
    public static class Alarm {
        public final String msgId;
        public final String deviceSerial;
        public final int channel;
        public final int alarmType;
        public final String alarmName;
        public final long time;
        public int state;
        /** The message type it counts under: 24 device messages, 27 calls. */
        public int msgType = 24;
        /** The video clip the camera recorded for the alarm (PIR cameras); null when none. */
        public byte[] clip;
        /** The camera took a picture of it (see AlarmApi); a panel's alarm has none. */
        public boolean picture = true;
        /** The alarms the cloud ties to it (a call's or an alarm's linked alarms). */
        public final List<Alarm> relations = new ArrayList<>();

        public Alarm(String msgId, String deviceSerial, int channel, int alarmType, String alarmName, long time) {
            this.msgId = msgId;
            this.deviceSerial = deviceSerial;
            this.channel = channel;
            this.alarmType = alarmType;
            this.alarmName = alarmName;
            this.time = time;
        }
    }

    /**
     * Devices one account offers to others through a QR code, optionally behind a password (its
     * MD5 when encryptType is 1).
     */
    public static class Share {
        public final Account owner;
        public final List<Device> devices = new ArrayList<>();
        public String passwordMd5 = "";
        public int permission = 0x40000 | 2 | 4;

        Share(Account owner) {
            this.owner = owner;
        }
    }

    public final Map<Integer, Area> areas = new LinkedHashMap<>();
    public final Map<String, Share> shares = new LinkedHashMap<>();
    public final List<Account> accounts = new ArrayList<>();
    /** Devices that have reached the cloud but belong to no account yet, by serial (see AddDeviceApi). */
    public final Map<String, Device> unboundDevices = new LinkedHashMap<>();
    /** Devices still in their box, off any network, by serial: given a Wi-Fi, each reaches the cloud (see DeviceServer). */
    public final Map<String, Device> boxedDevices = new LinkedHashMap<>();
    /** The password reset code given for each device, by serial (see PwdResetApi). */
    public final Map<String, String> resetCodes = new LinkedHashMap<>();
    /** Each phone's push state at the panels' push server ("registered" or "loggedout"), by push id (see PushApi). */
    public final Map<String, String> pushStates = new LinkedHashMap<>();
    /** The alarm voice packs by type (a language): each pack's sound files by name (see PushApi). */
    public final Map<String, Map<String, byte[]>> voicePacks = new LinkedHashMap<>();
    public long voicePacksUpdated = System.currentTimeMillis();
    /** The device configuration web packs by device type (see PushApi): each pack's pages by name. */
    public final Map<String, Map<String, byte[]>> webConfigPacks = new LinkedHashMap<>();
    /** The country the server places every client in, by telephone code. */
    public String clientTelephoneCode = "44";
    private final Map<String, Account> sessions = new LinkedHashMap<>();
    private final Map<String, Account> refreshSessions = new LinkedHashMap<>();

    public CloudState() {
        addArea(new Area(1, "United States", "1"));
        addArea(new Area(2, "United Kingdom", "44"));
        addArea(new Area(3, "Germany", "49"));
        addArea(new Area(4, "France", "33"));
        Account demo = addAccount("demo", "demo@example.com", "44", "7700900123", "Demo1234", 2);
        demo.lineGranted = true;
        // The demo holds a device of each kind. The camera reports encryption 8, siren 18, defence 37, sensitivity 39, motion
        // detection 42, talk 48, supplement light 49, no-disturb 73, presets 78, pan/tilt 79, active defence 86,
        // flip 93, zoom 96, infrared light off 111, remote quiet 130, fish-eye 132, smart night vision 30, AP mode 127, playback download 33,
        // playback speed 65,
        // body temperature alarm 136 and
        // cloud storage 19, 114 (see
        // DeviceMapSupport); its light and alarm triggers are the device stand-in's (DeviceServer.startDemo).
        Device camera = addDevice(demo, "C12345678", "Front door", "IPC", "IPC", 1);
        camera.supportExt = "{\"8\":1,\"18\":1,\"19\":1,\"114\":1,\"30\":1,\"33\":1,\"37\":1,\"65\":1,\"39\":1,\"42\":1,\"48\":1,\"49\":1,\"73\":1,\"78\":1,"
                + "\"79\":1,\"86\":1,\"93\":1,\"96\":1,\"111\":1,\"127\":1,\"130\":1,\"132\":1,\"136\":1}";
        Camera frontDoor = camera.cameras.get(0);
        frontDoor.cloudEnable = 1;
        long start = System.currentTimeMillis() - 2 * 60_000L;
        frontDoor.recordings.add(new Recording("F1", start - 30 * 60_000L, start - 29 * 60_000L));
        // One between, encrypted under the camera's earlier verify code, QWERTY: playing it asks for that code.
        Recording encrypted = new Recording("F3", start - 15 * 60_000L, start - 14 * 60_000L);
        encrypted.crypt = 1;
        encrypted.keyChecksum = md5(md5("QWERTY"));
        frontDoor.recordings.add(encrypted);
        frontDoor.recordings.add(new Recording("F2", start, start + 60_000L));
        // One voice pack, English, whose one sound is a placeholder, not audio.
        voicePacks.put("en", new LinkedHashMap<>(Map.of("alert.mp3", "alert".getBytes(StandardCharsets.UTF_8))));
        // Web configuration pages for cameras and recorders, a plain page each.
        webConfigPacks.put("IPC", new LinkedHashMap<>(Map.of("index.html", "<html><body>Camera settings</body></html>".getBytes(StandardCharsets.UTF_8))));
        webConfigPacks.put("NVR", new LinkedHashMap<>(Map.of("index.html", "<html><body>Recorder settings</body></html>".getBytes(StandardCharsets.UTF_8))));
        // A recorder of two channels, whose cameras deter with light and sound (86), that manages faces (81) and cascades cameras over Wi-Fi (120).
        Device recorder = addDevice(demo, "N87654321", "Recorder", "NVR", "DVR", 2);
        recorder.supportExt = "{\"81\":1,\"86\":1,\"120\":1}";
        // Its model and firmware are on the app's list of flawed firmware, with an upgrade waiting (the home tab warns).
        recorder.deviceType = "NVR-4-F";
        recorder.version = "V4.30.216 build 210111";
        recorder.upgradeAvailable = 1;
        recorder.hosting = new Hosting("site-2", "Example Installers", "dev-1");
        recorder.hosting.grant(0, -1);
        recorder.hosting.grant(3, 1);
        // Its site is watched by an alarm centre (the recorder under its service), shared with a partner, and the
        // installer is the site's super installer, allowed to share its devices.
        recorder.hosting.grant(2, -1);
        recorder.hosting.arcCompany = "Example Alarm Centre";
        recorder.hosting.partnerCompany = "Example Partners";
        recorder.hosting.sitePermissions.add(1);
        // A door station that switches scenes (71), unlocks its door (84) through its one relay (129), talks (48)
        // and offers three languages (34); a doorbell that calls (1, 35).
        addDevice(demo, "V87654321", "Gate station", "DS-KV8113", "VIS", 1).supportExt = "{\"34\":\"English,Spanish,French\",\"48\":1,\"71\":1,\"84\":1,\"129\":1}";
        Device doorbell = addDevice(demo, "K87654321", "Doorbell", "DS-KB6003", "Doorbell", 1);
        doorbell.supportExt = "{\"1\":1,\"35\":1,\"48\":1}";
        // Its call (function) key is off until the app switches it on.
        doorbell.configs.put("1:FuncKeyEnable", "0");
        // The AX PRO panel, whose inside is the panel stand-in's (PanelServer): it uploads logs (3) and upgrades its
        // peripherals (119); and the router of RouterServer.
        Device panel = addDevice(demo, "Q12345678", "Home panel", "DS-PWA96-M-WE", "AxPro", 0);
        panel.supportExt = "{\"3\":1,\"119\":1}";
        // The installer hosts it in the recorder's site, with the site's services.
        panel.hosting = recorder.hosting;
        addDevice(demo, "S87654321", "PoE switch", "DS-3E1510P", "Switch", 0);
        addDevice(demo, "R12345678", "Wi-Fi router", "DS-3WR12C", "Router", 0);
        // A camera on older firmware, with newer firmware waiting.
        Device garage = addDevice(demo, "G87654321", "Garage", "DS-2CD1043G0-I", "IPC", 1);
        garage.version = "V5.5.0 build 180101";
        garage.upgradeAvailable = 1;
        // Its alarm notices (the newer no-disturb, 74) switch on and off through the device's switch 301.
        garage.supportExt = "{\"74\":1}";
        garage.switches.put("0:301", true);
        // It is on a mobile network (4G), whose signal its dial status tells (DeviceServer.signalStrength).
        garage.netType = "4G";
        // An entrance door, whose door the home list's door button opens through the cloud; it stays open 5 s.
        addDevice(demo, "E20304050", "Lobby door", "DS-K1T804", "EntranceDoor", 1).configs.put("1:AcsOpenTime", "5");
        // A second recorder, of nine channels (the live view's and the line list float's nine windows), on firmware
        // the upgrade warning names, with the fix waiting (the batch upgrade lists both).
        Device office = addDevice(demo, "N12348765", "Office recorder", "NVR-8-A", "DVR", 9);
        office.version = "V4.30.300 build 210221";
        office.upgradeAvailable = 1;
        // A Pyronix panel: the home tab fetches its alarm voice pack and makes its notification channels.
        addDevice(demo, "PX1234567", "Pyronix panel", "PYRONIX", "Pyronix", 0);
        // A chime, whose sound (tunes and volume, 0 muted) its status reports and its card's sound button switches.
        addDevice(demo, "CH1234567", "Chime", "CS-CMT", "Chime", 0).configs.put("1:ChimeMusic",
                "{\"doorbell\":1,\"pir\":1,\"volume\":80}");
        AttendanceDevice attendance = new AttendanceDevice("E87654321", "Staff entrance");
        attendance.previewPermission = 1;
        attendance.checkIns.add("2026-12-17T08:55:12Z");
        attendance.checkIns.add("2026-12-16T09:02:40Z");
        demo.attendanceDevices.add(attendance);
        FlowGroup shop = new FlowGroup("g1", "Shop entrance", 128, 120);
        shop.devices.add("C12345678");
        demo.flowGroups.add(shop);
        demo.flowGroups.add(new FlowGroup("g2", "Back door", 40, 38));
        demo.thermometryAlarms.add(new ThermometryAlarm("t2", "C12345678", 1, 38.2f));
        demo.thermometryAlarms.add(new ThermometryAlarm("t1", "C12345678", 1, 37.6f));
        Message trust = new Message("1");
        trust.pushStatus = 1;
        trust.groupId = "site-1";
        trust.companyName = "Example Installers";
        trust.describe = "Example Installers asks to manage your devices";
        trust.developerId = "dev-1";
        Map<String, Object> asked = new LinkedHashMap<>();
        asked.put("deviceSerial", "C12345678");
        asked.put("deviceName", "Front door");
        asked.put("expPolicy", List.of(Map.of("type", 0, "timeType", -1, "isSelected", 1), Map.of("type", 3, "timeType", 1, "isSelected", 1)));
        trust.devices.add(asked);
        demo.messages.add(trust);
        Message transfer = new Message("2");
        transfer.pushStatus = 5;
        // The site the installer hosts the recorder in.
        transfer.groupId = "site-2";
        transfer.companyName = "Example Installers";
        transfer.describe = "Example Installers asks you to take over the site's devices";
        transfer.ownerAccount = "owner@example.com";
        demo.messages.add(transfer);
        long now = System.currentTimeMillis();
        Alarm motion = new Alarm("A1", "C12345678", 1, 10002, "Motion detection", now - 3_600_000L);
        demo.alarms.add(motion);
        Alarm body = new Alarm("A2", "C12345678", 1, 10010, "Body detection", now - 60_000L);
        // The clip the camera recorded for it (made-up bytes, as the player stand-in plays any).
        body.clip = new byte[4096];
        for (int i = 0; i < body.clip.length; i++) {
            body.clip[i] = (byte) (i % 251);
        }
        demo.alarms.add(body);
        Alarm panelAlarm = new Alarm("A3", "Q12345678", 1, 10013, "Intrusion alarm", now - 1_800_000L);
        panelAlarm.picture = false;
        demo.alarms.add(panelAlarm);
        // The card holds the two alarms' clips and the last ten minutes.
        frontDoor.cardRecords.add(new CardRecord(now - 3_660_000L, now - 3_480_000L, "ALARM"));
        frontDoor.cardRecords.add(new CardRecord(now - 600_000L, now, "TIMING"));
        Alarm call = new Alarm("K1", "C12345678", 1, 0, "Call", now - 120_000L);
        call.msgType = 27;
        // The call's linked alarm, whose clip the memory card holds (the linked-alarm playback plays it).
        call.relations.add(motion);
        demo.alarms.add(call);
        Alarm ring = new Alarm("K2", "K87654321", 1, 0, "Call", now - 300_000L);
        ring.msgType = 27;
        demo.alarms.add(ring);
        DeviceException offline = new DeviceException();
        offline.deviceSerial = "C12345678";
        offline.exceptionType = 20;
        offline.exceptionSubType = 2;
        offline.time = now - 60_000L;
        demo.deviceExceptions.add(offline);
        LinkageRecord linkage = new LinkageRecord();
        linkage.triggerDeviceSerial = "C12345678";
        linkage.triggerType = 10202;
        linkage.actionDeviceSerial = "N87654321";
        linkage.actionType = 1;
        linkage.actionValue = "1";
        linkage.executeTime = now - 60_000L;
        demo.linkageRecords.add(linkage);
        // The installer watched the front door live (the operation log).
        Operation watched = new Operation();
        watched.companyId = "dev-1";
        watched.companyName = "Example Installers";
        watched.operationType = "Live View";
        watched.deviceSerial = "C12345678";
        watched.operationTime = now - 600_000L;
        demo.operations.add(watched);
        Account friend = addAccount("friend", "friend@example.com", "44", "7700900456", "Friend1234", 2);
        // The friend's data log asks for the user's consent (the experience plan); the guard binds its phones.
        friend.grayConfigs.put("hc_dclog_requires_user_consent", 1);
        // The friend's account was bound to an installer, then to a second one that unbound it again.
        for (String[] kind : new String[][] {{"3", "20", "Example Installers"}, {"4", "21", "Second Installers"}}) {
            Message bind = new Message(kind[0]);
            bind.pushStatus = Integer.parseInt(kind[1]);
            bind.companyName = kind[2];
            bind.describe = kind[2] + (bind.pushStatus == 20 ? " is bound to your account" : " is unbound from your account");
            bind.intro = "Installs and looks after home security systems";
            bind.installerEmail = "installer@example.com";
            giveInstallersContact(bind);
            friend.messages.add(bind);
        }
        // The installer changed whom the friend's garden camera is shared with.
        Message batch = new Message("5");
        batch.pushStatus = 19;
        batch.companyName = "Example Installers";
        // The installer's contact details, which the page's Contact details shows.
        giveInstallersContact(batch);
        batch.describe = "Example Installers changed the sharing of your devices";
        batch.batchHcDevices = List.of(Map.of("batchDevices", List.of(Map.of("deviceSerial", "C11223344"))));
        batch.batchHcAccounts = List.of(Map.of("account", "neighbour@example.com"));
        batch.batchCancelHcAccounts = List.of(Map.of("account", "old@example.com"));
        friend.messages.add(batch);
        // The service holds a promotion for this account: a dialog without picture, shown once.
        addAccount("promo", "promo@example.com", "44", "7700900987", "Promo1234", 2).notices.add(Map.of("id", "n1", "type", "2",
                "displayCount", "1", "entry", Map.of("title", "Trust service", "content", "Let an installer look after your devices."),
                "extra", Map.of("btnInfo", Map.of("btnLeftDes", "Learn more", "btnLeftUrl", "https://www.example.com/trust-service",
                        "btnRightDes", "Not now", "btnRightUrl", ""))));
        // The reader hasn't accepted the privacy policy's present version.
        addAccount("reader", "reader@example.com", "44", "7700900654", "Reader1234", 2).agreedPolicy = "";
        addAccount("guard", "guard@example.com", "44", "7700900789", "Guard1234", 2).terminalBind = true;
        // An installer's two recorders on firmware the upgrade warning names, and the gray config that sends the warning
        // to the batch upgrade (the home list's batch entrance shows).
        Account fleet = addAccount("fleet", "fleet@example.com", "44", "7700900321", "Fleet1234", 2);
        fleet.grayConfigs.put("dangerous_device_upgrade", 1);
        for (String[] serialAndName : new String[][] {{"N11112222", "Shop recorder"}, {"N33334444", "Depot recorder"}}) {
            Device flawed = addDevice(fleet, serialAndName[0], serialAndName[1], "NVR-4-F", "DVR", 1);
            flawed.version = "V4.30.216 build 210111";
            flawed.upgradeAvailable = 1;
        }
        // An AcuSense recorder (its home card shows the AcuSense icon, which opens its AcuSense page).
        addDevice(fleet, "A24681357", "AcuSense recorder", "DS-7608NXI", "AcuSense", 2);
        // A gateway box (cloud host) with a two-channel recorder and a password-free entrance door behind it.
        Device box = addDevice(fleet, "B13572468", "Gateway box", "DS-AB", "CloudHost", 0);
        Device boxRecorder = new Device("N55556666");
        boxRecorder.name = "Box recorder";
        boxRecorder.deviceType = "NVR";
        boxRecorder.cameras.add(new Camera(1, "Box recorder 1"));
        boxRecorder.cameras.add(new Camera(2, "Box recorder 2"));
        box.agencyDevices.add(boxRecorder);
        Device boxDoor = new Device("K24682468");
        boxDoor.name = "Box door";
        boxDoor.deviceType = "DS-K1A802";
        box.agencyDevices.add(boxDoor);
        Share share = new Share(friend);
        // The friend's garden camera sleeps to save its battery (58), so its playback first asks it to wake.
        Device garden = addDevice(friend, "C11223344", "Garden", "IPC", "IPC", 1);
        garden.supportExt = "{\"58\":1}";
        share.devices.add(garden);
        // The friend's alarm box of one camera and two alarm outputs (15), whose outputs are the device stand-in's.
        addDevice(friend, "B24681357", "Alarm box", "DS-PB1", "AlarmBox", 1).supportExt = "{\"15\":1}";
        shares.put("SHARE-DEMO-1", share);
        // The demo shares its front door with the friend, whose alarm from it the cloud links to the front door's
        // motion alarm (the alarm's cloud linkage button plays it).
        friend.devices.add(camera);
        friend.sharedFrom.put(camera.deviceSerial, demo.username);
        Alarm sharedMotion = new Alarm("A4", "C12345678", 1, 10002, "Motion detection", motion.time);
        sharedMotion.relations.add(motion);
        friend.alarms.add(sharedMotion);
        Device newCamera = new Device("D12345678");
        newCamera.name = "DS-2CD2143G2-I";
        newCamera.deviceType = "DS-2CD2143G2-I";
        newCamera.deviceCategory = "IPC";
        // Smart night vision (30) and AP mode (127): its settings page shows the fill light and Wi-Fi rows.
        newCamera.supportExt = "{\"30\":1,\"127\":1}";
        newCamera.cameras.add(new Camera(1, newCamera.name));
        unboundDevices.put(newCamera.deviceSerial, newCamera);
        Device boxed = new Device("W12345678");
        boxed.name = "DS-2CV1021G0-IDW";
        boxed.deviceType = boxed.name;
        boxed.deviceCategory = "IPC";
        boxed.cameras.add(new Camera(1, boxed.name));
        // It left the factory on older firmware, with newer firmware waiting (the add offers the upgrade).
        boxed.version = "V5.5.0 build 180101";
        boxed.upgradeAvailable = 1;
        boxedDevices.put(boxed.deviceSerial, boxed);
        // A face recognition terminal in its box, set up over its hotspot with a verify code (128); its own web
        // page finishes its set-up.
        Device terminal = new Device("F50212345");
        terminal.name = "DS-K1T502DBWX";
        terminal.deviceType = terminal.name;
        terminal.deviceCategory = "EntranceDoor";
        terminal.supportExt = "{\"128\":1}";
        terminal.cameras.add(new Camera(1, terminal.name));
        boxedDevices.put(terminal.deviceSerial, terminal);
    }

    /** A boxed device has joined a Wi-Fi: it reaches the cloud, which reaches its ISAPI at that address. */
    public synchronized void reachCloud(String deviceSerial, String isapiAddress) {
        Device device = boxedDevices.remove(deviceSerial);
        if (device != null) {
            device.isapiAddress = isapiAddress;
            unboundDevices.put(deviceSerial, device);
        }
    }

    /** The demo installer's contact details, on each of its messages that shows its card. */
    private static void giveInstallersContact(Message message) {
        message.email = "office@example.com";
        message.phone = "+44 20 7946 0000";
        message.addr = "1 High Street, London";
        message.website = "www.example.com";
    }

    private void addArea(Area area) {
        areas.put(area.id, area);
    }

    public synchronized Account addAccount(String username, String email, String telephoneCode, String phone,
                                           String password, int areaId) {
        Account account = new Account(UUID.randomUUID().toString().replace("-", ""));
        account.username = username;
        account.email = email;
        account.telephoneCode = telephoneCode;
        account.phone = phone;
        account.passwordMd5 = md5(password);
        account.areaId = areaId;
        accounts.add(account);
        return account;
    }

    public synchronized Device addDevice(Account account, String deviceSerial, String name, String deviceType,
                                         String deviceCategory, int channels) {
        Device device = new Device(deviceSerial);
        device.name = name;
        device.deviceType = deviceType;
        device.deviceCategory = deviceCategory;
        for (int channelNo = 1; channelNo <= channels; channelNo++) {
            device.cameras.add(new Camera(channelNo, channels == 1 ? name : name + " " + channelNo));
        }
        account.devices.add(device);
        return device;
    }

    /**
     * Lets the cloud pass ISAPI requests for a device to a device stand-in at the given address.
     */
    public synchronized void connectDevice(String deviceSerial, String isapiAddress) {
        for (Account account : accounts) {
            for (Device device : account.devices) {
                if (device.deviceSerial.equals(deviceSerial)) {
                    device.isapiAddress = isapiAddress;
                }
            }
        }
    }

    /**
     * Finds an account by user name, e-mail, or telephone code followed by phone number.
     */
    /** The alarm with this message id, of any account; null when none. */
    public synchronized Alarm findAlarm(String msgId) {
        for (Account account : accounts) {
            for (Alarm alarm : account.alarms) {
                if (alarm.msgId.equals(msgId)) {
                    return alarm;
                }
            }
        }
        return null;
    }

    public synchronized Account findAccount(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account account : accounts) {
            if (name.equalsIgnoreCase(account.username) || name.equalsIgnoreCase(account.email)
                    || name.equals(account.telephoneCode + account.phone)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Opens a session; returns its id and refresh id.
     */
    public synchronized String[] openSession(Account account) {
        String[] ids = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        sessions.put(ids[0], account);
        refreshSessions.put(ids[1], account);
        return ids;
    }

    /**
     * Replaces the session that the refresh id belongs to; null when the id is unknown.
     */
    public synchronized String refreshSession(String refreshSessionId) {
        Account account = refreshSessions.get(refreshSessionId);
        if (account == null) {
            return null;
        }
        sessions.values().removeIf(owner -> owner == account);
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account);
        return sessionId;
    }

    public synchronized void closeSession(String sessionId) {
        Account account = sessions.remove(sessionId);
        refreshSessions.values().removeIf(owner -> owner == account);
    }

    /** The open sessions and refresh ids with their accounts' user names, for a host that keeps them from start to start. */
    public synchronized Properties sessions() {
        Properties kept = new Properties();
        sessions.forEach((id, account) -> kept.setProperty("session." + id, account.username));
        refreshSessions.forEach((id, account) -> kept.setProperty("refresh." + id, account.username));
        return kept;
    }

    /** Opens again the kept sessions (see sessions()) of the accounts this state holds. */
    public synchronized void restoreSessions(Properties kept) {
        for (String key : kept.stringPropertyNames()) {
            Account account = findAccount(kept.getProperty(key));
            if (account != null) {
                (key.startsWith("session.") ? sessions : refreshSessions).put(key.substring(key.indexOf('.') + 1), account);
            }
        }
    }

    public synchronized Account userOfSession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
