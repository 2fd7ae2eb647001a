/*
 * Carries a zone's RXWakeStatus and wakeupRemainingTime on top of the inherited response fields.
 */
package com.hikvision.hikconnect.axiom2.http.bean

class ZoneWakeupStatusResp : BaseResponseStatusResp() {
    var RXWakeStatus: String? = null
    var wakeupRemainingTime: Int? = null

    companion object {
        const val AWAKE = "awake"
        const val DORMANCY = "dormancy"
    }
}
