/*
 * Gives cloud service states fixed integer codes: disable 0, enable 1, expired 2.
 */
package com.hikvision.hikconnect.convergence.page.service.detail

enum class CLOUD_SERVICE_STATE(val state: Int ) {
    SERVICE_DISABLE(0),
    SERVICE_ENABLE(1),
    SERVICE_EXPIRED(2)
}
