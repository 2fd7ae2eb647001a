/*
 * Models the wired interface answer as nested beans: IPAddress carries the address settings with
 * gateway and DNS entries, and Link carries the MAC address.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The panel's wired network interface: its IPv4 address settings and its link (MAC address).
 */
class NetworkInterfaceResp : BaseResponseStatusResp() {
    @SerializedName("IPAddress")
    var IPAddress: IPAddressBean? = null

    @SerializedName("Link")
    var link: LinkBean? = null

    class IPAddressBean {
        /**
         * Starts as "v4", so a newly built object names IPv4 before anything sets it.
         */
        var ipVersion: String? = "v4"
        /** "dynamic" (DHCP) or "static". */
        var addressingType: String? = null
        var ipAddress: String? = null
        var subnetMask: String? = null

        /**
         * Starts as an empty IpBean rather than null, so the gateway and DNS entries can be filled
         * in without null checks.
         */
        @SerializedName("DefaultGateway")
        var defaultGateway = IpBean()

        @SerializedName("PrimaryDNS")
        var primaryDNS = IpBean()

        @SerializedName("SecondaryDNS")
        var secondaryDNS = IpBean()
    }

    class IpBean {
        var ipAddress: String? = null
    }

    class LinkBean {
        @SerializedName("MACAddress")
        var macAddress: String? = null
    }
}
