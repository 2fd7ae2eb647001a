package unnamed

typealias ResIdText = R.id
