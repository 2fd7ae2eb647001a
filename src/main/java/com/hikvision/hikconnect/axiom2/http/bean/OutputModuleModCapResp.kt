package com.hikvision.hikconnect.axiom2.http.bean

/** What the panel offers for enrolling an output module: its keypads, receivers and receiver modules. */
class OutputModuleModCapResp {
    var outputModulesModeCap: AsyncAddModeCap? = null
}
