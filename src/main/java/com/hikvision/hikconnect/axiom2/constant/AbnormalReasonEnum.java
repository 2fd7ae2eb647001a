package com.hikvision.hikconnect.axiom2.constant;

/**
 * Why the panel reports a peripheral as abnormal, by the reason string it sends.
 */
public enum AbnormalReasonEnum {
    UPGRADE_FAILED("upgradeFailed");

    private final String reason;

    AbnormalReasonEnum(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
