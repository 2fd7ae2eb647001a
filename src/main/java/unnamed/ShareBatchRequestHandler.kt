package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BatchShareRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Sends one batch of share requests and gives the accounts the cloud shared to. A failed batch
 * gives no account, so the share counts as failed and is reported so.
 */
object ShareBatchRequestHandler {
    private const val TAG = "ShareSiteDeviceManager"

    val shareDeviceRequest: (List<BatchShareRequest>) -> Observable<List<String>> = { requests ->
        Logger2.logDebug(TAG, "share request accounts >>> ${requests.joinToString(transform = EntityEmailOrPhoneMapper)}")
        RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
            .batchShare(requests)
            .asObservable()
            .subscribeOn(Schedulers.io())
            .map { ShareSiteDeviceManager.successfulAccounts(it) }
            .onErrorReturn { error ->
                Logger2.logError(TAG, "share request onError", error)
                emptyList()
            }
    }
}
