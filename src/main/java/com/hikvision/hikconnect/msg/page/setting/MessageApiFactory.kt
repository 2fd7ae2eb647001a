/*
 * Supplies the PushNoDisturbApi service, created from the shared Retrofit instance, as a function
 * object that `by lazy` can take.
 */
package com.hikvision.hikconnect.msg.page.setting

import com.hikvision.hikconnect.network.core.RetrofitFactory
import unnamed.PushNoDisturbApi

object MessageApiFactory: () -> PushNoDisturbApi {
    override fun invoke(): PushNoDisturbApi {
        return RetrofitFactory.getRetrofit()
            .create(PushNoDisturbApi::class.java)
    }
}
