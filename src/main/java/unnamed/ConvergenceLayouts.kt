package unnamed

typealias ConvergenceLayouts = R.layout
