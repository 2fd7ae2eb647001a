/*
 * Simple XML mapping for a device's network interface list. Each NetworkInterface entry sits
 * directly under the root, and each holds an IPAddress element with the address text.
 */
package com.hikvision.hikconnect.thermometry.entity

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/** A device's network interfaces over ISAPI (XML, /ISAPI/System/Network/interfaces). */
@Root(name = "NetworkInterfaceList", strict = false)
class NetworkInterfaceList {
    /**
     * With inline = true, the entries are read straight from under the root, with no wrapping
     * element. If there are none, the list stays empty.
     */
    @field:ElementList(entry = "NetworkInterface", inline = true, required = false)
    var networkInterface: MutableList<NetworkInterface> = ArrayList()

    @Root(name = "NetworkInterface", strict = false)
    class NetworkInterface {
        // When the element is absent, this keeps a default IPAddress whose address is empty text.
        @field:Element(name = "IPAddress", required = false)
        var ipAddress: IPAddress = IPAddress()
    }

    @Root(name = "IPAddress", strict = false)
    class IPAddress {
        @field:Element(name = "ipAddress", required = false)
        var ipAddress: String = ""
    }
}
