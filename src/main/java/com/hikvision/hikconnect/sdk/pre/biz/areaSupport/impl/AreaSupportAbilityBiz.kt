package com.hikvision.hikconnect.sdk.pre.biz.areaSupport.impl

import com.hikvision.hikconnect.network.bean.BaseRespV3
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.biz.areaSupport.IAreaSupportAbilityBiz
import io.reactivex.Observable
import retrofit2.http.GET
import unnamed.ApiCall2

/**
 * Asks the cloud whether the signed-in user's area lets devices be unbound; a failed answer
 * arrives as the call's YSNetSDKException.
 */
class AreaSupportAbilityBiz : IAreaSupportAbilityBiz {
    interface AreaSupportApi {
        @GET("/v3/areas/support/unbind")
        fun getUnbindSupport(): ApiCall2<UnbindSupportResp>
    }

    class UnbindSupportResp : BaseRespV3() {
        var support: Boolean = false
    }

    override fun isSupportUnbindDevice(): Observable<Boolean> =
        RetrofitFactory.getRetrofit().create(AreaSupportApi::class.java).getUnbindSupport()
            .asObservable().map { it.support }
}
