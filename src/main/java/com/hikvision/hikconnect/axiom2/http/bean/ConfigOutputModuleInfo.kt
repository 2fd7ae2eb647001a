package com.hikvision.hikconnect.axiom2.http.bean

/**
 * The output module the panel is enrolling in add mode: the state of the enrolment (status, an
 * AsyncAddStatus name) and the module's output channels.
 */
class ConfigOutputModuleInfo {
    var OutputModule: OutputModuleItem? = null

    class OutputModuleItem {
        var id: Int? = null
        var model: String? = null
        var status: String? = null
        var ChanList: List<ChanItem>? = null
    }

    class ChanItem {
        var Chan: Chan? = null
    }

    class Chan {
        var channelNo: Int? = null
    }
}
