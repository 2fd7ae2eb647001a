package unnamed

typealias Axiom2IdRes = R.id
