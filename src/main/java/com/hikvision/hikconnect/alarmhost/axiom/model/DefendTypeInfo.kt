package com.hikvision.hikconnect.alarmhost.axiom.model

import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType

/** A zone type offered on the older panel's zone type page, and whether the zone has it. */
class DefendTypeInfo(@JvmField val defendType: ZoneType, @JvmField var checked: Boolean = false)
