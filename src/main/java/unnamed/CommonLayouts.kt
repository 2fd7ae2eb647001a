package unnamed

typealias CommonLayouts = R.layout
