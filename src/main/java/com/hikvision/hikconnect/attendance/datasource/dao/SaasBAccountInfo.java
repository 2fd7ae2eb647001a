package com.hikvision.hikconnect.attendance.datasource.dao;

/**
 * The account of the attendance system that a device's picture is watched with: the token the
 * attendance system hands out for it, the app key and access token the player signs in with, and
 * the area domain that serves the device.
 */
public class SaasBAccountInfo {
    public String deviceSerial;
    public String accessToken;
    public String decryptAppKey;
    public String decryptAccessToken;
    public String areaDomain;
}
