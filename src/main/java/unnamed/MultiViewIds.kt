package unnamed

typealias MultiViewIds = R.id
