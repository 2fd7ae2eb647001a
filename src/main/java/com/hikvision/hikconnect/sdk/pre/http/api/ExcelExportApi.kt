package com.hikvision.hikconnect.sdk.pre.http.api

/**
 * Export of records to a spreadsheet; no call is made through it.
 */
interface ExcelExportApi
