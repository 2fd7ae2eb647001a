package unnamed

typealias LayoutResource2 = R.layout
