/*
 * Reloads cloud info on a pull, for every device in the fragment's cloudStorageDeviceList, with
 * isRefresh ignored. One CloudApiEx request per device is built on the IO scheduler. merge runs
 * all of them at once and delivers each CloudChannelInfo on the main thread, where it is collected
 * into infos. An error goes to handleCloudDeviceInfoError with a CloudDeviceLoadCallback, and
 * completion passes the devices and collected infos to handleCloudDeviceInfoComplete. The
 * subscription is handed to the presenter's addDisposable.
 */
package unnamed

import com.hikvision.hikconnect.convergence.page.service.detail.CloudStorageDeviceListPresenter
import com.hikvision.hikconnect.library.view.pulltorefresh.PullToRefreshBase
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.CloudApiEx
import com.hikvision.hikconnect.sdk.pre.model.cloud.CloudChannelInfo

import io.reactivex.Observable

import java.util.ArrayList

class CloudStorageRefreshLambda(private val owner: CloudStorageDeviceListFragment) : (PullToRefreshBase<*>, Boolean) -> Unit {
    override fun invoke(pullToRefreshBase: PullToRefreshBase<*>, isRefresh: Boolean) {
        val presenter = owner.presenter
        val devices = owner.cloudStorageDeviceList
        val callback = CloudDeviceLoadCallback(owner)
        presenter.let { pre ->
            val list = java.util.ArrayList<Observable<CloudChannelInfo>>()
            for (device in devices) {
                val observable =
                    RetrofitFactory.getRetrofit().create(CloudApiEx::class.java)
                        .getCloudDeviceInfo(
                            device.channelName, device.channelIndex, true
                        )
                        .asObservable()
                        .subscribeOn(AppSchedulers.io)
                list.add(observable)
            }
            // infos is only changed from main-thread callbacks, because observeOn moves every
            // emission there.
            val infos: java.util.ArrayList<CloudChannelInfo> = java.util.ArrayList()
            // merge emits results in the order they arrive, not in device order. One failing
            // request ends the stream, so the completion handler is not called. An empty device
            // list completes at once with empty infos.
            val subs = Observable.merge(list)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribe({ cloudChannelInfo -> CloudStorageDeviceListPresenter.addCloudChannelInfo(infos, cloudChannelInfo) },
                    { throwable -> CloudStorageDeviceListPresenter.handleCloudDeviceInfoError(callback, throwable) },
                    {
                        CloudStorageDeviceListPresenter.handleCloudDeviceInfoComplete(callback, devices, infos)
                    })
            pre.addDisposable(subs)

        }
    }
}
