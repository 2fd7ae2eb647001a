package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseResp

/**
 * Where a verification code was sent: the kind of contact and its masked form.
 */
class GetVercodeResp : BaseResp() {
    var contact: Contact = Contact()

    class Contact {
        var type: Int? = null
        var fuzzyContact: String? = null
    }
}
