package unnamed

typealias PlayLayouts = R.layout
