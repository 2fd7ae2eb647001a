package unnamed

typealias ConvergenceLayout = R.layout
