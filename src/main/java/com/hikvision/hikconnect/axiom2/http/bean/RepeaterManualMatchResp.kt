package com.hikvision.hikconnect.axiom2.http.bean

/** The zones a repeater relays, picked by hand (made-up shape). */
class RepeaterManualMatchResp(var zoneList: List<Int>? = null) : BaseResponseStatusResp()
