package com.hikvision.hikconnect.sdk.exception;

import com.hikvision.hikconnect.network.restful.exception.BaseException;

/** An alarm panel refused a request: its error code and, when it gives one, its sub status. */
public class AlarmHostException extends BaseException {

    public String subStatusCode;

    public AlarmHostException(int errorCode) {
        super("alarm host error " + errorCode, errorCode);
    }

    public AlarmHostException(String subStatusCode, Integer errorCode) {
        this(errorCode == null ? -1 : errorCode);
        this.subStatusCode = subStatusCode;
    }
}
