package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * An extension module's settings as the panel sends and takes them: {"ExtensionModule": {...}} is
 * its wrapper ([ExtensionModuleReq]). related=false removes the module from the panel.
 */
data class ExtensionModuleResp(
    var id: Int? = null,
    var name: String? = null,
    var model: String? = null,
    /** The access module type (AccessModuleTypeEnum's type), a wireless receiver's or the module's own. */
    var type: String? = null,
    var related: Boolean? = null,
    var linkageSubSystem: List<Int>? = null,
    var supportLinkageSubSystemList: List<Int>? = null,
    @SerializedName("AUXPowerEnabled")
    var AUXPowerEnabled: Boolean? = null
)

class ExtensionModuleReq(
    @SerializedName("ExtensionModule")
    var extensionModule: ExtensionModuleResp? = null
)

/** What the panel lets be set on its extension modules. */
class ExtensionModuleCapResp : IsapiData {
    @SerializedName("ExtensionModuleCap")
    var extensionModuleCap: ExtensionModuleCap? = null

    class ExtensionModuleCap {
        /** The name's length limits. */
        var name: RangeResp? = null
        /** The subsystems a module may be linked to. */
        var linkageSubSystem: RangeResp? = null
        var isSupportFindMe: Boolean = false
    }
}
