package unnamed

typealias LayoutRes6 = R.layout
