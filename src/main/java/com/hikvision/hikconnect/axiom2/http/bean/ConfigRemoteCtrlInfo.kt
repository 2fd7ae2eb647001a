package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The keyfob the panel is enrolling in add mode: the state of the enrolment (status, an
 * AsyncAddStatus name) and why it failed (repeatAdd when the keyfob was enrolled already).
 */
class ConfigRemoteCtrlInfo {
    var RemoteCtrl: RemoteCtrlItem? = null

    class RemoteCtrlItem {
        var id: Int? = null
        var name: String? = null
        var seq: String? = null
        var status: String? = null
        var failedReason: String? = null
        /** The panel user the keyfob belongs to (name made up). */
        var userName: String? = null
    }
}
