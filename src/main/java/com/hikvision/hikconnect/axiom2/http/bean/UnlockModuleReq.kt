package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlocks locked modules (operType unlock), each named by id and LockModuleTypeEnum type.
 */
class UnlockModuleReq {
    var operType: String? = null
    @SerializedName("List")
    var list: MutableList<ModuleInfoItem>? = null

    class ModuleInfoItem {
        @SerializedName("ModuleInfo")
        var moduleInfo: ModuleInfo? = null
    }

    class ModuleInfo {
        var id: Int? = null
        var type: String? = null
    }
}
