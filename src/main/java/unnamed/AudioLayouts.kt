package unnamed

typealias AudioLayouts = R.layout
