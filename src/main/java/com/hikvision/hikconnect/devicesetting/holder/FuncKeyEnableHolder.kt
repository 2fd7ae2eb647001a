/*
 * Setting row for a device's function key. It shows only when the cached status reports
 * funcKeyEnable other than -1, and the switch is on when the value is 1. A tap sends the opposite
 * value as the FuncKeyEnable config through a BaseDataRequest and hands that value and the status
 * to FuncKeyEnableCallback. Further taps are blocked until hideProgress clears pending.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.view.View
import android.widget.TextView
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.network.restful.exception.BaseException
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import com.ys.ezdatasource.BaseDataRequest
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceConfigApi
import unnamed.DeviceHolderContext
import unnamed.FuncKeyEnableCallback
import unnamed.R
import unnamed.SettingTypeAnnotation

/**
 * The function key switch: shown for an online device that
 * reports its function key (optionals.funcKeyEnable); a tap turns the key the other way on the
 * device's cloud config (FuncKeyEnable), one request at a time.
 */
@SettingTypeAnnotation(SettingType.TYPE_FUNC_KEY_ENABLE)
class FuncKeyEnableHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    var switchButton: HikSwitchButton? = null
    var tipTextView: TextView? = null
    /**
     * True from a tap until hideProgress runs. Taps in between are dropped, so only one request is
     * in flight at a time.
     */
    private var pending = false

    override fun getLayoutId(): Int = R.layout.layout_device_setting_func_key_enable

    override fun findViews() {
        switchButton = findView(R.id.function_key_enable_button) as HikSwitchButton?
        tipTextView = findView(R.id.function_key_enable_tip) as TextView?
    }

    /**
     * A missing status or field counts as -1, which hides the row.
     */
    override fun isSupported(ext: DeviceInfoExt?): Boolean =
        ext != null && ext.isOnline && (ext.statusInfo?.optionals?.funcKeyEnable ?: -1) != -1

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        switchButton?.setOn(deviceContext!!.deviceInfoExt!!.statusInfo!!.optionals.funcKeyEnable == 1)
        switchButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val ext = deviceContext?.deviceInfoExt ?: return
        if (pending) return
        pending = true
        showLoading()
        // The target comes from the cached status: 1 gives 0, and 0 or any other value gives 1.
        val enable = if (ext.statusInfo?.optionals?.funcKeyEnable == 1) 0 else 1
        object : BaseDataRequest<Any?, BaseException>() {
            /**
             * execute() runs the Retrofit call synchronously inside rawRemote, sending channel 1
             * and the value as the string "0" or "1".
             */
            override fun rawRemote(dataLocal: Any?): Any? =
                RetrofitFactory.getRetrofit().create(DeviceConfigApi::class.java)
                    .setDeviceConfig(ext.deviceSerial, 1, "FuncKeyEnable", enable.toString()).execute()
        }.asyncRemote(FuncKeyEnableCallback(this, ext.statusInfo, enable))
    }

    companion object {
        @JvmStatic
        fun hideProgress(holder: FuncKeyEnableHolder) {
            holder.pending = false
            holder.dismissWaitDialog()
        }
    }
}
