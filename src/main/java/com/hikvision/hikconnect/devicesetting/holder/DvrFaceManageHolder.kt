/*
 * Adds a face-management row for devices that flag DVR face support. Tapping the row's face layout
 * opens the React Native face-management page for the device serial.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.arouter.reactnative.ReactNativeRouterService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

import io.reactivex.disposables.CompositeDisposable

import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation
import unnamed.ViewIds

@SettingTypeAnnotation(SettingType.TYPE_DVR_FACE_MANAGE)
class DvrFaceManageHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    private var faceLayout: View? = null

    override fun findViews() {
        faceLayout = findView(ViewIds.dvr_face_layout)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_device_setting_dvr_face
    }

    /**
     * Support depends only on the supportFaceDVR flag being 1; online state is not checked here,
     * and a null ext is unsupported.
     */
    override fun isSupported(ext: DeviceInfoExt?): Boolean {
        ext ?: return false
        return ext.deviceSupport.supportFaceDVR == 1
    }

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        // The listener goes on the inner face layout rather than the container, so only taps on
        // that view reach onClick.
        faceLayout?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A missing context, activity or device info ends the click silently. The serial is read
        // from deviceInfoEx, not from ext itself.
        val context = deviceContext ?: return
        val activity = context.activity ?: return
        val ext = context.deviceInfoExt ?: return
        val deviceSerial = ext.deviceInfoEx.deviceSerial
        ARouter.getInstance().navigation(ReactNativeRouterService::class.java)
            .toDvrFaceManage(activity, deviceSerial)
    }
}
