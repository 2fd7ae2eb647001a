/*
 * Serves switch-device features through the ARouter service at /switch/service: opening the switch
 * detail page for a device, and fetching the device's CPU and memory usage. The query reads device
 * status over ISAPI on an IO thread. It then hands two integers, CPU then memory percent, to the
 * callback on the main thread. A value of -1 marks a figure that is missing or could not be read.
 * openSwitchPage and loadSwitchInfo only delegate to setFeatureSwitch and queryFeatureSwitch.
 */
package com.hikvision.hikconnect.pm.arouter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.isapi.common.tool.ISAPIFactory
import com.hikvision.hikconnect.pm.business.switches.model.IsapiSwitchService
import com.hikvision.hikconnect.pm.business.switches.model.entity.isapi.DeviceStatus
import com.hikvision.hikconnect.pm.business.switches.view.SwitchDetailActivity
import com.hikvision.hikconnect.sdk.arouter.SwitchService

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "/switch/service")
class SwitchServiceImpl: SwitchService {
    override fun setFeatureSwitch(context: Context?, deviceId: String) {
        val intent = Intent(context,SwitchDetailActivity::class.java)
        // The detail page receives the serial under the extra key KEY_DEVICE_SERIAL.
        intent.putExtra("KEY_DEVICE_SERIAL",deviceId)
        // With a null context, the safe call skips starting the activity.
        context?.startActivity(intent)
    }

    /**
     * Nothing needs setting up when the router creates this service.
     */
    override fun init(context: Context?) {
    }

    companion object {

        /**
         * Runs the ISAPI request synchronously on the calling thread and returns its result.
         */
        private fun fetchDeviceStatus(serial: String): DeviceStatus {
            return ISAPIFactory.emitter().create(IsapiSwitchService::class.java).getDeviceStateInfo(serial)
        }

        private fun reportUsage(desCallBack: (Int, Int) -> Unit, status: DeviceStatus) {
            var cpuUsage: Int
            var memoryUsage: Int
            val cpuList = status.cpuList
            // Only the first CPU entry is reported; a null or empty list yields -1.
            if (cpuList != null && cpuList.isNotEmpty()) {
                cpuUsage = cpuList[0].cpuUtilization
            } else {
                cpuUsage = -1
            }

            val memoryList = status.memoryList
            if (memoryList != null && memoryList.isNotEmpty()) {
                val memoryInfo = memoryList[0]
                // Memory percent is usage divided by the total of usage plus available, times 100,
                // then converted with toInt.
                val memoryPercent = memoryInfo.memoryUsage / (memoryInfo.memoryAvailable + memoryInfo.memoryUsage) * 100
                memoryUsage = memoryPercent.toInt()
            } else {
                memoryUsage = -1
            }
            desCallBack(cpuUsage,memoryUsage)
        }

        /**
         * Any failure, including an exception from the request, reports -1 for both values; the
         * error itself is not passed to the callback.
         */
        private fun reportError(desCallBack: (Int, Int) -> Unit, e: Throwable) {
            val cpuUsage = -1
            val memoryUsage = -1
            desCallBack(cpuUsage, memoryUsage)
        }
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    override fun queryFeatureSwitch(serial: String, desCallBack: (Int, Int) -> Unit) {
        // fromCallable defers the request until subscription. subscribeOn moves it to an IO
        // thread, and observeOn delivers both success and error to the main thread.
        Observable.fromCallable {

            return@fromCallable fetchDeviceStatus(serial)

        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reportUsage(desCallBack, it)
                }, {
                    reportError(desCallBack, it)
                })
    }

    override fun openSwitchPage(context: Context?, deviceId: String) = setFeatureSwitch(context, deviceId)

    override fun loadSwitchInfo(serial: String, callback: (Int, Int) -> Unit) = queryFeatureSwitch(serial, callback)
}
