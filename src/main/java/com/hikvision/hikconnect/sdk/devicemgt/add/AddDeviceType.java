package com.hikvision.hikconnect.sdk.devicemgt.add;

import com.hikvision.hikconnect.add.R;

/**
 * The kinds of device the add flow tells apart, by the type id the cloud's device search
 * returns. Each says what it is called, how its Wi-Fi is set up (5 GHz, wired link, whether the
 * user switches it to its hotspot by hand) and which pictures and tips the setup pages show. The
 * order matters: the search page branches on the ordinal (1 a Wi-Fi camera, 3 a device to pick
 * from the type list).
 */
public enum AddDeviceType {
    MAIN_WIRELESS_IPC(0, R.string.add_type_camera, false, true, false),
    WIRELESS_IPC(1, R.string.add_type_wireless_camera, true, true, false),
    SOLAR_IPC(2, R.string.add_type_wireless_camera, false, false, true),
    THERMAL_DETECTOR(3, R.string.add_type_detector, false, true, false),
    SMB_IPC(4, R.string.add_type_camera, true, true, false),
    C1C_IPC(5, R.string.add_type_wireless_camera, false, false, false),
    C3N_IPC(6, R.string.add_type_wireless_camera, false, true, false),
    C3WN_IPC(7, R.string.add_type_wireless_camera, false, true, false),
    CUSTOM_C6N_IPC(8, R.string.add_type_wireless_camera, false, false, false),
    EZVIZ_C6N_IPC(9, R.string.add_type_wireless_camera, false, false, false),
    CUSTOM_YS_LC1(10, R.string.add_type_wireless_camera, false, false, false),
    EZVIZ_YS_LC1(11, R.string.add_type_wireless_camera, false, false, false),
    YS_DOORBELL(12, R.string.add_type_doorbell, false, false, true),
    YS_DOORBELL_C(13, R.string.add_type_doorbell, false, false, true),
    YS_DS_HD(14, R.string.add_type_doorbell, false, false, true),
    YS_DS_HD2(15, R.string.add_type_doorbell, false, false, true),
    DOORBELL_FIRST_GENERAL_WIRELESS(16, R.string.add_type_doorbell, false, false, true),
    DOORBELL_SECOND_GENERAL(17, R.string.add_type_doorbell, false, false, true),
    YS_CHIME(18, R.string.add_type_chime, false, false, true),
    YS_CHIME_DS_HDWC(19, R.string.add_type_chime, false, false, true),
    ENTRACEDOOR_GENERAL(20, R.string.add_type_door_station, false, true, false),
    AP_321_ENTRANCE(21, R.string.add_type_door_station, false, true, false),
    AP_502_ENTRANCE(22, R.string.add_type_door_station, false, true, false),
    EXTERNAL_KV6113(23, R.string.add_type_door_station, false, true, false),
    EXTERNAL_KV8113(24, R.string.add_type_door_station, false, true, false),
    EXTERNAL_KV8213(25, R.string.add_type_door_station, false, true, false),
    EXTERNAL_KV8413(26, R.string.add_type_door_station, false, true, false),
    ALARM_AX2(27, R.string.add_type_alarm_hub, false, true, false),
    AXIOM_HUB(28, R.string.add_type_alarm_hub, false, true, true),
    AX_HYBRID_PRO(29, R.string.add_type_alarm_hub, false, true, false),
    WIRELESS_ALARMHOST(30, R.string.add_type_alarm_hub, false, false, true),
    W2S(31, R.string.add_type_wireless_camera, false, true, false);

    private final int id;
    private final int deviceTypeName;
    private final boolean support5GWiFi;
    private final boolean supportLineConnect;
    private final boolean manualSwitchAP;

    AddDeviceType(int id, int deviceTypeName, boolean support5GWiFi, boolean supportLineConnect, boolean manualSwitchAP) {
        this.id = id;
        this.deviceTypeName = deviceTypeName;
        this.support5GWiFi = support5GWiFi;
        this.supportLineConnect = supportLineConnect;
        this.manualSwitchAP = manualSwitchAP;
    }

    public int getId() {
        return id;
    }

    /** The name shown for the kind, a string resource. */
    public int getDeviceTypeName() {
        return deviceTypeName;
    }

    /** The picture of the device on the hotspot pages, a drawable resource. */
    public int getBigDeviceImage() {
        return R.drawable.add_device_big_default;
    }

    /** The tip telling how to open the device's hotspot, a string resource. */
    public int getInitIntroduce() {
        return manualSwitchAP ? R.string.add_type_open_hotspot_tip : 0;
    }

    /** The picture of the device switched back to station mode, a drawable resource. */
    public int getStationModeImage() {
        return R.drawable.add_device_big_default;
    }

    /** The tip telling how to switch the device back to station mode, a string resource. */
    public int getStationModeDes() {
        return R.string.add_type_switch_station_tip;
    }

    /**
     * The picture and tip of opening the hotspot of a kind set up over ISAPI, where it has its own;
     * no kind here has, so the guide shows its defaults.
     */
    public IsapiApGuideRes getIsapiApGuideRes() {
        return null;
    }

    /** A drawable and a string resource, either of which may be missing. */
    public static class IsapiApGuideRes {
        public Integer openApImg;
        public Integer openApHint;
    }

    /** The ways the kind's network can be set up: its hotspot, the phone's broadcast, and a cable where it has a port. */
    public java.util.List<NetConfigType> getNetConfigTypes() {
        java.util.List<NetConfigType> types = new java.util.ArrayList<>();
        types.add(NetConfigType.AP_MODE);
        types.add(NetConfigType.SMART_CONFIG);
        if (supportLineConnect) {
            types.add(NetConfigType.LINE_CONNECT);
        }
        return types;
    }

    public boolean isSupport5GWiFi() {
        return support5GWiFi;
    }

    public boolean isSupportLineConnect() {
        return supportLineConnect;
    }

    /** True when the user turns the device's hotspot on by hand (a button on the device). */
    public boolean isManualSwitchAP() {
        return manualSwitchAP;
    }

    /** The kind with this type id, or null for an id the app does not know. */
    public static AddDeviceType getDeviceTypeById(int id) {
        for (AddDeviceType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
