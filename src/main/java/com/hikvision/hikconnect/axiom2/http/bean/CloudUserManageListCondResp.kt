package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of the cloud-user search, tagged with the search's id.
 */
class CloudUserManageListCondResp {
    @SerializedName("CloudUserManageList")
    var cloudUserManageList: CloudUserManageList? = null

    class CloudUserManageList {
        var searchID: String? = null
        @SerializedName("List")
        var list: List<CloudUserManageItem>? = null
    }

    class CloudUserManageItem {
        @SerializedName("CloudUserManage")
        var cloudUserManage: CloudUserManage? = null
    }
}
