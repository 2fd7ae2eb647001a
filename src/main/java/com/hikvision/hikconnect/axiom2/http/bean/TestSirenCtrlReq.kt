package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** Sounds a siren briefly at its set volume (operation start). */
class TestSirenCtrlReq {
    @SerializedName("SirenCtrl")
    var sirenCtrl: SirenCtrl? = null

    class SirenCtrl {
        var operation: String? = null
    }
}
