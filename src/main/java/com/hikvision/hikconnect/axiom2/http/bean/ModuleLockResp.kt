package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The lock settings of the panel's keypads and card readers: after maxTryTimes wrong codes the
 * module locks (status lock) for lockedTime seconds.
 */
class ModuleLockResp {
    @SerializedName("List")
    var list: MutableList<ModuleLockItem>? = null

    class ModuleLockItem {
        @SerializedName("ModuleLock")
        var moduleLock: ModuleLock? = null
    }

    data class ModuleLock(
        var id: Int? = null,
        var moduleType: String? = null,
        var lockedTime: Int? = null,
        var maxTryTimes: Int? = null,
        var status: String? = null
    )
}
