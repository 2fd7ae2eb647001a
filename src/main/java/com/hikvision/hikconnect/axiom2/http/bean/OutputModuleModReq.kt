package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The add-mode request for a output module (see AsyncAddModeReq), under the panel's OutputModulesMode key.
 */
class OutputModuleModReq {
    @SerializedName("OutputModulesMode")
    var outputModulesMode: AsyncAddModeReq? = null
}
