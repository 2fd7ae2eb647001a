/*
 * Adds a password row for online entrance-door devices other than the password-free model. On a
 * tap it hands the activity and the device serial to EntranceGuardService.setDoorName. findViews
 * is empty because the row uses no child views, and the whole container is the click target.
 */
package com.hikvision.hikconnect.devicesetting.holder

import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.devicesetting.holder.common.AbstractSettingHolder
import com.hikvision.hikconnect.devicesetting.holder.common.SettingType
import com.hikvision.hikconnect.sdk.arouter.EntranceGuardService
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

import io.reactivex.disposables.CompositeDisposable

import unnamed.DeviceHolderContext
import unnamed.R
import unnamed.SettingTypeAnnotation

@SettingTypeAnnotation(SettingType.TYPE_ENTRANCE_MODIFY_PASSWORD)
class EntrancePasswordHolder(
    containerLayout: View,
    deviceContext: DeviceHolderContext?,
    disposable: CompositeDisposable?
) : AbstractSettingHolder(containerLayout, deviceContext, disposable) {

    override fun findViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_device_setting_entrance_password
    }

    /**
     * Checks run in order: null ext, offline, not in ENTRANCE_DOOR, and finally the password-free
     * model, which is compared by identity with !==.
     */
    override fun isSupported(ext: DeviceInfoExt?): Boolean {
        ext ?: return false
        if (!ext.isOnline) {
            return false
        }
        val deviceModel = ext.deviceModel
        if (!DeviceModelGroup.ENTRANCE_DOOR.isBelong(deviceModel)) {
            return false
        }
        return deviceModel !== DeviceModel.PASSWORD_FREE_ENTRANCE_DOOR
    }

    override fun updateView() {
        if (!isDeviceSupported()) {
            setContentVisible(false)
            return
        }
        setContentVisible(true)
        containerView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // A missing device info or a missing activity aborts the click before the service lookup.
        val ext = deviceContext?.deviceInfoExt?: return
        val act = deviceContext?.activity?: return
        // The service is resolved through ARouter again on every click rather than kept in a
        // field.
        val service = ARouter.getInstance().navigation(
            EntranceGuardService::class.java
        )
        service.setDoorName(
            act,
            ext.deviceSerial
        )
    }
}
