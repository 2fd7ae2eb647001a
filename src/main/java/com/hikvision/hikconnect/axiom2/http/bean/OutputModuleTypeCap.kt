/*
 * Gson bean for what an output module type supports. Protection and LED settings come as option
 * lists, and the isSupport flags default to false when the reply leaves them out.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

class OutputModuleTypeCap {
    var moduleType: String? = null
    var tamperInputList: TamperInputListCap? = null
    var voltProtectEnable: OptionBooleanListResp? = null
    var currentProtectEnable: OptionBooleanListResp? = null
    var isSupportZoneTest: Boolean = false
    var isSupportFindMe: Boolean = false
    var isSupportSignalTest: Boolean = false
    @SerializedName("LEDIndicationEnabled")
    var ledIndicationEnabled: OptionBooleanListResp? = null
    @SerializedName("LEDIndicationBrightness")
    var ledIndicationBrightness: OptionListResp? = null
}
