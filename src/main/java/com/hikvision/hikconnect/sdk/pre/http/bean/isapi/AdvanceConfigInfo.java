package com.hikvision.hikconnect.sdk.pre.http.bean.isapi;

/**
 * A panel's advanced settings, as read and written.
 */
public class AdvanceConfigInfo {
}
