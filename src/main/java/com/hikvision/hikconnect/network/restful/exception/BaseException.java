package com.hikvision.hikconnect.network.restful.exception;

/**
 * A failure with a numeric error code, an optional server description and an optional object the
 * server sent with it (a response body, or a JSON string).
 */
public class BaseException extends Exception {
    public int errorCode;
    public String resultDes;
    public int objectType;
    public Object object;

    public BaseException() {
        super();
    }

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public BaseException(String message, int errorCode, String resultDes) {
        this(message, errorCode);
        this.resultDes = resultDes;
    }

    public BaseException(String message, int errorCode, String resultDes, int objectType, Object object) {
        this(message, errorCode, resultDes);
        this.objectType = objectType;
        this.object = object;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getObject() {
        return object;
    }

    @Override
    public String toString() {
        return super.toString() + " errorCode=" + errorCode + (resultDes == null ? "" : " resultDes=" + resultDes);
    }
}
