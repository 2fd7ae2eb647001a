package com.ys.devicemgr.model.filter;

/**
 * The switches a device can have, each with the type number the cloud uses for it.
 */
public enum DeviceSwitchType {
    ALARM_LIGHT(14),
    INFRARED_LIGHT(10),
    TRACKING(22),
    ALARM_REMIND_MODE(301);

    private final int value;

    DeviceSwitchType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The switch with this type number, or null. */
    public static DeviceSwitchType valueOf(int value) {
        for (DeviceSwitchType type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
