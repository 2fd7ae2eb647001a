/*
 * Shows the on/off state of a device's smart night-vision fill light as a settings row, and starts
 * an installer lookup when the row is tapped. updateView subscribes to a site-count stream from
 * OldConvergencePageService for the current serial. It maps each emitted count to one of three row
 * states: retry, off or on. onClick checks that DeviceManager holds a local record for the device,
 * then asks the same service to query the bound installer, passing a single shared callback
 * object.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.ys.devicemgr.DeviceManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DefaultObserver

import unnamed.AppLogger
import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.ViewIds

@SettingTypeAnnotation(SettingType.TYPE_DOUBLE_FILL_LIGHT)
class DoubleFillLightHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    /**
     * Three views; each count branch leaves exactly one of them visible.
     */
    private var stateView: TextView? = null
    private var retryView: TextView? = null
    private var progressBar: ProgressBar? = null

    override fun findViews() {
        stateView = findView(ViewIds.double_light_state) as TextView?
        retryView = findView(ViewIds.double_light_retry) as TextView?
        progressBar = findView(ViewIds.double_light_progressbar) as ProgressBar?
    }

    override fun getLayoutId(): Int {
        return R.layout.item_double_fill_light
    }

    /**
     * Null or offline devices are unsupported; otherwise support depends only on
     * supportSmartNightVision being equal to 1.
     */
    override fun isSupported(ext: DeviceInfoExt?): Boolean {
        ext ?: return false
        if (!ext.isOnline) {
            return false
        }
        return ext.deviceSupport.supportSmartNightVision == 1
    }


    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        // fails fast when the device is missing
        deviceContext?.deviceInfoExt!!
        // Makes the whole container visible and clickable, so a tap anywhere in the row reaches
        // onClick.
        containerView.visibility = View.VISIBLE
        containerView.setOnClickListener(this)
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).apply {
            // The serial is asserted non-null. apply makes the service the receiver of
            // observeSiteCount, while subscribe is the holder's own method.
            subscribe(observeSiteCount(deviceContext!!.deviceSerial!!),
                object : DefaultObserver<Any>() {
                    override fun onNext(o: Any) {
                        // Every emission is cast to Number, so a non-numeric value throws a
                        // ClassCastException inside onNext.
                        val count = (o as Number).toInt()
                        // For example, a count of 3 shows only the retry view and clears the text.
                        // A count of 4 shows the off string in one colour. Any other value, such
                        // as 0, shows the on string in a second colour.
                        when (count) {
                            3 -> {
                                retryView?.visibility = View.VISIBLE
                                progressBar?.visibility = View.GONE
                                stateView?.visibility = View.GONE
                                stateView?.text = ""
                            }
                            4 -> {
                                retryView?.visibility = View.GONE
                                progressBar?.visibility = View.GONE
                                stateView?.visibility = View.VISIBLE
                                stateView?.text = getString(R.string.off)
                                stateView?.setTextColor(Color.parseColor("#FF5A5A"))
                            }
                            else -> {
                                retryView?.visibility = View.GONE
                                progressBar?.visibility = View.GONE
                                stateView?.visibility = View.VISIBLE
                                stateView?.text = getString(R.string.hc_public_on)
                                stateView?.setTextColor(Color.parseColor("#72C313"))
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {}
                })
        }
    }

    override fun onClick(v: View) {
        val activity = deviceContext?.activity ?: return
        val ext = deviceContext?.deviceInfoExt ?: return
        // The installer query runs only when DeviceManager has a local record for this serial;
        // otherwise the tap just logs and stops.
        val deviceInfoEx = DeviceManager.getDevice(ext.deviceSerial).local()
        if (deviceInfoEx == null) {
            AppLogger.logInfo(
                "ReactNativeRouterService",
                "deviceInfoEx can not be null!!!"
            )
            return
        }
        ARouter.getInstance().navigation(OldConvergencePageService::class.java).apply {
            queryBindInstaller(activity, deviceContext!!.deviceSerial!!,
                DoubleFillLightCallback
            )
        }
    }

    /**
     * A stateless singleton, so every click reuses the same instance. Its one visible effect is a
     * log line when uid or usn is null or empty.
     */
    private object DoubleFillLightCallback :
        OldConvergencePageService.QueryInstallerCallback {

        override fun showErrorMsg(activity: Activity?) {
        }

        override fun hideErrorMsg() {}

        override fun onBindInstaller(uid: String?, usn: String?) {
            if (uid.isNullOrEmpty() || usn.isNullOrEmpty()) {
                AppLogger.logInfo("ReactNativeRouterService", "app id or usn is blank!!!")
            }
        }
    }
}
