package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's card readers.
 */
public class AllCardReaderResp {
}
