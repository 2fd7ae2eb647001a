package com.hikvision.hikconnect.sdk.pre.model.device.category;

import android.text.TextUtils;

/**
 * The kind of a device, told from the category that the cloud reports for it and, failing that,
 * from the start of its model name. OTHER when nothing matches.
 */
public enum DeviceModel {
    IPC(new String[]{"IPC", "IPCamera"}, new String[]{"DS-2CD", "DS-2DE", "DS-2CV", "CS-"}),
    YS_C6N(new String[]{}, new String[]{"CS-C6N"}),
    YS_C3N(new String[]{}, new String[]{"CS-C3N"}),
    YS_C3WN(new String[]{}, new String[]{"CS-C3WN"}),
    YS_C1C(new String[]{}, new String[]{"CS-C1C"}),
    YS_LC1(new String[]{"LightCamera"}, new String[]{"CS-LC1"}),
    W2S(new String[]{"W2S", "BaseStation"}, new String[]{"CS-W2S"}),
    NVR(new String[]{"NVR"}, new String[]{"DS-76", "DS-77", "DS-96", "NVR-"}),
    DVR(new String[]{"DVR", "XVR"}, new String[]{"DS-72", "DS-73", "DS-81", "DS-90"}),
    CLOUD_HOST(new String[]{"CloudHost", "CloudBox"}, new String[]{"DS-AB"}),
    ALARM_HOST(new String[]{"AlarmHost"}, new String[]{"DS-19A", "DS-PHA"}),
    ALARM_BOX(new String[]{"AlarmBox"}, new String[]{"DS-PB"}),
    PYRONIX(new String[]{"Pyronix"}, new String[]{"PYRONIX"}),
    AXIOM(new String[]{"Axiom", "AxiomHub"}, new String[]{"DS-PWA32"}),
    AXIOM_HYBRID(new String[]{"AxiomHybrid"}, new String[]{"DS-PHA64"}),
    AXIOM2(new String[]{"Axiom2", "AxPro"}, new String[]{"DS-PWA64", "DS-PWA96"}),
    AX_HYBRID_PRO(new String[]{"AxHybridPro"}, new String[]{"DS-PHA20"}),
    ACUSENCE(new String[]{"AcuSense"}, new String[]{"DS-2XS"}),
    INDOOR_STATION(new String[]{"IndoorStation", "VIS"}, new String[]{"DS-KH"}),
    EXTERNAL_UNIT(new String[]{"DoorStation", "OutdoorStation"}, new String[]{"DS-KV", "DS-KD"}),
    ENTRANCE_DOOR(new String[]{"EntranceDoor"}, new String[]{"DS-K1T"}),
    PASSWORD_FREE_ENTRANCE_DOOR(new String[]{"PasswordFreeEntranceDoor"}, new String[]{"DS-K1A"}),
    DISTRIBUTION_ENTRANCE_DOOR(new String[]{"DistributionEntranceDoor"}, new String[]{"DS-K2"}),
    DOORBELL(new String[]{"Doorbell"}, new String[]{"DS-KB6"}),
    GEN2_DOORBELL(new String[]{"Gen2Doorbell"}, new String[]{"DS-KB8"}),
    WIRELESS_DOORBELL(new String[]{"WirelessDoorbell"}, new String[]{"DS-HD", "CS-DB2"}),
    DB1(new String[]{"DB1"}, new String[]{"CS-DB1"}),
    CHIME(new String[]{"Chime"}, new String[]{"CS-CMT"}),
    CHIME_CUSTOM(new String[]{"CustomChime"}, new String[]{"CS-CHIME"}),
    ROUTER(new String[]{"Router"}, new String[]{"DS-3WR"}),
    CLOUD_NET_SWITCH(new String[]{"CloudNetSwitch", "Switch"}, new String[]{"DS-3E"}),
    OEM_NOT_SUPPORT_DEVICE(new String[]{"OemNotSupport"}, new String[]{}),
    OTHER(new String[]{}, new String[]{});

    private final String[] categories;
    private final String[] typePrefixes;

    DeviceModel(String[] categories, String[] typePrefixes) {
        this.categories = categories;
        this.typePrefixes = typePrefixes;
    }

    /** The model whose category is the given one, ignoring case; null when none is. */
    private static DeviceModel byCategory(String category) {
        if (TextUtils.isEmpty(category)) return null;
        for (DeviceModel model : values()) {
            for (String c : model.categories) {
                if (c.equalsIgnoreCase(category)) return model;
            }
        }
        return null;
    }

    /** The model whose longest type prefix starts the given model name; null when none does. */
    private static DeviceModel byType(String deviceType) {
        if (TextUtils.isEmpty(deviceType)) return null;
        DeviceModel found = null;
        int length = 0;
        for (DeviceModel model : values()) {
            for (String prefix : model.typePrefixes) {
                if (prefix.length() > length && deviceType.toUpperCase().startsWith(prefix)) {
                    found = model;
                    length = prefix.length();
                }
            }
        }
        return found;
    }

    /** The large picture of the device on its detail page; the panel's is the only one there is. */
    public int getDetailImgResId() {
        return unnamed.R.drawable.axiom2_host_detail_img;
    }

    /** The picture of the device at the top of the panel's settings page. */
    public int getSettingImgResId() {
        return unnamed.R.drawable.axiom2_host_detail_img;
    }

    /** The small picture of the device on the add pages; one for every model. */
    public int getDrawable2ResId() {
        return unnamed.R.drawable.icon_home_logo_default_ipc;
    }

    /** The model of a device of this model name (the serial is kept for the callers' form). */
    public static DeviceModel getDeviceModel(String deviceSerial, String deviceType) {
        DeviceModel model = byType(deviceType);
        return model == null ? OTHER : model;
    }

    /**
     * The model from the category first, then from the sub-category's model name. A device with
     * more than one channel that matched a single camera counts as a recorder.
     */
    public static DeviceModel getDeviceModel(String deviceSerial, String channelNo, String category,
                                             String deviceType, int channelNumber) {
        DeviceModel model = byCategory(category);
        if (model == null) model = byType(deviceType);
        if (model == null) model = byType(category);
        if (model == null) return OTHER;
        if (channelNumber > 1 && IPC == model) return NVR;
        return model;
    }

    public static DeviceModel getDeviceModel(com.ys.devicemgr.model.DeviceInfo deviceInfo) {
        if (deviceInfo == null) return OTHER;
        return getDeviceModel(deviceInfo.getDeviceSerial(), null, deviceInfo.getDeviceCategory(),
                deviceInfo.getDeviceType(), 0);
    }

    public static DeviceModel getDeviceModelBySubCategory(String subSerial, String subCategory) {
        DeviceModel model = byCategory(subCategory);
        return model == null ? OTHER : model;
    }

    /** The type id that the add flow gets from the server is a category name or a model name. */
    public static DeviceModel getDeviceModelByTypeId(String deviceSerial, String typeId) {
        DeviceModel model = byCategory(typeId);
        if (model == null) model = byType(typeId);
        return model == null ? OTHER : model;
    }

    /** A cloud box of the first generation has no disk of its own to play back from. */
    public static boolean isFirstGenerationCloudBox(unnamed.DeviceInfo2 deviceInfo) {
        return deviceInfo != null && deviceInfo.getEnumModel() == CLOUD_HOST
                && deviceInfo.getDeviceSupport().getSupportDisk() < 1;
    }
}
