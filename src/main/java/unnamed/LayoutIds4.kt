package unnamed

typealias LayoutIds4 = R.layout
