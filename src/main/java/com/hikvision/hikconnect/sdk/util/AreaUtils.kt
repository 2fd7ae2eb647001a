package com.hikvision.hikconnect.sdk.util

import android.content.Context
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.GetDomainApi
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * The countries and regions the user can choose from, as the entry server lists them. Runs the
 * request on the calling thread.
 */
object AreaUtils {
    @JvmStatic
    fun getAreaList(context: Context): List<AreaItem> =
        RetrofitFactory.getRetrofit().create(GetDomainApi::class.java).getAreaList().execute().areaList.orEmpty()
}
