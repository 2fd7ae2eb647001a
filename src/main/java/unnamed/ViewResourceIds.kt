package unnamed

typealias ViewResourceIds = R.id
