package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The wireless receiver modules of one kind that the panel holds, and the device types they serve.
 */
class TotalRecvModuleInfoResp {
    var recvModuleType: String? = null
    var deviceType: OptionListResp = OptionListResp()
    var recvModuleInfoList: List<RecvModuleInfo> = emptyList()

    class RecvModuleInfo {
        var moduleID: Int? = null
        var moduleName: String? = null
    }
}
