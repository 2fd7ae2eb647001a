/*
 * Reads and sets a camera's white-light alarm trigger over ISAPI, choosing the IPC or the proxy
 * endpoint from the device info. Only the proxy calls carry authToken. getWhiteLightAbility
 * reports a status code through its callback and caches the returned trigger schedule per
 * cameraKey in WhiteLightAlarmCache. setWhiteLightAlarm sends that cached schedule back with the
 * new trigger type, so the ability query should run first for a camera. Both run the blocking call
 * on the IO scheduler and deliver the result on the main thread.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.base.component.base.DeviceTriggersCapResponse
import com.hikvision.hikconnect.liveplay.base.component.whitelight.controller.http.WhiteLightAlarmRequest
import io.reactivex.Observable

class WhiteLightAlarmPresenter constructor(playController: PlayController) : PlayComponentController(playController) {
    /**
     * Built lazily, so the ISAPI factory is first used when the first request runs.
     */
    val api: WhiteLightAlarmApi by lazy {
        ISAPIFactory.emitter().create(WhiteLightAlarmApi::class.java)
    }
    /**
     * Empty until a caller assigns it; only the proxy requests send it.
     */
    var authToken: String = ""

    /** Tells the button when the window's picture starts, so that it may be tapped from then on. */
    override fun registerListeners() {
        registerCallback(object : ButtonBarHost {
            // toList copies the callbacks first, so a callback that adds or removes callbacks
            // during onPlaySuccess does not disturb the loop.
            override fun onPlaySuccess() = callbacks.toList().forEach { it.onPlaySuccess() }
        })
    }

    @SuppressLint("CheckResult")
    fun getWhiteLightAbility(deviceSerial: String, iDeviceInfo: IDeviceInfo, cameraKey: String, callback: (status : Int, cameraKey : String) -> Unit) {
        Observable.fromCallable {
            if (iDeviceInfo.isIPCDevice()) {
                api.getIpcTriggerCap(deviceSerial, 19713)
            } else {
                api.getProxyTriggerCap(deviceSerial, 19713, authToken)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response: DeviceTriggersCapResponse? ->
                    AppLogger.logDebug("WhiteLightAlarm", "getWhiteLightAlarmAbility response")
                    // Status 1 means the trigger is supported; a null response or one without
                    // support gives status 2.
                    if (response?.isSupportWhiteLightTrigger == true) {
                        callback.invoke(1, cameraKey)
                    } else {
                        callback.invoke(2, cameraKey)
                    }
                    // The schedule is stored even when unsupported or null, replacing any earlier
                    // entry for this camera.
                    WhiteLightAlarmCache.triggerSchedules[cameraKey] = response?.whiteLightTriggerSchedule
                }, { throwable ->
                    // Retry once (status 3) before reporting the ability as unsupported
                    val i = (WhiteLightAlarmCache.retryCounts[cameraKey] as? Int) ?: 1
                    // With no stored count, i is 1, so the first error stores 2 and reports 3 and
                    // a later error sees 2 and reports 2. Nothing here resets the count, and a
                    // non-Int entry counts as 1.
                    if (i < 2) {
                        WhiteLightAlarmCache.retryCounts[cameraKey] = i + 1
                        callback.invoke(3, cameraKey)
                    } else {
                        callback.invoke(2, cameraKey)
                    }
                    AppLogger.logDebug("WhiteLightAlarm", "getWhiteLightAlarmAbility error")
                })
    }

    @SuppressLint("CheckResult")
    fun setWhiteLightAlarm(
            deviceSerial: String,
            targetStatus : String,
            iDeviceInfo: IDeviceInfo,
            cameraKey: String,
            callback: (success: Boolean) -> Unit
    ) {
        // The dialog opens before the request and is dismissed in both outcome branches.
        view.showWaitingDialog()
        Observable.fromCallable {
            if (iDeviceInfo.isIPCDevice()) {
                api.setIpcWhiteLightAlarm(deviceSerial, 19713, WhiteLightAlarmRequest().apply {
                    whiteLightAlarmTrigger = this.WhiteLightAlarmTrigger().apply {
                        triggerType = targetStatus
                        // If no ability query has cached a schedule for this camera, the lookup
                        // yields null and that is what gets sent.
                        whiteLightTriggerSchedule = WhiteLightAlarmCache.triggerSchedules[cameraKey]
                    }
                })
            } else {
                api.setWhiteLightAlarm(deviceSerial, 19713, WhiteLightAlarmRequest().apply {
                    whiteLightAlarmTrigger = this.WhiteLightAlarmTrigger().apply {
                        triggerType = targetStatus
                        whiteLightTriggerSchedule = WhiteLightAlarmCache.triggerSchedules[cameraKey]
                    }
                }, authToken)
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.dismissWaitingDialog()
                    AppLogger.logDebug("WhiteLightAlarm", "setWhiteLightAlarm response")
                    callback.invoke(true)
                }, {
                    view.dismissWaitingDialog()
                    // Only a failure shows a toast; success is left to the callback.
                    view.showToast(R.string.hc_public_operational_fail)
                    AppLogger.logDebug("WhiteLightAlarm", "setWhiteLightAlarm error")
                    callback.invoke(false)
                })
    }
}
