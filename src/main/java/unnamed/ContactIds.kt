package unnamed

typealias ContactIds = R.id
