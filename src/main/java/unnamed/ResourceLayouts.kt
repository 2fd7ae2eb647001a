package unnamed

typealias ResourceLayouts = R.layout
