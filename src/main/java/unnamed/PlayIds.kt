package unnamed

typealias PlayIds = R.id
