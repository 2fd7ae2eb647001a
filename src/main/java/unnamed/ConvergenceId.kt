package unnamed

typealias ConvergenceId = R.id
