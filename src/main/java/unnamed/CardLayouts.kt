package unnamed

typealias CardLayouts = R.layout
