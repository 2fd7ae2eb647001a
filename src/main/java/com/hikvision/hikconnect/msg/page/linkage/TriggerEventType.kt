/*
 * Maps numeric trigger event codes from linkage records to the string resources that name them.
 * The codes fall into bands: 20000s for central device events, 10000s for linkage events by device
 * kind, and 11000s for host events. Several constants share one string, for example each SUBSYSTEM
 * zone alarm and the ZONE alarm with the same kind. getResIdByValue turns a received code into its
 * string resource and returns 0 for any unknown code.
 */
package com.hikvision.hikconnect.msg.page.linkage

import unnamed.R


/**
 * value is the numeric code found in a record and resId is the string shown for it. Each code in
 * the list is distinct, so a code matches at most one constant.
 */
enum class TriggerEventType(val value: Int, val resId: Int) {

    /*控制中心事件*/

    CENTRAL_DEVICE_RESET(20000, R.string.event_central_device_reset),  /*控制中心设备重启 */
    EXECUTING_DEVICE_RESET(20001, R.string.event_executing_device_reset),  /*执行设备重启 */
    CONDITION_DEVICE_RESET(20002, R.string.event_condition_device_reset), /*条件设备重启 */

    /*联动事件*/
    SWITCH_ON(10000, R.string.event_switch_on),

    /**
     * Codes 10000 to 10007 cover switch, button and brightness triggers.
     */
    OPEN_WHEN_DARK(10001, R.string.event_open_when_dark),

    SWITCH_OFF(10002, R.string.event_switch_off),

    CLICK_BUTTON(10003, R.string.event_click_button),

    DOUBLE_CLICK_BUTTON(10004, R.string.event_double_click_button),

    LONG_PRESS_BUTTON(10005, R.string.event_long_press_button),

    BRIGHTENING_DETECTED(10006, R.string.event_brightening_detected),

    DARKENING_DETECTED(10007, R.string.event_darkening_detected),

    /**
     * Each device kind has its own hundred: 10100s curtain, 10200s alarm sensors and cameras,
     * 10300s environment readings, 10400s door lock opening modes, 10500 doorbell, 10600 PIR,
     * 10701 scene panel.
     */
    CURTAIN_OPEN(10100, R.string.event_curtain_open), //窗帘打开联动告警

    CURTAIN_CLOSE(10101, R.string.event_curtain_close),  /*窗帘关闭 联动告警*/

    CURTAIN_BLOCKED(10102, R.string.event_curtain_blocked), /*阻断信号 联动告警*/


    ALARM_TYPE_REMOTECONTROL(10200, R.string.alarm_type_remotecontrol), /*遥控器联动告警*/

    BABY_CRYING(10201, R.string.event_baby_crying),   /*婴儿啼哭 联动告警*/

    DOOR_MAGNETIC_ALARM(10202, R.string.event_door_magnetic_alarm), /*门磁开关 联动告警*/

    SMOKE_ALARM(10203, R.string.event_smoke_alarm),  /*烟雾 联动告警*/

    COMBUSTIBLE_GAS_ALARM(10204, R.string.event_combustible_gas_alarm),  /*可燃气体 联动告警*/

    WATER_ALARM(10205, R.string.event_water_alarm), /*水浸 联动告警*/

    EMERGENCY_BUTTON_ALARM(10206, R.string.event_emergency_button_alarm),  /*紧急按钮 联动告警*/

    /**
     * Shares its string with PIR_DETECTION (10600), so the two codes show the same text.
     */
    ALARM_TYPE_INFRARED(10207, R.string.pir_detection_label), /*红外 联动告警*/

    /**
     * Shares its string with HOST_TAMPERED_FAULT (11001).
     */
    SHELTER_ALARM(10208, R.string.event_anti_broken_device),  /*防拆 联动告警*/

    VIDEO_LOSS(10209, R.string.event_video_loss),  /*视频丢失 联动告警*/

    CROSSING_LINE_DETECTION(10210, R.string.event_crossing_line_detection),  /*越界检测 联动告警*/

    REGIONAL_INVASION(10211, R.string.event_regional_invasion),  /*区域入侵 联动告警*/

    ALARM_TYPE_FACE_DETECTION(10212, R.string.event_face_detection),  /*人脸检测 联动告警*/

    SMART_DOORBELL_ALARM(10213, R.string.event_smart_doorbell_alarm),  /*智能门铃 联动告警*/

    CURTAIN_ALARM(10214, R.string.alarm_type_curtain),  /*窗帘 联动告警*/

    SINGLE_DOOR_MAGNETIC_ALARM(10215, R.string.event_single_door_magnetic_alarm),  /*单开门磁 联动告警*/

    CURTAIN_BROKEN_IN(10216, R.string.event_curtain_broken_in),  /*撬门 联动告警*/

    CURTAIN_TOKEN_AWAY(10217, R.string.event_curtain_token_away),  /*无身份标识 联动告警*/

    MAGNETIC_DOOR_OPEN(10218, R.string.event_magnetic_door_open),  /*门磁开门 联动告警*/

    MAGNETIC_DOOR_CLOSE(10219, R.string.event_magnetic_door_close),  /*门磁关门 联动告警*/

    MAGNETIC_DOOR_OPEN_PERIOD_TIME(10220, R.string.event_Magnetic_door_open_period_time),  /*门磁超时告警 联动告警*/

    INFRARED_DETECTORS_PERIOD_TIME(10221, R.string.event_Infrared_detectors_period_time),  /*红外超时告警 联动告警*/

    IO_TRIGGERS(10222, R.string.event_io_triggers),  /*IO触发 联动告警*/

    MOTION_DETECTION(10223, R.string.event_motion_detection),  /*移动侦测触发 联动告警*/

    ALARM_INPUT(10224, R.string.event_alarm_input),  /*告警输入触发 联动告警*/

    /**
     * Temperature, humidity, formaldehyde, PM2.5 and TOVC codes come in pairs, in the order high
     * then low, or light then heavy.
     */
    TEMPERATURE_TOO_HIGH(10300, R.string.event_temperature_too_high),  /*温度过高 单点*/

    TEMPERATURE_TOO_LOW(10301, R.string.event_temperature_too_low),  /*温度过低 单点*/

    HUMIDITY_TOO_HIGH(10302, R.string.event_humidity_too_high),  /*湿度过高 单点*/

    HUMIDITY_TOO_LOW(10303, R.string.event_humidity_too_low),  /*湿度过低 单点*/

    LIGHT_FORMALDEHYDE_POLLUTION(10304, R.string.event_light_formaldehyde_pollution),  /*中度甲醛异常 */

    HEAVY_FORMALDEHYDE_POLLUTION(10305, R.string.event_heavy_formaldehyde_pollution),  /*重度甲醛异常 */

    pm2_5_LIGHT_POLLUTION(10306, R.string.event_pm2_5_light_pollution),  /*中度PM2.5污染 */

    pm2_5_HEAVY_POLLUTION(10307, R.string.event_pm2_5_heavy_pollution),  /*重度PM2.5污染 */

    TOVC_LIGHT_POLLUTION(10308, R.string.event_tovc_light_pollution),  /*中度TOVC异常 */

    TOVC_HEAVY_POLLUTION(10309, R.string.event_tovc_heavy_pollution),  /*重度TOVC异常 */

    DOOR_LOCK_FINGERPRINT_OPENDOOR(10400, R.string.door_lock_fingerprint_opendoor),  /*指纹开门 */

    DOOR_LOCK_PASSWORD_OPENDOOR(10401, R.string.door_lock_password_opendoor),  /*密码开门 */

    DOOR_LOCK_SWIPE_OPENDOOR(10402, R.string.door_lock_swipe_opendoor),  /*刷卡开门 */

    DOOR_LOCK_CENTER_REMOTE_OPENDOOR(10403, R.string.door_lock_center_remote_opendoor),  /*中心远程开门 */

    DOOR_LOCK_APP_REMOTE_OPENDOOR(10404, R.string.door_lock_app_remote_opendoor),  /*app远程开门 */

    DOOR_LOCK_KEY_OPENDOOR(10405, R.string.door_lock_key_opendoor),  /*钥匙开门 */

    DOOR_LOCK_REMOTE_DEVICEOPENDOOR(10406, R.string.door_lock_remote_deviceopendoor),  /*远程设备开门 */

    /**
     * 10499 stands apart from the 10400 to 10406 lock modes and has its own open-door string.
     */
    OPEN_DOOR(10499, R.string.event_open_door),  /*开门 */

    DOORBELL_VIBRATION(10500, R.string.event_doorbell_vibration),  /*门铃震动 联动告警*/

    PIR_DETECTION(10600, R.string.pir_detection_label),

    SCENE_PANEL(10701, R.string.event_scene_panel),

    /*主机事件*/

    /*联动事件*/
    HOST_TAMPERED_FAULT(11001, R.string.event_anti_broken_device), //防拆故障 alarm
    /**
     * Codes 11002 to 11004 use the arming and disarming action strings, not event strings.
     */
    HOSTMSG_STAY_ARMING(11002, R.string.event_home_guard),                       //在家布防 arming 告警类型
    HOSTMSG_ARMING(11003, R.string.action_away_arm),                            //布防
    SUBSYSTEM_REMOVAL(11004, R.string.defend_disarming),                       //撤防
    SUBSYSTEM_IMMEDIATE_ZONE_ALARM(11005, R.string.event_immediate_zone_alarm),     //即时防区告警 alarm 告警类型
    SUBSYSTEM_24H_SOUND_ZONE_ALARM(11006, R.string.event_24h_sound_zone_alarm),     //24H有声防区告警 alarm
    SUBSYSTEM_DELAY_ZONE_ALARM(11007, R.string.event_delay_zone_alarm),        //延时防区告警 alarm
    SUBSYSTEM_INTERNAL_DELAY_ZONE_ALARM(11008, R.string.event_internal_delay_zone_alarm),    //内部延时防区告警 alarm
    SUBSYSTEM_FIRE_ZONE_ALARM(11009, R.string.event_fire_zone_alarm),            //火警防区告警 alarm
    SUBSYSTEM_PERIMETER_DEFENSE_ZONE_ALARM(11010, R.string.event_perimeter_defense_zone_alarm),        //周界防区告警 alarm
    SUBSYSTEM_24H_SILENT_ZONE_ALARM(11011, R.string.event_24h_silent_zone_alarm),    //24H无声防区告警 alarm
    SUBSYSTEM_24H_VIBRATION_ZONE_ALARM(11012, R.string.event_24h_vibration_zone_alarm),    //24H震动防区告警 alarm
    SUBSYSTEM_DEFENSE_SENSOR_DISMANTLED(11013, R.string.event_defense_sensor_dismantled),        //防区传感器拆除告警 alarm
    SUBSYSTEM_24H_AUXILIARY_ZONE_ALARM(11014, R.string.event_24h_auxiliary_zone_alarm),  //24H辅助防区告警 alarm
    HOST_DEFEND_BYPASS(11015, R.string.event_zone_bypass),                    //防区旁路
    /**
     * Removing a bypass uses a host message string rather than an event string.
     */
    ZONE_ELIMINATE_BYPASSES(11016, R.string.hostmsg_bypass_reset),              //消除旁路
    EXCEPTION_OPEN_DOOR(11017, R.string.event_exception_open_door),    //异常开门 alarm 告警类型
    /**
     * KCALL and DOORBELL_CALL (11020) both show the call message string.
     */
    KCALL(11018, R.string.call_msg),            //K呼
    SWIPING_CARD(11019, R.string.event_swiping_card),        //刷卡
    DOORBELL_CALL(11020, R.string.call_msg),    //门铃呼叫

    /*告警事件*/
    ZONE_IMMEDIATE_ZONE_ALARM(11021, R.string.event_immediate_zone_alarm),     //即时防区告警 alarm 告警类型
    /**
     * Codes 11021 to 11030 repeat the strings of 11005 to 11014 in the same order, so a SUBSYSTEM
     * alarm and the ZONE alarm of the same kind show the same text.
     */
    ZONE_24H_SOUND_ZONE_ALARM(11022, R.string.event_24h_sound_zone_alarm),     //24H有声防区告警 alarm
    ZONE_DELAY_ZONE_ALARM(11023, R.string.event_delay_zone_alarm),        //延时防区告警 alarm
    ZONE_INTERNAL_DELAY_ZONE_ALARM(11024, R.string.event_internal_delay_zone_alarm),    //内部延时防区告警 alarm
    ZONE_FIRE_ZONE_ALARM(11025, R.string.event_fire_zone_alarm),            //火警防区告警 alarm
    ZONE_PERIMETER_DEFENSE_ZONE_ALARM(11026, R.string.event_perimeter_defense_zone_alarm),        //周界防区告警 alarm
    ZONE_24H_SILENT_ZONE_ALARM(11027, R.string.event_24h_silent_zone_alarm),    //24H无声防区告警 alarm
    ZONE_24H_VIBRATION_ZONE_ALARM(11028, R.string.event_24h_vibration_zone_alarm),    //24H震动防区告警 alarm
    ZONE_DEFENSE_SENSOR_DISMANTLED(11029, R.string.event_defense_sensor_dismantled),        //防区传感器拆除告警 alarm
    ZONE_24H_AUXILIARY_ZONE_ALARM(11030, R.string.event_24h_auxiliary_zone_alarm);  //24H辅助防区告警 alarm


    companion object {
        /**
         * Scans every constant in declaration order and returns the first resId whose value
         * matches. For example, 10203 gives the smoke alarm string, and 99999 gives 0. Android
         * resource IDs are never 0, so callers must check for 0 before using the result as a
         * string resource.
         */
        fun getResIdByValue(value: Int): Int {
            for (eventType in TriggerEventType.values()) {
                if (eventType.value == value) {
                    return eventType.resId
                }
            }
            return 0
        }
    }
}
