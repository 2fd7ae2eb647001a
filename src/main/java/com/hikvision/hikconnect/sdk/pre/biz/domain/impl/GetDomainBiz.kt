package com.hikvision.hikconnect.sdk.pre.biz.domain.impl

import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.biz.domain.IGetDomainBiz
import com.hikvision.hikconnect.sdk.pre.http.api.GetDomainApi
import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import io.reactivex.Observable

/**
 * Asks the entry server for an area's domain; an answer other than success, or one without a
 * domain, fails with the app's code of the server's result (meta.code + 100000).
 */
class GetDomainBiz : IGetDomainBiz {
    override fun getDomain(areaId: Int): Observable<LoginRespV3.LoginArea> =
        RetrofitFactory.getRetrofit().create(GetDomainApi::class.java).getAreaDomain(areaId).map { resp ->
            val code = resp.meta?.code ?: -1
            if (code != 200 || resp.areaDomain == null) {
                throw YSNetSDKException("Server Exception", if (code == 200) 99995 else code + 100000)
            }
            resp.areaDomain
        }
}
