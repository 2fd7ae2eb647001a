package unnamed

import com.hikvision.hikconnect.convergence.http.bean.BatchCancelShareRequest
import com.hikvision.hikconnect.network.core.RetrofitFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * Sends one batch of cancel-share entities and gives the accounts the cloud cancelled (the keys
 * of its answer). A failed batch gives no account.
 */
object CancelShareDefaultHandler : (List<BatchCancelShareRequest.CancelShareEntity>) -> Observable<List<String>> {
    private const val TAG = "ShareSiteDeviceManager"

    override fun invoke(entities: List<BatchCancelShareRequest.CancelShareEntity>): Observable<List<String>> {
        Logger2.logDebug(TAG, "cancel share request accounts >>> ${entities.map(CancelShareAccountMapper).distinct()}")
        return RetrofitFactory.getRetrofit().create(ConvergenceApi::class.java)
            .batchCancelShare(BatchCancelShareRequest(entities))
            .asObservable()
            .subscribeOn(Schedulers.io())
            .map { ShareSiteDeviceManager.filterAccountKeys(it) }
            .onErrorReturn { error ->
                Logger2.logError(TAG, "cancel share request onError", error)
                emptyList()
            }
    }
}
