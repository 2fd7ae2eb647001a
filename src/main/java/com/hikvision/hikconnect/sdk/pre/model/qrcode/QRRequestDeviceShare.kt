package com.hikvision.hikconnect.sdk.pre.model.qrcode

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.network.bean.ProguardFree

/**
 * The JSON of a code that asks for devices to be shared; handed on to the share request page.
 */
class QRRequestDeviceShare() : ProguardFree, Parcelable {
    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<QRRequestDeviceShare> {
        override fun createFromParcel(parcel: Parcel) = QRRequestDeviceShare(parcel)
        override fun newArray(size: Int) = arrayOfNulls<QRRequestDeviceShare>(size)
    }
}
