package com.hikvision.hikconnect.msg.api.constant

import unnamed.DrawableRes4
import unnamed.StringRes4

/**
 * 报警主机消息类型
 */
enum class AlarmHostMsgType(val resId: Int, val type: Int, val imgResId: Int) {
    /**
     * Each restore code is its base code plus 20: 11→31, 12→32, 13→33.
     */
    ALARM(StringRes4.host_alarm, 11, DrawableRes4.icon_alarm),
    ALARM_RESTORE(
        StringRes4.host_msg_alarm_restore,
        31,
        DrawableRes4.icon_alarm_re
    ),
    ERROR(
        StringRes4.host_msg_error,
        12,
        DrawableRes4.icon_abnormal_failure
    ),
    ERROR_RESTORE(StringRes4.host_msg_error_restore, 32, DrawableRes4.icon_normal),
    OPERATE(
        StringRes4.host_msg_operate,
        13,
        DrawableRes4.icon_operating
    ),
    OPERATE_RESTORE(
        StringRes4.host_msg_operate_restore,
        33,
        DrawableRes4.icon_operating
    );

    companion object {
        /**
         * Matches against the decimal text of type, so "11" finds ALARM, but "011" or null returns
         * null.
         */
        @JvmStatic
        fun getType(type: String?): AlarmHostMsgType? {
            for (hostMsgType in values()) {
                if (hostMsgType.type.toString() == type) {
                    return hostMsgType
                }
            }
            return null
        }

        @JvmStatic
        fun getType(type: Int): AlarmHostMsgType? {
            return fromType(type)
        }

        /**
         * Scans values() in order and returns null for any code not listed.
         */
        @JvmStatic
        fun fromType(type: Int): AlarmHostMsgType? {
            for (alarmHostMsgType in values()) {
                if (alarmHostMsgType.type == type) {
                    return alarmHostMsgType
                }
            }
            return null
        }
    }
}
