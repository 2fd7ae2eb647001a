/*
 * Queries and sets a trigger through ISAPI on a fixed channel. IPC devices use one endpoint;
 * others use a proxy endpoint that also takes sessionToken. getWhiteLightAbility reports a result
 * code and stores the device's trigger schedule in AudioAlarmStateStore under the caller's key.
 * setWhiteLightAlarm sends the new trigger type with the schedule stored for that key, which is
 * null if none has been stored. Both requests run on the IO scheduler and deliver their callbacks
 * on the main thread.
 */
package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.annotation.SuppressLint
import com.hikvision.hikconnect.isapi.common.resp.BaseResponseStatusResp
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.liveplay.base.component.audioalarm.controller.http.AudioAlarmRequest
import com.hikvision.hikconnect.liveplay.base.component.base.DeviceTriggersCapResponse
import io.reactivex.Observable

class WhiteLightAlarmController(playController: PlayController) : PlayController3(playController) {

    companion object {
        private const val WHITE_LIGHT_CHANNEL: Int = 0x4D01
    }

    /**
     * Created on first use, so the ISAPI factory is not reached until a request is made.
     */
    val api by lazy { ISAPIFactory.emitter().create(WhiteLightAlarmApi::class.java) }

    /**
     * Passed only to the proxy calls.
     */
    var sessionToken: String = ""

    /** Tells the button when the window's picture starts, so that it may be tapped from then on. */
    override fun registerListeners() {
        registerCallback(object : ButtonBarHost {
            // toList iterates over a copy, so a callback that changes the callback list does not
            // disturb the loop.
            override fun onPlaySuccess() = callbacks.toList().forEach { it.onPlaySuccess() }
        })
    }

    @SuppressLint("CheckResult")
    public fun getWhiteLightAbility(
        serial: String,
        deviceInfo: DeviceInfo2,
        key: String,
        result: (resultType: Int, key: String) -> Unit
    ) {

        Observable.fromCallable {
            if (deviceInfo.isIPCDevice)
                api.getIpcTriggerCap(serial, WHITE_LIGHT_CHANNEL)
            else api.getProxyTriggerCap(serial, WHITE_LIGHT_CHANNEL, sessionToken)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: DeviceTriggersCapResponse? ->
                Logger2.logDebug("WhiteLightAlarm", "getWhiteLightAlarmAbility response")
                // Result code 1 means the response reports audio trigger support. Code 2 covers
                // every other case, including a null response.
                if (response?.isSupportAudioTrigger == true) result(1, key)
                else result(2, key)
                // A null schedule is stored too, replacing any earlier schedule for this key.
                AudioAlarmStateStore.triggerSchedules[key] = response?.audioTriggerSchedule
            }, {
                with(AudioAlarmStateStore) {
                    // An absent count reads as 1. The first error sets it to 2 and returns 3; any
                    // later error for the same key returns 2, since nothing here resets the count.
                    if ((retryCounts[key] ?: 1) < 2) {
                        retryCounts[key] = (retryCounts[key] ?: 1) + 1
                        result(3, key)
                    } else result(2, key)
                }
                Logger2.logDebug("WhiteLightAlarm", "getWhiteLightAlarmAbility error")
            })
    }

    /** [setWhiteLightAlarm] under the name the older live page's audio alarm button gives it. */
    fun toggleFlag(serial: String, status: String, deviceInfo: DeviceInfo2, key: String, result: (Boolean) -> Unit) =
        setWhiteLightAlarm(serial, status, deviceInfo, key, result)

    @SuppressLint("CheckResult")
    public fun setWhiteLightAlarm(
        serial: String,
        status: String,
        deviceInfo: DeviceInfo2,
        key: String,
        result: (resultStatus: Boolean) -> Unit
    ) {
        // The dialog is dismissed in both the success handler and the error handler.
        view.showWaitingDialog()
        Observable.fromCallable {
            if (deviceInfo.isIPCDevice) {
                api.setIpcTrigger(
                    serial, WHITE_LIGHT_CHANNEL, AudioAlarmRequest().apply {
                        audioAlarmTrigger = Trigger().apply {
                            triggerType = status
                            audioTriggerSchedule = AudioAlarmStateStore.triggerSchedules[key]
                        }
                    })
            } else {
                api.setProxyTrigger(
                    serial, WHITE_LIGHT_CHANNEL, AudioAlarmRequest().apply {
                        audioAlarmTrigger = Trigger().apply {
                            triggerType = status
                            audioTriggerSchedule = AudioAlarmStateStore.triggerSchedules[key]
                        }
                    }, sessionToken
                )
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _: BaseResponseStatusResp? ->
                view.dismissWaitingDialog()
                Logger2.logDebug("WhiteLightAlarm", "setWhiteLightAlarm response")
                // Any completed response counts as success; its status is not inspected.
                result(true)
            }, {
                view.dismissWaitingDialog()
                view.showToast(R.string.hc_public_operational_fail)
                Logger2.logDebug("WhiteLightAlarm", "setWhiteLightAlarm error")
                result(false)
            })
    }
}
