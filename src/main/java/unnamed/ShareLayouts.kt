package unnamed

typealias ShareLayouts = R.layout
