package com.hikvision.hikconnect.sdk.pre.http.bean.user

import com.hikvision.hikconnect.network.bean.BaseRespV3

/**
 * Answer of a verification-code request; the enum names the purposes the server knows.
 */
class VerifyCodeRespV3 : BaseRespV3() {
    enum class VercodeTypeEnum {
        REGISTER,
        RETRIEVE_PASSWORD,
        TERMINAL_BIND,
        CANCELLATION
    }
}
