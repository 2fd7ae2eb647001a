package unnamed

typealias MainPlayIds = R.id
