package com.hikvision.hikconnect.network.restful.model;

import com.hikvision.hikconnect.network.restful.exception.YSNetSDKException;

/**
 * Reads the answer of an older (restful) API call: {"resultCode": 0, "resultDes": ..., payload}.
 * PaserProxy checks the result code; a subclass turns the payload into the call's result.
 */
public abstract class BaseResponse {
    public String resultDes;

    /**
     * The result of a successful answer, from its whole JSON text.
     */
    public abstract Object parse(String content) throws YSNetSDKException;

    /**
     * The server's description of the last answer, or the given text when there is none.
     */
    public String getResultDes(int errorCode, String defaultDes) {
        return resultDes == null || resultDes.isEmpty() ? defaultDes : resultDes;
    }
}
