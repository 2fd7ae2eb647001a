/*
 * Supplies a PushNoDisturbApi created from RetrofitFactory's Retrofit on each invocation; instance
 * serves as a lazy initializer.
 */
package com.hikvision.hikconnect.msg.page.setting

import com.hikvision.hikconnect.network.core.RetrofitFactory
import unnamed.PushNoDisturbApi

class MessageSettingApiProvider : () -> PushNoDisturbApi {
    override fun invoke(): PushNoDisturbApi {
        return RetrofitFactory.getRetrofit().create(PushNoDisturbApi::class.java)
    }

    companion object {
        val instance = MessageSettingApiProvider()
    }
}
