package unnamed

/**
 * Ties a BaseRecyclerAdapter to its extras (drag and load more), set by the page that owns it.
 */
class AdapterExtraHelper(val adapter: BaseRecyclerAdapter<*>)
