package com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission;

/**
 * A door station's answer to an unlock command: rc 1 is success.
 */
public class UnlockResp {
    public int rc;
}
