/*
 * Each kind of service message has a fixed number, set in its constructor and read with getType().
 * The numbers run from 1 to 38 in the order of declaration, so each constant's ordinal() is one
 * less than its type.
 */
package com.hikvision.hikconnect.routertemp.api.constant;

/**
 * The kinds of service message (SaasMessageInfo.pushStatus) the trust and site service sends, by
 * their numeric type.
 */
public enum PushStatus {
    TRUST_RESOURCE(1),
    TRUST_RESOURCE_CAT(2),
    CANCEL_TRUST_RESOURCE(3),
    RELEASE_RESOURCE(4),
    TRANSFER_OWNER(5),
    TRANSFER_GROUP(6),
    TRANSFER_DEVICE_GROUP(7),
    RESET_DEVICE_PWD(8),
    REMOTE_RESET_DEVICE_PWD(9),
    RESET_DEVICE_PWD_SUCCESSED(10),
    RESET_DEVICE_PWD_FAILED(11),
    ENABLE_CAPABILITIES(12),
    DISABLE_CAPABILITIES(13),
    PROVIDER_CANCEL_SITE_SHARE(14),
    INSTALLER_CANCEL_SITE_SHARE(15),
    DEVICE_OFFLINE(16),
    DEVICE_PERMISSION_CHANGED(17),
    SITE_DEVICE_USAGE_PERMISSION_CHANGED(18),
    BATCH_SHARE_CHANGED(19),
    BIND_INSTALLER(20),
    UNBIND_INSTALLER(21),
    INSTALLER_TRUST(22),
    DEVICE_CLOUD_STORAGE_ENABLE(23),
    DEVICE_CLOUD_STORAGE_DISABLE(24),
    SITE_CLOUD_DISABLE(25),
    CLOUD_ATTENDANCE_OVER(26),
    ADD_EMPLOYEE(27),
    FACE_CAPTURE(28),
    FLOW_ENABLE(29),
    FLOW_DISABLE(30),
    FLOW_ALARM(31),
    TEMP_ENABLE(32),
    TEMP_DISABLE(33),
    TEMP_ALARM(34),
    MASK_ALARM(35),
    TEMP_AND_MASK_ALARM(36),
    OPERATE_LOG_TYPE(37),
    DEVICE_EXCEPTION_LOG_TYPE(38);

    /**
     * The number the service sends, for example 34 for TEMP_ALARM. There is no lookup from a
     * number back to a constant, so callers compare with getType().
     */
    private final int type;

    PushStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
