package unnamed

typealias EntranceIds = R.id
