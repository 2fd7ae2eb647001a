package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace;

/**
 * Names an uploaded face picture by its key.
 */
public class UploadFaceReq {
    public String key;

    public void setKey(String key) {
        this.key = key;
    }
}
