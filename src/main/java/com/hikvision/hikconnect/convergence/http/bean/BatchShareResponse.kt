package com.hikvision.hikconnect.convergence.http.bean

import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The answer to one batch share: one entry per account, code "0" when its devices were shared.
 */
class BatchShareResponse : ProguardFree {
    var content: List<ContentEntity>? = null

    class ContentEntity : ProguardFree {
        var account: String = ""
        var code: String? = null
    }
}
