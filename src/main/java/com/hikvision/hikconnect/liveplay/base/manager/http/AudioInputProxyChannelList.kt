package com.hikvision.hikconnect.liveplay.base.manager.http

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/** A recorder's cameras over ISAPI (XML, InputProxy); the live page reads one camera's index on the recorder. */
class AudioInputProxyChannelList {
    @Root(name = "InputProxyChannel", strict = false)
    class InputProxyChannel {
        @field:Element(name = "devIndex", required = false)
        var devIndex: String? = null
    }
}
