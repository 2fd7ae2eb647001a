package com.hikvision.hikconnect.sdk.pre.biz.domain

import com.hikvision.hikconnect.sdk.pre.http.bean.user.LoginRespV3
import io.reactivex.Observable

/** The cloud domain that serves an area. */
interface IGetDomainBiz {
    fun getDomain(areaId: Int): Observable<LoginRespV3.LoginArea>
}
