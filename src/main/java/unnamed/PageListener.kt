package unnamed

/**
 * What the home card pager hears from its pages: a refresh of its tabs, the tab strip shown or hidden. A device list
 * page hands it on as its host (`BaseChannelListFragment.mChannelListHost`): a finished load refreshes the tabs, and
 * whether the list shows shows or hides the strip.
 */
interface PageListener : ChannelListHost {
    fun onRefreshRequested()

    fun onTabVisibilityChanged(visible: Boolean)

    override fun setDeviceListShowing(showing: Boolean) = onTabVisibilityChanged(showing)

    override fun onListLoadFinished() = onRefreshRequested()
}
