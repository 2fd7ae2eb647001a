/*
 * Answers the app's ISAPI requests from an in-memory PanelState rather than from a real panel.
 * answer() joins the method and the path below /ISAPI/SecurityCP into one key and tries the fixed
 * keys of its switch first. It then tries the path patterns in the order they are written, and
 * last keeps or returns any other document by its full path. Nothing moves on by itself here:
 * adding a detector, card, keyfob or peripheral, a walk test, a capture, a SIM test, a balance
 * query and an upgrade each only note a time. They advance when the app asks for their status and
 * that time has passed.
 */
package standin.axiom2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The alarm panel stand-in's answers to the app's ISAPI requests, worked on a PanelState (see
 * PanelServer). Paths are those of the app's Axiom2HttpUtil under /ISAPI/SecurityCP.
 */
final class PanelApi {
    private static final String CP = "/ISAPI/SecurityCP";

    private PanelApi() {
    }

    static JsonObject status(int statusCode, String subStatusCode, int errorCode) {
        JsonObject status = new JsonObject();
        status.addProperty("statusCode", statusCode);
        status.addProperty("statusString", statusCode == 1 ? "OK" : "Invalid Operation");
        status.addProperty("subStatusCode", subStatusCode);
        status.addProperty("errorCode", errorCode);
        status.addProperty("errorMsg", subStatusCode);
        return status;
    }

    static JsonObject ok() {
        return status(1, "ok", 1);
    }

    static JsonElement answer(PanelState panel, String method, String path, Map<String, String> query,
                              Map<String, String> signIn, JsonElement json) {
        String cp = path.startsWith(CP) ? path.substring(CP.length()) : path;
        String[] parts = cp.substring(1).split("/");
        String key = method + " " + cp;
        switch (key) {
            case "GET /status/subSystems":
                return subsystemStatus(panel);
            case "GET /Configuration/eventRecord/capabilities":
                return com.google.gson.JsonParser.parseString("{\"preRecordTime\":{\"min\":0,\"max\":10},\"postRecordTime\":{\"min\":5,\"max\":60}}");
            case "GET /Configuration/eventRecord":
                return eventRecord(panel);
            case "PUT /Configuration/eventRecord":
                panel.eventRecordEnabled = json.getAsJsonObject().get("enabled").getAsBoolean();
                return ok();
            case "GET /Configuration/eventRecord/channels":
                // The cameras among the zones, unless another list was written (a test's thermal camera).
                return panel.documents.containsKey(path) ? panel.documents.get(path) : eventRecordChannels(panel);
            case "GET /Configuration/eventRecord/streaming/capabilities":
                return com.google.gson.JsonParser.parseString("{\"video\":{\"videoCodecType\":{\"opt\":\"H.264,H.265\"}}}");
            case "GET /Configuration/eventRecord/streaming":
                return com.google.gson.JsonParser.parseString("{\"videoCodecType\":\"H.264\",\"videoResolutionWidth\":1920,"
                    + "\"videoResolutionHeight\":1080,\"constantBitRate\":2048}");
            case "GET /capabilities":
                return hostCap(panel);
            case "GET /Configuration/hostConfig/capabilities":
                return hostConfigCap();
            case "GET /Configuration/subSys/capabilities":
                return subsysCap(panel);
            case "GET /status/host/capabilities":
                return statusCap(panel);
            case "GET /Configuration/subSys":
                return subsysConfig(panel);
            case "POST /status/host":
                return hostStatus(panel, json.getAsJsonObject());
            case "POST /status/armFault":
                return armFault(panel, ids(panel, json));
            case "PUT /control/armFault":
                return confirmFaults(panel, json);
            case "PUT /Configuration/displaySequence":
                for (JsonElement item : json.getAsJsonObject().getAsJsonArray("displaySequenceList")) {
                    JsonObject place = item.getAsJsonObject();
                    panel.sequence.put(place.get("type").getAsString() + ":" + place.get("id").getAsInt(), place.get("sequenceID").getAsInt());
                }
                return ok();
            case "GET /ISAPI/Security/userCheck":
                return userCheck(panel, signIn);
            case "POST /userManage/cloudUserManage/getUsersByType":
                return usersByName(panel, json.getAsJsonObject().getAsJsonObject("GetUserInfoByType"));
            case "POST /userManage/cloudUserManage":
                return addCloudUser(panel, json.getAsJsonObject().getAsJsonObject("CloudUserManage"));
            case "POST /ISAPI/Security/users":
                return addOlderPanelUser(panel, json.getAsJsonObject());
            case "POST /userManage/cloudUserManage/search":
                return cloudUsers(panel, json.getAsJsonObject().getAsJsonObject("CloudUserManageCond"));
            case "GET /onlineUpgrade/deviceList":
                return upgradeList(panel, query);
            case "PUT /onlineUpgrade/patrol":
                panel.patrolDoneAt = System.currentTimeMillis() + 1000;
                return ok();
            case "GET /onlineUpgrade/patrol/status":
                return patrolStatus(panel);
            case "PUT /onlineUpgrade/upgrade":
                for (PanelState.Upgrade upgrade : upgrades(panel, json)) {
                    upgrade.status = "upgrading";
                    upgrade.failedReason = null;
                    upgrade.doneAt = System.currentTimeMillis() + 1000;
                }
                return ok();
            case "PUT /onlineUpgrade/cancel":
                for (PanelState.Upgrade upgrade : upgrades(panel, json)) {
                    if (!"success".equals(upgrade.status)) {
                        upgrade.status = "allowance";
                    }
                }
                return ok();
            case "POST /onlineUpgrade/status":
                return upgradeStatus(upgrades(panel, json));
            case "GET /userManage/cloudUserManage":
                return allCloudUsers(panel);
            case "GET /userManage/userPermission":
                return userPermissions(panel);
            case "PUT /userManage/cloudUserManage/patchDelete":
                return deleteCloudUsers(panel, json.getAsJsonObject().getAsJsonObject("PatchDelete"));
            case "GET /Configuration/USSD/capabilities":
                return ussdCap();
            case "PUT /Configuration/USSD":
                return ussd(panel, json.getAsJsonObject());
            case "GET /status/USSD":
                return ussdStatus(panel);
            case "GET /Configuration/cardReader":
                return cardReaders(panel);
            case "GET /Configuration/cardReader/capabilities":
                return cardReaderCap(panel);
            case "GET /Configuration/siren":
                return sirens(panel);
            case "GET /Configuration/siren/capabilities":
                return sirenCap();
            case "GET /userManage/adminPermission/capabilities":
                return adminPermissionCap();
            case "GET /Configuration/keypad":
                return keypads(panel);
            case "GET /Configuration/moduleLock":
                return moduleLocks(panel);
            case "PUT /Configuration/moduleLock":
                return setModuleLocks(panel, json.getAsJsonObject());
            case "PUT /control/moduleLock":
                return unlockModules(panel, json.getAsJsonObject());
            case "PUT /control/findMe":
                return test(panel, json.getAsJsonObject().getAsJsonObject("Detection"), "operation", "start", 90);
            case "PUT /control/signalStrengthDetection":
                return test(panel, json.getAsJsonObject().getAsJsonObject("SignalStrengthDetectionMode"), "mode", "enter", 60);
            case "GET /status/signalStrength":
                return signalStrength(panel);
            case "GET /ISAPI/System/deviceInfo":
                return deviceInfo(panel);
            case "PUT /ISAPI/System/deviceInfo":
                panel.name = json.getAsJsonObject().getAsJsonObject("DeviceInfo").get("deviceName").getAsString();
                return ok();
            case "GET /ISAPI/System/DeviceLanguage/capabilities":
                // The languages the older panel's language page offers ({"languages"}, made up).
                return com.google.gson.JsonParser.parseString("{\"languages\":[\"English\",\"Spanish\",\"French\"]}");
            case "GET /ISAPI/System/DeviceLanguage": {
                JsonObject language = new JsonObject();
                language.addProperty("language", panel.language);
                return language;
            }
            case "PUT /ISAPI/System/DeviceLanguage":
                panel.language = json.getAsJsonObject().get("language").getAsString();
                return ok();
            case "PUT /ISAPI/System/reboot":
                panel.reboots++;
                for (PanelState.Subsystem subsystem : panel.subsystems) {
                    subsystem.alarm = false;
                }
                return ok();
            default:
                break;
        }
        if (cp.matches("/Configuration/zones/\\d+")) {
            PanelState.Zone zone = panel.zone(Integer.parseInt(parts[2]));
            if (zone == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            return "PUT".equals(method) ? setZone(panel, zone, json.getAsJsonObject().getAsJsonObject("Zone")) : zoneConfig(panel, zone);
        }
        if ("GET".equals(method) && cp.matches("/Configuration/zones/\\d+/(magneticContact|panicButton|slimMagneticContact|"
            + "passiveInfraredDetector|curtainInfraredDetector|indoorDualTechnologyDetector|glassBreakDetector|magnetShockDetector|"
            + "waterLeakDetector|wirelessGlassBreakDetector|wirelessSmokeDetector|temperatureHumidityDetector)")) {
            // A detector's own settings, under its section name: what the app wrote, else none set.
            PanelState.Zone zone = panel.zone(Integer.parseInt(parts[2]));
            if (zone == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            JsonElement written = panel.documents.get(path);
            if (written != null) {
                return written;
            }
            JsonObject answer = new JsonObject();
            answer.add(Character.toUpperCase(parts[3].charAt(0)) + parts[3].substring(1), new JsonObject());
            return answer;
        }
        if (cp.matches("/(Configuration|control|status)/zones/\\d+/detection(/capabilities)?")) {
            PanelState.Zone zone = panel.zone(Integer.parseInt(parts[2]));
            if (zone == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            return zoneTest(zone, parts[0], json);
        }
        if ("PUT /Configuration/zone/asyncAdd".equals(key)) {
            JsonObject mode = json.getAsJsonObject().getAsJsonObject("ZoneMode");
            boolean enter = "enter".equals(mode.get("mode").getAsString());
            panel.addingZone = enter && mode.has("sequence") ? mode.get("sequence").getAsString() : null;
            if (enter) {
                panel.addingRecvID = mode.has("recvID") ? mode.get("recvID").getAsInt() : null;
                panel.addedZone = null;
                // The detector, of the kind its model ("deviceType") is unless the request names its type (the older
                // panel's add page does, as "detectorType", made up), is switched on near the panel two seconds later.
                panel.addingModel = mode.has("deviceType") ? mode.get("deviceType").getAsString() : null;
                panel.addingType = mode.has("detectorType") ? mode.get("detectorType").getAsString() : PanelState.detectorKind(panel.addingModel);
                panel.addingSince = System.currentTimeMillis();
            }
            return ok();
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/SIM/[12]/netTest")) {
            // The test takes half a second; only the card the panel uses reaches the network.
            panel.netTestSim = "SIM" + parts[2];
            panel.netTestDoneAt = System.currentTimeMillis() + 500;
            JsonObject answer = new JsonObject();
            answer.addProperty("testID", parts[2]);
            return answer;
        }
        if (cp.matches("/Configuration/netTest/[^/]+/status")) {
            JsonObject answer = new JsonObject();
            boolean done = System.currentTimeMillis() >= panel.netTestDoneAt;
            boolean reached = panel.netTestSim != null && panel.netTestSim.equals(panel.connectedSim);
            answer.addProperty("testResult", !done ? "processing" : reached ? "success" : "failed");
            if (done && !reached) answer.addProperty("failedReason", "noSignal");
            return answer;
        }
        if (cp.matches("/Configuration/(zone|siren|outputModule|remoteCtrl)/asyncAdd/capabilities")) {
            // One Tri-X receiver module: the panel's wireless receivers on the bus, and the models of this kind it enrols.
            JsonArray models = new JsonArray();
            for (String model : PanelState.WIRELESS_MODELS.get(parts[1])) {
                models.add(model);
            }
            JsonObject types = new JsonObject();
            types.add("opt", models);
            JsonObject module = new JsonObject();
            module.addProperty("recvModuleType", "triX");
            module.add("deviceType", types);
            JsonArray receivers = new JsonArray();
            for (PanelState.Peripheral receiver : panel.peripherals) {
                if (!"RS485RXWirelessRecv".equals(receiver.accessModuleType)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("moduleID", receiver.id);
                item.addProperty("moduleName", receiver.name);
                receivers.add(item);
            }
            module.add("recvModuleInfoList", receivers);
            JsonArray modules = new JsonArray();
            modules.add(module);
            JsonObject answer = new JsonObject();
            answer.add("deviceType", types);
            answer.add("totalRecvModuleInfoList", modules);
            if ("outputModule".equals(parts[1])) {
                // An output module's capability comes wrapped.
                JsonObject wrapped = new JsonObject();
                wrapped.add("outputModulesModeCap", answer);
                return wrapped;
            }
            return answer;
        }
        if ("POST /Configuration/wiredExtDev/capabilities".equals(key)) {
            // The panel's own terminals: eight zone inputs and two relays; one a wired device holds is not free.
            String type = "localRelay".equals(json.getAsJsonObject().get("accessModuleType").getAsString()) ? "relay" : "zone";
            JsonArray free = new JsonArray();
            for (int channel = 1; channel <= ("relay".equals(type) ? 2 : 8); channel++) {
                if (!panel.wiredChannels.contains(type + channel)) free.add(channel);
            }
            JsonObject channels = new JsonObject();
            channels.add("opt", free);
            JsonObject answer = new JsonObject();
            answer.add("type", options(type));
            answer.add(type + "ChannelID", channels);
            return answer;
        }
        if ("PUT /Configuration/wiredExtDev".equals(key)) {
            // A wired detector (a door contact) on a zone input becomes a zone, a relay an output, with the next free id.
            JsonObject given = json.getAsJsonObject();
            String type = given.get("type").getAsString();
            JsonElement channel = given.get(type + "ChannelID");
            if (channel == null || panel.wiredChannels.contains(type + channel.getAsInt())) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            panel.wiredChannels.add(type + channel.getAsInt());
            if ("relay".equals(type)) {
                int id = panel.outputs.size() + 1;
                panel.outputs.add(new PanelState.Output(id, "Relay " + id, 1));
            } else {
                panel.zones.add(new PanelState.Zone(panel.nextZoneId(), "Wired zone " + channel.getAsInt(), "magneticContact", 1));
            }
            return ok();
        }
        if ("PUT /Configuration/outputModule/asyncAdd".equals(key)) {
            // In add mode the output module (1, with its output 9) is switched on near the panel two seconds later.
            boolean enter = "enter".equals(json.getAsJsonObject().getAsJsonObject("OutputModulesMode").get("mode").getAsString());
            panel.addingOutputModuleSince = enter ? System.currentTimeMillis() : 0;
            return ok();
        }
        if ("GET /Configuration/outputModule/asyncAdd/status".equals(key)) {
            boolean added = panel.addingOutputModuleSince > 0 && System.currentTimeMillis() - panel.addingOutputModuleSince >= 2000;
            JsonObject module = com.google.gson.JsonParser.parseString(added
                ? "{\"id\":1,\"model\":\"DS-PM1-O1H-WE\",\"status\":\"success\",\"ChanList\":[{\"Chan\":{\"channelNo\":9}}]}"
                : "{\"status\":\"processing\"}").getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.add("OutputModule", module);
            return answer;
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/(repeater|transmitter|siren)/asyncAdd")) {
            // A repeater, transmitter or wireless siren is switched on near the panel two seconds after add mode starts.
            boolean enter = "enter".equals(json.getAsJsonObject().entrySet().iterator().next().getValue()
                .getAsJsonObject().get("mode").getAsString());
            panel.addingPeripheralSince = enter ? System.currentTimeMillis() : 0;
            if (enter) panel.addedPeripheral = null;
            return ok();
        }
        if (cp.matches("/Configuration/(repeater|transmitter|siren)/asyncAdd/status")) {
            // Enrolled, it joins the panel's peripherals with the next id (a transmitter's answer stands unwrapped).
            String kind = Character.toUpperCase(parts[1].charAt(0)) + parts[1].substring(1);
            if (panel.addingPeripheralSince > 0 && System.currentTimeMillis() - panel.addingPeripheralSince >= 2000) {
                int id = 1;
                while (panel.peripheral(kind, id) != null) id++;
                panel.addedPeripheral = panel.addPeripheral(kind, id, kind + " " + id, 1);
                panel.addingPeripheralSince = 0;
                if ("Transmitter".equals(kind)) {
                    // A transmitter brings its input as a new zone, listed in its answer.
                    PanelState.Zone zone = new PanelState.Zone(panel.nextZoneId(), "Zone " + (panel.nextZoneId() + 1), "transmitterDetector", 1);
                    panel.zones.add(zone);
                    panel.addedPeripheral.settings.add("zoneList", com.google.gson.JsonParser.parseString("[{\"zoneID\":" + zone.id + "}]"));
                }
            }
            JsonObject added = new JsonObject();
            if (panel.addedPeripheral != null) {
                added.addProperty("Transmitter".equals(kind) ? "transmitterId" : "id", panel.addedPeripheral.id);
                added.addProperty("name", panel.addedPeripheral.name);
                if (panel.addedPeripheral.settings.has("zoneList")) added.add("zoneList", panel.addedPeripheral.settings.get("zoneList"));
            }
            added.addProperty("status", panel.addedPeripheral != null ? "success" : panel.addingPeripheralSince > 0 ? "processing" : "failed");
            if ("Transmitter".equals(kind)) return added;
            JsonObject answer = new JsonObject();
            answer.add(kind, added);
            return answer;
        }
        if ("GET /Configuration/zone/asyncAdd/status".equals(key)) {
            // Unlike a panel, which enrols a detector when it is actually switched on, this adds
            // the zone only on a status poll made at least two seconds after add mode began; if
            // the app never polls, no zone is ever added.
            if (panel.addingType != null && System.currentTimeMillis() - panel.addingSince >= 2000) {
                panel.enrol(panel.addingType);
            }
            JsonObject zone = new JsonObject();
            if (panel.addedZone != null) {
                zone.addProperty("id", panel.addedZone.id);
                zone.addProperty("detectorType", panel.addedZone.detectorType);
                zone.addProperty("status", "success");
            } else {
                zone.addProperty("status", panel.addingZone != null ? "processing" : "failed");
            }
            JsonObject answer = new JsonObject();
            answer.add("Zone", zone);
            return answer;
        }
        if ("PUT".equals(method) && cp.matches("/userManage/userPermission/\\d+")) {
            JsonObject user = cloudUser(panel, Integer.parseInt(parts[2]));
            JsonObject given = json.getAsJsonObject().getAsJsonObject("UserPermission");
            if (given.has("remotePermission")) user.add("RemotePermission", given.get("remotePermission"));
            if (given.has("localPermission")) user.add("LocalPermission", given.get("localPermission"));
            return ok();
        }
        if ("PUT".equals(method) && cp.matches("/userManage/cloudUserManage/\\d+")) {
            JsonObject user = cloudUser(panel, Integer.parseInt(parts[2]));
            for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().getAsJsonObject("CloudUserManage").entrySet()) {
                if (!field.getValue().isJsonNull()) user.add(field.getKey(), field.getValue());
            }
            return ok();
        }
        if ("PUT /Configuration/card/asyncAdd".equals(key)) {
            boolean enter = "enter".equals(json.getAsJsonObject().getAsJsonObject("CardMode").get("mode").getAsString());
            panel.addingCardSince = enter ? System.currentTimeMillis() : 0;
            if (enter) panel.addedCard = null;
            return ok();
        }
        if ("GET /Configuration/card/asyncAdd/status".equals(key)) {
            // A card is held to the keypad two seconds after add mode starts and is enrolled with the next id.
            if (panel.addingCardSince > 0 && System.currentTimeMillis() - panel.addingCardSince >= 2000) {
                int id = PanelState.nextId(panel.cards);
                panel.cards.add(com.google.gson.JsonParser.parseString("{\"id\":" + id + ",\"name\":\"Card " + id
                    + "\",\"seq\":\"C000" + id + "\",\"cardType\":\"operateCard\"}").getAsJsonObject());
                panel.addedCard = id;
                panel.addingCardSince = 0;
            }
            JsonObject card = new JsonObject();
            if (panel.addedCard != null) card.addProperty("id", panel.addedCard);
            card.addProperty("status", panel.addedCard != null ? "success" : panel.addingCardSince > 0 ? "processing" : "failed");
            JsonObject answer = new JsonObject();
            answer.add("Card", card);
            return answer;
        }
        if ("PUT /Configuration/remoteCtrl/asyncAdd".equals(key)) {
            // A keyfob is enrolled for the user named (made up), or for none, two seconds after add mode starts.
            JsonObject mode = json.getAsJsonObject().getAsJsonObject("RemoteCtrlMode");
            boolean enter = "enter".equals(mode.get("mode").getAsString());
            panel.addingRemoteCtrlSince = enter ? System.currentTimeMillis() : 0;
            if (enter) {
                panel.addedRemoteCtrl = null;
                panel.addingRemoteCtrlUser = mode.has("userName") ? mode.get("userName").getAsString() : null;
            }
            return ok();
        }
        if ("GET /Configuration/remoteCtrl/asyncAdd/status".equals(key)) {
            // The keyfob exists only as a document stored under /Configuration/remoteCtrl/{id},
            // and it is created by the first status poll two or more seconds after add mode began.
            if (panel.addingRemoteCtrlSince > 0 && System.currentTimeMillis() - panel.addingRemoteCtrlSince >= 2000) {
                int id = 1;
                while (panel.documents.containsKey(CP + "/Configuration/remoteCtrl/" + id)) id++;
                JsonObject keyfob = com.google.gson.JsonParser.parseString("{\"id\":" + id + ",\"name\":\"Keyfob " + id
                    + "\",\"seq\":\"K000" + id + "\"}").getAsJsonObject();
                if (panel.addingRemoteCtrlUser != null) keyfob.addProperty("userName", panel.addingRemoteCtrlUser);
                JsonObject document = new JsonObject();
                document.add("RemoteCtrl", keyfob);
                panel.documents.put(CP + "/Configuration/remoteCtrl/" + id, document);
                for (JsonObject user : panel.cloudUsers) {
                    if (user.get("userName").getAsString().equals(panel.addingRemoteCtrlUser)) {
                        if (!user.has("remoteCtrlList")) user.add("remoteCtrlList", new JsonArray());
                        user.getAsJsonArray("remoteCtrlList").add(com.google.gson.JsonParser.parseString("{\"id\":" + id
                            + ",\"name\":\"Keyfob " + id + "\",\"serialNo\":\"K000" + id + "\"}"));
                    }
                }
                panel.addedRemoteCtrl = id;
                panel.addingRemoteCtrlSince = 0;
            }
            JsonObject keyfob = new JsonObject();
            if (panel.addedRemoteCtrl != null) keyfob.addProperty("id", panel.addedRemoteCtrl);
            keyfob.addProperty("status", panel.addedRemoteCtrl != null ? "success" : panel.addingRemoteCtrlSince > 0 ? "processing" : "failed");
            JsonObject answer = new JsonObject();
            answer.add("RemoteCtrl", keyfob);
            return answer;
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/card/\\d+")) {
            // A card's settings (the older panel's card page): the fields given replace the card's.
            for (JsonObject card : panel.cards) {
                if (card.get("id").getAsInt() == Integer.parseInt(parts[2])) {
                    for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().getAsJsonObject("Card").entrySet()) {
                        card.add(field.getKey(), field.getValue());
                    }
                    return ok();
                }
            }
            throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
        }
        if ("GET /Configuration/card".equals(key)) {
            JsonArray list = new JsonArray();
            for (JsonObject card : panel.cards) {
                JsonObject item = new JsonObject();
                item.add("Card", card);
                list.add(item);
            }
            JsonObject answer = new JsonObject();
            answer.add("CardList", list);
            return answer;
        }
        if ("GET /Configuration/outputModules".equals(key)) {
            // The older panel's output modules, as each was last written under /outputModules/{id}.
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : panel.documents.entrySet()) {
                if (entry.getKey().matches(path + "/\\d+")) list.add(entry.getValue());
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        }
        if ("GET /ISAPI/ContentMgmt/InputProxy/channels/status".equals(key)) {
            // Each IP channel written: on line when a camera of the panel's network answers at its address.
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : panel.documents.entrySet()) {
                if (!entry.getKey().matches("/ISAPI/ContentMgmt/InputProxy/channels/\\d+")) continue;
                JsonObject channel = entry.getValue().getAsJsonObject().getAsJsonObject("InputProxyChannel");
                JsonObject status = new JsonObject();
                status.add("id", channel.get("id"));
                boolean online = panel.lanCameras.containsKey(sourceAddress(channel));
                status.addProperty("online", online);
                status.addProperty("chanDetectResult", online ? "connect" : "netUnreachable");
                list.add(status);
            }
            JsonObject answer = new JsonObject();
            answer.add("InputProxyChannelStatus", list);
            return answer;
        }
        if ("GET".equals(method) && path.matches("/ISAPI/ContentMgmt/InputProxy/channels/\\d+") && !panel.documents.containsKey(path)) {
            // A channel no camera was given yet.
            return com.google.gson.JsonParser.parseString("{\"InputProxyChannel\":{\"id\":" + parts[parts.length - 1] + "}}");
        }
        if ("POST /ISAPI/ContentMgmt/InputProxy/sourceCapability".equals(key)) {
            // How many video inputs the camera at the address has; none answers at an address off the panel's network.
            Integer inputs = panel.lanCameras.get(sourceAddress(json.getAsJsonObject()));
            if (inputs == null) {
                throw new PanelServer.Refused(400, 4, "netUnreachable", PanelServer.ERROR_BAD_PARAM);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("videoInputNums", inputs);
            return answer;
        }
        if ("GET /Configuration/customAudio".equals(key)) {
            return panel.documents.containsKey(path) ? panel.documents.get(path) : new JsonObject();
        }
        if ("PUT /Configuration/customAudio".equals(key)) {
            // The panel fetches the voice from its address; a file that isn't a WAV one is refused.
            JsonObject audio = json.getAsJsonObject().deepCopy();
            byte[] head = new byte[4];
            try (java.io.InputStream in = new java.net.URL(audio.get("customAudioURL").getAsString()).openStream()) {
                if (in.read(head) != 4 || !"RIFF".equals(new String(head, java.nio.charset.StandardCharsets.US_ASCII))) {
                    throw new java.io.IOException("not a WAV file");
                }
            } catch (java.io.IOException e) {
                throw new PanelServer.Refused(400, 4, "badAudioFile", PanelServer.ERROR_BAD_PARAM);
            }
            audio.addProperty("customAudioID", 1);
            panel.documents.put(path, audio);
            JsonObject answer = new JsonObject();
            answer.addProperty("customAudioID", 1);
            return answer;
        }
        if ("PUT /Configuration/customMessage".equals(key)) {
            // The panel keeps the text and names it (its id answers the save).
            JsonObject message = json.getAsJsonObject().deepCopy();
            message.addProperty("customMessageID", 1);
            panel.documents.put(path, message);
            return message;
        }
        if ("GET /Configuration/outputModule".equals(key)) {
            // The output modules as each was last written.
            JsonArray list = new JsonArray();
            for (int id = 1; panel.documents.containsKey(path + "/" + id); id++) {
                list.add(panel.documents.get(path + "/" + id));
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        }
        if ("POST /Configuration/output/search".equals(key)) {
            // The outputs written under /output/{id} that are on the module asked for.
            int module = json.getAsJsonObject().get("outputModuleNo").getAsInt();
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> entry : panel.documents.entrySet()) {
                if (entry.getKey().matches(CP + "/Configuration/output/\\d+") && entry.getValue().getAsJsonObject()
                    .getAsJsonObject("Output").get("outputModuleNo").getAsInt() == module) {
                    list.add(entry.getValue());
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("OutputList", list);
            return answer;
        }
        if ("GET /Configuration/zones".equals(key) || "POST /Configuration/zones/search".equals(key)) {
            // Every zone, or those of the area searched for (subSystemNo).
            Integer area = "POST".equals(method) ? json.getAsJsonObject().get("subSystemNo").getAsInt() : null;
            JsonArray list = new JsonArray();
            for (PanelState.Zone zone : panel.zones) {
                if (area == null || zone.subsystems.contains(area)) {
                    JsonObject item = new JsonObject();
                    item.add("Zone", zoneJson(zone));
                    list.add(item);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("totalMatches", list.size());
            answer.add("ZoneList", list);
            return answer;
        }
        if ("GET /Configuration/subSysTime".equals(key)) {
            // Each area's arming times, as last written.
            JsonArray list = new JsonArray();
            for (PanelState.Subsystem subsystem : panel.subsystems) {
                JsonElement written = panel.documents.get(path + "/" + subsystem.id);
                if (written != null) {
                    list.add(written);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        }
        if ("GET /Configuration/sendARC".equals(key)) {
            // The events sent to each receiving centre, as each was last written.
            JsonArray list = new JsonArray();
            for (int id = 1; panel.documents.containsKey(path + "/" + id); id++) {
                list.add(panel.documents.get(path + "/" + id));
            }
            JsonObject answer = new JsonObject();
            answer.add("sendARCList", list);
            return answer;
        }
        if ("GET /Configuration/ARC".equals(key)) {
            // The receiving centres as each was last written.
            JsonArray list = new JsonArray();
            for (int id = 1; panel.documents.containsKey(path + "/" + id); id++) {
                list.add(panel.documents.get(path + "/" + id));
            }
            JsonObject answer = new JsonObject();
            answer.add("ARCList", list);
            return answer;
        }
        if ("GET /Configuration/messageSendPhoneAdvanced".equals(key)) {
            // Six phone slots; a slot the app has not written has no number.
            JsonArray list = new JsonArray();
            for (int id = 1; id <= 6; id++) {
                JsonElement written = panel.documents.get(path + "/" + id);
                JsonObject slot = written != null ? written.getAsJsonObject() : new JsonObject();
                if (written == null) {
                    JsonObject phone = new JsonObject();
                    phone.addProperty("id", id);
                    phone.addProperty("numbers", "");
                    slot.add("phoneAdvanced", phone);
                }
                // Calls and messages each with their time filter off and one time segment, until the app writes them.
                for (String kind : new String[] {"call", "message"}) {
                    if (!slot.getAsJsonObject("phoneAdvanced").has(kind)) {
                        slot.getAsJsonObject("phoneAdvanced").add(kind, com.google.gson.JsonParser.parseString(
                            "{\"timeFilterEnabled\":false,\"weekPlanCfgList\":[{\"dayOfWeek\":[1,2,3,4,5],\"startTime\":\"08:00\",\"endTime\":\"18:00\"}]}"));
                    }
                }
                list.add(slot);
            }
            JsonObject answer = new JsonObject();
            answer.add("PhoneList", list);
            return answer;
        }
        if ("GET /Configuration/messageSendPhoneAdvanced/capabilities".equals(key)) {
            return com.google.gson.JsonParser.parseString("{\"phoneAdvancedCap\":{\"callCap\":{\"weekPlanCfg\":{\"dayOfWeek\":{\"min\":1,\"max\":7}}},"
                + "\"messageCap\":{\"weekPlanCfg\":{\"dayOfWeek\":{\"min\":1,\"max\":7}}}}}");
        }
        if ("GET /Configuration/extensionModule/capabilities".equals(key)) {
            JsonObject cap = new JsonObject();
            cap.add("name", range(1, 32));
            cap.add("linkageSubSystem", range(1, panel.subsystems.size()));
            cap.addProperty("isSupportFindMe", true);
            JsonObject answer = new JsonObject();
            answer.add("ExtensionModuleCap", cap);
            return answer;
        }
        if (cp.matches("/Configuration/extensionModule/\\d+")) {
            PanelState.Peripheral module = panel.peripheral("ExtensionModule", Integer.parseInt(parts[2]));
            if (module == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            if ("PUT".equals(method)) {
                JsonObject given = json.getAsJsonObject().getAsJsonObject("ExtensionModule");
                if (given.has("related") && !given.get("related").getAsBoolean()) {
                    panel.peripherals.remove(module);
                    return ok();
                }
                if (given.has("name")) module.name = given.get("name").getAsString();
                if (given.has("linkageSubSystem")) module.subsystems = intList(given.getAsJsonArray("linkageSubSystem"));
                if (given.has("AUXPowerEnabled")) module.settings.add("AUXPowerEnabled", given.get("AUXPowerEnabled"));
                return ok();
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", module.id);
            item.addProperty("name", module.name);
            item.addProperty("model", module.model);
            item.addProperty("type", module.accessModuleType != null ? module.accessModuleType : "extensionModule");
            item.addProperty("related", true);
            item.add("linkageSubSystem", ints(module.subsystems));
            List<Integer> all = new ArrayList<>();
            for (PanelState.Subsystem subsystem : panel.subsystems) {
                all.add(subsystem.id);
            }
            item.add("supportLinkageSubSystemList", ints(all));
            item.addProperty("AUXPowerEnabled", module.settings.has("AUXPowerEnabled") && module.settings.get("AUXPowerEnabled").getAsBoolean());
            JsonObject answer = new JsonObject();
            answer.add("ExtensionModule", item);
            return answer;
        }
        if ("GET /Configuration/zones/capabilities".equals(key)) {
            return zoneCap(panel);
        }
        if ("PUT /control/bypass".equals(key) || "PUT /control/bypassRecover".equals(key)) {
            for (JsonElement item : json.getAsJsonObject().getAsJsonArray("BypassZoneList")) {
                PanelState.Zone zone = panel.zone(item.getAsJsonObject().get("id").getAsInt());
                if (zone == null) {
                    throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
                }
                zone.bypassed = "bypass".equals(parts[1]);
            }
            return ok();
        }
        if (cp.matches("/(control|status)/capture/zones/\\d+")) {
            // A PIR camera's capture: it takes two seconds, then the zone's picture is there to fetch.
            PanelState.Zone zone = panel.zone(Integer.parseInt(parts[3]));
            if (zone == null || !"wirelessPircam".equals(zone.detectorType)) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            JsonObject answer = ok();
            if ("control".equals(parts[0])) {
                zone.captureDoneAt = System.currentTimeMillis() + 2000;
                answer.addProperty("taskDurationTime", 2);
                return answer;
            }
            long left = zone.captureDoneAt - System.currentTimeMillis();
            answer.addProperty("status", left > 0 ? "executing" : "completed");
            answer.addProperty("remainTime", Math.max(0, (left + 999) / 1000));
            if (left <= 0) {
                JsonObject picture = new JsonObject();
                picture.addProperty("picture", panel.address + "picture/zones/" + zone.id + ".png");
                JsonArray pictures = new JsonArray();
                pictures.add(picture);
                answer.add("pictureInfoList", pictures);
            }
            return answer;
        }
        if ("PUT".equals(method) && parts.length >= 2 && "control".equals(parts[0]) && !cp.matches("/control/siren/\\d+")) {
            return control(panel, parts, query, json);
        }
        if ("PUT".equals(method) && cp.startsWith("/Configuration/subSys/") && parts.length == 3) {
            return setSubsys(panel, Integer.parseInt(parts[2]), json.getAsJsonObject());
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/cardReader/\\d+")) {
            return setPeripheral(panel, "CardReader", Integer.parseInt(parts[2]), json.getAsJsonObject().getAsJsonObject("CardReader"));
        }
        if (cp.matches("/Configuration/keypad/\\d+/capabilities")) {
            return keypadCap(panel);
        }
        if ("GET /Configuration/keypad/capabilities".equals(key)) {
            // The older panel's: what a keypad takes, with the range of the keypads' ids.
            JsonObject answer = keypadCap(panel);
            answer.getAsJsonObject("KeypadCap").add("id", range(1, 8));
            return answer;
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/siren/\\d+")) {
            return setPeripheral(panel, "Siren", Integer.parseInt(parts[2]), json.getAsJsonObject().getAsJsonObject("Siren"));
        }
        if ("PUT".equals(method) && cp.matches("/control/siren/\\d+")) {
            if (panel.peripheral("Siren", Integer.parseInt(parts[2])) == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            return ok();
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/keypad/\\d+") && panel.peripheral("Keypad", Integer.parseInt(parts[2])) == null) {
            // The older panel's keypad written under a free id: related, it is enrolled with its serial and areas.
            JsonObject keypad = json.getAsJsonObject().getAsJsonObject("Keypad");
            int id = Integer.parseInt(parts[2]);
            if (keypad == null || !keypad.has("related") || !keypad.get("related").getAsBoolean() || id < 1 || id > 8) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            PanelState.Peripheral added = panel.addPeripheral("Keypad", id, "Keypad " + id);
            added.subsystems = keypad.has("subSystem") ? intList(keypad.getAsJsonArray("subSystem")) : new ArrayList<>();
            added.seq = keypad.has("seq") ? keypad.get("seq").getAsString() : null;
            return ok();
        }
        if ("PUT".equals(method) && cp.matches("/Configuration/keypad/\\d+")) {
            return setPeripheral(panel, "Keypad", Integer.parseInt(parts[2]), json.getAsJsonObject().getAsJsonObject("Keypad"));
        }
        if ("PUT".equals(method) && path.matches("/ISAPI/System/Network/interfaces/\\d+/ipAddress")) {
            String iface = path.substring(0, path.lastIndexOf('/'));
            JsonObject document = panel.documents.containsKey(iface) ? panel.documents.get(iface).getAsJsonObject() : new JsonObject();
            document.add("IPAddress", json.getAsJsonObject().get("IPAddress"));
            panel.documents.put(iface, document);
            return ok();
        }
        // Any other document: what was written is given back.
        if ("GET".equals(method)) {
            JsonElement document = panel.documents.get(path);
            if (document == null) {
                throw new PanelServer.Refused(404, 4, "notSupport", 0x60000000);
            }
            return document;
        }
        panel.documents.put(path, json);
        return ok();
    }

    // ---- commands ----

    private static JsonElement control(PanelState panel, String[] parts, Map<String, String> query, JsonElement json) {
        String action = parts[1];
        if ("oneKeyAlarm".equals(action)) {
            for (PanelState.Subsystem subsystem : panel.subsystems) {
                if (subsystem.enabled) {
                    subsystem.alarm = true;
                }
            }
            panel.silentAlarm = "abnormal".equals(query.get("mode"));
            return ok();
        }
        if ("outputs".equals(action) && parts.length == 3) {
            PanelState.Output output = panel.output(Integer.parseInt(parts[2]));
            if (output == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            String sw = json.getAsJsonObject().getAsJsonObject("OutputsCtrl").get("switch").getAsString();
            output.status = "open".equals(sw) ? "on" : "off";
            return ok();
        }
        // The subsystems named either in the path (one id, or 0xffffffff for all) or in the list.
        List<PanelState.Subsystem> target = new ArrayList<>();
        List<String> ways = new ArrayList<>();
        List<String> codes = new ArrayList<>();
        if (parts.length == 3) {
            target.addAll(panel.target(parts[2]));
            for (int i = 0; i < target.size(); i++) {
                ways.add(query.get("ways"));
                codes.add(operateCode(json));
            }
        } else {
            JsonArray list = json.getAsJsonObject().getAsJsonArray("SubSysList");
            for (JsonElement item : list == null ? new JsonArray() : list) {
                JsonObject subSys = item.getAsJsonObject().getAsJsonObject("SubSys");
                PanelState.Subsystem subsystem = panel.subsystem(subSys.get("id").getAsInt());
                if (subsystem == null || !subsystem.enabled) {
                    throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
                }
                target.add(subsystem);
                ways.add(subSys.has("armType") ? subSys.get("armType").getAsString() : null);
                codes.add(subSys.has("moduleOperateCode") && !subSys.get("moduleOperateCode").isJsonNull()
                    ? subSys.get("moduleOperateCode").getAsString() : null);
            }
        }
        if (target.isEmpty()) {
            throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
        }
        for (String code : codes) {
            if (panel.operateCode != null && !panel.operateCode.equals(code)) {
                throw new PanelServer.Refused(401, 4, "operateCodeError", PanelServer.ERROR_OPERATE_CODE);
            }
        }
        switch (action) {
            case "arm":
                for (int i = 0; i < target.size(); i++) {
                    String way = ways.get(i);
                    if (!"stay".equals(way) && !"away".equals(way)) {
                        throw new PanelServer.Refused(400, 4, "badParameters", PanelServer.ERROR_BAD_PARAM);
                    }
                    if (!panel.armWithFault && !panel.faults(target.get(i)).isEmpty()) {
                        throw new PanelServer.Refused(400, 4, "armFault", PanelServer.ERROR_ARM_FAULT);
                    }
                }
                // Faults standing that the user has not answered: the panel holds the arm and the app asks for them.
                boolean check = false;
                for (PanelState.Subsystem subsystem : target) {
                    check |= !subsystem.faultsConfirmed && !panel.faults(subsystem).isEmpty();
                }
                for (int i = 0; check && i < target.size(); i++) {
                    target.get(i).armProcess = ways.get(i);
                }
                if (check) {
                    return status(1, "armProcess", PanelServer.ERROR_ARM_PROCESS);
                }
                boolean delayed = false;
                for (int i = 0; i < target.size(); i++) {
                    panel.arm(target.get(i), ways.get(i));
                    delayed |= target.get(i).delayTime() > 0;
                }
                // An exit delay running: the panel says it is arming in delay.
                return delayed ? status(1, "armDelay", PanelServer.ERROR_ARM_DELAY) : ok();
            case "disarm":
                for (PanelState.Subsystem subsystem : target) {
                    panel.disarm(subsystem);
                }
                return ok();
            case "clearAlarm":
                for (PanelState.Subsystem subsystem : target) {
                    panel.clearAlarm(subsystem);
                }
                return ok();
            default:
                throw new PanelServer.Refused(404, 4, "notSupport", 0x60000000);
        }
    }

    /**
     * The user's answer to the faults found: with preventFaultArm true the held arm is dropped;
     * else the held arm goes on, or, with none held, the next arm does.
     */
    private static JsonObject confirmFaults(PanelState panel, JsonElement json) {
        for (JsonElement item : json.getAsJsonObject().getAsJsonArray("SubSysList")) {
            JsonObject subSys = item.getAsJsonObject().getAsJsonObject("SubSys");
            PanelState.Subsystem subsystem = panel.subsystem(subSys.get("id").getAsInt());
            if (subsystem == null) {
                continue;
            }
            if (subSys.has("preventFaultArm") && subSys.get("preventFaultArm").getAsBoolean()) {
                subsystem.armProcess = null;
            } else if (subsystem.armProcess != null) {
                panel.arm(subsystem, subsystem.armProcess);
            } else {
                subsystem.faultsConfirmed = true;
            }
        }
        return ok();
    }

    private static String operateCode(JsonElement json) {
        JsonObject operate = json.isJsonObject() ? json.getAsJsonObject().getAsJsonObject("Operate") : null;
        return operate != null && operate.has("moduleOperateCode") && !operate.get("moduleOperateCode").isJsonNull()
            ? operate.get("moduleOperateCode").getAsString() : null;
    }

    private static List<PanelState.Subsystem> ids(PanelState panel, JsonElement json) {
        List<PanelState.Subsystem> list = new ArrayList<>();
        JsonArray items = json.getAsJsonObject().getAsJsonArray("SubSysList");
        for (JsonElement item : items == null ? new JsonArray() : items) {
            PanelState.Subsystem subsystem = panel.subsystem(item.getAsJsonObject().getAsJsonObject("SubSys").get("id").getAsInt());
            if (subsystem != null) {
                list.add(subsystem);
            }
        }
        return list;
    }

    // ---- event video ----

    private static JsonObject eventRecord(PanelState panel) {
        JsonObject answer = new JsonObject();
        answer.addProperty("enabled", panel.eventRecordEnabled);
        answer.addProperty("preRecordTime", panel.preRecordTime);
        answer.addProperty("postRecordTime", panel.postRecordTime);
        return answer;
    }

    /** The panel's PIR cameras are the channels it records. */
    private static JsonObject eventRecordChannels(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Zone zone : panel.zones) {
            if (zone.detectorType.contains("Pircam")) {
                JsonObject channel = new JsonObject();
                channel.addProperty("id", zone.id);
                channel.addProperty("name", zone.name);
                list.add(channel);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("channelList", list);
        return answer;
    }

    // ---- SIM card ----

    private static JsonObject ussdCap() {
        JsonObject cap = new JsonObject();
        cap.add("command", range(1, 32));
        JsonObject answer = new JsonObject();
        answer.add("USSDCap", cap);
        return answer;
    }

    /**
     * A balance query is answered by the mobile network a second later.
     */
    private static JsonObject ussd(PanelState panel, JsonObject json) {
        JsonObject cfg = json.getAsJsonObject("USSDCfg");
        if (cfg == null || !cfg.has("mode")) {
            throw new PanelServer.Refused(400, 4, "badParameters", PanelServer.ERROR_BAD_PARAM);
        }
        if ("enter".equals(cfg.get("mode").getAsString())) {
            String command = cfg.has("command") ? cfg.get("command").getAsString() : "";
            if (command.isEmpty() || command.length() > 32) {
                throw new PanelServer.Refused(400, 4, "badParameters", PanelServer.ERROR_BAD_PARAM);
            }
            panel.ussdCommand = command;
            panel.ussdAnswerAt = System.currentTimeMillis() + 1000;
        } else {
            panel.ussdCommand = null;
        }
        return ok();
    }

    private static JsonObject ussdStatus(PanelState panel) {
        JsonObject info = new JsonObject();
        if (panel.ussdCommand == null) {
            info.addProperty("status", "failed");
        } else if (System.currentTimeMillis() < panel.ussdAnswerAt) {
            info.addProperty("status", "processing");
        } else if (panel.ussdCommand.startsWith("*") && panel.ussdCommand.endsWith("#")) {
            info.addProperty("status", "success");
            info.addProperty("remainder", "Balance: " + panel.simBalance);
        } else {
            info.addProperty("status", "failed");
            info.addProperty("remainder", "Unknown command " + panel.ussdCommand);
        }
        JsonObject answer = new JsonObject();
        answer.add("USSDInfo", info);
        return answer;
    }

    // ---- users ----

    private static JsonObject cloudUsers(PanelState panel, JsonObject cond) {
        int from = cond.get("searchResultPosition").getAsInt();
        int to = Math.min(panel.cloudUsers.size(), from + cond.get("maxResults").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            JsonObject item = new JsonObject();
            item.add("CloudUserManage", withCards(panel, panel.cloudUsers.get(i)));
            list.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("searchID", cond.get("searchID"));
        page.add("List", list);
        JsonObject answer = new JsonObject();
        answer.add("CloudUserManageList", page);
        return answer;
    }

    /**
     * A cloud user's sign-in: the user named in the headers, with the session credential the panel
     * keeps for it, passes and gets its permissions; any other request is refused with a fresh
     * challenge (the nonce, in errorMsg) to sign in with.
     */
    private static JsonObject userCheck(PanelState panel, Map<String, String> signIn) {
        JsonObject user = cloudUserNamed(panel, signIn.get("userName"));
        String credential = user == null || !user.has("userNameSessionAuthInfo") ? null
            : user.get("userNameSessionAuthInfo").getAsString();
        if (credential == null || !credential.equals(signIn.get("sessionAuthInfo"))
                || panel.nonce == null || !panel.nonce.equals(signIn.get("nonce"))) {
            panel.nonce = java.util.UUID.randomUUID().toString().replace("-", "");
            throw new PanelServer.Refused(401, 4, panel.nonce, PanelServer.ERROR_BAD_REQUEST);
        }
        JsonObject answer = ok();
        if (user.has("RemotePermission")) {
            answer.add("RemotePermission", user.get("RemotePermission"));
        }
        return answer;
    }

    /** The cloud users with the given user name (none or one). */
    private static JsonObject usersByName(PanelState panel, JsonObject cond) {
        JsonArray list = new JsonArray();
        JsonObject user = cloudUserNamed(panel, cond.getAsJsonObject("UserNameMode").get("userName").getAsString());
        if (user != null) {
            JsonObject item = new JsonObject();
            item.add("CloudUserManage", user);
            list.add(item);
        }
        JsonObject answer = ok();
        answer.add("List", list);
        return answer;
    }

    /** Adds an app account as a cloud user, or takes the new credential for one of that name. */
    private static JsonObject addCloudUser(PanelState panel, JsonObject given) {
        JsonObject user = cloudUserNamed(panel, given.get("userName").getAsString());
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", PanelState.nextId(panel.cloudUsers));
            panel.cloudUsers.add(user);
        }
        for (Map.Entry<String, JsonElement> field : given.entrySet()) {
            if (!field.getValue().isJsonNull() && !"id".equals(field.getKey())) {
                user.add(field.getKey(), field.getValue());
            }
        }
        JsonObject answer = ok();
        answer.addProperty("nonce", panel.nonce);
        answer.add("id", user.get("id"));
        return answer;
    }

    /**
     * A user added by the older panel's page (its UserInfo, name and passwords encrypted as the app's
     * IsapiClient.encrypt does): kept as an operator with its keypad password, answered with its id.
     */
    private static JsonObject addOlderPanelUser(PanelState panel, JsonObject given) {
        JsonObject user = new JsonObject();
        user.addProperty("id", PanelState.nextId(panel.cloudUsers));
        user.addProperty("userName", decrypt(panel, given.get("userName").getAsString()));
        user.addProperty("userLevel", "operator");
        if (given.has("keypadPassword")) {
            user.addProperty("keypadPassword", decrypt(panel, given.get("keypadPassword").getAsString()));
        }
        panel.cloudUsers.add(user);
        JsonObject answer = ok();
        answer.add("id", user.get("id"));
        return answer;
    }

    /** A value the older pages encrypt: AES under the SHA-256 of their key, hashed the capability's keyIterateNum times. */
    private static String decrypt(PanelState panel, String hex) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest("ENCRYPTION_KEY_PLACEHOLDER".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            int iterations = panel.documents.get("/ISAPI/Security/capabilities").getAsJsonObject().get("keyIterateNum").getAsInt();
            for (int i = 1; i < iterations; i++) {
                hash = digest.digest(hash);
            }
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(hash, 16), "AES"));
            return new String(cipher.doFinal(new java.math.BigInteger("1" + hex, 16).toByteArray(), 1, hex.length() / 2),
                java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new PanelServer.Refused(400, 4, "badParameters", PanelServer.ERROR_BAD_PARAM);
        }
    }

    private static JsonObject cloudUserNamed(PanelState panel, String userName) {
        for (JsonObject user : panel.cloudUsers) {
            if (user.has("userName") && user.get("userName").getAsString().equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject cloudUser(PanelState panel, int id) {
        for (JsonObject user : panel.cloudUsers) {
            if (user.has("id") && user.get("id").getAsInt() == id) {
                return user;
            }
        }
        throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
    }

    // ---- peripheral upgrades ----

    /** An upgrade that ran its time has ended: the peripheral has the new version. */
    private static void advance(PanelState.Upgrade upgrade) {
        // An upgrade finishes only when it is listed or asked about after its doneAt; no firmware
        // is sent, and the new version is just copied over the old one.
        if ("upgrading".equals(upgrade.status) && System.currentTimeMillis() >= upgrade.doneAt) {
            upgrade.version = upgrade.newVersion;
            upgrade.status = "success";
        }
    }

    private static JsonObject upgradeItem(PanelState.Upgrade upgrade) {
        advance(upgrade);
        JsonObject item = new JsonObject();
        item.addProperty("moduleType", upgrade.moduleType);
        item.addProperty("moduleID", upgrade.moduleID);
        item.addProperty("moduleName", upgrade.name);
        item.addProperty("moduleModel", upgrade.model);
        item.addProperty("version", upgrade.version);
        item.addProperty("newVersion", upgrade.newVersion);
        item.addProperty("status", upgrade.status);
        if (upgrade.failedReason != null) {
            item.addProperty("failedReason", upgrade.failedReason);
        }
        return item;
    }

    /** The peripherals whose version differs from the new one found, a page of them. */
    private static JsonObject upgradeList(PanelState panel, Map<String, String> query) {
        List<PanelState.Upgrade> pending = new ArrayList<>();
        for (PanelState.Upgrade upgrade : panel.upgrades) {
            advance(upgrade);
            if (!upgrade.version.equals(upgrade.newVersion)) {
                pending.add(upgrade);
            }
        }
        int from = Integer.parseInt(query.getOrDefault("searchResultPosition", "0"));
        int to = Math.min(pending.size(), from + Integer.parseInt(query.getOrDefault("maxResults", "20")));
        JsonArray list = new JsonArray();
        for (int i = from; i < to; i++) {
            list.add(upgradeItem(pending.get(i)));
        }
        JsonObject answer = new JsonObject();
        answer.add("OnlineUpgradeDeviceList", list);
        answer.addProperty("numOfMatches", pending.size());
        return answer;
    }

    private static JsonObject patrolStatus(PanelState panel) {
        long left = panel.patrolDoneAt - System.currentTimeMillis();
        JsonObject answer = new JsonObject();
        answer.addProperty("status", left > 0 ? "processing" : "success");
        answer.addProperty("progress", left > 0 ? (int) (100 - left / 10) : 100);
        return answer;
    }

    /** The upgrades of the peripherals a request names; an unknown one is refused. */
    private static List<PanelState.Upgrade> upgrades(PanelState panel, JsonElement json) {
        List<PanelState.Upgrade> found = new ArrayList<>();
        for (JsonElement element : json.getAsJsonObject().getAsJsonArray("onlineUpgradeDevInfoList")) {
            JsonObject info = element.getAsJsonObject();
            PanelState.Upgrade match = null;
            for (PanelState.Upgrade upgrade : panel.upgrades) {
                if (upgrade.moduleType.equals(info.get("moduleType").getAsString())
                        && upgrade.moduleID == info.get("moduleID").getAsInt()) {
                    match = upgrade;
                }
            }
            if (match == null) {
                throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
            }
            found.add(match);
        }
        return found;
    }

    private static JsonObject upgradeStatus(List<PanelState.Upgrade> upgrades) {
        JsonArray results = new JsonArray();
        for (PanelState.Upgrade upgrade : upgrades) {
            results.add(upgradeItem(upgrade));
        }
        JsonObject answer = new JsonObject();
        answer.add("matchResults", results);
        return answer;
    }

    /** Every cloud user of the panel, at once. */
    private static JsonObject allCloudUsers(PanelState panel) {
        JsonArray list = new JsonArray();
        for (JsonObject user : panel.cloudUsers) {
            JsonObject item = new JsonObject();
            item.add("CloudUserManage", withCards(panel, user));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    /**
     * Each cloud user's permissions, by the user's id: their level as the user type, and their
     * remote permissions (as given, else by their level).
     */
    private static JsonObject userPermissions(PanelState panel) {
        JsonArray list = new JsonArray();
        for (JsonObject user : panel.cloudUsers) {
            JsonObject item = new JsonObject();
            item.add("id", user.get("id"));
            item.add("userID", user.get("id"));
            item.add("userType", user.get("userLevel"));
            item.add("remotePermission", user.has("RemotePermission") ? user.get("RemotePermission") : allPermissions(user));
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    /** A cloud user as the panel reports it: with the cards that belong to it (CardList). */
    private static JsonObject withCards(PanelState panel, JsonObject user) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : panel.cards) {
            if (user.has("userName") && card.has("relatedNetUserName")
                    && user.get("userName").getAsString().equals(card.get("relatedNetUserName").getAsString())) {
                JsonObject item = new JsonObject();
                item.add("id", card.get("id"));
                item.add("name", card.get("name"));
                item.add("serialNo", card.get("seq"));
                item.add("cardType", card.get("cardType"));
                cards.add(item);
            }
        }
        JsonObject copy = user.deepCopy();
        copy.add("CardList", cards);
        return copy;
    }

    /** An administrator or installer holds every remote permission; another user none until given. */
    private static JsonObject allPermissions(JsonObject user) {
        JsonObject permissions = new JsonObject();
        String level = user.has("userLevel") ? user.get("userLevel").getAsString() : "";
        if ("administrator".equalsIgnoreCase(level) || "installer".equalsIgnoreCase(level)) {
            for (String name : new String[] {"subSysOrZoneArm", "subSysOrZoneDisarm", "subSysOrZoneClearArm", "zoneBypass",
                "zoneBypassRecover", "operateOutput", "parameterConfig", "upgrade", "logOrStateCheck", "restartOrShutdown",
                "restoreTamper", "restoreConfirmedAlarm", "alarmOutOrUpload", "subSystemManagement", "getUpgrade"}) {
                permissions.addProperty(name, true);
            }
        }
        return permissions;
    }

    private static JsonObject deviceInfo(PanelState panel) {
        JsonObject info = new JsonObject();
        info.addProperty("deviceName", panel.name);
        info.addProperty("serialNumber", panel.serial);
        JsonObject answer = new JsonObject();
        answer.add("DeviceInfo", info);
        return answer;
    }

    /**
     * Removes the cloud users named by one of their fields: user name, user type, phone number or
     * e-mail address, as the mode says.
     */
    private static JsonObject deleteCloudUsers(PanelState panel, JsonObject patch) {
        String mode = patch.get("mode").getAsString();
        String[] keys;
        switch (mode) {
            case "username": keys = new String[] {"userNameList", "userName", "userName"}; break;
            case "userType": keys = new String[] {"userTypeList", "userType", "userType"}; break;
            case "phoneNo": keys = new String[] {"phoneNoList", "phoneNo", "phoneNum"}; break;
            case "email": keys = new String[] {"emailNoList", "email", "emailAddress"}; break;
            default: throw new PanelServer.Refused(400, 4, "badParameters", PanelServer.ERROR_BAD_PARAM);
        }
        List<String> values = new ArrayList<>();
        for (JsonElement item : patch.has(keys[0]) ? patch.getAsJsonArray(keys[0]) : new JsonArray()) {
            values.add(item.getAsJsonObject().get(keys[1]).getAsString());
        }
        panel.cloudUsers.removeIf(user -> user.has(keys[2]) && values.contains(user.get(keys[2]).getAsString()));
        return ok();
    }

    // ---- status ----

    private static JsonObject subsystem(PanelState.Subsystem subsystem) {
        JsonObject item = new JsonObject();
        item.addProperty("id", subsystem.id);
        item.addProperty("name", subsystem.name);
        item.addProperty("enabled", subsystem.enabled);
        item.addProperty("arming", subsystem.arming);
        item.addProperty("alarm", subsystem.alarm);
        item.addProperty("delayTime", subsystem.delayTime());
        return item;
    }

    private static JsonArray subSysList(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Subsystem subsystem : panel.subsystems) {
            if (subsystem.enabled) {
                JsonObject item = new JsonObject();
                item.add("SubSys", subsystem(subsystem));
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject subsystemStatus(PanelState panel) {
        JsonObject answer = new JsonObject();
        answer.add("SubSysList", subSysList(panel));
        return answer;
    }

    private static JsonObject armFault(PanelState panel, List<PanelState.Subsystem> subsystems) {
        JsonObject armFault = new JsonObject();
        armFault.addProperty("status", "checked");
        JsonObject sysFault = new JsonObject();
        sysFault.add("FaultList", faultList(panel.systemFaults));
        armFault.add("SysFault", sysFault);
        JsonArray subSysFaults = new JsonArray();
        for (PanelState.Subsystem subsystem : subsystems) {
            JsonObject fault = new JsonObject();
            fault.addProperty("id", subsystem.id);
            fault.addProperty("armWithFault", panel.armWithFault);
            fault.add("FaultList", faultList(panel.faults(subsystem)));
            JsonObject item = new JsonObject();
            item.add("SubSysFault", fault);
            subSysFaults.add(item);
        }
        armFault.add("SubSysFaultList", subSysFaults);
        JsonObject answer = new JsonObject();
        answer.add("ArmFault", armFault);
        return answer;
    }

    private static JsonArray faultList(List<String> faults) {
        JsonArray list = new JsonArray();
        for (String text : faults) {
            JsonObject fault = new JsonObject();
            fault.addProperty("fault", text);
            list.add(fault);
        }
        return list;
    }

    private static JsonObject hostStatus(PanelState panel, JsonObject request) {
        JsonObject cond = request.has("AlarmHostStatusCond") ? request.getAsJsonObject("AlarmHostStatusCond") : new JsonObject();
        JsonObject status = new JsonObject();
        if (flag(cond, "hostStatus")) {
            JsonObject host = new JsonObject();
            host.addProperty("ACConnect", panel.acConnected);
            host.addProperty("tamperEvident", panel.tamper);
            host.addProperty("ezvizNetwork", "connected".equals(panel.mobile) ? "mobile" : "wired");
            boolean alarm = false;
            for (PanelState.Subsystem subsystem : panel.subsystems) {
                alarm |= subsystem.alarm;
            }
            host.addProperty("alarm", alarm);
            status.add("HostStatus", host);
        }
        if (flag(cond, "subSys")) {
            status.add("SubSysList", subSysList(panel));
        }
        if (flag(cond, "battery")) {
            JsonObject battery = new JsonObject();
            battery.addProperty("percent", panel.batteryPercent);
            battery.addProperty("status", panel.batteryPercent < 20 ? "low" : "normal");
            JsonObject item = new JsonObject();
            item.add("Battery", battery);
            JsonArray list = new JsonArray();
            list.add(item);
            status.add("BatteryList", list);
        }
        if (flag(cond, "communiStatus")) {
            JsonObject communi = new JsonObject();
            communi.addProperty("wired", panel.wired);
            communi.addProperty("wifi", panel.wifi);
            communi.addProperty("mobile", panel.mobile);
            communi.addProperty("connectedSIM", panel.connectedSim);
            status.add("CommuniStatus", communi);
        }
        // Devices: by the flags of the plain query, or one page of the paged query.
        List<String> types = new ArrayList<>();
        int start = 1;
        int max = Integer.MAX_VALUE;
        JsonObject paging = cond.has("PagingQueryCond") ? cond.getAsJsonObject("PagingQueryCond") : null;
        if (paging != null) {
            start = paging.get("searchResultPosition").getAsInt();
            max = paging.get("maxResults").getAsInt();
            if (paging.has("queryTypeList")) {
                for (JsonElement type : paging.getAsJsonArray("queryTypeList")) {
                    types.add(type.getAsString());
                }
            }
        }
        List<JsonObject[]> devices = new ArrayList<>();
        for (PanelState.Zone zone : panel.zones) {
            if (wanted(paging, types, cond, "zone", "zoneStatus", "zoneNo", zone.id)) {
                devices.add(new JsonObject[]{null, sequenced(panel, "zone:" + zone.id, zoneJson(zone))});
            }
        }
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            String type = Character.toLowerCase(peripheral.kind.charAt(0)) + peripheral.kind.substring(1);
            // The plain query names extension modules "extension" (extensionStatus, extensionNo).
            String flagName = "ExtensionModule".equals(peripheral.kind) ? "extension" : type;
            if (wanted(paging, types, cond, type, flagName + "Status", flagName + "No", peripheral.id)) {
                devices.add(new JsonObject[]{kind(peripheral.kind), sequenced(panel, type + ":" + peripheral.id, peripheralJson(peripheral))});
            }
        }
        for (PanelState.Output output : panel.outputs) {
            if (wanted(paging, types, cond, "output", "outputStatus", "outputNo", output.id)) {
                devices.add(new JsonObject[]{kind("Output"), sequenced(panel, "relay:" + output.id, outputJson(output))});
            }
        }
        int matches = 0;
        JsonArray zoneList = new JsonArray();
        JsonObject exDev = new JsonObject();
        for (int i = start - 1; i < devices.size() && matches < max; i++, matches++) {
            JsonObject[] device = devices.get(i);
            if (device[0] == null) {
                JsonObject item = new JsonObject();
                item.add("Zone", device[1]);
                zoneList.add(item);
            } else {
                String listName = device[0].get("list").getAsString();
                if (!exDev.has(listName)) {
                    exDev.add(listName, new JsonArray());
                }
                JsonObject item = new JsonObject();
                item.add(device[0].get("item").getAsString(), device[1]);
                exDev.getAsJsonArray(listName).add(item);
            }
        }
        if (zoneList.size() > 0) {
            status.add("ZoneList", zoneList);
        }
        // Extension modules are listed beside the zones, not among the other peripherals.
        if (exDev.has("ExtensionModuleList")) {
            status.add("ExtensionList", exDev.remove("ExtensionModuleList"));
        }
        if (exDev.size() > 0) {
            status.add("ExDevStatus", exDev);
        }
        if (paging != null) {
            JsonObject result = new JsonObject();
            result.addProperty("numOfMatches", matches);
            result.addProperty("totalMatches", devices.size());
            status.add("PagingQueryResult", result);
        }
        JsonObject answer = new JsonObject();
        answer.add("AlarmHostStatus", status);
        return answer;
    }

    /** A device's status with the place the app gave it in its list, once it gave one. */
    private static JsonObject sequenced(PanelState panel, String key, JsonObject item) {
        Integer place = panel.sequence.get(key);
        if (place != null) {
            item.addProperty("sequenceID", place);
        }
        return item;
    }

    /** The list and item names of a kind of peripheral in ExDevStatus. */
    private static JsonObject kind(String kind) {
        JsonObject names = new JsonObject();
        names.addProperty("list", kind + "List");
        names.addProperty("item", kind);
        return names;
    }

    private static boolean flag(JsonObject cond, String name) {
        return cond.has(name) && !cond.get(name).isJsonNull() && cond.get(name).getAsBoolean();
    }

    /**
     * A paged query takes every device of the kinds asked (all when none are); the plain query
     * takes a kind whose flag is set, limited to the ids listed when there is a list.
     */
    private static boolean wanted(JsonObject paging, List<String> types, JsonObject cond, String type,
                                  String flag, String idList, int id) {
        if (paging != null) {
            return types.isEmpty() || types.contains(type);
        }
        if (!flag(cond, flag)) {
            return false;
        }
        if (!cond.has(idList) || cond.get(idList).isJsonNull()) {
            return true;
        }
        for (JsonElement listed : cond.getAsJsonArray(idList)) {
            if (listed.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private static List<Integer> intList(JsonArray array) {
        List<Integer> values = new ArrayList<>();
        for (JsonElement value : array) {
            values.add(value.getAsInt());
        }
        return values;
    }

    private static JsonArray ints(List<Integer> values) {
        JsonArray array = new JsonArray();
        for (Integer value : values) {
            array.add(value);
        }
        return array;
    }

    private static JsonObject zoneJson(PanelState.Zone zone) {
        JsonObject item = new JsonObject();
        item.addProperty("id", zone.id);
        item.addProperty("name", zone.name);
        item.addProperty("status", zone.status);
        item.addProperty("detectorType", zone.detectorType);
        item.addProperty("zoneType", zone.zoneType);
        item.addProperty("bypassed", zone.bypassed);
        item.addProperty("alarm", zone.alarm);
        item.addProperty("tamperEvident", zone.tamper);
        item.addProperty("magnetOpenStatus", zone.open);
        item.addProperty("signal", zone.signal);
        item.addProperty("chargeValue", zone.charge);
        item.addProperty("model", zone.model);
        item.add("linkageSubSystem", ints(zone.subsystems));
        if (zone.accessModuleType != null) {
            item.addProperty("accessModuleType", zone.accessModuleType);
            item.addProperty("relatedAccessModuleID", zone.relatedAccessModuleID);
        }
        return item;
    }

    // ---- zones' configuration ----

    /** A zone's configuration ({"Zone": ...}); its id is the zone's index, one less than its number. */
    private static JsonObject zoneConfig(PanelState panel, PanelState.Zone zone) {
        JsonObject item = new JsonObject();
        item.addProperty("id", zone.id);
        item.addProperty("zoneName", zone.name);
        item.addProperty("detectorType", zone.detectorType);
        item.addProperty("zoneType", zone.zoneType);
        item.addProperty("zoneAttrib", "wireless");
        item.addProperty("relateDetector", true);
        item.add("linkageSubSystem", ints(zone.subsystems));
        item.addProperty("enterDelay", zone.enterDelay);
        item.addProperty("exitDelay", zone.exitDelay);
        item.addProperty("stayAwayEnabled", zone.stayAwayEnabled);
        item.addProperty("chimeEnabled", zone.chimeEnabled);
        item.addProperty("silentEnabled", zone.silentEnabled);
        if (zone.relatedChanList != null) item.add("RelatedChanList", zone.relatedChanList);
        // Any other zone's alarm may sound with this one's.
        JsonObject interlink = new JsonObject();
        interlink.add("linkageZones", ints(zone.soundLinkedZones));
        List<Integer> others = new ArrayList<>();
        for (PanelState.Zone other : panel.zones) {
            if (other != zone) others.add(other.id);
        }
        interlink.add("supportLinkageZones", ints(others));
        item.add("alarmSoundInterlink", interlink);
        JsonObject answer = new JsonObject();
        answer.add("Zone", item);
        return answer;
    }

    /** Takes what a zone's configuration changes; relateDetector false removes the zone's detector. */
    private static JsonObject setZone(PanelState panel, PanelState.Zone zone, JsonObject config) {
        if (config.has("relateDetector") && !config.get("relateDetector").getAsBoolean()) {
            panel.zones.remove(zone);
            return ok();
        }
        if (config.has("zoneName")) zone.name = config.get("zoneName").getAsString();
        if (config.has("zoneType")) zone.zoneType = config.get("zoneType").getAsString();
        if (config.has("enterDelay")) zone.enterDelay = config.get("enterDelay").getAsInt();
        if (config.has("exitDelay")) zone.exitDelay = config.get("exitDelay").getAsInt();
        if (config.has("stayAwayEnabled")) zone.stayAwayEnabled = config.get("stayAwayEnabled").getAsBoolean();
        if (config.has("chimeEnabled")) zone.chimeEnabled = config.get("chimeEnabled").getAsBoolean();
        if (config.has("silentEnabled")) zone.silentEnabled = config.get("silentEnabled").getAsBoolean();
        if (config.has("RelatedChanList")) zone.relatedChanList = config.getAsJsonArray("RelatedChanList");
        if (config.has("alarmSoundInterlink")) {
            zone.soundLinkedZones = intList(config.getAsJsonObject("alarmSoundInterlink").getAsJsonArray("linkageZones"));
        }
        if (config.has("linkageSubSystem")) {
            zone.subsystems.clear();
            for (JsonElement id : config.getAsJsonArray("linkageSubSystem")) {
                zone.subsystems.add(id.getAsInt());
            }
        }
        return ok();
    }

    /**
     * A zone's test: its capability (no detector part tested alone, 90 s), starting or stopping it,
     * and how it goes (success once the zone triggered, failed once stopped untriggered).
     */
    private static JsonObject zoneTest(PanelState.Zone zone, String kind, JsonElement json) {
        JsonObject answer = new JsonObject();
        if ("Configuration".equals(kind)) {
            answer.add("module", options());
            answer.addProperty("testTime", 90);
        } else if ("control".equals(kind)) {
            String operation = json.getAsJsonObject().getAsJsonObject("Detection").get("operation").getAsString();
            zone.testing = "start".equals(operation);
            zone.testTripped = false;
            zone.testStarted = System.currentTimeMillis();
            JsonObject result = new JsonObject();
            result.addProperty("detectionTime", 90);
            answer.add("Result", result);
        } else {
            // Someone walks past an online detector three seconds into its test.
            if (zone.testing && "online".equals(zone.status) && System.currentTimeMillis() - zone.testStarted >= 3000) {
                zone.testTripped = true;
            }
            answer.addProperty("status", zone.testTripped ? "success" : zone.testing ? "processing" : "failed");
            if (zone.testTripped) {
                zone.testing = false;
            }
        }
        return answer;
    }

    private static JsonObject zoneCap(PanelState panel) {
        JsonObject cap = new JsonObject();
        cap.add("zoneName", range(1, 32));
        JsonObject subsystems = new JsonObject();
        JsonArray opt = new JsonArray();
        for (PanelState.Subsystem subsystem : panel.subsystems) {
            opt.add(subsystem.id);
        }
        subsystems.add("opt", opt);
        cap.add("linkageSubSystem", subsystems);
        cap.addProperty("isSupportSignalTest", true);
        cap.addProperty("isSupportZoneTest", true);
        cap.addProperty("isSupportFindMe", true);
        // A zone can be linked to a camera.
        cap.add("RelatedChan", new JsonObject());
        cap.add("alarmSoundInterlink", new JsonObject());
        JsonObject answer = new JsonObject();
        answer.add("ZonesCap", cap);
        return answer;
    }

    private static JsonObject peripheralJson(PanelState.Peripheral peripheral) {
        JsonObject item = new JsonObject();
        item.addProperty("id", peripheral.id);
        item.addProperty("name", peripheral.name);
        item.addProperty("status", peripheral.status);
        item.addProperty("signal", peripheral.signal);
        item.addProperty("model", peripheral.model);
        item.addProperty("accessModuleType", peripheral.accessModuleType);
        item.add("subSystemList", ints(peripheral.subsystems));
        return item;
    }

    private static JsonObject outputJson(PanelState.Output output) {
        JsonObject item = new JsonObject();
        item.addProperty("id", output.id);
        item.addProperty("name", output.name);
        item.addProperty("status", output.status);
        item.addProperty("accessModuleType", output.accessModuleType);
        item.add("subSystem", ints(output.subsystems));
        return item;
    }

    // ---- capabilities and configuration ----

    private static JsonObject options(String... values) {
        JsonObject options = new JsonObject();
        JsonArray opt = new JsonArray();
        for (String value : values) {
            opt.add(value);
        }
        options.add("opt", opt);
        return options;
    }

    private static JsonObject range(int min, int max) {
        JsonObject range = new JsonObject();
        range.addProperty("min", min);
        range.addProperty("max", max);
        return range;
    }

    private static JsonObject hostCap(PanelState panel) {
        JsonObject cap = new JsonObject();
        cap.add("detectorModel", options("DS-PDMC-EG2-WE", "DS-PDP15P-EG2-WE"));
        cap.add("keypadModel", options("DS-PKA-WLM-868"));
        cap.add("sirenModel", options("DS-PS1-I-WE"));
        cap.add("repeaterModel", options("DS-PR1-WE"));
        cap.add("remoteCtrlModel", options("DS-PKF1-WE"));
        cap.add("outputModuleModel", options("DS-PM1-O1H-WE"));
        cap.add("cardReaderModel", options("DS-PT1-WE"));
        cap.add("transmitterModel", options("DS-PM1-I1-WE"));
        cap.add("localAccessModuleType", options("localZone", "localRelay"));
        cap.addProperty("partitionNum", panel.subsystems.size());
        cap.addProperty("isSptOneKeyAlarmSoundCtrl", true);
        JsonObject answer = new JsonObject();
        answer.add("SecurityCPCap", cap);
        return answer;
    }

    private static JsonObject hostConfigCap() {
        JsonObject cap = new JsonObject();
        cap.addProperty("isSupportSearchModule", true);
        cap.addProperty("isSptEventRecord", true);
        cap.addProperty("isSptWifiRecovery", true);
        JsonObject msgSend = new JsonObject();
        msgSend.addProperty("isSptPhone", true);
        cap.add("MsgSend", msgSend);
        JsonObject answer = new JsonObject();
        answer.add("HostConfigCap", cap);
        return answer;
    }

    private static JsonObject subsysCap(PanelState panel) {
        JsonObject cap = new JsonObject();
        cap.add("id", range(1, panel.subsystems.size()));
        cap.add("name", range(1, 32));
        JsonObject answer = new JsonObject();
        answer.add("SubSysCap", cap);
        return answer;
    }

    private static JsonObject statusCap(PanelState panel) {
        JsonObject answer = new JsonObject();
        answer.addProperty("pagingLevel", panel.pagingLevel);
        List<Integer> zoneIds = new ArrayList<>();
        for (PanelState.Zone zone : panel.zones) {
            zoneIds.add(zone.id);
        }
        answer.add("ZoneList", ints(zoneIds));
        List<Integer> outputIds = new ArrayList<>();
        for (PanelState.Output output : panel.outputs) {
            outputIds.add(output.id);
        }
        answer.add("OutputList", ints(outputIds));
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            String list = peripheral.kind + "List";
            if (!answer.has(list)) {
                answer.add(list, new JsonArray());
            }
            answer.getAsJsonArray(list).add(peripheral.id);
        }
        return answer;
    }

    private static JsonObject subsysConfig(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Subsystem subsystem : panel.subsystems) {
            JsonObject config = new JsonObject();
            config.addProperty("id", subsystem.id);
            config.addProperty("name", subsystem.name);
            config.addProperty("enabled", subsystem.enabled);
            JsonObject item = new JsonObject();
            item.add("SubSys", config);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    private static JsonObject setSubsys(PanelState panel, int id, JsonObject json) {
        PanelState.Subsystem subsystem = panel.subsystem(id);
        JsonObject config = json.getAsJsonObject("SubSys");
        if (subsystem == null || config == null) {
            throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
        }
        if (config.has("name")) {
            subsystem.name = config.get("name").getAsString();
        }
        if (config.has("enabled")) {
            subsystem.enabled = config.get("enabled").getAsBoolean();
        }
        return ok();
    }

    // ---- card readers ----

    private static JsonObject cardReaders(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            if ("CardReader".equals(peripheral.kind)) {
                JsonObject defaults = new JsonObject();
                defaults.addProperty("buzzerEnabled", true);
                defaults.addProperty("heartBeatInterval", 60);
                defaults.addProperty("faultIndicatorEnabled", true);
                defaults.addProperty("operationMode", "standard");
                defaults.addProperty("checkTime", 3);
                JsonObject item = new JsonObject();
                item.add("CardReader", peripheralConfig(panel, peripheral, defaults));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    private static JsonObject cardReaderCap(PanelState panel) {
        JsonObject cap = new JsonObject();
        cap.add("name", range(1, 32));
        cap.add("subSystemNo", range(1, panel.subsystems.size()));
        cap.add("subSystem", range(0, panel.subsystems.size()));
        cap.add("buzzerEnabled", options("true", "false"));
        cap.add("faultIndicatorEnabled", options("true", "false"));
        cap.add("heartBeatInterval", options("30", "60", "120"));
        cap.add("operationMode", options("standard", "simple"));
        cap.addProperty("isSupportSignalTest", true);
        cap.addProperty("isSupportFindMe", true);
        JsonObject answer = new JsonObject();
        answer.add("CardReaderCap", cap);
        return answer;
    }

    // ---- keypads, module locks and peripheral tests ----

    /** A peripheral's configuration: what the app has set, over the panel's defaults. */
    private static JsonObject peripheralConfig(PanelState panel, PanelState.Peripheral peripheral, JsonObject defaults) {
        JsonObject config = defaults;
        for (Map.Entry<String, JsonElement> field : peripheral.settings.entrySet()) {
            merge(config, field.getKey(), field.getValue());
        }
        config.addProperty("id", peripheral.id);
        config.addProperty("name", peripheral.name);
        config.addProperty("seq", peripheral.seq);
        config.addProperty("related", true);
        config.add("subSystem", ints(peripheral.subsystems));
        List<Integer> all = new ArrayList<>();
        for (PanelState.Subsystem subsystem : panel.subsystems) {
            all.add(subsystem.id);
        }
        config.add("supportLinkageSubSystemList", ints(all));
        return config;
    }

    private static JsonObject keypads(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            if ("Keypad".equals(peripheral.kind)) {
                JsonObject defaults = new JsonObject();
                defaults.addProperty("buzzerEnabled", true);
                defaults.addProperty("armByKeyEnabled", false);
                defaults.addProperty("heartBeatInterval", 60);
                defaults.addProperty("alarmVoicePromptEnabled", true);
                defaults.addProperty("faultIndicatorEnabled", true);
                defaults.addProperty("operationMode", "standard");
                defaults.addProperty("backlightBrightness", 3);
                JsonObject item = new JsonObject();
                item.add("Keypad", peripheralConfig(panel, peripheral, defaults));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    private static JsonObject keypadCap(PanelState panel) {
        JsonObject cap = new JsonObject();
        cap.add("name", range(1, 32));
        cap.add("subSystemNo", range(1, panel.subsystems.size()));
        cap.add("buzzerEnabled", options("true", "false"));
        cap.add("armByKeyEnabled", options("true", "false"));
        cap.add("heartBeatInterval", options("30", "60", "120"));
        cap.add("alarmVoicePromptEnabled", options("true", "false"));
        cap.add("faultIndicatorEnabled", options("true", "false"));
        cap.add("operationMode", options("standard", "simple"));
        cap.add("backlightBrightness", range(1, 5));
        cap.addProperty("isSupportSignalTest", true);
        cap.addProperty("isSupportFindMe", true);
        JsonObject answer = new JsonObject();
        answer.add("KeypadCap", cap);
        return answer;
    }

    /** Takes the fields the request holds; related false removes the peripheral. */
    private static JsonObject setPeripheral(PanelState panel, String kind, int id, JsonObject config) {
        PanelState.Peripheral peripheral = panel.peripheral(kind, id);
        if (peripheral == null || config == null) {
            throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
        }
        if (config.has("related") && !config.get("related").getAsBoolean()) {
            panel.peripherals.remove(peripheral);
            return ok();
        }
        for (Map.Entry<String, JsonElement> field : config.entrySet()) {
            switch (field.getKey()) {
                case "id":
                case "seq":
                case "related":
                    break;
                case "name":
                    peripheral.name = field.getValue().getAsString();
                    break;
                case "subSystem":
                    peripheral.subsystems.clear();
                    for (JsonElement subsystem : field.getValue().getAsJsonArray()) {
                        peripheral.subsystems.add(subsystem.getAsInt());
                    }
                    break;
                default:
                    merge(peripheral.settings, field.getKey(), field.getValue());
            }
        }
        return ok();
    }

    /** Sets a field; an object over an object sets only the inner fields it holds. */
    private static void merge(JsonObject target, String key, JsonElement value) {
        JsonElement held = target.get(key);
        if (held != null && held.isJsonObject() && value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> inner : value.getAsJsonObject().entrySet()) {
                held.getAsJsonObject().add(inner.getKey(), inner.getValue());
            }
        } else {
            target.add(key, value);
        }
    }

    private static JsonObject sirens(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            if ("Siren".equals(peripheral.kind)) {
                JsonObject defaults = new JsonObject();
                defaults.addProperty("LEDEnabled", true);
                defaults.addProperty("tamperEnabled", true);
                defaults.addProperty("buzzEnabled", true);
                defaults.addProperty("heartBeatInterval", 60);
                defaults.addProperty("sounderAlarmDuration", 180);
                defaults.addProperty("volume", 2);
                JsonObject indicator = new JsonObject();
                indicator.addProperty("LEDEnabled", true);
                indicator.addProperty("buzzerEnabled", false);
                defaults.add("ArmAndDisarmIndicatorCfg", indicator);
                JsonObject item = new JsonObject();
                item.add("Siren", peripheralConfig(panel, peripheral, defaults));
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    private static JsonObject sirenCap() {
        JsonObject cap = new JsonObject();
        cap.add("name", range(1, 32));
        cap.add("LEDEnabled", options("true", "false"));
        cap.add("tamperEnabled", options("true", "false"));
        cap.add("buzzEnabled", options("true", "false"));
        JsonObject indicator = new JsonObject();
        indicator.add("LEDEnabled", options("true", "false"));
        indicator.add("buzzerEnabled", options("true", "false"));
        cap.add("ArmAndDisarmIndicatorCfg", indicator);
        cap.add("heartBeatInterval", options("30", "60", "120"));
        cap.add("sounderAlarmDuration", range(5, 900));
        cap.add("volume", range(1, 3));
        cap.addProperty("isSupportSignalTest", true);
        cap.addProperty("isSupportFindMe", true);
        return cap;
    }

    private static JsonObject adminPermissionCap() {
        JsonObject cap = new JsonObject();
        cap.add("sirenVolumeConfig", options("true", "false"));
        // A new user may be allowed to arm, disarm and work outputs, in areas 1 and 2.
        cap.addProperty("subSysOrZoneArm", true);
        cap.addProperty("subSysOrZoneDisarm", true);
        cap.addProperty("operateOutput", true);
        cap.add("subSystem", range(1, 2));
        cap.add("subSystemNo", range(1, 2));
        JsonObject answer = new JsonObject();
        answer.add("RemotePermissionCap", cap);
        return answer;
    }

    /** The locks of the keypads and card readers (moduleType keypad or cardReader). */
    /** The address of the camera behind an IP channel (or of a capability question). */
    private static String sourceAddress(JsonObject channel) {
        JsonObject source = channel.getAsJsonObject("sourceInputPortDescriptor");
        if (source == null) source = channel.getAsJsonObject("SourceInputPortDescriptor");
        return source == null || !source.has("ipAddress") ? "" : source.get("ipAddress").getAsString();
    }

    private static JsonObject moduleLocks(PanelState panel) {
        JsonArray list = new JsonArray();
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            if ("Keypad".equals(peripheral.kind) || "CardReader".equals(peripheral.kind)) {
                JsonObject lock = new JsonObject();
                lock.addProperty("id", peripheral.id);
                lock.addProperty("moduleType", "Keypad".equals(peripheral.kind) ? "keypad" : "cardReader");
                lock.addProperty("lockedTime", peripheral.lockedTime);
                lock.addProperty("maxTryTimes", peripheral.maxTryTimes);
                lock.addProperty("status", peripheral.locked ? "lock" : "unlock");
                JsonObject item = new JsonObject();
                item.add("ModuleLock", lock);
                list.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("List", list);
        return answer;
    }

    private static PanelState.Peripheral lockedModule(PanelState panel, JsonObject module, String typeKey) {
        String kind = "keypad".equals(module.get(typeKey).getAsString()) ? "Keypad" : "CardReader";
        PanelState.Peripheral peripheral = panel.peripheral(kind, module.get("id").getAsInt());
        if (peripheral == null) {
            throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
        }
        return peripheral;
    }

    private static JsonObject setModuleLocks(PanelState panel, JsonObject json) {
        for (JsonElement item : json.getAsJsonArray("List")) {
            JsonObject lock = item.getAsJsonObject().getAsJsonObject("ModuleLock");
            PanelState.Peripheral peripheral = lockedModule(panel, lock, "moduleType");
            if (lock.has("lockedTime")) {
                peripheral.lockedTime = lock.get("lockedTime").getAsInt();
            }
            if (lock.has("maxTryTimes")) {
                peripheral.maxTryTimes = lock.get("maxTryTimes").getAsInt();
            }
        }
        return ok();
    }

    private static JsonObject unlockModules(PanelState panel, JsonObject json) {
        for (JsonElement item : json.getAsJsonArray("List")) {
            lockedModule(panel, item.getAsJsonObject().getAsJsonObject("ModuleInfo"), "type").locked = false;
        }
        return ok();
    }

    /**
     * Starts or stops a peripheral's find-me test or signal detection: a start answers how many
     * seconds it runs, and the peripheral is noted as under test until it stops.
     */
    private static JsonObject test(PanelState panel, JsonObject req, String key, String start, int seconds) {
        String type = req.get("exDevType").getAsString();
        int id = req.get("id").getAsInt();
        boolean known = "zone".equals(type) ? panel.zone(id) != null : false;
        for (PanelState.Peripheral peripheral : panel.peripherals) {
            known |= peripheral.kind.equalsIgnoreCase(type) && peripheral.id == id;
        }
        if (!known) {
            throw new PanelServer.Refused(400, 4, "invalidID", PanelServer.ERROR_BAD_PARAM);
        }
        boolean starting = start.equals(req.get(key).getAsString());
        panel.underTest = starting ? type + " " + id : null;
        JsonObject result = new JsonObject();
        result.addProperty("detectionTime", starting ? seconds : 0);
        JsonObject answer = ok();
        answer.add("Result", result);
        return answer;
    }

    /** The signal of the peripheral under signal detection. */
    private static JsonObject signalStrength(PanelState panel) {
        if (panel.underTest == null) {
            throw new PanelServer.Refused(400, 4, "notInDetection", PanelServer.ERROR_BAD_PARAM);
        }
        String[] test = panel.underTest.split(" ");
        int signal = 100;
        if (!"zone".equals(test[0])) {
            for (PanelState.Peripheral peripheral : panel.peripherals) {
                if (peripheral.kind.equalsIgnoreCase(test[0]) && peripheral.id == Integer.parseInt(test[1])) {
                    signal = peripheral.signal;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("signal", signal);
        JsonObject answer = new JsonObject();
        answer.add("Result", result);
        return answer;
    }
}
