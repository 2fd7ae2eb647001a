package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Adds or changes a cloud user on the panel.
 */
class CloudUserManageReq {
    @SerializedName("CloudUserManage")
    var cloudUserManage: CloudUserManage? = null
}
