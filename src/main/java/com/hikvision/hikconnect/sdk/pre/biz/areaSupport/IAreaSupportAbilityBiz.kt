package com.hikvision.hikconnect.sdk.pre.biz.areaSupport

import io.reactivex.Observable

/** What the signed-in user's area supports. */
interface IAreaSupportAbilityBiz {
    fun isSupportUnbindDevice(): Observable<Boolean>
}
