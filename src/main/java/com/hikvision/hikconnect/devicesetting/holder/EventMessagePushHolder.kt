/*
 * Describes a settings row that starts EventMessagePushActivity for the current device when its
 * inner setting view is tapped. updateView hides the row when the device is unsupported. Otherwise
 * it shows the row and wires the click listener onto that setting view.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.content.Intent
import android.view.View

import com.hikvision.hikconnect.devicesetting.eventpush.EventMessagePushActivity
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

import io.reactivex.disposables.CompositeDisposable

import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.ViewIds

@SettingTypeAnnotation(SettingType.TYPE_EVENT_MESSAGE_PUSH)
class EventMessagePushHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    private var settingView: View? = null

    override fun findViews() {
        settingView  = findView(ViewIds.event_message_push_setting)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_device_setting_event_message_push
    }

    override fun isSupported(ext: DeviceInfoExt?): Boolean {
        return false
    }

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        // Only the inner setting view, not the container, receives the click listener.
        settingView?.setOnClickListener(this)
    }

    /**
     * Returns early when the device info or the activity is missing. The serial travels in the
     * intent under the extra key com.hikvision.hikconnect.EXTRA_DEVICE_ID.
     */
    override fun onClick(v: View) {
        deviceContext?.deviceInfoExt?: return
        val activity  = deviceContext?.activity?: return
        activity.startActivity(
            Intent(deviceContext?.activity, EventMessagePushActivity::class.java).putExtra(
                "com.hikvision.hikconnect.EXTRA_DEVICE_ID",
                deviceContext?.deviceInfoExt?.deviceSerial
            )
        )
    }
}
