package com.hikvision.hikconnect.msg.page.linkage

import unnamed.R


/**
 * What the responding device of a linkage did, by the record's action type. A switch tells on
 * from off by its first action value (1 is on).
 */
enum class ActionType(val value: Int, val resId: Int, val offResId: Int = resId) {

    SWITCH(1, R.string.event_switch_on, R.string.event_switch_off),

    ARM(2, R.string.action_arm),

    OPEN_DOOR(3, R.string.action_opendoor),

    PRESET(4, R.string.action_preset),

    ALARM_OUTPUT(5, R.string.action_aclarm_output);

    companion object {
        /** 0 for an unknown type, which callers check before getString. */
        fun getResId(value: Int, actions: List<Int>): Int {
            val type = values().firstOrNull { it.value == value } ?: return 0
            return if (actions.firstOrNull() == 0) type.offResId else type.resId
        }
    }
}
