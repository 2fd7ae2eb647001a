package unnamed

typealias LayoutIds2 = R.layout
