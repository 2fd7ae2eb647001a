package unnamed

typealias CommonIds = R.id
