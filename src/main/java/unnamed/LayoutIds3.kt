package unnamed

typealias LayoutIds3 = R.layout
