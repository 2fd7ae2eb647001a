package com.hikvision.hikconnect.sdk.exception;

import com.hikvision.hikconnect.network.restful.exception.BaseException;

/** The local-network device SDK failed: its last error code. */
public class HCNetSDKException extends BaseException {

    public HCNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }
}
