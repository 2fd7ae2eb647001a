package unnamed

typealias LayoutResourceIds = R.layout
