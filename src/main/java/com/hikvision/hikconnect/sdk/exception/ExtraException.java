package com.hikvision.hikconnect.sdk.exception;

import com.hikvision.hikconnect.network.restful.exception.BaseException;

/** A failure found by the app itself, such as a serial number that fails the local check. */
public class ExtraException extends BaseException {
    public ExtraException(String message, int errorCode) {
        super(message, errorCode);
    }
}
