package unnamed

/** Hears that the gateway box (agency) devices have been loaded again. */
interface AgencyLoadListener {
    fun onDevicesLoaded()
}
