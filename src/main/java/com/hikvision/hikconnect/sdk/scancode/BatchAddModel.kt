/*
 * Pairs an integer index with a string payload and carries it through Android parcels as an int
 * followed by a string.
 */
package com.hikvision.hikconnect.sdk.scancode

import android.os.Parcel
import android.os.Parcelable

data class BatchAddModel(val index: Int, val data: String) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, so data is never null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String = "BatchAddModel(i=$index, d=$data)"

    companion object CREATOR : Parcelable.Creator<BatchAddModel> {
        override fun createFromParcel(parcel: Parcel): BatchAddModel {
            return BatchAddModel(parcel)
        }

        override fun newArray(size: Int): Array<BatchAddModel?> {
            return arrayOfNulls(size)
        }
    }
}
