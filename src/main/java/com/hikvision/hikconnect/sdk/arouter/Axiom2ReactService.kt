package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.Axiom2ReactResponse

interface Axiom2ReactService : IProvider {

    fun deleteWifi()

    /**
     * Returns the response directly, with no callback; all four arrays may be null.
     */
    fun request(path: String, keys: Array<String>?, values: Array<String>?, types: Array<String>?, extras: Array<String>?): Axiom2ReactResponse
}
