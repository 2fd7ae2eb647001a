package com.hikvision.hikconnect.alarmhost.axiom.setting.extdev.relay.select

/**
 * One row of a relay's linkage page: an event subtype ([value], shown as [name]), whether the relay follows it
 * ([checked]) and, when it does, whether the linkage is on ([linkageEnabled]); the first row may select all.
 */
class SubTypeLinkageBean(
    var name: String?,
    val value: String?,
    var checked: Boolean = false,
    var enabled: Boolean = true,
    val selectAll: Boolean = false,
    var linkageEnabled: Boolean? = null
)
