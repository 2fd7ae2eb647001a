package unnamed

typealias Axiom2StringRes = R.string
