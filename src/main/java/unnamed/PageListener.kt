package unnamed

/** What the home card pager hears from its pages: a refresh of its tabs, the tab strip shown or hidden. */
interface PageListener {
    fun onRefreshRequested()

    fun onTabVisibilityChanged(z: Boolean)
}
