package com.hikvision.hikconnect.sdk.pre.http.bean.isapi.constant;

/**
 * The command that switches an output; value is what the device reads.
 */
public enum OutputCtrl {
    OPEN("open"),
    CLOSE("close");

    private final String value;

    OutputCtrl(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * The command with the given value, or null for an unknown one.
     */
    public static OutputCtrl getOutputCtrl(String value) {
        for (OutputCtrl ctrl : values()) {
            if (ctrl.value.equals(value)) {
                return ctrl;
            }
        }
        return null;
    }
}
