package com.hikvision.sadp;

/** Stand-in for the native search SDK's record of one device found (zero-ended byte strings). */
public class SADP_DEVICE_INFO {
    public byte[] szSerialNO = new byte[48];
    public byte[] szIPv4Address = new byte[16];
    public int dwPort;
    public int byActivated;
    public int byHCPlatform;
    public int byEnableHCPlatform;
    public int byModifyVerificationCode;
}
