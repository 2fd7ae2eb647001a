package com.hikvision.hikconnect.axiom2.constant

import unnamed.StringResourceIds

enum class AlarmTypeEnum(val type: String, val stringId: Int) {
    ZoneAlarmAndTamper("zoneAlarmAndTamper", StringResourceIds.ax2_zone_opend),//分区报警和防拆
    ExDevTamper("exDevTamper", StringResourceIds.ax2_peripherals_opend), //外设防拆故障
    PanicAlarm("panicAlarm", StringResourceIds.panic_alarm_right),//紧急报警
    MedicalAlarm("medicalAlarm", StringResourceIds.ax2_fault_virtualdefencemedicinealarm),
    HostTamper("hostTamper", StringResourceIds.ax2_panel_opened),//控制板防拆
    FireAlarm("fireAlarm", StringResourceIds.fire_event),//火警
    ;

    companion object AlarmTypeLookup {
        /**
         * Case-sensitive lookup on type. Null or unrecognised alarm types return null, so a new
         * device value needs an entry here before it gets a label.
         */
        fun findByType(type: String?): AlarmTypeEnum? {
            return AlarmTypeEnum.values().firstOrNull { it.type == type }
        }

        /** The same lookup, under the name the output scenario pages call it by. */
        fun fromValue(type: String?) = findByType(type)
    }
}
