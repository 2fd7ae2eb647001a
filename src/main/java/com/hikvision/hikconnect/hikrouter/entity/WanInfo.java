/*
 * Holds one WAN connection status record that Simple XML fills from a PPPoEStatus element. Every
 * element is optional and unknown elements are ignored, so a field missing from the reply keeps
 * its Java default (null, false, 0 or 0.0). WanInfoCallback reads downlinkRate and uPlinkRate from
 * it to fill the router detail speed panels. toString flattens the record and prints only the
 * address of each nested gateway and DNS object.
 */
package com.hikvision.hikconnect.hikrouter.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "PPPoEStatus" , strict = false)
public class WanInfo {

    @Element(name = "id" , required = false)
    public String id ;

    @Element(name = "enabled", required = false)
    public boolean enabled ;

    @Element(name = "ethernetIfId", required = false)
    public String ethernetIfId ;

    @Element(name = "ipAddress", required = false)
    public String ipAddress ;

    @Element(name = "subnetMask", required = false)
    public String subnetMask ;

    @Element(name = "ipv6Address", required = false)
    public String ipv6Address ;


    @Element(name = "bitMask", required = false)
    public int bitMask ;

    @Element(name = "DefaultGateway", required = false)
    public DefaultGateway defaultGateway ;

    @Element(name = "PrimaryDNS", required = false)
    public PrimaryDNS primaryDNS ;

    @Element(name = "SecondaryDNS", required = false)
    public SecondaryDNS secondaryDNS ;

    @Element(name = "networkStatus", required = false)
    public String networkStatus ;

    @Element(name = "notConnectedType", required = false)
    public String notConnectedType ;

    @Element(name = "connectedTime", required = false)
    public int connectedTime ;

    @Element(name = "connectedType", required = false)
    public String connectedType ;

    /**
     * The XML element name must be spelled uPlinkRate exactly; the non-strict root ignores any
     * other spelling, and the rate then stays 0.0. WanInfoCallback shows values of 1024 or more as
     * Mbps after dividing them by 1024.
     */
    @Element(name = "uPlinkRate" , required = false)
    public float uPlinkRate ;

    @Element(name = "downlinkRate" , required = false)
    public float downlinkRate ;

    @Override
    public String toString() {
        // Nested gateway and DNS objects are reduced to their ipAddress, and the text null is
        // printed when the object itself is absent.
        return "WanInfo{" +
                "id='" + id + '\'' +
                ", enabled=" + enabled +
                ", ethernetIfId='" + ethernetIfId + '\'' +
                ", ipAddress='" + ipAddress + '\'' +
                ", subnetMask='" + subnetMask + '\'' +
                ", ipv6Address='" + ipv6Address + '\'' +
                ", bitMask=" + bitMask +
                ", defaultGateway.ipAddress= " + (defaultGateway == null ? "null" :defaultGateway.ipAddress) + '\'' +
                ", primaryDNS.ipAddress= " + (primaryDNS == null ? "null" :primaryDNS.ipAddress) + '\'' +
                ", secondaryDNS.ipAddress= " + (secondaryDNS == null ? "null" :secondaryDNS.ipAddress) + '\'' +
                ", networkStatus='" + networkStatus + '\'' +
                ", notConnectedType='" + notConnectedType + '\'' +
                ", connectedTime=" + connectedTime +
                ", connectedType='" + connectedType + '\'' +
                ", uPlinkRate=" + uPlinkRate +
                ", downlinkRate=" + downlinkRate +
                '}';
    }
}
