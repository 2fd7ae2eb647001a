package unnamed

/**
 * The page indicator's landscape page, registered on the indicator's controller: told when the
 * landscape button bar's view comes and goes, and when the windows' pages change.
 */
interface PaginationListener : PlayCallback {
    fun onBarViewCreated() {}
    fun onBarViewDestroyed() {}
    fun onHide() {}
    fun onPagesChanged() {}
}
