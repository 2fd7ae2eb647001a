/*
 * A device-adding extension page with one check box, ticked by default. If the box is ticked and
 * the serial argument names a locally known device, onComplete fetches the auto-hosting info on an
 * io thread. On the main thread it passes that info to TrustRequestHelper.onAutoHostingInfo,
 * together with the model's policy and the bound account's app key. next runs on every path:
 * skipped, succeeded or failed.
 */
package com.hikvision.hikconnect.convergence.page.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import com.ys.devicemgr.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.BindAccountHelper
import unnamed.DeviceAddExtension
import unnamed.DeviceTypeUtil
import unnamed.R
import unnamed.TrustRequestHelper

/**
 * Shown on the completion screen of device adding: one check box to let the bound installer
 * manage the new device. When checked, the completion asks for hosting (the device's default
 * permissions) before going on; either way the screen goes on afterwards.
 */
class HostingDevicePage : Fragment(), DeviceAddExtension.ExtensionPage {

    /**
     * Kept so that onComplete can read the box. It is null before the view exists, and onComplete
     * then treats the box as unticked.
     */
    private var checkBox: CheckBox? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CheckBox(inflater.context).apply {
            setText(R.string.hosting_device_to_installer)
            isChecked = true
            checkBox = this
        }

    override fun onComplete(next: () -> Unit) {
        val serial = arguments?.getString(EXTRA_DEVICE_SERIAL)
        val device = serial?.let { DeviceManager.getDevice(it).local() }
        if (checkBox?.isChecked != true || device == null) {
            next()
            return
        }
        val permissions = DeviceTypeUtil.getModelPolicy(device.deviceModel)
        val devices = listOf(TrustRequestHelper.ApplyDeviceInfo(device, permissions))
        // With no bound account response, the app key is sent as an empty string.
        val appKey = BindAccountHelper.bindAccountResponse?.appKey ?: ""
        val callback = object : TrustRequestHelper.ApplyCallback {
            override fun onSuccess() = next()
            override fun onError(throwable: Throwable) = next()
        }
        TrustRequestHelper.apiService.getAutoHostingInfo().asObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ TrustRequestHelper.onAutoHostingInfo(callback, appKey, devices, it) }, { next() })
    }

    companion object {
        private const val EXTRA_DEVICE_SERIAL = "com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL"

        /**
         * Use this factory so the serial reaches the arguments; without it, onComplete finds no
         * device and only calls next.
         */
        fun newInstance(deviceSerial: String) = HostingDevicePage().apply {
            arguments = Bundle().apply { putString(EXTRA_DEVICE_SERIAL, deviceSerial) }
        }
    }
}
