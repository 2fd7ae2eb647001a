package unnamed

typealias ViewIds3 = R.id
