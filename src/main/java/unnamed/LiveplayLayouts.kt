package unnamed

typealias LiveplayLayouts = R.layout
