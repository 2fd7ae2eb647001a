package com.ys.devicemgr.model.filter.timeplan;

/**
 * The kinds of weekly time plan a device keeps, with the type number the cloud uses.
 */
public enum TimePlanType {
    DEFENCE_PLAN(1);

    private final int value;

    TimePlanType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
