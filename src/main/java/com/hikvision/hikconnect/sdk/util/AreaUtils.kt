package com.hikvision.hikconnect.sdk.util

import android.content.Context
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.pre.http.api.GetDomainApi
import com.hikvision.hikconnect.sdk.restful.bean.resp.AreaItem

/**
 * The countries and regions the user can choose from, as the entry server lists them. Runs the
 * request on the calling thread; an answer other than success fails with the app's code of the
 * server's result (meta.code + 100000).
 */
object AreaUtils {
    @JvmStatic
    fun getAreaList(context: Context): List<AreaItem> {
        val resp = RetrofitFactory.getRetrofit().create(GetDomainApi::class.java).getAreaList().blockingFirst()
        val code = resp.meta?.code ?: -1
        if (code != 200) {
            throw YSNetSDKException("Server Exception", code + 100000)
        }
        return resp.areaList.orEmpty()
    }
}
