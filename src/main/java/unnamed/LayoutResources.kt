package unnamed

typealias LayoutResources = R.layout
