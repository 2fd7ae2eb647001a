/*
 * Wraps ApSessionController's search for one serial. startSearch registers three things: a find
 * callback that filters results by serial suffix, a countdown listener whose finish reports the
 * end, and the view's countdown method for the ticks. stopSearch ends the search early.
 */
package com.hikvision.hikconnect.add.netconnect.repair.activity

import android.os.Handler
import android.os.Looper
import com.hikvision.sadp.DeviceFindCallBack
import com.hikvision.ys.pub.sadp.SadpDeviceInfo
import unnamed.ApSessionController
import unnamed.RepairFindDeviceCallback

/**
 * Looks for the device of [deviceSerial] on the local network for [SEARCH_SECONDS] seconds
 * ([ApSessionController]); the view hears the seconds left, the device once found, or the search's end.
 */
class RepairFindDevicePresenter(val view: View, private val deviceSerial: String) {
    interface View {
        fun showCountDown(seconds: Int)
        fun showFoundDevice(sadpDeviceInfo: SadpDeviceInfo)
        fun showSearchFinished()
    }

    private val main = Handler(Looper.getMainLooper())

    fun startSearch() {
        val callback = RepairFindDeviceCallback(this)
        val found = DeviceFindCallBack { info ->
            val device = SadpDeviceInfo.parseFrom(info)
            // A match is a reported full serial that ends with the given serial, so a short serial
            // matches the longer one that carries it at its end; a null full serial never matches.
            if (device.fullSerialNo?.endsWith(deviceSerial) == true) {
                // The post runs the stop and the found report on the main thread.
                main.post {
                    ApSessionController.stopSearch()
                    callback.onDeviceFound(device)
                }
            }
        }
        ApSessionController.startSearch(found, SEARCH_SECONDS, object : ApSessionController.CountDownListener {
            override fun onTick() {}
            // onTick does nothing; the seconds reach the view through the last argument instead.
            override fun onFinish() = callback.onSearchFinished()
        }, view::showCountDown)
    }

    fun stopSearch() = ApSessionController.stopSearch()

    companion object {
        const val SEARCH_SECONDS = 30L
    }
}
