package com.hikvision.hikconnect.sdk.arouter.deviceadd

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.arouter.qrcode.QrCodeExt
import com.hikvision.hikconnect.sdk.devicemgt.add.AddDeviceType
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType
import unnamed.DeviceInfo2

/**
 * ARouter provider for the device-add screens. Each open call starts from the Activity it is
 * given.
 */
interface AddModuleNavigateService : IProvider {
    fun openDeviceAddGuide(activity: Activity, deviceSerial: String)

    fun openAddDeviceWithOptions(
        activity: Activity,
        deviceSerial: String,
        isAddingProcess: Boolean,
        resetConfig: Boolean
    )

    fun openDeviceWifiConfig(activity: Activity, deviceSerial: String)

    fun openDeviceSerialInput(activity: Activity, deviceNo: String)

    fun openAddDeviceHome(activity: Activity)

    /** Sets up the add state to reconfigure a device's network, then opens the first page for its type. */
    fun openNetConfigPage(
        activity: Activity,
        type: AddDeviceType?,
        netConfigType: NetConfigType,
        deviceId: String?,
        deviceModel: String?,
        extra: String?
    )

    fun openAddDeviceByCode(
        activity: Activity,
        deviceNo: String,
        isSmbPortalApMode: Boolean,
        countTime: Int
    )

    fun openAddDeviceScan(activity: Activity)

    fun clearAddDeviceStack()

    /**
     * The fields of a scanned device QR code (QrCodeResult); only deviceNo must be non-null.
     */
    fun openQrCodeAddResult(
        activity: Activity,
        deviceNo: String,
        veriCode: String?,
        deviceType: String?,
        macIp: String?,
        netMode: String?,
        ext: QrCodeExt?
    )

    fun refreshAddDeviceList()

    fun openAddDeviceFlow(
        activity: Activity,
        type: AddDeviceType?,
        netConfigType: NetConfigType,
        deviceId: String?,
        deviceModel: String?,
        extra: String?,
        showBarCode: Boolean
    )

    fun openAddDeviceSuccess(activity: Activity)

    fun closeAddDevicePage()

    fun openDeviceAddResult(activity: Activity, isFromDeviceSetting: Boolean?, serialNo: String?)

    fun openAddDeviceForResult(activity: Activity, deviceNo: String, pageFrom: Int)

    fun openShareDeviceAdd(activity: Activity, localDevice: DeviceInfo2, isShared: Boolean)

    fun openAddDeviceHelp(activity: Activity, deviceSerial: String)

    /**
     * Takes a plain Context rather than an Activity, so it can be called without an Activity at
     * hand.
     */
    fun openAddDeviceEntry(activity: Context)

    /** The home list's add button: a new add begins, as the home's other add entries begin it. */
    fun onAddDeviceClick() = refreshAddDeviceList()

    /** Opens the network repair's search for a device by its serial, outside an add and keeping the add state. */
    fun navigateWithDefaults(activity: Activity, deviceNo: String?) = openAddDeviceWithOptions(activity, deviceNo ?: "", false, false)
}
