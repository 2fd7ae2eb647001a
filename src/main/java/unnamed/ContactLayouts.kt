package unnamed

typealias ContactLayouts = R.layout
