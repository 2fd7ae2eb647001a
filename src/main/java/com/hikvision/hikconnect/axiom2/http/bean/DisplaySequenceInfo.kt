package com.hikvision.hikconnect.axiom2.http.bean

/**
 * One peripheral's place in the panel's device list: its kind, its id and its number in the order.
 */
class DisplaySequenceInfo(var type: String?, var id: Int, var sequenceID: Int)
