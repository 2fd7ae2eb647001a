package unnamed

typealias LayoutRes4 = R.layout
