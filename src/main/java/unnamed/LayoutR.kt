package unnamed

typealias LayoutR = R.layout
