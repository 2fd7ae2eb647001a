/*
 * Looks up a channel's devIndex by sending an ISAPI GET through the device API and parsing the XML
 * reply. The request runs on the IO scheduler and the callback runs on the main thread, with the
 * devIndex or null. The API is created lazily on first use, and the returned Disposable lets the
 * caller cancel a pending request.
 */
package unnamed

import io.reactivex.disposables.Disposable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import com.hikvision.hikconnect.liveplay.base.manager.http.AudioInputProxyChannelList
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.msg.net.bean.TransmissionResp
import com.hikvision.hikconnect.utils.XmlUtils
import io.reactivex.Observable

object DeviceDevIndexManager {
    val deviceApi: DeviceApi by lazy { RetrofitFactory.getRetrofit().create(DeviceApi::class.java) }

    fun getDevIndex(deviceSerial: String, channelNo: Int, callback: (devIndex: String?) -> Unit): Disposable {
        // fromCallable defers the blocking execute() until subscription, and subscribeOn moves
        // that work onto the IO scheduler.
        return Observable.fromCallable {
            deviceApi
                    .isapi(deviceSerial, 19713, "GET /ISAPI/ContentMgmt/InputProxy/channels/${channelNo}\r\n")
                    .execute()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resp: TransmissionResp ->
                    if (resp.isSuccess && resp.data?.isNotEmpty() == true) {
                        // A null parse result or a missing devIndex also reaches the callback as
                        // null.
                        callback.invoke(XmlUtils.fromXml(resp.data, AudioInputProxyChannelList.InputProxyChannel::class.java)?.devIndex)
                        AppLogger.logDebug("DeviceDevIndexManager", "getDevIndex response")
                    } else
                        callback.invoke(null)
                }, {
                    // Exceptions from execute() land here, so the caller gets null rather than no
                    // answer.
                    callback.invoke(null)
                    AppLogger.logDebug("DeviceDevIndexManager", "getDevIndex error")
                })
    }
}
