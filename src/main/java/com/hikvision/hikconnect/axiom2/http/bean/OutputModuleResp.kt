package com.hikvision.hikconnect.axiom2.http.bean

/** The panel's output modules (made-up shape), each with its tamper inputs. */
class OutputModuleResp : BaseResponseStatusResp() {
    var list: List<OutputModuleItem?>? = null

    class OutputModuleItem(var OutputModule: OutputModuleInfo? = null)
}

/** An output module: its id, name and tamper inputs (whose mode, normallyOpen or normallyClosed, the page sets). */
data class OutputModuleInfo(var id: Int? = null, var name: String? = null, var tamperInputList: List<TamperInputItem>? = null)

class TamperInputItem(var tamperInput: TamperInput? = null)

class TamperInput(var id: Int? = null, var mode: String? = null)

/** What an output module's settings take: the tamper input modes. */
class OutputModuleCapabilityResp : BaseResponseStatusResp(), IsapiData {
    var OutputModuleCap: ModuleCap? = null

    class ModuleCap(var tamperInputMode: OptionListResp? = null)
}

/** What an output's settings take: its original (idle) states. */
class OutputCapResp : BaseResponseStatusResp(), IsapiData {
    var OutputCap: Cap? = null

    class Cap(var originalStatus: OptionListResp? = null)
}

/**
 * An output of the panel or of a module: its id, name, the module it is on, its original (idle) state, and its
 * scenario: the alarm types (AlarmTypeEnum) and the detectors and cameras whose events switch it.
 */
data class OutputInfo(
    var id: Int? = null,
    var name: String? = null,
    var outputModuleNo: Int? = null,
    var originalStatus: String? = null,
    var alarmTypes: List<String>? = null,
    var linkageDetectors: List<Int>? = null,
    var linkageIpcs: List<Int>? = null
)

/** An output's settings as the panel takes them. */
class ConfigOutputInfo(var Output: OutputInfo? = null)

/** A page of outputs (a search by module). */
class OutputListResp : BaseResponseStatusResp() {
    var OutputList: List<ConfigOutputInfo>? = null
}

/** The search for the outputs of an output module, a page at a time. */
class OutputPageReq(var outputModuleNo: Int?, var searchResultPosition: Int = 0, var maxResults: Int = 32)
