/*
 * One page of SiteDetail rows with paging totals; every field is nullable.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

data class InstallerDetailList(
    val total: Int?,
    val totalPage: Int?,
    val pageSize: Int?,
    val page: Int?,
    val rows: List<SiteDetail>?
)
