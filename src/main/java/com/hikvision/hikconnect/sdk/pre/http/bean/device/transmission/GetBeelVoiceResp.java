package com.hikvision.hikconnect.sdk.pre.http.bean.device.transmission;

/**
 * The volumes shown on the microphone and speaker page; rc 1 is a valid answer.
 */
public class GetBeelVoiceResp {
    public int rc;
    public int ringOut;
    public int talkOut;
    public int auOut;
}
