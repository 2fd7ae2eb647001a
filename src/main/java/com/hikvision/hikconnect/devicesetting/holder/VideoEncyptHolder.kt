package com.hikvision.hikconnect.devicesetting.holder

import android.view.View
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.network.core.RetrofitFactory
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.widget.HikSwitchButton
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import unnamed.DeviceConfigApi
import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.VideoEncryptObserver

/**
 * The video encryption switch: shown for an online device of
 * the account that can encrypt its video (capability 8); a tap on the off switch turns encryption
 * on in the cloud (IsEncrypt). Once on, the switch stays on.
 */
@SettingTypeAnnotation(SettingType.TYPE_VIDEO_ENCRYPT)
class VideoEncyptHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    var switchButton: HikSwitchButton? = null

    override fun getLayoutId(): Int = R.layout.layout_device_setting_video_encrypt

    override fun findViews() {
        switchButton = findView(R.id.video_encrypt_button) as HikSwitchButton?
    }

    override fun isSupported(ext: DeviceInfoExt?): Boolean =
        ext != null && ext.isOnline && !ext.isShared && ext.deviceSupport.supportEncrypt == 1

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        val on = deviceContext!!.deviceInfoExt!!.statusInfo?.isEncrypt == 1
        switchButton?.setOn(on)
        switchButton?.isEnabled = !on
        switchButton?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val ext = deviceContext?.deviceInfoExt ?: return
        showLoading()
        subscribe(Observable.fromCallable {
            RetrofitFactory.getRetrofit().create(DeviceConfigApi::class.java)
                .setDeviceConfig(ext.deviceSerial, 0, "IsEncrypt", "1").execute()
            true
        }, VideoEncryptObserver(this))
    }

    fun onEncryptEnabled() = updateView()

    companion object {
        @JvmStatic
        fun dismissWaitingDialog(holder: VideoEncyptHolder) = holder.dismissWaitDialog()
    }
}
