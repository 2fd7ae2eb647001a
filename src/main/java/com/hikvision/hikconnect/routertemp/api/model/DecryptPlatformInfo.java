package com.hikvision.hikconnect.routertemp.api.model;

/** What a picture encrypted by the platform (not the device) is decrypted with: its check sum. */
public class DecryptPlatformInfo {
    private final String checkSum;

    public DecryptPlatformInfo(String checkSum) {
        this.checkSum = checkSum;
    }

    public String getCheckSum() {
        return checkSum;
    }
}
