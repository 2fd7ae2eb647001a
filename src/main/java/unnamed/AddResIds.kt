package unnamed

typealias AddResIds = R.id
