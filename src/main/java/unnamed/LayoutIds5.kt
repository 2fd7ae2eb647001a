package unnamed

typealias LayoutIds5 = R.layout
