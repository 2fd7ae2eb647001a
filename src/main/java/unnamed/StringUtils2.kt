package unnamed

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException

/**
 * Address strings for the stream servers the app is handed by name.
 */
object StringUtils2 {
    /**
     * Resolves host to a literal address, IPv6 when preferIpv6 is set and the host has one, else
     * IPv4; tries up to attempts times and gives null when the host can't be resolved.
     */
    @JvmStatic
    fun convertAddress(host: String?, preferIpv6: Boolean, attempts: Int): String? {
        if (host.isNullOrEmpty()) {
            return null
        }
        repeat(maxOf(attempts, 1)) {
            try {
                val addresses = InetAddress.getAllByName(host)
                val preferred = addresses.firstOrNull { if (preferIpv6) it is Inet6Address else it is Inet4Address }
                (preferred ?: addresses.firstOrNull())?.let { return it.hostAddress }
            } catch (e: UnknownHostException) {
                Logger2.logWarn("StringUtils2", "convertAddress failed: $host")
            }
        }
        return null
    }

    /** The IPv4 address of host, or null when it can't be resolved. */
    @JvmStatic
    fun toIpAddress(host: String?): String? = convertAddress(host, false, 1)
}
