package unnamed

typealias CollectionColors = R.color
