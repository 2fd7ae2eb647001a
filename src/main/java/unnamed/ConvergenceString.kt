package unnamed

typealias ConvergenceString = R.string
