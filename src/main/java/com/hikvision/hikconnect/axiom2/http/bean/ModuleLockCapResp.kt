package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The ranges of a module lock: a keypad or card reader locks for lockedTime seconds after too many
 * wrong tries.
 */
class ModuleLockCapResp : IsapiData {
    @SerializedName("ModuleLockCap")
    var moduleLockCap: ModuleLockCap? = null

    class ModuleLockCap {
        var lockedTime: RangeResp? = null
        var maxTryTimes: RangeResp? = null
    }
}
