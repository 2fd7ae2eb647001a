package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The add-mode request for a repeater (see AsyncAddModeReq), under the panel's RepeatersMode key.
 */
class RepeaterModReq {
    @SerializedName("RepeatersMode")
    var repeatersMode: AsyncAddModeReq? = null
}
