package com.hikvision.hikconnect.hikrouter.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The PrimaryDNS element of the router's PPPoEStatus answer: its address; with strict = false its
 * other children are skipped.
 */
@Root(name = "PrimaryDNS", strict = false)
public class PrimaryDNS {

    @Element(name = "ipAddress", required = false)
    public String ipAddress;
}
