package unnamed

/**
 * The page that holds a device list: told whether the list shows (rather than the empty or
 * signed-out layout) and when a load has finished.
 */
interface ChannelListHost {

    fun setDeviceListShowing(showing: Boolean)

    fun onListLoadFinished()
}
