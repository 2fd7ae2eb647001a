package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of the cloud-user search: searchResultPosition counts from 0.
 */
class CloudUserManageCondReq {
    @SerializedName("CloudUserManageCond")
    var cloudUserManageCond: CloudUserManageCond? = null

    class CloudUserManageCond {
        var searchID: String? = null
        var searchResultPosition: Int? = null
        var maxResults: Int? = null
    }
}
