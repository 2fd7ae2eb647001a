/*
 * Builds its list in code rather than from a layout. It gathers the cameras of every device in
 * DeviceInfoExt.deviceInfoExMap except the panel itself, lets the presenter order them, and shows
 * one tappable row per entry. Every row ends the page with RESULT_OK, so choosing "Not linked"
 * also returns RESULT_OK, just with no Intent.
 */
package com.hikvision.hikconnect.axiom2.setting.zone

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import unnamed.DeviceManager2
import unnamed.R

/**
 * The camera a zone is linked to (the zone page's row 23, request 1033): "Not linked", then the
 * cameras of DetectorBindCameraActivityPresenter.buildCameraList; a tap hands the choice back.
 */
open class DetectorBindCameraActivity : BaseActivity(), DetectorBindCameraActivityContract.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DetectorBindCameraActivityPresenter(this)
        val hostId = DeviceManager2.getInstance().getDeviceSerial()
        val service = ARouter.getInstance().navigation(Axiom2Service::class.java)
        // Each non-host device's cameras are fetched through the routed Axiom2Service and
        // flattened into one list.
        val cameras = DeviceInfoExt.deviceInfoExMap.keys.filter { it != hostId }.flatMap { service.getHCCameraList(it) }
        val content = titledColumn(R.string.host_association_ipc)
        // Sixteen density-independent pixels converted to pixels: at density 2.0 this gives 32.
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun row(text: String?, result: Intent?) = content.addView(TextView(this).apply {
            this.text = text
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                setResult(RESULT_OK, result)
                finish()
            }
        })
        row(getString(R.string.not_link), null)
        DetectorBindCameraActivityPresenter.buildCameraList(hostId, cameras).forEach {
            // The caller reads the device serial, channel number and name under these three keys.
            row(it.name, Intent().putExtra("com.hikvision.hikconnect.EXTRA_DEVICE_SERIAL", it.deviceId)
                .putExtra("com.hikvision.hikconnect.EXTRA_CHANNEL_NO", it.cameraId)
                .putExtra("com.hikvision.hikconnect.EXTRA_NAME", it.name))
        }
        setContentView(content)
    }
}
