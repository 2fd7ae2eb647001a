/*
 * Maps alarm host message codes to their label string and icon, and looks up an entry from a
 * numeric or textual code. Each restore entry's code is its base entry's code plus 20, such as
 * ALARM 11 and ALARM_RESTORE 31.
 */
package com.hikvision.hikconnect.msg.api.constant

import unnamed.R


/**
 * 报警主机消息类型
 */
enum class AlarmHostMsgType(val resId: Int, val type: Int, val imgResId: Int) {
    ALARM(R.string.host_alarm, 11, R.drawable.icon_alarm),
    ALARM_RESTORE(
        R.string.host_msg_alarm_restore,
        31,
        R.drawable.icon_alarm_re
    ),
    ERROR(
        R.string.host_msg_error,
        12,
        R.drawable.icon_abnormal_failure
    ),
    ERROR_RESTORE(R.string.host_msg_error_restore, 32, R.drawable.icon_normal),
    OPERATE(
        R.string.host_msg_operate,
        13,
        R.drawable.icon_operating
    ),
    /**
     * Shares its icon with OPERATE, so only the label tells the two apart.
     */
    OPERATE_RESTORE(
        R.string.host_msg_operate_restore,
        33,
        R.drawable.icon_operating
    );

    companion object {
        @JvmStatic
        fun getType(type: String?): AlarmHostMsgType? {
            for (hostMsgType in values()) {
                // Compares against the decimal text of the code, so "11" finds ALARM while " 11",
                // "011" or null find nothing.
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
