package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas;

/**
 * Names the message of a device move request.
 */
public class SaasMoveDeviceSiteRequest {
    public String msgId;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
