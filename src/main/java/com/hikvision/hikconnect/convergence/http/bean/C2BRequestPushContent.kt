package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The pushContent JSON of a direct trust request: one entry per device with its policy.
 */
class C2BRequestPushContent : ProguardFree {
    var camera: List<CameraEntity>? = null

    class CameraEntity(val deviceSerial: String, val policy: String) : ProguardFree
}
