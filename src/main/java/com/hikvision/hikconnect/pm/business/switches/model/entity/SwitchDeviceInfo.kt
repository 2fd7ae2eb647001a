package com.hikvision.hikconnect.pm.business.switches.model.entity

/** A switch as its page shows it: CPU (-1 unknown) and memory use in percent, PoE power in watts, hours up, its ports. */
class SwitchDeviceInfo {
    var cpuUsage: Int = -1
    var memoryUsage: Float = -1f
    var usedPower: Float = 0f
    var fullPower: Float = 0f
    var weekPOECrest: Float = 0f
    var workTime: Int = 0
    var isAbnormal: Boolean = false
    var isFirstPortBottom: Boolean = false
    var portList: List<PortInfo> = emptyList()
}
