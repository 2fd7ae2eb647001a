package unnamed

typealias LayoutIds = R.layout
