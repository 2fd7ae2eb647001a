package com.hikvision.hikconnect.add.netconnect

import com.hikvision.hikconnect.add.search.SerialNumSearchPresenter
import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.ys.devicemgr.DeviceManager
import io.reactivex.Observable
import unnamed.SadpCountDownTimer
import unnamed.SmartAddCameraView
import unnamed.SmartAddResultObserver

/**
 * Adds the device whose network was just set up to the account with its verify code while a
 * countdown ([SadpCountDownTimer]) runs: in its last minute each tick that finds no try running
 * starts one ([startRemoteSearch]), so the device is tried again until it is added or the time is up.
 */
class SmartAddCameraPresenter(
    val view: SmartAddCameraView,
    val deviceSerial: String,
    private val verifyCode: String?
) : BasePresenter(view) {

    /** Whole seconds left of the countdown. */
    @Volatile
    var remainingSeconds = 0

    /** The local network search: 2 while it asks the network; nothing here starts it. */
    var sadpSearchStatus = 0

    /** [REMOTE_IDLE], or [REMOTE_SEARCHING] while a try runs. */
    @JvmField
    var remoteSearchStatus = REMOTE_IDLE

    private var timer: SadpCountDownTimer? = null

    @Volatile
    private var added = false
    private var timeOver = false

    /** A try's result is still awaited: the time is not up. */
    val isReadyToShow: Boolean
        get() = !timeOver

    fun getRemoteSearchStatus() = remoteSearchStatus

    fun start() {
        timer = SadpCountDownTimer(this, CONFIG_MILLIS).also { it.start() }
    }

    /** One try to add the device; a cloud error (the device not online yet) ends it unadded. */
    fun startRemoteSearch() {
        synchronized(this) {
            if (timeOver || added || remoteSearchStatus == REMOTE_SEARCHING) return
            remoteSearchStatus = REMOTE_SEARCHING
        }
        subscribeAsync(Observable.fromCallable { addDevice() }, SmartAddResultObserver(this))
    }

    private fun addDevice(): Boolean = try {
        SerialNumSearchPresenter.api().addDevice(deviceSerial, verifyCode).execute()
        DeviceManager.getDevice(deviceSerial).remote()
        added = true
        true
    } catch (e: YSNetSDKException) {
        false
    }

    /** The countdown is over: no try starts after it, and with none running the page hears of the timeout. */
    fun onConfigTimeFinish() {
        synchronized(this) {
            timeOver = true
            if (added || remoteSearchStatus == REMOTE_SEARCHING) return
        }
        view.onRemoteSearchTimeout()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val REMOTE_IDLE = 8
        const val REMOTE_SEARCHING = 16
        private const val CONFIG_MILLIS = 60_000L

        /** After each try: an added device ends the countdown, else the next tick may try again. */
        @JvmStatic
        fun onSmartAddFinished(presenter: SmartAddCameraPresenter) {
            if (presenter.added) {
                presenter.timer?.cancel()
            } else {
                synchronized(presenter) { presenter.remoteSearchStatus = REMOTE_IDLE }
            }
        }
    }
}
