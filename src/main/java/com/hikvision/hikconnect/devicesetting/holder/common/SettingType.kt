package com.hikvision.hikconnect.devicesetting.holder.common

/** The rows of a device's settings page, in the order the page shows them. */
enum class SettingType {
    TYPE_BLANK,
    TYPE_NET_RECONFIG,
    TYPE_ONLINE_TIME,
    TYPE_EVENT_MESSAGE_PUSH,
    TYPE_DOUBLE_FILL_LIGHT,
    TYPE_DOOR_OPEN,
    TYPE_ENTRANCE_MODIFY_PASSWORD,
    TYPE_DVR_FACE_MANAGE,
    TYPE_DEVICE_LANGUAGE,
    TYPE_INFRARED_LIGHT,
    TYPE_VIDEO_ENCRYPT,
    TYPE_FUNC_KEY_ENABLE,
    TYPE_AGENCY_DOOR_OPEN,
    TYPE_SIGNAL_STATE
}
