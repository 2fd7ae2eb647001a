package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * The outcome of a panel request made for the React Native pages: resultCode 0 when the request
 * was sent, statusCode 1 when the panel accepted it.
 */
public class Axiom2ReactResponse {
    public int resultCode;
    public int statusCode;
    public String statusString;
    public String subStatusCode;
    public int errorCode;
    public String errorMsg;
}
