package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Answer of a verification code check: the token that later steps present, and where the code
 * was sent.
 */
class RequestCodeMtRespV3 : BaseRespV3() {
    var smsToken: String? = null
    var contact: Contact? = null

    class Contact {
        var type: Int? = null
        var fuzzyContact: String? = null
    }
}
