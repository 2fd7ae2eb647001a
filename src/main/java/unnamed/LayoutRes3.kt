package unnamed

typealias LayoutRes3 = R.layout
