package com.hikvision.hikconnect.log.dclog.event;

import com.google.gson.annotations.SerializedName;

/**
 * One cloud request, logged when it fails or is slow: its address and method, the HTTP result
 * (-1 when no answer came), the business result code of the answer and the time it took in ms.
 */
public class HttpApiEvent extends HCEvent {
    @SerializedName("url")
    public String url;
    @SerializedName("m")
    public String method;
    @SerializedName("rc")
    public int resultCode;
    @SerializedName("brc")
    public int bizResultCode;
    @SerializedName("ct")
    public int costTime;

    public HttpApiEvent(String url, String method) {
        super("app_http_api");
        this.url = url;
        this.method = method;
    }
}
