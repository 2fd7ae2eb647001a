package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * Cancels shares: one entity per account and device serial.
 */
class BatchCancelShareRequest(val cancelShareList: List<CancelShareEntity>) : ProguardFree {
    class CancelShareEntity(val account: String, val deviceSerial: String?) : ProguardFree
}
