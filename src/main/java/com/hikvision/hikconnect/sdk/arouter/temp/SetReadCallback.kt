package com.hikvision.hikconnect.sdk.arouter.temp

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS
import unnamed.Logger2

/** Hears how marking a service message read went; the list already shows it read, so it only logs. */
class SetReadCallback {
    fun onSuccess(resp: BaseRespSaaS?) = Logger2.logDebug(TAG, "set read: ${resp?.errorCode}")

    fun onError(e: Exception) = Logger2.logDebug(TAG, "set read failed: ${e.message}")

    private companion object {
        const val TAG = "SetReadCallback"
    }
}
