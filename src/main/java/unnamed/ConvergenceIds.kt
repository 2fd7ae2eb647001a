package unnamed

typealias ConvergenceIds = R.id
