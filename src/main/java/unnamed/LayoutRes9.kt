package unnamed

typealias LayoutRes9 = R.layout
