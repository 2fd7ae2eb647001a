package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The add-mode request for a siren (see AsyncAddModeReq), under the panel's SirenMode key.
 */
class SirenModReq {
    @SerializedName("SirenMode")
    var sirenMode: AsyncAddModeReq? = null
}
