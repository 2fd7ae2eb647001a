package unnamed

typealias LayoutRes2 = R.layout
