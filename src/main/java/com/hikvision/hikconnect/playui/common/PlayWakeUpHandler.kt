/*
 * Wakes a device for playback by sending it the ISAPI consumptionMode GET until it answers. In
 * single-window mode the probe is handed to a WakeUpRequest dialog shown in the given
 * FragmentManager, and its result reaches OneWindowWakeUpCallback. In multi-window mode an RxJava
 * timer polls up to five times and reports a timeout on the sixth tick. Both paths store the time
 * of a successful wake-up per serial in the shared lastWakeUpTimes map. disposeTimers stops the
 * multi-window poll, and each new wakeUp call also cancels any timer still running.
 */
package com.hikvision.hikconnect.playui.common

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.msg.net.bean.TransmissionResp
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import unnamed.Logger2
import unnamed.WakeUpRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 播放页面设备唤醒处理
 */
public class PlayWakeUpHandler {
    /**
     * Retrofit service created once per handler and used for the blocking isapi calls.
     */
    private val deviceApi: DeviceApi = RetrofitFactory.getRetrofit().create(DeviceApi::class.java)
    /**
     * 多窗口模式下的唤醒轮询定时器
     */
    private var wakeUpTimer: Disposable? = null
    /**
     * Holds the per-tick requests and the timeout notification of the multi-window poll.
     */
    private val disposables = CompositeDisposable()
    /**
     * Cancels pending multi-window requests and the polling timer. The CompositeDisposable is
     * cleared rather than disposed, so requests added to it later still run.
     */
    fun disposeTimers() {
        Logger2.d(TAG, "disposeAll size：" + disposables.size())
        disposables.clear()
        // Disposes only a live timer and then drops the reference, so repeated calls do nothing
        // further.
        if (wakeUpTimer != null && wakeUpTimer!!.isDisposed.not()) {
            wakeUpTimer?.dispose()
            wakeUpTimer = null
        }
    }

    /**
     * 主动唤醒设备
     */
    @SuppressLint("CheckResult")
    public fun wakeUp(isOneWindow: Boolean, deviceSerial: String?, fragmentManager: FragmentManager?, onSuccess: () -> Unit, onFail: () -> Unit) {
        // A null or blank serial and a missing FragmentManager both fail at once, before any timer
        // is touched.
        if (deviceSerial.isNullOrBlank()) {
            onFail()
            return
        }
        if (fragmentManager == null) {
            //直接回调失败
            onFail()
            return
        }
        val lastWakeUpTime = lastWakeUpTimes.get(deviceSerial)
        synchronized(this) {
            // Any timer from an earlier call is stopped, so only one multi-window poll runs per
            // handler.
            if (wakeUpTimer != null && wakeUpTimer!!.isDisposed.not()) {
                wakeUpTimer?.dispose()
                wakeUpTimer = null
            }
        }
        if (isOneWindow) {
            val wakeUpRequest: WakeUpRequest =
                WakeUpRequest(deviceSerial.toString())
            wakeUpRequest.showProgress = true
            // The probe blocks: fromCallable with no scheduler runs the request on the calling
            // thread, so success is set before the probe returns, and any error leaves it false.
            wakeUpRequest.withProbe(30, object : Function0<Boolean> {

                override fun invoke(): Boolean {
                    var success = false
                    Observable.fromCallable(object : Callable<TransmissionResp> {
                        override fun call(): TransmissionResp {
                            return deviceApi.isapi(
                                deviceSerial, 19713,
                                "GET /ISAPI/System/consumptionMode?format=json\r\n"
                            )
                                .execute() as TransmissionResp
                        }
                    })
                        .subscribe(
                            {
                                success = it.isSuccess
                            }, {
                                success = false
                            }
                        )
                    return success
                }
            })
            // The dialog's result goes to OneWindowWakeUpCallback, which reports success or
            // failure and records the wake-up time.
            wakeUpRequest.show(
                fragmentManager,
                OneWindowWakeUpCallback(onSuccess, deviceSerial, onFail)
            )
        } else {
            synchronized(this) {
                // intervalRange(0, 6, 0, 5s) emits counts 0 to 5, the first at once and then one
                // every five seconds, so the last tick comes at 25 seconds.
                wakeUpTimer = Observable.intervalRange(
                    0,
                    6,
                    0,
                    WAKE_UP_INTERVAL,
                    TimeUnit.SECONDS
                )
                    .subscribe { count ->
                        Logger2.d(TAG, "MultiWindowMode wakeup intervalRange $count")
                        // Count 5 is the timeout: after five unanswered polls, onFail and
                        // disposeTimers run on the main thread.
                        if (count >= 5) {
                            Observable.just(true)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        Logger2.d(TAG, "MultiWindowMode wakeup timeout")
                                        onFail()
                                        disposeTimers()
                                    }
                                ) {
                                    //ignore
                                }
                                .let {
                                    disposables.add(it)
                                }
                        } else {
                            // Counts 0 to 4 each send one request on the io scheduler; errors are
                            // ignored, so the next tick simply tries again.
                            Observable.fromCallable(object : Callable<TransmissionResp> {
                                override fun call(): TransmissionResp {
                                    return deviceApi.isapi(
                                        deviceSerial,
                                        19713,
                                        "GET /ISAPI/System/consumptionMode?format=json\r\n"
                                    )
                                        .execute() as TransmissionResp
                                }
                            })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                    { it ->
                                        Logger2.d(TAG, "MultiWindowMode wakeup success")
                                        // Any response that arrives without an error takes this
                                        // path; the first one reports success, stores the time,
                                        // and stops the timer and the remaining requests.
                                        onSuccess()
                                        if (deviceSerial != null) {
                                            lastWakeUpTimes[deviceSerial] = System.currentTimeMillis()
                                        }
                                        disposeTimers()

                                    }) {
                                    //ignore
                                }
                                .let {
                                    disposables.add(it)
                                }
                        }
                    }
            }
        }
    }

    /**
     * Result handler for the single-window dialog; only an explicit true counts as success, while
     * false or null calls onFail.
     */
    class OneWindowWakeUpCallback constructor(
        private val onSuccess: () -> Unit,
        private val deviceSerial: String?,
        private val onFail: () -> Unit
    ) : Function1<Boolean?, Unit> {
        override fun invoke(it: Boolean?) {
            if (it == true) {
                onSuccess()
                if (deviceSerial != null) {
                    // Stores epoch milliseconds per serial in the map the multi-window path also
                    // writes.
                    lastWakeUpTimes[deviceSerial] = System.currentTimeMillis()
                }
                Logger2.d(TAG, "OneWindowMode wakeup success")
            } else {
                onFail()
                Logger2.d(TAG, "OneWindowMode wakeup onFail")
            }
        }

    }

    companion object {

        /**
         * 多个窗口唤醒请求间隔时间
         */
        private const val WAKE_UP_INTERVAL = 5L

        /**
         * 设备上一次唤醒成功的时间，单窗口和多窗口模式公用
         */
        private val lastWakeUpTimes = HashMap<String, Long>()

        private val TAG = "PlayWakeUpHandler"


    }
}
