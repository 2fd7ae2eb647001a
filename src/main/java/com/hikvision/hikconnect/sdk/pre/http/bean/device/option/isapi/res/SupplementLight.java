package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A camera's supplement (white) light, as ISAPI XML: lightStatus 1 is on, 0 off.
 */
@Root(name = "SupplementLight", strict = false)
public class SupplementLight {
    @Element(name = "lightStatus", required = false)
    public Integer lightStatus;
}
