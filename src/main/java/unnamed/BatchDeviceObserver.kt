/*
 * Handles the result stream for one batch-add item. Each emission marks the model as added and
 * succeeded, refreshes its row and tells the presenter the item is finished. Completion clears the
 * model's key in the presenter's redirecting-state map, and errors are only logged.
 */
package unnamed

import com.hikvision.hikconnect.add.activity.BatchAddPresenter
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.utils.JsonUtils
import io.reactivex.observers.DefaultObserver

class BatchDeviceObserver constructor(val model: BatchModel, val presenter: BatchAddPresenter) :
        DefaultObserver<Any>() {

    override fun onComplete() {
        presenter.redirectingStates[model.key] = false
        Logger2.logInfo("BatchAddPresenter", "重定向结束${JsonUtils.toJson(model)}")
    }

    override fun onError(e: Throwable) {
        Logger2.logInfo("BatchAddPresenter", "重定向异常：$e")
    }

    override fun onNext(t: Any) {
        // The emitted value must be a Boolean or this cast throws; the flag is only logged, and
        // the row is marked succeeded whatever it holds.
        val success = t as Boolean
        // A model already added is skipped, so later emissions neither rename the row nor report
        // the item finished again.
        if (model.added) return
        Logger2.logInfo("BatchAddPresenter", "是否成功：$success")
        model.setName(presenter.view.getContext().getString(R.string.add_device_adding_succeed))
        model.added = true
        model.succeed = true
        presenter.view.refreshItem(model)
        presenter.onItemFinished()
    }
}
