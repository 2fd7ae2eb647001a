package com.hikvision.hikconnect.msg.net.bean;

import com.hikvision.hikconnect.network.bean.BaseRespV3;

/**
 * The device's answer to an ISAPI command sent through the cloud: resultCode 0 is success, data
 * the device's response body, msg the failure text.
 */
public class TransmissionResp extends BaseRespV3 {
    public int resultCode = -1;
    public String data;
    public String msg;

    public boolean isSuccess() {
        return resultCode == 0;
    }
}
