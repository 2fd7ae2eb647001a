package com.hikvision.hikconnect.hikrouter.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The SecondaryDNS element of the router's PPPoEStatus answer: its address; with strict = false its
 * other children are skipped.
 */
@Root(name = "SecondaryDNS", strict = false)
public class SecondaryDNS {

    @Element(name = "ipAddress", required = false)
    public String ipAddress;
}
