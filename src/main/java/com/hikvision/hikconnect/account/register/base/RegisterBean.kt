package com.hikvision.hikconnect.account.register.base

import android.os.Parcel
import android.os.Parcelable

/**
 * What the registration pages hand on: a the e-mail, b the telephone code and c the phone number
 * (a phone registration fills b and c, an e-mail one a), d the account type ("PHONE" or "EMAIL")
 * and e the password.
 */
class RegisterBean() : Parcelable {
    var a: String? = null
    var b: String? = null
    var c: String? = null
    var d: String? = null
    var e: String? = null

    /** The account the cloud knows: the e-mail, or the telephone code and phone number. */
    val account: String get() = if (d == "PHONE") b.orEmpty() + c.orEmpty() else a.orEmpty()

    constructor(parcel: Parcel) : this() {
        a = parcel.readString()
        b = parcel.readString()
        c = parcel.readString()
        d = parcel.readString()
        e = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(a)
        parcel.writeString(b)
        parcel.writeString(c)
        parcel.writeString(d)
        parcel.writeString(e)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RegisterBean> {
            override fun createFromParcel(parcel: Parcel) = RegisterBean(parcel)

            override fun newArray(size: Int) = arrayOfNulls<RegisterBean>(size)
        }
    }
}
