package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import io.reactivex.Observable

/** The cloud's search for one device by its serial (the batch add page's step before adding it). */
class DeviceDataRequestBuilder(private val deviceSerial: String?) {
    fun rxGet(): Observable<Optional<SearchDeviceInfo>> =
        Observable.fromCallable { SerialNumSearchPresenter.queryDevice(deviceSerial) }
}
