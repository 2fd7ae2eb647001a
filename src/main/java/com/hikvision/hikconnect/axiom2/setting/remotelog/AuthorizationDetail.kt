package com.hikvision.hikconnect.axiom2.setting.remotelog

/**
 * The cloud's remote log collection on a panel: status 1 while it runs, since startTime
 * (milliseconds) for duration minutes.
 */
class AuthorizationDetail {
    var status: Int = 0
    var startTime: Long = 0
    var duration: Int = 0
}
