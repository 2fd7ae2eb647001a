package unnamed

import com.hikvision.hikconnect.network.bean.saas.BaseSaasResponse
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.HikConvergenceApi

/**
 * The service tab's cloud calls, and how their answers reach the page's callbacks.
 */
object ConvergenceBizRepository {

    val convergenceBizApi: HikConvergenceApi by lazy {
        RetrofitFactory.getRetrofit().create(HikConvergenceApi::class.java)
    }

    /** A failed answer (an errorCode other than "0") is handed on as an error. */
    fun handleQueryResult(callback: QueryServiceCallback, resp: BaseSaasResponse<List<String>?>) {
        if (resp.errorCode == "0") callback.onServices(resp.data) else callback.onError(resp.message)
    }

    fun handleQueryError(callback: QueryServiceCallback, error: Throwable) {
        Logger2.debug("ConvergenceBizRepository", "value-added services: $error")
        callback.onError(error.message)
    }
}
