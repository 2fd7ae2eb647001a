package com.hikvision.hikconnect.network.restful.exception;

/**
 * The one exception type of the cloud network layer. Local codes: 99991 network failure, 99993
 * unparsable body, 99994 HTTP 400, 99995 server failure or empty answer, 99996 unknown error,
 * 99997 HTTP 401 (session expired) or bad input, 99990 HTTP 403. Server result codes arrive
 * mapped by ApiCall (for example 101014 for a wrong password).
 */
public class YSNetSDKException extends BaseException {
    public YSNetSDKException() {
        super();
    }

    public YSNetSDKException(String message, int errorCode) {
        super(message, errorCode);
    }

    public YSNetSDKException(String message, int errorCode, String resultDes) {
        super(message, errorCode, resultDes);
    }

    public YSNetSDKException(String message, int errorCode, String resultDes, int objectType, Object object) {
        super(message, errorCode, resultDes, objectType, object);
    }
}
