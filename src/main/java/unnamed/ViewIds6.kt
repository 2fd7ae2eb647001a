package unnamed

typealias ViewIds6 = R.id
