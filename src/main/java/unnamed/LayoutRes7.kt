package unnamed

typealias LayoutRes7 = R.layout
