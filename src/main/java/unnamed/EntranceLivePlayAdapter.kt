package unnamed

/** The entrance live page's window adapter. */
typealias EntranceLivePlayAdapter = LivePlayAdapter

/** The windows' picture ratio (height to width), 0 for none: the windows fill their place. */
fun LivePlayAdapter.setAspectRatio(ratio: Float) = updateInnerRatio(ratio)
