/*
 * Groups enums that map numeric keys in a message's extra details to string resources used as
 * labels, one enum per kind of message such as zone, subsystem, channel alarm, wireless device or
 * thermal image. Codes are unique only within one enum: most restart at 1, while channel alarm
 * uses 18 and 19 and wireless device uses 19 to 21. One label resource, such as event_type, can
 * appear in several enums.
 */
package com.hikvision.hikconnect.msg.api.model

import unnamed.R


class MsgExpandInfoType {
    /**
     * 防区
     */
    enum class MSG_ZONE(var type: Int, var resId: Int) {
        /**
         * type and resId are var, so reassigning either one changes that constant for every user.
         */
        ZONE(1, R.string.host_defend_area),               //防区
        USER_NAME(2, R.string.axiom_user),                //用户名
        INPUT(3, R.string.detetor),                       //输入
        EVT_TYPE(4, R.string.event_type),                        //事件类型
        MODE(5, R.string.ax2_external_contact_type),       //触点类型
        TEMP(6, R.string.heat_image_temperature),             //温度

    }

    /**
     * 子系统
     */
    enum class MSG_SUB_SYSTEM(var type: Int, var resId: Int) {
        AREA(1, R.string.host_sub_system),

        EVT_TYPE(2, R.string.event_type),

        USER_NAME(3, R.string.axiom_user)
    }

    /**
     * 通道报警
     */
    enum class MSG_CHANNEL_ALARM(var type: Int, var resId: Int) {
        /**
         * Starts at 18 rather than 1, so code matching this enum must use these exact values.
         */
        CAMERA_NAME(18, R.string.heat_image_channel),

        EVT_TYPE(19, R.string.event_type)
    }

    /**
     * 目标类型
     */
    enum class MSG_TARGET_TYPE(var type: Int, var resId: Int) {
        TYPE(1, R.string.target_type)
    }

    /**
     * 无线设备
     */
    enum class MSG_WIRELESS_DEVICE(var type: Int, var resId: Int) {
        /**
         * Codes 19 to 21 overlap channel alarm's 19, so a key has no meaning until it is known
         * which enum it belongs to.
         */
        EXT_DEVICE(19, R.string.extend_device),

        USER_NAME(20, R.string.axiom_user),

        EVT_TYPE(21, R.string.event_type)
    }


    /**
     * 热成像
     */
    enum class MSG_THERMAL_IMAGE(var type: Int, var resId: Int) {
        CHANNEL(1, R.string.heat_image_channel),
        SCENES(2, R.string.heat_image_sence),
        PREID(3, R.string.action_preset),
        RULES(4, R.string.heat_image_rules),
        TEMPERATURE(5, R.string.heat_image_temperature);
    }

    /**
     * 磁盘
     */
    enum class MSG_DISK_NO(var type: Int, var resId: Int) {
        DISK(1, R.string.msg_expand_disk_key);

    }

    /**
     * 车牌
     */
    enum class MSG_LINCE_PLATE(var type: Int, var resId: Int) {
        PLATE(1, R.string.msg_expand_plate_key);
    }

    /**
     * 报警中心
     */
    enum class MSG_ALARM_CENTER_NO(var type: Int, var resId: Int) {
        ALARM_RECEIVER_CENTER(1, R.string.alarm_receiver_center),
        SIM_CARD(2, R.string.ax2_SIM),
        EVT_TYPE(3, R.string.event_type),
        NETWORK_TYPE(4, R.string.ax2_common_mode);
    }

    /**
     * 人脸库ID
     */
    enum class MSG_FACE_RECOGNITION_IPC(var type: Int, var resId: Int) {
        FACE_ID(1, R.string.face_id);
    }


    /**
     * 人脸库ID
     */
    enum class MSG_FACE_RECOGNITION_NVR(var type: Int, var resId: Int) {
        /**
         * The IPC and NVR variants hold the same single entry with the same code and label.
         */
        FACE_ID(1, R.string.face_id);
    }

    /**
     * 超脑
     */
    enum class MSG_SUPER_BRAIN(var type: Int, var resId: Int) {
        MSG_SUPER_BRAIN_SUSPECT(1, R.string.suspect_person),
        MSG_SUPER_BRAIN_SIMILARITY(2, R.string.suspect_relative);
    }
}
