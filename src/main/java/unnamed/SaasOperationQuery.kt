package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi
import com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas.SaasOperationRequest
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.SaasOperationResp
import io.reactivex.Observable

/** The SaaS operation notices (banners, dialogs) for the device list, at most [size] of them. */
class SaasOperationQuery(val size: Int) {

    fun rxRemote(): Observable<Optional<SaasOperationResp>> = Observable.fromCallable {
        Optional.fromNullable(
            RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
                .getSaasOperationInfo(SaasOperationRequest()).execute()
        )
    }
}
