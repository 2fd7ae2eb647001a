package unnamed

import com.google.common.base.Optional
import com.hikvision.hikconnect.sdk.pre.model.hikconvergence.DeviceSiteInfo
import io.reactivex.Observable

/**
 * The sites of the given devices (DeviceSiteListRequest) as an Observable; no answer is an empty
 * Optional, since RxJava forbids null.
 */
class DeviceSerialRequest(private val deviceSerials: List<String>) {
    fun rxRemote(): Observable<Optional<List<DeviceSiteInfo>>> =
        Observable.fromCallable { Optional.fromNullable(DeviceSiteListRequest(deviceSerials).remote()) }
}
