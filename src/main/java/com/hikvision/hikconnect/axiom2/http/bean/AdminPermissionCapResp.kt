package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * What a panel user below administrator may be allowed to do remotely.
 */
class AdminPermissionCapResp : IsapiData {
    @SerializedName("RemotePermissionCap")
    var remotePermissionCap: RemotePermissionCap? = null

    /** The same, under the name some panels answer with. */
    @SerializedName("RemotePermission")
    var remotePermission: RemotePermissionCap? = null

    class RemotePermissionCap {
        /** Present when the siren volume may be set. */
        var sirenVolumeConfig: OptionBooleanListResp? = null

        /** Present when the system volume may be set. */
        @SerializedName("sysVolumeConfig")
        var sysVolume: OptionBooleanListResp? = null

        fun getSysVolumeConfig(): Boolean = sysVolume != null

        /** The subsystems a user may be given, by number. */
        var subSystemNo: RangeResp? = null

        /** Whether a user may be allowed to arm, disarm and work outputs, and be given subsystems. */
        var subSysOrZoneArm: Boolean? = null
        var subSysOrZoneDisarm: Boolean? = null
        var operateOutput: Boolean? = null
        var subSystem: RangeResp? = null
    }
}
