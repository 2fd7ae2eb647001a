/*
 * Maps user permission names to display string resources and finds the constant whose name exactly
 * equals a given permission string.
 */
package com.hikvision.hikconnect.axiom2.http.bean.constant

import unnamed.StringResourceIds

/**
 *	AXPro user permission.
 */
enum class UserPermissionEnum(val resId: Int) {
    /**
     * Upper-case and camel-case constants are separate names under the case-sensitive lookup, even
     * where they share a resource: DISARM and disarming both use host_disarming, and CLEAR_ALARM
     * and clearAlarm both use ax2_silent_alarm.
     */
    LOG_STATE_CHECK(StringResourceIds.axiom_permission_log_state_look),
    PARAM_CONFIG(StringResourceIds.parameter_config_permission),
    RESTART_SHUTDOWN(StringResourceIds.restart_shutdown_permission),
    UPGRADE(StringResourceIds.upgrade),
    ALARM_OUTPUT_UPLOAD(StringResourceIds.axiom_msg_notification),
    ARM(StringResourceIds.action_arm),
    DISARM(StringResourceIds.host_disarming),
    CLEAR_ALARM(StringResourceIds.ax2_silent_alarm),
    ZONE_BY_PASS(StringResourceIds.host_defend_bypass),
    ZONE_BY_PASS_RESET(StringResourceIds.hostmsg_bypass_reset),
    RESTORE_TAMPER(StringResourceIds.ax2_restore_tamper),
    RESTORE_CONFIRM_ALARM(StringResourceIds.ax2_restore_confirmed_alarm),
    SUBSYS_MANAGEMENT(StringResourceIds.axiom_sub_system_enable),

    awayArming(StringResourceIds.host_out_organizedefence),
    stayArming(StringResourceIds.host_home_organizedefence),
    disarming(StringResourceIds.host_disarming),
    panic(StringResourceIds.panic_alarm_right),
    clearAlarm(StringResourceIds.ax2_silent_alarm),
    operateOutputs(StringResourceIds.ax2_panic_button_mode_control);

    companion object {
        @JvmStatic
        fun getUserPermission(permission: String?): UserPermissionEnum? {
            // A null permission or one that matches no constant name returns null.
            return values().find { permission == it.name }
        }
    }

}
