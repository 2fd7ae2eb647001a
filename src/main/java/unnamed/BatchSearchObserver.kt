/*
 * Relays the outcome of one device search to BatchAddPresenter.onSearchResult, along with the
 * BatchModel it was made for. On success the Optional is unwrapped to a nullable SearchDeviceInfo
 * and reported with code 0. A BaseException error reports its attached object and errorCode, other
 * errors are only logged, and completion does nothing.
 */
package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.add.activity.BatchAddPresenter
import com.hikvision.hikconnect.add.entity.BatchModel
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import com.hikvision.hikconnect.utils.JsonUtils

import io.reactivex.observers.DefaultObserver

class BatchSearchObserver(private val presenter: BatchAddPresenter,
                          private val model: BatchModel) : DefaultObserver<Any>() {
    override fun onError(e: Throwable) {
        if (e is BaseException) {
            BatchAddPresenter.onSearchResult(presenter, model, e.`object` as SearchDeviceInfo?, e.errorCode)
        }
        LogUtil.d("BatchAddPresenter", "搜索设备失败:" + JsonUtils.toJson(model) + e)
    }

    override fun onNext(deviceInfoOptional: Any) {
        LogUtil.d("BatchAddPresenter", "搜索设备成功")
        // An item that is not a Guava Optional makes this cast throw.
        BatchAddPresenter.onSearchResult(presenter, model, (deviceInfoOptional as Optional<*>).orNull() as SearchDeviceInfo?, 0)
    }

    override fun onComplete() {

    }

}
