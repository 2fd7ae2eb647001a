package com.hikvision.hikconnect.axiom2.http.bean

import com.hikvision.hikconnect.axiom2.model.ChannelInfo

/** The camera channels the panel records on an event. */
class ChannelInfoListResp {
    var channelList: List<ChannelInfo>? = null
}
