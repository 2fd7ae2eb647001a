package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The user's hosting group, when one exists (null groupId: none yet).
 */
class AutoHostingInfoResponse : ProguardFree {
    var groupId: String? = null
}
