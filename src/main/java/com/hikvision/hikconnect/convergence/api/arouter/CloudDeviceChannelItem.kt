/*
 * Holds a channel's name and index and carries them across a Parcel as a string followed by an
 * int, rebuilt by the companion creator.
 */
package com.hikvision.hikconnect.convergence.api.arouter

import android.os.Parcel
import android.os.Parcelable

class CloudDeviceChannelItem : Parcelable {
    var channelName: String = ""
    var channelIndex: Int = 0

    /**
     * The name is written before the index, and createFromParcel reads in that same order, so
     * reordering only one side would corrupt both values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(channelName)
        dest.writeInt(channelIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CloudDeviceChannelItem> {
        override fun createFromParcel(parcel: Parcel): CloudDeviceChannelItem {
            return CloudDeviceChannelItem().apply {
                // A null string read back becomes an empty name, matching the field's non-null
                // default.
                channelName = parcel.readString() ?: ""
                channelIndex = parcel.readInt()
            }
        }

        override fun newArray(size: Int): Array<CloudDeviceChannelItem?> {
            return arrayOfNulls(size)
        }
    }
}
