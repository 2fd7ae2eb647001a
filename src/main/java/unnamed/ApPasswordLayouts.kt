package unnamed

typealias ApPasswordLayouts = R.layout
