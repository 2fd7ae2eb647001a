package unnamed

typealias IdResourceIds = R.id
