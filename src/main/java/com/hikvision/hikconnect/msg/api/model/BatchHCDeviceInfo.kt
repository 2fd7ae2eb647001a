/*
 * Parcelable bundle of a group id, an account and a list of BatchDevice entries; the list is
 * written with writeTypedList and rebuilt through BatchDevice.CREATOR, so the field order here and
 * in BatchDevice must stay in step with their readers.
 */
package com.hikvision.hikconnect.msg.api.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class BatchHCDeviceInfo() : Parcelable {
    var groupId: String? = null
    var account: String? = null
    var batchDevices: ArrayList<BatchDevice>? = null

    constructor(parcel: Parcel) : this() {
        groupId = parcel.readString()
        account = parcel.readString()
        // createTypedArrayList gives back null when a null list was written, so batchDevices can
        // still be null after reading.
        batchDevices = parcel.createTypedArrayList(BatchDevice.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        parcel.writeString(account)
        parcel.writeTypedList(batchDevices)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatchHCDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): BatchHCDeviceInfo {
            return BatchHCDeviceInfo(parcel)
        }

        override fun newArray(size: Int): Array<BatchHCDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }

}
