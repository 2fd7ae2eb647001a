package standin.axiom2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in state of one alarm panel, kept in memory by PanelServer: its subsystems (areas) and
 * their arming, zones, peripherals, outputs, faults, users and cards, and every configuration
 * document the app has written. A fresh panel has two subsystems (the second disabled), six
 * zones of several kinds, a keypad, a siren, a card reader, an extension module, a wireless receiver, an output, a
 * cloud operator with a card and one alarm phone.
 */
public class PanelState {

    public static class Subsystem {
        public final int id;
        public String name;
        public boolean enabled;
        /** disarm, stay or away. */
        public String arming = "disarm";
        public boolean alarm;
        /** When the exit delay of the last arm command ends (milliseconds), 0 when none. */
        public long delayUntil;
        /** The arm way waiting on the user's answer to the faults found (the arm process), null when none. */
        public String armProcess;
        /** The user chose to arm with the faults standing: the next arm goes on. */
        public boolean faultsConfirmed;

        /** Seconds of exit delay still running, 0 when none. */
        public int delayTime() {
            long left = delayUntil - System.currentTimeMillis();
            return left > 0 ? (int) ((left + 999) / 1000) : 0;
        }

        Subsystem(int id, String name, boolean enabled) {
            this.id = id;
            this.name = name;
            this.enabled = enabled;
        }
    }

    public static class Zone {
        public final int id;
        public String name;
        public String detectorType;
        public String zoneType = "instant";
        public List<Integer> subsystems;
        public String status = "online";
        public boolean bypassed;
        public boolean alarm;
        public boolean tamper;
        /** A contact standing open (a door or window left open). */
        public boolean open;
        public int signal = 100;
        public int charge = 100;
        public String model;
        public int enterDelay = 30;
        public int exitDelay = 30;
        public boolean stayAwayEnabled;
        public boolean chimeEnabled;
        public boolean silentEnabled;
        /** The camera the zone is linked to ({"RelatedChan": ...} entries as the app sent them), or null. */
        public com.google.gson.JsonArray relatedChanList;
        /** The zones (by id) whose alarm sounds with this one's. */
        public List<Integer> soundLinkedZones = new ArrayList<>();
        /** A zone test runs (testing, since testStarted) and the detector triggered during it (testTripped). */
        public boolean testing;
        public boolean testTripped;
        public long testStarted;
        /** When a PIR camera's capture ends (milliseconds). */
        public long captureDoneAt;
        /** The receiver a wireless detector is enrolled through (its access module's type and id), or null. */
        public String accessModuleType;
        public Integer relatedAccessModuleID;

        Zone(int id, String name, String detectorType, Integer... subsystems) {
            this.id = id;
            this.name = name;
            this.detectorType = detectorType;
            this.subsystems = new ArrayList<>(Arrays.asList(subsystems));
        }
    }

    /**
     * A keypad, siren, card reader, repeater, keyfob, output module, transmitter or extension
     * module, by kind (the panel's list name: Keypad, Siren, CardReader, ...).
     */
    public static class Peripheral {
        public final String kind;
        public final int id;
        public String name;
        public String status = "online";
        public List<Integer> subsystems;
        public int signal = 100;
        public String model;
        public String seq;
        /** How it joins the panel (RS485RXWirelessRecv: a wireless receiver on the bus), null when not told. */
        public String accessModuleType;
        /** The other settings the app has given it (buzzerEnabled, heartBeatInterval, ...). */
        public final JsonObject settings = new JsonObject();
        /** A keypad's or card reader's lock: seconds it stays locked, wrong tries allowed, locked now. */
        public int lockedTime = 90;
        public int maxTryTimes = 3;
        public boolean locked;

        Peripheral(String kind, int id, String name, Integer... subsystems) {
            this.kind = kind;
            this.id = id;
            this.name = name;
            this.subsystems = new ArrayList<>(Arrays.asList(subsystems));
        }
    }

    /** When a repeater's or transmitter's add mode began (milliseconds), 0 when not adding; the one it enrolled. */
    public long addingPeripheralSince;
    public Peripheral addedPeripheral;

    /** When the output module's add mode began (milliseconds), 0 when not adding. */
    public long addingOutputModuleSince;

    public static class Output {
        public final int id;
        public String name;
        /** on or off. */
        public String status = "off";
        public List<Integer> subsystems;
        public String accessModuleType = "localRelay";

        Output(int id, String name, Integer... subsystems) {
            this.id = id;
            this.name = name;
            this.subsystems = new ArrayList<>(Arrays.asList(subsystems));
        }
    }

    /** A peripheral that a new version was found for, and where its upgrade stands. */
    public static class Upgrade {
        public final String moduleType;
        public final int moduleID;
        public final String name;
        public final String model;
        public volatile String version = "V1.0.0";
        public String newVersion = "V1.1.0";
        /** allowance, upgrading, success or failed. */
        public volatile String status = "allowance";
        public String failedReason;
        /** When a running upgrade ends (milliseconds). */
        public long doneAt;

        Upgrade(String moduleType, int moduleID, String name, String model) {
            this.moduleType = moduleType;
            this.moduleID = moduleID;
            this.name = name;
            this.model = model;
        }
    }

    /** The wireless models the panel's receiver enrols, by kind (zone, siren, outputModule, remoteCtrl). */
    public static final Map<String, List<String>> WIRELESS_MODELS = new LinkedHashMap<>();

    static {
        WIRELESS_MODELS.put("zone", Arrays.asList("DS-PDMC-EG2-WE", "DS-PDP15P-EG2-WE", "DS-PDEBP1-EG2-WE",
            "DS-PDWL-E-WE", "DS-PDSMK-S-WE", "DS-PDPC12P-EG2-WE"));
        WIRELESS_MODELS.put("siren", Arrays.asList("DS-PS1-E-WE", "DS-PS1-I-WE"));
        WIRELESS_MODELS.put("outputModule", Arrays.asList("DS-PM1-O1H-WE", "DS-PM1-O1L-WE"));
        WIRELESS_MODELS.put("remoteCtrl", Arrays.asList("DS-PKF1-WE", "DS-PKFE-5-WE"));
    }

    /** The kind of detector of each model family (a model starts with its family's name). */
    public static final Map<String, String> DETECTOR_KINDS = new LinkedHashMap<>();

    static {
        DETECTOR_KINDS.put("DS-PDMC", "magneticContact");
        DETECTOR_KINDS.put("DS-PDP15P", "passiveInfraredDetector");
        DETECTOR_KINDS.put("DS-PDEBP1", "panicButton");
        DETECTOR_KINDS.put("DS-PDWL", "waterLeakDetector");
        DETECTOR_KINDS.put("DS-PDSMK", "wirelessSmokeDetector");
        DETECTOR_KINDS.put("DS-PDPC12P", "wirelessPircam");
    }

    /** The kind of detector a model is; a door contact when the model is none the panel knows. */
    public static String detectorKind(String model) {
        for (Map.Entry<String, String> family : DETECTOR_KINDS.entrySet()) {
            if (model != null && model.startsWith(family.getKey())) {
                return family.getValue();
            }
        }
        return "magneticContact";
    }

    public final String serial;
    /** Where the panel serves its captures (PanelServer's address). */
    public String address = "";
    public String name = "AX PRO";
    /** The panel's language (the older panel's language page reads and switches it). */
    public String language = "English";
    public final List<Subsystem> subsystems = new ArrayList<>();
    public final List<Zone> zones = new ArrayList<>();
    /** The serial of the detector the panel waits to enrol (in add mode), null when it waits for none. */
    public String addingZone;
    /** The receiver (an extension module's id) the detector is enrolled through, null when none is named. */
    public Integer addingRecvID;
    /** The kind of detector it waits for, its model (null when not told), and since when (milliseconds). */
    public String addingType;
    public String addingModel;
    public long addingSince;
    /** Since when the panel waits for a card to enrol (milliseconds), 0 when it waits for none; the card it enrolled. */
    public long addingCardSince;
    public Integer addedCard;
    /** Since when the panel waits for a keyfob to enrol for a user (the older panel's add page), 0 when for none; the keyfob. */
    public long addingRemoteCtrlSince;
    public String addingRemoteCtrlUser;
    public Integer addedRemoteCtrl;
    /** The zone the last enrolment made, null while none did. */
    public Zone addedZone;
    public final List<Peripheral> peripherals = new ArrayList<>();
    public final List<Output> outputs = new ArrayList<>();
    /** The panel's own wired terminals a wired device holds ("zone3", "relay1"). */
    public final List<String> wiredChannels = new ArrayList<>();
    /** Faults of the panel itself (main power lost, ...). */
    public final List<String> systemFaults = new ArrayList<>();
    /** When set, every command needs this operate code. */
    public String operateCode;
    /** Subsystems may be armed while faults stand. */
    public boolean armWithFault = true;
    /** Seconds of exit delay an arm command starts; 0 arms at once. */
    public int exitDelay;
    /** The last one-key alarm was silent (its sirens stay quiet). */
    public boolean silentAlarm;
    /** The SIM card's balance, as the mobile network would answer a balance query. */
    public String simBalance = "25.00";
    /** The last USSD command and whether its answer has come. */
    public String ussdCommand;
    public long ussdAnswerAt;
    public int batteryPercent = 100;
    public boolean acConnected = true;
    public boolean tamper;
    public String wired = "connected";
    public String wifi = "disconnected";
    public String mobile = "disconnected";
    /** The SIM card the panel uses (SIM1 or SIM2), null when none. */
    public String connectedSim = "SIM1";
    /** Whether the panel records its PIR cameras on an event, and for how long before and after it (seconds). */
    public boolean eventRecordEnabled;
    public int preRecordTime = 5;
    public int postRecordTime = 10;
    /** The SIM card whose network test runs ("SIM1", "SIM2") and when it ends. */
    public String netTestSim;
    public long netTestDoneAt;
    /** 3 and above: the host status is answered page by page. */
    public int pagingLevel = 3;
    /** The app accounts bound to the panel, each a CloudUserManage document (userName, userLevel, ...). */
    public final List<JsonObject> cloudUsers = new ArrayList<>();
    /** The challenge the panel last handed out to an app signing in with a cloud user; null before any. */
    public String nonce;
    /** The panel's cards, each a Card document (id, name, seq, cardType, relatedNetUserName). */
    public final List<JsonObject> cards = new ArrayList<>();
    /** Configuration documents the app has written, by request path. */
    public final Map<String, JsonElement> documents = new LinkedHashMap<>();
    /** The IP cameras on the panel's network, by address, with their video inputs. */
    public final Map<String, Integer> lanCameras = new LinkedHashMap<>();
    /** The places the app gave the devices in its list (a display sequence), by "type:id": zone, keypad, cardReader, siren, relay, … */
    public final Map<String, Integer> sequence = new LinkedHashMap<>();
    /** Times the panel was restarted. */
    public int reboots;
    public final List<Upgrade> upgrades = new ArrayList<>();
    /** When the running check for new versions ends (milliseconds), 0 when none ran. */
    public long patrolDoneAt;
    /** The peripheral under a find-me test or signal detection, as "type id", or null. */
    public String underTest;
    /** Every command received, as "METHOD path", oldest first. */
    public final List<String> commands = new ArrayList<>();

    public PanelState(String serial) {
        this.serial = serial;
        subsystems.add(new Subsystem(1, "Area 1", true));
        subsystems.add(new Subsystem(2, "Area 2", false));
        zones.add(new Zone(1, "Front door", "magneticContact", 1));
        zones.add(new Zone(2, "Hall", "passiveInfraredDetector", 1));
        zones.add(new Zone(3, "Kitchen smoke", "wirelessSmokeDetector", 1));
        zones.add(new Zone(4, "Garden camera", "wirelessPircam", 1));
        zones.add(new Zone(5, "Bathroom leak", "waterLeakDetector", 1));
        zones.add(new Zone(6, "Bedside button", "panicButton", 1));
        // The contacts standing open when the run starts, as the world around the panel has them (-Dpanel.open=Front door).
        List<String> open = Arrays.asList(System.getProperty("panel.open", "").split(","));
        for (Zone zone : zones) {
            zone.open = open.contains(zone.name);
        }
        peripherals.add(new Peripheral("Keypad", 1, "Keypad 1", 1));
        peripherals.add(new Peripheral("Siren", 1, "Siren 1", 1));
        addPeripheral("CardReader", 1, "Door reader", 1).seq = "R0001";
        addPeripheral("ExtensionModule", 1, "Expander", 1).model = "DS-PM1-I16O2-WE";
        // A wireless receiver on the bus: wireless peripherals are enrolled, and register mode entered, through it.
        addPeripheral("ExtensionModule", 2, "Receiver", 1).accessModuleType = "RS485RXWirelessRecv";
        addPeripheral("ExtensionModule", 3, "Receiver 2", 1).accessModuleType = "RS485RXWirelessRecv";
        // The wireless detectors are enrolled through it, which lists them as its devices.
        for (Zone zone : zones) {
            if (zone.detectorType.startsWith("wireless")) {
                zone.accessModuleType = "RS485RXWirelessRecv";
                zone.relatedAccessModuleID = 2;
            }
        }
        documents.put("/ISAPI/SecurityCP/Configuration/registerMode/capabilities", com.google.gson.JsonParser.parseString(
            "{\"RegisterModeCap\":{\"exDevType\":{\"opt\":[\"zone\",\"siren\",\"outputModule\",\"remoteCtrl\"]}}}"));
        // A user's name and passwords, and how long a temporary user may last (hours).
        documents.put("/ISAPI/SecurityCP/userManage/cloudUserManage/capabilities", com.google.gson.JsonParser.parseString(
            "{\"CloudUserManage\":{\"userName\":{\"min\":1,\"max\":32},\"keypadPassword\":{\"min\":4,\"max\":6},"
                + "\"duressPassword\":{\"min\":4,\"max\":6},\"temporaryLocalOperator\":{\"maxValidTimeSpan\":720}}}"));
        // The older panel's pages: a repeater on its bus, the cameras on its network (address,
        // video inputs) and what its phones' custom voice takes.
        documents.put("/ISAPI/SecurityCP/Configuration/repeaters", com.google.gson.JsonParser.parseString(
            "{\"list\":[{\"Repeater\":{\"id\":1,\"name\":\"Stair repeater\"}}]}"));
        documents.put("/ISAPI/SecurityCP/Configuration/repeaters/capabilities", com.google.gson.JsonParser.parseString(
            "{\"RepeaterCap\":{\"name\":{\"min\":1,\"max\":32}}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/customAudio/capabilities", com.google.gson.JsonParser.parseString(
            "{\"customAudioName\":{\"min\":1,\"max\":32}}"));
        lanCameras.put("192.168.1.64", 1);
        lanCameras.put("192.168.1.65", 4);
        documents.put("/ISAPI/SecurityCP/Configuration/cardMode/capabilities", com.google.gson.JsonParser.parseString(
            "{\"cardMode\":{\"keypadAddress\":{\"opt\":[1]}}}"));
        // The PIR camera's settings: its picture count and resolution, and how long it waits between triggers.
        documents.put("/ISAPI/SecurityCP/Configuration/zones/4/pircam", com.google.gson.JsonParser.parseString(
            "{\"pircam\":{\"picColorResolution\":\"320*240\",\"picNum\":1,\"triggerTime\":30,\"pirCamConnected\":true}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/zones/4/pircam/capabilities", com.google.gson.JsonParser.parseString(
            "{\"pircamCap\":{}}"));
        // An operator of the panel, with a card, and one phone that alarms call and message.
        cloudUsers.add(com.google.gson.JsonParser.parseString("{\"id\":7,\"userName\":\"ann@example.com\","
            + "\"userNickName\":\"Ann\",\"userLevel\":\"operator\",\"enabled\":true,"
            + "\"remoteCtrlList\":[{\"id\":1,\"name\":\"Keyfob 1\",\"serialNo\":\"K0001\"}],"
            + "\"RemotePermission\":{\"subSysOrZoneArm\":true,\"parameterConfig\":false,\"subsystemList\":{\"subSystem\":[1]}}}").getAsJsonObject());
        cards.add(com.google.gson.JsonParser.parseString("{\"id\":1,\"name\":\"Blue tag\",\"seq\":\"C0001\","
            + "\"cardType\":\"operateCard\",\"relatedNetUserName\":\"ann@example.com\"}").getAsJsonObject());
        // Ann's keyfob, and what a keyfob's settings take.
        documents.put("/ISAPI/SecurityCP/Configuration/remoteCtrl/1", com.google.gson.JsonParser.parseString(
            "{\"RemoteCtrl\":{\"id\":1,\"name\":\"Keyfob 1\",\"seq\":\"K0001\",\"userName\":\"ann@example.com\"}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/remoteCtrl/capabilities", com.google.gson.JsonParser.parseString(
            "{\"name\":{\"min\":1,\"max\":32}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/messageSendPhoneAdvanced/1", com.google.gson.JsonParser.parseString(
            "{\"phoneAdvanced\":{\"id\":1,\"numbers\":\"+447700900456\"}}"));
        // What the panel sends to the cloud (the app's pushes): alarms and tampers on, status events off; the alarm
        // events may be marked important; a lost alarm centre link is reported after a minute.
        documents.put("/ISAPI/SecurityCP/Configuration/sendCloud", com.google.gson.JsonParser.parseString(
            "{\"Cloud\":{\"zoneAlarmTamperEnabled\":true,\"exDevTamperEventEnabled\":true,\"hostTamperEventEnabled\":true,"
                + "\"fireEventEnabled\":true,\"hostStatusEventEnabled\":false,\"operateEventEnabled\":false,"
                + "\"arcLostReportEnabled\":true,\"arcLostReportDelayTime\":60,\"zoneAlarmTamperMark\":true,"
                + "\"exDevTamperEventMark\":false,\"hostTamperEventMark\":false,\"fireEventMark\":true}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/sendCloud/capabilities", com.google.gson.JsonParser.parseString(
            "{\"CloudCap\":{\"zoneAlarmTamperEnabled\":true,\"exDevTamperEventEnabled\":true,\"hostTamperEventEnabled\":true,"
                + "\"fireEventEnabled\":true,\"hostStatusEventEnabled\":true,\"operateEventEnabled\":true,"
                + "\"arcLostReportEnabled\":true,\"arcLostReportDelayTime\":{\"min\":10,\"max\":600},"
                + "\"zoneAlarmTamperMark\":true,\"exDevTamperEventMark\":true,\"hostTamperEventMark\":true,\"fireEventMark\":true}}"));
        outputs.add(new Output(1, "Garage light", 1));
        upgrades.add(new Upgrade("keypad", 1, "Keypad 1", "DS-PK1-E-WE"));
        upgrades.add(new Upgrade("siren", 1, "Siren 1", "DS-PS1-E-WE"));
        // The wired interface and the HTTP port, as a panel on a home network has them.
        documents.put("/ISAPI/System/Network/interfaces/1", com.google.gson.JsonParser.parseString(
            "{\"IPAddress\":{\"ipVersion\":\"v4\",\"addressingType\":\"dynamic\",\"ipAddress\":\"192.168.1.64\","
                + "\"subnetMask\":\"255.255.255.0\",\"DefaultGateway\":{\"ipAddress\":\"192.168.1.1\"},"
                + "\"PrimaryDNS\":{\"ipAddress\":\"192.168.1.1\"},\"SecondaryDNS\":{\"ipAddress\":\"8.8.8.8\"}},"
                + "\"Link\":{\"MACAddress\":\"44:19:b6:00:00:01\"}}"));
        documents.put("/ISAPI/Security/adminAccesses", com.google.gson.JsonParser.parseString(
            "{\"AdminAccessProtocolList\":[{\"id\":1,\"enabled\":true,\"protocol\":\"HTTP\",\"portNo\":80}]}"));
        // The cloud link: wired or Wi-Fi first, tested every ten minutes.
        documents.put("/ISAPI/System/Network/EZVIZ", com.google.gson.JsonParser.parseString(
            "{\"netWork\":1,\"periodicTestEnabled\":true,\"periodicTestTime\":600}"));
        // Event mail: off, with a sender and one receiver set up; the password stays on the panel.
        documents.put("/ISAPI/System/Network/mailing", com.google.gson.JsonParser.parseString(
            "{\"id\":{\"value\":\"1\"},\"enabled\":false,\"sender\":{\"name\":{\"value\":\"Panel\"},"
                + "\"emailAddress\":{\"value\":\"panel@example.com\"},\"smtp\":{\"enableAuthorization\":{\"value\":true},"
                + "\"enableSSL\":{\"value\":false},\"enableTLS\":{\"value\":true},\"addressingFormatType\":\"hostName\","
                + "\"hostName\":{\"value\":\"smtp.example.com\"},\"portNo\":{\"value\":587},"
                + "\"accountName\":{\"value\":\"panel@example.com\"}}},"
                + "\"receiverList\":{\"receiverList\":[{\"id\":{\"value\":\"1\"},\"name\":{\"value\":\"Owner\"},"
                + "\"emailAddress\":{\"value\":\"owner@example.com\"}}]}}"));
        // The event e-mail page's two mailings: the first as above, the second not set up.
        documents.put("/ISAPI/System/Network/mailing/1", documents.get("/ISAPI/System/Network/mailing").deepCopy());
        documents.put("/ISAPI/System/Network/mailing/2", com.google.gson.JsonParser.parseString(
            "{\"id\":{\"value\":\"2\"},\"enabled\":false}"));
        documents.put("/ISAPI/System/Network/mailing/capabilities", com.google.gson.JsonParser.parseString(
            "{\"sender\":{\"name\":{\"min\":1,\"max\":32},\"emailAddress\":{\"min\":3,\"max\":64},"
                + "\"smtp\":{\"hostName\":{\"min\":1,\"max\":64},\"ipAddress\":{\"min\":7,\"max\":15},"
                + "\"portNo\":{\"min\":1,\"max\":65535},\"accountName\":{\"min\":1,\"max\":64},"
                + "\"password\":{\"min\":1,\"max\":32}}},"
                + "\"receiverList\":{\"receiverList\":[{\"name\":{\"min\":1,\"max\":32},\"emailAddress\":{\"min\":3,\"max\":64}}]}}"));
        documents.put("/ISAPI/System/Network/capabilities", com.google.gson.JsonParser.parseString(
            "{\"isSupportFtp\":true,\"isSupportUpnp\":false}"));
        // The FTP server for event pictures (made-up shape): none set up.
        documents.put("/ISAPI/System/Network/ftp", com.google.gson.JsonParser.parseString(
            "{\"enabled\":false,\"address\":\"\",\"portNo\":21,\"userName\":\"\"}"));
        documents.put("/ISAPI/System/Network/interfaces/1/wirelessServer", com.google.gson.JsonParser.parseString(
            "{\"wifiApEnabled\":false}"));
        // Two alarm receiving centres, the second over EHome, and the panel's one EHome access (made-up shapes).
        // A transmitter's settings (read by its page; the fresh panel lists none), linked to area 1, and their capability.
        documents.put("/ISAPI/SecurityCP/Configuration/transmitter/1", com.google.gson.JsonParser.parseString(
            "{\"transmitterId\":1,\"name\":\"Transmitter 1\",\"seq\":\"T12345678\",\"linkageSubSystem\":[1]}"));
        documents.put("/ISAPI/SecurityCP/Configuration/transmitter/capabilities", new JsonObject());
        // The custom message to phones (made-up shape): none written yet, up to 64 characters.
        documents.put("/ISAPI/SecurityCP/Configuration/customMessage", com.google.gson.JsonParser.parseString("{\"messageContent\":\"\"}"));
        documents.put("/ISAPI/SecurityCP/Configuration/customMessage/capabilities", com.google.gson.JsonParser.parseString(
            "{\"messageContent\":{\"min\":1,\"max\":64}}"));
        // The panel's time zone: an hour east of Greenwich, with the European daylight-saving rule.
        documents.put("/ISAPI/System/time", com.google.gson.JsonParser.parseString(
            "{\"Time\":{\"timeMode\":\"NTP\",\"timeZone\":\"CST-1:00:00DST01:00:00,M3.5.0/02:00:00,M10.5.0/03:00:00\"}}"));
        // The faults checked before arming (made-up shape): power and tamper.
        documents.put("/ISAPI/SecurityCP/Configuration/armFaultCheck", com.google.gson.JsonParser.parseString(
            "{\"ArmFaultList\":[{\"name\":\"mainPowerFault\",\"selected\":true},{\"name\":\"batteryFault\",\"selected\":false},"
                + "{\"name\":\"tamperFault\",\"selected\":true},{\"name\":\"networkFault\",\"selected\":false}]}"));
        // An output module (made-up shapes): its tamper input, its one output (9) and what they take.
        documents.put("/ISAPI/SecurityCP/Configuration/outputModule/1", com.google.gson.JsonParser.parseString(
            "{\"OutputModule\":{\"id\":1,\"name\":\"Output module 1\",\"tamperInputList\":[{\"tamperInput\":{\"id\":1,\"mode\":\"normallyClosed\"}}]}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/outputModule/1/capabilities", com.google.gson.JsonParser.parseString(
            "{\"OutputModuleCap\":{\"tamperInputMode\":{\"opt\":[\"normallyOpen\",\"normallyClosed\"]}}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/output/9", com.google.gson.JsonParser.parseString(
            "{\"Output\":{\"id\":9,\"name\":\"Module output\",\"outputModuleNo\":1,\"originalStatus\":\"normallyOpen\"}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/output/9/capabilities", com.google.gson.JsonParser.parseString(
            "{\"OutputCap\":{\"originalStatus\":{\"opt\":[\"normallyOpen\",\"normallyClosed\"]},"
                + "\"linkageSubType\":{\"opt\":[\"zoneAlarm\",\"tamper\",\"armed\",\"disarmed\"]}}}"));
        // The older panel's output modules' id range (its relay list), what its cards take (made up: their types), and its
        // security (password key iterations, keypad password lengths).
        documents.put("/ISAPI/SecurityCP/Configuration/outputModules/capabilities", com.google.gson.JsonParser.parseString(
            "{\"OutputModuleCap\":{\"id\":{\"min\":1,\"max\":4}}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/card/capabilities", com.google.gson.JsonParser.parseString(
            "{\"CardCap\":{\"cardType\":{\"opt\":[\"operateCard\",\"patrolCard\",\"duressCard\"]}}}"));
        documents.put("/ISAPI/Security/capabilities", com.google.gson.JsonParser.parseString(
            "{\"keyIterateNum\":100,\"keypadPassword\":{\"min\":4,\"max\":6}}"));
        // The areas' arming times (made-up shape): area 1 arms at 22:00 on weekdays, neither disarms by time.
        documents.put("/ISAPI/SecurityCP/Configuration/subSysTime/1", com.google.gson.JsonParser.parseString(
            "{\"SubSysTime\":{\"id\":1,\"autoArmEnabled\":true,\"autoArmTime\":\"22:00\",\"autoDisarmEnabled\":false,"
                + "\"autoDisarmTime\":\"07:00\",\"dayOfWeek\":[1,2,3,4,5]}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/subSysTime/2", com.google.gson.JsonParser.parseString(
            "{\"SubSysTime\":{\"id\":2,\"autoArmEnabled\":false,\"autoArmTime\":\"22:00\",\"autoDisarmEnabled\":false,"
                + "\"autoDisarmTime\":\"07:00\",\"dayOfWeek\":[1,2,3,4,5,6,7]}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/subSysTime/capabilities", com.google.gson.JsonParser.parseString(
            "{\"SubSysTimeCap\":{\"WeekCfg\":{\"dayOfWeek\":{\"opt\":[1,2,3,4,5,6,7]}}}}"));
        // One HTTP host the panel reports its events to.
        documents.put("/ISAPI/Event/notification/httpHosts", com.google.gson.JsonParser.parseString(
            "{\"HttpHostNotificationList\":[{\"HttpHostNotification\":{\"id\":\"1\",\"url\":\"/alarm\",\"protocolType\":\"HTTP\","
                + "\"addressingFormatType\":\"ipaddress\",\"ipAddress\":\"192.0.2.30\",\"portNo\":8080}}]}"));
        // The events each centre is sent (made-up shape): alarms to the first, alarms and status to the second.
        documents.put("/ISAPI/SecurityCP/Configuration/sendARC/1", com.google.gson.JsonParser.parseString(
            "{\"sendARC\":{\"id\":1,\"zoneAlarmTamperEnabled\":true,\"fireEventEnabled\":true,\"hostStatusEventEnabled\":false}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/sendARC/2", com.google.gson.JsonParser.parseString(
            "{\"sendARC\":{\"id\":2,\"zoneAlarmTamperEnabled\":true,\"fireEventEnabled\":false,\"hostStatusEventEnabled\":true}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/ARC/1", com.google.gson.JsonParser.parseString(
            "{\"ARC\":{\"id\":1,\"enabled\":true,\"protocol\":\"ADM-CID\",\"ipAddress\":\"192.0.2.10\",\"portNo\":7200}}"));
        documents.put("/ISAPI/SecurityCP/Configuration/ARC/2", com.google.gson.JsonParser.parseString(
            "{\"ARC\":{\"id\":2,\"enabled\":false,\"protocol\":\"EHome\",\"ipAddress\":\"192.0.2.20\",\"portNo\":7660}}"));
        documents.put("/ISAPI/System/Network/Ehome", com.google.gson.JsonParser.parseString(
            "{\"id\":1,\"enabled\":false,\"ipAddress\":\"192.0.2.20\",\"portNo\":7660}"));
        documents.put("/ISAPI/System/Network/Ehome/capabilities", com.google.gson.JsonParser.parseString(
            "{\"isupid\":{\"min\":1,\"max\":1}}"));
        documents.put("/ISAPI/System/Network/EZVIZ/capabilities", com.google.gson.JsonParser.parseString(
            "{\"netWork\":{\"opt\":\"0,1,2,3\"},\"periodicTestEnabled\":{\"opt\":\"true,false\"},"
                + "\"periodicTestTime\":{\"min\":60,\"max\":86400}}"));
    }

    public Subsystem subsystem(int id) {
        for (Subsystem subsystem : subsystems) {
            if (subsystem.id == id) {
                return subsystem;
            }
        }
        return null;
    }

    /**
     * A detector of this kind is switched on near the panel: in add mode it is enrolled as a new
     * zone with the next free id.
     */
    public void enrol(String detectorType) {
        addingType = null;
        if (addingZone == null) {
            return;
        }
        int id = nextZoneId();
        addedZone = new Zone(id, "Zone " + (id + 1), detectorType, 1);
        addedZone.model = addingModel != null ? addingModel : addingZone;
        if (addingRecvID != null) {
            addedZone.accessModuleType = "RS485RXWirelessRecv";
            addedZone.relatedAccessModuleID = addingRecvID;
        }
        zones.add(addedZone);
        addingZone = null;
    }

    /** The id a new zone takes: one past the highest. */
    public int nextZoneId() {
        int id = 1;
        for (Zone zone : zones) {
            id = Math.max(id, zone.id + 1);
        }
        return id;
    }

    /** The id a new card or cloud user takes: one past the highest of the list's "id"s. */
    public static int nextId(List<JsonObject> items) {
        int id = 1;
        for (JsonObject item : items) {
            id = Math.max(id, item.get("id").getAsInt() + 1);
        }
        return id;
    }

    public Zone zone(int id) {
        for (Zone zone : zones) {
            if (zone.id == id) {
                return zone;
            }
        }
        return null;
    }

    public Peripheral peripheral(String kind, int id) {
        for (Peripheral peripheral : peripherals) {
            if (peripheral.kind.equals(kind) && peripheral.id == id) {
                return peripheral;
            }
        }
        return null;
    }

    /** Enrols a peripheral of the given kind (Keypad, CardReader, ...), as add mode does. */
    public Peripheral addPeripheral(String kind, int id, String name, Integer... subsystems) {
        Peripheral peripheral = new Peripheral(kind, id, name, subsystems);
        peripherals.add(peripheral);
        return peripheral;
    }

    public Output output(int id) {
        for (Output output : outputs) {
            if (output.id == id) {
                return output;
            }
        }
        return null;
    }

    /**
     * The enabled subsystems a command names: the id 0xffffffff stands for all of them.
     */
    public List<Subsystem> target(String id) {
        List<Subsystem> list = new ArrayList<>();
        for (Subsystem subsystem : subsystems) {
            if (subsystem.enabled && ("0xffffffff".equalsIgnoreCase(id) || String.valueOf(subsystem.id).equals(id))) {
                list.add(subsystem);
            }
        }
        return list;
    }

    /**
     * Faults that stand in a subsystem: its zones that are offline, tampered or open and not
     * bypassed.
     */
    public List<String> faults(Subsystem subsystem) {
        List<String> faults = new ArrayList<>();
        for (Zone zone : zones) {
            if (!zone.bypassed && zone.subsystems.contains(subsystem.id)) {
                if (!"online".equals(zone.status)) {
                    faults.add(zone.name + " offline");
                } else if (zone.tamper) {
                    faults.add(zone.name + " tampered");
                } else if (zone.open) {
                    faults.add(zone.name + " open");
                }
            }
        }
        return faults;
    }

    /**
     * Arms a subsystem: with an exit delay (the panel's, or the longest of its delay zones') it counts down first.
     */
    public void arm(Subsystem subsystem, String way) {
        subsystem.arming = way;
        subsystem.armProcess = null;
        subsystem.faultsConfirmed = false;
        int delay = exitDelay;
        for (Zone zone : zones) {
            if (!zone.bypassed && "delay".equals(zone.zoneType) && zone.subsystems.contains(subsystem.id)) {
                delay = Math.max(delay, zone.exitDelay);
            }
        }
        subsystem.delayUntil = delay > 0 ? System.currentTimeMillis() + delay * 1000L : 0;
    }

    public void disarm(Subsystem subsystem) {
        subsystem.arming = "disarm";
        subsystem.armProcess = null;
        subsystem.delayUntil = 0;
        subsystem.alarm = false;
    }

    /**
     * Clears the alarm of a subsystem and of its zones.
     */
    public void clearAlarm(Subsystem subsystem) {
        subsystem.alarm = false;
        for (Zone zone : zones) {
            if (zone.subsystems.contains(subsystem.id)) {
                zone.alarm = false;
            }
        }
    }

    /**
     * A zone trips: during a zone test it passes the test; otherwise it and its subsystems go into
     * alarm when they are armed (or the zone is a
     * 24-hour kind such as a smoke detector).
     */
    public void trip(int zoneId) {
        Zone zone = zone(zoneId);
        if (zone != null && zone.testing) {
            zone.testTripped = true;
            return;
        }
        if (zone == null || zone.bypassed) {
            return;
        }
        boolean always = "wirelessSmokeDetector".equals(zone.detectorType);
        for (Integer id : zone.subsystems) {
            Subsystem subsystem = subsystem(id);
            if (subsystem != null && (always || !"disarm".equals(subsystem.arming))) {
                zone.alarm = true;
                subsystem.alarm = true;
            }
        }
    }
}
