/*
 * Declares an ARouter provider that sends a request for one device with optional arrays of user
 * names, types, phone numbers and emails. It returns the Axiom2ReactResponse as the call's value,
 * and it can also clear its cache.
 */
package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.pre.http.bean.isapi.Axiom2ReactResponse

interface Axiom2ReactService : IProvider {

    fun sendAxiom2Request(deviceNo: String, userNames: Array<out String>?, userTypes: Array<out String>?, phoneNumbers: Array<out String>?, emailAddresses: Array<out String>?): Axiom2ReactResponse

    fun clearAxiom2Cache()
}
