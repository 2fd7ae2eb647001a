package com.hikvision.hikconnect.axiom2.setting.model

/**
 * What the wired network page shows and edits.
 */
class WiredNetworkViewModel {
    var isDhcp: Boolean = false
    var ip: String? = null
    var subnetMask: String? = null
    var gateway: String? = null
    var mac: String? = null
    var dns1: String? = null
    var dns2: String? = null
    var httpPort: Int = 0
}
