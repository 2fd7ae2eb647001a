/*
 * A Parcelable bean for one device's name, serial and transfer status. writeToParcel puts the
 * whole object into the parcel as one Gson JSON string and CREATOR parses that string back, so the
 * fields are never written one by one and their order cannot drift.
 */
package com.hikvision.hikconnect.routertemp.api.model.saas;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;

/**
 * One device in a site transfer and how far its transfer has got.
 */
public class DeviceMoveDetail implements Parcelable {
    private String deviceName;
    private String deviceSerial;
    /**
     * Left at 0 when the JSON carries no transferStatus, since Gson only sets the fields present.
     */
    private int transferStatus;

    public String getDeviceName() {
        return deviceName;
    }
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public int getTransferStatus() {
        return transferStatus;
    }
    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    @Override
    public int describeContents() {
        // 0, as the parcel holds only a string and no file descriptors.
        return 0;
    }

    /** The whole bean travels as its JSON form, read back by CREATOR. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<DeviceMoveDetail> CREATOR = new Parcelable.Creator<DeviceMoveDetail>() {
        @Override
        public DeviceMoveDetail createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), DeviceMoveDetail.class);
        }

        @Override
        public DeviceMoveDetail[] newArray(int size) {
            // Slots start null; the framework fills them through createFromParcel.
            return new DeviceMoveDetail[size];
        }
    };
}
