package unnamed

typealias AudioIdRes = R.id
