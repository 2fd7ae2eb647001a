package com.hikvision.sadp;

/** Stand-in for the native search SDK's callback: told of each device the search finds. */
public interface DeviceFindCallBack {
    void fDeviceFindCallBack(SADP_DEVICE_INFO deviceInfo);
}
