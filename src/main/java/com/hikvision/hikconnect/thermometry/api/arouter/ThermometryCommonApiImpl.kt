package com.hikvision.hikconnect.thermometry.api.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.thermometry.ThermometryMessageBean
import com.hikvision.hikconnect.thermometry.api.arouter.api.IThermometryCommonApi
import com.hikvision.hikconnect.thermometry.message.ThermometryMessageListActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The thermometry module's service for the push handler: a thermometry push's page is the alarm list (over which
 * such pushes show nothing), and an alarm's detail comes from the cloud.
 */
@Route(path = "/thermometry/common/api")
class ThermometryCommonApiImpl : IThermometryCommonApi {

    override fun init(context: Context?) {}

    override fun getThermometryNoPushActivity(): Class<*> = ThermometryMessageListActivity::class.java

    override fun getThermometryMessageActivity(): Class<*> = ThermometryMessageListActivity::class.java

    override fun getThermometryMessageDetail(id: String?, callback: (ThermometryMessageBean) -> Unit) {
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).getThermometryRecord(id.orEmpty())
            .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resp -> resp.data?.let(callback) }, { it.printStackTrace() })
    }
}
