package unnamed

typealias ViewIds8 = R.id
