package unnamed

/** A device or channel of a Wi-Fi cascade (name, the device's serial, address, state), with its links to those below it. */
class TopologyNode(val name: String?, val deviceSerial: String, val ip: String?, val isOnline: Boolean, val isWlan: Boolean) {
    val edges = ArrayList<TopologyEdge>()
}

/** A link from [parent] to [child]; [index] is the top-level branch it belongs to. */
class TopologyEdge(val index: Int, val child: TopologyNode, val parent: TopologyNode, val isWlan: Boolean)

/** The cascade under a device: the device itself as its root node. */
class TopologyRoot(val root: TopologyNode)

/** A load of the topology: its state, the roots once loaded, and the failure's message and code. */
class LoadResult(val status: com.hikvision.hikconnect.devicesetting.wifitopo.model.Status, val data: List<TopologyRoot>?, val message: String?, val code: Int = 0)
