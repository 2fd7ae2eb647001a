package unnamed

/** Each device's channel order as last chosen, by device serial: the exchange order and the position order. */
object ChannelOrderCache {
    val exchangeOrders = HashMap<String, Int>()
    val positionOrders = HashMap<String, Int>()
}
