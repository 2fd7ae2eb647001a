package com.hikvision.ys.pub.sadp;

import com.hikvision.sadp.SADP_DEVICE_INFO;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the search SDK's app-side record of a device found on the local network, passed
 * between pages as an extra.
 */
public class SadpDeviceInfo implements Serializable {
    public String deviceSerialNo;
    public String fullSerialNo;
    public int isActivated;
    public int enableHCPlatform;
    public int isOpenHCPlatform;
    public int isModifyPassword;
    public String ipV4Address;
    public int port;

    public static SadpDeviceInfo parseFrom(SADP_DEVICE_INFO info) {
        SadpDeviceInfo device = new SadpDeviceInfo();
        device.fullSerialNo = text(info.szSerialNO);
        device.isActivated = info.byActivated;
        device.enableHCPlatform = info.byHCPlatform;
        device.isOpenHCPlatform = info.byEnableHCPlatform;
        device.isModifyPassword = info.byModifyVerificationCode;
        device.ipV4Address = text(info.szIPv4Address);
        device.port = info.dwPort;
        return device;
    }

    /** The bytes up to the first zero, as UTF-8. */
    private static String text(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }
}
