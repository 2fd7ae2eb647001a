package unnamed

/** Hears that the routers' data (status, speed, terminals) has been loaded again. */
interface RouterLoadListener {
    fun onDataChanged()
}
