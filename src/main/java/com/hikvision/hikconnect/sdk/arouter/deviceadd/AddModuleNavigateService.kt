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
    fun openDeviceAddGuide(activity: Activity, deviceSerial: String?)

    fun openAddDeviceWithOptions(
        activity: Activity,
        deviceSerial: String?,
        isShare: Boolean,
        requireResult: Boolean
    )

    fun openDeviceWifiConfig(activity: Activity, deviceSerial: String?)

    fun openDeviceSerialInput(activity: Activity, deviceSerial: String?)

    fun openAddDeviceHome(activity: Activity)

    /**
     * deviceSerial is required here and in openQrCodeAddResult and openAddDeviceFlow. Most other
     * open calls accept a null serial.
     */
    fun openNetConfigPage(
        activity: Activity,
        addDeviceType: AddDeviceType,
        netConfigType: NetConfigType,
        deviceSerial: String,
        deviceSerialValidateCode: String?,
        vcn: String?
    )

    /**
     * deviceSerialValidateCode is an Int here but a String? in openNetConfigPage and
     * openAddDeviceFlow, so pass it in the form each method declares.
     */
    fun openAddDeviceByCode(
        activity: Activity,
        deviceSerial: String?,
        isShare: Boolean,
        deviceSerialValidateCode: Int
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
        addDeviceType: AddDeviceType,
        netConfigType: NetConfigType,
        deviceSerial: String,
        deviceSerialValidateCode: String?,
        deviceName: String?,
        isCheckDgDevice: Boolean
    )

    fun openAddDeviceSuccess(activity: Activity)

    fun closeAddDevicePage()

    fun openDeviceAddResult(activity: Activity, isSuccess: Boolean?, deviceSerial: String?)

    fun openAddDeviceForResult(activity: Activity, deviceSerial: String?, code: Int)

    fun openShareDeviceAdd(activity: Activity, deviceInfo: DeviceInfo2, isRefresh: Boolean)

    fun openAddDeviceHelp(activity: Activity, deviceSerial: String?)

    /**
     * Takes a plain Context rather than an Activity, so it can be called without an Activity at
     * hand.
     */
    fun openAddDeviceEntry(activity: Context)
}
