/*
 * A Parcelable holder for one account's name, type and selection state, so it can travel in an
 * intent or bundle.
 */
package com.hikvision.hikconnect.convergence.page.detail.share

import android.os.Parcel
import android.os.Parcelable

/** One account of a batch share, and whether it is picked on MultiShareActivity. */
class ShareAccountSelectInfo(var accountName: String?, var type: Int, var isSelected: Boolean) : Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; isSelected travels as an int, 1 for
     * true.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readInt(), parcel.readInt() == 1)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountName)
        parcel.writeInt(type)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShareAccountSelectInfo> {
        override fun createFromParcel(parcel: Parcel): ShareAccountSelectInfo = ShareAccountSelectInfo(parcel)

        override fun newArray(size: Int): Array<ShareAccountSelectInfo?> = arrayOfNulls(size)
    }
}
