/*
 * Parcelable holder for one device serial and its cloud-storage relation text, so it can be
 * written into and rebuilt from an Android Parcel.
 */
package com.hikvision.hikconnect.msg.api.model

import android.os.Parcel
import android.os.Parcelable

class BatchDevice() : Parcelable {
    var deviceSerial: String? = null
    var relateCloudStorage: String? = null

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would put
     * each value into the other field.
     */
    constructor(parcel: Parcel) : this() {
        deviceSerial = parcel.readString()
        relateCloudStorage = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceSerial)
        parcel.writeString(relateCloudStorage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatchDevice> {
        override fun createFromParcel(parcel: Parcel): BatchDevice {
            return BatchDevice(parcel)
        }

        override fun newArray(size: Int): Array<BatchDevice?> {
            return arrayOfNulls(size)
        }
    }

}
