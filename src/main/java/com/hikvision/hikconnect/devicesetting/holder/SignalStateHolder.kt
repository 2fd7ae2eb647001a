/*
 * Setting row for the mobile signal of an online device whose Wi-Fi info reports netType 4G. Each
 * updateView on a supported device sends a raw ISAPI GET for the wireless dial status. The
 * response goes to DeviceSignalCallback together with the holder and its activity.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.http.api.DeviceApi
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceHolderContext
import unnamed.DeviceSignalCallback
import unnamed.R
import unnamed.SettingTypeAnnotation

/**
 * The mobile signal of an online device on a mobile network (netType 4G), as its dial status tells
 * it (DeviceSignalCallback): read each time the row is shown.
 */
@SettingTypeAnnotation(SettingType.TYPE_SIGNAL_STATE)
class SignalStateHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    var signalStateView: TextView? = null

    override fun getLayoutId(): Int = R.layout.layout_device_setting_signal_state

    override fun findViews() {
        signalStateView = findView(R.id.signal_state_text) as TextView?
    }

    override fun isSupported(ext: DeviceInfoExt?): Boolean = ext != null && ext.isOnline && ext.wifiInfo?.netType == "4G"

    override fun updateView() {
        // Visibility is set on every call, so a device that goes offline or leaves 4G hides the
        // row on the next update.
        setContentVisible(isDeviceSupported())
        if (!isDeviceSupported()) return
        val serial = deviceContext!!.deviceSerial!!
        // fromCallable defers the blocking execute() until subscription. The request string names
        // channel 1 and ends its request line with CRLF.
        subscribe(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(DeviceApi::class.java)
                .isapi(serial, 1, "GET /ISAPI/System/Network/WirelessDial/Interfaces/1/dialstatus\r\n").execute()
        }, DeviceSignalCallback(this, deviceContext!!.activity!!))
    }

    /**
     * The row has no tap action.
     */
    override fun onClick(v: View?) {}
}
