package com.hikvision.hikconnect.axiom2.constant;

/**
 * The radio bands a panel's wireless receiver can work on, by the name the panel gives them.
 */
public enum FrequencyBandEnum {
    MHZ433("433MHz"),
    MHZ868("868MHz");

    private final String status;

    FrequencyBandEnum(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
