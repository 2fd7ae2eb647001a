package unnamed

typealias IdR = R.id
