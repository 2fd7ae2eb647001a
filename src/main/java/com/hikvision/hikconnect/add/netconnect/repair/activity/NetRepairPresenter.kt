package com.hikvision.hikconnect.add.netconnect.repair.activity

import android.os.SystemClock
import com.hikvision.hikconnect.add.netconnect.repair.operates.AbstractOperate
import com.hikvision.hikconnect.sdk.app.BasePresenter
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.add.SearchDeviceInfo
import com.hikvision.ys.pub.ap.ApDeviceInfo
import com.ys.devicemgr.DeviceManager
import unnamed.AddDeviceVerifyOperate
import unnamed.RedirectOnServerOperate
import unnamed.SearchOnServerOperate

/**
 * Brings a device found on the local network back to the cloud, step by step within [TIME_MS]:
 * finds it on the server (in add mode by the server's search, else waits until it is on line),
 * waits for a device bound in another region to come back on line after its redirect, and in add
 * mode adds it with its verify code. The view hears each step's change and the end.
 */
class NetRepairPresenter(val view: View, private val device: ApDeviceInfo, val verifyCode: String, val isAddMode: Boolean) : BasePresenter(view) {
    interface View {
        fun showOperates(operates: List<AbstractOperate>)
        fun showRepairResult(success: Boolean, errorCode: Int)
    }

    var searchDeviceInfo: SearchDeviceInfo? = null
    var deviceInfo: DeviceInfoEx? = DeviceManager.getDevice(device.deviceSerialNo).local()?.deviceInfoEx
    val deviceInfoEx: DeviceInfoEx? get() = deviceInfo
    private val deadline = SystemClock.elapsedRealtime() + TIME_MS
    val operates: List<AbstractOperate>

    init {
        val add = if (isAddMode) AddDeviceVerifyOperate(null, this) else null
        val redirect = RedirectOnServerOperate(add, this)
        operates = listOfNotNull(SearchOnServerOperate(redirect, this), redirect, add)
    }

    fun currentDeviceInfo(): ApDeviceInfo = device

    fun getDevice(): ApDeviceInfo = device

    fun getRemainingTime(): Long = deadline - SystemClock.elapsedRealtime()

    fun start() = operates.first().start()

    fun onOperateChanged(operate: AbstractOperate) = view.showOperates(operates)

    /** A step without its own next step hands on to the step after it in [operates]; after the last, the repair is done. */
    fun onOperateFinished(operate: AbstractOperate) {
        val next = operates.getOrNull(operates.indexOf(operate) + 1)
        if (next != null) next.start() else view.showRepairResult(true, 0)
    }

    fun onOperateFailed(operate: AbstractOperate) = view.showRepairResult(false, operate.getErrorCode() ?: 0)

    fun onAddError(errorCode: Int) = view.showRepairResult(false, errorCode)

    companion object {
        const val TIME_MS = 60_000L
    }
}
