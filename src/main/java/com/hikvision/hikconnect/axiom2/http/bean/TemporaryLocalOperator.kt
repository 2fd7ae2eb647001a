/*
 * Holds a temporary local operator's enabled state, scheduled operations, validity status and
 * remaining valid time.
 */
package com.hikvision.hikconnect.axiom2.http.bean

data class TemporaryLocalOperator(
    var enabled: Boolean? = null,
    var scheduledOperationList : MutableList<ScheduleOperationInfo>? = null,
    var validPeriodStatus : String? = null,
    var remainingValidTime : Int? = null
)
