/*
 * A request body holding a list of device serials, null until set.
 */
package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

class TenantStatusRequest : ProguardFree {
    var deviceSerials: List<String>? = null
}
