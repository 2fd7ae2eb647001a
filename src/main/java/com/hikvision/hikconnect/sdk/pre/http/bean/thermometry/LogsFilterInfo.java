package com.hikvision.hikconnect.sdk.pre.http.bean.thermometry;

/**
 * The filter of the temperature records to export.
 */
public class LogsFilterInfo {
}
