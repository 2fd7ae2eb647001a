package com.hikvision.hikconnect.axiom2.http.bean

/** What the panel offers for enrolling a detector: the models it takes. */
class ZoneModCapResp {
    var zoneModeCap: AsyncAddModeCap? = null
}
