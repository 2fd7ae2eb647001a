package com.hikvision.hikconnect.routertemp.api.model.saas

import android.os.Parcel
import android.os.Parcelable

/**
 * The installer company a device or account is bound to, as the installer page shows it.
 * pageMode tells the page why it opens: 0 after binding, 1 a bind message, 2 an unbind message.
 */
class BindInstallerPageInfo(
    var logo: String?,
    var companyName: String?,
    var desc: String?,
    var email: String?,
    var installerEmail: String?,
    var phone: String?,
    var address: String?,
    var webAddress: String?,
    var pageMode: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(logo)
        parcel.writeString(companyName)
        parcel.writeString(desc)
        parcel.writeString(email)
        parcel.writeString(installerEmail)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(webAddress)
        parcel.writeInt(pageMode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BindInstallerPageInfo> {
        override fun createFromParcel(parcel: Parcel): BindInstallerPageInfo = BindInstallerPageInfo(parcel)

        override fun newArray(size: Int): Array<BindInstallerPageInfo?> = arrayOfNulls(size)
    }
}
