package unnamed

typealias LayoutRes8 = R.layout
