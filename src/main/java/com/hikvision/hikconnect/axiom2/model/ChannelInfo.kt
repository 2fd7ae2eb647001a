package com.hikvision.hikconnect.axiom2.model

/** A camera channel the panel records: its name, whether it is picked, its stream (1 main, 2 sub), a thermal part. */
class ChannelInfo {
    var id: Int? = null
    var name: String? = null
    var isSelected = false
    var streamType: Int? = null
    var thermal: Any? = null
}
