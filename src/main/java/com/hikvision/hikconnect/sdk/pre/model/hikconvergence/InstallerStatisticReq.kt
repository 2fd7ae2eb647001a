/*
 * Holds a company id, page number and page size, all nullable and mutable.
 */
package com.hikvision.hikconnect.sdk.pre.model.hikconvergence

data class InstallerStatisticReq(var companyId:String?,
                                 var page:Int?,
                                 var pageSize:Int?
)
