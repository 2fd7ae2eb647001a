package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

import java.util.List;

/**
 * The state of a panel's external devices; statusCode 1 is success.
 */
public class ExDevStatusResp {
    public int statusCode;
    public int errorCode;
    public ExDevStatus ExDevStatus;

    public static class ExDevStatus {
        public List<OutputListResp> OutputList;
    }
}
