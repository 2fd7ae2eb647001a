package com.hikvision.hikconnect.pm.business.switches.model.entity.isapi

/** A switch's state over ISAPI: CPU, memory and PoE power use, hours up and "normal" or "abnormal". */
class DeviceStatus {
    var cpuList: List<Cpu>? = null
    var memoryList: List<Memory>? = null
    var powPowerList: List<PoePower>? = null
    var deviceUpTime: Int = 0
    var deviceStatus: String? = null

    /** Percent in use. */
    class Cpu {
        var cpuUtilization: Int = 0
    }

    /** Megabytes in use and free. */
    class Memory {
        var memoryUsage: Float = 0f
        var memoryAvailable: Float = 0f
    }

    /** Watts drawn over PoE, the most it can give, and the week's peak. */
    class PoePower {
        var usedPower: Float = 0f
        var fullPower: Float = 0f
        var weekPOECrest: Float = 0f
    }
}
