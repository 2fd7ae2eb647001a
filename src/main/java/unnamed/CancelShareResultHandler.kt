package unnamed

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

/**
 * Collects the accounts whose share the cloud cancelled, batch by batch. At the end it reports the
 * result for the message, and the task succeeds only when every account was cancelled and no
 * Axiom panel was skipped for being offline (its users could not be removed).
 */
class CancelShareResultHandler(
    private val resultList: ArrayList<String>,
    private val callback: CancelShareCallback,
    private val messageId: String?,
    private val accounts: List<String>,
    private val hasNotOnlineAxiom: Ref.BooleanRef
) : Observer<List<String>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(cancelledAccounts: List<String>) {
        resultList.addAll(cancelledAccounts)
    }

    override fun onError(e: Throwable) {
        Logger2.logError(TAG, "startRequestCancelShareSiteDevice onError", e)
        callback.onFailure()
    }

    override fun onComplete() {
        val targetAccounts = accounts.distinct()
        val cancelledAccounts = targetAccounts.filter { resultList.contains(it) }
        Logger2.logDebug(TAG, "startRequestCancelShareSiteDevice value $cancelledAccounts, targetAccount $targetAccounts")
        ShareSiteDeviceManager.reportBatchShareResponse(
            ShareSiteDeviceManager.instance, messageId.orEmpty(), ArrayList(targetAccounts),
            ArrayList(cancelledAccounts), true
        )
        if (cancelledAccounts.size == targetAccounts.size && !hasNotOnlineAxiom.element) {
            callback.onFinish()
        } else {
            callback.onFailure()
        }
    }

    private companion object {
        const val TAG = "ShareSiteDeviceManager"
    }
}
