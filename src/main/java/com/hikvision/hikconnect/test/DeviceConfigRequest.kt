package com.hikvision.hikconnect.test

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * A device's platform access (ISAPI /System/Network/EZVIZ), as the ISAPI test page reads it and
 * writes it back with a new stream password (the verification code).
 */
@Root(name = "EZVIZ", strict = false)
class DeviceConfigRequest {
    @field:Element(name = "enabled", required = false)
    var enabled: Boolean? = null

    @field:Element(name = "verificationCode", required = false)
    var password: String? = null
}
