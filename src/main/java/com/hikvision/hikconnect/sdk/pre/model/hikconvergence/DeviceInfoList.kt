/*
 * One page of DeviceDetail rows with paging totals; every field is nullable.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

data class DeviceInfoList(
    val total: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val page: Int?,
    val rows: List<DeviceDetail>?
)
