package com.hikvision.hikconnect.sdk.pre.model.camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt;
import com.ys.devicemgr.DeviceManager;

import unnamed.ChannelDevice;
import unnamed.DeviceInfo2;

/**
 * Names one camera by its device and channel, small enough to pass between pages. A cloud camera
 * is named by serial and channel number; a camera of a device added on the local network also by
 * the device's database id (deviceDbId, -1 for a cloud camera) and its channel type.
 */
public class SimpleDeviceCameraPair implements Parcelable {
    private String deviceSerial;
    private long deviceDbId = -1;
    private int channelNo;
    private int channelType;

    public SimpleDeviceCameraPair() {
    }

    public SimpleDeviceCameraPair(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
    }

    public SimpleDeviceCameraPair(String deviceSerial, long deviceDbId, int channelNo, int channelType) {
        this.deviceSerial = deviceSerial;
        this.deviceDbId = deviceDbId;
        this.channelNo = channelNo;
        this.channelType = channelType;
    }

    protected SimpleDeviceCameraPair(Parcel in) {
        deviceSerial = in.readString();
        deviceDbId = in.readLong();
        channelNo = in.readInt();
        channelType = in.readInt();
    }

    public String getDeviceSerial() { return deviceSerial; }
    public void setDeviceSerial(String deviceSerial) { this.deviceSerial = deviceSerial; }
    public long getDeviceDbId() { return deviceDbId; }
    public void setDeviceDbId(long deviceDbId) { this.deviceDbId = deviceDbId; }
    public int getChannelNo() { return channelNo; }
    public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    public int getChannelType() { return channelType; }
    public void setChannelType(int channelType) { this.channelType = channelType; }

    /** A camera of a device added on the local network. */
    public boolean isLocal() {
        return deviceDbId >= 0;
    }

    /** The cloud device this pair names, or null when it is local or no longer in the device list. */
    public DeviceInfo2 getIDeviceInfo() {
        if (isLocal()) return null;
        DeviceInfoExt deviceInfoExt = DeviceManager.getDevice(deviceSerial).local();
        return deviceInfoExt == null ? null : deviceInfoExt.getDeviceInfoEx();
    }

    /** The cloud camera this pair names, or null when it is local or no longer in the device list. */
    public ChannelDevice getICameraInfo() {
        if (isLocal()) return null;
        CameraInfoExt cameraInfoExt = DeviceManager.getCamera(deviceSerial, channelNo).local();
        return cameraInfoExt == null ? null : cameraInfoExt.getCameraInfoEx();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SimpleDeviceCameraPair)) return false;
        SimpleDeviceCameraPair other = (SimpleDeviceCameraPair) o;
        return deviceDbId == other.deviceDbId && channelNo == other.channelNo && channelType == other.channelType
                && (deviceSerial == null ? other.deviceSerial == null : deviceSerial.equals(other.deviceSerial));
    }

    @Override
    public int hashCode() {
        return (deviceSerial == null ? 0 : deviceSerial.hashCode()) * 31 + channelNo;
    }

    @Override
    public String toString() {
        return deviceSerial + "-" + channelNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceSerial);
        dest.writeLong(deviceDbId);
        dest.writeInt(channelNo);
        dest.writeInt(channelType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SimpleDeviceCameraPair> CREATOR = new Creator<SimpleDeviceCameraPair>() {
        @Override
        public SimpleDeviceCameraPair createFromParcel(Parcel in) {
            return new SimpleDeviceCameraPair(in);
        }

        @Override
        public SimpleDeviceCameraPair[] newArray(int size) {
            return new SimpleDeviceCameraPair[size];
        }
    };
}
