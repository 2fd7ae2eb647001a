package com.hikvision.hikconnect.axiom2.http.bean

/** The panel added the cloud user: the nonce to sign the next request with. */
class AddUserResp : BaseResponseStatusResp() {
    var nonce: String? = null
    /** The new user's id. */
    var id: Int? = null
}
