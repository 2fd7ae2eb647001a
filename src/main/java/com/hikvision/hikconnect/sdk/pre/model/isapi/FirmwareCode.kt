/*
 * Holds one firmware code entry, filled by Simple XML from a FirmwareCode element whose children
 * are index, code, version, channel and devTypeName, and passed between Android components as a
 * Parcelable; index and channel default to 1.
 */
package com.hikvision.hikconnect.sdk.pre.model.isapi

import android.os.Parcel
import android.os.Parcelable
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The model of firmware code.
 */
@Root(name = "FirmwareCode")
data class FirmwareCode(
    @param:Element(name = "index")
    var index: Int = 1,
    @param:Element(name = "code")
    var code: String? = null,
    @param:Element(name = "version")
    var version: String? = null,
    @param:Element(name = "channel")
    var channelNo: Int = 1,
    @param:Element(name = "devTypeName")
    var deviceType: String? = null
) : Parcelable {

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in the same order,
     * so the two lists must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(index)
        writeString(code)
        writeString(version)
        writeInt(channelNo)
        writeString(deviceType)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirmwareCode> = object : Parcelable.Creator<FirmwareCode> {
            override fun createFromParcel(source: Parcel): FirmwareCode = FirmwareCode(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()
            )
            override fun newArray(size: Int): Array<FirmwareCode?> = arrayOfNulls(size)
        }
    }
}
