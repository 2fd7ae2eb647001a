package com.ys.universalimageloader.core.download;

/** What an encrypted device picture is decrypted with: the device's serial and the picture's check sum. */
public class DecryptFileInfo {
    private final String deviceSerial;
    private final String checkSum;

    public DecryptFileInfo(String deviceSerial, String checkSum) {
        this.deviceSerial = deviceSerial;
        this.checkSum = checkSum;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    public String getCheckSum() {
        return checkSum;
    }
}
