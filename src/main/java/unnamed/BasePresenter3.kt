package unnamed

import com.hikvision.hikconnect.cameralist.home.card2.HomeCard2ChannelListContract
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A home card presenter that walks a group of devices (AX PRO panels, VIS scene devices) one at a
 * time: [bindDevices] gives it the group, and [index] is the device being handled.
 */
abstract class BasePresenter3(val view: HomeCard2ChannelListContract.View2) {

    val deviceList: ArrayList<DeviceInfoExt> = ArrayList()
    val list: List<DeviceInfoExt> get() = deviceList
    var index = 0

    /** Takes the group's devices; a restart walks them again from the first. */
    fun bindDevices(devices: List<DeviceInfoExt>, restart: Boolean) {
        deviceList.clear()
        deviceList.addAll(devices)
        if (restart) {
            index = 0
            checkSceneMode()
        }
    }

    /** Handles the device at [index]; a scene presenter checks its scene mode. */
    open fun checkSceneMode() = processNextDevice()

    open fun processNextDevice() {
    }

    /** Runs the request off the main thread and hands its result to [observer] on it. */
    @Suppress("UNCHECKED_CAST")
    fun subscribeTo(observable: Observable<*>, observer: Observer<*>) {
        (observable as Observable<Any?>).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer as Observer<Any?>)
    }

    fun subscribe(observable: Observable<*>, observer: Observer<*>) = subscribeTo(observable, observer)
}
