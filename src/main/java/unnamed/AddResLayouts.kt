package unnamed

typealias AddResLayouts = R.layout
