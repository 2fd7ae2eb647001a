package com.hikvision.hikconnect.add.component.activate

/** What the activation page is told about an activation. */
interface ActivateContract {
    /** status 1 when the device took the password; otherwise errorCode tells why not. */
    data class ActivateResult(val status: Int, val errorCode: Int) {
        val isSuccess get() = status == 1
    }
}
