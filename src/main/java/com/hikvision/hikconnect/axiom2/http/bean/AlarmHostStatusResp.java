/*
 * Gson maps the host status answer into a tree. AlarmHostStatus holds the host, subsystems,
 * battery, communication, zones and extension modules directly, while the other peripherals sit
 * inside ExDevStatus. Each peripheral list entry wraps one ExtDevStatusInfo under a key naming its
 * kind, so callers unwrap one level per entry. Sections missing from the answer stay null, and
 * camera zones, which arrive in their own shape, become zone statuses through
 * convertToZoneStatusResp.
 */
package com.hikvision.hikconnect.axiom2.http.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The answer to the host status query: host, subsystems, battery, communication and the peripherals asked for.
 */
public class AlarmHostStatusResp extends BaseResponseStatusResp {
    /**
     * Everything sits under the AlarmHostStatus key, so a null here means no list below can be
     * read.
     */
    @SerializedName("AlarmHostStatus")
    public AlarmHostStatus alarmHostStatus;

    public static class AlarmHostStatus {
        @SerializedName("HostStatus")
        public HostStatus hostStatus;
        @SerializedName("SubSysList")
        public List<SubSysResp> subSysList;
        @SerializedName("BatteryList")
        public List<BatteryItem> batteryList;
        @SerializedName("CommuniStatus")
        public CommuniStatusResp communiStatus;
        /**
         * Wired and wireless zones come here; camera zones arrive separately in ipcZoneList with a
         * different shape.
         */
        @SerializedName("ZoneList")
        public List<ZoneItem> zoneList;
        @SerializedName("IPCZoneList")
        public List<IpcZone> ipcZoneList;
        @SerializedName("ExDevStatus")
        public ExDevStatus exDevStatus;
        /**
         * Extension modules sit at this level rather than inside exDevStatus, though their entries
         * carry the same ExtDevStatusInfo.
         */
        @SerializedName("ExtensionList")
        public List<ExtensionItem> extensionList;
        /**
         * Holds the match counts of a paged query; both are Integers that stay null when the
         * answer has no paging block.
         */
        @SerializedName("PagingQueryResult")
        public PagingQueryResult pagingQueryResult;

        /**
         * Both getters hand back the parsed list itself, null when the section is absent.
         */
        public List<ZoneItem> getZoneList() {
            return zoneList;
        }

        public List<IpcZone> getIPCZoneList() {
            return ipcZoneList;
        }
    }

    /**
     * Boolean fields stay null, not false, when the panel omits them; ezvizNetwork and faultStatus
     * keep the panel's strings as sent.
     */
    public static class HostStatus {
        public Boolean ACConnect;
        public Boolean tamperEvident;
        public String ezvizNetwork;
        public Boolean alarm;
        public String faultStatus;

        /**
         * These getters return boxed values, so unboxing a field the panel left out throws a
         * NullPointerException.
         */
        public Boolean getACConnect() {
            return ACConnect;
        }

        public Boolean getTamperEvident() {
            return tamperEvident;
        }

        public String getEzvizNetwork() {
            return ezvizNetwork;
        }
    }

    /**
     * The field name is the JSON key itself, with no SerializedName, so an entry reads as
     * {"Battery": {...}}.
     */
    public static class BatteryItem {
        public BatteryResp Battery;
    }

    /**
     * Same wrapping as BatteryItem: an entry {"Zone": {...}} yields the zone status in Zone.
     */
    public static class ZoneItem {
        public ZoneStatusResp Zone;
    }

    public static class IpcZone {
        public Integer channelID;
        public String name;
        public Integer sequenceID;
        public String status;
        public Boolean alarm;
        public Boolean bypassed;
        public List<Integer> linkageSubSystem;

        public Integer getChannelID() {
            return channelID;
        }

        /** The camera zone as a zone status, for the device list. */
        public ZoneStatusResp convertToZoneStatusResp() {
            // channelID becomes the zone id, so camera channel 5 shows as zone 5; name, status,
            // alarm, bypassed and linked subsystems are copied, and sequenceID is not carried
            // over.
            ZoneStatusResp zone = new ZoneStatusResp();
            zone.setId(channelID);
            zone.setName(name);
            zone.setStatus(status);
            zone.setAlarm(alarm);
            zone.setBypassed(bypassed);
            zone.setLinkageSubSystem(linkageSubSystem);
            return zone;
        }
    }

    /**
     * Each list holds single-field wrappers, for example {"Keypad": {...}} in KeypadList; read
     * keypad, siren and the others to reach the ExtDevStatusInfo.
     */
    public static class ExDevStatus {
        @SerializedName("KeypadList")
        public List<KeypadItem> keypadList;
        @SerializedName("RemoteList")
        public List<RemoteItem> remoteList;
        @SerializedName("CardReaderList")
        public List<CardReaderItem> cardReaderList;
        @SerializedName("SirenList")
        public List<SirenItem> sirenList;
        @SerializedName("RepeaterList")
        public List<RepeaterItem> repeaterList;
        @SerializedName("OutputModList")
        public List<OutputModItem> outputModList;
        @SerializedName("OutputList")
        public List<OutputItem> outputList;
        @SerializedName("TransmitterList")
        public List<TransmitterItem> transmitterList;
    }

    public static class KeypadItem {
        @SerializedName("Keypad")
        public ExtDevStatusInfo keypad;
    }

    public static class RemoteItem {
        @SerializedName("Remote")
        public ExtDevStatusInfo remote;
    }

    public static class CardReaderItem {
        @SerializedName("CardReader")
        public ExtDevStatusInfo cardReader;
    }

    public static class SirenItem {
        @SerializedName("Siren")
        public ExtDevStatusInfo siren;
    }

    public static class RepeaterItem {
        @SerializedName("Repeater")
        public ExtDevStatusInfo repeater;
    }

    public static class OutputModItem {
        @SerializedName("OutputMod")
        public ExtDevStatusInfo outputMod;
    }

    public static class OutputItem {
        @SerializedName("Output")
        public ExtDevStatusInfo output;
    }

    public static class TransmitterItem {
        @SerializedName("Transmitter")
        public ExtDevStatusInfo transmitter;
    }

    public static class ExtensionItem {
        @SerializedName("ExtensionModule")
        public ExtDevStatusInfo extensionModule;
    }

    /**
     * The counts are read as sent and are not checked against the number of entries parsed.
     */
    public static class PagingQueryResult {
        public Integer numOfMatches;
        public Integer totalMatches;
    }

    /**
     * One peripheral (keypad, siren, card reader, output module, ...) as the panel reports it.
     */
    public static class ExtDevStatusInfo {
        /**
         * One shape serves every peripheral kind, so for a given device most fields stay null.
         * subSystemList and subSystem are separate keys; Gson fills whichever one the answer
         * contains.
         */
        public Integer id;
        public String name;
        public String status;
        public Integer temperature;
        public Boolean tamperEvident;
        public Integer signal;
        public Integer chargeValue;
        public String charge;
        public String sirenColor;
        public String model;
        public List<Integer> subSystemList;
        public List<Integer> subSystem;
        /**
         * Only these three lists use capitalised keys; the other fields match their JSON names
         * exactly as written.
         */
        @SerializedName("RelayList")
        public List<Relay> relayList;
        @SerializedName("ZoneList")
        public List<ExtZone> zoneList;
        @SerializedName("OutputList")
        public List<ExtOutput> outputList;
        public String linkage;
        public List<String> scenarioType;
        public String accessModuleType;
        public Integer relatedAccessModuleID;
        public String mainPower;
        public String smokeDetectorPowerSupply;
        public String powerSupply;
        public String type;
        public String smokeDetectorAlarm;
        public String keypadAttrib;
        public String sirenAttrib;
        public Boolean isSupportAddType;
        public Integer deviceNo;
        public String detailType;
        public String version;
        public Boolean abnormalOrNot;
        public String abnormalReason;
        public Integer address;
        public Integer sequenceID;
    }

    /**
     * A relay on a peripheral, with its subsystems and scenario types read as sent.
     */
    public static class Relay {
        public Integer id;
        public String name;
        public String status;
        public List<Integer> subSystem;
        public List<String> scenarioType;
    }

    /**
     * A zone carried by a peripheral, found by zoneID; its Boolean states stay null when they are
     * omitted.
     */
    public static class ExtZone {
        public Integer zoneID;
        public Boolean isBypassed;
        public Boolean magnetOpenStatus;
        public String detectorType;
    }

    /**
     * Only the output id is read; Gson drops any other keys in the entry.
     */
    public static class ExtOutput {
        public Integer outputID;
    }
}
