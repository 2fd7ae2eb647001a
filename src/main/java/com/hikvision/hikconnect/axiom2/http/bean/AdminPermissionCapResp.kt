package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * What a panel user below administrator may be allowed to do remotely.
 */
class AdminPermissionCapResp : IsapiData {
    @SerializedName("RemotePermissionCap")
    var remotePermissionCap: RemotePermissionCap? = null

    class RemotePermissionCap {
        /** Present when the siren volume may be set. */
        var sirenVolumeConfig: OptionBooleanListResp? = null
    }
}
