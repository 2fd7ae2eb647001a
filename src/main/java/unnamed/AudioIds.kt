package unnamed

typealias AudioIds = R.id
