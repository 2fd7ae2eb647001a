/*
 * Reads and writes a camera's supplement light settings through an ISAPI-created API. Each call
 * uses the IPC endpoint with the given channel when the device is an IPC. Otherwise it uses the
 * general endpoint with channel 1 and the stored access token. getAbility reports an int code
 * through its callback, while getSupplementLight records the device and channel and caches its
 * reply in lastResponse. The companion helpers perform the set call and show its outcome, taking
 * presenter.channelNo from the last getSupplementLight call.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http.SupplementLightAbilityV2Response
import com.hikvision.hikconnect.liveplay.base.component.supplementlightV2.controller.http.SupplementLightV2Response
import com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res.NormalIsapiRes
import io.reactivex.Observable

class SupplementLightPresenter2(livePlayController: PlayController) : PlayController3(livePlayController) {
    /**
     * Holds the last reply that had a non-null supplementLightMode. It is reset to null on an
     * error or an empty reply.
     */
    var lastResponse: SupplementLightV2Response? = null
    var deviceInfo: DeviceInfo2? = null
    var channelNo = 0
    /**
     * Passed only to the general endpoints; the IPC endpoints never receive it.
     */
    var accessToken = ""
    /**
     * The API is created on the first access to api and reused afterwards.
     */
    private val apiLazy = lazy { ISAPIFactory.emitter().create(SupplementLightApi::class.java) as SupplementLightApi }
    val api: SupplementLightApi by apiLazy

    @SuppressLint("CheckResult")
     fun getAbility(deviceSerial: String, channel: Int, iDeviceInfo: DeviceInfo2, cameraKey: String, callback: (Int, String) -> Unit) {
        Observable.fromCallable<SupplementLightAbilityV2Response> {
            if (iDeviceInfo.isIPCDevice()) {
                api.getIpcLightAbility(deviceSerial, 0x4D01, channel)
            } else {
                api.getLightAbility(deviceSerial, 0x4D01, 1, accessToken)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                LogUtil.debug("WhiteLightAlarm", "getAbility response")
                // A null response, mode or options list counts as unsupported and reports 2.
                if (response?.supplementLightMode?.opt?.contains("colorVuWhiteLight") == true) {
                    callback.invoke(1, cameraKey)
                } else {
                    callback.invoke(2, cameraKey)
                }
            }, { error ->
                // retry the ability query once before reporting it unsupported
                val key = deviceSerial + channel
                // The key is the serial followed by the channel, so serial X1 with channel 2 gives
                // X12. A missing count counts as 1. The first failure raises it to 2 and reports
                // 3, and later failures find 2 and report 2.
                if ((IdCacheRegistry.codeCacheByAlias[key] ?: 1) < 2) {
                    IdCacheRegistry.codeCacheByAlias[key] = (IdCacheRegistry.codeCacheByAlias[key] ?: 1) + 1
                    callback.invoke(3, cameraKey)
                } else {
                    callback.invoke(2, cameraKey)
                }
                LogUtil.debug("WhiteLightAlarm", "getAbility error")
            })
    }

    @SuppressLint("CheckResult")
    fun getSupplementLight(deviceSerial: String, channel: Int, iDeviceInfo: DeviceInfo2, callback: (SupplementLightV2Response?) -> Unit) {
        // Stored before the request, so later set calls use this channel even if the read fails.
        deviceInfo = iDeviceInfo
        channelNo = channel
        view.showWaitingDialog()
        Observable.fromCallable<SupplementLightV2Response> {
            if (iDeviceInfo.isIPCDevice()) {
                api.getIpcSupplementLight(deviceSerial, 0x4D01, channel)
            } else {
                api.getSupplementLight(deviceSerial, 0x4D01, 1, accessToken)
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.dismissWaitingDialog()
                LogUtil.debug("WhiteLightAlarm", "getSupplementLight response")
                // A reply without a mode is cached and returned as null, like an error, but no
                // toast is shown.
                if (response?.supplementLightMode != null) {
                    lastResponse = response
                    callback.invoke(response)
                } else {
                    lastResponse = null
                    callback.invoke(null)
                }
            }, { error ->
                view.dismissWaitingDialog()
                view.showToast(R.string.hc_public_operational_fail)
                lastResponse = null
                callback.invoke(null)
                LogUtil.debug("WhiteLightAlarm", "getSupplementLight error")
            })
    }

    companion object {
        @JvmStatic
        fun requestSetSupplementLight(deviceInfo: DeviceInfo2, presenter: SupplementLightPresenter2,
                                      supplementLightV2Response: SupplementLightV2Response): NormalIsapiRes {
            // Runs synchronously on the caller's thread. The deviceInfo argument picks the
            // endpoint, and the IPC branch uses the channel recorded by getSupplementLight.
            return if (deviceInfo.isIPCDevice()) {
                val deviceSerial: String = deviceInfo.deviceSerial
                presenter.api.setIpcSupplementLight(deviceSerial, 0x4D01, presenter.channelNo, supplementLightV2Response)
            } else {
                val deviceSerial: String = deviceInfo.deviceSerial
                presenter.api.setSupplementLight(deviceSerial, 0x4D01, 1, supplementLightV2Response, presenter.accessToken)
            }
        }

        @JvmStatic
        fun onSetSupplementLightSuccess(presenter: SupplementLightPresenter2, response: NormalIsapiRes?) {
            presenter.view.dismissWaitingDialog()
            // The response is not inspected, so any completed set is reported as success.
            presenter.view.showToast(R.string.save_encrypt_password_success)
            LogUtil.debug("WhiteLightAlarm", "setSupplementLight response")
        }

        @JvmStatic
        fun onSetSupplementLightError(presenter: SupplementLightPresenter2, error: Throwable?) {
            presenter.view.dismissWaitingDialog()
            presenter.view.showToast(R.string.hc_public_operational_fail)
            LogUtil.debug("WhiteLightAlarm", "setSupplementLight error")
        }
    }
}
