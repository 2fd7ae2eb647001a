/*
 * Handles the result of a batch device lookup by hiding the waiting dialog and showing an empty
 * state when no models come back. Otherwise it stores and shows the models, then starts one
 * device-data request per model, and each result is reported to its own BatchSearchObserver.
 */
package unnamed

import com.hikvision.hikconnect.add.activity.BatchAddPresenter
import com.hikvision.hikconnect.add.entity.BatchModel
import io.reactivex.observers.DefaultObserver

internal class BatchAddObserver(private val presenter: BatchAddPresenter) : DefaultObserver<Any>() {
    override fun onComplete() {

    }

    override fun onNext(modelList: Any) {
        val batchModels = modelList as ArrayList<BatchModel>
        presenter.view.dismissWaitingDialog()
        if (batchModels.size == 0) {
            presenter.view.showEmptyList()
        } else {
            presenter.models = batchModels
            presenter.view.showBatchModels(batchModels)
            batchModels.forEach {
                // Each request is built and subscribed while holding the presenter's lock, so this
                // loop's subscriptions don't interleave with other code that synchronizes on the
                // presenter.
                synchronized(presenter) {
                    val deviceDataRequest = DeviceDataRequestBuilder(it.deviceSerial)
                        .rxGet()
                    presenter.subscribe(deviceDataRequest,
                        BatchSearchObserver(
                            presenter, it
                        ))
                }
            }
        }
    }


    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
    }
}
