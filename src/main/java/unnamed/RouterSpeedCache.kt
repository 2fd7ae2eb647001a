package unnamed

/**
 * The last WAN speeds (Kbps) and online terminal counts of each router, by the router's MAC address: written by
 * RouterDeviceLoadManager after each fetch, read by the router's card on the home list.
 */
object RouterSpeedCache {
    val downlinkRates = HashMap<String, Float>()
    val uplinkRates = HashMap<String, Float>()
    val terminalCounts = HashMap<String, Int>()
}
