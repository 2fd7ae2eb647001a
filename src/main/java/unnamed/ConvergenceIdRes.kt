package unnamed

typealias ConvergenceIdRes = R.id
