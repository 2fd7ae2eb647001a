package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

import java.io.Serializable

/**
 * A privacy policy version the user has still to accept (none when [version] is null), with what
 * changed and where its full text stands; passed to the dialog as an argument.
 */
class PolicyResp : BaseRespV3(), Serializable {
    var version: String? = null
    var content: String? = null
    var url: String? = null
}
