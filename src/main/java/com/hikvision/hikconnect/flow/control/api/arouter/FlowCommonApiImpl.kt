package com.hikvision.hikconnect.flow.control.api.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.flow.control.api.arouter.api.IFlowCommonApi
import com.hikvision.hikconnect.flow.control.report.PassengerFlowActivity
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasPassengerFlowDetailResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The passenger flow module's service for the push handler: a flow push's page is the report (over which flow
 * pushes show nothing), and a flow alarm's detail comes from the cloud.
 */
@Route(path = "/flow/common/api")
class FlowCommonApiImpl : IFlowCommonApi {

    override fun init(context: Context?) {}

    override fun getFlowNoPushActivity(): Class<*> = PassengerFlowActivity::class.java

    override fun getFlowMessageActivity(): Class<*> = PassengerFlowActivity::class.java

    override fun getFlowMessageDetail(id: String?, callback: (SaasPassengerFlowDetailResp) -> Unit) {
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java).getPassengerFlowPushDetail(id.orEmpty())
            .toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { it.printStackTrace() })
    }
}
