package unnamed

typealias CollectionLayouts = R.layout
