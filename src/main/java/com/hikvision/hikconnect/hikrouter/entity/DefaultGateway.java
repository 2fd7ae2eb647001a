package com.hikvision.hikconnect.hikrouter.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The DefaultGateway element of the router's PPPoEStatus answer: its address; with strict = false its
 * other children are skipped.
 */
@Root(name = "DefaultGateway", strict = false)
public class DefaultGateway {

    @Element(name = "ipAddress", required = false)
    public String ipAddress;
}
