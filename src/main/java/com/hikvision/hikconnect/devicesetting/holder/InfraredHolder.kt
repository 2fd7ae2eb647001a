/*
 * Setting row for a device's infrared light. It shows for an online device whose
 * supportCloseInfraredLight capability is 1, with the switch and the tip text following the cached
 * INFRARED_LIGHT status. A tap asks SwitchStatusInfoRepository to set the opposite state and
 * passes the target to InfraredSwitchListener. Further taps are ignored until clearPending resets
 * the flag.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.ys.devicemgr.data.datasource.SwitchStatusInfoRepository
import com.ys.devicemgr.model.filter.DeviceSwitchType
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceHolderContext
import unnamed.InfraredSwitchListener
import unnamed.R
import unnamed.SettingTypeAnnotation

/**
 * The infrared light switch: shown for an online device that
 * can turn its infrared light off (capability 111); a tap turns the device's INFRARED_LIGHT switch
 * the other way in the cloud, one request at a time.
 */
@SettingTypeAnnotation(SettingType.TYPE_INFRARED_LIGHT)
class InfraredHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    var switchButton: HikSwitchButton? = null
    var tipTextView: TextView? = null
    /**
     * Guards against overlapping switch requests: it is true from a tap until clearPending runs.
     */
    private var pending = false

    override fun getLayoutId(): Int = R.layout.layout_device_setting_infrared

    override fun findViews() {
        switchButton = findView(R.id.infrared_switch_button) as HikSwitchButton?
        tipTextView = findView(R.id.infrared_tip) as TextView?
    }

    override fun isSupported(ext: DeviceInfoExt?): Boolean =
        ext != null && ext.isOnline && ext.deviceSupport.supportCloseInfraredLight == 1

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        // A null status counts as off, which selects the switch's off state and the second tip.
        val on = deviceContext!!.deviceInfoExt!!.getSwitchStatus(DeviceSwitchType.INFRARED_LIGHT) == true
        switchButton?.setOn(on)
        tipTextView?.setText(if (on) R.string.infrared_light_tip1 else R.string.infrared_light_tip2)
        switchButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val ext = deviceContext?.deviceInfoExt ?: return
        if (pending) return
        pending = true
        showLoading()
        // Example: a status of true gives false, and a status of false or null gives true.
        val enable = ext.getSwitchStatus(DeviceSwitchType.INFRARED_LIGHT) != true
        SwitchStatusInfoRepository.setSwitchStatus(ext.deviceSerial, DeviceSwitchType.INFRARED_LIGHT, enable)
            .asyncGet(InfraredSwitchListener(this, enable))
    }

    companion object {
        @JvmStatic
        fun clearPending(holder: InfraredHolder) {
            holder.pending = false
            holder.dismissWaitDialog()
        }
    }
}
